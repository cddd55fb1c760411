/*
 * Cancel-button handler for the delete dialog: it keeps no state and does nothing on click.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    CancelDeleteListener(DownloadedChapterFragment fragment) {
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
