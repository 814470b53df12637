/*
 * Cookie spec factory that ignores the supplied HTTP parameters and returns a fresh
 * AcceptAllCookieSpec on every call.
 */
package com.heyzap.http.compat;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

final class AcceptAllCookieSpecFactory implements CookieSpecFactory {
    @Override
    public final CookieSpec newInstance(HttpParams params) {
        return new AcceptAllCookieSpec();
    }
}
