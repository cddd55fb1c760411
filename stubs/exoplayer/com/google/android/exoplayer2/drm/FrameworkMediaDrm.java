// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core):
// com.google.android.exoplayer2.drm.FrameworkMediaDrm.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * Wraps a platform {@link MediaDrm} for one DRM scheme. The app never creates one; it only
 * releases one it may hold.
 */
public final class FrameworkMediaDrm {

    private final MediaDrm mediaDrm;

    private FrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        mediaDrm = new MediaDrm(uuid);
    }

    /** Releases the platform MediaDrm. */
    public void release() {
        mediaDrm.release();
    }
}
