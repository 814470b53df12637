/*
 * Stand-in for the support library's alert-dialog builder: the caller fills the fields of a (its
 * context, icon, title, message, both buttons and whether it may be cancelled) and a() builds the
 * platform AlertDialog from them.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class z {
    public final AlertParams a;

    public z(Context context) {
        a = new AlertParams(context);
    }

    public AlertDialog a() {
        return new AlertDialog.Builder(a.a)
                .setIcon(a.c)
                .setTitle(a.f)
                .setMessage(a.h)
                .setPositiveButton(a.i, a.j)
                .setNegativeButton(a.k, a.l)
                .setCancelable(a.o)
                .create();
    }

    /** What the dialog shows: a the context, c the icon, f the title, h the message, i/j and k/l the
     * positive and negative buttons' labels and listeners, o whether it may be cancelled. */
    public static final class AlertParams {
        public final Context a;
        public int c;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /**
         * Left false unless set, so the dialog cannot be cancelled, whereas the support library's
         * AlertParams starts out cancelable.
         */
        public boolean o;

        AlertParams(Context context) {
            a = context;
        }
    }
}
