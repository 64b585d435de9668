/*
 * Application for the driving theory app. It configures a Realm database named knowledge.realm,
 * which is filled from the questions.json asset when the file is first created. It also applies
 * the saved locale, keeps the built image display options for reuse, initialises the image loader
 * and Mobile Ads, and sets a Tries count when the first-time flag is true. The QuestionsLoader
 * transaction reads the asset through readAssetJson. getApp returns the instance stored during
 * onCreate.
 */
package com.bravirel.drivingtheorytest;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bravirel.base.core.BaseAppController;
import com.bravirel.drivingtheorytest.db.QuestionMigration;
import com.bravirel.drivingtheorytest.model.Question;

import e.f.a.util.LocaleHelper;
import e.f.a.util.PrefsHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class AppController extends BaseAppController {

    /**
     * Set in onCreate after Realm is configured, and null before that.
     */
    private static AppController app;
    /**
     * Built in onCreate and shared so callers can display images with the same options.
     */
    public DisplayImageOptions imageOptions;

    public synchronized static AppController getApp() {
        return app;
    }


    public boolean isUpgraded(){
        return PrefsHelper.Companion.getBoolean(AppController.this, "prefs_knowledge", "Upgraded");
    }


    /**
     * Reads assets/<name>.json as a UTF-8 string and returns null if the asset cannot be opened or
     * read; for example, "questions" opens questions.json.
     */
    public String readAssetJson(String questionsCategoryName) {
        String json = null;
        try {

            InputStream is = getAssets().open(questionsCategoryName + ".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    @Override
    public void onCreate() {
        // super.onCreate sets the base instance, so getLanguage and BaseAppController's getters
        // work from this point on.
        super.onCreate();

        // Initialize Realm
        Realm.init(AppController.this);

        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        config.name("knowledge.realm");
        // Files created with an older schema are upgraded by QuestionMigration to version 2.
        config.schemaVersion(2);
        config.b();
        config.migration(new QuestionMigration());
        // Realm runs this transaction only when it creates the file, so an existing database is
        // not refilled.
        config.initialData(new QuestionsLoader());

        // Made the default here, at startup, so any later Realm.getDefaultInstance call gets this
        // configuration.
        Realm.setDefaultConfiguration(config.build());


        app = this;

        if (!TextUtils.isEmpty(getLanguage())) {
            LocaleHelper.Companion.setLocale(AppController.this, getLanguage());
        }


        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.showImageOnLoading(R.drawable.stub_image);
        options.showImageForEmptyUri(R.drawable.stub_image);
        options.showImageOnFail(R.drawable.stub_image);
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        options.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = options.build();

        ImageLoaderConfiguration imageLoaderConfig = (new ImageLoaderConfiguration.Builder(AppController.this)).build();
        ImageLoader.getInstance().init(imageLoaderConfig);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        PrefsHelper.Companion prefs = PrefsHelper.Companion;
        // While the first-time flag is true, Tries is reset to 1; the flag itself is not changed
        // here.
        if (prefs.getBoolean(AppController.this, "prefs_knowledge", "IsFirstTimeLoading")) {
            prefs.putInt(AppController.this, "prefs_knowledge", "Tries", 1);
        }


    }


    class QuestionsLoader implements Realm.Transaction {

        @Override
        public void execute(Realm realm) {
            JSONArray questions;


            try {
                questions = new JSONArray(readAssetJson("questions"));
                for (int index = 0; index < questions.length(); ++index) {
                    Question question = new Question(questions.getJSONObject(index));
                    // Numbering starts at 1, so the first array element gets 1 and the third gets
                    // 3.
                    question.assignIndex(index + 1);
                    // All copies happen inside the initial-data transaction, so they are committed
                    // together.
                    realm.copyToRealm(question);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }
}
