/*
 * Holds a single request code and cannot be instantiated.
 */
package com.velnenor;

/**
 * The request codes of the app's runtime permission requests.
 */
public final class PermissionRequestCodes {
    public static final int CONTACTS = 1;

    private PermissionRequestCodes() {
    }
}
