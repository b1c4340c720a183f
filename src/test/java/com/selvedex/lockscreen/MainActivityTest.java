/*
 * Robolectric tests of MainActivity and the screens it hosts. A fresh activity is built and set up
 * for each test, because JUnit creates a new test instance per method. Helpers read the fragment
 * in the container, a TextView's text and the resource id of the preview background.
 */
package com.selvedex.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fragment.ChangeEmailFragment;
import com.example.fragment.ChangePassFragment;
import com.example.fragment.ScreenPreviewFragment;
import com.example.fragment.SettingFragment;
import com.example.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The start, the drawer, the preview, the themes and Change Email, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Shared with the other test classes. Fragment commits and broadcast delivery stay queued on
     * the main looper until this runs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnPreviewAndDrawerRowsOpenEachScreen() {
        // The activity starts on the preview with a 12-hour clock and a non-empty AM/PM, since no
        // format is stored.
        assertTrue(screen() instanceof ScreenPreviewFragment);
        assertEquals(new SimpleDateFormat("hh:mm").format(new Date()), text(R.id.tvTime));
        assertNotEquals("", text(R.id.tvAmPm));
        assertEquals(R.drawable.background1, background());
        ListView menu = (ListView) activity.findViewById(R.id.lvMenu);
        Class<?>[] screens = {ScreenPreviewFragment.class, ChangePassFragment.class, ChangeEmailFragment.class,
                SettingFragment.class};
        // Rows 0 to 4 open categories 1 to 5. Row 4 has no fragment, so only the grid's visibility
        // is checked for it.
        for (int row = 0; row < 5; row++) {
            shadowOf(menu).performItemClick(row);
            idle();
            if (row < 4) {
                assertEquals(screens[row], screen().getClass());
            }
            assertEquals(row == 4, activity.findViewById(R.id.gridTheme).getVisibility() == View.VISIBLE);
        }
        // After row 4 the previous fragment has been removed, leaving the container empty.
        assertEquals(null, screen());
    }

    int background() {
        // getCreatedFromResId gives the drawable resource that the view's background was loaded
        // from.
        return shadowOf(activity.findViewById(R.id.lay_main).getBackground()).getCreatedFromResId();
    }

    @Test
    public void previewClockTicksIn24HourFormatAndShowsStoredBackground() {
        // Storing 1 selects the 24-hour clock. The TIME_TICK broadcast should make the preview
        // redraw, for example 15:05 rather than 03:05, with an empty AM/PM.
        Utils.saveIntegerToUserDefaults(activity, "valid_timeformate", 1);
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), text(R.id.tvTime));
        assertEquals("", text(R.id.tvAmPm));
        // The stored value is a drawable id. Showing category 1 again builds a new preview that
        // reads it.
        Utils.saveIntegerToUserDefaults(activity, "valid_background", R.drawable.square);
        activity.showCategoryData(1);
        idle();
        assertEquals(R.drawable.square, background());
    }

    @Test
    public void themeTapIsStoredMovesTheMarkerAndSkinsPinKeys() {
        activity.findViewById(R.id.ivGallery).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.gridTheme);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Tapping position 2 stores 2 as the theme index, and only that cell's marker is then
        // expected to be visible.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, Utils.getIntegerFromUserDefaults(activity, "param_valid_doneimagetheme"));
        for (int position = 0; position < 4; position++) {
            View marker = grid.getAdapter().getView(position, null, grid).findViewById(R.id.ivdonetheme);
            assertEquals(position == 2 ? View.VISIBLE : View.GONE, marker.getVisibility());
        }
        // A pad built now skins its keys with Imageid[2], which is expected to be the heart
        // drawable.
        LockActivity pad = Robolectric.buildActivity(LockActivity.class).setup().get();
        View key = ((ViewGroup) pad.findViewById(R.id.pad)).getChildAt(0);
        assertEquals(R.drawable.heart, shadowOf(key.getBackground()).getCreatedFromResId());
    }

    @Test
    public void doneOnChangeEmailSavesGoodAddressAndRefusesBadOne() {
        activity.showCategoryData(3);
        idle();
        EditText field = (EditText) activity.findViewById(R.id.newemail);
        // An invalid address is refused with a message and nothing is stored. A valid one is
        // stored, the field is cleared and the rating dialog is shown.
        field.setText("not an address");
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals("Please Enter Valid Email Address",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", Utils.getFromUserDefaults(activity, "valid_email"));

        field.setText("me@example.com");
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals("me@example.com", Utils.getFromUserDefaults(activity, "valid_email"));
        assertEquals("", field.getText().toString());
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Love Lock Screen?", ((TextView) rating.findViewById(R.id.title1)).getText().toString());
        // Idling runs the queued switch back to the preview.
        idle();
        assertTrue(screen() instanceof ScreenPreviewFragment);
        // Reopening Change Email is expected to show the stored address as the current one.
        activity.showCategoryData(3);
        idle();
        assertEquals("me@example.com", text(R.id.tvcurrentemail));
    }

    @Test
    public void changeEmailAdRequestEndsInNoFillToast() {
        activity.showCategoryData(3);
        idle();
        ((ChangeEmailFragment) screen()).firsttimeloadad();
        idle();
        assertEquals("Ad failed to load (error 3)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewSharesGiftsAndShowsAppLockAfterTheLockScreen() {
        // Share is expected to wrap the app's store link in a chooser intent.
        activity.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.selvedex.lockscreen", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.ivGift).performClick();
        assertEquals(GiftActivtiy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The preview starts the lock screen with is_from_fragment set, so a swipe there skips the
        // PIN. A cancelled result then shows a dialog whose positive button opens a store page.
        activity.findViewById(R.id.tvscreenlock).performClick();
        Intent lock = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainScreenLockActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra("is_from_fragment", false));
        shadowOf(activity).receiveResult(lock, MainActivity.RESULT_CANCELED, null);
        android.support.v7.app.AlertDialog appLock = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(appLock.isShowing());
        appLock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.amazing.secreateapplock",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
