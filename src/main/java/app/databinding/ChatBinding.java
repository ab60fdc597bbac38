/*
 * Holds the chat screen's views as public final fields, each set once by the constructor. It also
 * holds the activity variable, which subclasses store through setActivity. A subclass passes each
 * view in the constructor's parameter order, which differs from the field order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.brirolix.trafficapp.ChatActivity;
import com.brirolix.trafficapp.widget.AdBanner;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public abstract class ChatBinding extends ViewDataBinding {
    protected ChatActivity mActivity;
    public final LinearLayoutCompat actionBar;
    public final AdBanner adBanner;
    public final View divider;
    public final MessageInput input;
    public final ToolbarBinding toolbar;
    public final MessagesList messagesList;

    /**
     * Subclasses must pass the views in this parameter order. The toolbar may be null when no
     * toolbar view was found.
     */
    protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat actionBar, AdBanner adBanner,
                          ToolbarBinding toolbar, View divider, MessageInput input, MessagesList messagesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.adBanner = adBanner;
        this.toolbar = toolbar;
        this.divider = divider;
        this.input = input;
        this.messagesList = messagesList;
    }

    public abstract void setActivity(ChatActivity activity);
}
