// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core): com.google.android.exoplayer2.C.
package com.google.android.exoplayer2;

/**
 * ExoPlayer's "unset" markers, with ExoPlayer's values.
 */
public final class C {

    /** An unset index (window, track...). */
    public static final int INDEX_UNSET = -1;

    /** An unset time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
