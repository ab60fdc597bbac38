/*
 * Holds the main screen's views: the search and clear buttons, the floating action button, the
 * number input, the recent list, the ad views and the toolbar. It also holds the activity
 * variable, whose setter subclasses use to attach click handlers. Each view is set once in the
 * constructor and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.brirolix.trafficapp.MainActivity;
import com.brirolix.trafficapp.widget.AdBanner;
import com.brirolix.trafficapp.widget.FastagButton;
import com.brirolix.trafficapp.widget.NumberInput;

public abstract class MainBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setActivity and read during a binding pass.
     */
    protected MainActivity mActivity;
    public final AdBanner adBanner;
    public final FrameLayout adContainer;
    public final View adMask;
    public final Button clearRecentButton;
    public final ExtendedFloatingActionButton fab;
    public final FastagButton fastagButton;
    public final NestedScrollView mainContent;
    public final NumberInput numberInput;
    public final LinearLayout recentHeader;
    public final RecyclerView recentList;
    public final Button rcSearchButton;
    public final Button ticketSearchButton;
    public final ToolbarBinding toolbar;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order: the
     * toolbar comes fourth and the three buttons follow it. The input view arrives as number and
     * is stored in numberInput, and the toolbar may be null.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, AdBanner adBanner, FrameLayout adContainer,
                          View adMask, ToolbarBinding toolbar, Button rcSearchButton, Button ticketSearchButton, Button clearRecentButton,
                          ExtendedFloatingActionButton fab, FastagButton fastagButton, NestedScrollView mainContent, NumberInput number,
                          LinearLayout recentHeader, RecyclerView recentList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.adContainer = adContainer;
        this.adMask = adMask;
        this.toolbar = toolbar;
        this.rcSearchButton = rcSearchButton;
        this.ticketSearchButton = ticketSearchButton;
        this.clearRecentButton = clearRecentButton;
        this.fab = fab;
        this.fastagButton = fastagButton;
        this.mainContent = mainContent;
        this.numberInput = number;
        this.recentHeader = recentHeader;
        this.recentList = recentList;
    }

    public abstract void setActivity(MainActivity activity);
}
