/*
 * Shows a clock screen with time, date and AM/PM plus buttons for the lock screen, a gift screen,
 * the gallery and sharing, on the layout it shares with SliderFragment. init finds the views,
 * picks the background, registers a TIME_TICK receiver built around the three clock views and
 * fills those views once, then attaches the click listeners; onDestroyView unregisters the
 * receiver. Coming back from the lock screen, started under request code 100, reaches
 * onActivityResult, which shows a dialog offering a store listing.
 */
package com.example.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.service.TimeChangeReceiver;
import com.example.utils.TimeAndDateSetter;
import com.example.utils.Utils;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.selvedex.lockscreen.GiftActivtiy;
import com.selvedex.lockscreen.MainActivity;
import com.selvedex.lockscreen.MainScreenLockActivity;
import com.selvedex.lockscreen.R;

public class ScreenPreviewFragment extends Fragment {

    TextView tvTime, tvDate,tvAmPm,tvscreenlock;
    ShimmerTextView tvSliderText;
    ImageView ivGift,ivGallery,ivShare;
    private TimeChangeReceiver timeChangeReceiver;
    private boolean isTimeReceiverRegistered;
    LinearLayout lay_main,loutMainAd;
    /**
     * Always true here and sent unchanged as the is_from_fragment extra on each lock-screen
     * launch.
     */
    boolean is_from_fragment = true;
    Shimmer shimmer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        init(view);
        return view;
    }

    public void init(View view) {

        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvAmPm = (TextView) view.findViewById(R.id.tvAmPm);
        tvscreenlock = (TextView) view.findViewById(R.id.tvscreenlock);
        tvSliderText = (ShimmerTextView) view.findViewById(R.id.tvSliderText);
        ivGift = (ImageView) view.findViewById(R.id.ivGift);
        ivGallery = (ImageView) view.findViewById(R.id.ivGallery);
        ivShare = (ImageView) view.findViewById(R.id.ivShare);
        lay_main = (LinearLayout) view.findViewById(R.id.lay_main);

        // The shared fragment_slider layout also holds this ad block; this screen hides it, while
        // SliderFragment leaves it as laid out and hides lay_btn instead.
        loutMainAd = (LinearLayout) view.findViewById(R.id.loutAd);
        loutMainAd.setVisibility(View.GONE);

        // valid_background holds a drawable resource id, read here and again on the next line; 0
        // means none is stored, so background1 is used.
        if (Utils.getIntegerFromUserDefaults(getActivity(), "valid_background") != 0) {
            lay_main.setBackgroundResource(Utils.getIntegerFromUserDefaults(getActivity(), "valid_background"));
        } else {
            lay_main.setBackgroundResource(R.drawable.background1);
        }

        tvSliderText.setVisibility(View.GONE);
        tvscreenlock.setVisibility(View.VISIBLE);

        // The a.ttf typeface is loaded from assets on every init, and only the time view uses it.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "a.ttf");
        tvTime.setTypeface(typeFace);

        // TIME_TICK fires once a minute and reaches only receivers registered at runtime. The flag
        // lets onDestroyView unregister only what was registered here.
        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction("android.intent.action.TIME_TICK");

        // The receiver is built around the same three views that TimeAndDateSetter fills below.
        timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate, tvAmPm);
        getActivity().registerReceiver(timeChangeReceiver, timeTickFilter);
        isTimeReceiverRegistered = true;

        // Runs once with the same views so they are filled now; the first TIME_TICK arrives only
        // at the next minute boundary.
        new TimeAndDateSetter(getActivity(), tvTime, tvDate, tvAmPm).setTimeAndDate();


        // If init runs again while the earlier view's shimmer is animating, that one is stopped
        // and a new one starts on the new view.
        if (shimmer != null && shimmer.isAnimating()) {
            shimmer.cancel();
        }
        shimmer = new Shimmer();
        // Each sweep lasts 1000 ms and the first one begins 800 ms after start.
        shimmer.setDuration(1000);
        shimmer.setStartDelay(800);
        shimmer.start(tvSliderText);

        // Listeners go on last, after every view they use has been looked up above.
        buttonClick();
    }

    public void buttonClick() {

        tvscreenlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainScreenLockActivity.class);
                intent.putExtra("is_from_fragment", is_from_fragment);
                // The result comes back to onActivityResult, which does not check the request
                // code.
                startActivityForResult(intent, 100);

            }
        });

        ivGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GiftActivtiy.class);
                startActivity(i);
            }
        });
        // The cast requires the host activity to be a MainActivity, or a tap throws
        // ClassCastException; category 5 is passed through as is.
        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showCategoryData(5);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareBody="market://details?id=" + getActivity().getApplicationContext().getPackageName();
                shareTextUrl(shareBody);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the flag set in init gates the call.
        if (isTimeReceiverRegistered) {
            getActivity().unregisterReceiver(timeChangeReceiver);
        }

    }

    private void shareTextUrl(String shareBody) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // When the task is reset, this activity and anything above it in the task are cleared.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser shows a picker titled "Share link" on each share instead of going straight
        // to a remembered default app.
        startActivity(Intent.createChooser(share, "Share link"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning request with any result code, including a cancel, so the dialog
        // follows each return from the lock screen.
        displayApplock();
    }

    public void displayApplock() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        // Inflated with a null root because a dialog view has no parent to supply layout params.
        View promptsView = li.inflate(R.layout.lout_dialogue_selvedex, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Permit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String url = "market://details?id=com.amazing.secreateapplock";
                        intent.setData(Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // This overrides the builder's setCancelable(false), so the back key can dismiss the
        // dialog.
        alertDialog.setCancelable(true);
        alertDialog.show();

        // getButton returns the button only once show() has created the dialog's views, so this
        // must come after show().
        final Button btnPermit = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPermit.setTextColor(getResources().getColor(R.color.ColorPrimary));

    }


}
