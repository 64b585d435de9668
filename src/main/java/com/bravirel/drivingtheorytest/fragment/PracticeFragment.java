/*
 * Shows four practice categories and, on a tap, opens QuestionnaireActivity in practice mode with
 * a Type string chosen from the tapped card's view id. onCreateView wires all four cards to this
 * fragment's own onClick. AppController's upgrade flag is read fresh in three places: when it is
 * set, the common-category frame and the banner ad are hidden; when it is unset, a tap on the
 * common card opens BillingActivity instead of the questionnaire.
 */
package com.bravirel.drivingtheorytest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.bravirel.base.core.AdManager;
import com.bravirel.base.core.BaseFragment;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.activity.BillingActivity;
import com.bravirel.drivingtheorytest.activity.QuestionnaireActivity;

public class PracticeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        CardView cardLmvSpecific = view.findViewById(R.id.cardLmvSpecific);
        CardView cardHmvSpecific = view.findViewById(R.id.cardHmvSpecific);
        CardView cardMotorcycle = view.findViewById(R.id.cardMotorcycle);
        CardView cardCommon = view.findViewById(R.id.cardCommon);

        FrameLayout layoutCommon = view.findViewById(R.id.layoutCommon);
        // The common frame is hidden only for upgraded users. The same flag is queried again below
        // for the ad rather than being stored once.
        if (AppController.getApp().isUpgraded())
            layoutCommon.setVisibility(View.GONE);
        cardLmvSpecific.setOnClickListener(this);
        cardHmvSpecific.setOnClickListener(this);
        cardMotorcycle.setOnClickListener(this);
        cardCommon.setOnClickListener(this);

        AdView mAdView = view.findViewById(R.id.adView);
        // The banner loads only when the app is not upgraded. Otherwise GONE removes the ad view
        // from layout, so it takes no space.
        if (!AppController.getApp().isUpgraded()) {
            AdManager.loadBanner(mAdView);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Type starts empty, so a view id that matches none of the four cards still reaches the
        // launch below, with Type set to "".
        String type = "";
        if (v.getId() == R.id.cardLmvSpecific) {
            type = "lmv_specific";
        } else if (v.getId() == R.id.cardHmvSpecific) {
            type = "hmv_specific";
        } else if (v.getId() == R.id.cardMotorcycle) {
            type = "motorcycle";
        } else if (v.getId() == R.id.cardCommon) {
            // The common category is gated. Without an upgrade the user goes to billing, and the
            // return skips the questionnaire launch entirely.
            if (!AppController.getApp().isUpgraded()) {
                startActivity(new Intent(getContext(), BillingActivity.class));
                return;
            }
            type = "common";
        }
        // Every path that gets here launches the same activity. Only the Type value differs, for
        // example "motorcycle" for cardMotorcycle.
        Intent intent = new Intent(getContext(), QuestionnaireActivity.class);
        intent.putExtra("Type", type);
        // PracticeMode is always true from this screen, whatever Type was chosen.
        intent.putExtra("PracticeMode", true);
        startActivity(intent);
    }

}
