/*
 * Binds the chat layout. The static block maps view ids to slots in the array that mapBindings
 * fills, and the private constructor casts those slots into the base class fields. A view with no
 * id entry, here slot 0, is found by its binding tag, and that tag is then cleared. The activity
 * variable is accepted and stored, but no pass reads it, so executeBindings only clears the flags
 * that construction and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirolix.trafficapp.ChatActivity;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.widget.AdBanner;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public class ChatBindingImpl extends ChatBinding  {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit starts set. The constructor's call to invalidateAll() then replaces the value with
     * exactly 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public ChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: the root in slot 0 plus the six ids in sViewsWithIds. Because
        // includes is null, the toolbar's layout is looked up by id like any other view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    /**
     * Only stores the field. No dirty bit is set, and executeBindings() binds nothing from it.
     */
    public void setActivity(ChatActivity activity) {
        this.mActivity = activity;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }

        requestRebind();
    }

    /**
     * Variable id 1 is the activity. Any other id returns false, so the caller knows the value was
     * not taken.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((ChatActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 1 is empty, the toolbar field is null rather than a wrapped binding.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[4]
                , (AdBanner) bindings[2]
                , bindings[1] != null ? ToolbarBinding.bind((android.view.View) bindings[1]) : null
                , (View) bindings[5]
                , (MessageInput) bindings[6]
                , (MessagesList) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass through requestRebind; that pass only clears the flags.
        invalidateAll();
    }

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.adBanner, 2);
        sViewsWithIds.put(R.id.messagesList, 3);
        sViewsWithIds.put(R.id.actionBar, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.input, 6);
    }
}
