/*
 * Lists ticket rows in a RecyclerView with two kinds of view: rows holding a ticket share view
 * type 0 and a data-bound layout, while each row without a ticket gets its own numbered type whose
 * holder wraps the row's own view. getItemViewType registers each ticketless row in viewTypes, and
 * onCreateViewHolder depends on that lookup, so the type has to be asked for first.
 */
package lists;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractTicketStatusBinding;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.model.Ticket;

import java.util.List;

import rows.TicketRow;

@SuppressWarnings("WeakerAccess")
public class TicketAdapter extends RecyclerView.Adapter {

    private final List items;
    /**
     * Maps view types from 1 upward to ticketless rows; entries are added and never removed.
     */
    private final SparseArray<TicketRow> viewTypes = new SparseArray<>();
    private final TicketClickListener listener;
    private final boolean showTicketPhoto;

    public TicketAdapter(List items, boolean showTicketPhoto, TicketClickListener listener) {
        this.items = items;
        this.showTicketPhoto = showTicketPhoto;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a ticket row. Any other type maps back to the row whose own view is used.
        if (viewType == 0) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            AbstractTicketStatusBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_ticket, parent, false);
            binding.setActions(this);
            return new TicketViewHolder(binding);
        }

        // Works only because getItemViewType stored the row under this type; an unregistered type
        // yields null here.
        final TicketRow item = viewTypes.get(viewType);
        return new PlaceholderViewHolder(item.getView());
    }

    /**
     * Reached from the ticket layout, whose actions are bound to this adapter; ignored when no
     * listener is set.
     */
    public void notifyTicketClicked(Ticket ticket) {
        if (listener != null) {
            listener.onTicketClick(ticket);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketViewHolder) {
            // Every item must be a TicketRow, or this cast throws.
            final Ticket data = ((TicketRow) items.get(position)).getItem();
            ((TicketViewHolder) holder).binding.setTicket(data);
            ((TicketViewHolder) holder).binding.setFlagEnabled(showTicketPhoto);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final TicketRow item = (TicketRow) items.get(position);
        if (item.getItem() != null) {
            return 0;
        }

        // Rows without a ticket get their own view type, mapped back to the row itself
        if (viewTypes.indexOfValue(item) < 0) {
            // Keys are size plus one, so with two rows stored the next one gets type 3 and key 0
            // stays free for ticket rows. indexOfValue compares by identity, so two equal but
            // distinct rows each get their own type.
            viewTypes.append(viewTypes.size() + 1, item);
        }

        return viewTypes.keyAt(viewTypes.indexOfValue(item));
    }

    public interface TicketClickListener {
        void onTicketClick(Ticket ticket);
    }

    static class TicketViewHolder extends RecyclerView.ViewHolder {
        AbstractTicketStatusBinding binding;

        TicketViewHolder(AbstractTicketStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
