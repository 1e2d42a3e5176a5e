/*
 * Started service whose onCreate runs a 60-second timer. Each second it broadcasts the remaining
 * milliseconds to this app's own package, then sends a final 0 and stops itself. Subclasses reuse
 * the timer by overriding action(); onDestroy cancels it.
 */
package com.garterix.scratch.realcash.services;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * Counts down the wait before the next spin, broadcasting the time left each second on
 * COUNTDOWN_BR as the "countdown" extra, then stops itself.
 */
public class BroadcastService extends Service {

    public static final String COUNTDOWN_BR = "com.garterix.scratch.realcash.countdown_br";
    private CountDownTimer timer;

    protected String action() {
        return COUNTDOWN_BR;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per instance in onCreate, so calling startService while the service is
        // already running does not restart the countdown.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // setPackage keeps the broadcast inside this app; the extra is a long, about 42000
                // when 42 seconds are left.
                sendBroadcast(new Intent(action()).setPackage(getPackageName()).putExtra("countdown", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                sendBroadcast(new Intent(action()).setPackage(getPackageName()).putExtra("countdown", 0L));
                stopSelf();
            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
