package com.example.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.utils.Utils;
import com.selvedex.lockscreen.AboutusActivity;
import com.selvedex.lockscreen.LockActivity;
import com.selvedex.lockscreen.R;

public class SettingFragment extends Fragment {
    RelativeLayout lout_secret_chat, lout_sapplock, lout_edapplock, lout_sound, lout_rate, lout_more, laout_aboutus, lout_LoginOption;
    RelativeLayout laout_timeformate, lout_vibrate, laout_screen_onoff;
    RelativeLayout lout_notification;
    ImageView ivlockunlock, sound, time, vibrate, notification;
    /**
     * Always true here; sent as the is_from_drawer extra when LockActivity is started.
     */
    boolean is_from_drawer = true;
    TextView tvscreen;

    /**
     * timeout is in milliseconds and position is an index into array; both are set by the dialog's
     * item listener, and the Ok button reads position.
     */
    int timeout,position;
    /**
     * Indexed by valid_position; the dialog maps index 0 to 4, in order, to 30000, 60000, 120000,
     * 300000 and 600000 ms.
     */
    final CharSequence[] array = {"30 sec", "1 min", "2 min", "5 min", "10 min"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // init must run first, because buttonClick and the state code below use the views it looks
        // up.
        init(view);
        buttonClick();
        // Keep each toggle's selected state in line with the stored value
        if (Utils.getIntegerFromUserDefaults(getActivity(), "valid_edapplock") == 0) {
            ivlockunlock.setImageResource(R.drawable.lock_unlock);
        } else {
            // Any nonzero stored value takes this branch and marks the row selected, which the
            // click handler reads as on; clicks themselves store only 0 or 1.
            ivlockunlock.setImageResource(R.drawable.edapplock);
            lout_edapplock.setSelected(true);
        }

        if (Utils.getIntegerFromUserDefaults(getActivity(), "param_valid_sound") == 0) {
            sound.setImageResource(R.drawable.sound_on);
        } else {
            sound.setImageResource(R.drawable.sound_off);
            lout_sound.setSelected(true);
        }

        if (Utils.getIntegerFromUserDefaults(getActivity(), "valid_timeformate") == 0) {
            // The time-format row reuses the sound icons: 0 shows sound_on and any other value
            // shows sound_off.
            time.setImageResource(R.drawable.sound_on);
        } else {
            time.setImageResource(R.drawable.sound_off);
            laout_timeformate.setSelected(true);
        }

        if (Utils.getIntegerFromUserDefaults(getActivity(), "valid_vibrate") == 0) {
            vibrate.setImageResource(R.drawable.sound_on);
        } else {
            vibrate.setImageResource(R.drawable.sound_off);
            lout_vibrate.setSelected(true);
        }

        // Notification uses the is_service_running key, and 1 shows sound_off here. Its row is
        // never marked selected.
        if (Utils.getIntegerFromUserDefaults(getActivity(), "is_service_running") == 1) {
            notification.setImageResource(R.drawable.sound_off);

        } else {
            notification.setImageResource(R.drawable.sound_on);
        }

        // valid_position must be 0 to 4, the index range of array; any other stored value throws
        // ArrayIndexOutOfBoundsException here.
        tvscreen.setText(array[Utils.getIntegerFromUserDefaults(getActivity(),"valid_position")]);
        return view;
    }

    public void init(View view) {
        // Each id must exist in fragment_setting; a missing one leaves its field null, and the
        // listener or state code that uses it throws NullPointerException.
        lout_secret_chat = (RelativeLayout) view.findViewById(R.id.lout_secret_chat);
        lout_sapplock = (RelativeLayout) view.findViewById(R.id.lout_sapplock);
        lout_edapplock = (RelativeLayout) view.findViewById(R.id.lout_edapplock);
        lout_sound = (RelativeLayout) view.findViewById(R.id.lout_sound);
        lout_rate = (RelativeLayout) view.findViewById(R.id.lout_rate);
        lout_more = (RelativeLayout) view.findViewById(R.id.lout_more);
        laout_aboutus = (RelativeLayout) view.findViewById(R.id.laout_aboutus);
        lout_LoginOption = (RelativeLayout) view.findViewById(R.id.lout_LoginOption);
        laout_timeformate = (RelativeLayout) view.findViewById(R.id.laout_timeformate);
        lout_vibrate = (RelativeLayout) view.findViewById(R.id.lout_vibrate);
        laout_screen_onoff = (RelativeLayout) view.findViewById(R.id.laout_screen_onoff);
        lout_notification = (RelativeLayout) view.findViewById(R.id.lout_notification);
        ivlockunlock = (ImageView) view.findViewById(R.id.ivlockunlock);
        sound = (ImageView) view.findViewById(R.id.sound);
        time = (ImageView) view.findViewById(R.id.time);
        vibrate = (ImageView) view.findViewById(R.id.vibrate);
        notification = (ImageView) view.findViewById(R.id.notification);
        tvscreen = (TextView) view.findViewById(R.id.tvscreen);
    }

    public void buttonClick() {


        lout_secret_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "market://details?id=com.selvedex.secretchat";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        lout_sapplock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "market://details?id=com.amazing.secreateapplock";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        lout_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other toggles, this one reads the stored is_service_running value on
                // each click rather than the row's selected state: 1 becomes 0, and any other
                // value becomes 1.
                if (Utils.getIntegerFromUserDefaults(getActivity(), "is_service_running") == 1) {
                    notification.setImageResource(R.drawable.sound_on);
                    Utils.saveIntegerToUserDefaults(getActivity(), "is_service_running", 0);
                } else {
                    Utils.saveIntegerToUserDefaults(getActivity(), "is_service_running", 1);
                    notification.setImageResource(R.drawable.sound_off);
                }
            }
        });
        laout_screen_onoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, so it always opens at the currently stored
                // position.
                Dialog dialog = onCreateDialogSingleChoice();
                dialog.show();
            }
        });
        lout_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's selected flag holds the current value; each click flips it, sets the
                // matching icon and stores 1 for selected, 0 otherwise. Example: a selected row is
                // cleared, shows sound_on and stores valid_vibrate 0.
                if (lout_vibrate.isSelected()) {
                    lout_vibrate.setSelected(false);
                    vibrate.setImageResource(R.drawable.sound_on);
                    Utils.saveIntegerToUserDefaults(getActivity(), "valid_vibrate", 0);
                } else {
                    lout_vibrate.setSelected(true);
                    vibrate.setImageResource(R.drawable.sound_off);
                    Utils.saveIntegerToUserDefaults(getActivity(), "valid_vibrate", 1);
                }
            }
        });
        lout_LoginOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag travels in a Bundle added with putExtras; the activity is started under
                // request code 1.
                Intent i = new Intent(getActivity(), LockActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("is_from_drawer", is_from_drawer);
                i.putExtras(b);
                startActivityForResult(i, 1);
            }
        });

        laout_timeformate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip as the vibrate row, stored under valid_timeformate.
                if (laout_timeformate.isSelected()) {
                    laout_timeformate.setSelected(false);
                    time.setImageResource(R.drawable.sound_on);
                    Utils.saveIntegerToUserDefaults(getActivity(), "valid_timeformate", 0);
                } else {
                    laout_timeformate.setSelected(true);
                    time.setImageResource(R.drawable.sound_off);
                    Utils.saveIntegerToUserDefaults(getActivity(), "valid_timeformate", 1);
                }
            }
        });
        lout_edapplock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip, stored under valid_edapplock, but with the lock_unlock and edapplock
                // icons.
                if (lout_edapplock.isSelected()) {
                    lout_edapplock.setSelected(false);
                    ivlockunlock.setImageResource(R.drawable.lock_unlock);
                    Utils.saveIntegerToUserDefaults(getActivity(), "valid_edapplock", 0);
                } else {
                    lout_edapplock.setSelected(true);
                    ivlockunlock.setImageResource(R.drawable.edapplock);
                    Utils.saveIntegerToUserDefaults(getActivity(), "valid_edapplock", 1);
                }
            }
        });
        lout_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip, stored under param_valid_sound.
                if (lout_sound.isSelected()) {
                    lout_sound.setSelected(false);
                    sound.setImageResource(R.drawable.sound_on);
                    Utils.saveIntegerToUserDefaults(getActivity(), "param_valid_sound", 0);
                } else {
                    lout_sound.setSelected(true);
                    sound.setImageResource(R.drawable.sound_off);
                    Utils.saveIntegerToUserDefaults(getActivity(), "param_valid_sound", 1);
                }
            }
        });
        lout_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the listing for this app's own package, read at click time.
                String url = "market://details?id=" + getActivity().getApplicationContext().getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        lout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link comes from the more_from_us string resource, so it is changed there.
                String url = getString(R.string.more_from_us);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        laout_aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutusActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the timeout picker but does not show it; the caller calls show().
     */
    public Dialog onCreateDialogSingleChoice() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Start from the stored choice so "Ok" without a new pick keeps it
        position = Utils.getIntegerFromUserDefaults(getActivity(), "valid_position");

        builder.setTitle("Select")
                .setSingleChoiceItems(array, Utils.getIntegerFromUserDefaults(getActivity(), "valid_position"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        position = which;
                        // Maps the tapped index to milliseconds; for example which 3 gives 300000
                        // ms, which is 5 min and matches array[3]. With exactly five items, which
                        // is always 0 to 4.
                        if (which == 0) {
                            timeout = 30000;

                        } else if (which == 1) {
                            timeout = 60000;

                        } else if (which == 2) {
                            timeout = 120000;

                        } else if (which == 3) {
                            timeout = 300000;


                        } else if (which == 4) {
                            timeout = 600000;

                        }


                        // Each tap stores the choice, applies it and shows it at once. Cancel only
                        // closes, so it reverts no tap.
                        Utils.saveIntegerToUserDefaults(getActivity(), "valid_position", position);
                        // valid_screenonoff keeps the millisecond value alongside the index kept
                        // in valid_position.
                        Utils.saveIntegerToUserDefaults(getActivity(), "valid_screenonoff", timeout);
                        // Writing a system setting needs the WRITE_SETTINGS permission to be
                        // granted; without it putInt throws SecurityException.
                        Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
                        tvscreen.setText(array[position]);


                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        // position already holds the stored index or the last tapped one, so this
                        // shows the value that is in effect.
                        tvscreen.setText(array[position]);

                    }
                })

                .setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });


        return builder.create();
    }

}
