/*
 * Keeps the reminder's hour, minute and scheduled flag in a preferences file separate from
 * CounterPrefs. Missing values read as 08:00 and not scheduled, and each setter saves with apply,
 * so later reads see the new value at once.
 */
package com.garterix.scratch.realcash.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The daily reminder's time and whether it has been scheduled.
 */
public class ReminderPrefs {

    private final SharedPreferences preferences;

    public ReminderPrefs(Context context) {
        preferences = context.getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE);
    }

    public int getHour() {
        return preferences.getInt("hour", 8);
    }

    public void setHour(int hour) {
        preferences.edit().putInt("hour", hour).apply();
    }

    public int getMinute() {
        return preferences.getInt("minute", 0);
    }

    public void setMinute(int minute) {
        preferences.edit().putInt("minute", minute).apply();
    }

    public boolean isAlarmSet() {
        return preferences.getBoolean("alarm_set", false);
    }

    public void setAlarmSet(boolean alarmSet) {
        preferences.edit().putBoolean("alarm_set", alarmSet).apply();
    }
}
