package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import db.FineData;
import lists.NumberAdapter;

/**
 * Shows one fine row. fineData supplies the texts and actions receives clicks on the row.
 */
public abstract class AbstractFineItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView descriptionText;
    // variables
    protected FineData mFineData;
    protected NumberAdapter mActions;


    protected AbstractFineItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountText
        , android.widget.TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.descriptionText = descriptionText;
    }

    public abstract void setFineData(@Nullable FineData fineData);
    /**
     * A null actions makes clicks on the row do nothing.
     */
    public abstract void setActions(@Nullable NumberAdapter actions);
}
