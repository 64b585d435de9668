/*
 * Presents fifteen sign and road-marking categories and launches SignsActivity for whichever card
 * is tapped. onCreateView inflates the layout, registers this fragment as the click listener on
 * all fifteen cards, and either loads a banner or hides it, depending on AppController's upgrade
 * flag. onClick builds one Intent and fills it according to the card's id. Type is a
 * slash-separated path string. Title and Description are resolved to text at tap time with
 * getString. Names carries the raw string-array resource id, not its contents. Only the three
 * marking categories add a Columns extra.
 */
package com.bravirel.drivingtheorytest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.bravirel.base.core.AdManager;
import com.bravirel.base.core.BaseFragment;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.activity.SignsActivity;

public class SignsFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signs_encyclo, container, false);
        // Each card found here needs a matching branch in onClick; without one, a tap on it still
        // launches SignsActivity, but with no extras.
        CardView cardControlSigns = view.findViewById(R.id.cardControlSigns);
        CardView cardMandatorySigns = view.findViewById(R.id.cardMandatorySigns);
        CardView cardProhibitorySigns = view.findViewById(R.id.cardProhibitorySigns);
        CardView cardParkingSigns = view.findViewById(R.id.cardParkingSigns);
        CardView cardAdvanceWarningSigns = view.findViewById(R.id.cardAdvanceWarningSigns);
        CardView cardHazardSigns = view.findViewById(R.id.cardHazardSigns);
        CardView cardDiagrammaticSigns = view.findViewById(R.id.cardDiagrammaticSigns);
        CardView cardEmblemsSigns = view.findViewById(R.id.cardEmblemsSigns);
        CardView cardTrailblazingSigns = view.findViewById(R.id.cardTrailblazingSigns);
        CardView cardExitDirectionalSigns = view.findViewById(R.id.cardExitDirectionalSigns);
        CardView cardOtherSigns = view.findViewById(R.id.cardOtherSigns);
        CardView cardRegulatoryMarkings = view.findViewById(R.id.cardRegulatoryMarkings);
        CardView cardWarningMarkings = view.findViewById(R.id.cardWarningMarkings);
        CardView cardGuidanceMarkings = view.findViewById(R.id.cardGuidanceMarkings);
        CardView cardIntersectionControl = view.findViewById(R.id.cardIntersectionControl);
        // All fifteen cards share one listener, so onClick tells them apart only by view id.
        // Registering a new card here is not enough; it also needs its own branch.
        cardControlSigns.setOnClickListener(this);
        cardMandatorySigns.setOnClickListener(this);
        cardProhibitorySigns.setOnClickListener(this);
        cardParkingSigns.setOnClickListener(this);
        cardAdvanceWarningSigns.setOnClickListener(this);
        cardHazardSigns.setOnClickListener(this);
        cardDiagrammaticSigns.setOnClickListener(this);
        cardEmblemsSigns.setOnClickListener(this);
        cardTrailblazingSigns.setOnClickListener(this);
        cardExitDirectionalSigns.setOnClickListener(this);
        cardOtherSigns.setOnClickListener(this);
        cardRegulatoryMarkings.setOnClickListener(this);
        cardWarningMarkings.setOnClickListener(this);
        cardGuidanceMarkings.setOnClickListener(this);
        cardIntersectionControl.setOnClickListener(this);
        AdView mAdView = view.findViewById(R.id.adView);
        // The banner loads only when the app is not upgraded; otherwise GONE removes the ad view
        // from the layout.
        if (!AppController.getApp().isUpgraded()) {
            AdManager.loadBanner(mAdView);
        }else {
            mAdView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The Intent is created before any id is matched, so the launch at the end happens for
        // every tap, matched or not.
        Intent intent = new Intent(getContext(), SignsActivity.class);
        if (v.getId() == R.id.cardControlSigns) {
            // Title and Description are looked up now, so they follow the locale active at tap
            // time. For this card, Type is "Signs/01Control".
            intent.putExtra("Type", "Signs/01Control");
            intent.putExtra("Title", getString(R.string.lbl_control_signs));
            // Names is an int resource id, the value of R.array.array_control_signs, rather than
            // the string array itself.
            intent.putExtra("Names", R.array.array_control_signs);
            intent.putExtra("Description", getString(R.string.desc_control_signs));
        } else if (v.getId() == R.id.cardMandatorySigns) {
            intent.putExtra("Type", "Signs/02Mandatory");
            intent.putExtra("Title", getString(R.string.lbl_mandatory_signs));
            intent.putExtra("Names", R.array.array_mandatory_signs);
            intent.putExtra("Description", getString(R.string.desc_mandatory_signs));
        } else if (v.getId() == R.id.cardProhibitorySigns) {
            intent.putExtra("Type", "Signs/03Prohibitory");
            intent.putExtra("Title", getString(R.string.lbl_prohibitory_signs));
            intent.putExtra("Names", R.array.array_prohibitory_signs);
            intent.putExtra("Description", getString(R.string.desc_prohibitory_signs));
        } else if (v.getId() == R.id.cardParkingSigns) {
            intent.putExtra("Type", "Signs/04Parking");
            intent.putExtra("Title", getString(R.string.lbl_parking_signs));
            intent.putExtra("Names", R.array.array_parking_signs);
            intent.putExtra("Description", getString(R.string.desc_parking_signs));
        }
        else if (v.getId() == R.id.cardAdvanceWarningSigns) {
            intent.putExtra("Type", "Signs/06Warning");
            intent.putExtra("Title", getString(R.string.lbl_warning_signs));
            intent.putExtra("Names", R.array.array_warning_signs);
            intent.putExtra("Description", getString(R.string.desc_warning_signs));
        } else if (v.getId() == R.id.cardHazardSigns) {
            intent.putExtra("Type", "Signs/07Hazard");
            // The hazard title comes from lbl_hazard_marking_signs, while Names and Description
            // use the hazard_signs and desc_hazard_signs keys.
            intent.putExtra("Title", getString(R.string.lbl_hazard_marking_signs));
            intent.putExtra("Names", R.array.array_hazard_signs);
            intent.putExtra("Description", getString(R.string.desc_hazard_signs));
        } else if (v.getId() == R.id.cardDiagrammaticSigns) {
            // The branches are independent else-if checks on distinct ids, so their order here
            // need not match the order in which the cards were registered.
            intent.putExtra("Type", "Signs/08Diagrammatic");
            intent.putExtra("Title", getString(R.string.lbl_diagrammatic_signs));
            intent.putExtra("Names", R.array.array_diagrammatic_signs);
            intent.putExtra("Description", getString(R.string.desc_diagrammatic_signs));
        } else if (v.getId() == R.id.cardTrailblazingSigns) {
            intent.putExtra("Type", "Signs/09Trailblazing");
            intent.putExtra("Title", getString(R.string.lbl_trailblazing_signs));
            intent.putExtra("Names", R.array.array_trailblazing_signs);
            intent.putExtra("Description", getString(R.string.desc_trailblazing_signs));
        } else if (v.getId() == R.id.cardExitDirectionalSigns) {
            intent.putExtra("Type", "Signs/10Exit");
            intent.putExtra("Title", getString(R.string.lbl_exit_directional_signs));
            intent.putExtra("Names", R.array.array_exit_signs);
            intent.putExtra("Description", getString(R.string.desc_exit_direction_signs));
        } else if (v.getId() == R.id.cardEmblemsSigns) {
            intent.putExtra("Type", "Signs/09Emblem");
            intent.putExtra("Title", getString(R.string.lbl_emblem_signs));
            intent.putExtra("Names", R.array.array_emblems_signs);
            intent.putExtra("Description", getString(R.string.desc_emblems_signs));
        } else if (v.getId() == R.id.cardOtherSigns) {
            intent.putExtra("Type", "Signs/11Other");
            intent.putExtra("Title", getString(R.string.lbl_other_signs));
            intent.putExtra("Names", R.array.array_other_signs);
            intent.putExtra("Description", getString(R.string.desc_other_signs));
        } else if (v.getId() == R.id.cardRegulatoryMarkings) {
            // A tap on cardRegulatoryMarkings yields Type "Signs/12Regulatory", the
            // lbl_regulatory_markings text as Title, the array_regulatory_markings id as Names,
            // the desc_regulatory_markings text, and Columns 1.
            intent.putExtra("Type", "Signs/12Regulatory");
            intent.putExtra("Title", getString(R.string.lbl_regulatory_markings));
            intent.putExtra("Names", R.array.array_regulatory_markings);
            intent.putExtra("Description", getString(R.string.desc_regulatory_markings));
            // Columns is set to 1 here and in the two marking branches that follow; every other
            // branch leaves the extra out of its Intent.
            intent.putExtra("Columns", 1);
        } else if (v.getId() == R.id.cardWarningMarkings) {
            intent.putExtra("Type", "Signs/13WarningMarkings");
            intent.putExtra("Title", getString(R.string.lbl_warning_markings));
            intent.putExtra("Names", R.array.array_warning_markings);
            intent.putExtra("Description", getString(R.string.desc_warning_markings));
            intent.putExtra("Columns", 1);
        } else if (v.getId() == R.id.cardGuidanceMarkings) {
            // Guidance markings follow the same five-extra pattern as the other two marking
            // categories, including Columns 1.
            intent.putExtra("Type", "Signs/14Guidance");
            intent.putExtra("Title", getString(R.string.lbl_guidance_markings));
            intent.putExtra("Names", R.array.array_guidance_markings);
            intent.putExtra("Description", getString(R.string.desc_guidance_markings));
            intent.putExtra("Columns", 1);
        } else if (v.getId() == R.id.cardIntersectionControl) {
            // The intersection card maps to the traffic_control resources and the
            // desc_traffic_intersection text, with no Columns extra.
            intent.putExtra("Type", "Signs/15TrafficControl");
            intent.putExtra("Title", getString(R.string.lbl_traffic_control));
            intent.putExtra("Names", R.array.array_traffic_control);
            intent.putExtra("Description", getString(R.string.desc_traffic_intersection));
        }
        // Starts SignsActivity with whatever extras the matching branch added, or with none if no
        // branch matched.
        startActivity(intent);
    }
}
