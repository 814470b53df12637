/*
 * Lets the user pick one of ten bundled typefaces, stores the choice as an int from 1 to 10 under
 * the "Font" key of the default shared preferences, and shows the enabled keyboard in a demo view.
 * onViewCreated loads the typefaces, looks up the views and registers this fragment as the click
 * listener. onStart runs after it: it reads the preferences, applies the typefaces to the labels,
 * marks the stored font and builds the preview. A font row click in onClick commits the new index,
 * moves the check mark and rebuilds the preview, while the OK row sends the host
 * MainSettingsActivity back to its root screen. onDestroyView releases the demo view, and the next
 * onStart builds a fresh preview.
 */
package com.velnenor.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnenor.AdsManager;
import com.velnenor.keyboards.KeyboardFactory;
import com.velnenor.keyboards.KeyboardModel;
import com.velnenor.keyboards.views.DemoAnyKeyboardView;
import com.keyboards.animekeyboard.R;
import com.menny.android.velnenor.AnyApplication;

/**
 * Every font row and the OK row route to the single onClick below, where the view id picks the
 * branch. A new row therefore needs both a listener in onViewCreated and a case in onClick.
 */
public final class FontSettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so the value is shared by every instance and outlives the fragment. It starts at 1
     * and is written only in onClick; onStart reads the stored preference, not this field.
     */
    public static int selectedFont = 1;
    /**
     * Label i (1 to 10) shows font number i in its own typeface. The mapping is fixed in onStart:
     * for example, label 3 gets ExtraBold and label 8 gets Regular.
     */
    TextView fontLabel1, fontLabel2, okFontLabel;
    TextView fontLabel3, fontLabel4, fontLabel5;
    TextView fontLabel6, fontLabel7, fontLabel8;
    TextView fontLabel9, fontLabel10;
    /**
     * One check-mark image per row. ic_accept2 marks the chosen font and ic_accept1 the others, so
     * after any font click exactly one image shows ic_accept2.
     */
    ImageView fontImage1, fontImage2, fontImage3, fontImage4, fontImage5;
    ImageView fontImage6, fontImage7, fontImage8, fontImage9, fontImage10;
    /**
     * Ad area; onViewCreated changes its layout parameters only when no network is reported.
     */
    LinearLayout adsContainer;
    /**
     * Created once per view in onViewCreated and applied in onStart, so onStart depends on
     * onViewCreated having run first.
     */
    Typeface italicTypeface;
    Typeface boldTypeface;
    Typeface boldItalicTypeface;
    Typeface regularTypeface;
    Typeface lightItalicTypeface;
    Typeface lightTypeface;
    Typeface extraBoldItalicTypeface;
    Typeface extraBoldTypeface;
    Typeface semiboldTypeface;
    Typeface semiboldItalicTypeface;
    /**
     * Gets a newly built keyboard in onStart and after each font click, and is released in
     * onDestroyView.
     */
    private DemoAnyKeyboardView demoKeyboardView;
    /**
     * Assigned in onStart; onClick uses it to write the "Font" value.
     */
    SharedPreferences preferences;
    /**
     * Reassigned from preferences.edit() on each font click rather than kept between clicks.
     */
    SharedPreferences.Editor preferencesEditor;
    /**
     * Created in onStart and shared by every clickable row.
     */
    Animation clickAnimation;

    /**
     * On create view of font settings fragment.
     *
     * @param inflater           inflater layout.
     * @param container          container viewGroup.
     * @param savedInstanceState savedInstanceState bundle.
     * @return inflater view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned unattached and the fragment
        // manager adds it to the container.
        return inflater.inflate(R.layout.fonts, container, false);
    }

    /**
     * Sets up the ads area, loads the fonts, looks up the views and registers the click listeners.
     *
     * @param view view
     * @param bundle bundle.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Connectivity decides whether a banner is requested; a null active network means there is
        // no connection at all.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as connected here.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        Log.e("isConnectet Font", String.valueOf(isConnected));

        // getView() already returns the view passed to this method, because onViewCreated runs
        // after onCreateView has returned it.
        adsContainer = (LinearLayout) getView().findViewById(R.id.ads);

        // Online case: the hosting activity is stored in AdsManager's static field before
        // refreshBanner is called, so the refresh uses this activity.
        if (isConnected) {
            AdsManager.activity = getActivity();
            AdsManager.refreshBanner();
        } else {
            // Offline case: the container gets full width and a height that wraps its content,
            // replacing its earlier layout parameters.
            adsContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Each call reads a font file from the app assets. createFromAsset throws a
        // RuntimeException if a path is missing, which would abort view creation.
        boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        boldItalicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-BoldItalic.ttf");
        extraBoldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-ExtraBold.ttf");
        extraBoldItalicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-ExtraBoldItalic.ttf");
        italicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf");
        lightTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        lightItalicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-LightItalic.ttf");
        regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        semiboldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf");
        semiboldItalicTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");

        // The ten check-mark images, in row order; the numeric suffix matches the stored "Font"
        // value.
        fontImage1 = (ImageView) getView().findViewById(R.id.image_font_1);
        fontImage2 = (ImageView) getView().findViewById(R.id.image_font_2);
        fontImage3 = (ImageView) getView().findViewById(R.id.image_font_3);
        fontImage4 = (ImageView) getView().findViewById(R.id.image_font_4);
        fontImage5 = (ImageView) getView().findViewById(R.id.image_font_5);
        fontImage6 = (ImageView) getView().findViewById(R.id.image_font_6);
        fontImage7 = (ImageView) getView().findViewById(R.id.image_font_7);
        fontImage8 = (ImageView) getView().findViewById(R.id.image_font_8);
        fontImage9 = (ImageView) getView().findViewById(R.id.image_font_9);
        fontImage10 = (ImageView) getView().findViewById(R.id.image_font_10);

        // Labels for the ten rows plus the OK label.
        fontLabel1 = (TextView) getView().findViewById(R.id.font_1);
        fontLabel2 = (TextView) getView().findViewById(R.id.font_2);
        fontLabel3 = (TextView) getView().findViewById(R.id.font_3);
        fontLabel4 = (TextView) getView().findViewById(R.id.font_4);
        fontLabel5 = (TextView) getView().findViewById(R.id.font_5);
        fontLabel6 = (TextView) getView().findViewById(R.id.font_6);
        fontLabel7 = (TextView) getView().findViewById(R.id.font_7);
        fontLabel8 = (TextView) getView().findViewById(R.id.font_8);
        fontLabel9 = (TextView) getView().findViewById(R.id.font_9);
        fontLabel10 = (TextView) getView().findViewById(R.id.font_10);
        okFontLabel = (TextView) getView().findViewById(R.id.ok_font);

        // The clickable rows are separate views (fragment_font1 to fragment_font10) from the
        // labels and images inside them. Their ids are what onClick switches on.
        getView().findViewById(R.id.fragment_font1).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font2).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font3).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font4).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font5).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font6).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font7).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font8).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font9).setOnClickListener(this);
        getView().findViewById(R.id.fragment_font10).setOnClickListener(this);
        // The OK label also serves as the button that leaves this screen.
        getView().findViewById(R.id.ok_font).setOnClickListener(this);

        // Looked up through the view argument rather than getView(); both refer to the same
        // inflated tree.
        demoKeyboardView = (DemoAnyKeyboardView) view.findViewById(R.id.font_demo_keyboard_view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The preferences and the animation are set here on every start, not in onViewCreated.
        // onClick relies on both being set.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Fades from full opacity to 40% over 300 ms. Fill-after is not set, so the row returns to
        // full opacity when the animation ends.
        clickAnimation = new AlphaAnimation(1.0f, 0.4f);

        clickAnimation.setDuration(300);

        // Label i gets typeface i: 1 Bold, 2 BoldItalic, 3 ExtraBold, 4 ExtraBoldItalic, 5 Italic,
        // 6 Light, 7 LightItalic, 8 Regular, 9 Semibold, 10 SemiboldItalic. This order defines
        // what each stored index means.
        fontLabel1.setTypeface(boldTypeface);
        fontLabel2.setTypeface(boldItalicTypeface);
        fontLabel3.setTypeface(extraBoldTypeface);
        fontLabel4.setTypeface(extraBoldItalicTypeface);
        fontLabel5.setTypeface(italicTypeface);
        fontLabel6.setTypeface(lightTypeface);
        fontLabel7.setTypeface(lightItalicTypeface);
        fontLabel8.setTypeface(regularTypeface);
        fontLabel9.setTypeface(semiboldTypeface);
        fontLabel10.setTypeface(semiboldItalicTypeface);

        // marks the stored font; nothing stored yet means the first one
        switch (preferences.getInt("Font", 0)) {
            // Only the stored row's image is set here; the other nine keep the drawable the layout
            // gives them.
            case 1:
                fontImage1.setImageResource(R.drawable.ic_accept2);
                break;
            case 2:
                fontImage2.setImageResource(R.drawable.ic_accept2);
                break;
            case 3:
                fontImage3.setImageResource(R.drawable.ic_accept2);
                break;
            case 4:
                fontImage4.setImageResource(R.drawable.ic_accept2);
                break;
            case 5:
                fontImage5.setImageResource(R.drawable.ic_accept2);
                break;
            case 6:
                fontImage6.setImageResource(R.drawable.ic_accept2);
                break;
            case 7:
                fontImage7.setImageResource(R.drawable.ic_accept2);
                break;
            case 8:
                fontImage8.setImageResource(R.drawable.ic_accept2);
                break;
            case 9:
                fontImage9.setImageResource(R.drawable.ic_accept2);
                break;
            case 10:
                fontImage10.setImageResource(R.drawable.ic_accept2);
                break;
            // Covers any value outside 1 to 10, such as 11 or a negative number, by marking row 1.
            default:
                fontImage1.setImageResource(R.drawable.ic_accept2);
                break;
        }

        {
            // Builds the preview from whichever keyboard add-on the factory reports as enabled, in
            // letters mode, loaded with the demo view's themed dimensions. The same four steps are
            // repeated in every font branch of onClick.
            KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
            final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
            keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
            demoKeyboardView.setKeyboard(keyboard, null, null);
        }

        // The title is reset on every start, so returning to this screen restores it.
        getActivity().setTitle(R.string.font_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The released view stays in demoKeyboardView until the next onViewCreated looks up the
        // view in the new layout.
        demoKeyboardView.release();
    }

    @Override
    public void onClick(View v) {
        // The host must be a MainSettingsActivity. The cast runs before the switch on every click,
        // although only the OK branch uses returnTo.
        MainSettingsActivity returnTo = (MainSettingsActivity) getActivity();

        // Clicks from ids not listed in the switch have no effect.
        switch (v.getId()) {
            case R.id.fragment_font1:
                // Animates the tapped row itself, not its label or image.
                v.startAnimation(clickAnimation);
                // Branch for row 1. The ten font branches differ only in the index stored and
                // which image gets ic_accept2.
                selectedFont = 1;
                preferencesEditor = preferences.edit();
                // Worked case: tapping row 1 stores Font=1, so the switch in the next onStart
                // marks fontImage1.
                preferencesEditor.putInt("Font", selectedFont);
                // commit writes the value on the calling thread, before the preview is rebuilt
                // below.
                preferencesEditor.commit();
                // All ten images are set, so only row 1 stays marked, whichever row was marked
                // before.
                fontImage1.setImageResource(R.drawable.ic_accept2);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    // The preview is rebuilt only after the new index has been committed, so the
                    // new keyboard is created with the stored value already in place.
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 2: stores 2 and marks fontImage2, the BoldItalic row.
            case R.id.fragment_font2:
                v.startAnimation(clickAnimation);
                selectedFont = 2;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept2);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 3: stores 3 and marks the ExtraBold row.
            case R.id.fragment_font3:
                v.startAnimation(clickAnimation);
                selectedFont = 3;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept2);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 4: stores 4 and marks the ExtraBoldItalic row.
            case R.id.fragment_font4:
                v.startAnimation(clickAnimation);
                selectedFont = 4;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept2);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 5: stores 5 and marks the Italic row.
            case R.id.fragment_font5:
                v.startAnimation(clickAnimation);
                selectedFont = 5;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept2);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 6: stores 6 and marks the Light row.
            case R.id.fragment_font6:
                v.startAnimation(clickAnimation);
                selectedFont = 6;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept2);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 7: stores 7 and marks the LightItalic row.
            case R.id.fragment_font7:
                v.startAnimation(clickAnimation);
                selectedFont = 7;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept2);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 8: stores 8 and marks the Regular row.
            case R.id.fragment_font8:
                v.startAnimation(clickAnimation);
                selectedFont = 8;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept2);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 9: stores 9 and marks the Semibold row.
            case R.id.fragment_font9:
                v.startAnimation(clickAnimation);
                selectedFont = 9;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept2);
                fontImage10.setImageResource(R.drawable.ic_accept1);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // Row 10: stores 10, the highest value the switch in onStart recognises, and marks the
            // SemiboldItalic row.
            case R.id.fragment_font10:
                v.startAnimation(clickAnimation);
                selectedFont = 10;
                preferencesEditor = preferences.edit();
                preferencesEditor.putInt("Font", selectedFont);
                preferencesEditor.commit();
                fontImage1.setImageResource(R.drawable.ic_accept1);
                fontImage2.setImageResource(R.drawable.ic_accept1);
                fontImage3.setImageResource(R.drawable.ic_accept1);
                fontImage4.setImageResource(R.drawable.ic_accept1);
                fontImage5.setImageResource(R.drawable.ic_accept1);
                fontImage6.setImageResource(R.drawable.ic_accept1);
                fontImage7.setImageResource(R.drawable.ic_accept1);
                fontImage8.setImageResource(R.drawable.ic_accept1);
                fontImage9.setImageResource(R.drawable.ic_accept1);
                fontImage10.setImageResource(R.drawable.ic_accept2);

                {
                    KeyboardFactory keyboardAddOnFactory = AnyApplication.getKeyboardFactory(getContext()).getEnabledAddOn();
                    final KeyboardModel keyboard = keyboardAddOnFactory.createKeyboard(KeyboardFactory.MODE_LETTERS);
                    keyboard.loadKeyboard(demoKeyboardView.getThemedKeyboardDimens());
                    demoKeyboardView.setKeyboard(keyboard, null, null);
                }
                break;
            // The OK row stores nothing; the choice was already committed by the last font click.
            case R.id.ok_font:
                Log.e("ok_font","CLICK");
                // Asks AdsManager for an interstitial before leaving the screen.
                AdsManager.showNextInterstitial("");
                // The animation starts, but the navigation on the next line does not wait for it
                // to finish.
                v.startAnimation(clickAnimation);
                // Passes the tapped view to the host's onNavigateToRootClicked.
                returnTo.onNavigateToRootClicked(v);
                break;
        }
    }
}
