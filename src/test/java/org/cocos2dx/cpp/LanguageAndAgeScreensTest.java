/*
 * Robolectric tests for the language and age screens. The language screen is reached the way a
 * user reaches it: the splash loads its ads, play is tapped, and the test checks the flags, the
 * preloaded native ad and the stored language. The age screen is started with selectedCountry
 * already set. The tests check its translated texts and what a tapped age range stores and logs,
 * and they show that the language is matched by reference.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GoCrazyGames.twinsbabydaycare.R;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageAndAgeScreensTest extends ScreenTestSupport {

    private static AgeSelectionActivity startAgeScreen(String language) {
        // Set before the screen is built, because its texts follow the language stored here.
        CountrySelectionActivity.selectedCountry = language;
        AgeSelectionActivity ageScreen = Robolectric.buildActivity(AgeSelectionActivity.class).setup().get();
        idle(0);
        return ageScreen;
    }

    private static String rowText(AgeSelectionActivity ageScreen, int position) {
        return ((TextView) row(ageScreen, R.id.recycler_view_age, position).findViewById(R.id.age_view_language))
                .getText().toString();
    }

    @Test
    public void languageScreenShowsFlagsAndPreloadedAdAndStoresTappedLanguage() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Lets the splash's banner and native ad loads answer, so play is visible and the language
        // screen's ad is already held.
        idle(AD_LOAD_MILLIS);
        splash.findViewById(R.id.playbutton).performClick();
        CountrySelectionActivity languages = next(splash, CountrySelectionActivity.class);

        RecyclerView list = languages.findViewById(R.id.recycler_view_language);
        assertEquals(12, list.getAdapter().getItemCount());
        assertNotNull(((ImageView) row(languages, R.id.recycler_view_language, 0).findViewById(R.id.image_view_flag)).getDrawable());
        TemplateView nativeAd = languages.findViewById(R.id.my_template);
        // Shows the ad that the splash preloaded for the language screen, under that screen's unit
        // id.
        assertEquals("Native ad YOUR_NATIVE_AD_UNIT_ID", nativeAd.getText().toString());

        // Row 1 maps to languages[1], "Spanish".
        row(languages, R.id.recycler_view_language, 1).performClick();
        idle(0);
        assertTrue("tapped row highlighted", row(languages, R.id.recycler_view_language, 1).isSelected());
        assertEquals("Spanish", CountrySelectionActivity.selectedCountry);
        next(languages, AgeSelectionActivity.class);
        assertTrue(languages.isFinishing());
    }

    @Test
    public void ageScreenShowsChosenLanguageAndStoresAndLogsTappedRange() {
        AgeSelectionActivity ageScreen = startAgeScreen("Spanish");
        assertEquals("Seleccionar Edad", ((TextView) ageScreen.findViewById(R.id.tv_select_language)).getText().toString());
        assertEquals("9-12 a\u00f1os", rowText(ageScreen, 2));

        row(ageScreen, R.id.recycler_view_age, 2).performClick();
        // Row 2 ("9-12 años") stores "9_12". It is also saved under "isAgeselected" in
        // "MySharedPref" and logged as the event "userage9_12".
        assertEquals("9_12", AgeSelectionActivity.getage());
        assertEquals("9_12", ageScreen.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
                .getString("isAgeselected", null));
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(msg -> msg.startsWith("logEvent userage9_12 ")));
        next(ageScreen, AppActivity.class);
    }

    @Test
    public void ageScreenFallsBackToEnglishForALanguageNoBranchNames() {
        // new String gives equal text in a different object, so a comparison with == matches no
        // language and the English texts apply.
        AgeSelectionActivity ageScreen = startAgeScreen(new String("Spanish"));
        assertEquals("Select Age", ((TextView) ageScreen.findViewById(R.id.tv_select_language)).getText().toString());
        assertEquals("18 and over", rowText(ageScreen, 5));
    }
}
