/*
 * Declares the ticket image screen's views: ad banner, toolbar binding, bottom sheet drag handle,
 * progress bar, web view and an image frame. It also holds two variables: the ticket shown and the
 * activity that handles clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTicketImageBinding extends ViewDataBinding {
    @NonNull
    public final com.brirolix.trafficapp.widget.AdBanner adBanner;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final com.google.android.material.bottomsheet.BottomSheetDragHandleView dragHandle;
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progress;
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final android.widget.FrameLayout imageContainer;
    // variables
    protected com.brirolix.trafficapp.model.Ticket mTicket;
    /**
     * Set through setActivity. The concrete binding uses it to build the image frame's click
     * listener.
     */
    protected com.brirolix.trafficapp.TicketImageActivity mActivity;


    /**
     * The frame layout is the third argument but is stored last, as imageContainer. A subclass
     * must keep this positional order when casting its mapped views.
     */
    protected AbstractTicketImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brirolix.trafficapp.widget.AdBanner adBanner
        , ToolbarBinding toolbar
        , android.widget.FrameLayout frameLayout
        , com.google.android.material.bottomsheet.BottomSheetDragHandleView dragHandle
        , com.google.android.material.progressindicator.LinearProgressIndicator progress
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.toolbar = toolbar;
        this.dragHandle = dragHandle;
        this.progress = progress;
        this.webView = webView;
        this.imageContainer = frameLayout;
    }

    /**
     * Both setters accept null; the matching protected fields above hold the values.
     */
    public abstract void setTicket(@Nullable com.brirolix.trafficapp.model.Ticket ticket);
    public abstract void setActivity(@Nullable com.brirolix.trafficapp.TicketImageActivity activity);
}
