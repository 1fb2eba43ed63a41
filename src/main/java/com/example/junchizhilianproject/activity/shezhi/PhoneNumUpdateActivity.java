/*
 * First step of changing the phone number: the current number is verified by SMS before a new one
 * can be entered. The code button checks the number's format, asks PhoneNumberUpdatePresenter to
 * send a code and starts a 60-second countdown. The presenter answers through getSmsCode, which
 * stores the returned code in smsCode. The next button compares the typed code with smsCode and,
 * on a match, opens PhoneNumUpdateNewActivity carrying the old number. runningDownTimer keeps
 * repeated taps from restarting the countdown.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.presenter.PhoneNumberUpdatePresenter;
import com.example.junchizhilianproject.activity.view.PhoneNumberUpdateView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.viewutils.VerificationUtil;

import java.util.HashMap;

public class PhoneNumUpdateActivity extends BaseToolBarActivity<PhoneNumberUpdatePresenter> implements PhoneNumberUpdateView {


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_next;
    private TextView tv_smscode;
    private TextView tv_oldmobile;

    private TextView code_button;
    /**
     * True from the first tick until onFinish; onPcode reads it to ignore taps while the countdown
     * runs.
     */
    private boolean runningDownTimer;
    /**
     * Code returned by a successful send. It is null until then and is replaced by each later
     * successful send.
     */
    private String smsCode;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }


    @Override
    public int bindLayoutId() {
        return R.layout.activity_phonenumber_update;
    }

    @Override
    public void initParameters() {
        // tv_oldmobile must already be bound by initViewsAndValues, or this dereference fails.
        tv_oldmobile.setText(App.getUserInfo().getUser().getMobile());
    }

    @Override
    public void initViewsAndValues(Bundle bundle) {
        tv_smscode=findViewById(R.id.tv_smscode);
        tv_oldmobile=findViewById(R.id.tv_oldmobile);
        code_button=findViewById(R.id.code_button);
        code_button.setOnClickListener(this);
        tv_next=findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("手机号码修改");
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initTitle() {

    }

    /**
     * Counts 60000 ms in 1000 ms steps. The label uses integer division, so 45,700 ms remaining
     * shows "45秒后重发". The button stays disabled until onFinish enables it again with a resend
     * label.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long milliseconds) {
            runningDownTimer=true;
            code_button.setText(milliseconds/1000+"秒后重发");
            code_button.setEnabled(false);
        }

        @Override
        public void onFinish() {
            runningDownTimer=false;
            code_button.setEnabled(true);
            code_button.setText("重新发送");
        }
    };

    public void onPcode(){
        if(runningDownTimer){
            return;
        }
        // This styling is applied here and not reset in onFinish, so the button keeps it after the
        // countdown ends.
        code_button.setBackgroundResource(R.drawable.button_smstimer_down);
        code_button.setTextColor(getResources().getColor(R.color.yellow_FF8));
        downTimer.start();
    }


    @Override
    protected PhoneNumberUpdatePresenter createPresenter() {
        return new PhoneNumberUpdatePresenter(this);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.code_button:
                if (VerificationUtil.isMobileNO(tv_oldmobile.getText().toString())) {
                    HashMap<String,String> params=new HashMap<>();
                    params.put("tel",tv_oldmobile.getText().toString());
                    params.put("signName","SMS_186215008");
                    // The request and the countdown start together before any reply, so the timer
                    // runs even if the send later fails.
                    mPresenter.getSmsCode(params);
                    onPcode();
                 }else {
                    Toast.makeText(mContext, "手机格式不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_next:
                // Checked first so that a tap before any successful send prompts the user to
                // request a code instead of comparing against nothing.
                if(StringUtil.isNotEmpty(smsCode)){
                    if(tv_smscode.getText().toString().equals(smsCode)){
                        Intent intent=new Intent(this,PhoneNumUpdateNewActivity.class);
                        // The old number is passed on so the next screen can include it in the
                        // update request.
                        intent.putExtra("oldMobile",tv_oldmobile.getText().toString());
                        startActivity(intent);
                    }else {
                        Toast.makeText(mContext, "验证码输入不正确", Toast.LENGTH_SHORT).show();
                    }
                 }else {
                    Toast.makeText(mContext, "请获取验证码", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void getSmsCode(BaseModel baseModel) {
        if(baseModel.isStatus()){
            Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
            smsCode= (String) baseModel.getData();
        }else {
            Toast.makeText(this, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }


}
