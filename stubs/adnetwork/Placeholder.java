/*
 * The ad network stand-ins' placeholders (AdMob, Facebook and the Vungle adapter share them): a
 * filled banner is one solid view, a shown interstitial one full-screen solid dialog with a Close
 * button. Each is labelled with the ad's unit or placement id, or the adapter's network and
 * format, so that networks and formats tell apart.
 */
package adnetwork;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    public static View banner(Context context, String label, int color, int heightDp) {
        TextView view = label(context, label, color);
        view.setMinHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /**
     * Shows the interstitial; closing it, by its button or by back, runs onClosed once.
     */
    public static Dialog interstitial(Context context, String label, int color, final Runnable onClosed) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(label(context, label, color), new LinearLayout.LayoutParams(-1, 0, 1));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        layout.addView(close, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissed) {
                onClosed.run();
            }
        });
        dialog.show();
        return dialog;
    }

    private static TextView label(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setTextColor(Color.WHITE);
        return view;
    }
}
