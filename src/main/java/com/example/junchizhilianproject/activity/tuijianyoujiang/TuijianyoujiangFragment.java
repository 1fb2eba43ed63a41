/*
 * Fires two requests with the same userId map: one through the base class's presenter for the
 * invitation code, one through a second presenter for the invitation counts. Each reply comes back
 * through its own view callback, which fills its label or shows the server message. The base class
 * creates and detaches mPresenter, while this class creates and detaches the second presenter
 * itself.
 */
package com.example.junchizhilianproject.activity.tuijianyoujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.TuiJianYouJiangAdapter;
import com.example.junchizhilianproject.activity.entity.UserRewardBean;
import com.example.junchizhilianproject.activity.presenter.TuijianyoujiangPresenter;
import com.example.junchizhilianproject.activity.presenter.UserRewardPresenter;
import com.example.junchizhilianproject.activity.view.TuijianyoujiangView;
import com.example.junchizhilianproject.activity.view.UserRewardView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseFragment;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.bean.IntentExtra;

import java.util.HashMap;

/**
 * 推荐有奖：我的邀请码、邀请人数和邀请记录
 */
public class TuijianyoujiangFragment extends BaseFragment<TuijianyoujiangPresenter> implements TuijianyoujiangView, UserRewardView {

    /**
     * Filled in initViewsAndValues, which BaseFragment runs before initParameters, so they exist
     * before any reply can arrive.
     */
    private TextView tv_invitation_code, tv_level_one, tv_level_two;
    /**
     * Created here rather than by the base class, so releaseOnDestroy must detach it.
     */
    private UserRewardPresenter userRewardPresenter;

    @Override
    protected TuijianyoujiangPresenter createPresenter() {
        return new TuijianyoujiangPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_tuijianyoujiang;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_invitation_code = viewUtils.view(R.id.tv_invitation_code, TextView.class);
        tv_level_one = viewUtils.view(R.id.tv_level_one, TextView.class);
        tv_level_two = viewUtils.view(R.id.tv_level_two, TextView.class);
        RecyclerView rv_list = viewUtils.view(R.id.rv_list, RecyclerView.class);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(new TuiJianYouJiangAdapter(getContext()));
    }

    @Override
    public void initParameters() {
        HashMap<String, String> map = new HashMap<>();
        // Needs a logged-in user: if App.getUserInfo() is still null, this line throws a
        // NullPointerException.
        map.put("userId", App.getUserInfo().getUser().getUserId());
        mPresenter.getInvitationCode(map);
        // The same map is passed to the second request, so it carries the same userId.
        userRewardPresenter = new UserRewardPresenter(this);
        userRewardPresenter.getUserRewardInfo(map);
    }

    @Override
    public void getInvitationCode(BaseModel model) {
        if (model.isStatus()) {
            // data is cast to String, so a reply whose data is not a string throws
            // ClassCastException here.
            tv_invitation_code.setText((String) model.getData());
        } else {
            showError(model.getMsg());
        }
    }

    @Override
    public void getUserReward(BaseModel<UserRewardBean> model) {
        if (model.isStatus()) {
            // Assumes data is present whenever status is true; each count is inserted as its raw
            // string between a label prefix and suffix.
            tv_level_one.setText("直接邀请：" + model.getData().getLevelOneCount() + "人");
            tv_level_two.setText("间接邀请：" + model.getData().getLevelTwoCount() + "人");
        } else {
            showError(model.getMsg());
        }
    }

    @Override
    public void onClickable(View v) {
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {
    }

    @Override
    public void releaseOnDestroy() {
        // Null when initParameters never ran.
        if (userRewardPresenter != null) {
            userRewardPresenter.detachView();
        }
    }
}
