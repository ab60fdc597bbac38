/*
 * Connects the number input layout to a NumberInput host. The root LinearLayout, an ImageButton
 * and four EditTexts are found once at construction, and the button's click goes to the host's
 * clearFields. Setting the host or invalidating sets dirty bits under a lock and asks for a
 * rebind. executeBindings then takes and clears those bits and, if either one is set, attaches or
 * removes the button's listener. A single listener object is created and reused; only the host it
 * points at changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.widget.NumberInput;

public class NumberInputBinding extends AbstractNumberInputBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 hold the root and the button, so the four id-bearing views take slots 2 to
        // 5 of the 6-slot array built in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stateInput, 2);
        sViewsWithIds.put(R.id.rtoInput, 3);
        sViewsWithIds.put(R.id.prefixInput, 4);
        sViewsWithIds.put(R.id.numberInput, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    // listeners
    private OnClickListenerImpl mHostClearFieldsAndroidViewViewOnClickListener;

    public NumberInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NumberInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the field order of the base constructor, so slot 5 is numberInput
        // and slot 2 is stateInput. With 0 local fields nothing is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass runs even if no host is ever set; the button
        // then gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. The 0x2 bit alone is enough because
            // executeBindings tests the mask 0x3, which covers both this bit and the host bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit means a rebind is still pending. The read takes the same lock as the
            // setters and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is the host. Any other id returns false, so the caller knows the
        // variable was not taken.
        if (3 == variableId) {
            setHost((NumberInput) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHost(@Nullable NumberInput host) {
        this.mHost = host;
        synchronized(this) {
            // OR keeps an invalidate-all bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the host property id, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset in one locked step. A setter that runs during this pass
            // sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NumberInput host = mHost;
        android.view.View.OnClickListener hostClearFieldsAndroidViewViewOnClickListener = null;

        // 0x3 is the host bit 0x1 plus the invalidate bit 0x2. With a null host the listener stays
        // null, and the button is left with no click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            if (host != null) {
                // Reuses one OnClickListenerImpl: setValue points it at the current host and
                // returns the same object.
                hostClearFieldsAndroidViewViewOnClickListener = (((mHostClearFieldsAndroidViewViewOnClickListener == null) ? (mHostClearFieldsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHostClearFieldsAndroidViewViewOnClickListener).setValue(host));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes a listener attached by an earlier pass.
            this.mboundView1.setOnClickListener(hostClearFieldsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The host that clicks are forwarded to; it is replaced on each bind.
         */
        private NumberInput value;
        public OnClickListenerImpl setValue(NumberInput value) {
            this.value = value;
            // Returns null for a null host, so the result can go straight to setOnClickListener
            // and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after setValue with a non-null host, so
            // value is set when a click arrives; the clicked view is passed through to
            // clearFields.
            this.value.clearFields(arg0);
        }
    }
    // dirty flag: 0x1 host, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
