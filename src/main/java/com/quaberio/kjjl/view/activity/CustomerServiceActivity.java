/*
 * Hosts a conversation fragment from the rong IM kit, found by the id R.id.conversation, and hands
 * the back key to it. initView reads the target id, the conversation type and the title from the
 * launching intent's data URI into local variables. onBackPressed closes the activity only when
 * the fragment does not handle back itself.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class CustomerServiceActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String targetId, Title;
        Conversation.ConversationType mConversationType;
        Intent intent = getIntent();

        // Without a data URI nothing is parsed.
        if (intent == null || intent.getData() == null)
            return;

        targetId = intent.getData().getQueryParameter("targetId");
        // The last path segment is upper-cased with Locale.US, so "private" becomes PRIVATE;
        // valueOf throws IllegalArgumentException for a name that matches no type.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        Title = intent.getData().getQueryParameter("title");
    }

    @Override
    public void onBackPressed() {
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The fragment returns true when it has handled back itself; only otherwise does the
        // activity finish.
        if (!fragment.onBackPressed()) {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }
}
