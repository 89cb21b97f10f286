/*
 * Robolectric tests for the splash screen. They cover the GIF decoded by Glide, the banner that
 * loads only after layout, and the play button, which a loaded banner reveals on a first run, an
 * interstitial on a later run, or a timeout. They also check the first-run preference, the single
 * navigation to the language screen, and that a new splash goes straight to a language screen that
 * is still live.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.GoCrazyGames.twinsbabydaycare.R;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashScreenActivityTest extends ScreenTestSupport {

    private static SplashScreenActivity startSplash() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /** Created and resumed but never laid out, so its banner does not load. */
    private static SplashScreenActivity startSplashWithoutLayout() {
        // Not made visible, so the views are never laid out and the banner's load does not start.
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class);
        return controller.create().start().resume().get();
    }

    @Test
    public void splashShowsGifLoadsBannerOnceLaidOutAndSwallowsBack() throws Exception {
        SplashScreenActivity splash = startSplash();
        ImageView gif = splash.findViewById(R.id.imageViewGif);
        // Glide decodes on its own threads, so this waits real time, up to 250 rounds of 20 ms,
        // until a drawable arrives.
        for (int i = 0; i < 250 && gif.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(gif.getDrawable() instanceof GifDrawable);

        FrameLayout container = splash.findViewById(R.id.adViewContainer);
        AdView banner = (AdView) container.getChildAt(0);
        idle(AD_LOAD_MILLIS);
        // A loaded banner takes on its minimum height, so a nonzero height shows that the load
        // answered.
        assertTrue("banner loaded", banner.getHeight() > 0);

        splash.onBackPressed();
        // Back is consumed without finishing the splash.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void firstRunBannerRevealsPlayWhoseFirstTapOpensLanguageScreen() {
        SplashScreenActivity splash = startSplash();
        View play = splash.findViewById(R.id.playbutton);
        // Play stays hidden until an ad or the timeout reveals it.
        assertEquals(View.GONE, play.getVisibility());
        idle(AD_LOAD_MILLIS);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertNull("no interstitial on the first run", InterstitialAd.mInterstitialAd);

        play.performClick();
        next(splash, CountrySelectionActivity.class);
        assertTrue(splash.isFinishing());
        play.performClick();
        // After the first tap has opened the next screen, another tap starts nothing.
        assertNull("a second tap does nothing", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstRunFlagIsTrueOnceThenTheInterstitialRevealsPlayOnALaterSplashThatTakesATap() {
        SplashScreenActivity first = startSplashWithoutLayout();
        // Reads false (the default is true) once the first splash has run, so the first-run flag
        // is true only once.
        assertFalse(first.getPreferences(Context.MODE_PRIVATE).getBoolean("firstTimesplashbytobin", true));
        View play = first.findViewById(R.id.playbutton);
        idle(AD_LOAD_MILLIS);
        assertEquals("no ad reveals it on a first run without a banner", View.GONE, play.getVisibility());
        // The extra 9000 ms carry the clock past the splash's timeout.
        idle(9000);
        assertEquals("the timeout reveals it", View.VISIBLE, play.getVisibility());
        play.performClick();

        SplashScreenActivity later = startSplashWithoutLayout();
        play = later.findViewById(R.id.playbutton);
        idle(AD_LOAD_MILLIS);
        // On a later run the splash loads an interstitial, and that load reveals play.
        assertNotNull(InterstitialAd.mInterstitialAd);
        assertEquals("the interstitial reveals it", View.VISIBLE, play.getVisibility());
        play.performClick();
        next(later, CountrySelectionActivity.class);
    }

    @Test
    public void newSplashOpensTheLiveLanguageScreen() {
        // Registering a live language screen makes the new splash open it without a tap and finish
        // itself.
        CountrySelectionActivity.activitylanguage = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        SplashScreenActivity splash = startSplash();
        next(splash, CountrySelectionActivity.class);
        assertTrue(splash.isFinishing());
    }
}
