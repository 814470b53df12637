/*
 * Stand-in ad server: a small local HTTP server (127.0.0.1, a free port) that answers each path
 * with what a test or the start command registered, and records the requests it gets. Starting it
 * sets the system property "adserver.url" that the SDK stand-ins read through route().
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdServer {
    public static final String SETTING = "adserver.url";

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<String, Answer>();
    private final List<String> requests = new ArrayList<String>();

    private static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    /**
     * Starts a server and points the SDK stand-ins at it.
     */
    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer();
        adServer.server.start();
        System.setProperty(SETTING, adServer.baseUrl());
        return adServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Answers requests for path (the query aside) with status and body.
     */
    public void answer(String path, int status, String body) {
        answer(path, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    public void answer(String path, int status, String contentType, byte[] body) {
        answers.put(path, new Answer(status, contentType, body));
    }

    /**
     * The requests received so far, as path and query, oldest first.
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        if (baseUrl().equals(System.getProperty(SETTING))) {
            System.clearProperty(SETTING);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        synchronized (requests) {
            requests.add(uri.getRawQuery() == null ? uri.getRawPath() : uri.getRawPath() + "?" + uri.getRawQuery());
        }
        Answer answer = answers.get(uri.getPath());
        if (answer == null) {
            answer = new Answer(404, "text/plain", "no answer registered".getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().add("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer.body);
        out.close();
    }

    /**
     * Puts the setting's scheme and host in place of url's; without the setting url is kept.
     */
    public static String route(String url) {
        String base = System.getProperty(SETTING);
        if (base == null || base.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        return base + rest;
    }
}
