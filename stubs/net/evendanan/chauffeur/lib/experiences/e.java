/*
 * Stand-in for the navigation library's transition experiences: how a fragment put on screen
 * enters. c_3 slides it in from the left.
 */
package net.evendanan.chauffeur.lib.experiences;

public enum e {
    c_3(android.R.anim.slide_in_left);

    /** The animation the entering fragment's view runs. */
    public final int enterAnimation;

    e(int enterAnimation) {
        this.enterAnimation = enterAnimation;
    }
}
