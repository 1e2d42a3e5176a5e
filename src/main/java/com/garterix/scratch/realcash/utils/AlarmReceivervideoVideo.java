/*
 * Builds and posts a notification each time its broadcast arrives, and AlarmScheduler.setAlarm can
 * deliver that broadcast daily when given this class. Tapping the notification opens
 * SplashActivity_sb and dismisses it.
 */
package com.garterix.scratch.realcash.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.ui.SplashActivity_sb;

/**
 * Posts the daily reminder notification, which opens the app.
 */
public class AlarmReceivervideoVideo extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists adds
        // no second one, so repeating this on every broadcast still leaves one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("daily_reminder", context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 and a plain intent make every broadcast reuse the same PendingIntent;
        // FLAG_IMMUTABLE keeps the system from altering its intent.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity_sb.class), PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 makes each reminder replace the previous one instead of stacking. The
        // builder's channel id must match the one created above.
        manager.notify(1, new NotificationCompat.Builder(context, "daily_reminder")
                .setSmallIcon(R.drawable.img_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
