/*
 * Holds the text views of one ticket's layout and the ticket variable, whose setter subclasses use
 * to fill them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirolix.trafficapp.model.Ticket;

public abstract class TicketBinding extends ViewDataBinding {
    /**
     * Set through setTicket. It may be null, which the subclass shows as an empty ticket.
     */
    protected Ticket mTicket;
    public final TextView amount;
    public final TextView dateText;
    public final TextView number;
    public final TextView offence;
    public final TextView place;
    public final TextView time;
    public final TextView vehicle;

    /**
     * Subclasses pass views in this order: amount, date text, number, offence, place, time,
     * vehicle. There is no toolbar parameter.
     */
    protected TicketBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amount, TextView dateText, TextView number,
                            TextView offence, TextView place, TextView time, TextView vehicle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.dateText = dateText;
        this.number = number;
        this.offence = offence;
        this.place = place;
        this.time = time;
        this.vehicle = vehicle;
    }

    public abstract void setTicket(Ticket ticket);
}
