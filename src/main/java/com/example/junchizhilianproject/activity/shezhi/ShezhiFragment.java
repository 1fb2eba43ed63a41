/*
 * Shows the settings menu of five rows: login password, real-name check, logout, trade password
 * and phone number. Every row except logout starts its screen directly. Logout first shows a
 * two-button confirm dialog; only its second button calls ExitPresenter.exit. The result comes
 * back to exit(BaseModel). On success that method blanks the stored password in "MyUserInfo",
 * stops JPush and opens LoginActivity; on failure it shows the server message.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.LoginActivity;
import com.example.junchizhilianproject.activity.presenter.ExitPresenter;
import com.example.junchizhilianproject.activity.qianbao.AuthenticationActivity;
import com.example.junchizhilianproject.activity.view.ExitView;
import com.example.junchizhilianproject.base.BaseFragment;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.dialog.NormalSuperDialog;
import com.flyco.dialog.listener.OnBtnClickL;

public class ShezhiFragment extends BaseFragment<ExitPresenter> implements ExitView {
    private LinearLayout ll_tuichu;
    private LinearLayout ll_sjh;
    private LinearLayout ll_jymm;
    private LinearLayout ll_szdlmm;
    private LinearLayout ll_smrz;
    int action = -1;
    public static final int ACTION_ADD = 1;

    @Override
    protected ExitPresenter createPresenter() {
        return new ExitPresenter(this);
    }

    @Override
    public void releaseOnDestroy() {
        Log.e("ShezhiFragment", "releaseOnDestroy");
    }

    @Override
    public int bindLayoutId() {
        return R.layout.fragment_shezhi;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        ll_tuichu = viewUtils.view(R.id.ll_tuichu, LinearLayout.class);
        ll_tuichu.setOnClickListener(this);
        ll_smrz = viewUtils.view(R.id.ll_smrz, LinearLayout.class);
        ll_smrz.setOnClickListener(this);
        ll_sjh = viewUtils.view(R.id.ll_sjh, LinearLayout.class);
        ll_sjh.setOnClickListener(this);
        ll_jymm = viewUtils.view(R.id.ll_jymm, LinearLayout.class);
        ll_jymm.setOnClickListener(this);
        ll_szdlmm = viewUtils.view(R.id.ll_szdlmm, LinearLayout.class);
        ll_szdlmm.setOnClickListener(this);
    }

    @Override
    public void getRxBusModel(RxBusManageModel model) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void onClickable(View v) {
        // Stays null except in the logout case, which creates a new dialog on every tap.
        NormalSuperDialog exitDialog = null;
        switch (v.getId()) {
            case R.id.ll_szdlmm: {
                startActivity(LoginPasswordSetActivity.class);
                break;
            }
            case R.id.ll_smrz: {
                startActivity(RealNameActivity.class);
                break;
            }
            case R.id.ll_tuichu: {
                exitDialog = new NormalSuperDialog(v.getContext());
                // Two text colors, one for each of the dialog's two buttons.
                int[] colors = new int[]{Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
                // The chained setters fix the look: no title, centered content, two buttons with
                // their own backgrounds, and show() called at the end.
                exitDialog.content("确定退出？")
                        .contentTextColor(Color.parseColor("#333333"))
                        .contentGravity(Gravity.CENTER)
                        .ContentHeight(250)
                        .btnNum(2)
                        .isTitleShow(false)
                        .btnTextSize(10f, 10f)
                        .btnTextColor(colors)
                        .leftBgColor(Color.parseColor("#E0E0E0"))
                        .rightBgColor(Color.parseColor("#FF4012"))
                        .show();
                // exitDialog is assigned twice, so it is not effectively final and the anonymous
                // listeners could not capture it; this final copy can be.
                final NormalSuperDialog finalExitDialog = exitDialog;
                // The first listener only dismisses the dialog. The second dismisses it and then
                // asks the presenter to log out.
                exitDialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                finalExitDialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                finalExitDialog.dismiss();
                                // The outcome arrives asynchronously in exit(BaseModel), not here.
                                mPresenter.exit();
                            }
                        }
                );
                break;
            }
            case R.id.ll_jymm: {
                startActivity(AuthenticationActivity.class);
                break;
            }
            case R.id.ll_sjh: {
                startActivity(PhoneNumUpdateActivity.class);
                break;
            }
        }
    }

    @Override
    public void exit(BaseModel model) {
        if (model.isStatus()) {
            // Same file and key that SetNewPasswordActivity writes. The key is set to an empty
            // string rather than removed.
            SharedPreferences sp = mActivity.getSharedPreferences("MyUserInfo", mActivity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("user_password", "");
            editor.commit();
            // Stops JPush delivery through the application context, so it does not depend on this
            // activity.
            JPushInterface.stopPush(mActivity.getApplicationContext());
            // LoginActivity is started, but the hosting activity is not finished in this method.
            startActivity(LoginActivity.class);
        } else
            Tips.show(model.getMsg());
    }
}
