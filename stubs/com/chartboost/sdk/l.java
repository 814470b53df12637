/*
 * Stand-in for the chartboost SDK's UI notification: a message for the display controller, run on
 * the main thread by x.b. Code 11 takes a failed impression off the screen.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.b.h;

public final class l implements Runnable {
    private final x owner;
    private final int code;
    public h d;

    public l(x owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 11) {
            owner.dismiss(d);
        }
    }
}
