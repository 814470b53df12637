/*
 * Stand-in for the support library's shared-preferences editor helper: a() gives the one helper,
 * a(editor) writes the editor's changes in the background.
 */
package android.support.v4.content;

import android.content.SharedPreferences;

public final class p {
    private static final p INSTANCE = new p();

    private p() {
    }

    public static p a() {
        return INSTANCE;
    }

    public static void a(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
