package com.quaberio.kjjl.view.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that passes every click on to MyNoteActivity.deleteNote, whichever
 * button was pressed.
 */
class MyNoteConfirmListener implements DialogInterface.OnClickListener {

    final MyNoteActivity noteActivity;

    MyNoteConfirmListener(MyNoteActivity noteActivity) {
        this.noteActivity = noteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        noteActivity.deleteNote();
    }
}
