/*
 * Adds full-screen and show-when-locked window flags so the activity appears over the keyguard,
 * and fills the content area with the slider fragment. Touches are handled here. A down event
 * records x, and an up event far enough away either unlocks or starts the PIN check for a result.
 */
package com.selvedex.lockscreen;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.example.fragment.SliderFragment;
import com.example.utils.Constant;
import com.example.utils.Utils;

/**
 * The lock screen: SliderFragment over the whole screen, unlocked by a sideways swipe. A stored
 * password is checked through LockActivity first, unless the preview started this screen.
 */
public class MainScreenLockActivity extends AppCompatActivity {
    /**
     * The x of the last ACTION_DOWN, compared with the up position to detect a swipe.
     */
    float downX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SliderFragment()).commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > 100) {
            if (Utils.getFromUserDefaults(this, Constant.PARAM_VALID_PASSWORD).isEmpty()
                    || getIntent().getBooleanExtra("is_from_fragment", false)) {
                unlock();
            } else {
                // Request code 1 is not checked in onActivityResult; any RESULT_OK unlocks.
                startActivityForResult(new Intent(this, LockActivity.class), 1);
            }
        }
        // Consuming the down event keeps the rest of the gesture coming here, including ACTION_UP.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            unlock();
        }
    }

    // Settings store 1 to turn the sound or the vibration off.
    void unlock() {
        // Unset keys read as 0, so sound and vibration are on by default.
        if (Utils.getIntegerFromUserDefaults(this, Constant.PARAM_VALID_SOUND) != 1) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
        if (Utils.getIntegerFromUserDefaults(this, Constant.PARAM_VALID_VIBRATE) != 1) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        }
        // Finishing removes the lock screen and reveals whatever was beneath it.
        finish();
    }
}
