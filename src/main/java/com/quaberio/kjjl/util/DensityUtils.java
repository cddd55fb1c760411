package com.quaberio.kjjl.util;

import android.content.Context;

/**
 * Conversion of density-independent pixels to pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        // Rounds to nearest: 3 dp at density 2.75 is 8.25 + 0.5, truncated to 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
