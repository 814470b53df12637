/*
 * Stand-in for the fyber SDK's callback task: a task that delivers one callback.
 */
package com.fyber.utils;

public abstract class CallbackRunnable extends SdkRunnable {
}
