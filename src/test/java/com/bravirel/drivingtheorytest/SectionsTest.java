/*
 * Robolectric tests that walk through the main screen's content sections and the screens they
 * open: the favourites list, the sign catalogues, the paged licence steps and tips, the settings
 * screen and the policy web page. Each test reaches a section through the inherited section helper
 * by its one-based position (3 signs, 4 steps, 5 tips, 6 favourites, 7 settings). It then acts
 * through views as a user would and asserts on the resulting views, intents and stored state. The
 * static helpers read a TextView's text, force a list through layout, and find a pager page by its
 * step number.
 */
package com.bravirel.drivingtheorytest;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bravirel.drivingtheorytest.activity.MainActivity;
import com.bravirel.drivingtheorytest.activity.QuestionnaireActivity;
import com.bravirel.drivingtheorytest.activity.SignsActivity;
import com.bravirel.drivingtheorytest.activity.WebViewActivity;

import e.f.a.util.DepthPageTransformer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites, signs, licence steps and tips, settings. */
public class SectionsTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays the list out at a fixed 480 by 2000 pixels so that the adapter binds the
     * rows that fit as child views; tests read rows through getChildAt, which sees only rows bound
     * in that height.
     */
    static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void aMarkedQuestionIsListedUntilItsButtonRemovesIt() {
        // Practice mode on the motorcycle set; the favourite button clicked is the first one
        // findViewById meets in the window, and the list below expects that to mark "What must a
        // motorcyclist wear?" as its only entry.
        QuestionnaireActivity questionnaire = start(QuestionnaireActivity.class,
                new Intent().putExtra("Type", "motorcycle").putExtra("PracticeMode", true));
        click(questionnaire.getWindow().getDecorView(), R.id.fabFavorite);

        View favorites = section(6).getView();
        RecyclerView list = laidOut(favorites, R.id.rvQuestions);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("What must a motorcyclist wear?", text(list.getChildAt(0), R.id.tvQuestion));
        assertEquals(View.GONE, favorites.findViewById(R.id.tvMessage).getVisibility());

        // Unmarking from the row's own button must drop the row at once and bring back the
        // empty-list message, with no new layout pass in between.
        click(list.getChildAt(0), R.id.fabFavorite);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.tvMessage).getVisibility());
    }

    @Test
    public void eachSignCardOpensItsSignsWithTheirNames() throws Exception {
        Fragment signs = section(3);
        // Cards in on-screen order; the index is used below, so positions 11 to 13 (regulatory,
        // warning and guidance markings) must stay where they are.
        int[] cards = {R.id.cardControlSigns, R.id.cardMandatorySigns, R.id.cardProhibitorySigns,
                R.id.cardParkingSigns, R.id.cardAdvanceWarningSigns, R.id.cardHazardSigns,
                R.id.cardDiagrammaticSigns, R.id.cardEmblemsSigns, R.id.cardTrailblazingSigns,
                R.id.cardExitDirectionalSigns, R.id.cardOtherSigns, R.id.cardRegulatoryMarkings,
                R.id.cardWarningMarkings, R.id.cardGuidanceMarkings, R.id.cardIntersectionControl};
        for (int i = 0; i < cards.length; i++) {
            View card = signs.getView().findViewById(cards[i]);
            click(signs.getView(), cards[i]);
            SignsActivity activity = startNext(signs.getActivity(), SignsActivity.class);
            Intent intent = activity.getIntent();
            // The card's first child is its title; the opened screen must show the same title in
            // its action bar and the intent's Description extra as its description.
            assertEquals(((TextView) ((ViewGroup) card).getChildAt(0)).getText(), activity.getSupportActionBar().getTitle());
            assertEquals(intent.getStringExtra("Description"), text(activity.getWindow().getDecorView(), R.id.tvSignDescription));

            RecyclerView list = laidOut(activity.getWindow().getDecorView(), R.id.rvSigns);
            // Names is a string-array resource id and Type an asset folder: the list must hold one
            // row per file, and row 1's name must be entry 1 of the array.
            String[] names = activity.getResources().getStringArray(intent.getIntExtra("Names", 0));
            int files = activity.getAssets().list(intent.getStringExtra("Type")).length;
            // At least two files are needed because row 1 is read below.
            assertTrue(files >= 2);
            assertEquals(files, list.getAdapter().getItemCount());
            assertEquals(names[1], text(list.getChildAt(1), R.id.tvName));
            // Marking cards lay out in one column, every other sign set in two.
            assertEquals(i >= 11 && i <= 13 ? 1 : 2,
                    ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        }
    }

    /**
     * A ViewPager keeps only the current page and its neighbours attached, and child order need
     * not match page position, so a page is found by its step number text; a page that is not
     * attached fails the test.
     */
    static View stepPage(ViewPager pager, String number) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tvStepNumber).equals(number)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("No page " + number);
    }

    @Test
    public void licenceStepsAndTipsPageWithTheirNumbersAndTheDepthTransformer() {
        ViewPager steps = section(4).getView().findViewById(R.id.pager);
        assertEquals(10, steps.getAdapter().getCount());
        // Page 01 shows the total of 10 and a sub-detail, while page 02 hides its sub-detail.
        View first = stepPage(steps, "01");
        assertEquals("10", text(first, R.id.tvStepTotal));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvStepSubDetail).getVisibility());
        assertEquals(View.GONE, stepPage(steps, "02").findViewById(R.id.tvStepSubDetail).getVisibility());

        ViewPager tips = section(5).getView().findViewById(R.id.pager);
        assertEquals(15, tips.getAdapter().getCount());

        // The transformer is called directly on a detached view that is reused: at 0.5 it must
        // halve alpha and scale to 0.875, at -0.5 set scale back to 1, and past 1 hide the page
        // with alpha 0.
        View page = new View(tips.getContext());
        new DepthPageTransformer().transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), 0.001f);
        assertEquals(0.875f, page.getScaleX(), 0.001f);
        new DepthPageTransformer().transformPage(page, -0.5f);
        assertEquals(1f, page.getScaleX(), 0.001f);
        new DepthPageTransformer().transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }

    @Test
    public void settingsChangeTheLanguageAndOpenThePolicyPages() {
        Fragment settings = section(7);
        View screen = settings.getView();
        // English and 2.5 are the values a fresh run must show.
        assertEquals("English", text(screen, R.id.tvSelectedLanguage));
        assertEquals("2.5", text(screen, R.id.tvAppVersion));
        // Choosing item 2 of the language dialog must store ar, update the label and finish
        // MainActivity so that it starts again.
        click(screen, R.id.layoutLanguage);
        ((AlertDialog) shownDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("ar", AppController.getApp().getLanguage());
        assertEquals("Arabic", text(screen, R.id.tvSelectedLanguage));
        MainActivity main = (MainActivity) settings.getActivity();
        assertTrue(main.isFinishing());
        // Takes the restarted MainActivity off the queue so the next started activities are the
        // policy pages.
        startNext(main, MainActivity.class);

        click(screen, R.id.layoutPrivacyPolicy);
        // IsTerms selects the page, false for privacy and true for terms; each default is the
        // opposite value, so a missing extra fails.
        assertFalse(startNext(main, WebViewActivity.class).getIntent().getBooleanExtra("IsTerms", true));
        click(screen, R.id.layoutTermsOfService);
        assertTrue(startNext(main, WebViewActivity.class).getIntent().getBooleanExtra("IsTerms", false));
    }

    @Test
    public void aPageLoadErrorOffersRetryWhichReloadsThePage() {
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra("IsTerms", true));
        WebView view = web.findViewById(R.id.webView);
        String page = shadowOf(view).getLastLoadedUrl();
        assertTrue(page.endsWith("terms_and_conditions.html"));
        // Loading about:blank changes the last loaded URL, so the retry is seen to load the failed
        // page again.
        view.loadUrl("about:blank");
        // Code -2 is WebViewClient.ERROR_HOST_LOOKUP; the activity's own client is called as
        // WebView would call it on a failed load, and the positive button of the dialog it shows
        // must retry.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "offline", page);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }
}
