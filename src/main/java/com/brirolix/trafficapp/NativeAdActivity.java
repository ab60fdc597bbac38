/*
 * Shows a single native ad on its own screen. onCreate inflates the layout and starts an
 * asynchronous AdLoader request; until it answers, the ad view is INVISIBLE and a progress
 * indicator shows. A loaded ad is kept in nativeAd and its assets are bound to the layout views,
 * with missing ones hidden; onDestroy releases it. A failed load logs the error and closes the
 * screen, and an ad arriving after destruction is destroyed at once instead of being bound.
 */
package com.brirolix.trafficapp;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.TrafficLogger;

import java.util.Objects;

import app.databinding.NativeAdBinding;

public class NativeAdActivity extends ToolbarActivity {
    /**
     * Owned by this activity from onNativeAdLoaded until onDestroy releases it; it stays null
     * while loading is pending or after a failure.
     */
    private NativeAd nativeAd;

    private NativeAdBinding binding;

    /**
     * Add a background color animation to the ad views.
     *
     * @param view The view to animate
     */
    private void animateBackgroundColor(View view) {
        int fromColor = ContextCompat.getColor(this, R.color.background);
        int toColor = ContextCompat.getColor(this, R.color.background_dark);
        // ofObject with ArgbEvaluator interpolates each colour channel from background to
        // background_dark over 300 ms, a one-way fade with no repeat.
        ObjectAnimator adsAnimator = ObjectAnimator.ofObject(
                view, "backgroundColor", new ArgbEvaluator(), fromColor, toColor);
        adsAnimator.setDuration(300);
        adsAnimator.start();
    }

    private void populateNativeAdViews() {
        // Remove progress indicator
        binding.progressIndicator.setVisibility(View.GONE);
        binding.nativeAdView.setVisibility(View.VISIBLE);

        animateBackgroundColor(binding.nativeAdView);

        // Registering each asset view with the NativeAdView lets the SDK attribute impressions and
        // clicks to them; this is done before setNativeAd below.
        binding.nativeAdView.setMediaView(binding.mediaView);
        binding.nativeAdView.setHeadlineView(binding.headlineText);
        binding.nativeAdView.setBodyView(binding.bodyText);
        binding.nativeAdView.setCallToActionView(binding.callToActionButton);
        binding.nativeAdView.setIconView(binding.iconImage);
        binding.nativeAdView.setPriceView(binding.priceText);
        binding.nativeAdView.setStoreView(binding.storeText);
        binding.nativeAdView.setAdvertiserView(binding.advertiserText);

        // The headline is set without a null check, while each optional asset below is hidden when
        // the ad does not supply it.
        binding.headlineText.setText(nativeAd.getHeadline());

        if (nativeAd.getBody() != null) {
            binding.bodyText.setText(nativeAd.getBody());
        } else {
            binding.bodyText.setVisibility(View.GONE);
        }

        if (nativeAd.getCallToAction() != null) {
            binding.callToActionButton.setText(nativeAd.getCallToAction());
        } else {
            binding.callToActionButton.setVisibility(View.GONE);
        }

        if (nativeAd.getIcon() != null) {
            binding.iconImage.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            binding.iconImage.setVisibility(View.GONE);
        }

        if (nativeAd.getPrice() != null) {
            binding.priceText.setText(nativeAd.getPrice());
        } else {
            binding.priceText.setVisibility(View.GONE);
        }

        if (nativeAd.getStore() != null) {
            binding.storeText.setText(nativeAd.getStore());
        } else {
            binding.storeText.setVisibility(View.GONE);
        }

        if (nativeAd.getAdvertiser() != null) {
            binding.advertiserText.setText(nativeAd.getAdvertiser());
        } else {
            binding.advertiserText.setVisibility(View.GONE);
        }

        // Register the ad with its view
        binding.nativeAdView.setNativeAd(nativeAd);

        // Get the video controller for the ad and play any video content.
        try {
            // getMediaContent may return null; requireNonNull turns that into the
            // NullPointerException caught below, so missing media is reported while the rest of
            // the ad stays on screen.
            VideoController videoController = Objects.requireNonNull(nativeAd.getMediaContent())
                    .getVideoController();

            if (videoController.hasVideoContent()) {
                // Playback starts muted, as set by the VideoOptions in loadNativeAd.
                videoController.play();
            }
        } catch (NullPointerException e) {
            TrafficLogger.logWarningAndReport("Could not get media content for native ad", e);
        }
    }

    private void onNativeAdLoaded(NativeAd ad) {
        // An ad that arrives after the screen was destroyed is released at once.
        if (isDestroyed()) {
            ad.destroy();
            return;
        }
        // Called when a native ad is loaded.
        // Assign native ad object to our reference so that it can be cleaned up later on
        nativeAd = ad;

        populateNativeAdViews();
    }

    private void loadNativeAd() {
        // Keep the ad view invisible until the ad is loaded
        binding.nativeAdView.setVisibility(View.INVISIBLE);

        // Video assets start muted, and custom controls are not requested, so the SDK supplies its
        // own.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .setCustomControlsRequested(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setAdChoicesPlacement(2)
                .setVideoOptions(videoOptions)
                .build();

        // The ad unit id comes from string resources; forNativeAd receives successful loads and
        // the AdListener handles only failures.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        String message = String.format("Native ad failed to load. Error: %s", loadAdError);
                        TrafficLogger.logError(message);
                        // A failed load closes the screen instead of leaving the progress
                        // indicator running.
                        finish();
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        // Load the ad
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_native_ad);

        // The request starts before the toolbar is set up; its result arrives later through the
        // loader callbacks.
        loadNativeAd();

        setupToolbar(binding.toolbar.getRoot());
        try {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no ad was kept, because the request failed or had not answered yet.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow just finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logScreenView(this, "Ad");
    }
}
