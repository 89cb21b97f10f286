/*
 * Keeps one interstitial ad in static state: the ad is loaded through the Google Mobile Ads SDK on
 * a given activity's UI thread and shown on request. A successful load stores the ad and can
 * reveal the splash screen's play button, using the views that SplashScreenActivity publishes in
 * static fields. Showing the ad attaches a full-screen callback that passes each event to a
 * matching native method and records status text in adstring, which getAdstring returns.
 * showInterstitialAd does nothing until a load has succeeded, so a load must come first.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.GoCrazyGames.twinsbabydaycare.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Every member is static, so callers use the class as a holder of shared ad state without creating
 * an instance.
 */
public class InterstitialAd extends Activity {
    private static final String TAG = "Tobin_Interstital";
    private static String adid;
    private static int currentinterAdIndex = 0;


    /**
     * Holds the latest status text, overwritten by each load or show callback; it stays null until
     * the first callback runs.
     */
    public static String adstring;
    private static int second;
    /**
     * Holds the loaded ad; it is null before a load succeeds and after a failed load, and
     * showInterstitialAd checks it before showing.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Set true when a load succeeds or the ad shows, and false when a load fails.
     */
    public static boolean adidworkinginter = false;

    private static String type;
    /**
     * Set true when the ad is dismissed or fails to show, so it marks that a show attempt has
     * ended; nothing here resets it.
     */
    public static boolean fulladshown = false;


    // implement this method in the c++ activity class
    private static native void onAdDismissedFullScreenContentInterstitialAdActivityNative();

    private static native void onAdFailedToShowFullScreenContentInterstitialAdActivityNative();

    private static native void onAdShowedFullScreenContentInterstitialAdClassNative();

    private static native void onAdImpressionInterstitialAdActivityNative();

    private static native void onAdClickedInterstitialAdActivityNative();

    /**
     * Runs SDK initialization on the UI thread of SplashScreenActivity.activity_splash, which must
     * already be set by that activity's onCreate; the completion listener only logs.
     */
    public static void InterstitialinitializeAds() {
        Log.d(TAG, "In initializeAds");
        Activity activity = SplashScreenActivity.activity_splash;
        activity.runOnUiThread(() -> {
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.d(TAG, "MobileAds initialized");
                }
            });
        });
    }

    /**
     * The returned flag reads mInterstitialAd when this method returns, and InterstitialAd.load
     * delivers its result later through the callback, so the flag reflects an ad from an earlier
     * load, not this request.
     */
    public static boolean loadInterstitialAd(String adid, Activity activity) {
        activity.runOnUiThread(() -> {
            Log.d(TAG, "Loading Interstitial Ad");
            AdRequest adRequest = new AdRequest.Builder().build();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adid, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // The stored ad is the one that showInterstitialAd later shows.
                    mInterstitialAd = interstitialAd;
                    Log.i(TAG, "onAdLoaded");
                    adstring ="onAdLoaded";
                    adidworkinginter =true;
                    // Reveals the play button only if it is still hidden and has not been tapped,
                    // so the reveal animation does not restart after the timeout or banner has
                    // already shown the button, and the button does not come back after a tap has
                    // hidden it.
                    if (SplashScreenActivity.playbutton.getVisibility() == View.GONE && !SplashScreenActivity.isplaybuttontap) {
                        SplashScreenActivity.loadinggif.setVisibility(View.GONE);
                        SplashScreenActivity.playbutton.setVisibility(View.VISIBLE);
                        Animation scaleAnimation = AnimationUtils.loadAnimation(SplashScreenActivity.contextsplash, R.anim.scale_animation2);
                        SplashScreenActivity.playbutton.startAnimation(scaleAnimation);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the ad makes showInterstitialAd do nothing until a later load
                    // succeeds.
                    mInterstitialAd = null;
                    adstring = "onAdFailedToLoad: " + loadAdError.getMessage();
                    Log.d(TAG, "Failed to load interstitial ad: " + loadAdError.toString());
                    adidworkinginter = false;
                }
            });
            Log.i(TAG, adid);
        });
        return mInterstitialAd != null;
    }

    public static void showInterstitialAd(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mInterstitialAd != null) {
                // The callback is attached on each show, just before show(), so every event of
                // this display reaches the native side.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d(TAG, "Ad was clicked.");
                        adstring = "Ad was clicked.";
                        onAdClickedInterstitialAdActivityNative();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        adstring = "Ad dismissed fullscreen content.";
                        onAdDismissedFullScreenContentInterstitialAdActivityNative();
                        // Set after the native dismiss call, so native code that runs inside that
                        // call still sees the earlier value.
                        fulladshown = true;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content: " + adError.getMessage());
                        adstring = "Ad failed to show fullscreen content: " + adError.getMessage();
                        onAdFailedToShowFullScreenContentInterstitialAdActivityNative();
                        // Failure to show also sets the flag, so it marks that the attempt has
                        // ended, not that the ad was seen.
                        fulladshown = true;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                        adstring = "Ad recorded an impression.";
                        onAdImpressionInterstitialAdActivityNative();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.");
                        adstring = "Ad showed fullscreen content.";
                        onAdShowedFullScreenContentInterstitialAdClassNative();
                        // Showing also marks the ad unit as working, so the flag is set even when
                        // no load has run in this session.
                        adidworkinginter = true;
                    }
                });
                mInterstitialAd.show(activity);
            }
        });
    }

    /**
     * Returns the latest status text, or null if no load or show callback has run yet.
     */
    public static String getAdstring() {
        return adstring;
    }

}
