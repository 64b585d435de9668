/*
 * Lists the questions flagged as favorite and lets the user unflag them. A live Realm query's
 * change listener clears and refills the list the adapter was built with, and switches between the
 * list and an empty-state message. Clicking an item clears its flag in a write transaction, and
 * the commit makes the listener run again and drop that item. The Realm comes from RealmHolder and
 * is closed in onDestroyView.
 */
package com.bravirel.drivingtheorytest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.bravirel.base.core.AdManager;
import com.bravirel.base.core.BaseFragment;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.adapter.QuestionAdapter;
import com.bravirel.drivingtheorytest.db.RealmHolder;
import com.bravirel.drivingtheorytest.model.Question;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class FavoriteQuestionsFragment extends BaseFragment {

    /**
     * Changes the flag inside the transaction passed to executeTransaction. questionList is not
     * touched here; only the callback passed to addChangeListener in onCreateView clears and
     * refills it.
     */
    private void removeFavorite(Realm realm, QuestionAdapter adapter, View view, Question question) {
        // executeTransaction runs execute on this thread and commits when it returns, so the
        // favorited change is written before removeFavorite returns.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                question.assignFavorited(false);
                realm.copyToRealm(question);
                // Notify changes
                adapter.refresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_questions, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.rvQuestions);
        TextView textViewMessage = view.findViewById(R.id.tvMessage);
        // The adapter is built with this same list object, so the listener's clear and addAll
        // change what the adapter shows without building a new adapter.
        List<Question> questionList = new ArrayList<>();
        QuestionAdapter adapter = new QuestionAdapter(questionList,
                AppController.getApp().getLanguage());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the shared holder's Realm. The onDestroyView override calls close on the holder, so
        // the next getInstance opens a new Realm.
        final Realm realm = RealmHolder.getInstance().getRealm();
        RealmQuery<Question> query = realm.where(Question.class);
        // The field name string must match the Question field isFavorited exactly; renaming that
        // field breaks this filter.
        query.equalTo("isFavorited", Boolean.TRUE);
        // The listener runs once the query result is ready and again after each commit that
        // changes the matching set, so the list always mirrors the current favorites.
        query.findAll().addChangeListener((results) -> {
            questionList.clear();
            // Example: unflagging the last favorite gives a size of 0, so the list is left empty,
            // the message is shown, and refresh redraws an empty list.
            if (results.size() > 0) {
                textViewMessage.setVisibility(View.GONE);
                questionList.addAll(results);
                // The adapter is attached only once a non-empty result arrives; until then the
                // RecyclerView has no adapter.
                recyclerView.setAdapter(adapter);
            } else {
                textViewMessage.setVisibility(View.VISIBLE);
            }
            adapter.refresh();
        });

        adapter.setOnItemClickListener((view1, question) -> {
            removeFavorite(realm, adapter, view1, question);
        });

        AdView adView = view.findViewById(R.id.adView);
        if (!AppController.getApp().isUpgraded()) {
            AdManager.loadBanner(adView);
        } else {
            adView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getInstance returns the holder opened in onCreateView, or creates a new one if it was
        // already cleared, and close then closes its Realm and clears the holder for every user of
        // RealmHolder.
        RealmHolder.getInstance().close();
    }
}
