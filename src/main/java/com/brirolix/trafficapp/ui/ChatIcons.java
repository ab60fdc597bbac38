/*
 * Picks the icon for the chat button from a fixed list of five. findChatIcon matches a label
 * exactly and otherwise falls back to nextChatIcon. That method steps through the list using an
 * index kept in preferences, so each fallback shows the following icon and wraps at the end.
 */
package com.brirolix.trafficapp.ui;

import android.content.Context;

import com.brirolix.trafficapp.R;
import com.brirolix.trafficapp.utils.PrefsHelper;

import java.util.List;

public abstract class ChatIcons {

    private static final List ICONS = ListFactory.listOf(
            new ChatIcon(R.drawable.round_send_24, "Send"),
            new ChatIcon(R.drawable.round_question_answer_24, "Question Answer"),
            new ChatIcon(R.drawable.round_assistant_24, "Assistant"),
            new ChatIcon(R.drawable.round_mail_24, "Mail"),
            new ChatIcon(R.drawable.round_live_help_24, "Live Help")
    );

    public static ChatIcon nextChatIcon(Context context) {
        // Advances the stored index and wraps it. For example, a stored 4 becomes 5, which equals
        // the size, so 0 is saved and the first icon is returned.
        int index = 1 + PrefsHelper.getInt(context, "chat_icon_index");
        if (index >= ICONS.size()) {
            index = 0;
        }
        PrefsHelper.putInt(context, "chat_icon_index", index);
        return (ChatIcon) ICONS.get(index);
    }

    public static ChatIcon findChatIcon(Context context, String label) {
        // The match is exact and case-sensitive. A null or unmatched label falls through to the
        // rotating icon, which also advances the stored index.
        for (ChatIcon icon : (List<ChatIcon>) ICONS) {
            if (icon.label.equals(label)) {
                return icon;
            }
        }
        return nextChatIcon(context);
    }

    public static class ChatIcon {

        public int iconRes;
        public String label;

        public ChatIcon(int iconRes, String label) {
            super();
            this.iconRes = iconRes;
            this.label = label;
        }
    }
}
