/*
 * Displays a vehicle page: bindLayoutId supplies the layout, and initViewsAndValues looks up two
 * image views and three text views, then loads two remote pictures with rounded corners into the
 * images. createPresenter builds a CarInfoPresenter bound to this fragment as its CarView, the
 * interface through which getCarInfo is delivered. The text views are only looked up here and are
 * given no values in this code.
 */
package com.example.junchizhilianproject.activity.cheliangguanli;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.UserWalletInfoBean;
import com.example.junchizhilianproject.activity.presenter.CarInfoPresenter;
import com.example.junchizhilianproject.activity.view.CarView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseFragment;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;

public class CheliangguanliFragment extends BaseFragment<CarInfoPresenter> implements CarView {

    /**
     * Set in initViewsAndValues; they stay null until it runs.
     */
    private TextView tv_name, tv_car_number, tv_time;
    private ImageView iv_clzp, iv_fwgj;

    @Override
    protected CarInfoPresenter createPresenter() {
        // Passes this fragment so the presenter can call back through CarView.
        return new CarInfoPresenter(this);
    }

    @Override
    public void initParameters() {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_cheliangguanli;
    }

    @Override
    public void onClickable(View view) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void getRxBusModel(RxBusManageModel model) {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // Each lookup takes the view id and the expected class, returning a typed view.
        iv_clzp = viewUtils.view(R.id.iv_clzp, ImageView.class);
        iv_fwgj = viewUtils.view(R.id.iv_fwgj, ImageView.class);
        tv_name = viewUtils.view(R.id.tv_name, TextView.class);
        tv_car_number = viewUtils.view(R.id.tv_car_number, TextView.class);
        tv_time = viewUtils.view(R.id.tv_time, TextView.class);
        // One options object with a corner radius of 6 is shared, so both pictures are rounded the
        // same way.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6));
        // The application context ties this load to the app's lifetime, whereas the load below
        // follows the hosting activity.
        Glide.with(App.getContext())
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1582531337309&di=502a573c7f45003af749fa2737e8dcfa&imgtype=0&src=http%3A%2F%2Fa4.att.hudong.com%2F21%2F09%2F01200000026352136359091694357.jpg")
                .apply(requestOptions).into(iv_clzp);
        Glide.with(getActivity())
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1582531337309&di=b10c35985304617b5a980a3fa5c3eabd&imgtype=0&src=http%3A%2F%2Fa2.att.hudong.com%2F36%2F48%2F19300001357258133412489354717.jpg")
                .apply(requestOptions).into(iv_fwgj);
    }

    @Override
    public void getCarInfo(BaseModel<UserWalletInfoBean> carInfoBean) {

    }

    @Override
    public void releaseOnDestroy() {

    }
}
