/*
 * Stand-in for the navigation library's host activity: a(fragment, experience) puts a fragment on
 * screen, the one it replaces going on a back stack that Back returns through, and
 * startPermissionsRequest(request) asks the system for a request's permissions and calls it back
 * with the answer.
 */
package net.evendanan.chauffeur.lib;

import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.animation.AnimationUtils;

import java.util.ArrayDeque;

import net.evendanan.chauffeur.lib.a.d;
import net.evendanan.chauffeur.lib.experiences.e;

public class a_2 extends FragmentActivity {
    private final ArrayDeque<Fragment> backStack = new ArrayDeque<>();
    private final SparseArray<d> pendingRequests = new SparseArray<>();

    public final void a(Fragment fragment, e experience) {
        final Fragment replaced = replaceFragment(fragment, true);
        if (replaced != null) backStack.push(replaced);
        if (fragment.getView() != null) {
            fragment.getView().startAnimation(AnimationUtils.loadAnimation(this, experience.enterAnimation));
        }
    }

    /** Pops the back stack down to the first fragment put on screen. */
    protected final void popToRootFragment() {
        Fragment root = null;
        while (!backStack.isEmpty()) root = backStack.pop();
        if (root != null) replaceFragment(root, false);
    }

    @Override
    public void onBackPressed() {
        if (backStack.isEmpty()) {
            super.onBackPressed();
        } else {
            replaceFragment(backStack.pop(), false);
        }
    }

    public final void startPermissionsRequest(d request) {
        for (String permission : request.permissions) {
            if (checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                pendingRequests.put(request.requestCode, request);
                requestPermissions(request.permissions, request.requestCode);
                return;
            }
        }
        request.a();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final d request = pendingRequests.get(requestCode);
        if (request == null) return;
        pendingRequests.remove(requestCode);
        // An empty answer means the request was interrupted, which counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            request.a();
        } else {
            request.b();
        }
    }
}
