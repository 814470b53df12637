/*
 * Stand-in for the support library's FragmentActivity: an Activity whose content is a frame that
 * shows one support Fragment at a time, and that passes its start, pause and stop on to it.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentActivity extends Activity {
    private FrameLayout container;
    private Fragment shown;
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
    }

    /**
     * Puts next on screen in place of the shown fragment, whose view is destroyed. A kept fragment
     * stays attached (for a back stack) and is only created once; one not kept is detached.
     * Returns the fragment replaced, or null.
     */
    protected final Fragment replaceFragment(Fragment next, boolean keepReplaced) {
        final Fragment replaced = shown;
        if (replaced != null) {
            if (started) {
                replaced.onPause();
                replaced.onStop();
            }
            replaced.onDestroyView();
            container.removeView(replaced.view);
            replaced.view = null;
            if (!keepReplaced) replaced.activity = null;
        }
        shown = next;
        next.activity = this;
        if (!next.created) {
            next.created = true;
            // onCreate, onCreateView and onViewCreated always get null, whereas the support
            // library gives a recreated fragment its saved state.
            next.onCreate(null);
        }
        next.view = next.onCreateView(getLayoutInflater(), container, null);
        if (next.view != null) {
            container.addView(next.view);
            next.onViewCreated(next.view, null);
        }
        if (started) next.onStart();
        return replaced;
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (shown != null) shown.onStart();
    }

    /**
     * The fragment never hears of a resume or of its own destruction here, though the support
     * FragmentActivity passes both on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shown != null) shown.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (shown != null) shown.onStop();
    }

    @Override
    protected void onDestroy() {
        // The fragment's view goes first, while the platform fragments it may host still exist.
        if (shown != null) shown.onDestroyView();
        super.onDestroy();
    }
}
