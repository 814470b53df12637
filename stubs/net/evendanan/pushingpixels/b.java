/*
 * Stand-in for the UI library's task owner: gives the Activity a background task (a) shows its
 * progress window on, or null when there is none.
 */
package net.evendanan.pushingpixels;

import android.app.Activity;

public interface b {
    Activity a();
}
