// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-ui):
// com.google.android.exoplayer2.ui.DebugTextViewHelper.
package com.google.android.exoplayer2.ui;

/**
 * Writes a player's debug info into a TextView while started. There is no ExoPlayer to read
 * here, and the app never creates one of these; it only stops one it may hold.
 */
public class DebugTextViewHelper {

    /** Stops the periodic updates; with no player attached there are none to stop. */
    public void stop() {
    }
}
