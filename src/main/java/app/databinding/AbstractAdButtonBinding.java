/*
 * Declares the three views of an ad button layout: a container, a logo image and a title. A
 * concrete binding fills these final fields once from the views it maps.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAdButtonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout adButtonContainer;
    @NonNull
    public final android.widget.ImageView adButtonLogo;
    @NonNull
    public final android.widget.TextView title;


    /**
     * Views arrive already resolved and are only stored. The positional order is container, logo,
     * then title. The first three arguments go unchanged to ViewDataBinding.
     */
    protected AbstractAdButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout relativeLayout
        , android.widget.ImageView imageView
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adButtonContainer = relativeLayout;
        this.adButtonLogo = imageView;
        this.title = title;
    }
}
