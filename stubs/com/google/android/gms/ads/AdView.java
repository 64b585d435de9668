// Stand-in for the Google Mobile Ads SDK (not served by a registry here): a banner that shows a
// plain "Ad" label once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView in this stub, unlike the SDK's AdView, which is a ViewGroup.
 */
public final class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
