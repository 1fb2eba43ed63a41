/*
 * Lets one callback serve several clickable views within a row.
 */
package com.example.junchizhilianproject.base;

import android.view.View;

/**
 * 列表条目中某个控件（viewId）的点击
 */
public interface OnItemClickListener {
    void onItemClick(View view, int viewId, int position);
}
