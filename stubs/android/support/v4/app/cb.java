/*
 * Stand-in for the support library's notification builder: a(), a(int), a/b/c(CharSequence) set
 * auto-cancel, the small icon, the title, the text and the ticker; d is the tap intent; F holds the
 * light, sound and flag fields the caller sets directly; b() builds the platform Notification.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public final class cb {
    /** The one channel these notifications are posted on, where the system has channels. */
    private static final String CHANNEL_ID = "notifications";

    private final Context context;
    private boolean autoCancel;
    private int smallIcon;
    private CharSequence title;
    private CharSequence text;
    private CharSequence ticker;
    public PendingIntent d;
    public final Notification F = new Notification();

    public cb(Context context) {
        this.context = context;
    }

    public cb a() {
        autoCancel = true;
        return this;
    }

    public cb a(int icon) {
        smallIcon = icon;
        return this;
    }

    public cb a(CharSequence contentTitle) {
        title = contentTitle;
        return this;
    }

    public cb b(CharSequence contentText) {
        text = contentText;
        return this;
    }

    public cb c(CharSequence tickerText) {
        ticker = tickerText;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification b() {
        final Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            final NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The support library's builder creates no channel; this stub creates one on API 26
            // and up, named after the app.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Only F's lights, sound and flags are copied; its vibrate and defaults are dropped,
        // unlike the support builder.
        final Notification notification = builder.setAutoCancel(autoCancel)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setContentIntent(d)
                .setLights(F.ledARGB, F.ledOnMS, F.ledOffMS)
                .setSound(F.sound, F.audioStreamType)
                .build();
        notification.flags |= F.flags;
        return notification;
    }
}
