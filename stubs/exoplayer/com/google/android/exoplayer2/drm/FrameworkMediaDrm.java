// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core):
// com.google.android.exoplayer2.drm.FrameworkMediaDrm.
package com.google.android.exoplayer2.drm;

/**
 * Wraps a platform MediaDrm for one DRM scheme. The app never creates one; it only releases one
 * it may hold, so there is nothing to release here.
 */
public final class FrameworkMediaDrm {

    /**
     * Empty here; ExoPlayer's release frees the platform MediaDrm it wraps.
     */
    public void release() {
    }
}
