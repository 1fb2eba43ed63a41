/*
 * Signs a user in by password, SMS code or WeChat authorization, sending each request through the
 * presenter and handling the reply in the LoginView callbacks. Taps arrive in onClickable, which
 * checks the trimmed phone number, and the password or SMS code, before it calls the presenter.
 * The four login callbacks all end in loggedIn. loggedIn either shows the server message and
 * stops, or saves the phone to the "MyUserInfo" preferences, sets the push tag and alias, and
 * opens MainActivity. initParameters reads that saved phone back to prefill the field, and a
 * 60-second CountDownTimer limits repeat SMS requests.
 */
package com.example.junchizhilianproject.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.UserInfo;
import com.example.junchizhilianproject.activity.presenter.LoginPresenter;
import com.example.junchizhilianproject.activity.view.LoginView;
import com.example.junchizhilianproject.activity.zhuce.FWJNActivity;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.jpush.ExampleUtil;
import com.example.junchizhilianproject.jpush.TagAliasOperatorHelper;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.VerificationUtil;

import java.util.Collections;
import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;
import wechat.WeChatSignIn;

/**
 * 登录：手机号+密码、短信验证码、微信登录（未绑定时用手机号+验证码绑定）
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private EditText et_phone;
    private EditText et_password;
    private EditText et_smscode;
    private TextView code_button;
    private TextView tv_wx_bind;
    /**
     * True from the countdown's first tick until onFinish. While it is set, the code button sends
     * nothing, though checkPhone still runs first and may show its tip.
     */
    private boolean runningDownTimer;
    /**
     * Authorization code from the latest WeChat callback, kept so the later bind request can send
     * it with the phone and SMS code.
     */
    private String wxCode;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        et_phone = viewUtils.view(R.id.et_phone, EditText.class);
        et_password = viewUtils.view(R.id.et_password, EditText.class);
        et_smscode = viewUtils.view(R.id.et_smscode, EditText.class);
        code_button = viewUtils.view(R.id.code_button, TextView.class);
        tv_wx_bind = viewUtils.view(R.id.tv_wx_bind, TextView.class);
        // These six ids are exactly the ones onClickable switches on, so a new button needs adding
        // in both places.
        viewUtils.setOnClickListener(R.id.code_button, R.id.tv_login, R.id.tv_sms_login, R.id.tv_wx_login, R.id.tv_wx_bind, R.id.tv_register);
    }

    @Override
    public void initParameters() {
        // Prefills the phone that loggedIn saved on the last successful login, or an empty string
        // when nothing has been saved yet.
        et_phone.setText(getSharedPreferences("MyUserInfo", MODE_PRIVATE).getString("user_phone", ""));
    }

    @Override
    public void onClickable(View v) {
        // The phone is trimmed once here for every branch, while the password below is taken
        // untrimmed, so spaces in it are sent as typed.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_login:
                String password = et_password.getText().toString();
                if (!checkPhone(phone)) {
                    return;
                }
                if (!StringUtil.isNotEmpty(password)) {
                    Tips.show("请输入密码");
                    return;
                }
                mPresenter.toLoginApi(phone, password);
                break;
            case R.id.code_button:
                if (checkPhone(phone) && !runningDownTimer) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("tel", phone);
                    params.put("signName", "SMS_186215008");
                    mPresenter.getSmsCode(params);
                    // The timer starts as soon as the request is handed to the presenter;
                    // getSmsCode reports the outcome separately.
                    downTimer.start();
                }
                break;
            case R.id.tv_sms_login:
                // The && short-circuits, so at most one tip shows: a bad phone stops the check
                // before the SMS code is looked at.
                if (checkPhone(phone) && checkSmsCode()) {
                    mPresenter.smsCodeLogin(smsParams(phone));
                }
                break;
            case R.id.tv_wx_login:
                // The lambda runs when WeChat returns a code. wxCode is stored before the request,
                // so a failed login can later be bound with that same code.
                WeChatSignIn.authorize(this, code -> {
                    wxCode = code;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("code", code);
                    mPresenter.wxLogin(params);
                });
                break;
            case R.id.tv_wx_bind:
                // Binding reuses the phone and SMS pair from smsParams and adds the WeChat code
                // under "code", the same key that wxLogin sends.
                if (checkPhone(phone) && checkSmsCode()) {
                    HashMap<String, String> params = smsParams(phone);
                    params.put("code", wxCode);
                    mPresenter.wxBind(params);
                }
                break;
            case R.id.tv_register:
                startActivity(FWJNActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false after showing exactly one tip. Emptiness is tested first, so an empty field
     * asks for a number instead of reporting a bad format.
     */
    private boolean checkPhone(String phone) {
        if (!StringUtil.isNotEmpty(phone)) {
            Tips.show("请输入手机号");
            return false;
        }
        if (!VerificationUtil.isMobileNO(phone)) {
            Tips.show("手机格式不正确");
            return false;
        }
        return true;
    }

    private boolean checkSmsCode() {
        if (!StringUtil.isNotEmpty(et_smscode.getText().toString().trim())) {
            Tips.show("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Builds the body shared by SMS login and WeChat bind. A new map is made on each call, so the
     * bind branch can add its key without touching any other request.
     */
    private HashMap<String, String> smsParams(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", phone);
        params.put("smsCode", et_smscode.getText().toString().trim());
        return params;
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms. The remaining milliseconds are divided by 1000
     * with truncation, so 45500 ms left shows 45 before the suffix.
     */
    private final CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long milliseconds) {
            // Setting the flag and disabling the button on every tick keeps both in step for the
            // whole countdown.
            runningDownTimer = true;
            code_button.setText(milliseconds / 1000 + "秒后重发");
            code_button.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Clears the flag, re-enables the button and relabels it so a new code can be
            // requested.
            runningDownTimer = false;
            code_button.setEnabled(true);
            code_button.setText("重新发送");
        }
    };

    @Override
    public void onLoginSuccess(BaseModel<UserInfo> userInfoBaseModel) {
        // The password is read from the field again when the reply arrives, and that value is the
        // one saved.
        loggedIn(userInfoBaseModel, et_password.getText().toString());
    }

    @Override
    public void smsCodeLogin(BaseModel<UserInfo> userInfoBaseModel) {
        // Logins without a password pass null, so loggedIn removes any saved password instead of
        // keeping one from an earlier login.
        loggedIn(userInfoBaseModel, null);
    }

    @Override
    public void wxLogin(BaseModel<UserInfo> userInfoBaseModel) {
        if (!userInfoBaseModel.isStatus()) {
            //微信未绑定：输入手机号和验证码后绑定
            tv_wx_bind.setVisibility(View.VISIBLE);
        }
        // Also called on failure: loggedIn then shows the server message and stops, leaving the
        // bind button visible for the phone and SMS route.
        loggedIn(userInfoBaseModel, null);
    }

    @Override
    public void wxBind(BaseModel<UserInfo> userInfoBaseModel) {
        loggedIn(userInfoBaseModel, null);
    }

    @Override
    public void getSmsCode(BaseModel baseModel) {
        // Success shows a fixed confirmation; failure shows the server's own message.
        Tips.show(baseModel.isStatus() ? "发送成功" : baseModel.getMsg());
    }

    /**
     * 登录成功：保存账号（密码登录时连同密码，供启动页自动登录），设置推送别名和标签，进入首页
     */
    private void loggedIn(BaseModel<UserInfo> model, String password) {
        // Every login path ends here, so this status check is where failures stop: the message is
        // shown and nothing is saved.
        if (!model.isStatus()) {
            Tips.show(model.getMsg());
            return;
        }
        UserInfo.UserBean user = model.getData().getUser();
        SharedPreferences.Editor editor = getSharedPreferences("MyUserInfo", MODE_PRIVATE).edit();
        editor.putString("user_phone", user.getMobile());
        // null marks a login without a password, and removing the key means no password from an
        // earlier login stays stored.
        if (password == null) {
            editor.remove("user_password");
        } else {
            editor.putString("user_password", password);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        App.setUserInfo(model.getData());
        JPushInterface.resumePush(this);
        // The tag and alias are set only when the mobile number passes this check. The tag is the
        // mobile number and the alias is userId, not id.
        if (ExampleUtil.isValidTagAndAlias(user.getMobile())) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
            tagAliasBean.tags = Collections.singleton(user.getMobile());
            tagAliasBean.alias = user.getUserId();
            tagAliasBean.isAliasAction = true;
            // The shared static counter is raised first, so this action's sequence number differs
            // from the one before it.
            TagAliasOperatorHelper.sequence++;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }
        startActivity(MainActivity.class);
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {
    }

    @Override
    public void doEmptyCheck(Object... params) {
    }

    @Override
    public void releaseOnDestroy() {
        // Cancelling stops onTick and onFinish from updating code_button after the activity is
        // destroyed.
        downTimer.cancel();
    }
}
