/*
 * Shows quiz questions in a RecyclerView, one row per question with its text and three options in
 * one language, and forwards taps on a row's favorite button to an optional listener. The adapter
 * keeps a reference to the caller's list, not a copy, so after the caller edits that list it must
 * call refresh to redraw the rows. The language code is fixed at construction. "ur" and "ar", in
 * any letter case, pick those texts, and every other value falls back to English.
 */
package com.bravirel.drivingtheorytest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bravirel.base.core.ItemClickListener;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.model.Question;

import java.util.List;

/**
 * The type Question adapter.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called. Until then, favorite taps are dropped by
     * dispatchItemClick.
     */
    private ItemClickListener<Question> listener;
    private List<Question> questions;
    /**
     * The constructor always overwrites this default. The value passed in must not be null,
     * because onBindViewHolder calls equalsIgnoreCase on it.
     */
    private String language = "en";

    /**
     * Instantiates a new Question adapter.
     *
     * @param questions the questions
     * @param language  the language
     */
    public QuestionAdapter(List<Question> questions, String language) {
        this.questions = questions;
        this.language = language;
    }

    /**
     * The null check lets the adapter run without a listener. The listener receives the tapped
     * view first and the question second.
     */
    private void dispatchItemClick(Question item, View view) {
        if (listener != null) {
            listener.onItemClick(view, item);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // Final so the click listener below captures the question bound at this moment. A recycled
        // holder gets a new listener on each bind, which replaces the previous one, so a tap
        // always reports the row's current question.
        final Question question = questions.get(position);
        // The comparison ignores case, so "UR" also selects the Urdu texts. A code such as "fr"
        // reaches the else branch and shows English.
        if (language.equalsIgnoreCase("ur")) {
            holder.questionText.setText(question.getQuestionUr());
            holder.optionAText.setText(question.getOptionUr().getOptionA());
            holder.optionBText.setText(question.getOptionUr().getOptionB());
            holder.optionCText.setText(question.getOptionUr().getOptionC());
        } else if (language.equalsIgnoreCase("ar")) {
            holder.questionText.setText(question.getQuestionAr());
            holder.optionAText.setText(question.getOptionAr().getOptionA());
            holder.optionBText.setText(question.getOptionAr().getOptionB());
            holder.optionCText.setText(question.getOptionAr().getOptionC());
        } else {
            holder.questionText.setText(question.getQuestionEn());
            holder.optionAText.setText(question.getOptionEn().getOptionA());
            holder.optionBText.setText(question.getOptionEn().getOptionB());
            holder.optionCText.setText(question.getOptionEn().getOptionC());
        }

        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchItemClick(question, v);
            }
        });
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's own params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        return new QuestionViewHolder(itemView);
    }

    /**
     * Redraws the list after the caller changed the questions it holds.
     */
    public void refresh() {
        // Rebinds every visible row, since the adapter does not know which entries the caller
        // changed.
        notifyDataSetChanged();
    }

    /**
     * Sets on item click listener.
     *
     * @param listener the listener
     */
    public void setOnItemClickListener(ItemClickListener<Question> listener) {
        this.listener = listener;
    }

    /**
     * The type Question view holder.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Question text.
         */
        TextView questionText;
        /**
         * The Option a text.
         */
        TextView optionAText;
        /**
         * The Option b text.
         */
        TextView optionBText;
        /**
         * The Option c text.
         */
        TextView optionCText;
        /**
         * The Favorite button.
         */
        FloatingActionButton favoriteButton;

        /**
         * Instantiates a new Question view holder.
         *
         * @param itemView the item view
         */
        QuestionViewHolder(View itemView) {
            // Each view is looked up once per holder, so later binds reuse the stored references
            // instead of searching the layout again.
            super(itemView);
            questionText = itemView.findViewById(R.id.tvQuestion);
            optionAText = itemView.findViewById(R.id.tvOptionA);
            optionBText = itemView.findViewById(R.id.tvOptionB);
            optionCText = itemView.findViewById(R.id.tvOptionC);
            favoriteButton = itemView.findViewById(R.id.fabFavorite);
        }
    }
}
