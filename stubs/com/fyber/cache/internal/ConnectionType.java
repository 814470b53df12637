/*
 * Stand-in for the fyber SDK's connection types the cache downloads over.
 */
package com.fyber.cache.internal;

public enum ConnectionType {
    WIFI,
    CELLULAR
}
