/*
 * Binds the main layout and sends clicks on the RC search, ticket search, clear-recent and
 * floating action buttons to matching activity methods. setActivity and invalidateAll record dirty
 * bits 1 and 2 under the object lock and request a rebind. executeBindings takes and clears those
 * bits, rebinds four cached listener objects to the current activity and attaches them. Slots 1 to
 * 4 are the tagged views that receive listeners, and slots 5 to 13 are located by id through
 * sViewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.brirolix.trafficapp.MainActivity;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.widget.AdBanner;
import com.brirolix.trafficapp.widget.FastagButton;
import com.brirolix.trafficapp.widget.NumberInput;

public class MainBindingImpl extends MainBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-ones, but the constructor's invalidateAll() replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    /**
     * Each of these four listener fields is created on the first pass that has an activity and is
     * then reused; later passes only replace its activity reference.
     */
    private ClearRecentListener mFragmentClearRecentAndroidViewViewOnClickListener;
    private RcSearchListener mFragmentRcSearchAndroidViewViewOnClickListener;
    private TicketSearchListener mFragmentTicketSearchAndroidViewViewOnClickListener;
    private FabClickListener mFragmentValueFab;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are fourteen slots: the root in 0, the four clickable views in 1 to 4 found
        // through their binding tags, and nine ids. Because includes is null, the toolbar is
        // treated as a plain view in slot 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
    }

    /**
     * Stores the activity, marks bit 1 and schedules a pass. The handlers change only when that
     * pass runs, not during this call.
     */
    public void setActivity(MainActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Property id 1 matches the variable id that setVariable accepts.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    protected void executeBindings() {
        ClearRecentListener activityOnClearRecentAndroidViewViewOnClickListenerValue;
        FabClickListener activityOnFabClickAndroidViewViewOnClickListenerValue;
        RcSearchListener activityOnRCSearchAndroidViewViewOnClickListenerValue;
        TicketSearchListener activityOnTicketSearchAndroidViewViewOnClickListenerValue;
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a setActivity call racing with this
        // pass sets bit 1 again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MainActivity activity = this.mActivity;
        // Only bits 1 and 2 are used. After construction the flags are 2, so 2 & 3 = 2 and the
        // first pass sets the listeners, even if they are null.
        long dataSize = dirtyFlags & 3;
        // With no activity this branch is skipped and all four handlers become null, so the
        // buttons stop responding.
        if (dataSize != 0L && activity != null) {
            activityOnClearRecentAndroidViewViewOnClickListenerValue = this.mFragmentClearRecentAndroidViewViewOnClickListener;
            if (activityOnClearRecentAndroidViewViewOnClickListenerValue == null) {
                activityOnClearRecentAndroidViewViewOnClickListenerValue = new ClearRecentListener();
                this.mFragmentClearRecentAndroidViewViewOnClickListener = activityOnClearRecentAndroidViewViewOnClickListenerValue;
            }

            // For a non-null activity, bind returns the same instance, which is then used as the
            // click handler.
            activityOnClearRecentAndroidViewViewOnClickListenerValue = activityOnClearRecentAndroidViewViewOnClickListenerValue.bind(activity);
            activityOnFabClickAndroidViewViewOnClickListenerValue = this.mFragmentValueFab;
            if (activityOnFabClickAndroidViewViewOnClickListenerValue == null) {
                activityOnFabClickAndroidViewViewOnClickListenerValue = new FabClickListener();
                this.mFragmentValueFab = activityOnFabClickAndroidViewViewOnClickListenerValue;
            }

            activityOnFabClickAndroidViewViewOnClickListenerValue = activityOnFabClickAndroidViewViewOnClickListenerValue.bind(activity);
            activityOnRCSearchAndroidViewViewOnClickListenerValue = this.mFragmentRcSearchAndroidViewViewOnClickListener;
            if (activityOnRCSearchAndroidViewViewOnClickListenerValue == null) {
                activityOnRCSearchAndroidViewViewOnClickListenerValue = new RcSearchListener();
                this.mFragmentRcSearchAndroidViewViewOnClickListener = activityOnRCSearchAndroidViewViewOnClickListenerValue;
            }

            activityOnRCSearchAndroidViewViewOnClickListenerValue = activityOnRCSearchAndroidViewViewOnClickListenerValue.bind(activity);
            activityOnTicketSearchAndroidViewViewOnClickListenerValue = this.mFragmentTicketSearchAndroidViewViewOnClickListener;
            if (activityOnTicketSearchAndroidViewViewOnClickListenerValue == null) {
                activityOnTicketSearchAndroidViewViewOnClickListenerValue = new TicketSearchListener();
                this.mFragmentTicketSearchAndroidViewViewOnClickListener = activityOnTicketSearchAndroidViewViewOnClickListenerValue;
            }

            activityOnTicketSearchAndroidViewViewOnClickListenerValue = activityOnTicketSearchAndroidViewViewOnClickListenerValue.bind(activity);
        } else {
            activityOnClearRecentAndroidViewViewOnClickListenerValue = null;
            activityOnFabClickAndroidViewViewOnClickListenerValue = null;
            activityOnRCSearchAndroidViewViewOnClickListenerValue = null;
            activityOnTicketSearchAndroidViewViewOnClickListenerValue = null;
        }

        // Skipped when neither bit is set, which leaves the current handlers untouched.
        if (dataSize != 0L) {
            this.rcSearchButton.setOnClickListener(activityOnRCSearchAndroidViewViewOnClickListenerValue);
            this.ticketSearchButton.setOnClickListener(activityOnTicketSearchAndroidViewViewOnClickListenerValue);
            this.clearRecentButton.setOnClickListener(activityOnClearRecentAndroidViewViewOnClickListenerValue);
            this.fab.setOnClickListener(activityOnFabClickAndroidViewViewOnClickListenerValue);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    /**
     * Id 1 goes to setActivity. A value of another type throws ClassCastException at this cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((MainActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked, since the local field count passed to the base class is 0.
     * So no field change triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor's parameters, not the slot numbers. For example,
        // the ad banner from slot 12 comes first and the toolbar from slot 5 comes fourth.
        super(bindingComponent, root, 0, (AdBanner) bindings[12]
                , (FrameLayout) bindings[11]
                , (View) bindings[13]
                , bindings[5] != null ? ToolbarBinding.bind((android.view.View) bindings[5]) : null
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (ExtendedFloatingActionButton) bindings[4]
                , (FastagButton) bindings[8]
                , (NestedScrollView) bindings[6]
                , (NumberInput) bindings[7]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[10]);
        // Slots 1 to 4 were found by their binding tags, and clearing them leaves those views with
        // no tag.
        this.rcSearchButton.setTag(null);
        this.ticketSearchButton.setTag(null);
        this.clearRecentButton.setTag(null);
        this.fab.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 2 and requests the first pass. That pass attaches the handlers if an activity
        // is set, or null otherwise.
        invalidateAll();
    }

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.mainContent, 6);
        sViewsWithIds.put(R.id.number, 7);
        sViewsWithIds.put(R.id.fastagView, 8);
        sViewsWithIds.put(R.id.recentHeader, 9);
        sViewsWithIds.put(R.id.recentList, 10);
        sViewsWithIds.put(R.id.adContainer, 11);
        sViewsWithIds.put(R.id.adBanner, 12);
        sViewsWithIds.put(R.id.adMask, 13);
    }

    /**
     * Each of the four listener classes keeps one activity reference. bind returns null for a null
     * activity, so the result can be passed straight to setOnClickListener.
     */
    public static class ClearRecentListener implements View.OnClickListener {
        private MainActivity value;

        public ClearRecentListener bind(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Calls the activity from the last bind. A non-null activity is required, and that holds
         * because executeBindings attaches the listener only after a non-null bind.
         */
        public void onClick(View view) {
            this.value.onClearRecent(view);
        }
    }

    public static class FabClickListener implements View.OnClickListener {
        private MainActivity value;

        public FabClickListener bind(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the click and the clicked view to onFabClick.
         */
        public void onClick(View view) {
            this.value.onFabClick(view);
        }
    }

    public static class RcSearchListener implements View.OnClickListener {
        private MainActivity value;

        public RcSearchListener bind(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onRCSearch(view);
        }
    }

    public static class TicketSearchListener implements View.OnClickListener {
        private MainActivity value;

        public TicketSearchListener bind(MainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onTicketSearch(view);
        }
    }
}
