/*
 * Parses the XML once in the constructor and keeps the add-ons in declared order; later lookups
 * never read the XML again. createAddOn runs inside this superclass constructor, before a
 * subclass's own fields are set. Enabled state lives only in preferences and is read afresh on
 * every query, so getEnabledAddOns and getEnabledAddOn reflect the latest setAddOnEnabled without
 * a reload.
 */
package com.velnenor.addons;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The add-ons of one kind, read from the children of an XML resource's root element. Which are
 * enabled is kept in the default preferences, one boolean per add-on under prefsPrefix + id; until
 * something is stored, the first declared add-on is the enabled one.
 */
public abstract class AddOnsFactory<T extends AddOn> {
	private final Context context;
	private final String prefsPrefix;
	private final boolean singleSelection;
	private final List<T> addOns = new ArrayList<>();

	/**
	 * With singleSelection, enabling an add-on disables all the others.
	 */
	protected AddOnsFactory(Context context, int xmlResId, String prefsPrefix, boolean singleSelection) {
		this.context = context;
		this.prefsPrefix = prefsPrefix;
		this.singleSelection = singleSelection;
		try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
			int event;
			while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
				// Depth 2 means direct children of the root, so elements nested inside an add-on
				// never become add-ons of their own. Example: a root holding two child elements
				// yields two add-ons.
				if (event == XmlPullParser.START_TAG && parser.getDepth() == 2)
					addOns.add(createAddOn(context, Xml.asAttributeSet(parser)));
			}
		} catch (Exception e) {
			// Any failure, including one thrown by createAddOn, aborts construction; the message
			// names the preference prefix, not the resource.
			throw new IllegalStateException("Can not read the add-ons of " + prefsPrefix, e);
		}
	}

	protected abstract T createAddOn(Context context, AttributeSet attrs);

	public final List<T> getAllAddOns() {
		// A read-only view of the list, so callers cannot add or remove add-ons.
		return Collections.unmodifiableList(addOns);
	}

	public final T getAddOnById(String id) {
		for (T addOn : addOns) {
			if (addOn.getId().equals(id))
				return addOn;
		}
		// null when no add-on has the id.
		return null;
	}

	public final boolean isAddOnEnabled(String id) {
		// Only the first declared add-on defaults to enabled; an unknown id, or any id when the
		// list is empty, defaults to false. Example: with ids a and b and nothing stored, a is
		// enabled and b is not.
		boolean enabledByDefault = !addOns.isEmpty() && addOns.get(0).getId().equals(id);
		return prefs().getBoolean(prefsPrefix + id, enabledByDefault);
	}

	public final void setAddOnEnabled(String id, boolean enabled) {
		SharedPreferences.Editor editor = prefs().edit();
		// The later putBoolean for the same key overrides the false written in this loop, because
		// an editor keeps the last value put per key. Disabling never touches the others, so every
		// add-on can end up disabled.
		if (singleSelection && enabled) {
			for (T addOn : addOns)
				editor.putBoolean(prefsPrefix + addOn.getId(), false);
		}
		// commit writes the whole batch to storage before returning.
		editor.putBoolean(prefsPrefix + id, enabled).commit();
	}

	public final List<T> getEnabledAddOns() {
		List<T> enabled = new ArrayList<>();
		for (T addOn : addOns) {
			if (isAddOnEnabled(addOn.getId()))
				enabled.add(addOn);
		}
		return enabled;
	}

	/**
	 * The first enabled add-on; when every one was disabled, the first declared one, so there is
	 * always a keyboard and a theme to show.
	 */
	public final T getEnabledAddOn() {
		List<T> enabled = getEnabledAddOns();
		// When the XML declared no add-ons, get(0) throws IndexOutOfBoundsException.
		return enabled.isEmpty() ? addOns.get(0) : enabled.get(0);
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
