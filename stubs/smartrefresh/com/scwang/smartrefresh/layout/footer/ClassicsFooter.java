// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout 1.0.5.1): com.scwang.smartrefresh.layout.footer.ClassicsFooter.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/** The classic footer: a line of text saying what pulling up, releasing and loading do. */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    private static final String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    private static final String REFRESH_FOOTER_RELEASE = "释放立即加载";
    private static final String REFRESH_FOOTER_LOADING = "正在加载...";

    public ClassicsFooter(Context context) {
        super(context, REFRESH_FOOTER_PULLUP);
    }

    /**
     * Only the text follows the state here; the library's classic footer also turns an arrow and
     * spins a progress image.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToLoad:
                titleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                titleText.setText(REFRESH_FOOTER_LOADING);
                break;
            default:
                titleText.setText(REFRESH_FOOTER_PULLUP);
                break;
        }
    }
}
