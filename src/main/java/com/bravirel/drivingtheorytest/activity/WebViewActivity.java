/*
 * Shows the privacy policy page, or the terms page when the IsTerms extra is true, in a WebView
 * with a loading view that disappears when a page finishes. Links open inside the same WebView. A
 * load error opens a warning dialog, and its positive choice reloads the page stored in url.
 */
package com.bravirel.drivingtheorytest.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.bravirel.base.core.BaseActivity;
import com.bravirel.base.core.FragmentEventListener;
import com.bravirel.drivingtheorytest.R;

import e.f.a.dialog.WarningDialog;

public class WebViewActivity extends BaseActivity implements FragmentEventListener {

    /**
     * Stays the privacy page unless IsTerms is true; onDialogPositiveClick reloads whichever page
     * was chosen.
     */
    private String url = "http://legal.example/privacy_policy.html";
    /**
     * Kept as a field so onDialogPositiveClick can reload the page after an error.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The privacy title is the default; the terms branch replaces it.
        toolbar.setTitle(getString(R.string.lbl_privacy_policy));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.webView);
        // Final because the WebViewClient below captures it.
        final View loadingView = findViewById(R.id.loadingView);

        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.getBoolean("IsTerms")){
            url = "http://legal.example/terms_and_conditions.html";
            getSupportActionBar().setTitle(getString(R.string.lbl_terms_conditions));
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The parameter url hides the field, so a followed link never changes the field. A
                // retry after an error reloads the first page, not the link.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing shows the loading view again, so after the first finished page, later
                // loads and retries show no indicator.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The empty second label leaves only the retry choice; retrying happens in
                // onDialogPositiveClick.
                WarningDialog warningDialog = new WarningDialog(getString(R.string.err_title), getString(R.string.err_message), getString(R.string.lbl_retry), "", R.style.AppCompatAlertDialogStyle);
                // Each reported error opens a new dialog, so several failing loads can stack
                // several dialogs.
                warningDialog.show(getSupportFragmentManager(), "TAG");
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // Finishes on the up arrow, but the super result is still returned for every item.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * No action, since the error dialog passes an empty second label.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment fragment) {

    }

    @Override
    public void onDialogPositiveClick(DialogFragment fragment) {
        // The Retry button reloads the same page.
        webView.loadUrl(url);
    }
}
