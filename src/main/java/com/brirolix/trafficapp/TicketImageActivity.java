/*
 * Shows one ticket's image by loading the ticket's reference URL into a zoomable WebView. The
 * screen is titled with the vehicle number passed in the intent. The progress bar stays up from
 * loadImage until the page finishes or fails. A failure sets loadFailed, hides the WebView and
 * shows a dialog that closes the screen. A finished page schedules a zoom hint half a second
 * later, which is dropped if an error has been recorded by then. Tapping the bottom sheet toggles
 * it between expanded and collapsed.
 */
package com.brirolix.trafficapp;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.brirolix.trafficapp.model.Ticket;
import com.brirolix.trafficapp.model.VehicleNumber;
import com.brirolix.trafficapp.ui.DialogHelper;

import java.util.Objects;

import app.databinding.AbstractTicketImageBinding;

public class TicketImageActivity extends ToolbarActivity {

    private AbstractTicketImageBinding binding;
    /**
     * Set by onReceivedError and never cleared. It suppresses the delayed zoom hint, which
     * onPageFinished can still schedule after a failed load.
     */
    private boolean loadFailed;

    private void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    private void setupWebView() {
        // Overview mode with a wide viewport fits the page to the screen width. Built-in zoom with
        // its controls hidden allows pinch zoom without on-screen buttons.
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
                scheduleZoomHint();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The flag is set before the dialog is shown, so a hint already posted by
                // onPageFinished sees it and does nothing.
                loadFailed = true;
                hideProgress();
                showLoadError();
            }
        });
        binding.webView.setBackgroundColor(getResources().getColor(R.color.background));
    }

    private void showZoomHint() {
        if (loadFailed) return;

        Snackbar.make(binding.webView, R.string.hint_image, Snackbar.LENGTH_LONG)
                .setAnchorView(binding.imageContainer)
                .show();
    }

    private void loadImage(String url) {
        showProgress();

        binding.webView.loadUrl(url);
    }

    private void showLoadError() {
        binding.webView.setVisibility(View.GONE);
        DialogHelper.showDialogResource(
                this,
                R.string.error_image,
                this::finish,
                false);
    }

    private void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If inflating the layout throws, an error dialog that finishes the screen is shown and
        // setup stops, leaving binding null.
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_image);
        } catch (Exception e) {
            DialogHelper.showDialogResource(
                    this,
                    R.string.error_app,
                    this::finish,
                    false);
            return;
        }

        VehicleNumber vehicleNumber = getIntent().getParcelableExtra("com.brirolix.trafficapp.NUMBER");
        Ticket ticket = getIntent().getParcelableExtra("com.brirolix.trafficapp.TICKET");

        setupToolbar(binding.toolbar.getRoot());

        // An absent action bar or vehicle number extra raises NullPointerException here. It is
        // caught, so the screen still opens, just without a title.
        try {
            Objects.requireNonNull(getSupportActionBar())
                    .setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setTitle(vehicleNumber.toSpacedString());
        } catch (NullPointerException ignored) {
        }

        binding.setTicket(ticket);
        binding.setActivity(this);

        setupWebView();
        // The ticket's reference is used directly as the page URL.
        loadImage(ticket.reference);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unused")
    public void onBottomSheetClick(View view) {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.imageContainer);
        // Only the expanded and collapsed states toggle; a sheet that is dragging, settling or
        // hidden is left as it is.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            BottomSheetBehavior.from(binding.imageContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void scheduleZoomHint() {
        // The Handler uses the looper of the thread that runs onPageFinished and shows the hint
        // 500 ms after the page finishes.
        new Handler().postDelayed(this::showZoomHint, 500);
    }

}
