/*
 * Base for the screen tests. idle moves Robolectric's paused main looper forward in simulated
 * time, next checks which screen was started and builds it, logs reads ShadowLog messages by tag,
 * and row fetches a bound list row. Tests wait AD_LOAD_MILLIS to let one round of ad loads answer.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Runs each test on a fresh app: the app's static state outlives a test, so it is reset here. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestSupport {
    /**
     * The delay the ad SDK waits on the main looper before a load answers.
     */
    static final long AD_LOAD_MILLIS = MobileAds.LOAD_MILLIS;

    @Before
    public void resetAppState() throws Exception {
        AppActivity.activity = null;
        CountrySelectionActivity.activitylanguage = null;
        AgeSelectionActivity.activityage = null;
        InterstitialAd.mInterstitialAd = null;
        InterstitialAd.adstring = null;
        GameADzoneNative.isNativeLoad = false;
        GameADzoneNative.adLayout = null;
        // The private statics below are set through reflection.
        setStatic(CountrySelectionActivity.class, "nativeAd", null);
        setStatic(AgeSelectionActivity.class, "istaped", false);
        setStatic(BannerAd.class, "adView", null);
        setStatic(BannerAd.class, "isBannerAdLoaded", false);
    }

    /**
     * The null receiver works because each field is static; setAccessible lets private fields be
     * written.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idle(long millis) {
        // Runs every task due within millis of simulated time; idle(0) runs only the tasks due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Asserts which screen {@code from} opened last, and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the recorded intent, so a later call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so the new screen receives whatever the caller put in it.
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        idle(0);
        return screen;
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static View row(Activity screen, int recyclerViewId, int position) {
        RecyclerView list = screen.findViewById(recyclerViewId);
        // The row must already be bound; an unbound position gives no view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
