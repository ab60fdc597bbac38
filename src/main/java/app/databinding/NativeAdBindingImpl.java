/*
 * Binds the native ad layout, which has no variables and no observed fields. Construction maps
 * thirteen slots, casts them into the base fields and calls invalidateAll, which sets flag 1. The
 * pass that follows only clears the flags, so hasPendingBindings turns false once it has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brirolix.trafficapp.R;

public class NativeAdBindingImpl extends NativeAdBinding  {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-ones. The constructor's invalidateAll() replaces it with 1, the only flag this
     * binding uses.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public NativeAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are thirteen slots: the root in 0, found by its binding tag, and ids for 1 to 12.
        // Because includes is null, the toolbar's view in slot 1 is a plain view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No view takes a bound value, so a pass just resets the flags to 0.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, since nothing else marks this binding dirty.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private NativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the base parameters out of numeric order: slot 10, the action button, comes
        // first, and slot 12, the progress bar, comes last.
        super(bindingComponent, root, 0, (Button) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (MediaView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , bindings[1] != null ? ToolbarBinding.bind((android.view.View) bindings[1]) : null
                , (NativeAdView) bindings[2]
                , (ProgressBar) bindings[12]);
        // Slot 0 is the layout root. Its binding tag is cleared and the root tag is set before the
        // first pass is requested.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.nativeAdView, 2);
        sViewsWithIds.put(R.id.adIcon, 3);
        sViewsWithIds.put(R.id.adHeadline, 4);
        sViewsWithIds.put(R.id.adAdvertiser, 5);
        sViewsWithIds.put(R.id.adBody, 6);
        sViewsWithIds.put(R.id.adMedia, 7);
        sViewsWithIds.put(R.id.adPrice, 8);
        sViewsWithIds.put(R.id.adStore, 9);
        sViewsWithIds.put(R.id.adAction, 10);
        sViewsWithIds.put(R.id.adAttribution, 11);
        sViewsWithIds.put(R.id.progress_circular, 12);
    }
}
