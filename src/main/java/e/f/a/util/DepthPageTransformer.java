package e.f.a.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public final class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NotNull View view, float position) {

        h.d.b.c_2.d(view, "view");
        float minScale;
        float scaleFactor;
        int pageWidth = view.getWidth();

        // Off-screen branches change only alpha, so translation and scale keep whatever an earlier
        // call set.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1f);
            // Resets values a previous pass through the (0,1] branch may have left on this page.
            view.setTranslationX(0);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);
            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);
            // Scale the page down (between MIN_SCALE and 1)
            minScale = 0.75f;
            scaleFactor = minScale + (0.25f * (1 - Math.abs(position)));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }

    }
}
