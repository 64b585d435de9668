/*
 * Shows the score of a finished test and controls how many more attempts a user who has not
 * upgraded may take. The Wrong, Correct and IsPass intent extras fill the result views, and each
 * creation takes one from the "Tries" count stored in the "prefs_knowledge" preferences. When no
 * tries are left, the try-again button opens a warning dialog. Upgrade opens billing, and watching
 * a rewarded ad adds a try once the reward is earned. The rewarded flag carries the reward from
 * the ad's reward callback to its close callback, and the close callback decides whether the
 * screen finishes.
 */
package com.bravirel.drivingtheorytest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.bravirel.base.core.AdManager;
import com.bravirel.base.core.BaseActivity;
import com.bravirel.base.core.FragmentEventListener;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;

import e.f.a.dialog.WarningDialog;
import e.f.a.util.AppReview;
import common.lib.core.util.NetworkUtils;
import e.f.a.util.PrefsHelper;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultsActivity extends BaseActivity implements FragmentEventListener {
   /**
    * Set to true only in onUserEarnedReward, and never set back to false. When the ad closes, it
    * chooses between finishing and showing a toast.
    */
   private boolean rewarded;
   /**
    * Raw map from boxed view id to View, created on the first lookup.
    */
   private HashMap viewCache;

   // Looks a view up once and caches it by id
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // The int id is boxed as the key. If findViewById returned null, that null is stored, and
      // get returns null again, so the view is looked up again on every later call.
      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final void btnTryAgainOnClick(@Nullable View v) {
      AppController controller = AppController.getApp();
      if (!controller.isUpgraded()) {
         // A missing count reads as 1. After the first results screen, onCreate has stored 0, so 0
         // < 1 and the dialog appears. If the stored count is 1 or more, the press does nothing.
         if (PrefsHelper.Companion.getInt(this, "prefs_knowledge", "Tries", 1) < 1) {
            TextView tryAgainButton = (TextView)this.findCachedView(R.id.btnTryAgain);
            String title = tryAgainButton.getText().toString();
            // The button's current label, which is "try again" after a fail, becomes both the
            // dialog title and the argument formatted into the message.
            String message = this.getString(R.string.msg_try_again, title);
            String upgradeLabel = this.getString(R.string.lbl_upgrade);
            String watchAdLabel = this.getString(R.string.lbl_watch_ad);
            // The upgrade label comes first and the watch-ad label second. The watch-ad choice
            // arrives in onDialogNegativeClick.
            WarningDialog warningDialog = new WarningDialog(title, message, upgradeLabel, watchAdLabel, R.style.AppCompatAlertDialogStyle);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            warningDialog.show(fragmentManager, "Upgrade");
         }
      } else {
         // Upgraded users have unlimited tries, so the screen simply closes.
         this.finish();
      }

   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_results);
      Toolbar toolbar = (Toolbar)this.findCachedView(R.id.toolbar);
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      ActionBar titleBar = this.getSupportActionBar();
      if (titleBar != null) {
         titleBar.setTitle(this.getString(R.string.lbl_test_results));
      }

      PrefsHelper.Companion prefs = PrefsHelper.Companion;
      // Every creation spends one try, with nothing to stop it going below zero. For example, a
      // default of 1 is stored as 0, and a stored 0 becomes -1.
      prefs.putInt(this, "prefs_knowledge", "Tries", prefs.getInt(this, "prefs_knowledge", "Tries", 1) - 1);
      Intent intent = this.getIntent();
      Bundle extras = intent.getExtras();
      if (extras != null) {
         // A missing extra reads as 0 or false, so without IsPass the fail branch runs.
         int wrongCount = extras.getInt("Wrong");
         int correctCount = extras.getInt("Correct");
         boolean isPass = extras.getBoolean("IsPass");
         TextView textView = (TextView)this.findCachedView(R.id.tvCorrectAnswers);
         textView.setText(this.getString(R.string.lbl_correct_answers, Integer.valueOf(correctCount)));
         textView = (TextView)this.findCachedView(R.id.tvWrongAnswers);
         textView.setText(this.getString(R.string.lbl_wrong_answers, Integer.valueOf(wrongCount)));
         // A pass shows green and asks for an app review. A fail shows red, swaps the title and
         // message, and relabels the retry button.
         if (isPass) {
            textView = (TextView)this.findCachedView(R.id.tvResult);
            textView.setText(this.getString(R.string.lbl_pass));
            ((TextView)this.findCachedView(R.id.tvResult)).setBackgroundResource(R.drawable.bg_edittext_green);
            AppReview.Companion.requestReview(this);
         } else {
            textView = (TextView)this.findCachedView(R.id.tvResult);
            textView.setText(this.getString(R.string.lbl_fail));
            ((TextView)this.findCachedView(R.id.tvResult)).setBackgroundResource(R.drawable.bg_edittext_red);
            textView = (TextView)this.findCachedView(R.id.tvResultTitle);
            textView.setText(this.getString(R.string.lbl_oops));
            textView = (TextView)this.findCachedView(R.id.tvResultMessage);
            textView.setText(this.getString(R.string.msg_fail));
            ((TextView)this.findCachedView(R.id.btnTryAgain)).setText(this.getString(R.string.lbl_try_again));
         }
      }

   }

   @Override
   public boolean onOptionsItemSelected(@NotNull MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onDialogNegativeClick(@Nullable DialogFragment dialog) {
      // The rewarded ad needs a network connection. Without one, only a short toast is shown.
      if (NetworkUtils.isNetworkAvailable(this)) {
         AppController controller = AppController.getApp();
         if (!controller.isUpgraded()) {
            String adUnitId = this.getString(R.string.admob_rewarded);
            AdManager.showRewardedAd(this, adUnitId, new RewardedAdCallback() {
               @Override
               public void onRewardedAdClosed() {
                  Log.d("ResultsActivity", "onRewardedVideoAdClosed");
                  // If the ad is closed before the reward is earned, the user stays on this screen
                  // with a hint. Once rewarded, the screen finishes so the test can be taken
                  // again.
                  if (!rewarded) {
                     Toast.makeText(ResultsActivity.this, getString(R.string.msg_close_rewarded_ad),
                           Toast.LENGTH_LONG).show();
                  } else {
                     ResultsActivity.this.finish();
                  }
                  AppController controller = AppController.getApp();
                  if (!controller.isUpgraded()) {
                     Activity act1 = ResultsActivity.this;
                     String id = act1.getString(R.string.admob_rewarded);
                     // Preloads the next rewarded ad for a later attempt. The empty load callback
                     // ignores the outcome.
                     AdManager.loadRewardedAd(act1, id, new RewardedAdLoadCallback() {});
                  }
               }

               @Override
               public void onUserEarnedReward(@NotNull RewardItem rewardItem) {
                  Log.d("ResultsActivity", "onRewarded");
                  // This runs before onRewardedAdClosed for the same ad, so the close callback
                  // sees true and finishes.
                  ResultsActivity.this.rewarded = true;
                  PrefsHelper.Companion prefs = PrefsHelper.Companion;
                  // Adds the earned try, for example 0 to 1. The next results screen then takes it
                  // back to 0.
                  int tries = prefs.getInt(ResultsActivity.this, "prefs_knowledge", "Tries", 1);
                  prefs.putInt(ResultsActivity.this, "prefs_knowledge", "Tries", tries + 1);
               }
            });
         }
      } else {
         Toast.makeText(this, this.getString(R.string.msg_no_network), Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * The positive button (Upgrade) opens the billing screen.
    */
   @Override
   public void onDialogPositiveClick(@Nullable DialogFragment dialog) {
      this.startActivity(new Intent(this, BillingActivity.class));
   }
}
