/*
 * Confirms a bank-card binding with an SMS code. It reads the pending binding (addBankInfoBean)
 * and the card details (bankInfoBean) from the intent extras. It shows the card's mobile number in
 * the prompt and lets the user request a code, which starts a 60-second resend countdown on
 * code_button. Confirming sends the binding id, trade number and typed code through the presenter.
 * On the success callback the screen closes itself and every open AddBankInfoActivity, then posts
 * an RxBus event with code 10.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.AddBankInfoBean;
import com.example.junchizhilianproject.activity.bin.BankInfoBean;
import com.example.junchizhilianproject.activity.presenter.QueryCustBankPresenter;
import com.example.junchizhilianproject.activity.view.QueryCustBankView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.tools.RxBus;
import com.example.junchizhilianproject.viewutils.edittext.LineEditText;
import com.example.junchizhilianproject.viewutils.statebutton.StateButton;

import java.util.HashMap;
import java.util.List;

public class QueryCustBankActivity extends BaseToolBarActivity<QueryCustBankPresenter> implements QueryCustBankView, View.OnClickListener{
    private ImageView iv_back;
    private TextView tv_title;
    private StateButton xiayibu;
    private LineEditText code;
    /**
     * Both beans come from the intent extras: bankInfoBean supplies the mobile number for the
     * prompt and the SMS request, and addBankInfoBean supplies the id and trade number sent on
     * confirmation.
     */
    AddBankInfoBean addBankInfoBean;
    BankInfoBean bankInfoBean;
    TextView content;
    TextView code_button;
    @Override
    protected QueryCustBankPresenter createPresenter() {
        return new QueryCustBankPresenter(this);
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        if (intentExtra != null) {
            addBankInfoBean = (AddBankInfoBean) intentExtra.getExtra("addBankInfoBean", "");
            bankInfoBean = (BankInfoBean) intentExtra.getExtra("bankInfoBean", "");
        }

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        xiayibu = findViewById(R.id.xiayibu);
        code = findViewById(R.id.code);
        xiayibu.setOnClickListener(this);
        code_button = findViewById(R.id.code_button);
        code_button.setOnClickListener(this);
        content = findViewById(R.id.content);
        // Html.fromHtml treats the plain \n as ordinary whitespace, so the prompt flows as one
        // paragraph, with the number shown large in green.
        String htmlStrings = "本次操作需要短信确认，请输入\n<font color=\"#00ff00\"><big>"+bankInfoBean.getMobile()+"</big></font>收到的短信校验码";
        content.setText(Html.fromHtml(htmlStrings));
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.xiayibu:
                // Blank input stops here with a toast, so no request is sent without a code.
                if ("".equals(code.getText().toString()) || code.getText().toString() == null) {
                    showToast("请输入验证码");
                    return;
                }
                // The presenter receives exactly these three keys; id and tradeNo are taken from
                // addBankInfoBean, and cerifyCode is the typed text.
                HashMap<String, String> map = new HashMap<>();
                map.put("id", addBankInfoBean.getId());
                map.put("tradeNo", addBankInfoBean.getTrade_no());
                map.put("cerifyCode", code.getText().toString());
                mPresenter.getQueryCustBank(map);
                break;
            case R.id.code_button:
                // The code goes to the phone shown above; the server checks it on confirmation.
                HashMap<String, String> sms = new HashMap<>();
                sms.put("tel", bankInfoBean.getMobile());
                sms.put("signName", "SMS_186215008");
                mPresenter.getSmsCode(sms);
                // The countdown starts as soon as the request is handed to the presenter, before
                // getSmsCode reports whether sending succeeded.
                onPcode();
                break;
        }
    }

    //验证码倒计时
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {

        // After the full 60 s the flag clears, so the next onPcode call can start the timer again,
        // and the button offers a resend.
        @Override
        public void onFinish() {
            runningDownTimer = false;
            code_button.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 45,500 ms left shows as 45秒后重发.
            runningDownTimer = true;
            code_button.setText((millisUntilFinished / 1000) + "秒后重发");
        }
    };

    /**
     * True while the countdown runs; it is set on each tick and cleared in onFinish.
     */
    private boolean runningDownTimer;
    /**
     * Switches code_button to its countdown look and starts the timer. A call while it runs
     * returns early, so a countdown is never restarted midway.
     */
    public void onPcode() {
        if (runningDownTimer) {
            return;
        }
        code_button.setBackgroundResource(R.drawable.button_smstimer_down);
        code_button.setTextColor(getResources().getColor(R.color.yellow_FF8));
        downTimer.start();
    }

    @Override
    public void initTitle() {
        tv_title.setText("身份信息验证");
        // The back arrow gets its listener here rather than in initViewsAndValues.
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onBindBankInfo(BaseModel<AddBankInfoBean> model) {
        
    }

    @Override
    public void getQueryCustBank(BaseModel model) {
        // Closing each AddBankInfoActivity still in the app's list means that finishing this
        // screen does not return the user to the card-entry form.
        List<Activity> activityList = App.getActivityList();
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i) instanceof AddBankInfoActivity) {
                activityList.get(i).finish();
            }
        }
        showToast("绑定成功");
        finish();
        // Event code 10 is posted after finish() for any RxBus subscribers.
        RxBus.getInstance().post(new RxBusManageModel(10));
    }

    @Override
    public void getSmsCode(BaseModel model) {
        // A false status shows the server's message instead of the success text.
        showToast(model.isStatus() ? "发送成功" : model.getMsg());
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_querycustbankactivity;
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void doEmptyCheck(Object... objects) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initParameters() {

    }
}
