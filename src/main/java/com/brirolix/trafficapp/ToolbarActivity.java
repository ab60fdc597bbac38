/*
 * Makes the first Toolbar found among an AppBarLayout's children the support action bar. When both
 * the device and the app's target SDK are at API 35 or later, it also installs a window insets
 * listener. That listener pads the app bar below the status bar and pads the root view above the
 * bottom system bar. Subclasses call setupToolbar after setting their content view.
 */
package com.brirolix.trafficapp;

import android.os.Build;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarActivity extends AdBaseActivity {

    private Toolbar findToolbar(AppBarLayout appBar) {
        for (int i = 0; i < appBar.getChildCount(); i++) {
            if (appBar.getChildAt(i) instanceof Toolbar) {
                return (Toolbar) appBar.getChildAt(i);
            }
        }
        // An app bar with no Toolbar child fails at once instead of leaving the screen without an
        // action bar.
        throw new IllegalStateException("No Toolbar found in AppBarLayout");
    }

    private void applyInsets(AppBarLayout appBar, Toolbar toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(appBar.getRootView(), (view, windowInsetsCompat) -> {
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            // Padding values are replaced, not added, so repeated inset dispatches do not
            // accumulate. For example, a 63-pixel top inset sets the top padding to 63 every time.
            appBar.setPadding(
                    appBar.getPaddingLeft(),
                    insets.top,
                    appBar.getPaddingRight(),
                    appBar.getPaddingBottom()
            );
            // Fix background
            appBar.setBackground(toolbar.getBackground());
            // Pad the root view at the bottom
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    insets.bottom
            );
            // Consuming the insets stops them from reaching child views, which would otherwise
            // apply them a second time.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    protected void setupToolbar(AppBarLayout appBar) {
        Toolbar toolbar = findToolbar(appBar);

        setSupportActionBar(toolbar);

        // Handle Edge2Edge with Android 15+
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            applyInsets(appBar, toolbar);
        }
    }
}
