/*
 * Wraps an included app bar and its required MaterialToolbar. It is built only through bind, which
 * looks up the toolbar child by id and throws if it is missing; getRoot returns the app bar
 * itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.brirolix.trafficapp.R;

public final class ToolbarBinding {
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    private ToolbarBinding(@NonNull com.google.android.material.appbar.AppBarLayout appBarLayout
        , @NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }
    @NonNull
    public com.google.android.material.appbar.AppBarLayout getRoot() {
        return appBarLayout;
    }
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to one shared error path that names
        // the absent id.
        missingId: {
            id = R.id.topAppBar;
            com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to AppBarLayout, so any other root type throws ClassCastException.
            return new ToolbarBinding((com.google.android.material.appbar.AppBarLayout) rootView
                , toolbar);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
