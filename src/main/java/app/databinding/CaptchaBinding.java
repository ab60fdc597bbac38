/*
 * Concrete binding for the captcha layout. It has no variables, so its only job is to resolve
 * views. The constructor maps the root into slot 0 and three id'd views into slots 1 to 3, then
 * passes those three to the parent in image, label, input order. invalidateAll marks the binding
 * dirty, and the following executeBindings pass merely clears the flag. The flag is read and
 * written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirolix.trafficapp.R;

public class CaptchaBinding extends AbstractCaptchaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // imgCaptcha fills slot 1 (the HybridImageView), lblPlaceholder fills slot 2, and
        // txtCaptcha fills slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgCaptcha, 1);
        sViewsWithIds.put(R.id.lblPlaceholder, 2);
        sViewsWithIds.put(R.id.txtCaptcha, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CaptchaBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot must hold the cast type. If the layout had a plain ImageView under imgCaptcha,
     * construction would throw ClassCastException.
     */
    private CaptchaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brirolix.trafficapp.widget.HybridImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one pass so the binding reaches a settled, non-pending state.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; every id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flag is the whole pass.
            mDirtyFlags = 0;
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
            // 0x2 is just a non-zero marker here; any non-zero value means pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
