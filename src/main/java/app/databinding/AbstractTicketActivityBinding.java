/*
 * Declares the views of the ticket list screen: ad banner, toolbar, content frame, extended
 * floating action button, ticket list, progress bar with its text, and a tab row with two tab
 * items. The one bound variable is the TicketActivity, which the concrete binding uses to wire the
 * button's click. All view fields are final and set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTicketActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.brirolix.trafficapp.widget.AdBanner adBanner;
    /**
     * Held as its own ToolbarBinding, built from the included app bar view, rather than as a plain
     * view.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView ticketList;
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progress;
    @NonNull
    public final android.widget.TextView progressText;
    @NonNull
    public final com.google.android.material.tabs.TabItem tabAllFines;
    @NonNull
    public final com.google.android.material.tabs.TabItem tabDigitabFines;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    // variables
    protected com.brirolix.trafficapp.TicketActivity mActivity;


    /**
     * Some parameter names differ from their fields: frameLayout becomes contentContainer, and
     * lvTickets becomes ticketList. Arguments are stored by position, so a subclass's casts must
     * follow this exact order. Passing two views of the same type in swapped order would compile
     * but mislabel them.
     */
    protected AbstractTicketActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brirolix.trafficapp.widget.AdBanner adBanner
        , ToolbarBinding toolbar
        , android.widget.FrameLayout frameLayout
        , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab
        , androidx.recyclerview.widget.RecyclerView lvTickets
        , com.google.android.material.progressindicator.LinearProgressIndicator progress
        , android.widget.TextView progressText
        , com.google.android.material.tabs.TabItem tabAllFines
        , com.google.android.material.tabs.TabItem tabDigitabFines
        , com.google.android.material.tabs.TabLayout tabs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.toolbar = toolbar;
        this.contentContainer = frameLayout;
        this.fab = fab;
        this.ticketList = lvTickets;
        this.progress = progress;
        this.progressText = progressText;
        this.tabAllFines = tabAllFines;
        this.tabDigitabFines = tabDigitabFines;
        this.tabs = tabs;
    }

    /**
     * Accepts null; in the concrete binding a null activity leaves the floating button without a
     * click listener.
     */
    public abstract void setActivity(@Nullable com.brirolix.trafficapp.TicketActivity activity);
}
