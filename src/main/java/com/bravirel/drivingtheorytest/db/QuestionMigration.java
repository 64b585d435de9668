/*
 * Defines the Realm schema migration for the question database. migrate reads the schema from the
 * DynamicRealm, logs both version numbers, and calls addQuestionSchema only when the stored
 * version is below 2. That step creates the AnswerOption class with three required strings. It
 * then rebuilds Question around per-language question text and three links to AnswerOption. The
 * AnswerOption schema must exist before Question can link to it, which is why it is created first.
 */
package com.bravirel.drivingtheorytest.db;

import android.util.Log;

import com.bravirel.drivingtheorytest.model.AnswerOption;
import com.bravirel.drivingtheorytest.model.Question;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class QuestionMigration implements RealmMigration {

    private void addQuestionSchema(RealmSchema schema) {
        // code to add question related schema
        RealmObjectSchema aoSchema = schema.create(AnswerOption.class.getSimpleName());
        aoSchema.addField("optionA", String.class, FieldAttribute.REQUIRED)
                .addField("optionB", String.class, FieldAttribute.REQUIRED)
                .addField("optionC", String.class, FieldAttribute.REQUIRED);
        // The Question changes run only when get(...) returns a non-null schema; otherwise only the
        // option fields are added.
        RealmObjectSchema qSchema = schema.get(Question.class.getSimpleName());
        if (qSchema != null) {
            // The flat optionA/optionB/optionC strings and the single question string are dropped.
            // They are replaced by three required language strings and three links that all point
            // to the one aoSchema created above, so each language gets its own AnswerOption row.
            qSchema.removeField("optionA").removeField("optionB").removeField("optionC")
                    .removeField("question")
                    .addField("questionAr", String.class, FieldAttribute.REQUIRED)
                    .addField("questionEn", String.class, FieldAttribute.REQUIRED)
                    .addField("questionUr", String.class, FieldAttribute.REQUIRED)
                    .addRealmObjectField("optionAr", aoSchema)
                    .addRealmObjectField("optionUr", aoSchema)
                    .addRealmObjectField("optionEn", aoSchema);
        }
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        Log.d("Realm", oldVersion + " : " + newVersion);
        // Stored versions 0 and 1 take this path; version 2 or higher leaves the schema untouched.
        if (oldVersion < 2) {
            addQuestionSchema(schema);
        }
    }
}
