package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. The engine draws the game; this class keeps the static handles that the ad
 * helpers use and puts the banner's container at the bottom of the screen.
 */
public class AppActivity extends Cocos2dxActivity {
    public static Activity activity;
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FrameLayout bannerContainer = new FrameLayout(this);
        // Added after the engine's own view, so it is the content root's last child and draws over
        // the game, bottom-aligned and only as tall as the banner.
        addContentView(bannerContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        BannerAd.initializeBannerAd(this, bannerContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAd.onResumeAd();
    }

    @Override
    protected void onPause() {
        BannerAd.onPauseAd();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        BannerAd.onDestroyAd();
        super.onDestroy();
    }

    /**
     * Called by the game's C++ side to log an analytics event by name.
     */
    public static void firebaseEventForUninstall(String name) {
        // Works only after an AppActivity has run onCreate, which sets mFirebaseAnalytics; the
        // event is logged with no parameters.
        mFirebaseAnalytics.logEvent(name, null);
    }
}
