/*
 * Reports each ad load outcome to the user as a short toast on the context given at construction.
 * The failure toast includes the error code exactly as it was passed in.
 */
package com.example.gcm;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * An ad listener that says in a short toast what happened to the ad.
 */
public class ToastAdListener extends AdListener {
    Context context;

    public ToastAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(context, "Ad loaded", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(context, "Ad failed to load (error " + errorCode + ")", Toast.LENGTH_SHORT).show();
    }
}
