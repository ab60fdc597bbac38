/*
 * Binds the feedback layout and routes send-button clicks to the activity. setActivity stores the
 * activity, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it points the
 * button at a reused SendClickListener bound to the activity, or at null when there is no
 * activity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirolix.trafficapp.FeedbackActivity;
import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.widget.AdBanner;

public class FeedbackBindingImpl extends FeedbackBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-ones, but the constructor's invalidateAll() replaces it with 2 before any pass.
     */
    private long mDirtyFlags = -1L;
    private SendClickListener mActivityOnSendFeedbackAndroidViewView;
    private final LinearLayout mboundView0;

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root in 0, the send button in 1 found by its binding tag, and
        // ids for slots 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    public void setActivity(FeedbackActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers under id 1, the same id that setVariable accepts.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FeedbackActivity activity = this.mActivity;
        // Bits 1 and 2 are the only flags. For example, 2 after construction or 1 after
        // setActivity both give a nonzero mask, so the pass binds.
        long dataSize = dirtyFlags & 3L;
        SendClickListener activityOnSendFeedbackListenerValue;
        if (dataSize != 0L && activity != null) {
            // One listener instance is kept and rebound on each pass instead of being allocated
            // again.
            SendClickListener listener = this.mActivityOnSendFeedbackAndroidViewView;
            if (listener == null) {
                listener = new SendClickListener();
                this.mActivityOnSendFeedbackAndroidViewView = listener;
            }

            activityOnSendFeedbackListenerValue = listener.bind(activity);
        } else {
            activityOnSendFeedbackListenerValue = null;
        }

        // With no activity the button is given null, which removes any earlier handler.
        if (dataSize != 0L) {
            this.sendButton.setOnClickListener(activityOnSendFeedbackListenerValue);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((FeedbackActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdBanner) bindings[3]
                , bindings[2] != null ? ToolbarBinding.bind((android.view.View) bindings[2]) : null
                , (EditText) bindings[4]
                , (Button) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.adBanner, 3);
        sViewsWithIds.put(R.id.feedback, 4);
    }

    public static class SendClickListener implements View.OnClickListener {
        private FeedbackActivity value;

        /**
         * Returns null for a null activity, so the result can go straight to setOnClickListener.
         */
        public SendClickListener bind(FeedbackActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the click to the activity from the last bind. It is attached only after bind
         * received a non-null activity.
         */
        public void onClick(View view) {
            this.value.onSendFeedback(view);
        }
    }
}
