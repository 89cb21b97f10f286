package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Static singleton banner bound to the current Cocos2dxActivity; all view work is posted to the UI
 * thread.
 */
public class BannerAd {

    private static final String TAG = "Juniper_BannerAd";

    private static AdView adView;
    private static FrameLayout adContainerView;
    private static boolean isBannerAdLoaded;

    /**
     * Set false on load failure but never read here.
     */
    private static boolean adIdWorking;


    /**
     * The container must be stored before any show or hide, since both dereference it without a
     * null check.
     */
    public static void initializeBannerAd(Context context, FrameLayout container) {
        // Store the container view
        adContainerView = container;

        // Initialize the banner ad request
        loadBannerAd();
    }


    /**
     * Each call destroys the previous AdView and builds a new one, so only one banner exists at a
     * time.
     */
    public static void loadBannerAd() {

        // Assumes the Cocos2d-x context is an AppActivity; another activity type throws
        // ClassCastException.
        AppActivity context = (AppActivity) Cocos2dxActivity.getContext();
        context.runOnUiThread(() -> {
            // Destroy existing ad if it exists
            if (adView != null) {
                adView.destroy();
                adView = null;
            }

            // Create a new AdView
            adView = new AdView(context);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setAdSize(AdSize.SMART_BANNER);

            // Add listener to handle ad events
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Handle ad click event
                    Log.d(TAG, "onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    // Handle ad close event
                    Log.d(TAG, "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Handle ad load failure
                    Log.d(TAG, "onAdFailedToLoad: " + adError.getMessage());
                    adIdWorking = false;
                }

                @Override
                public void onAdImpression() {
                    // Handle ad impression event
                    Log.d(TAG, "onAdImpression");
                }

                @Override
                public void onAdLoaded() {
                    // Handle ad loaded event
                    Log.d(TAG, "onAdLoaded");
                    // showBannerAd only acts after this flag is true.
                    isBannerAdLoaded = true; // Ensure the ad is marked as loaded
                }

                @Override
                public void onAdOpened() {
                    // Handle ad opened event
                    Log.d(TAG, "onAdOpened");
                }
            });

            // Create an ad request
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load the ad
            adView.loadAd(adRequest);
        });
    }

    public static void showBannerAd() {
        Log.d(TAG, "showBannerAd");

        if (isBannerAdLoaded) {
            AppActivity context = (AppActivity) Cocos2dxActivity.getContext();

            context.runOnUiThread(() -> {
                // An AdView can have only one parent, so it is detached before being added to the
                // container.
                if (adView.getParent() != null) {
                    // Remove the ad view from its current parent
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                adContainerView.removeAllViews();
                adContainerView.addView(adView);
                if (adView != null)

                    adView.setVisibility(View.VISIBLE);
                Log.d(TAG, "Banner ad shown.");
            });
        }

    }

    public static void hideBannerAd() {
        Log.d(TAG, "hideBannerAd");

        if (adView != null) {
            // Cleared before reloading so showBannerAd waits until the new ad's onAdLoaded.
            isBannerAdLoaded = false;
            AppActivity context = (AppActivity) Cocos2dxActivity.getContext();
            context.runOnUiThread(() -> {
                // Remove the ad view from the container
                adContainerView.removeAllViews();
                Log.d(TAG, "hideBannerAd");
                // Hide the ad view
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
                // Load a new ad request to reload the banner
                loadBannerAd();
            });
        }
    }

    /**
     * Returns dp using the system display density, e.g. 150 px at density 3.0 gives 50 dp; 0 if no
     * view exists or before layout.
     */
    public static int getBannerHeight() {
        if (adView != null) {
            // Get the height of the banner ad in pixels
            int heightInPixels = adView.getHeight();
            // Convert height to density-independent pixels (dp)
            float density = Resources.getSystem().getDisplayMetrics().density;
            int heightInDp = Math.round(heightInPixels / density);
            return heightInDp;
        }
        return 0;
    }

    public static void onResumeAd() {
        if (adView != null) {
            adView.resume();
        }
    }

    public static void onPauseAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    public static void onDestroyAd() {
        if (adView != null) {
            AppActivity context = (AppActivity) Cocos2dxActivity.getContext();
            context.runOnUiThread(adView::destroy);
        }
    }

    /**
     * Converts container width from px to dp for the adaptive size, e.g. 1080 px at density 3.0
     * gives 360 dp.
     */
    private static AdSize getAdSize(Context context) {
        if (adContainerView != null && adContainerView.getWidth() > 0) {
            // Use the container width as the ad width
            int adWidth = adContainerView.getWidth();

            float density = context.getResources().getDisplayMetrics().density;
            adWidth = Math.round(adWidth / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        }

        // Default to BANNER if adWidth cannot be determined yet
        return AdSize.BANNER;
    }
}
