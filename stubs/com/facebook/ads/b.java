/*
 * Stand-in for the Facebook Audience Network SDK's banner listener (obfuscated name b): a() when
 * the banner fails to load, b() when it has loaded.
 */
package com.facebook.ads;

public interface b {
    void a();

    void b();
}
