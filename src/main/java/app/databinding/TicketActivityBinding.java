/*
 * Binds the ticket list screen, whose only variable is the TicketActivity. Setting the activity
 * raises flag 0x1. executeBindings then points a reusable FabClickListener at that activity and
 * sets it on the extended floating action button, or clears the button's listener when the
 * activity is null. The toolbar comes from an included app bar wrapped by ToolbarBinding. Flags
 * are read and cleared under the instance lock before the listener is applied.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.TicketActivity;

public class TicketActivityBinding extends AbstractTicketActivityBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 holds the floating button, found by its binding tag. Slots 2 to 10 come from
        // these ids, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.progressText, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.tabAllFines, 6);
        sViewsWithIds.put(R.id.tabDigitabFines, 7);
        sViewsWithIds.put(R.id.lvTickets, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.adBanner, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private FabClickListener clickListener;

    public TicketActivityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the tagged button, and nine id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TicketActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The app bar view in slot 2 is wrapped by ToolbarBinding.bind, which throws if its
        // toolbar child is missing. If the slot is empty, null is passed as the toolbar.
        super(bindingComponent, root, 0
            , (com.brirolix.trafficapp.widget.AdBanner) bindings[10]
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        // Clears the button's binding tag once it has been mapped.
        this.fab.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable TicketActivity activity) {
        // Stored before the flag is raised, so the pass builds the listener from this value.
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 matches the id setVariable accepts for the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted and other ids return false. A value that is not a TicketActivity
        // fails the cast.
        if (1 == variableId) {
            setActivity((TicketActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirolix.trafficapp.TicketActivity activity = mActivity;
        TicketActivityBinding.FabClickListener activityOnFabClickAndroidViewViewOnClickListener = null;

        // 0x3 means an activity change or a full invalidation. The listener is created once and
        // then retargeted, so repeated setActivity calls allocate nothing new.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            activityOnFabClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new TicketActivityBinding.FabClickListener()) : clickListener).setActivity(activity));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the local stays null, so the button loses its click handler
            // rather than keeping an earlier activity.
            this.fab.setOnClickListener(activityOnFabClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies within mask 0x3, so a full pass also rewires the button.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class FabClickListener implements android.view.View.OnClickListener{
        private com.brirolix.trafficapp.TicketActivity value;
        /**
         * Returning null for a null activity lets executeBindings hand the result straight to
         * setOnClickListener.
         */
        public FabClickListener setActivity(com.brirolix.trafficapp.TicketActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the activity's onFabClick. Within this
            // binding it is attached only after a non-null activity is set.
            this.value.onFabClick(arg0);
        }
    }
    // dirty flag: 0x1 activity, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
