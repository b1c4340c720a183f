/*
 * Builds the keypad at runtime and runs a small step machine over the digits entered. onCreate
 * picks the first step, startStep resets the buffer and the prompt, and onClick appends a digit
 * and acts once four digits are collected. The stored PIN is reread at each check, so it reflects
 * the latest save.
 */
package com.selvedex.lockscreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.example.adapter.ThemeListAdapter;
import com.example.utils.AlertMessages;
import com.example.utils.Constant;
import com.example.utils.Utils;

/**
 * A 4-digit PIN pad whose keys show the chosen theme. With is_from_drawer it sets the PIN: the
 * stored one first, where there is one, then the new one twice. Without it, it checks the PIN.
 * A right PIN, or a new one stored, finishes with RESULT_OK.
 */
public class LockActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * After four digits, any step that is neither CURRENT nor NEW is handled as CONFIRM.
     */
    static final int STEP_CURRENT = 0, STEP_NEW = 1, STEP_CONFIRM = 2;
    TextView tvPinTitle, tvPin;
    AlertMessages message;
    boolean is_from_drawer;
    /**
     * entered holds the digits typed in the current step. newPin keeps the first entry of a new
     * PIN until it is confirmed.
     */
    String entered, newPin;
    int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        tvPinTitle = (TextView) findViewById(R.id.tvPinTitle);
        tvPin = (TextView) findViewById(R.id.tvPin);
        message = new AlertMessages(this);
        is_from_drawer = getIntent().getBooleanExtra("is_from_drawer", false);
        GridLayout pad = (GridLayout) findViewById(R.id.pad);
        // The stored theme index picks a background from ThemeListAdapter.Imageid. An unset key
        // reads as 0, the first entry.
        int theme = ThemeListAdapter.Imageid[Utils.getIntegerFromUserDefaults(this, Constant.PARAM_VALID_IVDONETHEME)];
        // Keys are added in this order, so a key's child index in the pad is digit - 1 for 1 to 9,
        // and 9 for 0. The key-pressing helper relies on this.
        for (int digit : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0}) {
            Button key = new Button(this);
            key.setText(String.valueOf(digit));
            key.setBackgroundResource(theme);
            key.setOnClickListener(this);
            pad.addView(key);
        }
        boolean noPin = Utils.getFromUserDefaults(this, Constant.PARAM_VALID_PASSWORD).isEmpty();
        // When setting a PIN with none stored, the pad goes straight to the new-PIN step.
        // Otherwise it asks for the current PIN first.
        startStep(is_from_drawer && noPin ? STEP_NEW : STEP_CURRENT);
    }

    void startStep(int step) {
        this.step = step;
        // Each step starts from an empty buffer, so digits never carry over from one step to the
        // next.
        entered = "";
        tvPin.setText("");
        tvPinTitle.setText(step == STEP_NEW ? "Enter new PIN" : step == STEP_CONFIRM ? "Confirm new PIN" : "Enter PIN");
    }

    @Override
    public void onClick(View v) {
        // A key's label is its digit, so appending the label records the digit pressed.
        entered += ((Button) v).getText();
        tvPin.setText(entered);
        // Nothing is checked before the fourth digit.
        if (entered.length() < 4) {
            return;
        }
        if (step == STEP_CURRENT) {
            // A wrong PIN restarts the same step. There is no attempt limit, so the drawer flow
            // stays here until the stored PIN is entered.
            if (!entered.equals(Utils.getFromUserDefaults(this, Constant.PARAM_VALID_PASSWORD))) {
                message.showCutomMessage("Wrong PIN");
                startStep(STEP_CURRENT);
            } else if (is_from_drawer) {
                startStep(STEP_NEW);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (step == STEP_NEW) {
            // Example: entering 1234 sets newPin to "1234". Confirming with 4321 fails and returns
            // to NEW, while confirming with 1234 saves it.
            newPin = entered;
            startStep(STEP_CONFIRM);
        } else if (entered.equals(newPin)) {
            Utils.saveToUserDefaults(this, Constant.PARAM_VALID_PASSWORD, newPin);
            setResult(RESULT_OK);
            finish();
        } else {
            message.showCutomMessage("The two PINs differ");
            startStep(STEP_NEW);
        }
    }
}
