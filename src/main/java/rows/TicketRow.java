/*
 * Each row holds exactly one of a Ticket or a View. Each constructor sets one field and nulls the
 * other, so a caller can tell the kind of row by which getter returns non-null.
 */
package rows;

import android.view.View;

import com.brirolix.trafficapp.model.Ticket;

/**
 * One row of the ticket list: either a ticket or a ready-made card view.
 */
public class TicketRow {
    private final Ticket item;
    private final View view;

    public TicketRow(Ticket item) {
        this.item = item;
        this.view = null;
    }

    public TicketRow(View view) {
        this.item = null;
        this.view = view;
    }

    public Ticket getItem() {
        return item;
    }

    public View getView() {
        return view;
    }
}
