/*
 * First step of setting the trade password, with no presenter and no network call. A listener on
 * PasswordInputView runs on every change. Once exactly six characters are entered it passes them
 * to TradePasswordSetAgainActivity under the "password" extra and closes this screen. The back
 * icon only finishes the activity.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.passwordview.PasswordInputView;

public class TradePasswordSetActivity extends BaseToolBarActivity {
    private TextView tv_title;
    private PasswordInputView password_view;

    private ImageView iv_back;
    private TextView tv_next;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter, so mPresenter must not be used in this activity.
        return null;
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
                // Shorter input does nothing; the listener acts on each change that makes the
                // length exactly six.
                if (pwMessage.length()==6){
                    Intent intent = new Intent(mContext,TradePasswordSetAgainActivity.class);
                    intent.putExtra("password",pwMessage);
                    startActivity(intent);
                    // Finishing here means going back from the confirm screen does not return to
                    // this one.
                    finish();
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

    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_trade_password_set;
    }
}
