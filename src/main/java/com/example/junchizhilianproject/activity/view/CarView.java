package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.UserWalletInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface CarView extends BaseView {
    /**
     * Despite the parameter name, the type argument is UserWalletInfoBean, as in WalletView.
     */
    void getCarInfo(BaseModel<UserWalletInfoBean> loginSuccess);
}
