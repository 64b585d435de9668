/*
 * Checks both outcomes of BillingActivity's purchase, using BillingService's forced answer, and
 * then looks at the sections that read the Upgraded flag. Each test sets the answer it needs
 * first, because AppTest's closeStore puts it back to unpaid.
 */
package com.bravirel.drivingtheorytest;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravirel.drivingtheorytest.activity.BillingActivity;
import com.bravirel.drivingtheorytest.activity.QuestionnaireActivity;

import org.junit.Test;

import store.billing.BillingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The upgrade and what the Upgraded flag unlocks, banners included. */
public class BillingTest extends AppTest {

    @Test
    public void anUnpaidPurchaseLeavesEverythingLocked() {
        BillingActivity billing = start(BillingActivity.class, null);
        // The purchase answers at once, so the message is there right after the click.
        click(billing.getWindow().getDecorView(), R.id.btnBuy);
        assertEquals(billing.getString(R.string.msg_purchase_failed),
                ((TextView) billing.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(billing.isFinishing());
        // Nothing was stored, so AppController still reports not upgraded.
        assertFalse(AppController.getApp().isUpgraded());

        // Section 1 is Practice; unpaid, it shows the layoutCommon block and a banner whose text
        // is Ad.
        View practice = section(1).getView();
        assertEquals(View.VISIBLE, practice.findViewById(R.id.layoutCommon).getVisibility());
        assertEquals("Ad", ((TextView) practice.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void aPaidPurchaseStoresUpgradedAndUnlocksHarder() {
        // Must be set before the click, because the purchase is answered during it.
        BillingService.answerPaidForTest(true);
        BillingActivity billing = start(BillingActivity.class, null);
        click(billing.getWindow().getDecorView(), R.id.btnBuy);
        assertTrue(prefs().getBoolean("Upgraded", false));
        assertTrue(billing.isFinishing());

        // Section 2 is the mock test; once upgraded, it hides the layoutHarder block and the
        // banner, and the Harder card opens a questionnaire of Type Harder instead of billing.
        Fragment mock = section(2);
        assertEquals(View.GONE, mock.getView().findViewById(R.id.layoutHarder).getVisibility());
        assertEquals(View.GONE, mock.getView().findViewById(R.id.adView).getVisibility());
        click(mock.getView(), R.id.cardHarder);
        assertEquals("Harder", startNext(mock.getActivity(), QuestionnaireActivity.class)
                .getIntent().getStringExtra("Type"));
    }
}
