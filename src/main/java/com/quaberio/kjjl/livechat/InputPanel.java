package com.quaberio.kjjl.livechat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input bar of the chat room, built in code: a text field and a "发送" (send) button. Send hands
 * the typed text to the panel listener and empties the field.
 */
public class InputPanel extends LinearLayout {

    private final EditText textEditor;
    private InputPanelListener listener;

    /**
     * Receives the text typed when send is pressed (possibly empty).
     */
    public interface InputPanelListener {
        void onSendClick(String text);
    }

    /**
     * The panel builds its children here; only the (Context, AttributeSet) constructor exists.
     */
    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        textEditor = new EditText(context);
        // Width 0 with weight 1 gives the field all the width the button leaves.
        addView(textEditor, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPanelListener must have run before the first press, since the listener is
                // used unchecked; empty text is passed on too.
                listener.onSendClick(textEditor.getText().toString());
                // Cleared only after the listener has read the text.
                textEditor.setText("");
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }
}
