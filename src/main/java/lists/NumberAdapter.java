/*
 * Shows a list of fine records in a RecyclerView: each row is inflated through data binding with
 * this adapter as its action handler, so a row click comes in through onItemClicked and goes on to
 * the optional listener. setItems replaces the whole list and redraws it. ItemFormatter holds
 * static helpers that turn a record into relative time text and a formatted number.
 */
package lists;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractFineItemBinding;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.widget.VehicleNumberStore;

import java.util.Date;
import java.util.List;

import db.FineData;

@SuppressWarnings("WeakerAccess")
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {

    private final NumberClickListener listener;
    /**
     * Raw list whose elements must be FineData, since bindItem casts each one; it is null until
     * setItems, and counts as empty meanwhile.
     */
    private List items;

    public NumberAdapter(NumberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AbstractFineItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_number, parent, false);
        binding.setActions(this);
        return new NumberViewHolder(binding);
    }

    public void onItemClicked(FineData fine) {
        // Clicks are dropped when no listener was given.
        if (listener != null) {
            listener.onNumberClick(fine);
        }
    }

    public void setItems(List items) {
        this.items = items;
        // Signals a full change, as the list is replaced with no diff of old and new.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(NumberViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(NumberViewHolder holder, int position) {
        // getItemCount reports zero for a null list, so this guard only matters when bindItem is
        // called directly.
        if (items == null) {
            return;
        }

        final FineData data = (FineData) items.get(position);
        holder.binding.setFineData(data);
    }

    static class NumberViewHolder extends RecyclerView.ViewHolder {
        AbstractFineItemBinding binding;

        NumberViewHolder(AbstractFineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface NumberClickListener {
        void onNumberClick(FineData fine);
    }

    public static abstract class ItemFormatter {

        public static CharSequence getRelativeTime(FineData data) {
            // The span is measured against the clock at call time, so the same record yields
            // different text as days pass.
            final long now = new Date().getTime();
            final long date = data.searchTime;
            // Minimum resolution of one day, so differences under a day are not shown in hours or
            // minutes. data.searchTime is compared as epoch milliseconds.
            return DateUtils.getRelativeTimeSpanString(date, now, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH);
        }

        public static String formatNumber(FineData data) {
            return VehicleNumberStore.formatFineData(data);
        }
    }
}
