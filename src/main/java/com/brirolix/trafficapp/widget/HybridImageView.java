/*
 * Re-applies a locally supplied bitmap after every layout pass, so it replaces any image set on
 * the view since then. setLocalImageBitmap stores the bitmap and requests a layout, and onLayout
 * then sets it.
 */
package com.brirolix.trafficapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class HybridImageView extends AppCompatImageView {
    private boolean hasLocalBitmap;
    private Bitmap localBitmap;

    public HybridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (hasLocalBitmap) {
            setImageBitmap(localBitmap);
        }
    }

    public void setLocalImageBitmap(Bitmap localBitmap) {
        // The flag is set by the first non-null bitmap and never cleared. A later null is still
        // stored, so the next layout sets a null bitmap.
        if (localBitmap != null)
            hasLocalBitmap = true;

        this.localBitmap = localBitmap;
        requestLayout();
    }
}
