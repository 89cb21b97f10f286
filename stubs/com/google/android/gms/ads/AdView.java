/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it answers on the main looper, loads any request with an ad unit id and fails one without. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/** A loaded banner is a grey bar of its AdSize's height. */
public class AdView extends FrameLayout {
    private static final String TAG = "Ads";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.postDelayed(() -> {
            // A missing ad unit id reaches onAdFailedToLoad here; the SDK's AdView throws
            // IllegalStateException instead.
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError("Invalid ad unit id"));
                return;
            }
            setMinimumHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
            setBackgroundColor(Color.GRAY);
            adListener.onAdLoaded();
        }, MobileAds.LOAD_MILLIS);
    }

    public void pause() {
        Log.d(TAG, "pause " + adUnitId);
    }

    public void resume() {
        Log.d(TAG, "resume " + adUnitId);
    }

    /** A destroyed AdView answers no pending load. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        Log.d(TAG, "destroy " + adUnitId);
    }
}
