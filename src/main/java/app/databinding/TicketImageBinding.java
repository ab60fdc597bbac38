/*
 * Binds the ticket image screen together with an included ticket_details layout. The
 * TicketImageActivity drives a reusable BottomSheetClickListener set on the image frame. The
 * Ticket is forwarded to the included TicketBinding. Invalidation, pending checks and execution
 * all reach into that child, so each pass here also settles the child. Flags: 0x1 activity, 0x2
 * ticket, 0x4 everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.TicketImageActivity;
import com.brirolix.trafficapp.model.Ticket;

public class TicketImageBinding extends AbstractTicketImageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total. The layout in slot 2 holds one include named ticket_details; its
        // binding goes into slot 4 and is inflated from R.layout.ticket_details.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(2
            , new String[] {"ticket_details"}
            , new int[] {4}
            , new int[] {R.layout.ticket_details});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 and 5 to 8. Slots 1 and 2 are tagged views, and slot 4 comes from the
        // include table.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.drag_handle, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.adBanner, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat actionLayout;
    @NonNull
    private final TicketBinding ticketDetails;
    // listeners
    private BottomSheetClickListener clickListener;

    public TicketImageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TicketImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The app bar in slot 3 is wrapped by ToolbarBinding.bind; if the slot is empty, null is
        // passed. Slot 1, the image frame, is third in the argument list.
        super(bindingComponent, root, 0
            , (com.brirolix.trafficapp.widget.AdBanner) bindings[8]
            , bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.bottomsheet.BottomSheetDragHandleView) bindings[6]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
            , (android.webkit.WebView) bindings[5]
            );
        // Clears the frame's binding tag after mapping.
        this.imageContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.actionLayout.setTag(null);
        // Slot 4 holds a binding object rather than a view, as arranged by the include table.
        this.ticketDetails = (TicketBinding) bindings[4];
        // Registers the child with this binding as its container.
        setContainedBinding(ticketDetails);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTicket(@Nullable Ticket ticket) {
        // Stored first so the next pass forwards the new ticket.
        this.mTicket = ticket;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 4 is the id setVariable routes to setTicket.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable TicketImageActivity activity) {
        // Stored first so the listener built in the next pass targets this activity.
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 sets the ticket and id 1 the activity. Other ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (4 == variableId) {
            setTicket((Ticket) variable);
        }
        else if (1 == variableId) {
            setActivity((TicketImageActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
        com.brirolix.trafficapp.TicketImageActivity activity = mActivity;
        com.brirolix.trafficapp.model.Ticket ticket = mTicket;
        TicketImageBinding.BottomSheetClickListener activityOnBottomSheetClickAndroidViewViewOnClickListener = null;

        // 0x5 means an activity change or a full invalidation. The listener is created once and
        // retargeted afterwards.
        if ((dirtyFlags & 0x5L) != 0 && activity != null) {
            activityOnBottomSheetClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new TicketImageBinding.BottomSheetClickListener()) : clickListener).setActivity(activity));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null activity leaves the local null, which clears the frame's click handler.
            this.imageContainer.setOnClickListener(activityOnBottomSheetClickAndroidViewViewOnClickListener);
        }
        // 0x6 means a ticket change or a full invalidation. Example: setTicket raises 0x2; 0x2 &
        // 0x5 is 0, so the listener is untouched, while 0x2 & 0x6 passes and the child receives
        // the ticket.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ticketDetails.setTicket(ticket);
        }
        // Runs on every pass, so the child applies whatever it has pending, including a ticket set
        // just above.
        executeBindingsOn(ticketDetails);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work pending in the child, so one check covers both bindings.
        if (ticketDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the child too means a full pass redraws the included details even when the
        // ticket is unchanged.
        ticketDetails.invalidateAll();
        requestRebind();
    }

    // Listener Stub Implementations
    public static class BottomSheetClickListener implements android.view.View.OnClickListener{
        private com.brirolix.trafficapp.TicketImageActivity value;
        public BottomSheetClickListener setActivity(com.brirolix.trafficapp.TicketImageActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the activity's onBottomSheetClick.
            this.value.onBottomSheetClick(arg0);
        }
    }
    // dirty flag: 0x1 activity, 0x2 ticket, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
