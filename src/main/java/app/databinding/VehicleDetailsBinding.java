/*
 * Concrete binding for the vehicle details screen, with no variables or expressions. The
 * constructor maps the root and sixteen id'd views into a 17-slot array and hands them to
 * DetailBinding's constructor. It then marks the binding dirty so a single pass runs. That pass
 * only clears the flag, so the binding never writes to a view; the screen's values must be set on
 * the views directly. The flag is guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirolix.trafficapp.R;

public class VehicleDetailsBinding extends DetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot from 1 to 16. Slot 0 is the root, which is why mapBindings is
        // sized 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.progressText, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.owner, 5);
        sViewsWithIds.put(R.id.make, 6);
        sViewsWithIds.put(R.id.registration_date, 7);
        sViewsWithIds.put(R.id.fuel_type, 8);
        sViewsWithIds.put(R.id.engine_number, 9);
        sViewsWithIds.put(R.id.vehicle_class, 10);
        sViewsWithIds.put(R.id.chassis_number, 11);
        sViewsWithIds.put(R.id.insurance_expiry, 12);
        sViewsWithIds.put(R.id.fitness_expiry, 13);
        sViewsWithIds.put(R.id.tax_expiry, 14);
        sViewsWithIds.put(R.id.ad_card, 15);
        sViewsWithIds.put(R.id.adBanner, 16);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public VehicleDetailsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VehicleDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 16 (adBanner),
        // slot 15 (ad_card), slot 1 wrapped as a toolbar (or null if absent), then slot 11
        // (chassis_number), and so on. The TextView slots share one type, so swapping two would
        // still compile and run but attach the wrong view to a field.
        super(bindingComponent, root, 0
            , (com.brirolix.trafficapp.widget.AdBanner) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root RelativeLayout; its binding tag is cleared next.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a pass only resets the flag.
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
            // 0x1 is the only flag used; any non-zero value means pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so the switch has no cases and every change is
        // reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
