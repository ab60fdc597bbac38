/*
 * Holds the captcha layout's image, placeholder label and text input as final fields, filled once
 * by a concrete binding from the views it maps.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCaptchaBinding extends ViewDataBinding {
    @NonNull
    public final com.brirolix.trafficapp.widget.HybridImageView captchaImage;
    @NonNull
    public final android.widget.TextView placeholderLabel;
    @NonNull
    public final android.widget.EditText captchaInput;


    /**
     * Parameter names differ from the fields: hybridImageView becomes captchaImage, lblPlaceholder
     * becomes placeholderLabel, and txtCaptcha becomes captchaInput. Callers pass positional
     * casts, so the order must hold.
     */
    protected AbstractCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brirolix.trafficapp.widget.HybridImageView hybridImageView
        , android.widget.TextView lblPlaceholder
        , android.widget.EditText txtCaptcha
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captchaImage = hybridImageView;
        this.placeholderLabel = lblPlaceholder;
        this.captchaInput = txtCaptcha;
    }

}
