/*
 * Declares the four views of a fastag banner: an action button, the banner layout, a text and a
 * logo. A concrete binding resolves them and then controls the text's visibility.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFastagBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button fastagAction;
    @NonNull
    public final android.widget.LinearLayout fastagBanner;
    @NonNull
    public final android.widget.TextView fastagText;
    @NonNull
    public final android.widget.ImageView fastagLogo;


    /**
     * The argument order is action, banner, text, logo. A subclass must cast its mapped views in
     * exactly this order, because each argument is stored by position.
     */
    protected AbstractFastagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button fastagAction
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView textView
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fastagAction = fastagAction;
        this.fastagBanner = linearLayout;
        this.fastagText = textView;
        this.fastagLogo = imageView;
    }

}
