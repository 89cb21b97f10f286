/*
 * Runs the launch screen: it shows a loading GIF, loads an adaptive banner, preloads a native ad
 * for the country selection screen and, on launches after the first, an interstitial, then reveals
 * a play button that opens CountrySelectionActivity. The play button appears at the earliest of
 * three events: the banner loading on the first launch, the interstitial loading on later
 * launches, or a 10-second timeout. Before any of this, onCreate forwards to whichever of
 * AppActivity, CountrySelectionActivity or AgeSelectionActivity still holds a live static activity
 * reference. The activity publishes itself, its context, its views and its preferences in static
 * fields, which InterstitialAd's callbacks read.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.GoCrazyGames.twinsbabydaycare.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class SplashScreenActivity extends Activity {

    private static final String TAG = "TobinSplash";
    /**
     * Timeout in milliseconds, 10 seconds, before the play button is revealed when no ad has
     * revealed it.
     */
    private static final int SPLASH_SCREEN_TIME_OUT = 10000;
    public static final String GameAdZone_ID = "YOUR_GAMEADZONE_ID";
    public static final String rewardInterID = "ca-app-pub-3940256099942544/5354046379";
    public static final String GameAdZoneNative_ID = "ca-app-pub-3940256099942544/2247696110";
    private static Boolean GameADzoneOneTimeCall = false;
    private static final String Interstitial_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String NativeLanguage_ID = "YOUR_NATIVE_AD_UNIT_ID";
    public static final String Colapsiblebannerid = "YOUR_COLLAPSIBLE_BANNER_AD_UNIT_ID";
    private static final String PREF_NAME = "MySharedPref";
    private static final String LAST_ACTIVITY_KEY = "last_activity";
    /**
     * Static, so the interstitial's reveal can read it; onCreate clears it for each new splash.
     */
    public static boolean isplaybuttontap = false;
    /**
     * These statics are reassigned on every onCreate, so they always refer to the most recent
     * splash instance.
     */
    public static Context contextsplash;
    public static ImageView loadinggif, playbutton;
    /**
     * Comes from getPreferences, so the store is private to this activity; it must be assigned
     * before isItFirestTime reads it.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor sharedEditor;
    private AdView adView;
    public static Activity activity, activity_splash;
    /**
     * Set true by isItFirestTime on the first launch; nothing here sets it back.
     */
    public static boolean getSeconTime = false;

    /**
     * Ensures the banner loads only once, since the global layout listener fires on every layout
     * pass and is never removed.
     */
    private boolean initialLayoutComplete = false;
    private FrameLayout bannerContainerView;
    private ConsentInformation consentInformation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        hideVirtualButton();
        contextsplash = this;
        // The static context and activity are assigned before startcontinueActivity, which uses
        // them to start and finish activities.
        activity = this;
        activity_splash = this;
        isplaybuttontap = false;
        // If this forwards to another screen, finish() does not stop onCreate, so the rest of this
        // setup still runs on the finishing activity.
        startcontinueActivity();
        // Must come before isItFirestTime at the call below, which reads and writes these
        // preferences.
        sharedPreferences = getPreferences(MODE_PRIVATE);
        sharedEditor = sharedPreferences.edit();
        loadinggif = findViewById(R.id.imageViewGif);
        playbutton = findViewById(R.id.playbutton);
        Glide.with(this)
                .asGif()
                .load(R.drawable.loading_gif)
                .into(loadinggif);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The ad loads below are issued without waiting for this initialization to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        isitfirsttime = isItFirestTime();
        Log.d(TAG, "Splash bool is " + isitfirsttime);
        // On the first launch no interstitial is loaded and the banner's onAdLoaded reveals the
        // play button; on later launches the interstitial load reveals it.
        if (!isitfirsttime) {
            InterstitialAd.loadInterstitialAd(Interstitial_ID, activity_splash);
        }
        Log.d(TAG, "Splash bool 1 ");
        bannerContainerView = findViewById(R.id.adViewContainer);

        // The banner view is created in code; its unit ID and size are set later in loadBanner,
        // because the size depends on the container's measured width.
        adView = new AdView(this);
        bannerContainerView.addView(adView);


        ViewTreeObserver viewTreeObserver = bannerContainerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!initialLayoutComplete) {
                            Log.d(TAG, "Splash bool 2");
                            initialLayoutComplete = true;
                            // Now that the ad container is measured, load the banner ad.
                            loadBanner();
                        }
                    }
                });

        // Preloads the native ad for the next screen so it can be ready when that screen opens.
        CountrySelectionActivity.countrySelectionnativeadload(contextsplash, NativeLanguage_ID);

        // Show the play button after the timeout if no ad has revealed it yet
        Handler handler = new Handler();
        // The Handler is created on the main thread in onCreate, so this runnable runs there after
        // the timeout and reveals the button only if it is still hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playbutton.getVisibility() == View.GONE) {
                    loadinggif.setVisibility(View.GONE);
                    playbutton.setVisibility(View.VISIBLE);
                    Animation scaleAnimation = AnimationUtils.loadAnimation(contextsplash, R.anim.scale_animation2);
                    playbutton.startAnimation(scaleAnimation);
                }
            }
        }, SPLASH_SCREEN_TIME_OUT);

        playbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag makes only the first tap navigate; it also stops a late interstitial
                // load from bringing the hidden button back.
                if (!isplaybuttontap) {
                    isplaybuttontap = true;
                    playbutton.setVisibility(View.GONE);
                    startNextActivity(contextsplash);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Destroying the banner releases the ad view's resources along with the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Stores the first-launch result from onCreate so the banner listener can decide whether to
     * reveal the play button.
     */
    private static boolean isitfirsttime = false;

    /**
     * Unit ID and size must be set before loadAd; a failed load only logs, which leaves the
     * timeout as the fallback that reveals the play button.
     */
    private void loadBanner() {
        Log.d(TAG, "Splash loadBanner");
        adView.setAdUnitId(BANNER_ID);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Splash Banner Loaded");
                // On the first launch the banner reveals the button without checking its
                // visibility or the tap flag.
                if (isitfirsttime) {
                    loadinggif.setVisibility(View.GONE);
                    playbutton.setVisibility(View.VISIBLE);
                    Animation scaleAnimation = AnimationUtils.loadAnimation(contextsplash, R.anim.scale_animation2);
                    playbutton.startAnimation(scaleAnimation);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "Splash Banner Failed");
            }
        });
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width to dp for an adaptive anchored banner; for example, a 1080 px
     * container at density 2.75 gives 1080 / 2.75 = 392.7, cast to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = bannerContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
   }

    /**
     * Back presses are ignored, so the splash screen can be left only through the play button or
     * forwarding.
     */
    @Override
    public void onBackPressed() {
        // Do nothing.
    }


    /**
     * Finishes activity_splash and, if it is an Activity, the given context; when called from the
     * click listener, both refer to this activity.
     */
    public static void startNextActivity(final Context context) {
        Intent intentsplash = new Intent(context, CountrySelectionActivity.class);
        context.startActivity(intentsplash); // Start the country selection screen
        activity_splash.finish(); // Close the splash activity
        if (context instanceof Activity) {
            ((Activity) context).finish(); // Close the splash activity
        }

    }

    /**
     * The three checks are independent rather than else-if, so each screen whose static activity
     * reference is non-null is started in turn, and nothing is started when all three are null.
     */
    public static void startcontinueActivity() {
        if (AppActivity.activity != null) {
            Intent intent = new Intent(contextsplash, AppActivity.class);
            contextsplash.startActivity(intent);
            activity_splash.finish();
            if (contextsplash instanceof Activity) {
                ((Activity) contextsplash).finish(); // Close the splash activity
            }
        }
        if (CountrySelectionActivity.activitylanguage != null) {
            Intent intent = new Intent(contextsplash, CountrySelectionActivity.class);
            contextsplash.startActivity(intent);
            activity_splash.finish();
            if (contextsplash instanceof Activity) {
                ((Activity) contextsplash).finish(); // Close the splash activity
            }
        }

        if (AgeSelectionActivity.activityage != null) {
            Intent intent = new Intent(contextsplash, AgeSelectionActivity.class);
            contextsplash.startActivity(intent);
            activity_splash.finish();
            if (contextsplash instanceof Activity) {
                ((Activity) contextsplash).finish(); // Close the splash activity
            }
        }

    }

    /**
     * Reads a flag that defaults to true; the first call stores false and returns true, and
     * because the preference persists, every later launch returns false.
     */
    private static boolean isItFirestTime() {
        if (sharedPreferences.getBoolean("firstTimesplashbytobin", true)) {
            sharedEditor.putBoolean("firstTimesplashbytobin", false);
            sharedEditor.commit();
            sharedEditor.apply();
            getSeconTime = true;
            System.out.println("Tobin1isItFirestTime");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Combines the immersive system UI flags, each read by reflection, and applies them to the
     * decor view through setSystemUiVisibility; only a NullPointerException is caught and logged.
     */
    protected void hideVirtualButton() {
        try {
            int mUiOptions = (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION")
                    | (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN")
                    | (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION")
                    | (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN")
                    | (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY")
                    | (int) Cocos2dxReflectionHelper.getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            Cocos2dxReflectionHelper.invokeInstanceMethod(this.getWindow().getDecorView(),
                    "setSystemUiVisibility",
                    new Class[]{Integer.TYPE},
                    new Object[]{mUiOptions});
        } catch (NullPointerException e) {
            Log.e("Tobin", "hideVirtualButton", e);
        }
    }

}
