/*
 * Base for a binding that shows a ticket's status icon. It has three variables: the ticket, a
 * TicketAdapter for actions, and a boolean flag. Each variable has an abstract setter and a
 * protected field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lists.TicketAdapter;

public abstract class AbstractTicketStatusBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView statusIcon;
    // variables
    protected com.brirolix.trafficapp.model.Ticket mTicket;
    protected TicketAdapter mActions;
    /**
     * Primitive, so it reads false until setFlagEnabled is called.
     */
    protected boolean mFlagEnabled;


    protected AbstractTicketStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView statusIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
    }

    /**
     * Ticket and actions accept null; the flag takes only true or false.
     */
    public abstract void setTicket(@Nullable com.brirolix.trafficapp.model.Ticket ticket);
    public abstract void setActions(@Nullable TicketAdapter actions);
    public abstract void setFlagEnabled(boolean flagEnabled);
}
