/*
 * Shows one list row per entry of languages with its matching flag through CountryAdapter, and a
 * tap stores that language and opens the age screen. The native ad is held in a static field, so
 * countrySelectionnativeadload can start loading before this screen exists. Whichever comes
 * second, the load or onCreate, puts the ad into my_template. The static activitylanguage ties the
 * two together: the ad listener reads it to find a live screen, and startNextActivity finishes it.
 * It is cleared on destroy only while it still points to the screen being destroyed.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GoCrazyGames.twinsbabydaycare.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

/**
 * Lists the languages with a flag each, stores the tapped one in selectedCountry and moves on to
 * AgeSelectionActivity. Shows the native ad that the splash preloads.
 */
public class CountrySelectionActivity extends Activity {
    /**
     * AgeSelectionActivity compares this with ==, so it is only set from the literals in
     * languages.
     */
    public static String selectedCountry;
    /**
     * Read by CountryAdapter and used by startNextActivity to start the next screen; null once the
     * registered screen is destroyed.
     */
    public static Context contextlanguage;
    /**
     * The live language screen, or null. The ad listener shows a late ad here, and
     * startNextActivity finishes it.
     */
    public static Activity activitylanguage;
    /**
     * At most one loaded ad is held; a newer load destroys and replaces the older one.
     */
    private static NativeAd nativeAd;

    /**
     * Parallel to flags: index i of one array belongs with index i of the other, and both hold 12
     * entries.
     */
    private final String[] languages = {"English", "Spanish", "Arabic", "Hindi", "Bengali", "Portuguese",
            "Russian", "French", "Urdu", "Japanese", "German", "Mandarin Chinese"};
    private final int[] flags = {R.drawable.flag_english, R.drawable.flag_spanish, R.drawable.flag_arabic,
            R.drawable.flag_hindi, R.drawable.flag_bengali, R.drawable.flag_portuguese, R.drawable.flag_russian,
            R.drawable.flag_french, R.drawable.flag_urdu, R.drawable.flag_japanese, R.drawable.flag_german,
            R.drawable.flag_chinese};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.languageselection);
        hideVirtualButton();
        // Set before the adapter binds rows, because CountryAdapter loads its drawables through
        // contextlanguage.
        contextlanguage = this;
        activitylanguage = this;

        RecyclerView recyclerView = findViewById(R.id.recycler_view_language);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports a row's position, which indexes languages directly; for example,
        // position 1 stores "Spanish".
        recyclerView.setAdapter(new CountryAdapter(languages, flags, new CountryAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(int position) {
                selectedCountry = languages[position];
                startNextActivity(contextlanguage);
            }
        }));

        // Covers an ad that finished loading before this screen was created; a load that finishes
        // later is shown by the listener instead.
        if (nativeAd != null) {
            showNativeAd(this);
        }
    }

    /**
     * The handles are compared against this so that destroying an older screen does not wipe the
     * handles of a newer one that already replaced it.
     */
    @Override
    protected void onDestroy() {
        // A finished screen is not kept reachable, nor reopened by a new splash.
        if (activitylanguage == this) {
            activitylanguage = null;
            contextlanguage = null;
        }
        super.onDestroy();
    }

    /**
     * Loads this screen's native ad ahead of time; it shows as soon as both the ad and the screen
     * are there.
     */
    public static void countrySelectionnativeadload(Context context, String id) {
        AdLoader adLoader = new AdLoader.Builder(context, id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd loadedAd) {
                        // With two loads in flight, only the last one to answer stays held, and
                        // each earlier ad is destroyed first.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = loadedAd;
                        // With no live screen the ad just waits in nativeAd until the next
                        // onCreate shows it.
                        if (activitylanguage != null) {
                            showNativeAd(activitylanguage);
                        }
                    }
                })
                .build();
        // The result arrives later through the listener, on the main looper.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void showNativeAd(Activity activity) {
        int whiteColor = ContextCompat.getColor(activity, R.color.gnt_white);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(whiteColor)).build();
        // The screen's layout must contain my_template; the template shows the ad's headline on a
        // white background.
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }

    private static void startNextActivity(Context context) {
        context.startActivity(new Intent(context, AgeSelectionActivity.class));
        // Finishes the registered screen, so Back from the age screen does not return to the list.
        activitylanguage.finish();
    }

    protected void hideVirtualButton() {
        try {
            int mUiOptions = 0;
            // Each flag is looked up by name as a static constant of View and ORed into one mask.
            for (String flag : new String[]{"SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION", "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN",
                    "SYSTEM_UI_FLAG_HIDE_NAVIGATION", "SYSTEM_UI_FLAG_FULLSCREEN", "SYSTEM_UI_FLAG_IMMERSIVE_STICKY",
                    "SYSTEM_UI_FLAG_LAYOUT_STABLE"}) {
                mUiOptions |= (int) Cocos2dxReflectionHelper.getConstantValue(View.class, flag);
            }
            // Calls setSystemUiVisibility on the decor view through reflection, passing the
            // combined mask as an int.
            Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow().getDecorView(), "setSystemUiVisibility",
                    new Class[]{Integer.TYPE}, new Object[]{mUiOptions});
        } catch (NullPointerException e) {
            // A NullPointerException from the lookup or the call is logged, and the screen carries
            // on with its system bars unchanged.
            Log.e("CountrySelection", "hideVirtualButton", e);
        }
    }
}
