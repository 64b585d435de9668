/*
 * Realm model holding the three answer texts for one language of a question. It is built either
 * from a JSON object with keys Option_A, Option_B and Option_C, or empty with all three set to "".
 * The read and assign methods simply pass through to the plain getters and setters.
 */
package com.bravirel.drivingtheorytest.model;

import io.realm.RealmObject;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerOption extends RealmObject {

    private String optionC;
    private String optionB;
    private String optionA;

    public AnswerOption(JSONObject jsonObject) {
        // Keys are read in order A, B, C, and the first missing one throws. Fields set before the
        // failure keep their values and the rest stay null. Example: with no Option_B, optionA is
        // set while optionB and optionC remain null. The migration declares these fields REQUIRED.
        try {
            assignOptionA(jsonObject.getString("Option_A"));
            assignOptionB(jsonObject.getString("Option_B"));
            assignOptionC(jsonObject.getString("Option_C"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting "" rather than leaving null matches the REQUIRED string fields in the migrated
     * schema.
     */
    public AnswerOption() {
        setOptionA("");
        setOptionB("");
        setOptionC("");
    }

    public String readOptionA() {
        return getOptionA();
    }

    public String readOptionB() {
        return getOptionB();
    }

    public String readOptionC() {
        return getOptionC();
    }

    public void assignOptionA(String optionA) {
        setOptionA(optionA);
    }

    public void assignOptionB(String optionB) {
        setOptionB(optionB);
    }

    public void assignOptionC(String optionC) {
        setOptionC(optionC);
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }
}
