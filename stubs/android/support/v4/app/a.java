/*
 * Stand-in for the support library's activity compatibility helper: whether to show the user why a
 * permission is needed (false where the system has no runtime permissions).
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Build;

public final class a {
    private a() {
    }

    public static boolean a(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }
}
