// Stand-in for Material's BottomSheetDragHandleView (added in Material 1.7, but only 1.6.0 links
// here): the short rounded bar at the top of a bottom sheet that shows the sheet can be dragged.
// Taps fall through to the sheet itself.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BottomSheetDragHandleView extends FrameLayout {

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(Color.GRAY);
        bar.setCornerRadius(2 * density);
        bar.setSize((int) (32 * density), (int) (4 * density));
        ImageView handle = new ImageView(context);
        handle.setImageDrawable(bar);
        int padding = (int) (22 * density);
        setPadding(0, padding, 0, padding);
        addView(handle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
