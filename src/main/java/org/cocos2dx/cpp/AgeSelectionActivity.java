/*
 * Asks the user to pick an age bracket, labelled in the language chosen on the country screen,
 * then stores the choice and opens AppActivity. onCreate picks the title and one label array from
 * CountrySelectionActivity.selectedCountry, publishes this instance through static fields and
 * hands the labels to an AgeAdapter. The first tap maps the row index to a language-independent
 * key, starts AppActivity, saves the key to shared preferences and passes it on as an analytics
 * event. Later taps are ignored while the static guard is set. onDestroy clears the static handles
 * only if they still point at this instance.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GoCrazyGames.twinsbabydaycare.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class AgeSelectionActivity extends Activity {
    /**
     * Language-independent key of the chosen bracket, such as "9_12". It is null until a row is
     * tapped and is read through getage.
     */
    public static String selectedage;
    /**
     * Default labels. onCreate replaces them with the array for the selected language, and they
     * stay in place when no language branch matches.
     */
    private String[] ages = {
            "5 and under",
            "6-8",
            "9-12",
            "13-15",
            "16-17",
            "18 and over"
    };

    /**
     * Each language array lists the same six brackets in the same order, because the click handler
     * maps the row index, not the text, to the saved key.
     */
    String[] agesEnglish = {
            "5 and under",
            "6-8",
            "9-12",
            "13-15",
            "16-17",
            "18 and over"
    };
    String[] agesSpanish = {
            "5 a\u00f1os o menos",
            "6-8 a\u00f1os",
            "9-12 a\u00f1os",
            "13-15 a\u00f1os",
            "16-17 a\u00f1os",
            "18 a\u00f1os o m\u00e1s"
    };
    String[] agesArabic = {
            "5 \u0633\u0646\u0648\u0627\u062a \u0623\u0648 \u0623\u0642\u0644",
            "6-8 \u0633\u0646\u0648\u0627\u062a",
            "9-12 \u0633\u0646\u0648\u0627\u062a",
            "13-15 \u0633\u0646\u0648\u0627\u062a",
            "16-17 \u0633\u0646\u0629",
            "18 \u0633\u0646\u0629 \u0641\u0623\u0643\u062b\u0631"
    };
    String[] agesHindi = {
            "5 \u0938\u093e\u0932 \u0914\u0930 \u0928\u0940\u091a\u0947",
            "6-8 \u0938\u093e\u0932",
            "9-12 \u0938\u093e\u0932",
            "13-15 \u0938\u093e\u0932",
            "16-17 \u0938\u093e\u0932",
            "18 \u0938\u093e\u0932 \u0914\u0930 \u090a\u092a\u0930"
    };
    String[] agesBengali = {
            "\u09eb \u09ac\u099b\u09b0 \u09ac\u09be \u09a4\u09be\u09b0 \u0995\u09ae",
            "\u09ec-\u09ee \u09ac\u099b\u09b0",
            "\u09ef-\u09e7\u09e8 \u09ac\u099b\u09b0",
            "\u09e7\u09e9-\u09e7\u09eb \u09ac\u099b\u09b0",
            "\u09e7\u09ec-\u09e7\u09ed \u09ac\u099b\u09b0",
            "\u09e7\u09ee \u09ac\u099b\u09b0 \u09ac\u09be \u09a4\u09be\u09b0 \u09ac\u09c7\u09b6\u09bf"
    };
    String[] agesPortuguese = {
            "5 anos ou menos",
            "6-8 anos",
            "9-12 anos",
            "13-15 anos",
            "16-17 anos",
            "18 anos ou mais"
    };
    String[] agesRussian = {
            "5 \u043b\u0435\u0442 \u0438 \u043c\u043b\u0430\u0434\u0448\u0435",
            "6-8 \u043b\u0435\u0442",
            "9-12 \u043b\u0435\u0442",
            "13-15 \u043b\u0435\u0442",
            "16-17 \u043b\u0435\u0442",
            "18 \u043b\u0435\u0442 \u0438 \u0441\u0442\u0430\u0440\u0448\u0435"
    };
    String[] agesFrench = {
            "5 ans et moins",
            "6-8 ans",
            "9-12 ans",
            "13-15 ans",
            "16-17 ans",
            "18 ans et plus"
    };
    String[] agesUrdu = {
            "5 \u0633\u0627\u0644 \u0627\u0648\u0631 \u0627\u0633 \u0633\u06d2 \u06a9\u0645",
            "6-8 \u0633\u0627\u0644",
            "9-12 \u0633\u0627\u0644",
            "13-15 \u0633\u0627\u0644",
            "16-17 \u0633\u0627\u0644",
            "18 \u0633\u0627\u0644 \u0627\u0648\u0631 \u0627\u0633 \u0633\u06d2 \u0632\u06cc\u0627\u062f\u06c1"
    };
    String[] agesJapanese = {
            "5\u6b73\u4ee5\u4e0b", "6-8\u6b73", "9-12\u6b73", "13-15\u6b73", "16-17\u6b73", "18\u6b73\u4ee5\u4e0a"
    };

    String[] agesGerman = {
        "5 Jahre und j\u00fcnger", "6-8 Jahre", "9-12 Jahre", "13-15 Jahre", "16-17 Jahre", "18 Jahre und \u00e4lter"
    };

    String[] agesChinese = {
            "5\u5c81\u53ca\u4ee5\u4e0b","6-8\u5c81","9-12\u5c81","13-15\u5c81","16-17\u5c81","18\u5c81\u53ca\u4ee5\u4e0a"
    };

    /**
     * The title view gets its text replaced for each supported language in onCreate.
     */
    private TextView tv_select_language,righttick;
    /**
     * Static handles read by AgeAdapter and startNextActivity; they point at the latest created
     * instance until it is destroyed.
     */
    public static Context contextage;
    public static Activity activityage;
    /**
     * Guard that lets only the first tap act. Because it is static, it is shared by every instance
     * of this activity in the process.
     */
    private static Boolean istaped = false;

    /**
     * Name of the private preferences file that saveString writes into.
     */
    private static final String PREF_NAME = "MySharedPref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ageselection);
        hideVirtualButton();

        righttick = findViewById(R.id.tv_tick_age);

        // Must be set before the adapter binds rows, because AgeAdapter reads contextage for its
        // background drawables.
        contextage = this;
        activityage  = this;
        // Fills AppActivity's static analytics handle with an instance tied to this activity.
        AppActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        tv_select_language = findViewById(R.id.tv_select_language);

        // Chooses the title text and labels by the language chosen on the country screen. If no
        // branch matches, the English defaults stay and the title keeps the text the layout gives
        // it.
        if (CountrySelectionActivity.selectedCountry == "English") {
            tv_select_language.setText("Select Age");
            ages = agesEnglish;
        } else if (CountrySelectionActivity.selectedCountry == "Spanish") {
            tv_select_language.setText("Seleccionar Edad");
            ages = agesSpanish;
        } else if (CountrySelectionActivity.selectedCountry == "Arabic") {
            tv_select_language.setText("\u0627\u062e\u062a\u0631 \u0627\u0644\u0639\u0645\u0631");
            ages = agesArabic;
        } else if(CountrySelectionActivity.selectedCountry == "Hindi"){
            tv_select_language.setText("\u0932\u093f\u0906\u092f\u0941 \u091a\u0941\u0928\u0947\u0902");
            ages = agesHindi;
        }else if(CountrySelectionActivity.selectedCountry == "Bengali"){
            tv_select_language.setText("\u09b2\u09ac\u09df\u09b8 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8");
            ages = agesBengali;
        }else if(CountrySelectionActivity.selectedCountry == "Portuguese"){
            tv_select_language.setText("Selecionar Idade");
            ages = agesPortuguese;
        }
        else if(CountrySelectionActivity.selectedCountry == "Russian"){
            tv_select_language.setText("\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0432\u043e\u0437\u0440\u0430\u0441\u0442");
            ages = agesRussian;
        }
        else if(CountrySelectionActivity.selectedCountry == "French"){
            tv_select_language.setText("S\u00e9lectionner l'\u00e2ge");
            ages = agesFrench;
        }
        else if(CountrySelectionActivity.selectedCountry == "Urdu"){
            tv_select_language.setText("\u0639\u0645\u0631 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba");
            ages = agesUrdu;
        }

        else if(CountrySelectionActivity.selectedCountry == "Japanese"){
            tv_select_language.setText("\u5e74\u9f62\u3092\u9078\u629e");
            ages = agesJapanese;
        }
        else if(CountrySelectionActivity.selectedCountry == "German"){
            tv_select_language.setText("Alter ausw\u00e4hlen");
            ages = agesGerman;
        }
        else if (CountrySelectionActivity.selectedCountry == "Mandarin Chinese") {

            tv_select_language.setText("\u9009\u62e9\u5e74\u9f84");
            ages=agesChinese;
        }
        // Vertical list that shows the chosen label array.
        RecyclerView recyclerView = findViewById(R.id.recycler_view_age);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AgeAdapter adapter = new AgeAdapter(ages, new AgeAdapter.OnAgeClickListener() {
            @Override
            public void onAgeClick(final int position) {
                // Only the first tap goes on; later taps, including quick repeat taps before the
                // screen closes, are dropped.
                if (!istaped){
                    istaped = true;

                    // Maps the row index to a stable key; for example, a tap on row 2 saves "9_12"
                    // whatever language its label was shown in. An index outside 0 to 5 leaves
                    // selectedage unchanged.
                    switch (position) {
                        case 0:
                            selectedage = "5_and_under";
                            break;
                        case 1:
                            selectedage = "6_8";
                            break;
                        case 2:
                            selectedage = "9_12";
                            break;
                        case 3:
                            selectedage = "13_15";
                            break;
                        case 4:
                            selectedage = "16_17";
                            break;
                        case 5:
                            selectedage = "18_and_over";
                            break;
                    }
                    // Starts AppActivity and finishes this screen. The lines below still run,
                    // since finish does not end the current method.
                    startNextActivity(contextage);
                    Log.d("UserAge", selectedage);
                    // finish only schedules destruction, so onDestroy has not yet cleared
                    // contextage when this save runs. The value goes under the key isAgeselected.
                    saveString(contextage, "isAgeselected", selectedage);
                    // Passes the key appended to "userage", for example "userage9_12", to
                    // AppActivity.firebaseEventForUninstall.
                    AppActivity.firebaseEventForUninstall("userage"+selectedage);

                }
            }
        });

        recyclerView.setAdapter(adapter);

    }
    @Override
    protected void onDestroy() {
        // A finished screen is not kept reachable, nor reopened by a new splash.
        if (activityage == this) {
            // Only the instance that last set the handles clears them, so destroying an older
            // instance does not wipe a newer one's handles.
            activityage = null;
            contextage = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the key from this process's last selection, or null if none has been made in this
     * process.
     */
    public static String getage(){
        return selectedage;
    }

    /**
     * Finishes activityage and also the passed context when it is an Activity; in this class both
     * are the same instance.
     */
    private static void startNextActivity(Context context) {
        // Start the main activity
        Intent intent = new Intent(context, AppActivity.class);
        context.startActivity(intent);
        activityage.finish();

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
    /**
     * Writes one string into the MySharedPref file; apply updates the in-memory copy at once and
     * writes to disk in the background.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.apply(); // or use commit() depending on your needs
    }

    /**
     * Reads the SYSTEM_UI_FLAG constants from View by reflection through Cocos2dxReflectionHelper,
     * ORs them together and calls setSystemUiVisibility on the decor view. The result is sticky
     * immersive fullscreen with a stable layout while the bars are hidden. Only
     * NullPointerException is caught, and it is logged.
     */
    protected void hideVirtualButton()
    {
        try
        {
            int flagLayoutHideNavigation = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
            int flagLayoutFullscreen = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            int flagHideNavigation = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            int flagFullscreen = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
            int flagImmersive = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            int flagLayoutStable = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            Cocos2dxReflectionHelper.<Void>invokeInstanceMethod(getWindow().getDecorView(), "setSystemUiVisibility", new Class[] { Integer.TYPE },
                    new Object[] { flagLayoutHideNavigation | flagLayoutFullscreen | flagHideNavigation | flagFullscreen | flagImmersive | flagLayoutStable });
        }
        catch (NullPointerException e)
        {
            Log.e("Juniper", "hideVirtualButton", e);
        }
    }

}
