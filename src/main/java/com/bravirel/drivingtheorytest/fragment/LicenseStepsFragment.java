/*
 * Shows the ten licence steps as swipeable pages in a LockableViewPager with a depth transition
 * between pages. Each page is a StepItem built from a title string resource and a detail string
 * resource. The pages are handed to StepPagerAdapter through the child fragment manager. A banner
 * ad loads into the adView unless the app is upgraded, in which case the view is hidden. The
 * fragment registers itself as the page-change listener, but its callbacks do nothing.
 */
package com.bravirel.drivingtheorytest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.bravirel.base.core.AdManager;
import com.bravirel.base.core.BaseFragment;
import com.bravirel.base.core.LockableViewPager;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;
import com.bravirel.drivingtheorytest.adapter.StepPagerAdapter;

import androidx.viewpager.widget.ViewPager;

import lib.common.base.model.StepItem;
import e.f.a.util.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class LicenseStepsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_license_steps, container, false);

        LockableViewPager mLockableViewPager = view.findViewById(R.id.pager);
        // The order of the add calls is the page order, so the first call becomes page 0. Steps 2,
        // 3, 7, 8 and 10 use lbl_empty as their detail text, while the others have their own
        // sub_step string.
        List<StepItem> data = new ArrayList<>();
        data.add(new StepItem(getString(R.string.step1),
                getString(R.string.sub_step1)));
        data.add(new StepItem(getString(R.string.step2),
                getString(R.string.lbl_empty)));
        data.add(new StepItem(getString(R.string.step3),
                getString(R.string.lbl_empty)));
        data.add(new StepItem(getString(R.string.step4),
                getString(R.string.sub_step4)));
        data.add(new StepItem(getString(R.string.step5),
                getString(R.string.sub_step5)));
        data.add(new StepItem(getString(R.string.step6),
                getString(R.string.sub_step6)));
        data.add(new StepItem(getString(R.string.step7),
                getString(R.string.lbl_empty)));
        data.add(new StepItem(getString(R.string.step8),
                getString(R.string.lbl_empty)));
        data.add(new StepItem(getString(R.string.step9),
                getString(R.string.sub_step9)));
        data.add(new StepItem(getString(R.string.step10),
                getString(R.string.lbl_empty)));
        // The adapter gets the child fragment manager because it works inside this fragment rather
        // than the activity.
        mLockableViewPager.setAdapter(new StepPagerAdapter(getChildFragmentManager(), data));
        // The first argument, true, asks the ViewPager to draw pages in reverse order, which the
        // depth transformer needs so the incoming page is layered correctly during a swipe.
        mLockableViewPager.setPageTransformer(true, new DepthPageTransformer());
        mLockableViewPager.addOnPageChangeListener(this);
        AdView adView = view.findViewById(R.id.adView);
        // When the app is not upgraded the banner is loaded; when it is upgraded the ad view is
        // hidden with GONE so it takes no space.
        if (!AppController.getApp().isUpgraded()) {
            AdManager.loadBanner(adView);
        } else {
            adView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * These three methods are required by ViewPager.OnPageChangeListener. This fragment is
     * registered with addOnPageChangeListener(this), but nothing happens in them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
