// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout 1.0.5.1): com.scwang.smartrefresh.layout.header.ClassicsHeader.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** The classic header: a line of text saying what pulling, releasing and refreshing do. */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    private static final String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    private static final String REFRESH_HEADER_REFRESHING = "正在刷新...";
    private static final String REFRESH_HEADER_RELEASE = "释放立即刷新";

    public ClassicsHeader(Context context) {
        super(context, REFRESH_HEADER_PULLDOWN);
    }

    /**
     * Only the text follows the state here; the library's classic header also turns an arrow and
     * spins a progress image.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                titleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                titleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            default:
                titleText.setText(REFRESH_HEADER_PULLDOWN);
                break;
        }
    }
}
