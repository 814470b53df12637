/*
 * Posts a notification when the broadcast arrives: one of three message strings is picked at
 * random and passed to the builder together with the app name. Tapping the notification opens
 * MainSettingsActivity with the picked number in the notifikacija_id extra. readFileContents reads
 * three files from private storage and needs the context that onReceive stores first.
 */
package com.velnenor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.cb;

import com.velnenor.ui.settings.MainSettingsActivity;
import com.keyboards.animekeyboard.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class NotifReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String message, tickerText, contentText, contentTitle;
        // nextInt(3) yields 0 to 2, so notifi is 1 to 3 and one case always runs; the initial
        // value only satisfies definite assignment.
        int notifi = new Random().nextInt(3) + 1;
        message = "unused";
        switch (notifi) {
            case 1:
                message = context.getResources().getString(R.string.notifikacionaporuka1);
                break;
            case 2:
                message = context.getResources().getString(R.string.notifikacionaporuka2);
                break;
            case 3:
                message = context.getResources().getString(R.string.notifikacionaporuka3);
                break;
        }
        tickerText = "";
        // readFileContents returns "" on any failure, so these strings are never null.
        tickerText += readFileContents("tickerText");
        contentTitle = "";
        contentTitle += readFileContents("contentTitle");
        contentText = "";
        contentText += readFileContents("contentText");

        Intent settingsIntent = new Intent(context, MainSettingsActivity.class);
        settingsIntent.putExtra("notifikacija_id", notifi);
        // SINGLE_TOP with CLEAR_TOP reuses a settings activity already on top instead of stacking
        // another.
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 makes every notification share one PendingIntent: FLAG_UPDATE_CURRENT
        // replaces its extras with the new number and FLAG_ONE_SHOT lets it fire once.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context,0,
                settingsIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        cb builder = new cb(context)
                .a()
                .a(R.mipmap.ic_launcher)
                .c(message)
                .a(context.getResources().getString(R.string.ime_name))
                .b(message);
        builder.d = pendingNotificationIntent;

        builder.F.ledARGB = Color.RED;
        builder.F.ledOnMS = 500;
        builder.F.ledOffMS = 500;
        boolean showLights = 0 != builder.F.ledOnMS &&
                0 != builder.F.ledOffMS;
        // Clears FLAG_SHOW_LIGHTS, then sets it from showLights, leaving the other flag bits as
        // they were.
        // With 500/500 the bit always ends up set.
        builder.F.flags = (builder.F.flags & ~Notification.FLAG_SHOW_LIGHTS) | (showLights ? Notification.FLAG_SHOW_LIGHTS : 0);
        builder.F.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.F.audioStreamType = Notification.STREAM_DEFAULT;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id comes from a string resource that must hold a decimal integer, or valueOf throws;
        // the fixed id makes each notification replace the last.
        notificationManager.notify(Integer.valueOf(context.getResources().getString(R.string.Notif_ID)), builder.b());
    }

    /**
     * Returns the whole file decoded with the platform default charset, or "" if the file is
     * missing or a read fails; the buffer is sized from available().
     */
    private String readFileContents(String fileName) {
        String message = "";
        try {
            FileInputStream fis = context.openFileInput(fileName);
            byte[] input = new byte[fis.available()];
            // read until the end of the file
            while (fis.read(input) > 0) {
            }
            fis.close();
            message += new String(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return message;
    }
}
