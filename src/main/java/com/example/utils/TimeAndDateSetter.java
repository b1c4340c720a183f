/*
 * Formats one Date snapshot three ways and writes the results into the views. The clock pattern is
 * chosen from a stored integer.
 */
package com.example.utils;

import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the current time, date and AM/PM into three views: a 12-hour clock while
 * PARAM_VALID_TIME_FORMATE is 0, a 24-hour clock with no AM/PM when it is 1.
 */
public class TimeAndDateSetter {
    Context context;
    TextView tvTime, tvDate, tvAmPm;

    public TimeAndDateSetter(Context context, TextView tvTime, TextView tvDate, TextView tvAmPm) {
        this.context = context;
        this.tvTime = tvTime;
        this.tvDate = tvDate;
        this.tvAmPm = tvAmPm;
    }

    public void setTimeAndDate() {
        // Any stored value other than 1 gives the 12-hour clock, including 0 for an unset key.
        boolean is24Hour = Utils.getIntegerFromUserDefaults(context, Constant.PARAM_VALID_TIME_FORMATE) == 1;
        // Taking one snapshot keeps the three views consistent, even across a minute boundary.
        Date now = new Date();
        tvTime.setText(new SimpleDateFormat(is24Hour ? "HH:mm" : "hh:mm", Locale.getDefault()).format(now));
        tvDate.setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));
        // Clearing AM/PM in 24-hour mode matters: 15:05 shows as "15:05", with no "PM" left over
        // from an earlier 12-hour redraw.
        tvAmPm.setText(is24Hour ? "" : new SimpleDateFormat("a", Locale.getDefault()).format(now));
    }
}
