/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it answers on the main looper, loads any request with an ad unit id and fails one without. */
package com.google.android.gms.ads;

import android.content.Context;

/** Only the height, in dp, matters to the stand-in's AdView. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    /**
     * Fixed at 50 dp here; in the SDK it varies with screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(Math.max(50, Math.min(90, width / 8)));
    }
}
