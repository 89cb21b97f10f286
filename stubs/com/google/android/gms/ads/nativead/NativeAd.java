/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: it answers on the main looper, loads any request with an ad unit id and fails one without. */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;

    /**
     * The SDK's NativeAd has no public constructor.
     */
    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
