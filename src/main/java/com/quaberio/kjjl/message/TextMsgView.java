/*
 * Renders a text chat message as three parts: a trimmed string from the mention info, a sender
 * label, and the wrapped message body. The sender label comes from the user info if present,
 * otherwise from the extra field, otherwise from a fixed label. Eleven-character names are masked
 * in the middle.
 */
package com.quaberio.kjjl.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.livechat.TextWrapUtil;
import com.quaberio.kjjl.util.DateUtil;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMsgView extends BaseMsgView {

    private TextView mentionView;
    private TextView nameView;
    private TextView contentView;

    public TextMsgView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_text_message, this);
        mentionView = (TextView) view.findViewById(R.id.tv_mention);
        nameView = (TextView) view.findViewById(R.id.tv_prefix);
        contentView = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void setContent(MessageContent msg) {
        TextMessage message = (TextMessage) msg;
        // The source is the mentioned-content string, formatted by DateUtil. substring(11) drops
        // its first 11 characters, so the formatted string must be at least 11 characters long.
        String sendTime = DateUtil.formatTimestamp(msg.getMentionedInfo().getMentionedContent());
        mentionView.setText(sendTime.substring(11));
        if (message.getUserInfo() != null) {
            // An 11-character name keeps characters 0–2 and 7–10 and replaces 3–6 with four
            // asterisks. For example, "abcdefghijk" becomes "abc****hijk: ". A name of any other
            // length is shown as is, with no colon.
            if (message.getUserInfo().getName().length() == 11) {
                String phonenumberDIY = message.getUserInfo().getName();
                String phonenumberqian3 = phonenumberDIY.substring(0, 3);
                String phonenumberhou4 = phonenumberDIY.substring(7, 11);
                nameView.setText(phonenumberqian3 + "****" + phonenumberhou4 + ": ");
            } else {
                nameView.setText(message.getUserInfo().getName());
            }
        } else if (message.getExtra() != null) {
            // The same masking applies to the extra field, but here a colon is added without a
            // trailing space, including for other lengths.
            if (message.getExtra().length() == 11) {
                String phonenumber = message.getExtra();
                String phonenumberqian3 = phonenumber.substring(0, 3);
                String phonenumberhou4 = phonenumber.substring(7, 11);
                nameView.setText(phonenumberqian3 + "****" + phonenumberhou4 + ":");
            } else {
                nameView.setText(message.getExtra() + ":");
            }

        } else {
            nameView.setText("学员:");
        }
        // Newlines are stripped before wrapping, so the body reaches TextWrapUtil as one line. The
        // current text size is passed along, and two tabs indent the result.
        contentView.setText("\t\t" + TextWrapUtil.wrapText(message.getContent().replaceAll("\n", ""), contentView.getTextSize()));
    }
}
