/*
 * Base for a list item that shows a fine's time and number. It carries two bound variables: the
 * fine data displayed and the adapter that receives the item's clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import db.FineData;
import lists.NumberAdapter;

public abstract class AbstractFineItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView numberText;
    // variables
    protected FineData mFineData;
    /**
     * The concrete binding reads this at click time rather than during view binding.
     */
    protected NumberAdapter mActions;


    protected AbstractFineItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView timeText
        , android.widget.TextView numberText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
        this.numberText = numberText;
    }

    /**
     * Both setters accept null. An implementation stores the value in the matching protected field
     * and schedules a rebind.
     */
    public abstract void setFineData(@Nullable FineData fineData);
    public abstract void setActions(@Nullable NumberAdapter actions);
}
