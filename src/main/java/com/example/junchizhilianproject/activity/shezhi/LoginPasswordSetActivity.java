/*
 * First step of setting the login password: shows the signed-in user's mobile number and hands it
 * on to SetPasswordActivity. The number comes from App's cached user info when the views are set
 * up. The clear icon can blank it, and the next button passes the field's current text as the
 * "loginphone" extra.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;

public class LoginPasswordSetActivity extends BaseToolBarActivity {


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_next;
    private TextView tv_loginphone;
    private ImageView iv_clean;
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_loginpasswordset;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle bundle) {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_clean= findViewById(R.id.iv_clean);
        iv_clean.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_loginphone=findViewById(R.id.tv_loginphone);
        tv_title.setText("登录密码设置");
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        // The chain is dereferenced without checks, so App.getUserInfo() and its user must already
        // be populated.
        tv_loginphone.setText(App.getUserInfo().getUser().getMobile());
    }

    @Override
    public void initTitle() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                // Only the displayed text is cleared; the cached user info is left as it was.
                tv_loginphone.setText("");
                break;
            case R.id.tv_next:
                Intent intent=new Intent(mContext,SetPasswordActivity.class);
                // The text is read when the button is tapped, so after a clear the extra is an
                // empty string rather than the original number.
                intent.putExtra("loginphone",tv_loginphone.getText().toString());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }


}
