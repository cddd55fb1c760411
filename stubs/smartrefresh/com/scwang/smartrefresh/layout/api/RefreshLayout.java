// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout 1.0.5.1): com.scwang.smartrefresh.layout.api.RefreshLayout.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as the header and footer creators see it. */
public interface RefreshLayout {

    /** Colour resources; the first is the header and footer background. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
