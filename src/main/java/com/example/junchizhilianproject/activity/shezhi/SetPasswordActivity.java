/*
 * Checks the user's phone by SMS before opening SetNewPasswordActivity. The number arrives as the
 * "loginphone" extra in initParameters, which also fills the masked number and the hint. That
 * method uses views bound in initViewsAndValues, so it needs them set first. The code button asks
 * PhoneNumberUpdatePresenter for a code and starts a 60-second countdown that disables the button.
 * The getSmsCode callback stores the returned data as smsCode. The next button opens the
 * new-password screen only when the typed code equals that stored value.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.presenter.PhoneNumberUpdatePresenter;
import com.example.junchizhilianproject.activity.view.PhoneNumberUpdateView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.viewutils.VerificationUtil;

import java.util.HashMap;

public class SetPasswordActivity extends BaseToolBarActivity<PhoneNumberUpdatePresenter> implements PhoneNumberUpdateView {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_question;
    private TextView tv_next;
    private TextView tv_loginphone;
    private TextView tv_smscode;
    private TextView code_button;
    /**
     * Null until initParameters reads the "loginphone" extra.
     */
    private String loginphone;
    /**
     * Stays null until a successful getSmsCode callback; the next button treats an empty value as
     * "no code requested yet".
     */
    private String smsCode;
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected PhoneNumberUpdatePresenter createPresenter() {
        return new PhoneNumberUpdatePresenter(this);
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_loginphone = findViewById(R.id.tv_loginphone);
        tv_smscode = findViewById(R.id.tv_smscode);
        iv_back = findViewById(R.id.iv_back);
        code_button = findViewById(R.id.code_button);
        iv_back.setOnClickListener(this);
        code_button.setOnClickListener(this);
        tv_question = findViewById(R.id.tv_question);
        tv_question.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("设置密码");
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_question:{
                startActivity(CustomerServiceActivity.class);
                break;
            }
            case R.id.code_button:{
                // An invalid or missing number sends no request and starts no countdown; it only
                // shows a toast.
                if (VerificationUtil.isMobileNO(loginphone)) {
                    HashMap<String,String> map = new HashMap<>();
                    map.put("tel",loginphone);
                    // A fixed value sent under the signName key with every request.
                    map.put("signName","SMS_186215008");
                    mPresenter.getSmsCode(map);
                    // The countdown starts right after the request is sent, before any reply, so
                    // it also runs when sending fails.
                    onPcode();//倒计时方法
                } else {
                    showToast("未获取到手机号码");
                }

                break;
            }
            case R.id.tv_next:{
                if(StringUtil.isNotEmpty(smsCode)) {
                    // The typed text must match the stored code exactly, for example "1234"
                    // against "1234"; there is no trimming or case folding.
                    if (tv_smscode.getText().toString().equals(smsCode)){
                        startActivity(SetNewPasswordActivity.class);
                    }else {
                        Toast.makeText(mContext, "验证码输入不正确", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext, "请获取验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
    /**
     * True from the first tick until onFinish; onPcode reads it so a running countdown is not
     * started again.
     */
    private boolean runningDownTimer;
    /**
     * Runs for 60000 ms with a tick every 1000 ms. Each tick shows whole seconds left, so a tick
     * at 45000 ms shows "45秒后重发".
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long milliseconds) {
            runningDownTimer = true;
            code_button.setText(milliseconds / 1000 + "秒后重发");
            code_button.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and sets the resend text; the background and text color set in
            // onPcode stay as they are.
            runningDownTimer = false;
            code_button.setEnabled(true);
            code_button.setText("重新发送");
        }
    };
    /**
     * 启动倒计时
     */
    public void onPcode() {
        // Returns early, but getSmsCode was already called by the click handler before this check
        // runs.
        if (runningDownTimer) {
            return;
        }
        code_button.setBackgroundResource(R.drawable.button_smstimer_down);
        code_button.setTextColor(getResources().getColor(R.color.yellow_FF8));
        downTimer.start();
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initParameters() {
        loginphone = getIntent().getStringExtra("loginphone");
        // Only the masked form from mobileEncrypt is shown; the full number stays in loginphone
        // for requests.
        tv_loginphone.setText(VerificationUtil.mobileEncrypt(loginphone));
        // Takes the last four characters for the hint, so "13812345678" gives "5678".
        tv_smscode.setHint("输入尾号"+loginphone.substring(loginphone.length()-4,loginphone.length())+"的短信验证码");
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void getSmsCode(BaseModel model) {
        if (model.isStatus()) {
            Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
            // The reply's data is cast to String and becomes the value the next button compares
            // against.
            smsCode = (String)model.getData();

        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
