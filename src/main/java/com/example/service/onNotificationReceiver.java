/*
 * Handles the daily alarm broadcast by posting a reminder notification that opens MainActivity,
 * unless the stored is_service_running value is 1. It reads the top task to see whether this lock
 * screen package is in front, and passes "1" or an empty string as chat_randomid to
 * generateNotification. Both cases post the same content and differ only by a log line.
 */
package com.example.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.example.utils.Utils;
import com.selvedex.lockscreen.MainActivity;
import com.selvedex.lockscreen.R;

import java.util.List;

public class onNotificationReceiver extends BroadcastReceiver {

	/**
	 * Both branches open MainActivity on a tap. title and m_type are not read. chat_randomid must
	 * be non-null.
	 * Both branches post id 3584, so each call replaces the previous notification.
	 */
	private static void generateNotification(Context context, String title, String message, String m_type,String chat_randomid) {




		if(chat_randomid.equals("1")){

			Log.e("notification", "true");
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent m = new Intent(context, MainActivity.class);
			// With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward and the
			// activities above it are closed, rather than a new instance being stacked.
			m.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and overwrites
			// its extras on each post.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, m, PendingIntent.FLAG_UPDATE_CURRENT);
			android.support.v4.app.NotificationCompat.Builder mnotBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.gift)
					.setContentTitle(context.getResources().getString(R.string.app_name))
					.setContentText(message).setContentIntent(contentIntent);

			Notification n = mnotBuilder.build();
			// FLAG_AUTO_CANCEL clears the notification once the user taps it.
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotificationManager.notify(3584, n);
		}else {
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent m = new Intent(context, MainActivity.class);
			m.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, m, PendingIntent.FLAG_UPDATE_CURRENT);
			android.support.v4.app.NotificationCompat.Builder mnotBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.gift)
					.setContentTitle(context.getResources().getString(R.string.app_name))
					.setContentText(message).setContentIntent(contentIntent);

			Notification n = mnotBuilder.build();
			n.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotificationManager.notify(3584, n);
		}

	}





	@Override
	public void onReceive(Context context, Intent intent) {
		// This literal equals Constant.IS_SERVICE_RUNNING; a stored 1 means nothing is posted.
		if(Utils.getIntegerFromUserDefaults(context,"is_service_running")==1)
		{

		}
		else {

			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// getRunningTasks is deprecated and on newer Android returns only the caller's own
			// tasks, so the list is empty when this app has none.
			@SuppressWarnings("deprecation")
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			// An empty list becomes null, so the package check below falls through to the second
			// call.
			ComponentName componentInfo = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;
			Log.d("current task :", "CURRENT Activity ::"+ (componentInfo == null ? null : componentInfo.getShortClassName()));

			// The null check short-circuits before getPackageName is called; the package compare
			// ignores case.
			if(componentInfo != null && componentInfo.getPackageName().equalsIgnoreCase("com.selvedex.lockscreen")){

				Log.e("notification", "i got notifcation");
				// "1" selects the first branch of generateNotification.
				generateNotification(context, "Lock Screen", "Try with New Theme", "", "1");
			}else {
				generateNotification(context, "Lock Screen", "Try with New Theme", "", "");

			}
		}
	}
}
