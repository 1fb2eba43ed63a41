/*
 * Second step of changing the phone number: the new number is verified by SMS and the server is
 * asked to switch to it. The old number arrives as the "oldMobile" intent extra in initParameters.
 * The code button sends a code through SheZhiPresenter to the number typed in tv_newmobile and
 * starts a 60-second countdown, and getSmsCode stores the returned code. When the typed code
 * matches, the presenter's updateUserMobile receives the user id, both numbers and the code, and
 * the server's answer comes back through the updateUserMobile callback as a toast.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.presenter.SheZhiPresenter;
import com.example.junchizhilianproject.activity.view.SheZhiView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.viewutils.VerificationUtil;

import java.util.HashMap;

public class PhoneNumUpdateNewActivity extends BaseToolBarActivity<SheZhiPresenter> implements SheZhiView{


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_text;

    private TextView tv_newmobile;
    private TextView tv_code;

    private TextView code_button;

    /**
     * Set on each tick and cleared in onFinish; lets onPcode ignore a tap while a countdown is
     * running.
     */
    private boolean runningDownTimer;

    /**
     * This screen's own code, independent of the one checked on the previous screen; null until
     * getSmsCode succeeds here.
     */
    private String smsCode;
    private String oldMobile;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_phonenum_update_new;
    }

    @Override
    public void initParameters() {
        // Null if this screen is started without the extra; the value goes unchanged into the
        // update request.
        oldMobile = getIntent().getStringExtra("oldMobile");
    }

    @Override
    public void initViewsAndValues(Bundle bundle) {
        code_button=findViewById(R.id.code_button);
        code_button.setOnClickListener(this);
        tv_newmobile=findViewById(R.id.tv_newmobile);
        tv_code=findViewById(R.id.tv_code);
        tv_text=findViewById(R.id.tv_text);
        tv_text.setOnClickListener(this);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText("手机号码修改");
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initTitle() {

    }

    /**
     * Same 60-second countdown as the first step. It ticks every second and shows whole seconds by
     * integer division, so 12,300 ms shows 12, then enables the button again with a resend label
     * at the end.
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
        code_button.setBackgroundResource(R.drawable.button_smstimer_down);
        code_button.setTextColor(getResources().getColor(R.color.yellow_FF8));
        downTimer.start();
    }

    @Override
    protected SheZhiPresenter createPresenter() {
        return new SheZhiPresenter(this);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.code_button:
                // The format check and the send both use the number in tv_newmobile, read at the
                // moment of the tap.
                if (VerificationUtil.isMobileNO(tv_newmobile.getText().toString())) {
                    HashMap<String,String> params=new HashMap<>();
                    params.put("tel",tv_newmobile.getText().toString());
                    params.put("signName","SMS_186215008");
                    // The countdown starts as soon as the request is dispatched, not when the
                    // reply arrives.
                    mPresenter.getSmsCode(params);
                    onPcode();

                }else {
                    Toast.makeText(mContext, "手机格式不正确", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_text:
                if(StringUtil.isNotEmpty(smsCode)){
                    if(tv_code.getText().toString().equals(smsCode)){
                        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                        // The update sends the stored code, which equals the typed one at this
                        // point, together with the user id from App's cached user info.
                        mPresenter.updateUserMobile(App.getUserInfo().getUser().getId(),oldMobile, tv_newmobile.getText().toString(),smsCode);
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
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void updateUserMobile(BaseModel baseModel) {
        // Only the status flag decides the outcome; on failure the server's message is shown as it
        // was received.
        if(baseModel.isStatus()){
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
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


}
