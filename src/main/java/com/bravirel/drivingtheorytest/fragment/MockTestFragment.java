/*
 * Offers four mock-test levels as cards and starts QuestionnaireActivity with the time limit,
 * question count and mistake limit for the chosen level. For users who have not upgraded, Easy and
 * Hard depend on a "Tries" count in the prefs_knowledge preferences. When that count is below 1,
 * an upgrade dialog lets the user either buy or watch a rewarded ad, and a completed ad adds one
 * to Tries. Harder and Master open BillingActivity instead unless the app is upgraded. The
 * fragment is the dialog's listener, and the rewarded flag links the two rewarded-ad callbacks.
 */
package com.bravirel.drivingtheorytest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.bravirel.base.core.AdManager;
import com.bravirel.base.core.BaseFragment;
import com.bravirel.base.core.FragmentEventListener;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.activity.BillingActivity;
import com.bravirel.drivingtheorytest.activity.QuestionnaireActivity;

import e.f.a.dialog.WarningDialog;
import common.lib.core.util.NetworkUtils;
import e.f.a.util.PrefsHelper;

import java.util.Objects;

public class MockTestFragment extends BaseFragment implements View.OnClickListener,
        FragmentEventListener {
    /**
     * Set to true in onUserEarnedReward and read in onRewardedAdClosed to decide whether to show
     * the "closed early" toast. Nothing here sets it back to false, so once one reward is earned,
     * later ad closes in the same fragment instance skip the toast.
     */
    private boolean rewarded = false;

    /**
     * The dialog is given this fragment as its event listener, so its buttons call back into
     * onDialogPositiveClick and onDialogNegativeClick.
     */
    private void showUpgradeDialog(String title, String message, String positiveText,
                                   String negativeText) {
        WarningDialog fragment = new WarningDialog(title,
                message,
                positiveText,
                negativeText,
                R.style.AppCompatAlertDialogStyle,
                this);
        // The tag "Upgrade" is what both dialog callbacks compare fragment.getTag() against;
        // changing it here stops both from acting.
        fragment.show(getChildFragmentManager(), "Upgrade");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mock_test, container, false);
        CardView cardViewEasy = view.findViewById(R.id.cardEasy);
        CardView cardViewHard = view.findViewById(R.id.cardHard);
        CardView cardViewHarder = view.findViewById(R.id.cardHarder);
        CardView cardViewMaster = view.findViewById(R.id.cardMaster);
        FrameLayout flayoutHarder = view.findViewById(R.id.layoutHarder);
        FrameLayout flayoutMaster = view.findViewById(R.id.layoutMaster);

        // Upgraded users get both Harder and Master layouts hidden; for everyone else they stay as
        // built by the layout.
        if (AppController.getApp().isUpgraded()) {
            flayoutHarder.setVisibility(View.GONE);
            flayoutMaster.setVisibility(View.GONE);
        }

        cardViewEasy.setOnClickListener(this);
        cardViewHard.setOnClickListener(this);
        cardViewHarder.setOnClickListener(this);
        cardViewMaster.setOnClickListener(this);

        AdView adView = view.findViewById(R.id.adView);
        if (!AppController.getApp().isUpgraded()) {
            AdManager.loadBanner(adView);
        } else {
            adView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // type keeps its empty value only when the clicked view is none of the four cards, and
        // that path uses the Easy numbers.
        String type = "";
        int mistakesAllowed;
        int mockedQuestions;
        int allowedTimeInSec;

        // The default of 1 means a missing key counts as one try left, so the dialog appears only
        // after a value below 1 has been stored.
        int tries = PrefsHelper.Companion.getInt(Objects.requireNonNull(getContext()),
                "prefs_knowledge",
                "Tries",
                1);
        if (v.getId() == R.id.cardEasy) {
            // Example: Tries = 0 and not upgraded shows the dialog and returns without starting a
            // test; an upgraded user skips the check whatever Tries holds.
            if (tries < 1 && !AppController.getApp().isUpgraded()) {
                showUpgradeDialog(getString(R.string.lbl_practice_more),
                        getString(R.string.msg_try_again, getString(R.string.lbl_practice_more)),
                        getString(R.string.lbl_upgrade),
                        getString(R.string.lbl_watch_ad));
                return;
            }
            type = "Easy";
            mistakesAllowed = 3;
            mockedQuestions = 10;
            allowedTimeInSec = 300;
        } else if (v.getId() == R.id.cardHard) {
            if (tries < 1 && !AppController.getApp().isUpgraded()) {
                showUpgradeDialog(getString(R.string.lbl_practice_more),
                        getString(R.string.msg_try_again, getString(R.string.lbl_practice_more)),
                        getString(R.string.lbl_upgrade),
                        getString(R.string.lbl_watch_ad));
                return;
            }
            type = "Hard";
            mistakesAllowed = 3;
            mockedQuestions = 15;
            allowedTimeInSec = 300;
        } else if (v.getId() == R.id.cardHarder) {
            // Harder and Master ignore Tries; being upgraded is their only requirement.
            if (!AppController.getApp().isUpgraded()) {
                Intent intent = new Intent(getContext(), BillingActivity.class);
                startActivity(intent);
                return;
            }
            type = "Harder";
            allowedTimeInSec = 420;
            mistakesAllowed = 2;
            mockedQuestions = 20;
        } else if (v.getId() == R.id.cardMaster) {
            if (!AppController.getApp().isUpgraded()) {
                Intent intent = new Intent(getContext(), BillingActivity.class);
                startActivity(intent);
                return;
            }
            type = "Master";
            allowedTimeInSec = 420;
            // Master allows no mistakes and keeps Harder's 20 questions and 420 seconds.
            mistakesAllowed = 0;
            mockedQuestions = 20;
        } else {
            mistakesAllowed = 3;
            mockedQuestions = 10;
            allowedTimeInSec = 300;
        }
        // Every path that reaches here has assigned all three limits, and PracticeMode is always
        // false for these runs.
        Intent intent = new Intent(getContext(), QuestionnaireActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("PracticeMode", false);
        intent.putExtra("MistakesAllowed", mistakesAllowed);
        intent.putExtra("MockedQuestions", mockedQuestions);
        intent.putExtra("AllowedTimeInSec", allowedTimeInSec);
        startActivity(intent);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment fragment) {
        // Without a network connection only a short toast is shown, and no ad is requested.
        if (NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            if (fragment.getTag().equalsIgnoreCase("Upgrade")) {
                AdManager.showRewardedAd(getActivity(),
                        getString(R.string.admob_rewarded),
                        new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdClosed() {
                                super.onRewardedAdClosed();
                                // Shown when the ad is closed without a reward having been earned.
                                if (!rewarded) {
                                    Toast.makeText(MockTestFragment.this.getContext(),
                                            getString(R.string.msg_close_rewarded_ad),
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                                // Another rewarded ad is loaded after each close for users who are
                                // still not upgraded; the load callback passed here overrides
                                // nothing.
                                if (!AppController.getApp().isUpgraded()) {
                                    AdManager.loadRewardedAd(MockTestFragment.this.getContext(),
                                            getString(R.string.admob_rewarded),
                                            new RewardedAdLoadCallback());
                                }
                            }

                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                Log.d("MockTestFragment", "onRewarded");
                                rewarded = true;
                                // Tries is re-read with the same default of 1 and stored plus one.
                                // Example: a stored 0 becomes 1, which lets one more Easy or Hard
                                // test past the check in onClick.
                                int tries = PrefsHelper
                                        .Companion
                                        .getInt(Objects.requireNonNull(MockTestFragment.this.getContext()),
                                                "prefs_knowledge",
                                                "Tries",
                                                1);
                                PrefsHelper.Companion.putInt(MockTestFragment.this.getContext(),
                                        "prefs_knowledge",
                                        "Tries",
                                        tries + 1);
                            }
                        });
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.msg_no_network), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        // The positive button (Upgrade) of the "Upgrade" dialog opens BillingActivity.
        if (fragment.getTag().equalsIgnoreCase("Upgrade")) {
            Intent intent = new Intent(getContext(), BillingActivity.class);
            startActivity(intent);
        }
    }
}
