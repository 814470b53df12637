/*
 * Stand-in for the support library's preference fragment: a support Fragment whose view shows the
 * preferences of an XML screen. a(int) names the screen; a platform PreferenceFragment hosted in
 * this fragment's view inflates and shows it; a(String) finds a preference by key.
 */
package android.support.v4.d;

import android.app.FragmentManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class a extends Fragment {
    private int preferencesResId;
    private Screen screen;

    public final void a(int preferencesResId) {
        this.preferencesResId = preferencesResId;
    }

    public final Preference a(String key) {
        return screen == null ? null : screen.findPreference(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout frame = new FrameLayout(getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle arguments = new Bundle();
        arguments.putInt(Screen.PREFERENCES, preferencesResId);
        screen = new Screen();
        screen.setArguments(arguments);
        // Run now, so that the subclasses find their preferences right after this call.
        final FragmentManager fragmentManager = getActivity().getFragmentManager();
        fragmentManager.beginTransaction().add(view.getId(), screen).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A destroyed activity's fragment manager has already destroyed the screen with it.
        if (!getActivity().isDestroyed()) {
            final FragmentManager fragmentManager = getActivity().getFragmentManager();
            fragmentManager.beginTransaction().remove(screen).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        screen = null;
    }

    /** The platform fragment that inflates the preference XML named in its arguments. */
    public static final class Screen extends PreferenceFragment {
        static final String PREFERENCES = "preferences";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(getArguments().getInt(PREFERENCES));
        }
    }
}
