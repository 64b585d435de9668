/*
 * Realm model for one quiz question with its text and answer options in three languages (en, ur,
 * ar). It also holds the correct answer, an image path, type and level, plus the user's marked and
 * favorited flags. selectedAnswer is excluded from storage with @Ignore, so it exists only in
 * memory. A question comes either from the no-arg constructor with safe defaults or from a JSON
 * object. Every read and assign method simply passes through to the matching getter or setter.
 */
package com.bravirel.drivingtheorytest.model;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Question extends RealmObject implements Serializable {

    /**
     * Taken as-is from the JSON "Answer" value; nothing here checks its range.
     */
    private int answer;
    /**
     * Neither constructor sets index, so it stays 0 until assignIndex or setIndex is called.
     */
    private int index;
    @Ignore
    private int selectedAnswer;
    /**
     * Each language holds its own AnswerOption object, stored as a Realm link rather than inline
     * fields.
     */
    private AnswerOption optionUr;
    private AnswerOption optionAr;
    private AnswerOption optionEn;
    private String imagePath;
    private String type;
    private String level;
    private String questionAr;
    private String questionEn;
    private String questionUr;
    private boolean marked;
    /**
     * The field name isFavorited is what FavoriteQuestionsFragment's query filters on, so renaming
     * it breaks that query as well as the stored schema.
     */
    private boolean isFavorited;

    /**
     * Every string and option link gets a non-null value, and level starts as "Easy", so the
     * REQUIRED fields in the migrated schema are never null.
     */
    public Question() {
        setQuestionEn("");
        setQuestionUr("");
        setQuestionAr("");
        setOptionEn(new AnswerOption());
        setOptionUr(new AnswerOption());
        setOptionAr(new AnswerOption());
        setImagePath("");
        setType("");
        setLevel("Easy");
        setAnswer(0);
        this.selectedAnswer = 0;
        setMarked(false);
        setFavorited(false);
    }

    /**
     * This constructor does not call the no-arg one, so any field the JSON leaves unset keeps its
     * Java default. Example: an object without "Level" gives level null rather than "Easy", and
     * one without "ImagePath" gives imagePath null rather than "".
     */
    public Question(JSONObject jsonObject) {
        try {
            // Question, Options and Answer are required; the first missing one throws, and
            // everything after it stays unset. Example: a missing "ur" under Question leaves
            // questionUr, questionAr and all option links null.
            JSONObject questionLanguages = jsonObject.getJSONObject("Question");
            assignQuestionEn(questionLanguages.getString("en"));
            assignQuestionUr(questionLanguages.getString("ur"));
            assignQuestionAr(questionLanguages.getString("ar"));

            JSONObject optionsLanguages = jsonObject.getJSONObject("Options");
            assignOptionEn(new AnswerOption(optionsLanguages.getJSONObject("en")));
            assignOptionUr(new AnswerOption(optionsLanguages.getJSONObject("ur")));
            assignOptionAr(new AnswerOption(optionsLanguages.getJSONObject("ar")));

            assignAnswer(jsonObject.getInt("Answer"));
            // ImagePath, Type and Level are optional, so has() guards each one and missing keys do
            // not abort parsing.
            if (jsonObject.has("ImagePath"))
                assignImagePath(jsonObject.getString("ImagePath"));
            if (jsonObject.has("Type"))
                assignType(jsonObject.getString("Type"));
            if (jsonObject.has("Level"))
                assignLevel(jsonObject.getString("Level"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int readAnswer() {
        return getAnswer();
    }

    public int readIndex() {
        return getIndex();
    }

    public String readImagePath() {
        return getImagePath();
    }

    public AnswerOption readOptionAr() {
        return getOptionAr();
    }

    public AnswerOption readOptionEn() {
        return getOptionEn();
    }

    public AnswerOption readOptionUr() {
        return getOptionUr();
    }

    public String readQuestionAr() {
        return getQuestionAr();
    }

    public String readQuestionEn() {
        return getQuestionEn();
    }

    public String readQuestionUr() {
        return getQuestionUr();
    }

    /**
     * Not stored, so questions loaded from Realm report 0 until setSelectedAnswer is called.
     */
    public int getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(int selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public boolean readFavorited() {
        return isFavorited();
    }

    public boolean readMarked() {
        return isMarked();
    }

    public void assignAnswer(int answer) {
        setAnswer(answer);
    }

    public void assignFavorited(boolean favorited) {
        setFavorited(favorited);
    }

    public void assignMarked(boolean marked){
        setMarked(marked);
    }

    public void assignIndex(int index) {
        setIndex(index);
    }

    public void assignImagePath(String imagePath) {
        setImagePath(imagePath);
    }

    public void assignLevel(String level) {
        setLevel(level);
    }
    public void assignOptionAr(AnswerOption optionAr) {
        setOptionAr(optionAr);
    }

    public void assignOptionEn(AnswerOption optionEn) {
        setOptionEn(optionEn);
    }

    public void assignOptionUr(AnswerOption optionUr) {
        setOptionUr(optionUr);
    }

    public void assignQuestionAr(String questionAr) {
        setQuestionAr(questionAr);
    }

    public void assignQuestionEn(String questionEn) {
        setQuestionEn(questionEn);
    }

    public void assignQuestionUr(String questionUr) {
        setQuestionUr(questionUr);
    }

    public void assignType(String type) {
        setType(type);
    }

    public String getQuestionEn() {
        return questionEn;
    }

    public void setQuestionEn(String questionEn) {
        this.questionEn = questionEn;
    }

    public String getQuestionUr() {
        return questionUr;
    }

    public void setQuestionUr(String questionUr) {
        this.questionUr = questionUr;
    }

    public String getQuestionAr() {
        return questionAr;
    }

    public void setQuestionAr(String questionAr) {
        this.questionAr = questionAr;
    }

    public AnswerOption getOptionEn() {
        return optionEn;
    }

    public void setOptionEn(AnswerOption optionEn) {
        this.optionEn = optionEn;
    }

    public AnswerOption getOptionUr() {
        return optionUr;
    }

    public void setOptionUr(AnswerOption optionUr) {
        this.optionUr = optionUr;
    }

    public AnswerOption getOptionAr() {
        return optionAr;
    }

    public void setOptionAr(AnswerOption optionAr) {
        this.optionAr = optionAr;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The getter and setter for isFavorited are named without the field's "is" prefix repeated.
     */
    public boolean isFavorited() {
        return isFavorited;
    }

    public void setFavorited(boolean favorited) {
        this.isFavorited = favorited;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
