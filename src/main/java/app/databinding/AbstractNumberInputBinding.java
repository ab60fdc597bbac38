/*
 * Declares the four input views and the host variable that a concrete number input binding fills
 * in. The subclass finds the views and passes them to the constructor, and implements setHost to
 * store the host and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirolix.trafficapp.widget.NumberInput;

/**
 * The four parts of a vehicle number. host receives clicks on the clear button.
 */
public abstract class AbstractNumberInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText numberInput;
    @NonNull
    public final EditText prefixInput;
    @NonNull
    public final EditText rtoInput;
    @NonNull
    public final EditText stateInput;
    // variables
    protected NumberInput mHost;

    /**
     * Each view field is final and set once here from views the subclass has already found;
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected AbstractNumberInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText numberInput
        , EditText prefixInput
        , EditText rtoInput
        , EditText stateInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberInput = numberInput;
        this.prefixInput = prefixInput;
        this.rtoInput = rtoInput;
        this.stateInput = stateInput;
    }

    /**
     * Null is allowed: in NumberInputBinding a null host leaves the clear button with no click
     * listener.
     */
    public abstract void setHost(@Nullable NumberInput host);
}
