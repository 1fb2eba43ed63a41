/*
 * Callback that a bank card list calls with the tapped view and that row's card bean.
 */
package com.example.junchizhilianproject.viewutils.dialog.interfaces;

import android.view.View;

import com.example.junchizhilianproject.activity.entity.BankListBean;

/**
 * 选择银行卡列表中某张卡的点击
 */
public interface OnRecycleViewItemClickListener {
    void OnItemClick(View view, BankListBean.CustBankListBean bean);
}
