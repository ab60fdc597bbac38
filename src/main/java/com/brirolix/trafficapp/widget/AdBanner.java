/*
 * Fills its slot with one ad: a banner, a native ad, or both loaded at once with only one
 * displayed. The constructor reads the ad unit IDs from XML attributes and, when a banner ID is
 * present, calls loadAds. loadAds picks which ads to request from a remote-config strategy and
 * starts the loads. Load callbacks reach showBannerAd or showNativeAd, which share the adShown
 * flag so that a later ad does not replace one already shown. Owners call destroy to release the
 * stored native ad and the banner view.
 */
package com.brirolix.trafficapp.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.StyleableIds;
import com.brirolix.trafficapp.utils.Analytics;
import com.brirolix.trafficapp.utils.RemoteConfigHelper;
import com.brirolix.trafficapp.utils.TrafficLogger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

public class AdBanner extends FrameLayout {
    /**
     * Set once an ad claims the slot, and reset to false only at the start of loadAds.
     */
    private boolean adShown;
    /**
     * Read from the first and second entries of the styleable attributes; an empty first entry
     * stops all loading.
     */
    private String adUnitId, nativeAdUnitId;
    private NativeAd nativeAd;
    /**
     * Kept so that destroy can release it; a new one is created on each loadAds call.
     */
    private AdView bannerView;

    public AdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no ads load and the view only reserves about 50 dp. The density is
        // truncated before the multiply, so at density 2.75 the height is 50 * 2 = 100 px.
        if (isInEditMode()) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            setMinimumHeight(50 * (int) metrics.density);
        } else {
            readAttributes(context, attrs);
        }
    }

    /**
     * The banner listener adds the given banner view when it loads and logs an ad_opened event
     * when it is opened.
     */
    private AdListener createBannerListener(AdView bannerView) {
        return new AdCallbacks("Banner ad",
                () -> showBannerAd(bannerView),
                this::logAdOpened);
    }

    /**
     * Its load callback only marks the slot as taken; the native ad itself reaches showNativeAd
     * through the AdLoader's forNativeAd callback.
     */
    private AdListener createNativeListener() {
        return new AdCallbacks("Native ad",
                this::markNativeLoaded,
                this::logAdOpened);
    }

    /**
     * Converts the full screen width to dp for an adaptive anchored banner, for example 1080 px at
     * density 2.625 gives 411 dp. It uses the system display metrics, not this view's own width.
     */
    private AdSize getAdSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    /**
     * Clears earlier content first, so the frame holds exactly one ad view.
     */
    private void addContent(@NonNull ViewGroup contentView) {
        removeAllViews();
        addView(contentView);
    }

    private void showNativeAd(@NonNull NativeAd nativeAd) {
        // Once another ad has taken the slot, a newly arrived native ad is not displayed. It is
        // destroyed and not stored.
        if (adShown) {
            nativeAd.destroy();
            return;
        }

        adShown = true;
        this.nativeAd = nativeAd;

        // Inflated without a parent; addContent attaches it only after its assets are populated.
        NativeAdView nativeAdView = (NativeAdView) View.inflate(getContext(), R.layout.native_ad_banner, null);
        populateNativeAd(nativeAd, nativeAdView);
        addContent(nativeAdView);
    }

    /**
     * Loading starts only when the reads succeed and the banner ID is non-empty; on any exception
     * the slot stays empty. The finally block recycles the TypedArray on every path, including
     * both early returns.
     */
    private void readAttributes(@NonNull Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.adBannerAttrs);
        try {
            adUnitId = typedArray.getString(0);
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            nativeAdUnitId = typedArray.getString(1);
        } catch (Exception ignore) {
            return;
        } finally {
            typedArray.recycle();
        }

        loadAds();
    }

    /**
     * Does nothing if an ad already holds the slot, so a banner that finishes loading later is not
     * added.
     */
    private void showBannerAd(AdView bannerView) {
        if (adShown) {
            return;
        }

        adShown = true;
        addContent(bannerView);
    }

    private void markNativeLoaded() {
        adShown = true;
    }

    private void loadAds() {
        adShown = false;

        // Any strategy other than "native" or "both" shows the banner only.
        boolean enableNative = false;
        boolean enableBanner = true;
        // Example: strategy "native" sets enableNative to true and enableBanner to false, while an
        // unmatched value keeps the defaults.
        switch (RemoteConfigHelper.getRawRemoteString("ad_banner_strategy")) {
            case "both":
                enableNative = true;
                break;
            case "native":
                enableNative = true;
                enableBanner = false;
                break;
        }

        AdSize adSize = getAdSize();
        setMinimumHeight(adSize.getHeightInPixels(getContext()));

        bannerView = new AdView(getContext());
        bannerView.setAdUnitId(adUnitId);
        bannerView.setAdSize(adSize);
        bannerView.setAdListener(createBannerListener(bannerView));

        AdRequest request = new AdRequest.Builder().build();

        // The banner loads alone when no native ID is set or the strategy is banner-only, so
        // "native" with an empty native ID still loads a banner. Otherwise the native ad loads,
        // plus the banner when the strategy is "both", and the two compete for the same slot.
        if (TextUtils.isEmpty(nativeAdUnitId) || (enableBanner && !enableNative)) {
            bannerView.loadAd(request);
        } else {
            // Native video ads start muted.
            VideoOptions videoOptions =
                    new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();
            NativeAdOptions nativeOptions =
                    new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();
            AdLoader adLoader = new AdLoader.Builder(getContext(), nativeAdUnitId)
                    .forNativeAd(this::showNativeAd)
                    .withNativeAdOptions(nativeOptions)
                    .withAdListener(createNativeListener())
                    .build();
            AdRequest nativeRequest =
                    new AdRequest.Builder().build();

            if (enableBanner)
                bannerView.loadAd(request);

            adLoader.loadAd(nativeRequest);
        }
    }

    private void logAdOpened() {
        Analytics.logEvent(getContext(), "ad_opened");
    }

    /**
     * Binds the ad's assets to the inflated views and registers each view with the NativeAdView.
     * setNativeAd is called last, after every asset view is registered.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        TextView primaryView =
                adView.findViewById(R.id.primary);
        TextView secondaryView =
                adView.findViewById(R.id.secondary);
        RatingBar ratingBar = adView.findViewById(R.id.rating_bar);
        ratingBar.setEnabled(false);
        Button callToActionView = adView.findViewById(R.id.cta);
        ImageView iconView = adView.findViewById(R.id.icon);
        MediaView mediaView = adView.findViewById(R.id.media_view);

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        // Configure the view that will be called to action.
        adView.setCallToActionView(callToActionView);

        // Configure the view that will be the headline.
        adView.setHeadlineView(primaryView);

        // Configure the media view.
        adView.setMediaView(mediaView);

        // The secondary line uses the body first, then the store when no advertiser is given, then
        // the advertiser, and otherwise empty text. Only the chosen source is registered as an
        // asset view. Example: with an empty body and both store and advertiser set, the
        // advertiser is shown.
        secondaryView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(body)) {
            adView.setBodyView(secondaryView);
        } else if (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)) {
            body = store;
            // Show store data if advertiser isn't present.
            adView.setStoreView(secondaryView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            body = advertiser;
            adView.setAdvertiserView(secondaryView);
        } else {
            body = "";
        }

        // Populate the primary view and call to action view.
        primaryView.setText(headline);
        callToActionView.setText(cta);

        // A positive rating hides the secondary text and shows the disabled rating bar; a null or
        // zero rating keeps the text.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            adView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(body);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        // An icon hides the media view, but the media check below overrides this. With both an
        // icon and media content, the media view shows and the icon is hidden.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            mediaView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
            adView.setIconView(iconView);
        }

        if (nativeAd.getMediaContent() != null) {
            iconView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            // Apply the media content to the native view.
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * The stored native ad and the banner view are released here. The native field is cleared, so
     * a second call does not release it again.
     */
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Adapts the SDK listener to two Runnables and prefixes its log lines with adName. Load
     * failures are only logged.
     */
    private static class AdCallbacks extends AdListener {
        private final String adName;
        private final Runnable loadedAction;
        private final Runnable openedAction;

        public AdCallbacks(String adName, Runnable loadedAction, Runnable openedAction) {
            this.adName = adName;
            this.loadedAction = loadedAction;
            this.openedAction = openedAction;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            TrafficLogger.logWarning(adName + " failed to load: " + loadAdError);
        }

        @Override
        public void onAdLoaded() {
            TrafficLogger.logInfo(adName + " loaded");

            loadedAction.run();
        }

        @Override
        public void onAdOpened() {
            openedAction.run();
        }
    }
}
