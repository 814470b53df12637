/*
 * Stand-in for the fyber SDK's runnable: a task whose work is execute().
 */
package com.fyber.utils;

public abstract class SdkRunnable implements Runnable {
    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();
}
