/*
 * Opens a web page in an in-app WebView. onCreate reads the URL from the
 * "com.brirolix.trafficapp.URL" intent extra, configures the WebView and loads the page with a
 * loading view shown. The WebViewClient hides that view when the page finishes or fails; a failure
 * also opens a connection-error dialog. The toolbar up button finishes the activity.
 */
package com.brirolix.trafficapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirolix.trafficapp.ui.DialogHelper;
import com.brirolix.trafficapp.utils.MapUtils;

import databinding.BrowserBinding;

public class BrowserActivity extends ToolbarActivity {

    //
    // Fields
    //

    private BrowserBinding binding;

    //
    // Private Methods
    //

    private void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Setup toolbar.
     */
    private void setupToolbar() {
        super.setupToolbar(binding.toolbar.getRoot());
        try {
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            // no suport bar (not an error)
        }
    }

    private void setupWebView() {
        // Overview mode with a wide viewport scales the page to the screen width. Built-in zoom
        // stays on for pinch gestures, while its on-screen buttons are hidden.
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUserAgentString(MapUtils.getUserAgent());
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The loading view is hidden first so it does not stay visible behind the error
                // dialog.
                hideLoading();
                showConnectionError();
            }
        });
    }

    private void loadPage(String url) {
        showLoading();
        binding.webView.loadUrl(url);
    }

    private void showConnectionError() {
        DialogHelper.showDialogResource(
                BrowserActivity.this,
                R.string.error_connection,
                BrowserActivity.this::finish,
                false
        );
    }

    private void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    //
    // Lifecycle Methods
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // setupWebView must run before loadPage so the settings and the client that hides the
        // loading view are in place for the first load.
        setupWebView();
        String url = getIntent().getStringExtra("com.brirolix.trafficapp.URL");
        loadPage(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up button enabled in setupToolbar; any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            // back button
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
