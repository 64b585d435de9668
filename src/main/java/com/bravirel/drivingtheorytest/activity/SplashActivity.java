/*
 * Shows a splash screen that, on the first run, makes the user choose a language before the app
 * continues. Choosing stores the locale and a selected flag, then restarts this activity without
 * animation. From then on, onResume schedules the switch to MainActivity after one second, and
 * onPause cancels it, so a splash that is left never launches the app in the background. While the
 * first-launch flag is unset, onCreate also sets it once the Realm store holds at least one
 * Question.
 */
package com.bravirel.drivingtheorytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;

import com.bravirel.base.core.BaseActivity;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.db.RealmHolder;
import com.bravirel.drivingtheorytest.model.Question;

import e.f.a.util.LocaleHelper;
import extras.features.app.ui.dialog.LanguagePickerDialog;
import e.f.a.util.PrefsHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashActivity extends BaseActivity implements LanguagePickerDialog.OnLanguageSelectedListener {
   /**
    * Created with the activity on the main thread, so launchTask runs on the main thread.
    */
   private final Handler handler = new Handler();
   /**
    * Read from preferences in onCreate. It changes only through the restart that follows a
    * language choice.
    */
   private boolean languageSelected;
   /**
    * Created in onCreate before onResume can post it. It starts MainActivity and closes the splash
    * so Back does not return here.
    */
   private Runnable launchTask;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      this.launchTask = new Runnable() {
         @Override
         public void run() {
            SplashActivity.this.startActivity(new Intent(SplashActivity.this.getApplicationContext(), MainActivity.class));
            SplashActivity.this.finish();
         }
      };
      PrefsHelper.Companion prefs = PrefsHelper.Companion;
      // Once the flag is true, the Realm query is skipped on later launches.
      if (!prefs.getBoolean(this, "prefs_knowledge", "is_first_launch")) {
         RealmHolder holder = RealmHolder.getInstance();
         // The first launch counts as done once a question is stored
         if (holder.getRealm().where(Question.class).findFirst() != null) {
            prefs.putBoolean(this, "prefs_knowledge", "is_first_launch", true);
         }
      }

      this.languageSelected = prefs.getBooleanOr(this, "prefs_knowledge", "is_language_selected", false);
      // A recreated splash gets its picker back from the fragment manager.
      if (!this.languageSelected && savedInstanceState == null) {
         DialogFragment languagePicker = LanguagePickerDialog.Companion.newInstance();
         // Not cancelable, so the only way past the picker is to choose a language.
         languagePicker.setCancelable(false);
         languagePicker.show(this.getSupportFragmentManager(), "LanguagePicker");
      }

   }

   @Override
   protected void onPause() {
      super.onPause();
      // Cancels a pending launch while the splash is hidden. onResume then starts the full
      // one-second wait again.
      this.handler.removeCallbacks(this.launchTask);
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (this.languageSelected) {
         // Removing first keeps at most one launch queued.
         this.handler.removeCallbacks(this.launchTask);
         this.handler.postDelayed(this.launchTask, 1000L);
      }

   }

   @Override
   public void onLanguageSelected(@NotNull String selectedLocale) {
      AppController.getApp().setLanguage(selectedLocale);
      LocaleHelper.Companion.setLocale(this, selectedLocale);
      // The flag is stored once a language is chosen, so the restarted activity skips the picker
      // and goes on to launch.
      PrefsHelper.Companion.putBoolean(this, "prefs_knowledge", "is_language_selected", true);
      // Restarts with the same intent so the new instance reads the stored flag and the new
      // locale. overridePendingTransition(0, 0) around finish and start hides the restart.
      Intent newIntent = this.getIntent();
      newIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      this.overridePendingTransition(0, 0);
      this.finish();
      this.startActivity(newIntent);
      this.overridePendingTransition(0, 0);
   }
}
