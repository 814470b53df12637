/*
 * Redirect handler that reports no response as a redirect, so the HTTP client hands redirect
 * responses back without following them; the location lookup returns null.
 */
package com.heyzap.http.compat;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

final class NoRedirectHandler implements RedirectHandler {
    @Override
    public final boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        return false;
    }

    @Override
    public final URI getLocationURI(HttpResponse response, HttpContext context) {
        return null;
    }
}
