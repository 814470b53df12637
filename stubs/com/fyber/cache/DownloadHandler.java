/*
 * Stand-in for the fyber SDK's video download handler. Message 200 starts a download; nothing is
 * fetched here, it only runs until it is cancelled.
 */
package com.fyber.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DownloadHandler extends Handler {
    static final class Download {
        volatile boolean active = true;
    }

    Download download;
    boolean cancelled;

    DownloadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            cancelled = false;
            download = new Download();
        }
    }
}
