/*
 * Robolectric tests of LoginActivity's login paths against the Backend rule's server. Each test
 * builds the activity, types into its fields through type and clicks a button. It then waits for a
 * toast with clickExpectToast, for MainActivity to start with awaitStarted, or for the server
 * state. Results are checked on App's user info, the MyUserInfo preferences, the JPush alias and
 * the server's sessions and SMS codes.
 */
package com.example.junchizhilianproject.activity;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.awaitStarted;
import static com.example.junchizhilianproject.Backend.clickExpectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.App;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Each test sets this before calling type or requestCode, since those helpers read their views
     * from it.
     */
    private LoginActivity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE);
    }

    /**
     * Clicks code_button and polls the server's smsCodes map until the phone has an entry, then
     * returns the code the server generated for it.
     */
    private String requestCode(String phone) {
        type(R.id.et_phone, phone);
        login.findViewById(R.id.code_button).performClick();
        await(() -> backend.server.state.smsCodes.containsKey(phone));
        return backend.server.state.smsCodes.get(phone);
    }

    /** Job 5: phone and password log in, save what auto-login reads, set the user and the push alias. */
    @Test
    public void passwordLoginOpensMain() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.et_phone, "13800000003");
        type(R.id.et_password, "pass789");
        login.findViewById(R.id.tv_login).performClick();
        awaitStarted(MainActivity.class);
        assertEquals("王五", App.getUserInfo().getUser().getCustName());
        assertEquals("13800000003", saved().getString("user_phone", ""));
        assertEquals("pass789", saved().getString("user_password", ""));
        assertEquals("2003", JPushInterface.getAlias());
        // isFinishing shows the login screen closed itself after starting MainActivity.
        assertTrue(login.isFinishing());
    }

    /** Job 5: a wrong password shows the server's message; empty or bad fields send nothing. */
    @Test
    public void wrongOrMissingInputIsRefused() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View loginButton = login.findViewById(R.id.tv_login);
        clickExpectToast(loginButton, "请输入手机号");
        type(R.id.et_phone, "1380000");
        clickExpectToast(loginButton, "手机格式不正确");
        type(R.id.et_phone, "13800000001");
        clickExpectToast(loginButton, "请输入密码");
        // SMS login is checked here too: with a phone number but no code, it must refuse before
        // sending anything.
        clickExpectToast(login.findViewById(R.id.tv_sms_login), "请输入验证码");
        type(R.id.et_password, "654321");
        // Only this click sends a request; the wrong password must leave no user and no server
        // session.
        clickExpectToast(loginButton, "用户名或密码错误");
        assertNull(App.getUserInfo());
        assertTrue(backend.server.state.sessions.isEmpty());
        assertFalse(login.isFinishing());
    }

    /** Job 5: an SMS code sent to the phone logs in; a wrong code shows the server's message. */
    @Test
    public void smsCodeLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode("13800000001");
        // Picks a code that always differs from the real one, so the rejection is certain.
        type(R.id.et_smscode, code.equals("000000") ? "111111" : "000000");
        clickExpectToast(login.findViewById(R.id.tv_sms_login), "验证码错误");
        // Putting the code back keeps the second attempt valid, whatever the server did to it on
        // the failed check.
        backend.server.state.smsCodes.put("13800000001", code);
        type(R.id.et_smscode, code);
        login.findViewById(R.id.tv_sms_login).performClick();
        awaitStarted(MainActivity.class);
        assertEquals("张三", App.getUserInfo().getUser().getCustName());
        // After SMS login, the saved password stays empty.
        assertEquals("", saved().getString("user_password", ""));
    }

    /** Job 5: WeChat login of an unbound account asks for binding; after binding, WeChat login alone works. */
    @Test
    public void wechatBindThenLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickExpectToast(login.findViewById(R.id.tv_wx_login), "该微信未绑定手机号，请绑定");
        // The refusal shows the bind button; binding uses the SMS code typed into et_smscode.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_wx_bind).getVisibility());
        type(R.id.et_smscode, requestCode("13800000002"));
        login.findViewById(R.id.tv_wx_bind).performClick();
        awaitStarted(MainActivity.class);
        assertEquals("2002", App.getUserInfo().getUser().getUserId());

        // Clearing the user and building a fresh activity shows that the second login relies only
        // on the stored binding.
        App.setUserInfo(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_wx_login).performClick();
        awaitStarted(MainActivity.class);
        assertEquals("2002", App.getUserInfo().getUser().getUserId());
    }
}
