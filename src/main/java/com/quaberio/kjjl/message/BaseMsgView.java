/*
 * Base class for chat message views: each subclass inflates its own layout into this
 * RelativeLayout and fills it in through setContent.
 */
package com.quaberio.kjjl.message;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {
    public BaseMsgView(Context context) {
        super(context);
    }

    public abstract void setContent(MessageContent msg);
}
