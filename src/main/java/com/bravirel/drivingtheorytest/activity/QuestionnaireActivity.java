/*
 * Runs a practice session or a timed mock test over questions loaded from Realm. onCreate reads
 * the extras, loads the question list, orders or trims it and gives it to the pager adapter, with
 * this activity as the ItemSelectionListener. Each answer comes back through onSelectionChanged,
 * which keeps the correct and wrong counts. In mock mode, the CountDownTimer and the answer counts
 * both lead to endTest, which hands the counts to ResultsActivity and closes this screen. The
 * Realm instance opened in onCreate is used by markFavorite and closed in onDestroy.
 */
package com.bravirel.drivingtheorytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bravirel.base.core.BaseActivity;
import com.bravirel.base.core.ItemSelectionListener;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.adapter.QuestionPagerAdapter;
import com.bravirel.drivingtheorytest.model.Question;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One question a page. Practice shows every question of the Type extra in index order; a mock test
 * picks MockedQuestions random questions of that level, runs against AllowedTimeInSec and ends when
 * all are answered, when wrong answers pass MistakesAllowed or when the time runs out.
 */
public final class QuestionnaireActivity extends BaseActivity implements ItemSelectionListener {
    /**
     * Shared with the adapter, so its order is the page order, and its size is the number of
     * answers that completes a mock test.
     */
    private final List<Question> questions = new ArrayList<>();
    private Realm realm;
    private ViewPager pager;
    private CountDownTimer timer;
    private boolean practiceMode;
    /**
     * The number of wrong answers tolerated; one more than this ends a mock test.
     */
    private int mistakesAllowed;
    /**
     * Counts of the answers reported in this run; they start at zero with each new activity.
     */
    private int correct;
    private int wrong;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extras must be present; an int extra that is missing reads as 0, so a missing
        // MistakesAllowed ends a mock test at the first wrong answer.
        Bundle extras = getIntent().getExtras();
        String type = extras.getString("Type");
        practiceMode = extras.getBoolean("PracticeMode");
        mistakesAllowed = extras.getInt("MistakesAllowed");
        getSupportActionBar().setTitle(type);

        // Opened here and closed in onDestroy; markFavorite writes through it.
        realm = Realm.getDefaultInstance();
        // Fresh objects from the store, so every run starts with all questions unanswered.
        questions.addAll(realm.where(Question.class).equalTo(practiceMode ? "type" : "level", type).findAll());
        // The same Type extra is matched against the question's type field in practice and against
        // its level field in a mock test.
        if (practiceMode) {
            // Ascending by index: the difference is negative when first belongs earlier, for
            // example 3 before 7.
            Collections.sort(questions, (first, second) -> first.getIndex() - second.getIndex());
        } else {
            // Shuffles, then clears everything from min(MockedQuestions, size) to the end, so the
            // first MockedQuestions of the random order remain; for example, asking 10 of 4
            // available keeps all 4.
            Collections.shuffle(questions);
            questions.subList(Math.min(extras.getInt("MockedQuestions"), questions.size()), questions.size()).clear();
        }

        pager = findViewById(R.id.pager);
        // The adapter gets this very list and this activity as the receiver of answers.
        pager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), questions,
                AppController.getApp().getLanguage(), this));
        findViewById(R.id.fabFavorite).setOnClickListener(v -> markFavorite());

        if (!practiceMode) {
            TextView tvTimer = findViewById(R.id.tvTimer);
            tvTimer.setVisibility(View.VISIBLE);
            // Seconds are multiplied as a long, so a large value does not overflow int; the timer
            // ticks every second.
            timer = new CountDownTimer(extras.getInt("AllowedTimeInSec") * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds: 299,001 ms left gives 300, shown as 05:00, and 1
                    // ms left still shows 00:01.
                    long seconds = (millisUntilFinished + 999) / 1000;
                    tvTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                }

                @Override
                public void onFinish() {
                    // Running out of time ends the test with what has been answered; a test with
                    // every question answered has already ended and cancelled the timer, so this
                    // one counts as a fail.
                    endTest();
                }
            }.start();
        }
    }

    /**
     * Marks the question on the current page as a favorite inside a Realm transaction, copies it
     * into the store, then confirms with a toast.
     */
    private void markFavorite() {
        Question question = questions.get(pager.getCurrentItem());
        realm.executeTransaction(r -> {
            question.assignFavorited(true);
            r.copyToRealm(question);
        });
        Toast.makeText(this, R.string.msg_favorite_added, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelectionChanged(int questionIndex, boolean answeredRight) {
        if (answeredRight) {
            correct++;
        } else {
            wrong++;
        }
        // Practice never ends here; only the up arrow closes it.
        if (!practiceMode && (correct + wrong == questions.size() || wrong > mistakesAllowed)) {
            endTest();
        }
    }

    /** Pass: all answered (so within the time) with no more wrong answers than allowed. */
    private void endTest() {
        // endTest is reached only in mock mode, where the timer exists; cancelling it keeps a
        // later onFinish from ending the test a second time.
        timer.cancel();
        Intent intent = new Intent(this, ResultsActivity.class);
        intent.putExtra("Correct", correct);
        intent.putExtra("Wrong", wrong);
        // For example, 3 right and 1 wrong of 4 with 1 allowed is a pass, while 0 right and 2
        // wrong with 1 allowed is a fail.
        intent.putExtra("IsPass", correct + wrong == questions.size() && wrong <= mistakesAllowed);
        // finish removes the test, so going back from the results skips it.
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The timer is null in practice mode, where none is made.
        if (timer != null) {
            timer.cancel();
        }
        // Closed before super.onDestroy, once the timer can no longer end the test.
        realm.close();
        super.onDestroy();
    }
}
