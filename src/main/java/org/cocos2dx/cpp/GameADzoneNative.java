/*
 * Loads a Google native ad into a template layout and adds or removes that layout on top of
 * AppActivity's content view. loadNativeAds requests one ad. When it arrives, any earlier layout
 * is taken off the screen, a fresh one is inflated, its TemplateView is filled with the ad on a
 * white background, the previously held ad is destroyed and isNativeLoad is set. showNativeAds and
 * hideNativeAds run on the UI thread and act only once isNativeLoad is set. The three static
 * fields are the state these methods share.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.GoCrazyGames.twinsbabydaycare.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class GameADzoneNative {

   /**
    * Set after the first successful load and not cleared in this class, so show and hide keep
    * acting on whatever layout is current.
    */
   public static boolean isNativeLoad;
   /**
    * The inflated ad layout that show and hide add and remove; each successful load replaces it.
    */
   public static View adLayout;
   /**
    * Kept so the previous ad can be destroyed when a newer one arrives.
    */
   private static NativeAd loadedNativeAd;

    public static void loadNativeAds(String id) {

        // The loaded callback runs later, when the ad arrives, not during this call.
        AdLoader adLoader = new AdLoader.Builder(AppActivity.activity, id)
          .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @SuppressLint({"InflateParams", "SetTextI18n"})
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    int whiteColor = ContextCompat.getColor(AppActivity.activity, R.color.gnt_white);
                    ColorDrawable colorDrawable = new ColorDrawable(whiteColor);
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                    LayoutInflater inflater = LayoutInflater.from(AppActivity.activity);
                    if(adLayout !=null) {
                        // The old layout may still be shown; once replaced, hide could not reach it.
                        ((ViewGroup) AppActivity.activity.findViewById(android.R.id.content)).removeView(adLayout);
                        adLayout = null;
                    }
                    // Inflated without a parent; it joins the view tree only when showNativeAds
                    // adds it.
                    adLayout = inflater.inflate(R.layout.activity_main, null);
                    TemplateView template = adLayout.findViewById(R.id.my_template);
                    // With no template found, the method returns early. The new layout stays in
                    // adLayout without an ad, and isNativeLoad and the held ad are left as they
                    // were.
                    if (template == null) {
                        Log.e("showNativeAd", "TemplateView with ID R.id.my_template not found.");
                        return;
                    }
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                    // The old ad is destroyed only after the new one is bound, which releases its
                    // resources.
                    if (loadedNativeAd != null) {
                        loadedNativeAd.destroy();
                    }
                    loadedNativeAd = nativeAd;
                    isNativeLoad=true;
                }
            })
            .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    public static void showNativeAds(){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isNativeLoad){
                    ViewGroup rootView = AppActivity.activity.findViewById(android.R.id.content);
                    // Removing first keeps a repeated show from adding the same view twice, which
                    // would fail because a view can have only one parent.
                    rootView.removeView(adLayout);
                    rootView.addView(adLayout);
                }
            }
        });
    }

    public static void hideNativeAds(){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isNativeLoad){
                    ViewGroup rootView = AppActivity.activity.findViewById(android.R.id.content);
                    // Removes only the view and keeps the layout and ad, so a later show can add
                    // them back without reloading.
                    rootView.removeView(adLayout);
                }
            }
        });
    }
}
