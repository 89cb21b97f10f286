/*
 * Robolectric tests for the game screen's ad helpers. They cover BannerAd in the bottom container
 * that AppActivity adds, InterstitialAd and GameADzoneNative, plus the analytics bridge. Ad loads
 * answer on the main looper only after AD_LOAD_MILLIS of simulated time, so each test idles that
 * long before it expects an ad. Static ad state is reset before every test by ScreenTestSupport.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.GoCrazyGames.twinsbabydaycare.R;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GameScreenAdsTest extends ScreenTestSupport {

    /**
     * setup runs create, start and resume. idle(0) then runs only the tasks due now, so any ad
     * load started in onCreate is still pending.
     */
    private static AppActivity startGame() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(0);
        return game;
    }

    /** The banner's container is the last view that AppActivity puts on its content root. */
    private static FrameLayout bannerContainer(AppActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        // addContentView appends to the content root, so the container added in onCreate is its
        // last child.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void gameScreenHandsBannerContainerAndLifecycleToBannerAdAndLogsEvents() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity game = controller.get();
        assertSame(game, AppActivity.activity);
        // Lets the banner load started in onCreate answer, so showBannerAd has a loaded AdView to
        // place.
        idle(AD_LOAD_MILLIS);
        BannerAd.showBannerAd();
        assertTrue(bannerContainer(game).getChildAt(0) instanceof AdView);

        // The pause, resume and destroy calls reach the AdView, which logs "pause <id>", "resume
        // <id>" and "destroy <id>" under the "Ads" tag.
        controller.pause().resume().pause().stop().destroy();
        idle(0);
        List<String> adLogs = logs("Ads");
        assertTrue(adLogs.stream().anyMatch(msg -> msg.startsWith("pause ")));
        assertTrue(adLogs.stream().anyMatch(msg -> msg.startsWith("resume ")));
        assertTrue(adLogs.stream().anyMatch(msg -> msg.startsWith("destroy ")));

        // Still works after destroy, because mFirebaseAnalytics is static and was set in onCreate.
        AppActivity.firebaseEventForUninstall("level_done");
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(msg -> msg.startsWith("logEvent level_done ")));
    }

    @Test
    public void bannerShowsOnlyOnceLoadedHideReloadsAndHeightIsInDp() {
        AppActivity game = startGame();
        FrameLayout container = bannerContainer(game);
        BannerAd.showBannerAd();
        idle(0);
        // A show before the load answers adds nothing to the container.
        assertEquals("nothing to show before the load", 0, container.getChildCount());

        idle(AD_LOAD_MILLIS);
        BannerAd.showBannerAd();
        idle(0);
        View banner = container.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Expects the dp figure of the banner size, not the AdView's pixel minimum height, which
        // is that height times the display density.
        assertEquals(50, BannerAd.getBannerHeight());

        BannerAd.hideBannerAd();
        idle(0);
        // Hiding removes the banner and starts a new load. A show right after it finds nothing
        // until another AD_LOAD_MILLIS has passed.
        assertEquals(0, container.getChildCount());
        BannerAd.showBannerAd();
        assertEquals("the reloaded banner is not loaded yet", 0, container.getChildCount());
        idle(AD_LOAD_MILLIS);
        BannerAd.showBannerAd();
        assertNotNull(container.getChildAt(0));
        // The reload builds a new AdView instead of reattaching the old one.
        assertNotSame("a new banner after the reload", banner, container.getChildAt(0));
    }

    @Test
    public void interstitialLoadsShowsOnceAndReportsAFailedLoadOrShow() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppActivity game = startGame();
        // An empty ad unit id fails the load, and getAdstring reports the failure message.
        InterstitialAd.loadInterstitialAd("", game);
        idle(AD_LOAD_MILLIS);
        assertNull(InterstitialAd.mInterstitialAd);
        assertEquals("onAdFailedToLoad: Invalid ad unit id", InterstitialAd.getAdstring());

        InterstitialAd.loadInterstitialAd("ca-app-pub-test/1", game);
        idle(AD_LOAD_MILLIS);
        assertEquals("onAdLoaded", InterstitialAd.getAdstring());

        // Cleared so the assertions below see the show set it again.
        InterstitialAd.fulladshown = false;
        InterstitialAd.showInterstitialAd(game);
        idle(0);
        List<String> shown = logs("Tobin_Interstital");
        // The last three tagged log lines must appear in this order: shown, impression, dismissed.
        assertEquals(List.of("Ad showed fullscreen content.", "Ad recorded an impression.",
                "Ad dismissed fullscreen content."), shown.subList(shown.size() - 3, shown.size()));
        assertTrue(InterstitialAd.fulladshown);

        // Showing the same interstitial a second time fails, yet fulladshown is still set.
        InterstitialAd.fulladshown = false;
        InterstitialAd.showInterstitialAd(game);
        idle(0);
        assertTrue(InterstitialAd.getAdstring().startsWith("Ad failed to show fullscreen content: "));
        assertTrue(InterstitialAd.fulladshown);
    }

    @Test
    public void nativeAdShowsAndHidesOnlyAfterALoadAndAReloadReplacesTheShownOne() {
        AppActivity game = startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        int views = content.getChildCount();
        // With nothing loaded, show and hide leave the content root's child count unchanged.
        GameADzoneNative.showNativeAds();
        GameADzoneNative.hideNativeAds();
        idle(0);
        assertEquals("nothing to show before the load", views, content.getChildCount());

        GameADzoneNative.loadNativeAds("ca-app-pub-test/2");
        idle(AD_LOAD_MILLIS);
        GameADzoneNative.showNativeAds();
        idle(0);
        // The shown layout is appended right after the views that were already there, at index
        // views.
        assertSame(GameADzoneNative.adLayout, content.getChildAt(views));
        // The headline is "Native ad " followed by the unit id, which the template puts into
        // my_template.
        assertEquals("Native ad ca-app-pub-test/2",
                ((TextView) GameADzoneNative.adLayout.findViewById(R.id.my_template)).getText().toString());

        // A reload while an ad is shown must not strand the old layout: after hide, the child
        // count is back to views.
        GameADzoneNative.loadNativeAds("ca-app-pub-test/3");
        idle(AD_LOAD_MILLIS);
        GameADzoneNative.hideNativeAds();
        idle(0);
        assertEquals("a reload while shown leaves no stale ad", views, content.getChildCount());
    }
}
