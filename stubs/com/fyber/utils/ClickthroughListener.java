/*
 * Stand-in for the fyber SDK's clickthrough listener: what happens when the user follows a link
 * in an ad.
 */
package com.fyber.utils;

import android.net.Uri;

import com.fyber.adview.model.AdData;
import com.fyber.adview.view.AdView;

public abstract class ClickthroughListener {
    public final void clickthrough(final AdView adView, final AdData ad, final Uri clickTarget) {
        Logger.debug(getName(), "Clickthrough to " + clickTarget);
        onClickthrough(adView, ad, clickTarget);
    }

    protected abstract void onClickthrough(AdView adView, AdData ad, Uri clickTarget);

    protected abstract String getName();
}
