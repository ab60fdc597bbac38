/*
 * Holds the feedback screen's views and the activity variable, whose setter subclasses implement
 * to wire the send button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.brirolix.trafficapp.FeedbackActivity;
import com.brirolix.trafficapp.widget.AdBanner;

public abstract class FeedbackBinding extends ViewDataBinding {
    protected FeedbackActivity mActivity;
    public final AdBanner adBanner;
    public final EditText feedbackInput;
    public final Button sendButton;
    public final ToolbarBinding toolbar;

    /**
     * The text input view arrives as the parameter feedback and is stored in feedbackInput. The
     * toolbar may be null.
     */
    protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, AdBanner adBanner, ToolbarBinding toolbar, EditText feedback, Button sendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.toolbar = toolbar;
        this.feedbackInput = feedback;
        this.sendButton = sendButton;
    }

    public abstract void setActivity(FeedbackActivity activity);
}
