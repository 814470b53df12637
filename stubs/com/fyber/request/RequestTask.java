/*
 * Stand-in for the fyber SDK's request task: sends a server request and hands an unsuccessful
 * response code to the response handler.
 */
package com.fyber.request;

import com.fyber.reporting.install.ResponseHandler;
import com.fyber.utils.Logger;
import com.fyber.utils.ServerRequest;

import java.io.IOException;

public final class RequestTask implements Runnable {
    private final ServerRequest request;
    private final ResponseHandler handler;

    public RequestTask(ServerRequest request, ResponseHandler handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Response response = request.execute();
            if (!response.isSuccessful()) handler.handleResponseCode(response.statusCode);
        } catch (IOException e) {
            Logger.error("RequestTask", "Request failed: " + e.getMessage());
        }
    }
}
