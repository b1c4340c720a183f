/*
 * Wraps a context to show a one-off message dialog. The OK button has no listener, so tapping it
 * only dismisses the dialog.
 */
package com.example.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in a dialog with an OK button; the context must be one that can show dialogs.
 */
public class AlertMessages {
    Context context;

    public AlertMessages(Context context) {
        this.context = context;
    }

    public void showCutomMessage(String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }
}
