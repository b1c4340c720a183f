/*
 * Drives the settings screen of MainActivity under Robolectric. Each test gets a fresh activity
 * from the field initializer, opens settings with openSettings(), clicks rows, and then checks
 * three kinds of result: stored integers read through Utils, icon resource IDs read through
 * Robolectric shadows, and activities the screen starts. JUnit makes a new instance for every
 * test, so no activity is shared between tests.
 */
package com.selvedex.lockscreen;

import static com.selvedex.lockscreen.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from the drawer, and the About screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist
     * before any test looks them up.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    void openSettings() {
        // idle() must follow the category switch so that the settings views are in place before
        // findViewById is called.
        activity.showCategoryData(4);
        idle();
    }

    int icon(int id) {
        // Compares icons by the R.drawable ID that Robolectric recorded when the ImageView's
        // current drawable was created from a resource.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesFlipIconAndStoredValueAndKeepThem() {
        openSettings();
        int[] rows = {R.id.lout_edapplock, R.id.lout_sound, R.id.laout_timeformate, R.id.lout_vibrate, R.id.lout_notification};
        for (int row : rows) {
            activity.findViewById(row).performClick();
        }
        // Each key matches the row at the same index, so after one click on each row every key is
        // expected to read 1.
        String[] keys = {"valid_edapplock", "param_valid_sound", "valid_timeformate", "valid_vibrate", "is_service_running"};
        // The second round repeats the same checks after settings are reopened, which shows that
        // the screen restores the stored state instead of resetting it.
        for (int round = 0; round < 2; round++) {
            for (String key : keys) {
                assertEquals(key, 1, Utils.getIntegerFromUserDefaults(activity, key));
            }
            // When on, the lock row shows edapplock while the other four rows all show sound_off.
            assertEquals(R.drawable.edapplock, icon(R.id.ivlockunlock));
            for (int id : new int[]{R.id.sound, R.id.time, R.id.vibrate, R.id.notification}) {
                assertEquals(R.drawable.sound_off, icon(id));
            }
            openSettings();
        }
        // A second click on each row turns it off again: every key returns to 0, and the icons
        // return to lock_unlock and sound_on.
        for (int row : rows) {
            activity.findViewById(row).performClick();
        }
        for (String key : keys) {
            assertEquals(key, 0, Utils.getIntegerFromUserDefaults(activity, key));
        }
        assertEquals(R.drawable.lock_unlock, icon(R.id.ivlockunlock));
        assertEquals(R.drawable.sound_on, icon(R.id.notification));
    }

    @Test
    public void screenTimeoutChoiceIsStoredAppliedAndShown() {
        openSettings();
        activity.findViewById(R.id.laout_screen_onoff).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 3, the fourth choice, as a tap would; only the positive button commits
        // it. The choice is then expected as 300000 ms, which is 5 minutes, both in the
        // preferences and in SCREEN_OFF_TIMEOUT.
        dialog.getListView().performItemClick(null, 3, 3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, Utils.getIntegerFromUserDefaults(activity, "valid_position"));
        assertEquals(300000, Utils.getIntegerFromUserDefaults(activity, "valid_screenonoff"));
        assertEquals(300000, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals("5 min", ((TextView) activity.findViewById(R.id.tvscreen)).getText().toString());
    }

    @Test
    public void aboutShowsVersionAndBackCloses() {
        openSettings();
        activity.findViewById(R.id.laout_aboutus).performClick();
        // Robolectric only records the intent and does not start the activity, so the test builds
        // AboutusActivity itself from that intent.
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutusActivity.class.getName(), about.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AboutusActivity.class, about).setup().get();
        assertEquals("Lock Screen (V 1.0)", ((TextView) screen.findViewById(R.id.tvappname)).getText().toString());
        screen.findViewById(R.id.backbtn).performClick();
        // isFinishing() turns true only once finish() has been called, so this shows the back
        // button closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginOptionStartsLockActivityFromDrawer() {
        openSettings();
        activity.findViewById(R.id.lout_LoginOption).performClick();
        // The login row uses startActivityForResult, so its intent comes from the for-result
        // record.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LockActivity.class.getName(), login.getComponent().getClassName());
        // The default here is false, so this passes only if the extra was put as true.
        assertTrue(login.getBooleanExtra("is_from_drawer", false));
    }
}
