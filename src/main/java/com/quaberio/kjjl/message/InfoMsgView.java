/*
 * Renders an information-notification chat message as a sender-name prefix followed by the message
 * text. The constructor inflates the layout once and caches both text views, and each setContent
 * call only updates their text.
 */
package com.quaberio.kjjl.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaberio.kjjl.R;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

public class InfoMsgView extends BaseMsgView {

    private TextView userNameView;
    private TextView messageView;

    public InfoMsgView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_info_message, this);
        userNameView = (TextView) view.findViewById(R.id.tv_prefix);
        messageView = (TextView) view.findViewById(R.id.tv_message);
    }

    @Override
    public void setContent(MessageContent msg) {
        // The cast throws ClassCastException for any other message type, so callers must pick this
        // view only for InformationNotificationMessage content.
        InformationNotificationMessage message = (InformationNotificationMessage) msg;

        // Without user info the prefix view is not touched and keeps whatever text it already
        // shows. The trailing space separates the name from the message.
        if (message.getUserInfo() != null) {
            userNameView.setText(message.getUserInfo().getName() + " ");
        }

        messageView.setText(message.getMessage());
    }
}
