// Stand-in for ChatKit's MessageHolders (ChatKit is not served): the view holders of a message
// list. Text messages get a plain bubble; a registered content type gets its own layouts for
// incoming and outgoing messages when its checker claims a message.
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class MessageHolders {
    private static final int TEXT_ID = View.generateViewId();

    private final List<ContentType> contentTypes = new ArrayList<>();

    public MessageHolders() {
        contentTypes.add(new ContentType((byte) 0, IncomingTextMessageViewHolder.class, 0,
                OutcomingTextMessageViewHolder.class, 0, null));
    }

    public <MESSAGE extends IMessage> MessageHolders registerContentType(
            byte type, Class<? extends RecyclerView.ViewHolder> incomingHolder, int incomingLayout,
            Class<? extends RecyclerView.ViewHolder> outcomingHolder, int outcomingLayout,
            ContentChecker<MESSAGE> contentChecker) {
        contentTypes.add(new ContentType(type, incomingHolder, incomingLayout,
                outcomingHolder, outcomingLayout, contentChecker));
        return this;
    }

    /** View type: the content type's index, doubled, plus one for the sender's own messages. */
    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, boolean outgoing) {
        int index = 0;
        for (int i = 1; i < contentTypes.size(); i++) {
            ContentType type = contentTypes.get(i);
            if (type.checker.hasContentFor(message, type.type)) {
                index = i;
                break;
            }
        }
        return index * 2 + (outgoing ? 1 : 0);
    }

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ContentType type = contentTypes.get(viewType / 2);
        boolean outgoing = viewType % 2 == 1;
        int layout = outgoing ? type.outcomingLayout : type.incomingLayout;
        // With no layout, the holder gets a bare bubble, without the avatar and time that
        // ChatKit's own text layouts show.
        View view = layout != 0
                ? LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
                : createBubble(parent, outgoing);
        try {
            Constructor<? extends RecyclerView.ViewHolder> constructor =
                    (outgoing ? type.outcomingHolder : type.incomingHolder)
                            .getDeclaredConstructor(View.class, Object.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create view holder", e);
        }
    }

    /**
     * Every holder is cast to TextMessageViewHolder, so a registered holder class must extend one
     * of the text holders here. ChatKit binds any of its base message holders.
     */
    @SuppressWarnings("unchecked")
    void bind(RecyclerView.ViewHolder holder, IMessage message) {
        ((TextMessageViewHolder<IMessage>) holder).onBind(message);
    }

    private static View createBubble(ViewGroup parent, boolean outgoing) {
        float density = parent.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        TextView text = new TextView(parent.getContext());
        text.setId(TEXT_ID);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setMaxWidth((int) (parent.getResources().getDisplayMetrics().widthPixels * 0.8f));
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(12 * density);
        bubble.setColor(outgoing ? Color.rgb(0x15, 0x65, 0xC0) : Color.rgb(0xEC, 0xEF, 0xF1));
        text.setTextColor(outgoing ? Color.WHITE : Color.rgb(0x21, 0x21, 0x21));
        text.setBackground(bubble);

        FrameLayout row = new FrameLayout(parent.getContext());
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, outgoing ? Gravity.END : Gravity.START));
        return row;
    }

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /** Shows a message's text in the bubble's text view; a layout without one shows as it is. */
    static class TextMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        TextMessageViewHolder(View itemView) {
            super(itemView);
        }

        void onBind(MESSAGE message) {
            TextView text = itemView.findViewById(TEXT_ID);
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends TextMessageViewHolder<MESSAGE> {
        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView);
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends TextMessageViewHolder<MESSAGE> {
        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView);
        }
    }

    private static class ContentType {
        final byte type;
        final Class<? extends RecyclerView.ViewHolder> incomingHolder;
        final int incomingLayout;
        final Class<? extends RecyclerView.ViewHolder> outcomingHolder;
        final int outcomingLayout;
        @SuppressWarnings("rawtypes")
        final ContentChecker checker;

        ContentType(byte type, Class<? extends RecyclerView.ViewHolder> incomingHolder, int incomingLayout,
                    Class<? extends RecyclerView.ViewHolder> outcomingHolder, int outcomingLayout,
                    ContentChecker<?> checker) {
            this.type = type;
            this.incomingHolder = incomingHolder;
            this.incomingLayout = incomingLayout;
            this.outcomingHolder = outcomingHolder;
            this.outcomingLayout = outcomingLayout;
            this.checker = checker;
        }
    }
}
