/*
 * Stand-in for the fyber SDK's download service states.
 */
package com.fyber.cache;

public enum ServiceState {
    READY,
    REMOVING_DOWNLOADS
}
