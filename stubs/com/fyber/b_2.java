/*
 * Stand-in for the fyber SDK's settings (obfuscated b_2), given by a start: a, b and c say whether
 * an offer closes when it redirects, whether the user is told of a reward, and whether the app is
 * told when the user engages. SettingsReader reads them.
 */
package com.fyber;

public final class b_2 {
    public boolean a = false;
    public boolean b = true;
    public boolean c = true;
}
