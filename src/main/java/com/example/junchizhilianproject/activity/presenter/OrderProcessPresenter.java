/*
 * Feeds the in-progress order list for OrderProcessView. getOrderProcessApi builds a paged query
 * from the user, partType, an optional hw_lib_id filter and a fixed isHandle value, then sends it
 * to queryTaskOrder. getHwCenterPhone requests a phone by hwCentreId. Both forward the BaseModel
 * to the view method of matching name and route failures to showError only while baseView is set.
 */
package com.example.junchizhilianproject.activity.presenter;

import com.example.junchizhilianproject.activity.view.OrderProcessView;
import com.example.junchizhilianproject.api.ApiRetrofit;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseObserver;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.utils.StringUtil;

import java.util.HashMap;

public class OrderProcessPresenter extends BasePresenter<OrderProcessView> {
    public OrderProcessPresenter(OrderProcessView baseView) {
        super(baseView);
    }

    public void getOrderProcessApi(String userId, String partType, String hwLibId, String pageNum, String pageSize) {
        HashMap<String, String> map = new HashMap<String, String>();
        // hw_lib_id is added only when StringUtil.isNotEmpty returns true for hwLibId; otherwise
        // the key is absent rather than sent blank. For example, a rejected value yields a
        // five-key map, while "7" yields six keys.
        if (StringUtil.isNotEmpty(hwLibId)) {
            map.put("hw_lib_id", hwLibId);
        }

        map.put("userId", userId);
        map.put("partType", partType);
        // isHandle is always the string "true". It is the one key this query adds over
        // OrderTakingPresenter.getOrderTakingApi, which sends the same other keys to a different
        // endpoint.
        map.put("isHandle", "true");
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
                .queryTaskOrder(map),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        OrderProcessPresenter.this.baseView.getOrderProcessData(baseModel);
                    }

                    @Override
                    public void onError(String msg) {
                        if (OrderProcessPresenter.this.baseView != null) {
                            OrderProcessPresenter.this.baseView.showError(msg);
                        }
                    }
                });
    }

    //获取总仓电话
    public void getHwCenterPhone(String hwCentreId) {
        // The single id goes under "hwCentreId", and the reply is delivered to getHwCenterPhone.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("hwCentreId", hwCentreId);
        addDisposable(ApiRetrofit.getBaseUrlInstance("http://203.0.113.10:8084/").getApiService()
                .getHwCenterPhone(map),
                new BaseObserver(baseView) {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        OrderProcessPresenter.this.baseView.getHwCenterPhone(baseModel);
                    }

                    @Override
                    public void onError(String msg) {
                        if (OrderProcessPresenter.this.baseView != null) {
                            OrderProcessPresenter.this.baseView.showError(msg);
                        }
                    }
                });
    }

}
