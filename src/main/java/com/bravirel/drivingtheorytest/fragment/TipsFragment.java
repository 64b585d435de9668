/*
 * Shows fifteen driving tips as swipeable pages in a LockableViewPager with a depth transition. It
 * reuses the licence-steps layout. Each page is a StepItem pairing tipN with tipNdetail, and the
 * pages are handed to StepPagerAdapter through the child fragment manager. A banner ad loads
 * unless the app is upgraded, in which case the ad view is hidden. The fragment registers itself
 * as the page-change listener, but its callbacks do nothing.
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

public class TipsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_license_steps, container, false);

        LockableViewPager mLockableViewPager = view.findViewById(R.id.pager);
        // The order of the add calls is the page order, so tip1 is page 0 and tip15 is the last
        // page. Every tip has its own detail string, unlike the licence steps, where some pages
        // use an empty detail.
        List<StepItem> data = new ArrayList<>();
        data.add(new StepItem(getString(R.string.tip1),
                getString(R.string.tip1detail)));
        data.add(new StepItem(getString(R.string.tip2),
                getString(R.string.tip2detail)));
        data.add(new StepItem(getString(R.string.tip3),
                getString(R.string.tip3detail)));
        data.add(new StepItem(getString(R.string.tip4),
                getString(R.string.tip4detail)));
        data.add(new StepItem(getString(R.string.tip5),
                getString(R.string.tip5detail)));
        data.add(new StepItem(getString(R.string.tip6),
                getString(R.string.tip6detail)));
        data.add(new StepItem(getString(R.string.tip7),
                getString(R.string.tip7detail)));
        data.add(new StepItem(getString(R.string.tip8),
                getString(R.string.tip8detail)));
        data.add(new StepItem(getString(R.string.tip9),
                getString(R.string.tip9detail)));
        data.add(new StepItem(getString(R.string.tip10),
                getString(R.string.tip10detail)));
        data.add(new StepItem(getString(R.string.tip11),
                getString(R.string.tip11detail)));
        data.add(new StepItem(getString(R.string.tip12),
                getString(R.string.tip12detail)));
        data.add(new StepItem(getString(R.string.tip13),
                getString(R.string.tip13detail)));
        data.add(new StepItem(getString(R.string.tip14),
                getString(R.string.tip14detail)));
        data.add(new StepItem(getString(R.string.tip15),
                getString(R.string.tip15detail)));
        // The child fragment manager scopes the pager adapter to this fragment's lifecycle.
        mLockableViewPager.setAdapter(new StepPagerAdapter(getChildFragmentManager(), data));
        // The first argument, true, sets reverse drawing order, which the depth transformer needs
        // so pages overlap correctly while swiping.
        mLockableViewPager.setPageTransformer(true, new DepthPageTransformer());
        mLockableViewPager.addOnPageChangeListener(this);
        AdView adView = view.findViewById(R.id.adView);
        // When the app is not upgraded the banner is loaded; when it is upgraded the ad view is
        // hidden with GONE so it takes no space.
        if (!AppController.getApp().isUpgraded()) {
            AdManager.loadBanner(adView);
        }else{
            adView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Required by ViewPager.OnPageChangeListener; this fragment is registered with
     * addOnPageChangeListener(this), but nothing happens in these methods.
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
