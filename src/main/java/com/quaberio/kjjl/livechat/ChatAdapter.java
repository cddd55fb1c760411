/*
 * Backs a chat ListView: messages are appended to one list, and each row is drawn by one of two
 * recyclable view classes chosen by the message's class.
 */
package com.quaberio.kjjl.livechat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaberio.kjjl.message.BaseMsgView;
import com.quaberio.kjjl.message.InfoMsgView;
import com.quaberio.kjjl.message.TextMsgView;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of the chat room, oldest first: notices are shown by {@link InfoMsgView}, text
 * messages by {@link TextMsgView}.
 */
public class ChatAdapter extends BaseAdapter {

    private static final int TYPE_TEXT = 0;
    private static final int TYPE_INFO = 1;

    /**
     * Only grows, since addMessage is the sole writer; a message's position in it doubles as its
     * item id.
     */
    private final List<MessageContent> messages = new ArrayList<>();

    /**
     * Appends a message; the caller refreshes the list with notifyDataSetChanged.
     */
    public void addMessage(MessageContent message) {
        messages.add(message);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, so the ListView keeps
        // a separate pool of recycled rows for each kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any content that is not an InformationNotificationMessage, not only text, gets the text
        // row.
        return messages.get(position) instanceof InformationNotificationMessage ? TYPE_INFO : TYPE_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When given, convertView is a row this method built earlier for the same view type, so it
        // is reused and only its content is reset.
        BaseMsgView msgView = (BaseMsgView) convertView;
        if (msgView == null) {
            if (getItemViewType(position) == TYPE_INFO) {
                msgView = new InfoMsgView(parent.getContext());
            } else {
                msgView = new TextMsgView(parent.getContext());
            }
        }
        // Runs for new and recycled rows alike, so a reused row shows the current message rather
        // than the one it held before.
        msgView.setContent(messages.get(position));
        return msgView;
    }
}
