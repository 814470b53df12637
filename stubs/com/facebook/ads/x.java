/*
 * Stand-in for the Facebook Audience Network SDK's interstitial listener (obfuscated name x): a()
 * on an error, b() when the ad has loaded, c() when the shown ad is dismissed.
 */
package com.facebook.ads;

public interface x {
    void a();

    void b();

    void c();
}
