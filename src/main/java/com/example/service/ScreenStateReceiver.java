/*
 * Opens MainScreenLockActivity in a new task when the screen turns off, unless the stored
 * valid_edapplock value is 1, and also on a boot-completed broadcast without reading that value.
 */
package com.example.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.utils.Constant;
import com.example.utils.Utils;
import com.selvedex.lockscreen.MainScreenLockActivity;

public class ScreenStateReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // Any value other than 1 lets the lock screen open; a stored 1 turns it off.
            if (Utils.getIntegerFromUserDefaults(context, Constant.PARAM_VALID_EDAPPLOCK) != 1) {
                Intent mainActivityIntent = new Intent(context, MainScreenLockActivity.class);
                // A receiver's context is not an Activity, so starting one from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(mainActivityIntent);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            if (Utils.getIntegerFromUserDefaults(context, Constant.PARAM_VALID_EDAPPLOCK) != 1) {
                Intent mainActivityIntent = new Intent(context, MainScreenLockActivity.class);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            }
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent mainActivityIntent = new Intent(context, MainScreenLockActivity.class);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivityIntent);
        }
    }
}
