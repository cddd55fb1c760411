package com.quaberio.kjjl.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * Thumbnails of picked pictures for the picture grid.
 */
public class BitmapUtil {
    private static final int THUMBNAIL_SIZE = 200;

    /**
     * A square, centre-cropped copy no larger than 200 pixels a side.
     */
    public static Bitmap toDisplayBitmap(Bitmap bitmap) {
        // Never enlarges: a 150 × 300 picture gives a 150 px square, a 1000 × 800 one a 200 px
        // square.
        int size = Math.min(THUMBNAIL_SIZE, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        return ThumbnailUtils.extractThumbnail(bitmap, size, size);
    }
}
