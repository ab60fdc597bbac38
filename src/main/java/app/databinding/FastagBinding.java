/*
 * Binds the fastag banner layout and hides its text view whenever that text is empty. On a full
 * invalidation, executeBindings attaches a text watcher whose listener calls onCallback. Each
 * later text change sets the text-changed flag and requests a rebind, and the next pass recomputes
 * visibility from the current text. Flags are copied and cleared under the instance lock at the
 * start of each pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirolix.trafficapp.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FastagBinding extends AbstractFastagBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text view is not listed because mapBindings finds it by its binding tag and places
        // it in slot 1.
        sViewsWithIds.put(R.id.fastag_banner, 2);
        sViewsWithIds.put(R.id.fastag_logo, 3);
        sViewsWithIds.put(R.id.fastag_action, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // re-evaluates the text's visibility whenever the text changes
    private final androidx.databinding.InverseBindingListener callback = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            onCallback();
        }
    };

    public FastagBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the tagged text, and three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FastagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding tag that let mapBindings locate the text view.
        this.fastagText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a text change during the pass raises a
            // fresh flag and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fastagTextVisibility = 0;
        // Mask 0x6 covers a text change (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            boolean fastagTextEmpty = TextUtils.isEmpty(this.fastagText.getText());
            if ((dirtyFlags & 0x6L) != 0) {
                // These bits go only into the local copy; the later checks test 0x6 and 0x4 alone.
                dirtyFlags |= fastagTextEmpty ? 0x10L : 0x8L;
            }
            // an empty text is hidden
            if (fastagTextEmpty) {
                // Otherwise the value stays 0, which is View.VISIBLE. For example, text "ABC"
                // keeps the view shown, while "" gives GONE.
                fastagTextVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.fastagText.setVisibility(fastagTextVisibility);
        }
        // Only a full invalidation attaches the watcher, so a text change alone (0x2) does not
        // re-register it.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.fastagText, null, null, null, callback);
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
            // Assignment replaces any pending 0x2. That loses nothing, because 0x4 also satisfies
            // the 0x6 visibility check.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private void onCallback() {
        synchronized (this) {
            // Example: clearing the text fires onChange, the flags become 0x2, and the following
            // pass sets the view to GONE.
            this.mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; any id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag: 0x2 text changed, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
