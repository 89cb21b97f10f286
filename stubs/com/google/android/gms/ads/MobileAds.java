/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it answers on the main looper, loads any request with an ad unit id and fails one without. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** How long the stand-in takes to answer a load, as the network would. */
    public static final long LOAD_MILLIS = 1000;

    public static String getVersion() {
        return "stand-in";
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once with an empty status, not the SDK's adapter-by-adapter report.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
