/*
 * Holds the three clock views and redraws them on every broadcast it receives.
 */
package com.example.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.utils.TimeAndDateSetter;

/**
 * Refreshes the clock views on each TIME_TICK it is registered for.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    TextView tvTime, tvDate, tvAmPm;

    public TimeChangeReceiver(TextView tvTime, TextView tvDate, TextView tvAmPm) {
        this.tvTime = tvTime;
        this.tvDate = tvDate;
        this.tvAmPm = tvAmPm;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not checked, so any intent this receiver is registered for causes a
        // redraw. A new setter is built each time, so it rereads the 12/24-hour preference.
        new TimeAndDateSetter(context, tvTime, tvDate, tvAmPm).setTimeAndDate();
    }
}
