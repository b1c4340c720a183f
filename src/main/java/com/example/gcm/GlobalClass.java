/*
 * Sets up process-wide wiring when the application starts: a screen-off and screen-on receiver
 * that lives as long as the process, and a roughly daily alarm that broadcasts to
 * onNotificationReceiver, first about one day after start.
 */
package com.example.gcm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.service.ScreenStateReceiver;
import com.example.service.onNotificationReceiver;

public class GlobalClass extends Application {

    public static int globalvar = 0;

    /**
     * Screen off and on reach only receivers registered at run time; the reminder notification
     * comes from a daily alarm.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(new ScreenStateReceiver(), screenFilter);
        // Because this PendingIntent matches any earlier one, scheduling it again on each start
        // replaces the alarm instead of adding another.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, onNotificationReceiver.class), 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
    }
}
