/*
 * Lets the user pick one of thirteen styles on a settings screen, store the choice and preview a
 * demo keyboard. onViewCreated looks up the views, registers this fragment as the click listener
 * and may request a banner ad. onStart reads the stored choice, marks its check icon and builds
 * the demo keyboard. onClick stores a new choice under the int key "Style" in the default shared
 * preferences and redraws the icons and demo, or leaves through the host activity. onStart creates
 * the preferences handle and click animation that onClick uses, so clicks rely on onStart having
 * run first.
 */
package com.velnenor.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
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
 * Acts as its own click listener, so every style row and the OK button end up in the single switch
 * in onClick.
 */
public final class StyleSettingsFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Bound in onViewCreated, given a new keyboard model in onStart and on each style click, and
	 * released in onDestroyView.
	 */
	private DemoAnyKeyboardView demoKeyboardView;
	/**
	 * Filled in onViewCreated from the change_style layout; okButton is the same view that gets
	 * this fragment as its click listener.
	 */
	TextView okButton, styleLabel1, styleLabel2, styleLabel3, styleLabel4,
			styleLabel5, styleLabel6, styleLabel7, styleLabel8, styleLabel9,
			styleLabel10, styleLabel11, styleLabel12, styleLabel13;
	/**
	 * One icon per style, numbered like the rows; ic_accept2 marks the chosen style and ic_accept1
	 * every other style.
	 */
	ImageView checkStyle1, checkStyle2, checkStyle3, checkStyle4, checkStyle5,
			checkStyle6, checkStyle7, checkStyle8, checkStyle9, checkStyle10,
			checkStyle11, checkStyle12, checkStyle13;

	/**
	 * Static, so one value is shared by all instances and outlives the fragment. Only onClick
	 * writes it; onStart reads the preference without updating this field.
	 */
	public static int selectedStyle = 1;
	LinearLayout adsContainer;

	/**
	 * Created again on each onStart and shared by every click, so one object animates whichever
	 * row was tapped.
	 */
	Animation clickAnimation;
	/**
	 * Assigned in onStart; onClick calls prefs.edit(), so a click before onStart would hit a null
	 * field.
	 */
	SharedPreferences prefs;
	/**
	 * Replaced with a new editor on each style click rather than reused.
	 */
	SharedPreferences.Editor editor;

	/**
	 * Passes false for attachToRoot because the fragment manager adds the returned view to the
	 * container itself.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.change_style, container, false);
	}

	/**
	 * Runs after onCreateView, so getView() here returns the inflated change_style layout that
	 * every lookup below searches.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A null active network counts as offline, and connecting counts as connected, so a
		// network that is still coming up already gets an ad request.
		ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = activeNetInfo != null
				&& activeNetInfo.isConnectedOrConnecting();
		// Logs the result at error level under a fixed tag.
		Log.e("isConnectet Style", String.valueOf(isConnected));

		// Looked up in both branches, but only the offline branch changes it here.
		adsContainer = (LinearLayout) getView().findViewById(R.id.ads);

		// Ads are loaded only when a network is available; otherwise the
		// container just wraps its content.
		if (isConnected) {
			// The static activity is set before refreshBanner is called, so the static field holds
			// this fragment's host when the refresh runs.
			AdsManager.activity = getActivity();
			AdsManager.refreshBanner();
		} else {
			adsContainer.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// Each id must exist in change_style; a missing one leaves a null field, and onStart or
		// onClick would then throw when setting its image.
		checkStyle1 = (ImageView) getView().findViewById(R.id.check_style1);
		checkStyle2 = (ImageView) getView().findViewById(R.id.check_style2);
		checkStyle3 = (ImageView) getView().findViewById(R.id.check_style3);
		checkStyle4 = (ImageView) getView().findViewById(R.id.check_style4);
		checkStyle5 = (ImageView) getView().findViewById(R.id.check_style5);
		checkStyle6 = (ImageView) getView().findViewById(R.id.check_style6);
		checkStyle7 = (ImageView) getView().findViewById(R.id.check_style7);
		checkStyle8 = (ImageView) getView().findViewById(R.id.check_style8);
		checkStyle9 = (ImageView) getView().findViewById(R.id.check_style9);
		checkStyle10 = (ImageView) getView().findViewById(R.id.check_style10);
		checkStyle11 = (ImageView) getView().findViewById(R.id.check_style11);
		checkStyle12 = (ImageView) getView().findViewById(R.id.check_style12);
		checkStyle13 = (ImageView) getView().findViewById(R.id.check_style13);

		// Labels for the thirteen rows; the rows themselves, not these labels, get the click
		// listener below.
		styleLabel1 = (TextView) getView().findViewById(R.id.style_1);
		styleLabel2 = (TextView) getView().findViewById(R.id.style_2);
		styleLabel3 = (TextView) getView().findViewById(R.id.style_3);
		styleLabel4 = (TextView) getView().findViewById(R.id.style_4);
		styleLabel5 = (TextView) getView().findViewById(R.id.style_5);
		styleLabel6 = (TextView) getView().findViewById(R.id.style_6);
		styleLabel7 = (TextView) getView().findViewById(R.id.style_7);
		styleLabel8 = (TextView) getView().findViewById(R.id.style_8);
		styleLabel9 = (TextView) getView().findViewById(R.id.style_9);
		styleLabel10 = (TextView) getView().findViewById(R.id.style_10);
		styleLabel11 = (TextView) getView().findViewById(R.id.style_11);
		styleLabel12 = (TextView) getView().findViewById(R.id.style_12);
		styleLabel13 = (TextView) getView().findViewById(R.id.style_13);
		okButton = (TextView) getView().findViewById(R.id.ok_style);

		// Each row id gets this fragment as listener; onClick tells the rows apart by view id, so
		// a new row needs a matching case there.
		getView().findViewById(R.id.fragment_style1).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style2).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style3).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style4).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style5).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style6).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style7).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style8).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style9).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style10).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style11).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style12).setOnClickListener(this);
		getView().findViewById(R.id.fragment_style13).setOnClickListener(this);
		// Registered on the OK view so onClick's ok_style branch can navigate back.
		getView().findViewById(R.id.ok_style).setOnClickListener(this);

		// Uses the view parameter rather than getView(); both refer to the same inflated layout at
		// this point.
		demoKeyboardView = (DemoAnyKeyboardView) view
				.findViewById(R.id.style_demo_keyboard_view);
	}

	/**
	 * Runs each time the fragment becomes visible, so the icons, animation and demo keyboard are
	 * rebuilt when the user returns to this screen.
	 */
	@Override
	public final void onStart() {
		super.onStart();

		// Opens the app-wide default preferences, the same store onClick writes the style to.
		prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

		// Fades from full opacity to 40 percent over 300 ms. Fill-after is not set, so the tapped
		// row returns to full opacity when the animation ends.
		clickAnimation = new AlphaAnimation(1.0F, 0.4F);
		clickAnimation.setDuration(300L);

		// A missing key reads as 0 and falls to the default branch. On a first launch getInt
		// returns 0, so check icon 1 is marked, matching selectedStyle's initial value. Values
		// above 13 or below 1 do the same. Only the matching icon is set; the other twelve keep
		// whatever image they already show.
		switch (prefs.getInt("Style", 0)) {

		case 1:
			checkStyle1.setImageResource(R.drawable.ic_accept2);
			break;
		case 2:
			checkStyle2.setImageResource(R.drawable.ic_accept2);
			break;
		case 3:
			checkStyle3.setImageResource(R.drawable.ic_accept2);
			break;
		case 4:
			checkStyle4.setImageResource(R.drawable.ic_accept2);
			break;
		case 5:
			checkStyle5.setImageResource(R.drawable.ic_accept2);
			break;
		case 6:
			checkStyle6.setImageResource(R.drawable.ic_accept2);
			break;
		case 7:
			checkStyle7.setImageResource(R.drawable.ic_accept2);
			break;
		case 8:
			checkStyle8.setImageResource(R.drawable.ic_accept2);
			break;
		case 9:
			checkStyle9.setImageResource(R.drawable.ic_accept2);
			break;
		case 10:
			checkStyle10.setImageResource(R.drawable.ic_accept2);
			break;
		case 11:
			checkStyle11.setImageResource(R.drawable.ic_accept2);
			break;
		case 12:
			checkStyle12.setImageResource(R.drawable.ic_accept2);
			break;
		case 13:
			checkStyle13.setImageResource(R.drawable.ic_accept2);
			break;
		default:
			checkStyle1.setImageResource(R.drawable.ic_accept2);
			break;
		}

		// Builds the demo keyboard in letters mode. The mode does not depend on the stored style.
		KeyboardModel keyboardModel = AnyApplication.from(getContext())
				.getKeyboardFactory()
				.createKeyboard(KeyboardFactory.MODE_LETTERS);

		// The model is loaded with the demo view's themed dimensions before it is handed to the
		// view, so the keys are sized for that view.
		keyboardModel.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
		this.demoKeyboardView.setKeyboard(keyboardModel, null, null);

		// Sets the host activity's title while this screen is shown.
		getActivity().setTitle(R.string.style_title);

	}

	/**
	 * Releases the demo view when the fragment's view is destroyed; onViewCreated binds a new one
	 * if the view is created again.
	 */
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.demoKeyboardView.release();
	}

	@Override
	public final void onClick(View view) {
		// The cast runs on every click, not only for OK, so the host activity must be a
		// MainSettingsActivity or any click throws.
		MainSettingsActivity activity = (MainSettingsActivity) getActivity();
		switch (view.getId()) {
		case R.id.fragment_style1:
			// Animates the tapped row, which is the view passed in, not its check icon.
			view.startAnimation(clickAnimation);

			// The static field is set before the write, so it holds the new number even if the
			// commit fails; commit's boolean result is ignored.
			selectedStyle = 1;
			// commit writes synchronously, so the value is stored before the icons change and
			// before a later onStart reads it back.
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			// All thirteen icons are set explicitly, so exactly one shows ic_accept2 after any
			// style click, whatever onStart left marked.
			checkStyle1.setImageResource(R.drawable.ic_accept2);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			// Same rebuild as in onStart. Letters mode is used for every style, and the demo view is
			// given the newly loaded model.
			KeyboardModel keyboardModel = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel, null, null);
			break;
		case R.id.fragment_style2:
			view.startAnimation(clickAnimation);

			selectedStyle = 2;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept2);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			// A new model is built for each click rather than reused, and it replaces the one the
			// demo view held.
			KeyboardModel keyboardModel2 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel2.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel2, null, null);
			break;
		case R.id.fragment_style3:
			view.startAnimation(clickAnimation);

			selectedStyle = 3;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept2);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel3 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel3.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel3, null, null);
			break;
		case R.id.fragment_style4:
			view.startAnimation(clickAnimation);

			selectedStyle = 4;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept2);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel4 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel4.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel4, null, null);
			break;
		case R.id.fragment_style5:
			view.startAnimation(clickAnimation);

			selectedStyle = 5;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept2);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel5 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel5.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel5, null, null);
			break;
		case R.id.fragment_style6:
			view.startAnimation(clickAnimation);

			selectedStyle = 6;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept2);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel6 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel6.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel6, null, null);
			break;
		case R.id.fragment_style7:
			view.startAnimation(clickAnimation);

			selectedStyle = 7;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept2);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel7 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel7.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel7, null, null);
			break;
		case R.id.fragment_style8:
			view.startAnimation(clickAnimation);

			selectedStyle = 8;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept2);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel8 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel8.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel8, null, null);
			break;
		case R.id.fragment_style9:
			view.startAnimation(clickAnimation);

			selectedStyle = 9;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept2);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel9 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel9.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel9, null, null);
			break;
		case R.id.fragment_style10:
			view.startAnimation(clickAnimation);

			selectedStyle = 10;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept2);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel10 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel10.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel10, null, null);
			break;
		case R.id.fragment_style11:
			view.startAnimation(clickAnimation);

			selectedStyle = 11;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept2);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel11 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel11.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel11, null, null);
			break;
		case R.id.fragment_style12:
			view.startAnimation(clickAnimation);

			selectedStyle = 12;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept2);
			checkStyle13.setImageResource(R.drawable.ic_accept1);

			KeyboardModel keyboardModel12 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel12.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel12, null, null);
			break;
		case R.id.fragment_style13:
			view.startAnimation(clickAnimation);

			selectedStyle = 13;
			editor = prefs.edit();
			editor.putInt("Style", selectedStyle);
			editor.commit();

			checkStyle1.setImageResource(R.drawable.ic_accept1);
			checkStyle2.setImageResource(R.drawable.ic_accept1);
			checkStyle3.setImageResource(R.drawable.ic_accept1);
			checkStyle4.setImageResource(R.drawable.ic_accept1);
			checkStyle5.setImageResource(R.drawable.ic_accept1);
			checkStyle6.setImageResource(R.drawable.ic_accept1);
			checkStyle7.setImageResource(R.drawable.ic_accept1);
			checkStyle8.setImageResource(R.drawable.ic_accept1);
			checkStyle9.setImageResource(R.drawable.ic_accept1);
			checkStyle10.setImageResource(R.drawable.ic_accept1);
			checkStyle11.setImageResource(R.drawable.ic_accept1);
			checkStyle12.setImageResource(R.drawable.ic_accept1);
			checkStyle13.setImageResource(R.drawable.ic_accept2);

			KeyboardModel keyboardModel13 = AnyApplication.from(getContext())
					.getKeyboardFactory()
					.createKeyboard(KeyboardFactory.MODE_LETTERS);

			keyboardModel13.loadKeyboard(this.demoKeyboardView.getThemedKeyboardDimens());
			this.demoKeyboardView.setKeyboard(keyboardModel13, null, null);
			break;
		// Stores nothing; the choice was already committed when the row was tapped, so leaving
		// does not depend on OK being pressed.
		case R.id.ok_style:
			Log.e("ok_style", "CLICK");
			// The interstitial call comes before the animation and navigation, and receives an
			// empty string as its argument.
			AdsManager.showNextInterstitial("");
			view.startAnimation(clickAnimation);
			// Hands navigation to the host activity, passing the tapped OK view.
			activity.onNavigateToRootClicked(view);
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
}
