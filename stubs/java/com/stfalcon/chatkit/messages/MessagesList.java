// Stand-in for ChatKit's MessagesList (ChatKit is not served): a RecyclerView that lays the
// newest message out at the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {

    /**
     * Any adapter is accepted here, while ChatKit's MessagesList throws unless it is given a
     * MessagesListAdapter.
     */
    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the adapter keeps the newest message at position 0
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));
    }
}
