/*
 * Stand-in for the fyber SDK's listener holder: an ad request that a listener can be set on.
 */
package com.fyber.ads.base;

public interface ListenerHolder {
    void setListener(Object listener);
}
