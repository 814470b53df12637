/*
 * Cookie spec that leaves cookie matching to the inherited browser-compatible rules, overriding
 * match only to call super.
 */
package com.heyzap.http.compat;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.impl.cookie.BrowserCompatSpec;

final class AcceptAllCookieSpec extends BrowserCompatSpec {
    @Override
    public final boolean match(Cookie cookie, CookieOrigin origin) {
        return super.match(cookie, origin);
    }
}
