/*
 * Declares a single callback; an implementer must declare the parameter with exactly this type
 * argument to override it, since Java generics are invariant.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.UserWalletInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface CarView extends BaseView {
    /**
     * The type argument is UserWalletInfoBean, as in WalletView.
     */
    void getCarInfo(BaseModel<UserWalletInfoBean> userWalletInfoBeanBaseModel);
}
