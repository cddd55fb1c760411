// Stand-in for RongCloud IMKit 2.x: io.rong.imkit.fragment.ConversationFragment.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * The conversation screen's body: an empty message list (no messages are kept for private
 * conversations in this process).
 */
public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // IMKit's fragment shows messages and an input bar; this list stays empty.
        return new ListView(inflater.getContext());
    }

    /** Returns whether the fragment used the back press itself; it has no panel to close. */
    public boolean onBackPressed() {
        return false;
    }
}
