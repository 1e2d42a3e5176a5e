/*
 * Computes the next occurrence of hour:minute and registers a wakeup alarm that repeats every day
 * from then, keyed by the time of day.
 */
package com.garterix.scratch.realcash.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules a daily repeating alarm at hour:minute that fires the given receiver.
 */
public class AlarmScheduler {

    public static void setAlarm(Context context, Class<?> receiver, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // A time equal to or before now moves to tomorrow: called at 09:00 with 8 and 0, the first
        // alarm fires tomorrow at 08:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The request code is the count of minutes after midnight, so 8:30 gives 510. Scheduling
        // the same time and receiver again replaces that alarm, while a different time adds a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hour * 60 + minute, new Intent(context, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
