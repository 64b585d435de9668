/*
 * Offers the upgrade purchase. The buy button asks BillingService for the "upgrade" product, and
 * only a true answer records the flag, confirms with a toast and closes the screen. A refusal
 * keeps the screen open with a failure message, so the user can try again. The toolbar's up arrow
 * simply closes the screen.
 */
package com.bravirel.drivingtheorytest.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bravirel.base.core.BaseActivity;
import com.bravirel.drivingtheorytest.R;

import e.f.a.util.PrefsHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import store.billing.BillingService;

/**
 * The upgrade screen. Only a completed purchase stores Upgraded in prefs_knowledge, which
 * AppController.isUpgraded reads.
 */
public final class BillingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.lbl_upgrade);
        findViewById(R.id.btnBuy).setOnClickListener(v -> buy());
    }

    /**
     * The purchase answer arrives at once, so the flag is written before finish and any screen
     * opened afterwards already reads it.
     */
    private void buy() {
        if (BillingService.purchase("upgrade")) {
            PrefsHelper.Companion.putBoolean(this, "prefs_knowledge", "Upgraded", true);
            Toast.makeText(this, R.string.msg_upgraded, Toast.LENGTH_LONG).show();
            finish();
        } else {
            ((TextView) findViewById(R.id.tvMessage)).setText(R.string.msg_purchase_failed);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // The home id is the up arrow enabled in onCreate; any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
