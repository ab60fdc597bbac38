/*
 * Shows one ticket. setTicket stores it, sets dirty bit 1 and requests a pass, while invalidateAll
 * sets bit 2. executeBindings takes and clears the flags, reads the ticket's fields and sets each
 * text. It also hides a wrapper layout for each of date, offence, amount, place and number when
 * that value is empty. The layout has several roots, so the mapping and the root tag use an array
 * of views, and all fourteen slots are found through binding tags because sViewsWithIds is null.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirolix.trafficapp.model.Ticket;

public class TicketBindingImpl extends TicketBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the ticket changed and bit 2 means a full rebind from invalidateAll(). Bits 4 to
     * 2048 record emptiness results inside executeBindings().
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView10;
    private final LinearLayout mboundView12;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView4;
    private final LinearLayout mboundView6;

    public TicketBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // There are fourteen slots across all roots: seven text views and seven wrapper layouts.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 14, includes, sViewsWithIds));
    }

    public void setTicket(Ticket ticket) {
        this.mTicket = ticket;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Property id 4 matches the variable id that setVariable accepts.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (4 == variableId) {
            // A value that is not a Ticket throws ClassCastException. A null value is stored and
            // shown as empty.
            setTicket((Ticket) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String ticketDate;
        String ticketTime;
        boolean dateIsEmpty;
        boolean offenceIsEmpty;
        boolean amountIsEmpty;
        boolean placeIsEmpty;
        boolean numberIsEmpty;
        long dirtyFlags;
        String ticketOffence;
        int dateVisibility;
        int offenceVisibility;
        int amountVisibility;
        int placeVisibility;
        int numberVisibility;
        String ticketAmount;
        String dateTime;
        String ticketPlace;
        String ticketVehicle;
        String ticketNumber;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Ticket ticket = this.mTicket;
        // Only bits 1 and 2 decide whether anything is bound. The emptiness bits set below lie
        // above them.
        long dataSize = dirtyFlags & 3;
        if (dataSize != 0L) {
            if (ticket != null) {
                ticketTime = ticket.time;
                ticketDate = ticket.date;
                // The date text shows getDisplayDate(), while the raw date field only decides
                // whether the date section is shown.
                dateTime = ticket.getDisplayDate();
                ticketVehicle = ticket.vehicle;
                ticketOffence = ticket.offence;
                ticketAmount = ticket.amount;
                ticketPlace = ticket.place;
                ticketNumber = ticket.number;
            } else {
                // A null ticket gives null for every value, so every emptiness test below is true.
                ticketTime = null;
                ticketDate = null;
                dateTime = null;
                ticketVehicle = null;
                ticketOffence = null;
                ticketAmount = null;
                ticketPlace = null;
                ticketNumber = null;
            }

            // TextUtils.isEmpty is true for null or a zero-length string, so a missing field and
            // an empty one are treated the same.
            dateIsEmpty = TextUtils.isEmpty(ticketDate);
            offenceIsEmpty = TextUtils.isEmpty(ticketOffence);
            amountIsEmpty = TextUtils.isEmpty(ticketAmount);
            placeIsEmpty = TextUtils.isEmpty(ticketPlace);
            numberIsEmpty = TextUtils.isEmpty(ticketNumber);
            // Each empty-or-present result sets one bit of a pair in the local copy, for example
            // 2048 for an empty date and 1024 for a present one. The field has already been
            // cleared, so these bits are not kept after this pass.
            if (dataSize != 0L) {
                dirtyFlags |= dateIsEmpty ? 2048L : 1024L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= offenceIsEmpty ? 8L : 4L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= amountIsEmpty ? 512L : 256L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= placeIsEmpty ? 128L : 64L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= numberIsEmpty ? 32L : 16L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, a ticket with place "" gives
            // placeVisibility 8, so that wrapper is removed from the layout.
            dateVisibility = dateIsEmpty ? 8 : 0;
            offenceVisibility = offenceIsEmpty ? 8 : 0;
            amountVisibility = amountIsEmpty ? 8 : 0;
            placeVisibility = placeIsEmpty ? 8 : 0;
            numberVisibility = numberIsEmpty ? 8 : 0;
        } else {
            // With no dirty bit, the values default to null and visible. The block below is then
            // skipped, so the views keep their current contents.
            ticketTime = null;
            ticketDate = null;
            dateTime = null;
            ticketVehicle = null;
            ticketOffence = null;
            ticketAmount = null;
            ticketPlace = null;
            dateVisibility = 0;
            offenceVisibility = 0;
            amountVisibility = 0;
            placeVisibility = 0;
            numberVisibility = 0;
            ticketNumber = null;
        }

        // Time and vehicle are set as text but have no visibility of their own.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.amount, ticketAmount);
            TextViewBindingAdapter.setText(this.dateText, dateTime);
            this.mboundView0.setVisibility(offenceVisibility);
            this.mboundView10.setVisibility(numberVisibility);
            this.mboundView12.setVisibility(amountVisibility);
            this.mboundView4.setVisibility(placeVisibility);
            this.mboundView6.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(this.number, ticketNumber);
            TextViewBindingAdapter.setText(this.offence, ticketOffence);
            TextViewBindingAdapter.setText(this.place, ticketPlace);
            TextViewBindingAdapter.setText(this.time, ticketTime);
            TextViewBindingAdapter.setText(this.vehicle, ticketVehicle);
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

    private TicketBindingImpl(DataBindingComponent bindingComponent,
                              View[] root,
                              Object[] bindings) {
        // Slots map to the base parameters as amount 3, date text 9, number 13, offence 1, place
        // 7, time 11 and vehicle 5. The first root becomes the binding's root.
        super(bindingComponent, root[0], 0
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[5]);
        amount.setTag(null);
        dateText.setTag(null);
        // The seven wrapper layouts occupy the even slots 0 to 12, and each tag is cleared after
        // lookup.
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[10];
        mboundView1.setTag(null);
        mboundView10 = (LinearLayout) bindings[12];
        mboundView10.setTag(null);
        mboundView12 = (LinearLayout) bindings[2];
        mboundView12.setTag(null);
        mboundView2 = (LinearLayout) bindings[4];
        mboundView2.setTag(null);
        mboundView4 = (LinearLayout) bindings[6];
        mboundView4.setTag(null);
        mboundView6 = (LinearLayout) bindings[8];
        mboundView6.setTag(null);
        number.setTag(null);
        offence.setTag(null);
        place.setTag(null);
        time.setTag(null);
        vehicle.setTag(null);
        // Tags every root in the array, not only the first.
        setRootTag(root);
        // Sets bit 2 so the first pass runs. If no ticket has been set, that pass shows an empty
        // ticket: null texts and all five wrappers gone.
        invalidateAll();
    }

    static {
        includes = null;
        sViewsWithIds = null;
    }
}
