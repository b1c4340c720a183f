package com.example.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.service.TimeChangeReceiver;
import com.example.utils.TimeAndDateSetter;
import com.google.android.gms.ads.InterstitialAd;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.selvedex.lockscreen.R;

public class SliderFragment extends Fragment {

    TextView tvTime, tvDate,tvAmPm ,tvDesc,tvAppname;
    ShimmerTextView tvSliderText;
    ImageView ivGift,ivGallery,ivShare;
    private TimeChangeReceiver timeChangeReceiver;
    private boolean isTimeReceiverRegistered;
    LinearLayout lay_main,loutMainAd,lay_btn;
    private InterstitialAd interstitialAds;
    Shimmer shimmer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        init(view);

        return view;
    }

    public void init(View view){

        tvTime = (TextView)view.findViewById(R.id.tvTime);
        tvDate = (TextView)view.findViewById(R.id.tvDate);
        tvAmPm = (TextView)view.findViewById(R.id.tvAmPm);
        tvSliderText = (ShimmerTextView) view.findViewById(R.id.tvSliderText);
        ivGift = (ImageView)view.findViewById(R.id.ivGift);
        ivGallery = (ImageView)view.findViewById(R.id.ivGallery);
        ivShare = (ImageView)view.findViewById(R.id.ivShare);
        lay_main = (LinearLayout)view.findViewById(R.id.lay_main);
        lay_btn = (LinearLayout) view.findViewById(R.id.lay_btn);
        lay_btn.setVisibility(View.GONE);

        // The ad block is looked up once and used both as the click target and as the parent
        // searched for tvDesc and tvAppname.
        View adlout = view.findViewById(R.id.loutAd);
        loutMainAd = (LinearLayout) adlout;
        tvDesc = (TextView) adlout.findViewById(R.id.tvDesc);
        tvAppname = (TextView) adlout.findViewById(R.id.tvAppname);

        // spirit.ttf is used only for the two ad texts; the time gets a.ttf below.
        Typeface spiritTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "spirit.ttf");
        tvDesc.setTypeface(spiritTypeFace);
        tvAppname.setTypeface(spiritTypeFace);

        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "a.ttf");
        tvTime.setTypeface(typeFace);


        // Same per-minute clock setup as in ScreenPreviewFragment; the flag set below gates the
        // unregister in onDestroyView.
        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction("android.intent.action.TIME_TICK");

        timeChangeReceiver =  new TimeChangeReceiver(tvTime, tvDate, tvAmPm);
        getActivity().registerReceiver(timeChangeReceiver, timeTickFilter);
        isTimeReceiverRegistered = true;

        // Fills the three views now instead of waiting for the first tick at the next minute
        // boundary.
        new TimeAndDateSetter(getActivity(), tvTime, tvDate, tvAmPm).setTimeAndDate();


        // A shimmer still running on an earlier view is stopped, and a new one starts on this view.
        if (shimmer != null && shimmer.isAnimating()) {
            shimmer.cancel();
        }
        // Uses the Shimmer defaults, unlike ScreenPreviewFragment, which sets a 1000 ms duration
        // and an 800 ms delay.
        shimmer = new Shimmer();
        shimmer.start(tvSliderText);

        adlout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "market://details?id=com.selvedex.weather";
                intent.setData(Uri.parse(url));
                // NEW_TASK opens the listing in a task separate from this activity's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which the flag check avoids.
        if (isTimeReceiverRegistered)
        getActivity().unregisterReceiver(timeChangeReceiver);
    }
}
