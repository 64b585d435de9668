/*
 * Robolectric tests of the question screens, built on AppTest's helpers. page moves the pager and
 * finds the page's fragment, rightOption looks up the shown question in Realm to learn its answer,
 * and pick uses that answer to click a right or a wrong option. practice and mock build intents
 * like those the section cards send, and results checks the intent that a finished mock test
 * passed to ResultsActivity. The tests cover practice, mock tests ending by answers and by time,
 * the results screen, and the routes to billing or a rewarded ad when no try is left.
 */
package com.bravirel.drivingtheorytest;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravirel.drivingtheorytest.activity.BillingActivity;
import com.bravirel.drivingtheorytest.activity.QuestionnaireActivity;
import com.bravirel.drivingtheorytest.activity.ResultsActivity;
import com.bravirel.drivingtheorytest.db.RealmHolder;
import com.bravirel.drivingtheorytest.model.Question;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Practice, mock tests, their results and the upgrade dialog. */
public class QuestionnaireTest extends AppTest {
    /**
     * Option view ids in answer order, so answer n is OPTIONS[n - 1].
     */
    private static final int[] OPTIONS = {R.id.tvOptionA, R.id.tvOptionB, R.id.tvOptionC};

    /**
     * Moves the pager without animation and lets it create its pages. Returns the view of the
     * fragment whose object argument equals index; fragments without a view are passed over.
     */
    static View page(QuestionnaireActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index, false);
        idle(0);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("object") == index && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No page " + index);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Finds the question by its English text, so texts in the test store must differ and the page
     * must show English.
     */
    static int rightOption(View page) {
        return RealmHolder.getInstance().getRealm().where(Question.class)
                .equalTo("questionEn", text(page, R.id.tvQuestion)).findFirst().getAnswer();
    }

    /** Picks the right or a wrong option on a page and returns the option picked, 1 to 3. */
    static int pick(QuestionnaireActivity activity, int index, boolean right) {
        View page = page(activity, index);
        // A wrong option is the next one round: answer 1 gives 2, 2 gives 3, and 3 gives 1.
        int option = right ? rightOption(page) : rightOption(page) % 3 + 1;
        click(page, OPTIONS[option - 1]);
        return option;
    }

    static int background(View page, int option) {
        // The resource id the option's background was created from, compared with drawable or
        // colour ids.
        return shadowOf(page.findViewById(OPTIONS[option - 1]).getBackground()).getCreatedFromResId();
    }

    static Intent practice(String type) {
        // The extras a practice card sends; MistakesAllowed is left out and reads as 0.
        return new Intent().putExtra("Type", type).putExtra("PracticeMode", true);
    }

    static QuestionnaireActivity mock(String level, int mistakesAllowed, int seconds) {
        // At most 10 questions of the level, with the given tolerance and time in seconds.
        return start(QuestionnaireActivity.class, new Intent().putExtra("Type", level)
                .putExtra("PracticeMode", false).putExtra("MistakesAllowed", mistakesAllowed)
                .putExtra("MockedQuestions", 10).putExtra("AllowedTimeInSec", seconds));
    }

    /**
     * Checks that the test is finishing and that the started intent carries the expected counts.
     */
    static Intent results(QuestionnaireActivity test, int correct, int wrong, boolean pass) {
        assertTrue(test.isFinishing());
        Intent intent = shadowOf(test).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), intent.getComponent().getClassName());
        // -1 as the default, so a missing count cannot pass for 0.
        assertEquals(correct, intent.getIntExtra("Correct", -1));
        assertEquals(wrong, intent.getIntExtra("Wrong", -1));
        // The default is the opposite of the expected value, so a missing IsPass fails the check.
        assertEquals(pass, intent.getBooleanExtra("IsPass", !pass));
        return intent;
    }

    @Test
    public void practiceCardsOpenTheirQuestionsAndAPickShowsTheRightOne() {
        // Unpaid, the common card leads to billing, while the three specific cards open practice
        // with their own Type.
        Fragment practice = section(1);
        click(practice.getView(), R.id.cardCommon);
        startNext(practice.getActivity(), BillingActivity.class);
        int[] cards = {R.id.cardLmvSpecific, R.id.cardHmvSpecific, R.id.cardMotorcycle};
        String[] types = {"lmv_specific", "hmv_specific", "motorcycle"};
        for (int i = 0; i < cards.length; i++) {
            click(practice.getView(), cards[i]);
            // Each card's intent is popped here, so every card is checked against its own intent.
            Intent intent = shadowOf(practice.getActivity()).getNextStartedActivity();
            assertEquals(types[i], intent.getStringExtra("Type"));
            assertTrue(intent.getBooleanExtra("PracticeMode", false));
        }

        // Practice lists lmv_specific by index, so its first page is the question with the lowest
        // index.
        QuestionnaireActivity questionnaire = start(QuestionnaireActivity.class, practice("lmv_specific"));
        assertEquals(2, ((ViewPager) questionnaire.findViewById(R.id.pager)).getAdapter().getCount());
        View first = page(questionnaire, 0);
        assertEquals("What does a red traffic light mean?", text(first, R.id.tvQuestion));
        // After a wrong pick, the picked option turns red and the right one green.
        int wrong = pick(questionnaire, 0, false);
        int right = rightOption(first);
        assertEquals(R.drawable.bg_edittext_red, background(first, wrong));
        assertEquals(R.drawable.bg_edittext_green, background(first, right));

        // The options sum to 1 + 2 + 3 = 6, so this is the untouched one; for example, wrong 2 and
        // right 1 leave 3.
        int other = 6 - wrong - right;
        int before = background(first, other);
        // Another click on an answered page keeps the backgrounds, so the first answer stands.
        click(first, OPTIONS[other - 1]);
        assertEquals(before, background(first, other));
    }

    @Test
    public void anAnsweredPageKeepsItsAnswerWhenRecreatedAndANewRunStartsUnanswered() {
        // Upgraded unlocks the common questions for practice.
        prefs().edit().putBoolean("Upgraded", true).commit();
        QuestionnaireActivity questionnaire = start(QuestionnaireActivity.class, practice("common"));
        int right = pick(questionnaire, 0, true);
        // Going to page 3 and back makes the pager rebuild page 0, which must show the stored
        // answer again.
        page(questionnaire, 3);
        View recreated = page(questionnaire, 0);
        assertEquals(R.drawable.bg_edittext_green, background(recreated, right));
        // The next option round, which differs from the right one already picked.
        int other = right % 3 + 1;
        click(recreated, OPTIONS[other - 1]);
        // A click on the rebuilt page changes nothing; that option keeps the plain colorOption
        // background.
        assertEquals(R.color.colorOption, background(recreated, other));

        // A new activity loads fresh objects from the store, so the earlier answer is gone.
        View again = page(start(QuestionnaireActivity.class, practice("common")), 0);
        assertEquals(R.color.colorOption, background(again, right));
    }

    @Test
    public void easyOpensWhileTriesAreLeftAndHandsItsCountsToResults() {
        // Before the upgrade, Harder leads to billing, while Easy opens a mock test with 3
        // mistakes allowed and 300 seconds.
        Fragment mock = section(2);
        click(mock.getView(), R.id.cardHarder);
        startNext(mock.getActivity(), BillingActivity.class);
        click(mock.getView(), R.id.cardEasy);
        Intent intent = shadowOf(mock.getActivity()).getNextStartedActivity();
        assertEquals("Easy", intent.getStringExtra("Type"));
        assertFalse(intent.getBooleanExtra("PracticeMode", true));
        assertEquals(3, intent.getIntExtra("MistakesAllowed", -1));
        assertEquals(300, intent.getIntExtra("AllowedTimeInSec", -1));

        QuestionnaireActivity test = start(QuestionnaireActivity.class, intent);
        // 300 seconds shows as 05:00 right after start.
        assertEquals("05:00", text(test.getWindow().getDecorView(), R.id.tvTimer));
        int count = ((ViewPager) test.findViewById(R.id.pager)).getAdapter().getCount();
        // The Easy level gives 4 questions here, so answering all four ends the test.
        assertEquals(4, count);
        for (int i = 0; i < count; i++) {
            pick(test, i, true);
        }
        // The fourth answer makes correct + wrong equal the list size, ending the test as a pass.
        results(test, 4, 0, true);
    }

    @Test
    public void withNoTryLeftTheMockTestOffersTheUpgradeDialog() {
        // With no tries left and no upgrade, the Hard card starts no activity and instead shows a
        // dialog offering the upgrade or an ad.
        prefs().edit().putInt("Tries", 0).commit();
        Fragment mock = section(2);
        click(mock.getView(), R.id.cardHard);
        assertNull(shadowOf(mock.getActivity()).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) shownDialog();
        assertEquals("Watch ad", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button leads to billing.
        press(DialogInterface.BUTTON_POSITIVE);
        startNext(mock.getActivity(), BillingActivity.class);

        // Once upgraded, the same card opens the test even with zero tries.
        prefs().edit().putBoolean("Upgraded", true).commit();
        click(mock.getView(), R.id.cardHard);
        startNext(mock.getActivity(), QuestionnaireActivity.class);
    }

    @Test
    public void wrongAnswersPastTheAllowedEndTheTestAsFailed() {
        // With 1 allowed, the first wrong answer leaves the test running, and the second makes
        // wrong 2 > 1 and ends it as failed.
        QuestionnaireActivity test = mock("Easy", 1, 300);
        pick(test, 0, false);
        assertFalse(test.isFinishing());
        pick(test, 1, false);
        results(test, 0, 2, false);
    }

    @Test
    public void wrongAnswersUpToTheAllowedStillPass() {
        // One wrong answer equals the allowance, so the test runs until all four are answered and
        // passes with 3 right and 1 wrong.
        QuestionnaireActivity test = mock("Easy", 1, 300);
        pick(test, 0, false);
        for (int i = 1; i < 4; i++) {
            pick(test, i, true);
        }
        results(test, 3, 1, true);
    }

    @Test
    public void theTestEndsAsFailedWhenTheTimeRunsOut() {
        // With 60 seconds, the test is still running at 58 s; by 61 s onFinish has ended it with
        // only one answer given, so it fails.
        QuestionnaireActivity test = mock("Hard", 3, 60);
        pick(test, 0, true);
        idle(58_000);
        assertFalse(test.isFinishing());
        idle(3_000);
        results(test, 1, 0, false);
    }

    @Test
    public void resultsShowTheCountsAndSpendATry() {
        // The results screen shows the counts and pass flag it is given, and opening it leaves
        // Tries at 0.
        ResultsActivity passed = start(ResultsActivity.class, new Intent()
                .putExtra("Correct", 9).putExtra("Wrong", 1).putExtra("IsPass", true));
        View screen = passed.getWindow().getDecorView();
        assertEquals("Correct answers: 9", text(screen, R.id.tvCorrectAnswers));
        assertEquals("Wrong answers: 1", text(screen, R.id.tvWrongAnswers));
        assertEquals("Pass", text(screen, R.id.tvResult));
        assertEquals(0, prefs().getInt("Tries", 1));
        // After idling, the review request has run, and here it logs its fallback message under
        // the AppReview tag.
        idle(0);
        assertEquals("There was some problem, continue regardless of the result.",
                ShadowLog.getLogsForTag("AppReview").get(0).msg);

        ResultsActivity failed = start(ResultsActivity.class, new Intent()
                .putExtra("Correct", 1).putExtra("Wrong", 9).putExtra("IsPass", false));
        screen = failed.getWindow().getDecorView();
        assertEquals("Fail", text(screen, R.id.tvResult));
        // With no try and no upgrade, Try again shows a dialog whose positive button is Upgrade;
        // once upgraded, it simply closes the results.
        click(screen, R.id.btnTryAgain);
        assertEquals("Upgrade", ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        prefs().edit().putBoolean("Upgraded", true).commit();
        click(screen, R.id.btnTryAgain);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void watchAdAddsATryOnlyForAWatchedAdAndNeedsANetwork() {
        // Only IsPass is given, so the counts fall back to their defaults.
        ResultsActivity results = start(ResultsActivity.class, new Intent().putExtra("IsPass", false));
        View screen = results.getWindow().getDecorView();
        click(screen, R.id.btnTryAgain);
        // The negative button is Watch ad; an ad closed without a reward gives a toast and leaves
        // Tries at 0.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(results.getString(R.string.msg_close_rewarded_ad), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs().getInt("Tries", 1));

        // Without an active network, Watch ad shows only the no-network toast.
        shadowOf(results.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(screen, R.id.btnTryAgain);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(results.getString(R.string.msg_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRewardAddsATryAndClosesTheResults() {
        ResultsActivity results = start(ResultsActivity.class, new Intent().putExtra("IsPass", false));
        // The next shown ad grants its reward, so Watch ad adds one try and closes the results.
        RewardedAd.grantRewardOnNextShow();
        click(results.getWindow().getDecorView(), R.id.btnTryAgain);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs().getInt("Tries", 0));
        assertTrue(results.isFinishing());
    }
}
