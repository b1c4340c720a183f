/*
 * Shows a rate-this-app dialog with a Play Store link. getDialogue shows it on about half its
 * calls, and only if no rate tap has been saved or the last one fell on an earlier calendar day.
 * displayDialogue builds the dialog and saves the tap time when the user chooses to rate. The
 * stored context is used for views, resources and starting activities, so it must be one that can
 * host a dialog, such as an Activity.
 */
package com.example.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvedex.lockscreen.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class RatingDialogue {
    Context context;

    public RatingDialogue(Context context) {
        this.context = context;
    }

    /**
     * Running this shows the dialog directly, so it has to run on the main thread.
     */
    private Runnable task= new Runnable() {
        @Override
        public void run() {
            displayDialogue();
        }
    };

    /**
     * Scales the view about its centre from 1.0 to 1.2 over the first 500 ms. A second animation
     * starting at 500 ms scales it back to 1.0 and is set to repeat endlessly in reverse mode; the
     * set shares one linear interpolator.
     */
    public void popinAnimation(ImageView imageView) {
        ScaleAnimation scaleAnimationA = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationA.setDuration(500);

        ScaleAnimation scaleAnimationB = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationB.setDuration(500);
        scaleAnimationB.setStartOffset(500);
        scaleAnimationB.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimationB.setRepeatCount(ScaleAnimation.INFINITE);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());

        animationSet.addAnimation(scaleAnimationA);
        animationSet.addAnimation(scaleAnimationB);

        imageView.startAnimation(animationSet);
    }
    public void getDialogue(){

        Random r = new Random();
        // nextInt(2) gives 0 or 1, so randomNumber is 1 or 2, and only 2 continues: roughly a
        // one-in-two chance per call.
        int randomNumber = r.nextInt(2) + 1;
        Log.e("random number",""+randomNumber);
        if(randomNumber==2){
        // A stored 0 is treated as no earlier rating, so the dialog shows without a date check.
        if (Utils.getLongFromUserDefaults(context, Constant.RATE_TIME) == 0) {
            displayDialogue();
        } else {
            // Both times are cut down to calendar day, month and year, so the compare is by day: a
            // rating saved earlier today blocks the prompt, and one from any earlier day allows
            // it. Calendar.MONTH is zero-based, so one is added for the parse.
            Calendar oldCalendar = Calendar.getInstance();
            oldCalendar.setTimeInMillis(Utils.getLongFromUserDefaults(context, Constant.RATE_TIME));
            int old_date = oldCalendar.get(Calendar.DATE);
            int old_month = oldCalendar.get(Calendar.MONTH);
            int old_year = oldCalendar.get(Calendar.YEAR);
            String old_date_text = String.valueOf(old_date);
            String old_month_text = String.valueOf(old_month + 1);
            String old_year_text = String.valueOf(old_year);
            Calendar curCalendar = Calendar.getInstance();
            curCalendar.setTimeInMillis(System.currentTimeMillis());
            int cur_date = curCalendar.get(Calendar.DATE);
            int cur_month = curCalendar.get(Calendar.MONTH);
            int cur_year = curCalendar.get(Calendar.YEAR);

            String cur_date_text = String.valueOf(cur_date);
            String cur_month_text = String.valueOf(cur_month + 1);
            String cur_year_text = String.valueOf(cur_year);

            // Any exception here is swallowed, and the dialog is then not shown.
            try {
                SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
                // Month and day are not zero-padded (for example "5"), which SimpleDateFormat
                // still parses for MM and dd.
                Date oldDay = dfDate.parse(old_year_text + "-" + old_month_text + "-" + old_date_text);
                Date curDay = dfDate.parse(cur_year_text + "-" + cur_month_text + "-" + cur_date_text);
                // Example: a rating saved at 23:00 and a check at 01:00 the next day are two hours
                // apart but fall on different days, so the dialog shows; a check at 22:00 on the
                // same day does not.
                if (oldDay.before(curDay)) {

                    displayDialogue();

                }
            } catch (Exception e) {
            }
        }
        }
    }
    public void displayDialogue() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.lout_rate, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        TextView title1 = (TextView) promptsView
                .findViewById(R.id.title1);
        title1.setText(
                "Love " + context.getResources().getString(R.string.app_name) + "?");

        // Non-cancellable, so back or outside taps don't close it; only the two buttons do.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Rate 5 star", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        context.startActivity(i);
                        // Only this button records the time; Cancel saves nothing, so a later call
                        // on the same day can show the dialog again.
                        Utils.saveLongToUserDefaults(context, Constant.RATE_TIME, System.currentTimeMillis());
                        dialog.cancel();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

        // getButton returns the buttons only after show() has built them, so the colours are set
        // here.
        Button btnCancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        btnCancel.setTextColor(context.getResources().getColor(R.color.gray));
        Button btnRate = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnRate.setTextColor(context.getResources().getColor(R.color.dialogue_text));

    }
}
