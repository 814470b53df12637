/*
 * Handles the download service's control messages on the supplied looper: 100 stops the service,
 * 300 interrupts, and 10 removes downloads. Each of these first runs cancelDownloads to halt the
 * download handler's work.
 */
package com.fyber.cache;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.fyber.utils.Logger;

/**
 * Handler for the download service's control messages.
 */
final class DownloadServiceHandler extends Handler {
    
    final CacheVideoDownloadService service;

    public DownloadServiceHandler(final CacheVideoDownloadService service, final Looper looper) {
        super(looper);
        this.service = service;
    }
    
    /**
     * Does nothing when there is no download handler. Otherwise it drops the handler's pending 200
     * and 10 messages, then marks any active download cancelled and inactive and detaches it.
     */
    private void cancelDownloads() {
        if (service.downloadHandler != null) {
            final DownloadHandler handler = service.downloadHandler;
            handler.removeMessages(200);
            handler.removeMessages(10);
            if (handler.download != null) {
                handler.cancelled = true;
                Logger.info("CacheVideoDownloadService", "Download handler - canceling downloads");
                handler.download.active = false;
                handler.download = null;
            }
        }
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 100: // stop downloading
                cancelDownloads();
                // The broadcast reports the videos-available count after downloads are cancelled
                // and before the service stops itself.
                final Intent finishIntent = new Intent(CacheManager.getBroadcastAction(service.getApplicationContext()));
                finishIntent.putExtra("FyberVideosAvailable", CacheManager.getVideosAvailable());
                service.sendBroadcast(finishIntent);
                service.stopSelf();
                break;
            case 300: // interrupt
                cancelDownloads();
                break;
            case 10: // remove downloads
                service.state = ServiceState.REMOVING_DOWNLOADS;
                cancelDownloads();
                // downloadsRemoved prevents removing the files twice. Message 10 is then forwarded
                // to the download handler, so its own handling runs after the removal.
                if (!service.downloadsRemoved) {
                    service.removeDownloads();
                }
                service.downloadHandler.sendEmptyMessage(10);
                break;
            default:
                break;
        }
    }
}
