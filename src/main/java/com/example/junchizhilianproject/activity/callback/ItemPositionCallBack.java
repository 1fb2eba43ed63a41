/*
 * Callback that receives an item's int position through setOnItem.
 */
package com.example.junchizhilianproject.activity.callback;

public interface ItemPositionCallBack {
    public void setOnItem(int position);
}

//1.定义接口
