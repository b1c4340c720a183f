package com.example.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class providing methods and constants common to other classes in the app.
 */
public final class CommonUtilities {

    /**
     * Tag used on log messages.
     */
    public static final String TAG = "ExampleDev GCM";

    /**
     * Base URL of the Demo Server (such as http://my_host:8080/gcm-demo)
     */
    public static final String SERVER_URL = "http://developer.example/livemoments/gcm/data/register.php";

    /**
     * Google API project id registered to use GCM.
     */
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.infinity.wallpaper.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // Receivers for DISPLAY_MESSAGE_ACTION read the text under EXTRA_MESSAGE, so both
        // constants must stay matched with those receivers.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // Unordered broadcast: every registered receiver for the action gets it, and nothing is
        // returned to the caller.
        context.sendBroadcast(intent);
    }
}
