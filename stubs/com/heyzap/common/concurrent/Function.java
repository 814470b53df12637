/*
 * Stand-in for the heyzap SDK's Function: the callback that SettableFuture.addCallback hands a
 * completed value to.
 */
package com.heyzap.common.concurrent;

public interface Function<F, T> {
    T apply(F value);
}
