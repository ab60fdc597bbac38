/*
 * One instance serves each click source. It holds the shared callback and its own fixed id, and
 * onClick passes both the id and the clicked view on.
 */
package callback;

import android.view.View;

/**
 * Click listener made by a binding for a layout's click expression: it forwards the click with the
 * expression's source id to the binding.
 */
public final class ItemClickHelper implements View.OnClickListener {
    final ItemClickCallback mListener;
    final int mSourceId;

    /**
     * Neither argument is checked; a null listener fails only when a click arrives.
     */
    public ItemClickHelper(ItemClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onItemClick(mSourceId, callbackArg_0);
    }

    public interface ItemClickCallback {
        void onItemClick(int sourceId, View callbackArg_0);
    }
}
