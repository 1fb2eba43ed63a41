/*
 * Wallet tab: loads the logged-in user's wallet info through UserWalletInfoPresenter on first
 * setup and on each pull-to-refresh. The answer arrives in getUserWalletInfo, which stores the
 * bean and shows two of its amounts, while hideLoading stops the spinner. The tiles open the
 * records, bank card, fee and revenue screens. The round_sqtx button passes the stored bean to
 * BinkCardDrawingActivity, and it does so only once a load has succeeded.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.UserWalletInfoBean;
import com.example.junchizhilianproject.activity.presenter.UserWalletInfoPresenter;
import com.example.junchizhilianproject.activity.view.WalletView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseFragment;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.statebutton.StateButton;

public class QianbaoFragment extends BaseFragment<UserWalletInfoPresenter> implements View.OnClickListener, WalletView {
    private TextView tv_total, tv_total_add, tv_today;
    private LinearLayout ll_txjd, ll_yhkgl,ll_yhkgl2, ll_jmglf, ll_yels;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays null until the first successful answer. onClickable checks it before opening the
     * drawing screen, and a failed reload keeps the previous value.
     */
    private UserWalletInfoBean userWalletInfoBean;
    private StateButton round_sqtx;

    @Override
    public void getRxBusModel(RxBusManageModel model) {

    }

    @Override
    protected UserWalletInfoPresenter createPresenter() {
        return new UserWalletInfoPresenter(this);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_qianbao;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        mSwipeRefreshLayout = viewUtils.view(R.id.swipeLayout, SwipeRefreshLayout.class);
        tv_total = viewUtils.view(R.id.tv_total, TextView.class);
        tv_total_add = viewUtils.view(R.id.tv_total_add, TextView.class);
        tv_today = viewUtils.view(R.id.tv_today, TextView.class);
        ll_yels = viewUtils.view(R.id.ll_yels, LinearLayout.class);
        ll_txjd = viewUtils.view(R.id.ll_txjd, LinearLayout.class);
        ll_txjd.setOnClickListener(this);
        ll_yhkgl = viewUtils.view(R.id.ll_yhkgl, LinearLayout.class);
        ll_yhkgl.setOnClickListener(this);
        ll_jmglf = viewUtils.view(R.id.ll_jmglf, LinearLayout.class);
        ll_jmglf.setOnClickListener(this);
        round_sqtx = viewUtils.view(R.id.round_sqtx, StateButton.class);
        ll_yels.setOnClickListener(this);
        round_sqtx.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // A pull repeats the same request as the first load. The spinner is stopped only in
        // hideLoading.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInfo();
            }
        });
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void initParameters() {
        // First load of the wallet info when the fragment sets up its parameters.
        getInfo();
    }

    private void getInfo() {
        // Reads the user id from the App session, so a user must be logged in when this runs.
        mPresenter.getUserWalletInfo(App.getUserInfo().getUser().getUserId());
    }

    @Override
    public void releaseOnDestroy() {

    }


    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.ll_txjd:
                startActivity(DrawingRecordTwoActivity.class);
                break;
            case R.id.ll_yhkgl:
                startActivity(YHKActivity.class);
                break;
            case R.id.ll_jmglf:
                startActivity(JoinInManageCostActivity.class);
                break;
            case R.id.ll_yels:
                startActivity(RevenueActivity.class);
                break;
            case R.id.round_sqtx:
                // Before any successful load there is no bean to pass, so the tap does nothing.
                if (userWalletInfoBean == null) {
                    return;
                }
                IntentExtra intentExtra = new IntentExtra();
                // The bean travels under the key "userWalletInfoBean", and the receiving screen
                // must read it with the same string.
                intentExtra.putExtra("userWalletInfoBean", userWalletInfoBean);
                startActivity(BinkCardDrawingActivity.class, intentExtra);
                break;
        }
    }

    @Override
    public void getUserWalletInfo(BaseModel<UserWalletInfoBean> data) {

        // On success the bean is kept for the drawing button, and two of its amounts are shown as
        // text via string concatenation. tv_today is not updated here.
        if (data.isStatus()) {
            userWalletInfoBean = data.getData();
            tv_total.setText(data.getData().getWAdvance() + "");
            tv_total_add.setText(data.getData().getZAdvance()+"");
        } else {
            // On failure the server message is shown as a tip, and the amounts and the stored bean
            // are left unchanged.
            Tips.show(data.getMsg());
        }
    }

    @Override
    public void hideLoading() {
        // The only place in this fragment that stops the pull-to-refresh spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
