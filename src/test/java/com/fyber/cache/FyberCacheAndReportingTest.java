/*
 * Checks the start path, install reporting, the cache service and the callback registry one piece
 * at a time, mostly by reading or setting package-visible fields. These include the CacheManager
 * singleton's settings and downloadStatus, the service's handlers and state, and the registry's
 * map. The singleton is shared across tests, so each test that depends on it sets the field it
 * needs first. The local await only sleeps, so it waits for other threads, and main-looper work is
 * run with explicit idle calls.
 */
package com.fyber.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fyber.SdkManager;
import com.fyber.a_2;
import com.fyber.cache.internal.CacheSettings;
import com.fyber.cache.internal.ConnectionType;
import com.fyber.cache.internal.DownloadStatusFile;
import com.fyber.model.ErrorResult;
import com.fyber.model.Offer;
import com.fyber.model.callback.CallbackEntry;
import com.fyber.model.callback.CallbackRegistry;
import com.fyber.reporting.install.InstallReporter;
import com.fyber.reporting.install.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class FyberCacheAndReportingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // This gives 500 rounds of 10 ms, about five seconds. It never idles the main looper, so
        // only work on other threads can make the condition true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startReportsTheInstallOnceAndStartsTheCache() throws Exception {
        AdServer server = AdServer.start();
        try {
            // The install endpoint answers 500, so the test can check the logged failure message.
            server.answer("/installs", 500, "");
            CacheManager.getInstance().settings = CacheSettings.DEFAULT;
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            a_2.a("app-1", activity).a();
            // Starting twice with the same app id must still send only one install report, as the
            // single recorded request shows.
            a_2.a("app-1", activity).a();
            await(() -> !ShadowLog.getLogsForTag("InstallReporter").isEmpty());
            assertEquals("Report was unsuccessful. Response code: 500", ShadowLog.getLogsForTag("InstallReporter").get(0).msg);
            assertEquals(1, server.requests().size());
            // The request must go to /installs with appid=app-1 in its query. The request itself
            // is the assert message, so it is shown when the match fails.
            assertTrue(server.requests().get(0), server.requests().get(0).matches("/installs\\?.*appid=app-1.*"));
            // Starting also launches the cache download service, which is checked once it appears.
            await(() -> shadowOf(app).peekNextStartedService() != null);
            assertEquals(CacheVideoDownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void anEmptyAppIdIsRefused() {
        // Construction alone must throw for an empty app id.
        new InstallReporter("");
    }

    @Test
    public void aDisabledCacheStartsNoService() {
        // commit() writes synchronously, so CacheStartTask is guaranteed to see the disabled flag.
        new Preferences(app).prefs.edit().putBoolean("cache_enabled", false).commit();
        CacheManager.getInstance().settings = CacheSettings.DEFAULT;
        // run() is called directly on the test thread, so its effect is settled when it returns.
        new CacheStartTask(CacheManager.getInstance(), app).run();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void registryKeepsOneEntryPerKeyPublisherKeyFirst() {
        CallbackRegistry registry = new CallbackRegistry();
        registry.register(CallbackRegistry.defaultError, "publisher", "internal");
        CallbackEntry entry = registry.callbacks.get("publisher");
        Offer offer = new Offer(1, "coins", "o1", "Offer", true);
        // The publisher key wins over the internal one, so this reuses the first entry and sets
        // its result to the offer.
        registry.register(offer, "publisher", "other");
        // With a null publisher key the internal key is used. Three registrations therefore leave
        // two entries: publisher and internal.
        registry.register(new ErrorResult(1, "", "failed"), null, "internal");
        assertEquals(2, registry.callbacks.size());
        assertSame(entry, registry.callbacks.get("publisher"));
        assertSame(offer, entry.result);
    }

    private static Intent connectivity(NetworkInfo.State state) {
        // Builds a wifi NetworkInfo whose detailed state has the same name as the coarse state, so
        // CONNECTED maps to DetailedState.CONNECTED.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()),
                ConnectivityManager.TYPE_WIFI, 0, true, state);
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }

    @Test
    public void connectivityChangesReachTheServiceQueue() {
        CacheVideoDownloadService service = Robolectric.buildService(CacheVideoDownloadService.class).create().get();
        BroadcastReceiver receiver = null;
        // Finds the ConnectivityReceiver that creating the service registered.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof ConnectivityReceiver) receiver = wrapper.broadcastReceiver;
        }
        final List<Message> handled = new ArrayList<Message>();
        // Message.obtain(msg) copies each message, because the looper recycles the original once
        // it has been handled.
        service.messageHandler = new Handler(Looper.getMainLooper(), msg -> handled.add(Message.obtain(msg)));
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to connected wifi, which is the connection type the second
        // message must carry.
        shadowOf(manager).setActiveNetworkInfo(connectivity(NetworkInfo.State.CONNECTED).getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO));
        receiver.onReceive(app, connectivity(NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, connectivity(NetworkInfo.State.DISCONNECTED));
        receiver.onReceive(app, connectivity(NetworkInfo.State.DISCONNECTED));
        receiver.onReceive(app, connectivity(NetworkInfo.State.CONNECTED));
        // One second of idling also runs any messages posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Four broadcasts produce only two handled messages, so not every change the receiver gets
        // is passed on.
        assertEquals(2, handled.size());
        assertEquals(1300, handled.get(0).what);
        assertEquals(1310, handled.get(1).what);
        assertEquals(ConnectionType.WIFI, handled.get(1).obj);
    }

    @Test
    public void controlMessagesInterruptRemoveAndStop() throws Exception {
        CacheManager.getInstance().downloadStatus = new DownloadStatusFile(app);
        File folder = CacheManager.getInstance().downloadStatus.folder;
        folder.mkdirs();
        new File(folder, "first.mp4").createNewFile();
        CacheVideoDownloadService service = Robolectric.buildService(CacheVideoDownloadService.class).create().get();
        // After idling, the download handler must be cancelled and hold no download.
        service.downloadHandler.sendEmptyMessage(200);
        service.messageHandler.sendEmptyMessage(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.downloadHandler.cancelled);
        assertNull(service.downloadHandler.download);

        // Message 10 moves the service to REMOVING_DOWNLOADS and deletes first.mp4.
        service.messageHandler.sendEmptyMessage(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ServiceState.REMOVING_DOWNLOADS, service.state);
        assertFalse(new File(folder, "first.mp4").exists());
        new File(folder, "second.mp4").createNewFile();
        service.messageHandler.sendEmptyMessage(10);
        // Message 100 leads to the broadcast checked below and to the service stopping itself.
        service.messageHandler.sendEmptyMessage(100);
        shadowOf(Looper.getMainLooper()).idle();
        // downloads are removed once only, so the second video stays and is counted
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(CacheManager.getBroadcastAction(app), broadcast.getAction());
        // The default of -1 tells a missing extra apart from a count of 0. The expected 1 is
        // second.mp4.
        assertEquals(1, broadcast.getIntExtra("FyberVideosAvailable", -1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
