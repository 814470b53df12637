/*
 * Stand-in for the colour-picker library's dialog: a dialog (the field a) that opens on an initial
 * colour, lets the user set its red, green and blue on three sliders over a swatch of the colour,
 * and reports the colour to the listener on OK. Cancel reports nothing.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The colour is set here on three red, green and blue sliders, where the library's own dialog
 * picks hue on a bar and saturation and value on a square.
 */
public final class a implements SeekBar.OnSeekBarChangeListener {
    public final AlertDialog a;
    private final int alpha;
    private final View swatch;
    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;

    public a(Context context, int color, final i listener) {
        alpha = Color.alpha(color);
        swatch = new View(context);
        swatch.setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        swatch.setBackgroundColor(color);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(swatch);
        red = slider(context, layout, Color.red(color));
        green = slider(context, layout, Color.green(color));
        blue = slider(context, layout, Color.blue(color));
        a = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.a(color());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private SeekBar slider(Context context, LinearLayout layout, int value) {
        final SeekBar slider = new SeekBar(context);
        slider.setMax(255);
        slider.setProgress(value);
        slider.setOnSeekBarChangeListener(this);
        layout.addView(slider);
        return slider;
    }

    private int color() {
        return Color.argb(alpha, red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(color());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
