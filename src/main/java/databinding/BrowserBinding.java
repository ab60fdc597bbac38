/*
 * Holds the views of the browser screen layout: a root RelativeLayout, a loading ProgressBar, an
 * included toolbar with its own binding, and a WebView. inflate builds the layout and hands it to
 * bind. bind finds the children in a fixed order and throws, naming the first missing id, if any
 * is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirolix.trafficapp.R;

import app.databinding.ToolbarBinding;

public final class BrowserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final WebView webView;

    private BrowserBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingView,
                           @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so the caller must add getRoot() to the view
        // hierarchy.
        return bind(inflater.inflate(R.layout.activity_browser, null, false));
    }

    @NonNull
    public static BrowserBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a missing view breaks out with id still holding that view's id, so the
        // message below names the first view that is absent.
        missingId: {
            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is wrapped in its own binding before the WebView is looked up, so a
            // missing webView is reported only after the toolbar was found.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast assumes the layout's root view is a RelativeLayout.
            return new BrowserBinding((RelativeLayout) rootView, loadingView, binding_toolbar, webView);
        }
        // getResourceName turns the int id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
