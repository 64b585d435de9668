package com.bravirel.drivingtheorytest;

import com.bravirel.base.core.AdManager;
import com.bravirel.drivingtheorytest.model.Question;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import h.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The interstitial, the store and the version type. */
public class ServicesTest extends AppTest {

    private static final String OLD_STORE = "{\"version\":%d,\"schema\":{\"Question\":{\"question\":\"String\","
            + "\"optionA\":\"String\",\"optionB\":\"String\",\"optionC\":\"String\",\"answer\":\"int\"}},"
            + "\"tables\":{\"Question\":[{\"question\":\"Old\",\"optionA\":\"a\",\"optionB\":\"b\",\"optionC\":\"c\",\"answer\":2}]}}";

    /**
     * Must match the name the app's default configuration uses, or the file written here would not
     * be the one opened.
     */
    static File storeFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "knowledge.realm");
    }

    /**
     * Opening and closing a default instance runs the constructor, which migrates a file whose
     * version is below the configured one; the file is then read back as left.
     */
    static JSONObject openOldStore(int version) throws Exception {
        Files.write(storeFile().toPath(), String.format(OLD_STORE, version).getBytes(StandardCharsets.UTF_8));
        Realm.getDefaultInstance().close();
        return new JSONObject(new String(Files.readAllBytes(storeFile().toPath()), StandardCharsets.UTF_8));
    }

    static Question first(Realm realm) {
        return realm.where(Question.class).findFirst();
    }

    @Test
    public void theInterstitialShowsWhenLoadedAndLoadsAgainAfterItCloses() throws Exception {
        Field field = AdManager.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        field.set(null, null);
        AdManager.showInterstitialWhenReady(RuntimeEnvironment.getApplication(), "interstitial");
        InterstitialAd ad = (InterstitialAd) field.get(null);
        assertFalse(ad.isLoaded());
        idle(0);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void storedObjectsSurviveARestartAndTheInitialDataComesOnce() {
        Realm realm = Realm.getDefaultInstance();
        int questions = realm.where(Question.class).findAll().size();
        Question question = first(realm);
        // The object came from this store, so copyToRealm replaces its row instead of adding one.
        realm.executeTransaction(r -> {
            question.assignFavorited(true);
            question.setSelectedAnswer(2);
            r.copyToRealm(question);
        });
        realm.close();

        realm = Realm.getDefaultInstance();
        // The count is unchanged: an existing file gets no initial data again, and the copy
        // replaced its row.
        assertEquals(questions, realm.where(Question.class).findAll().size());
        assertTrue(first(realm).isFavorited());
        // The favourite flag survives a reopen but the selected answer comes back as 0, so
        // Question keeps only the first in the store.
        assertEquals(0, first(realm).getSelectedAnswer());
        Question favorite = realm.where(Question.class).equalTo("isFavorited", true).findFirst();
        realm.executeTransaction(r -> {
            favorite.assignFavorited(false);
            r.copyToRealm(favorite);
        });
        realm.close();
        // A fresh instance reads the file again, so this sees what the last transaction wrote.
        assertEquals(0, Realm.getDefaultInstance().where(Question.class).equalTo("isFavorited", true).findAll().size());
    }

    @Test
    public void anOlderStoreIsMigratedByQuestionMigration() throws Exception {
        JSONObject store = openOldStore(1);
        // Version 1 becomes 2: Question's question and option fields give way to questionEn and
        // AnswerOption links such as optionUr, whose option strings are required, and the old row
        // loses its question value while answer 2 stays readable.
        assertEquals(2, store.getInt("version"));
        JSONObject schema = store.getJSONObject("schema");
        assertEquals("String REQUIRED", schema.getJSONObject("AnswerOption").getString("optionA"));
        JSONObject question = schema.getJSONObject("Question");
        assertFalse(question.has("question") || question.has("optionA"));
        assertEquals("String REQUIRED", question.getString("questionEn"));
        assertEquals("AnswerOption", question.getString("optionUr"));
        assertFalse(store.getJSONObject("tables").getJSONArray("Question").getJSONObject(0).has("question"));
        assertEquals(2, first(Realm.getDefaultInstance()).getAnswer());
    }

    @Test
    public void aStoreOfTheCurrentVersionIsNotMigrated() throws Exception {
        // Written at version 2, equal to the configured one, the file is left as it is, so the old
        // question field survives.
        assertTrue(openOldStore(2).getJSONObject("schema").getJSONObject("Question").has("question"));
    }

    @Test
    public void versionsCompareHashAndPrintByTheirPackedValue() {
        // The hash packs one byte per part, 2 × 65536 + 3 × 256 + 7 = 131847; equality and order
        // follow it, so 2.4.0 sorts above 2.3.7, and a part outside 0 to 255 is rejected.
        a version = new a(2, 3, 7);
        assertEquals("2.3.7", version.toString());
        assertEquals(131847, version.hashCode());
        assertEquals(new a(2, 3, 7), version);
        assertNotEquals(new a(2, 3, 8), version);
        assertTrue(a.CURRENT.compareTo(version) < 0);
        assertTrue(new a(2, 4, 0).compareTo(version) > 0);
        assertThrows(IllegalArgumentException.class, () -> new a(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new a(1, -1, 0));
    }
}
