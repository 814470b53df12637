/*
 * Settings screen with a demo keyboard view and two buttons, both routed to onClick. The
 * change_color button builds an object of type a from the current selectedColor and a
 * ColorPickListener bound to this fragment. That listener writes the picked color back into the
 * static selectedColor and into preferences, then reloads the demo keyboard. The ok_color button
 * requests an interstitial and returns to the root settings screen. Views are looked up in
 * onViewCreated, while prefs and the click animation are only created in onStart, so clicks and
 * picks rely on onStart having run.
 */
package com.velnenor.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnenor.AdsManager;
import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.keyboards.views.DemoAnyKeyboardView;
import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;

import yuku.ambilwarna.a;

public final class ColorSettingsFragment extends Fragment implements View.OnClickListener {
    Animation clickAnimation;
    DemoAnyKeyboardView demoKeyboardView;

    /**
     * Static, so the value is shared with ColorPickListener and across fragment instances. It
     * starts as opaque white, and nothing here reads it back from preferences.
     */
    public static int selectedColor = Color.parseColor("#FFFFFFFF");
    public static int keyboardStyle = 1;
    SharedPreferences prefs;
    /**
     * Replaced by ColorPickListener with a new editor on every pick.
     */
    SharedPreferences.Editor prefsEditor;
    TextView okColorView;
    LinearLayout adsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_color, container, false);

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        boolean isNetworkAvailable = false;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result, meaning no active network, yields false, as does a network that is
        // neither connected nor connecting.
        isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        Log.e("isConnectet Color", String.valueOf(isNetworkAvailable));

        adsContainer = (LinearLayout) getView().findViewById(R.id.ads);
        if (isNetworkAvailable) {
            // AdsManager.activity is a static field, so it is pointed at this screen's activity
            // before the banner refresh.
            AdsManager.activity = getActivity();
            AdsManager.refreshBanner();
        } else {
            // When offline, no banner is requested; the ad container is just sized to full width
            // and content height.
            adsContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        okColorView = (TextView) getView().findViewById(R.id.ok_color);
        getView().findViewById(R.id.change_color).setOnClickListener(this);
        getView().findViewById(R.id.ok_color).setOnClickListener(this);
        demoKeyboardView = (DemoAnyKeyboardView) v.findViewById(R.id.color_demo_keyboard_view);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Created here rather than in onViewCreated, so ColorPickListener can only save a color
        // once the fragment has started.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Fades the pressed button from full to 40% opacity over 300 ms.
        clickAnimation = new AlphaAnimation(1.0f, 0.4f);
        clickAnimation.setDuration(300);

        KeyboardFactory keyboardFactory = AnyApplication.from(getContext()).getKeyboardFactory();

        // Creates the letters keyboard and loads it with the demo view's themed dimensions before
        // attaching it. ColorPickListener repeats the same three steps after each pick.
        KeyboardModel kbModel = keyboardFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
        kbModel.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
        demoKeyboardView.setKeyboard(kbModel, null, null);
        getActivity().setTitle(R.string.color_title);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the demo view when the view is torn down; onStart will attach a new keyboard to
        // the next view.
        demoKeyboardView.release();
    }

    @Override
    public void onClick(View v) {
        // Requires the host activity to be a MainSettingsActivity, which the ok_color case needs
        // for navigation.
        final MainSettingsActivity parent = (MainSettingsActivity) getActivity();

        switch (v.getId()) {
            case R.id.change_color:
                v.startAnimation(clickAnimation);
                // Seeds the new object with the current selectedColor, then calls show on its
                // field a.
                new a(getContext(), selectedColor, new ColorPickListener(this)).a.show();


                break;
            case R.id.ok_color:
                Log.e("ok_color", "CLICK");
                // The interstitial request is made with an empty string before navigating back to
                // the root.
                AdsManager.showNextInterstitial("");
                v.startAnimation(clickAnimation);

                parent.onNavigateToRootClicked(v);
                break;


        }

    }

}
