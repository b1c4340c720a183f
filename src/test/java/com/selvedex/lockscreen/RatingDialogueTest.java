/*
 * Tests the rating prompt on a plain Activity. Rating stores the current time under
 * Constant.RATE_TIME and opens the store page, and a rating stored just now suppresses the prompt.
 * The tests also check that CommonUtilities.displayMessage sends a broadcast carrying the text.
 */
package com.selvedex.lockscreen;

import static com.selvedex.lockscreen.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.gcm.CommonUtilities;
import com.example.utils.Constant;
import com.example.utils.RatingDialogue;
import com.example.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The rating prompt and the display-message broadcast. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogueTest {
    /**
     * A bare Activity is enough to host the dialogs and record the started intents.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void rateStoresTimeAndOpensStorePage() {
        new RatingDialogue(activity).displayDialogue();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Love Lock Screen?", ((TextView) dialog.findViewById(R.id.title1)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The stored time must fall within the last 60000 ms, one minute, before the assertion.
        assertTrue(System.currentTimeMillis() - Utils.getLongFromUserDefaults(activity, Constant.RATE_TIME) < 60000);
        assertEquals("https://play.google.com/store/apps/details?id=com.selvedex.lockscreen",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void getDialogueShowsNothingWhenRatedToday() {
        Utils.saveLongToUserDefaults(activity, Constant.RATE_TIME, System.currentTimeMillis());
        // Twenty calls are made, so a dialog from any one of them would fail the null check below.
        for (int i = 0; i < 20; i++) {
            new RatingDialogue(activity).getDialogue();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void displayMessageBroadcastsTheText() {
        CommonUtilities.displayMessage(activity, "hello");
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the one being checked.
        Intent message = sent.get(sent.size() - 1);
        assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, message.getAction());
        assertEquals("hello", message.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
    }
}
