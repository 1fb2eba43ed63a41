/*
 * Second step of setting the trade password. initParameters stores the first entry from the
 * "password" extra in prepassword. The PasswordInputView listener waits for six characters and
 * then compares them with that value. On a match it sends user_id and the password to
 * TradePasswordPresenter. The updateTransactionPassword callback shows a success toast and closes
 * the screen.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.presenter.TradePasswordPresenter;
import com.example.junchizhilianproject.activity.view.TradePasswordView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.passwordview.PasswordInputView;

import java.util.HashMap;

public class TradePasswordSetAgainActivity extends BaseToolBarActivity<TradePasswordPresenter> implements TradePasswordView {
    private TextView tv_title;
    private PasswordInputView password_view;

    private ImageView iv_back;

    /**
     * The six-character entry from TradePasswordSetActivity. It must be set by initParameters
     * before the listener reaches six characters.
     */
    private String prepassword;

    @Override
    protected TradePasswordPresenter createPresenter() {
        return new TradePasswordPresenter(this);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("交易密码设置");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        password_view = findViewById(R.id.password_view);
        password_view.setOnPasswordChangedListener(new PasswordInputView.onPasswordChangedListener() {
            @Override
            public void setPasswordChanged() {
                String pwMessage = password_view.getPassword();
                // Acts only when the entry reaches exactly six characters; shorter input is
                // ignored.
                if (pwMessage.length()==6){
                    // Exact String comparison, so "123456" against "123465" counts as a mismatch.
                    if (prepassword.equals(pwMessage)){
                        HashMap<String,String> map = new HashMap<>();
                        // The user id comes from the user info cached in App, as in the
                        // login-password request.
                        map.put("user_id", App.getUserInfo().getUser().getId());
                        map.put("password",pwMessage);
                        mPresenter.updateTransactionPassword(map);
                    }else {
                        // The mismatched entry is not cleared here, so the user must edit the
                        // field before trying again.
                        showToast("两次密码不一致");
                    }

                }
            }
        });
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()){
            case R.id.iv_back:{
                finish();
                break;
            }
        }
    }
    @Override
    public void initTitle() {

    }

    @Override
    public void initParameters() {
       prepassword = getIntent().getStringExtra("password");
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_trade_password_set_again;
    }

    @Override
    public void updateTransactionPassword(BaseModel model) {
        // Does not read model.isStatus(); any callback shows the success toast and closes the
        // screen.
        showToast("设置成功");
        finish();
    }
}
