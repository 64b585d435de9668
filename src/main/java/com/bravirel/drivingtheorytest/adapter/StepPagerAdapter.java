/*
 * Pages through a list of steps, one fragment per step. Each page shows the step's detail text, an
 * optional sub-detail and a two-digit step counter beside the two-digit total. The list sits in a
 * static field so the static StepFragment can reach it. Each fragment receives only its page
 * index, through its arguments.
 */
package com.bravirel.drivingtheorytest.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravirel.drivingtheorytest.R;

import lib.common.base.model.StepItem;

import java.util.List;

/**
 * The type Step pager adapter.
 */
public class StepPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list itself, not a copy, and is shared by every StepPagerAdapter
     * instance, so the last constructor call decides what every fragment shows.
     */
    private static List<StepItem> steps;

    /**
     * Instantiates a new Step pager adapter.
     *
     * @param fm    the fm
     * @param steps the steps
     */
    public StepPagerAdapter(FragmentManager fm, List<StepItem> steps) {
        super(fm);
        StepPagerAdapter.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new StepFragment();
        Bundle args = new Bundle();
        // onCreateView reads this index back under the same "object" key.
        args.putInt("object", i);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The type Step fragment.
     */
    public static class StepFragment extends Fragment {

        /**
         * The Step detail.
         */
        TextView stepDetail;
        /**
         * The Step sub detail.
         */
        TextView stepSubDetail;
        /**
         * The Step number.
         */
        TextView stepNumber;
        /**
         * The Step total.
         */
        TextView stepTotal;

        /**
         * Pads numbers below 10 with a leading zero. For example, 7 gives "07", while 12 and 120
         * pass through unchanged.
         */
        private String twoDigits(int n) {
            return n < 10 ? "0" + n : "" + n;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.item_step, container, false);
            Bundle arguments = getArguments();
            // Falls back to the first step when the fragment has no arguments.
            int pos = 0;
            if (arguments != null)
                pos = arguments.getInt("object");
            StepItem step = steps.get(pos);

            stepDetail = (TextView) rootView.findViewById(R.id.tvStepDetail);
            stepSubDetail = (TextView) rootView.findViewById(R.id.tvStepSubDetail);
            stepNumber = (TextView) rootView.findViewById(R.id.tvStepNumber);
            stepTotal = (TextView) rootView.findViewById(R.id.tvStepTotal);

            // Positions start at 0, so page 0 shows "01". With 9 steps, the total reads "09".
            stepNumber.setText(twoDigits(pos + 1));
            stepTotal.setText(twoDigits(steps.size()));
            stepDetail.setText(step.getDetail());
            // TextUtils.isEmpty treats both null and "" as empty. In that case the sub-detail view
            // is set to GONE so it takes no space.
            if (!TextUtils.isEmpty(step.getSubDetail()))
                stepSubDetail.setText(step.getSubDetail());
            else
                stepSubDetail.setVisibility(View.GONE);

            return rootView;
        }
    }
}
