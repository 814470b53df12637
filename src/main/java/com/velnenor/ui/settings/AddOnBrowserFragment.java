/*
 * Builds one checkbox row per add-on of a subclass-supplied factory and keeps the checks in step
 * with the factory's enabled state through showEnabled. The same onClick serves the rows and the
 * tweaks entry. The factory is created when the view is, and onStart then previews the enabled
 * add-on, so onViewCreated must have run first. Subclasses choose the factory, the preview, the
 * title, the hint and how many rows show.
 */
package com.velnenor.ui.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnenor.addons.AddOn;
import com.velnenor.addons.AddOnsFactory;
import com.velnenor.keyboards.views.DemoAnyKeyboardView;
import com.keyboards.animekeyboard.R;

import java.util.List;

/**
 * Lists the add-ons of one factory with the enabled ones checked, and previews one on a demo
 * keyboard. A tap enables the add-on (with single selection, in place of the others; otherwise it
 * toggles) and previews it. Below the list are the store hint and, where the subclass asks, the
 * entry that opens the theme tweaks.
 */
public abstract class AddOnBrowserFragment extends Fragment implements View.OnClickListener {
    private final String logTag;
    private final int titleResId;
    private final boolean singleSelection;
    private final boolean showDescriptions;
    private final boolean showTweaks;
    private AddOnsFactory<? extends AddOn> factory;
    private DemoAnyKeyboardView demoKeyboardView;
    private LinearLayout addOnsList;

    protected AddOnBrowserFragment(String logTag, int titleResId, boolean singleSelection,
                                   boolean showDescriptions, boolean showTweaks) {
        this.logTag = logTag;
        this.titleResId = titleResId;
        this.singleSelection = singleSelection;
        this.showDescriptions = showDescriptions;
        this.showTweaks = showTweaks;
    }

    /**
     * Called once per view creation; the factory it returns serves the list, the checkboxes and
     * the preview.
     */
    protected abstract AddOnsFactory<? extends AddOn> createAddOnFactory();

    protected abstract void applyPreviewKeyboard(AddOn addOn, DemoAnyKeyboardView demoKeyboardView);

    /**
     * Does nothing unless overridden; its entry is shown only when showTweaks is set.
     */
    protected void openThemeTweaks() {
    }

    /** Names the kind of add-on listed, in the log. */
    protected abstract String getAddOnType();

    protected abstract int getMarketSearchHint();

    /**
     * No limit unless overridden.
     */
    protected int getMaxVisibleItems() {
        return Integer.MAX_VALUE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.addon_browser, container, false);
        view.setBackgroundColor(getResources().getColor(R.color.gray_themes));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        demoKeyboardView = (DemoAnyKeyboardView) view.findViewById(R.id.add_on_demo_keyboard_view);
        addOnsList = (LinearLayout) view.findViewById(R.id.add_ons_list);
        ((TextView) view.findViewById(R.id.market_search_hint)).setText(getMarketSearchHint());
        final View tweaks = view.findViewById(R.id.theme_tweaks);
        tweaks.setVisibility(showTweaks ? View.VISIBLE : View.GONE);
        // The entry stays clickable even when hidden; onClick tells it apart by its id.
        tweaks.setOnClickListener(this);

        factory = createAddOnFactory();
        final List<? extends AddOn> addOns = factory.getAllAddOns();
        // For example, 12 add-ons with a limit of 5 list the first five and log "Listing 5 of 12".
        final int shown = Math.min(addOns.size(), getMaxVisibleItems());
        for (AddOn addOn : addOns.subList(0, shown)) {
            final CheckBox row = new CheckBox(getContext());
            row.setText(showDescriptions ? addOn.getName() + "\n" + addOn.getDescription() : addOn.getName());
            // The tag carries the add-on to onClick and showEnabled.
            row.setTag(addOn);
            row.setOnClickListener(this);
            addOnsList.addView(row);
        }
        Log.d(logTag, "Listing " + shown + " of " + addOns.size() + " " + getAddOnType() + " add-ons");
        showEnabled();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(titleResId);
        // Runs after onViewCreated has set the factory, so the preview shows the enabled add-on
        // each time the screen starts.
        applyPreviewKeyboard(factory.getEnabledAddOn(), demoKeyboardView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the demo keyboard drop its model and drawables, since the fragment may outlive its
        // view.
        demoKeyboardView.release();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.theme_tweaks) {
            openThemeTweaks();
            return;
        }
        final AddOn addOn = (AddOn) view.getTag();
        // The checkbox has already toggled when onClick runs, so isChecked is its new state; with
        // single selection a tap always enables, even on a checked row.
        final boolean enable = singleSelection || ((CheckBox) view).isChecked();
        factory.setAddOnEnabled(addOn.getId(), enable);
        // All rows are read again because enabling one add-on may disable others.
        showEnabled();
        // Disabling leaves the preview as it was.
        if (enable) applyPreviewKeyboard(addOn, demoKeyboardView);
    }

    private void showEnabled() {
        for (int i = 0; i < addOnsList.getChildCount(); i++) {
            final CheckBox row = (CheckBox) addOnsList.getChildAt(i);
            row.setChecked(factory.isAddOnEnabled(((AddOn) row.getTag()).getId()));
        }
    }
}
