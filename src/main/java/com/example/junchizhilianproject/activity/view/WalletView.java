/*
 * Declares one callback typed with UserWalletInfoBean, sharing its payload type with getCarInfo in
 * CarView.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.UserWalletInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface WalletView extends BaseView {
    void getUserWalletInfo(BaseModel<UserWalletInfoBean> userWalletInfoBeanBaseModel);
}
