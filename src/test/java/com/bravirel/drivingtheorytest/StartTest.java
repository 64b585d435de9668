/*
 * Robolectric tests of the splash screen's first and later starts, the first run's language
 * picker, and the main screen's navigation to its seven sections. A first start must fill the
 * store with every question in the questions asset. The is_language_selected preference decides
 * between showing the picker and going on to MainActivity after a delay. The picker test reuses
 * QuestionnaireTest's static helpers to open a practice page and read its question.
 */
package com.bravirel.drivingtheorytest;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bravirel.drivingtheorytest.activity.MainActivity;
import com.bravirel.drivingtheorytest.activity.QuestionnaireActivity;
import com.bravirel.drivingtheorytest.activity.SplashActivity;
import com.bravirel.drivingtheorytest.db.RealmHolder;
import com.bravirel.drivingtheorytest.fragment.FavoriteQuestionsFragment;
import com.bravirel.drivingtheorytest.fragment.LicenseStepsFragment;
import com.bravirel.drivingtheorytest.fragment.MockTestFragment;
import com.bravirel.drivingtheorytest.fragment.PracticeFragment;
import com.bravirel.drivingtheorytest.fragment.SettingsFragment;
import com.bravirel.drivingtheorytest.fragment.SignsFragment;
import com.bravirel.drivingtheorytest.fragment.TipsFragment;
import com.bravirel.drivingtheorytest.model.Question;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the first run's language choice and the main screen's sections. */
public class StartTest extends AppTest {

    @Test
    public void startFillsTheStoreAndALaterStartOpensMainAfterOneSecond() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        int inAssets = new JSONArray(AppController.getApp().readAssetJson("questions")).length();
        // The store must hold exactly as many questions as the asset's JSON array.
        assertEquals(inAssets, RealmHolder.getInstance().getRealm().where(Question.class).findAll().size());

        // commit writes at once, so the next splash sees the language as chosen and skips the
        // picker.
        prefs().edit().putBoolean("is_language_selected", true).commit();
        splash = start(SplashActivity.class, null);
        idle(900);
        // Nothing has started at 900 ms and MainActivity has started by 1100 ms, which brackets a
        // delay of about one second.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        startNext(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunAsksForTheLanguageThenGoesOnToMain() {
        // Turned while the picker shows: the recreated splash still waits for a language.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().recreate().get();
        // Found by tag after the recreate, so this is the restored picker; it must not be
        // cancellable, or it could be dismissed with no language chosen.
        DialogFragment picker = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("LanguagePicker");
        assertFalse(picker.isCancelable());
        idle(1500);
        // With the picker open, nothing starts even after 1.5 seconds.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ListView languages = ((AlertDialog) shownDialog()).getListView();
        assertEquals("Urdu", languages.getAdapter().getItem(1));
        // Item 1 is Urdu; picking it must store ur, switch the default Locale and finish the
        // splash.
        languages.performItemClick(null, 1, 1);

        assertEquals("ur", AppController.getApp().getLanguage());
        assertEquals("ur", Locale.getDefault().getLanguage());
        assertTrue(splash.isFinishing());
        View question = QuestionnaireTest.page(start(QuestionnaireActivity.class,
                QuestionnaireTest.practice("lmv_specific")), 0);
        // The first lmv_specific practice question must now read in Urdu, so the choice reaches
        // text loaded from the store.
        assertEquals("سرخ بتی کا کیا مطلب ہے؟", QuestionnaireTest.text(question, R.id.tvQuestion));
        // The finished splash starts a new one, which skips the picker and opens main after its
        // delay.
        SplashActivity restarted = startNext(splash, SplashActivity.class);
        idle(1100);
        startNext(restarted, MainActivity.class);
    }

    @Test
    public void mainReachesEachOfTheSevenSections() {
        Class<?>[] sections = {PracticeFragment.class, MockTestFragment.class, SignsFragment.class,
                LicenseStepsFragment.class, TipsFragment.class, FavoriteQuestionsFragment.class,
                SettingsFragment.class};
        // Positions are one-based, as section takes them, and must yield the fragment classes in
        // this order.
        for (int item = 1; item <= sections.length; item++) {
            assertEquals(sections[item - 1], section(item).getClass());
        }
    }
}
