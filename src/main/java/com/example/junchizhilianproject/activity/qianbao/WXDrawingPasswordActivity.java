/*
 * Password-entry step opened from WXDrawingActivity. It sets up a PasswordInputView, sets the
 * title, and finishes when the back button is tapped. Password changes only write a log line, and
 * no request is made, since there is no presenter.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.passwordview.PasswordInputView;

/**
 * 描述：微信提现输入密码
 */
public class WXDrawingPasswordActivity extends BaseToolBarActivity implements View.OnClickListener {

    private PasswordInputView password_view;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_agree;

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {

        // The PIN entry widget; its entered value is not read anywhere in this class.
        password_view = viewUtils.view(R.id.password_view, PasswordInputView.class);

        iv_back = viewUtils.view(R.id.iv_back, ImageView.class);
        iv_back.setOnClickListener(this);
        tv_title = viewUtils.view(R.id.tv_title, TextView.class);
        tv_title.setText("微信提现");
        tv_cancle = viewUtils.view(R.id.password_view, TextView.class);
        tv_cancle.setOnClickListener(this);
        tv_agree = viewUtils.view(R.id.password_view, TextView.class);
        tv_agree.setOnClickListener(this);
        // The callback takes no arguments, so the password is not passed to this listener; it only
        // logs each change.
        password_view.setOnPasswordChangedListener(new PasswordInputView.onPasswordChangedListener() {
            @Override
            public void setPasswordChanged() {
                Log.e("--", "password changed");
            }
        });
    }

    @Override
    public void onClickable(View v) {
        // Only the back button is acted on; any other view that reaches this method falls through
        // to default and nothing happens.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_wxtxpassword;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, so this screen has no request path of its own.
        return null;
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initTitle() {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }
}
