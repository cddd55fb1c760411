package com.quaberio.kjjl.livechat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of chat room messages that keeps the newest message in view as messages are added.
 */
public class ChatListView extends ListView {

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scrolls to the newest row on every data change, even when the user has scrolled up to
        // read older messages.
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }
}
