/*
 * Binds a list item card to a FineData and a NumberAdapter. Setting the fine raises bit 0x1, and
 * the next pass recomputes the relative time and formatted number through
 * NumberAdapter.ItemFormatter. Setting the adapter raises 0x2, but no view reads it; onItemClick
 * reads mActions only when the card is clicked. The click listener is built once in the
 * constructor and attached on a full invalidation (0x4).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ItemClickHelper;
import db.FineData;
import lists.NumberAdapter;

public class FineItemBinding extends AbstractFineItemBinding implements ItemClickHelper.ItemClickCallback
{

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the card and both text views are found by binding tags alone, filling
        // three slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public FineItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to timeText and slot 1 to numberText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.timeText.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickHelper(this, 1);
        invalidateAll();
    }

    @Override
    public void setFineData(@Nullable FineData fineData) {
        // The field is written before the flag is raised, so the next pass reads the new value.
        this.mFineData = fineData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same id setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActions(@Nullable NumberAdapter actions) {
        // Stored for onItemClick; the raised 0x2 alone makes executeBindings change no view.
        this.mActions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match those sent by notifyPropertyChanged: 2 for the fine and 1 for the adapter.
        // Other ids return false, and a value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setFineData((FineData) variable);
        }
        else if (1 == variableId) {
            setActions((NumberAdapter) variable);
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
    public final void onItemClick(int num, android.view.View view_0) {
        // Both fields are read at click time, so the latest fine and adapter are used. With no
        // adapter the click is dropped, and a null fine is passed on unchanged.
        FineData fineData = mFineData;
        NumberAdapter actions = mActions;
        if (actions != null) {
            actions.onItemClicked(fineData);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock keeps a setter call made during the pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence fineDataGetRelativeTime = null;
        FineData fineData = mFineData;
        java.lang.String fineDataFormatNumber = null;

        // 0x5 means a fine data change (0x1) or a full invalidation (0x4). An adapter change alone
        // (0x2 & 0x5 == 0) skips both formatter calls.
        if ((dirtyFlags & 0x5L) != 0) {
            fineDataGetRelativeTime = NumberAdapter.ItemFormatter.getRelativeTime(fineData);
            fineDataFormatNumber = NumberAdapter.ItemFormatter.formatNumber(fineData);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, fineDataGetRelativeTime);
            TextViewBindingAdapter.setText(this.numberText, fineDataFormatNumber);
        }
        // The listener object never changes, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(clickListener);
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
            // Assignment drops pending 0x1 or 0x2 bits, but 0x4 satisfies both the 0x5 and 0x4
            // checks, so nothing is skipped.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag: 0x1 fineData, 0x2 actions, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
