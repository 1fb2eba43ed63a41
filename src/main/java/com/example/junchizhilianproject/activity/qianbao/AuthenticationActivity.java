/*
 * SMS identity check that leads to setting the trade password. The code button validates the
 * stored mobile number, asks the presenter to send a code and starts a 60-second cooldown. When
 * getSmsCode returns, the code from the response is kept in smsCode. The agree button compares the
 * typed text with that code; on a match it opens TradePasswordSetActivity and closes this screen.
 * runningDownTimer is shared between the timer callbacks and onPcode so a running countdown is not
 * restarted.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.presenter.PhoneNumberUpdatePresenter;
import com.example.junchizhilianproject.activity.shezhi.TradePasswordSetActivity;
import com.example.junchizhilianproject.activity.view.PhoneNumberUpdateView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.viewutils.VerificationUtil;

import java.util.HashMap;

//身份验证
public class AuthenticationActivity extends BaseToolBarActivity<PhoneNumberUpdatePresenter>
        implements PhoneNumberUpdateView {
    private ImageView iv_back;
    private TextView tv_title;//身份验证
    private TextView tv_cancle;//取消
    private TextView tv_agree;//同意
    private TextView tv_code;//验证码
    private TextView code_button;
    private String smsCode; //返回的验证码

    @Override
    protected PhoneNumberUpdatePresenter createPresenter() {
        return new PhoneNumberUpdatePresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_shenfenyanzheng;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initParameters() {

    }


    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_code = findViewById(R.id.tv_code);
        code_button = findViewById(R.id.code_button);
        code_button.setOnClickListener(this);
        String mobile = App.getUserInfo().getUser().getMobile();
        // The hint shows the last four digits, so "13800001234" gives "1234". A number shorter
        // than four characters would make substring throw.
        tv_code.setHint("输入尾号" + mobile.substring(mobile.length()-4, mobile.length()) + "的短信验证码");
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("身份验证");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        tv_agree = findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(this);
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.code_button: //获取验证码事件

                // A number that fails validation only shows a toast; no request is sent and the
                // timer does not start.
                if (VerificationUtil.isMobileNO(App.getUserInfo().getUser().getMobile())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tel", App.getUserInfo().getUser().getMobile());
                    map.put("signName", "SMS_186215008");
                    mPresenter.getSmsCode(map);
                    // The cooldown starts as soon as the request is issued, whatever the response
                    // turns out to be.
                    onPcode();
                } else {
                    Toast.makeText(mContext, "手机格式不正确", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agree:
                // smsCode stays null until the getSmsCode callback arrives, so the user is first
                // asked to request a code. The match is an exact string comparison, so "123456"
                // and " 123456" differ.
                if (StringUtil.isNotEmpty(smsCode)) {
                    if (tv_code.getText().toString().equals(smsCode)) {
                        startActivity(TradePasswordSetActivity.class);
                        finish();
                    } else {
                        Toast.makeText(mContext, "验证码输入不正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请获取验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;


            default:
                break;
        }
    }

    /**
     * Set to true on each tick and back to false in onFinish; it is read only by onPcode.
     */
    private boolean runningDownTimer;

    /**
     * Runs 60000 ms in total and ticks every 1000 ms. With 59000 ms left the label reads "59秒后重发",
     * and the button stays disabled until onFinish.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            runningDownTimer = true;
            code_button.setText(millisUntilFinished / 1000 + "秒后重发");
            code_button.setEnabled(false);
        }

        @Override
        public void onFinish() {
            runningDownTimer = false;
            code_button.setEnabled(true);
            // The button is enabled again, but the background and text colour set in onPcode are
            // left unchanged.
            code_button.setText("重新发送");
        }
    };

    public void onPcode() {
        if (runningDownTimer) {
            return;
        }
        // The timer-state background and colour are applied only when a new countdown starts.
        code_button.setBackgroundResource(R.drawable.button_smstimer_down);
        code_button.setTextColor(getResources().getColor(R.color.yellow_FF8));

        downTimer.start();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void getSmsCode(BaseModel model) {
        Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
        // The response data is cast to String and kept for the agree check; a later send replaces
        // it.
        smsCode = (String) model.getData();
    }


}
