// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout 1.0.5.1): com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every new SmartRefreshLayout. */
public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
