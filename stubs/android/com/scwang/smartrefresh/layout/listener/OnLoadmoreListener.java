/*
 * Stand-in for SmartRefreshLayout in its old (1.0.x) API, com.scwang.smartrefresh.layout, which no
 * registry here serves. Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
