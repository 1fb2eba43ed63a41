/*
 * Declares one callback whose BaseModel is typed with UserRewardBean, the only payload this view
 * receives.
 */
package com.example.junchizhilianproject.activity.view;

import com.example.junchizhilianproject.activity.entity.UserRewardBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseView;

public interface UserRewardView extends BaseView {

    void getUserReward(BaseModel<UserRewardBean> userRewardBeanBaseModel);
}
