// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout 1.0.5.1): com.scwang.smartrefresh.layout.e.a_2.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.h;

/** listener.OnLoadmoreListener under its minified name: b(h) = onLoadmore(RefreshLayout). */
public interface a_2 {

    void b(h refreshlayout);
}
