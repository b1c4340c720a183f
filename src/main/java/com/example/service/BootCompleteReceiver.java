package com.example.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Does nothing with the intent; ScreenStateReceiver handles ACTION_BOOT_COMPLETED itself.
 */
public class BootCompleteReceiver extends BroadcastReceiver{

	// Receives the boot broadcast but takes no action.
	@Override
	public void onReceive(Context context, Intent intent) {
	}


}
