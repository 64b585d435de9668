/*
 * Pages through quiz questions, one fragment per question, showing the question, three options and
 * an optional sign image in one language. Each page colours the chosen answer and reports only the
 * first answer to a listener. The question list, language and listener are static, so every
 * QuestionFragment reads whatever the most recently constructed adapter stored. A fragment finds
 * its question only through the page index in its arguments. Answers are coded 1, 2 and 3 for
 * options A, B and C, with 0 meaning unanswered. The chosen code is written back to the Question
 * so a rebuilt page shows the same colours.
 */
package com.bravirel.drivingtheorytest.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravirel.base.core.ItemSelectionListener;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.db.RealmHolder;
import com.bravirel.drivingtheorytest.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Question pager adapter.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Static so the static QuestionFragment can read it. The constructor fills a new list, so
     * later changes to the caller's list do not alter the pages.
     */
    private static List<Question> questions;
    /**
     * May be null, in which case onClick skips the report but still colours and stores the answer.
     */
    private static ItemSelectionListener answerListener;
    private static String language = "en";


    /**
     * Instantiates a new Question pager adapter.
     *
     * @param fm             the fm
     * @param questions      the questions
     * @param language       the language
     * @param answerListener the answer listener
     */
    public QuestionPagerAdapter(FragmentManager fm, List<Question> questions, String language, ItemSelectionListener answerListener) {
        super(fm);
        // Copies the items into a fresh ArrayList, replacing the list any earlier adapter left
        // here.
        QuestionPagerAdapter.questions = new ArrayList<>();
        QuestionPagerAdapter.questions.addAll(questions);
        QuestionPagerAdapter.language = language;
        QuestionPagerAdapter.answerListener = answerListener;
    }

    @Override
    public int getCount() {
        // If size() throws IllegalStateException, the stack trace is printed and the pager sees
        // zero pages instead of failing.
        try {
            return questions.size();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        // The page index stored under "object" is the only link between a fragment and its
        // question. onCreateView reads it back to index the static list.
        args.putInt("object", i);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The type Question fragment.
     */
    public static class QuestionFragment extends Fragment implements View.OnClickListener {

        /**
         * The Option a.
         */
        TextView optionA;
        /**
         * The Option b.
         */
        TextView optionB;
        /**
         * The Option c.
         */
        TextView optionC;
        /**
         * The Question.
         */
        Question question;
        /**
         * The Answered.
         */
        boolean answered = false;
        /**
         * The Correct.
         */
        boolean correct = false;

        /**
         * Maps an answer code to its option view: 1 is A, 2 is B and 3 is C. Any other code,
         * including 0, changes nothing. The text colour is set to white along with the background.
         */
        private void highlightOption(int position, int bgResId) {
            if (position == 1) {
                optionA.setBackgroundResource(bgResId);
                optionA.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            } else if (position == 2) {
                optionB.setBackgroundResource(bgResId);
                optionB.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            } else if (position == 3) {
                optionC.setBackgroundResource(bgResId);
                optionC.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_question, container, false);
            Bundle args = getArguments();
            // Relies on the arguments set by getItem. The index must fall within the static list
            // as it stands when the page is built.
            question = questions.get(args.getInt("object"));

            TextView questionText = (TextView) rootView.findViewById(R.id.tvQuestion);
            optionA = (TextView) rootView.findViewById(R.id.tvOptionA);
            optionB = (TextView) rootView.findViewById(R.id.tvOptionB);
            optionC = (TextView) rootView.findViewById(R.id.tvOptionC);
            ImageView ivSign = (ImageView) rootView.findViewById(R.id.ivSign);

            RealmHolder databaseManager = RealmHolder.getInstance();
            // Text, click handlers and colours are set only when the question exists and the
            // RealmHolder's Realm is open. Otherwise the inflated layout is returned with no
            // listeners, so that page cannot be answered.
            if (question != null && databaseManager != null && !databaseManager.getRealm().isClosed()) {
                if (language.equalsIgnoreCase("ur")) {
                    questionText.setText(question.getQuestionUr());
                    optionA.setText(question.getOptionUr().getOptionA());
                    optionB.setText(question.getOptionUr().getOptionB());
                    optionC.setText(question.getOptionUr().getOptionC());
                } else if (language.equalsIgnoreCase("ar")) {
                    questionText.setText(question.getQuestionAr());
                    optionA.setText(question.getOptionAr().getOptionA());
                    optionB.setText(question.getOptionAr().getOptionB());
                    optionC.setText(question.getOptionAr().getOptionC());
                } else {
                    questionText.setText(question.getQuestionEn());
                    optionA.setText(question.getOptionEn().getOptionA());
                    optionB.setText(question.getOptionEn().getOptionB());
                    optionC.setText(question.getOptionEn().getOptionC());
                }

                optionA.setOnClickListener(this);
                optionB.setOnClickListener(this);
                optionC.setOnClickListener(this);

                // The path is resolved inside the app's assets. With a null or empty path, the
                // ImageView keeps the visibility its layout gives it.
                if (!TextUtils.isEmpty(question.getImagePath())) {
                    ImageLoader.getInstance().displayImage("assets://" + question.getImagePath(), ivSign, AppController.getApp().imageOptions);
                    ivSign.setVisibility(View.VISIBLE);
                }

                // Restores a stored answer. Setting answered makes onClick ignore further taps,
                // then the page is repainted. For example, selected 2 with answer 3 paints B red
                // and C green. Selected 3 with answer 3 paints only C green.
                if (question.getSelectedAnswer() != 0) {
                    answered = true;
                    if (question.getSelectedAnswer() != question.getAnswer()) {
                        highlightOption(question.getSelectedAnswer(), R.drawable.bg_edittext_red);
                    }
                    highlightOption(question.getAnswer(), R.drawable.bg_edittext_green);
                }
            }

            return rootView;
        }

        @Override
        public void onClick(View view) {
            RealmHolder databaseManager = RealmHolder.getInstance();
            // Only the first tap on a page is handled. Later taps, and taps while the Realm is
            // missing or closed, return without any change.
            if (answered || databaseManager == null || databaseManager.getRealm().isClosed())
                return;

            // Stays 0 if the tapped view is none of the three options, and that 0 is then stored
            // as the selected answer.
            int answer = 0;
            // Set before the branches, so the page locks on this tap whichever view was tapped.
            answered = true;
            optionA.setSelected(false);
            optionB.setSelected(false);
            optionC.setSelected(false);
            if (view.getId() == R.id.tvOptionA) {
                if (question.getAnswer() == 1) {
                    optionA.setBackgroundResource(R.drawable.bg_edittext_green);
                    correct = true;
                } else
                    optionA.setBackgroundResource(R.drawable.bg_edittext_red);

                optionA.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                answer = 1;
            } else if (view.getId() == R.id.tvOptionB) {
                if (question.getAnswer() == 2) {
                    optionB.setBackgroundResource(R.drawable.bg_edittext_green);
                    correct = true;
                } else
                    optionB.setBackgroundResource(R.drawable.bg_edittext_red);

                optionB.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                answer = 2;
            } else if (view.getId() == R.id.tvOptionC) {
                if (question.getAnswer() == 3) {
                    optionC.setBackgroundResource(R.drawable.bg_edittext_green);
                    correct = true;
                } else
                    optionC.setBackgroundResource(R.drawable.bg_edittext_red);

                optionC.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                answer = 3;
            }

            // After a wrong pick, the right option is also painted green. For example, picking A
            // when the answer is 2 leaves A red and B green.
            if (!correct) {
                if (question.getAnswer() == 1) {
                    optionA.setBackgroundResource(R.drawable.bg_edittext_green);
                    optionA.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                } else if (question.getAnswer() == 2) {
                    optionB.setBackgroundResource(R.drawable.bg_edittext_green);
                    optionB.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                } else if (question.getAnswer() == 3) {
                    optionC.setBackgroundResource(R.drawable.bg_edittext_green);
                    optionC.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                }
            }

            // Reports the question's own index, not the page position, together with whether this
            // first answer was right.
            if (answerListener != null)
                answerListener.onSelectionChanged(question.getIndex(), correct);
            // Stored after the listener has been notified. onCreateView reads it to restore the
            // colours and the lock when the page is rebuilt.
            question.setSelectedAnswer(answer);
        }
    }
}
