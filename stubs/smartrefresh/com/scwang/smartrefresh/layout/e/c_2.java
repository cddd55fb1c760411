// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout 1.0.5.1): com.scwang.smartrefresh.layout.e.c_2.
package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.h;

/** listener.OnRefreshListener under its minified name: a(h) = onRefresh(RefreshLayout). */
public interface c_2 {

    void a(h refreshlayout);
}
