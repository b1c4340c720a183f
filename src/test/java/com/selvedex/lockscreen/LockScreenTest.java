/*
 * Robolectric tests that drive the lock flow end to end: the broadcasts that start the lock
 * screen, swipes on it, PIN entry on the keypad, the change-password path and the daily reminder
 * alarm. Shared helpers build a swipe, press keypad children by digit and read the next started
 * activity. The main looper is idled after broadcasts and fragment work, so that queued work runs
 * before the assertions. Preferences are written under raw key strings.
 */
package com.selvedex.lockscreen;

import static com.selvedex.lockscreen.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.fragment.ScreenPreviewFragment;
import com.example.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

/** The lock screen, the PIN pad, the screen-off and boot starts and the reminder notification. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * The Robolectric application, through which broadcasts are sent and started activities are
     * recorded.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Down at x=20 and up at x=400 on the same y is a 380 px horizontal move, past the 100 px
     * threshold.
     */
    static void swipe(Activity lock) {
        long now = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 100, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 400, 100, 0));
    }

    /**
     * Maps each digit to the key built for it: '1' to '9' are children 0 to 8, and '0' is child 9.
     * For example, "2580" presses children 1, 4, 7 and 9.
     */
    static void enter(LockActivity pad, String pin) {
        ViewGroup keys = (ViewGroup) pad.findViewById(R.id.pad);
        for (char digit : pin.toCharArray()) {
            keys.getChildAt(digit == '0' ? 9 : digit - '1').performClick();
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so onCreate has already built
     * the keypad.
     */
    static LockActivity pad(Intent intent) {
        return Robolectric.buildActivity(LockActivity.class, intent).setup().get();
    }

    /**
     * Consumes the next recorded start and returns null when nothing was started.
     */
    String nextStarted() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void screenOffStartsLockUnlessDisabledAndBootStartsIt() {
        // With nothing stored, screen-off alone is expected to start the lock screen.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(MainScreenLockActivity.class.getName(), nextStarted());
        // Storing 1 under this key is expected to stop the screen-off start, while boot still
        // starts the lock screen.
        Utils.saveIntegerToUserDefaults(app, "valid_edapplock", 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(nextStarted());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(MainScreenLockActivity.class.getName(), nextStarted());
    }

    @Test
    public void swipeWithoutPinUnlocksAndVibratesUnlessTurnedOff() {
        Activity lock = Robolectric.buildActivity(MainScreenLockActivity.class).setup().get();
        swipe(lock);
        assertTrue(lock.isFinishing());
        // With no PIN stored, a swipe unlocks directly, and vibration is on by default.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        Utils.saveIntegerToUserDefaults(app, "valid_vibrate", 1);
        // Sleeping lets the first 100 ms vibration end, so isVibrating reflects only the second
        // unlock.
        SystemClock.sleep(200);
        lock = Robolectric.buildActivity(MainScreenLockActivity.class).setup().get();
        swipe(lock);
        assertTrue(lock.isFinishing());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void storedPinIsCheckedBeforeUnlocking() {
        // A stored PIN sends the swipe to LockActivity instead of finishing.
        Utils.saveToUserDefaults(app, "valid_password", "2580");
        Activity lock = Robolectric.buildActivity(MainScreenLockActivity.class).setup().get();
        swipe(lock);
        assertFalse(lock.isFinishing());
        ShadowActivity.IntentForResult check = shadowOf(lock).getNextStartedActivityForResult();
        // The check is started without is_from_drawer, so the pad only verifies the PIN.
        assertFalse(check.intent.getBooleanExtra("is_from_drawer", false));

        LockActivity pad = pad(check.intent);
        // A wrong PIN keeps the pad open with a message and clears the entry; the right PIN then
        // finishes the pad with RESULT_OK.
        enter(pad, "1111");
        assertFalse(pad.isFinishing());
        assertEquals("Wrong PIN", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        enter(pad, "2580");
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        // Feeding that result back to the lock screen completes the unlock.
        shadowOf(lock).receiveResult(check.intent, Activity.RESULT_OK, null);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void changePasswordStoresNewPinAndShowsRatingAndPreview() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Category 2 is expected to start LockActivity for a result with is_from_drawer set.
        main.showCategoryData(2);
        idle();
        Intent change = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(change.getBooleanExtra("is_from_drawer", false));
        LockActivity pad = pad(change);
        // Trace: no PIN is stored, so the pad starts at the new-PIN step. 1234 and then 4321
        // differ and restart that step, and 1234 entered twice stores it.
        enter(pad, "1234");
        enter(pad, "4321");
        assertFalse(pad.isFinishing());
        enter(pad, "1234");
        enter(pad, "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        assertEquals("1234", Utils.getFromUserDefaults(app, "valid_password"));
        // After the result arrives, a dialog and the preview are expected back.
        shadowOf(main).receiveResult(change, Activity.RESULT_OK, null);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ScreenPreviewFragment);
    }

    @Test
    public void wrongCurrentPinIsRefusedBeforeANewOne() {
        Utils.saveToUserDefaults(app, "valid_password", "1234");
        LockActivity pad = pad(new Intent(app, LockActivity.class).putExtra("is_from_drawer", true));
        // Trace with 1234 stored: 9999 and both 5555 entries are wrong current PINs, so nothing
        // changes. 1234 then opens the new-PIN step, and 5555 entered twice replaces the stored
        // PIN.
        enter(pad, "9999");
        enter(pad, "5555");
        enter(pad, "5555");
        assertEquals("1234", Utils.getFromUserDefaults(app, "valid_password"));
        enter(pad, "1234");
        enter(pad, "5555");
        enter(pad, "5555");
        assertEquals("5555", Utils.getFromUserDefaults(app, "valid_password"));
    }

    @Test
    public void sliderAdStripOpensWeatherStorePage() {
        Activity lock = Robolectric.buildActivity(MainScreenLockActivity.class).setup().get();
        // Tapping the slider's ad strip is expected to open a store page.
        lock.findViewById(R.id.loutAd).performClick();
        assertEquals("market://details?id=com.selvedex.weather", shadowOf(lock).getNextStartedActivity().getDataString());
    }

    @Test
    public void reminderAlarmPostsNotificationUnlessTurnedOff() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The reminder is expected to be scheduled already, repeating daily.
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.interval);

        // Storing 1 under this key suppresses the notification; storing 0 lets it post.
        Utils.saveIntegerToUserDefaults(app, "is_service_running", 1);
        reminder.operation.send();
        idle();
        assertEquals(0, shadowOf(notifications).size());

        Utils.saveIntegerToUserDefaults(app, "is_service_running", 0);
        reminder.operation.send();
        idle();
        assertEquals(1, shadowOf(notifications).size());

        // With MainActivity reported on top, the reminder is still expected to post, and tapping
        // it opens MainActivity.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        reminder.operation.send();
        idle();
        Notification posted = shadowOf(notifications).getNotification(3584);
        assertEquals("Try with New Theme", shadowOf(posted).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
