/*
 * Stand-in for the support library's Fragment: a screen part that a FragmentActivity hosts in its
 * content frame. The platform Fragment cannot be used, because its final getActivity() cannot give
 * a FragmentActivity. The host makes the lifecycle calls below; the screens override them.
 */
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by the host while the fragment is on screen or on its back stack, null otherwise. */
    FragmentActivity activity;
    View view;
    boolean created;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public View getView() {
        return view;
    }

    /**
     * With no host this throws NullPointerException, where the support library's Fragment throws
     * IllegalStateException for a fragment not attached to an activity; getString goes the same
     * way.
     */
    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }
}
