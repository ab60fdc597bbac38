/*
 * Binds one ticket row: the status icon, a click on the whole row, and an included ticket_details
 * layout with its own TicketBinding. The ticket, the actions adapter and flagEnabled each set a
 * dirty bit and ask for a rebind. executeBindings then applies only the parts whose inputs changed
 * and runs the included binding after that. The click listener is created once and reads the
 * current ticket and adapter from this binding when a click happens.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.model.Ticket;

import app.databinding.AbstractTicketStatusBinding;
import app.databinding.TicketBinding;
import lists.TicketAdapter;

public class TicketItemBinding extends AbstractTicketStatusBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the LinearLayout that holds the include, 2 statusIcon, and
        // 3 the ticket_details binding included inside slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1
            , new String[] {"ticket_details"}
            , new int[] {3}
            , new int[] {R.layout.ticket_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusIcon, 2);
    }
    // views
    @NonNull
    private final View mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final TicketBinding ticketDetails;
    // listeners
    private OnClickListenerImpl mActionsNotifyTicketClicked;

    public TicketItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TicketItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only statusIcon goes to the base class. With 0 local fields nothing is observed, so
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ticketDetails = (TicketBinding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(ticketDetails);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The 0x8 bit alone is enough because every mask in executeBindings (0xe, 0xd, 0x9)
            // contains 0x8.
            mDirtyFlags = 0x8L;
        }
        // The included layout is invalidated too, so its first pass also runs.
        ticketDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one still has work.
        return ticketDetails.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 4 is the ticket, 1 the actions and 2 flagEnabled. Any other id returns
        // false.
        if (4 == variableId) {
            setTicket((Ticket) variable);
        }
        else if (1 == variableId) {
            setActions((TicketAdapter) variable);
        }
        else if (2 == variableId) {
            // The value is unboxed directly, so a null value throws NullPointerException.
            setFlagEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTicket(@Nullable Ticket ticket) {
        this.mTicket = ticket;
        synchronized(this) {
            // OR keeps any other bits still pending; the same holds in the other two setters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setActions(@Nullable TicketAdapter actions) {
        this.mActions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setFlagEnabled(boolean flagEnabled) {
        this.mFlagEnabled = flagEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
        Ticket ticket = mTicket;
        TicketAdapter actions = mActions;
        boolean flagEnabled = mFlagEnabled;
        // Stays null unless actions are set and the flag is on. In that case the
        // setOnClickListener below removes any earlier row click.
        View.OnClickListener actionsNotifyTicketClicked = null;

        // A ticket row opens its image only while the ticket photo feature is on.
        if ((dirtyFlags & 0xeL) != 0 && actions != null && flagEnabled) {
            // The mask 0xe covers actions, flagEnabled and invalidate-all, but not the ticket bit.
            // The listener reads mTicket when clicked, so a new ticket needs no new listener.
            actionsNotifyTicketClicked = ((mActionsNotifyTicketClicked == null) ? (mActionsNotifyTicketClicked = new OnClickListenerImpl()) : mActionsNotifyTicketClicked).setValue(this);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView0.setOnClickListener(actionsNotifyTicketClicked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The mask 0xd is ticket, flagEnabled or invalidate. A flagged ticket with the flag on
            // shows the icon; the flag off or a null ticket hides it.
            this.statusIcon.setVisibility(flagEnabled && ticket != null && ticket.isFlagged() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The mask 0x9 is ticket or invalidate; only then is the ticket pushed down to the
            // included layout.
            this.ticketDetails.setTicket(ticket);
        }
        // Runs the included binding's pending work on every pass, even when nothing in this one
        // was dirty.
        executeBindingsOn(ticketDetails);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private TicketItemBinding value;
        public OnClickListenerImpl setValue(TicketItemBinding value) {
            this.value = value;
            // Returns null for a null binding, so the result can be passed straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reads mActions and mTicket when the click happens, so the ticket shown at that
            // moment goes to notifyTicketClicked.
            this.value.mActions.notifyTicketClicked(this.value.mTicket);
        }
    }
    // dirty flag: 0x1 ticket, 0x2 actions, 0x4 flagEnabled, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
