/*
 * Holds the views of a native ad layout: the ad container, its text, icon, media and
 * call-to-action views, a progress bar and the toolbar. It declares no variables, so subclasses
 * only fill these fields once and have nothing to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding extends ViewDataBinding {
    public final TextView advertiserText;
    public final TextView attributionText;
    public final TextView bodyText;
    public final Button callToActionButton;
    public final TextView headlineText;
    public final ImageView iconImage;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final TextView priceText;
    public final ProgressBar progressIndicator;
    public final TextView storeText;
    public final ToolbarBinding toolbar;

    /**
     * Views must be passed in this parameter order, which differs from the field order. The
     * call-to-action button comes first, then the text and image views, the toolbar, the ad
     * container and, last, the progress bar. The toolbar may be null.
     */
    protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button callToActionButton, TextView advertiserText,
                              TextView attributionText, TextView bodyText, TextView headlineText, ImageView iconImage, MediaView mediaView,
                              TextView priceText, TextView storeText, ToolbarBinding toolbar, NativeAdView nativeAdView, ProgressBar progressIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertiserText = advertiserText;
        this.attributionText = attributionText;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.headlineText = headlineText;
        this.iconImage = iconImage;
        this.mediaView = mediaView;
        this.priceText = priceText;
        this.storeText = storeText;
        this.toolbar = toolbar;
        this.nativeAdView = nativeAdView;
        this.progressIndicator = progressIndicator;
    }
}
