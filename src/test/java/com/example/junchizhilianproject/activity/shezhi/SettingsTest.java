/*
 * Exercises the settings section reached from the main screen: log out, login-password change,
 * customer-service call, real-name page, trade password and phone-number change. open logs in and
 * keeps the settings fragment's view. Each test clicks a row there, takes each following screen
 * with Backend.start and fills its fields with type. SMS steps go through requestCode, which waits
 * on both the server's stored code and the toast. Results are checked on the server's users and
 * sessions, the saved preferences and the push state.
 */
package com.example.junchizhilianproject.activity.shezhi;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.awaitStarted;
import static com.example.junchizhilianproject.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.LoginActivity;
import com.example.junchizhilianproject.activity.MainActivity;
import com.example.junchizhilianproject.activity.qianbao.AuthenticationActivity;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public Backend backend = new Backend();

    private View settings;

    private void open(String phone, String password) {
        // section switches the bottom navigation to settings and returns that fragment; the
        // instanceof check ensures the right page was reached.
        Fragment fragment = Backend.section(Backend.openMain(phone, password).get(), R.id.nav_shezhi);
        assertTrue(fragment instanceof ShezhiFragment);
        settings = fragment.getView();
    }

    /**
     * setText fires the fields' TextWatchers; the trade-password screens depend on that, since
     * filling six digits moves on with no button click.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and returns the one the server sent to the phone. */
    private String requestCode(Activity a, String phone) {
        // Removing the old code makes containsKey wait for a newly sent one rather than one left
        // from an earlier step.
        backend.server.state.smsCodes.remove(phone);
        // Clearing toasts keeps an earlier send-success toast from satisfying the wait.
        ShadowToast.reset();
        a.findViewById(R.id.code_button).performClick();
        await(() -> backend.server.state.smsCodes.containsKey(phone) && "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return backend.server.state.smsCodes.get(phone);
    }

    private Map<String, Object> user(String id) {
        return backend.server.state.user(id);
    }

    /** Job 36: log out after confirming: the server ends the login, the saved password goes, push stops, LoginActivity opens. */
    @Test
    public void logOut() {
        open("13800000001", "123456");
        // The login created exactly one server session, which log out must remove.
        assertEquals(1, backend.server.state.sessions.size());
        settings.findViewById(R.id.ll_tuichu).performClick();
        Backend.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        awaitStarted(LoginActivity.class);
        assertTrue(backend.server.state.sessions.isEmpty());
        // The "x" default makes the check fail if the key were removed; log out must store an
        // empty value instead.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getString("user_password", "x"));
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }

    /** Job 37: the login password changes after an SMS code and old / new / repeat checks; the next login needs it. */
    @Test
    public void changeLoginPassword() {
        open("13800000001", "123456");
        settings.findViewById(R.id.ll_szdlmm).performClick();
        LoginPasswordSetActivity phone = Backend.start(LoginPasswordSetActivity.class);
        type(phone, R.id.tv_loginphone, "13800000001");
        phone.findViewById(R.id.tv_next).performClick();
        SetPasswordActivity sms = Backend.start(SetPasswordActivity.class);
        // Next with no code requested yet stops at the "get a code first" toast.
        sms.findViewById(R.id.tv_next).performClick();
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        String code = requestCode(sms, "13800000001");
        // An "x" prefix guarantees a wrong code that is otherwise like the real one.
        type(sms, R.id.tv_smscode, "x" + code);
        sms.findViewById(R.id.tv_next).performClick();
        assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.tv_smscode, code);
        sms.findViewById(R.id.tv_next).performClick();
        SetNewPasswordActivity pw = Backend.start(SetNewPasswordActivity.class);
        // All three password fields are empty here.
        pw.findViewById(R.id.tv_next).performClick();
        assertEquals("密码不可为空", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.tv_oldpassword, "123456");
        type(pw, R.id.tv_newpassword, "newpw1");
        type(pw, R.id.tv_newpasswordagain, "newpw2");
        pw.findViewById(R.id.tv_next).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // The new passwords now match, so only the wrong old password is left to fail; it is
        // checked by the server, so the helper waits for the toast.
        type(pw, R.id.tv_oldpassword, "bad");
        type(pw, R.id.tv_newpasswordagain, "newpw1");
        Backend.clickExpectToast(pw.findViewById(R.id.tv_next), "原密码错误");
        type(pw, R.id.tv_oldpassword, "123456");
        pw.findViewById(R.id.tv_next).performClick();
        // On success MainActivity opens again with "control" set to the settings item.
        Intent back = awaitStarted(MainActivity.class);
        assertEquals(R.id.nav_shezhi, back.getIntExtra("control", 0));
        // Server user record 1001 belongs to this phone; the app user id it logs in as is 2001.
        assertEquals("newpw1", user("1001").get("password"));

        // Logging in with the new password proves the server now accepts it.
        Backend.openMain("13800000001", "newpw1");
        assertEquals("2001", com.example.junchizhilianproject.base.App.getUserInfo().getUser().getUserId());
    }

    /** Job 38: customer service dials its number. */
    @Test
    public void customerServiceCalls() {
        open("13800000001", "123456");
        settings.findViewById(R.id.ll_szdlmm).performClick();
        // Next with the phone field empty still leads to the SMS screen, whose question link opens
        // customer service.
        Backend.start(LoginPasswordSetActivity.class).findViewById(R.id.tv_next).performClick();
        Backend.start(SetPasswordActivity.class).findViewById(R.id.tv_question).performClick();
        CustomerServiceActivity service = Backend.start(CustomerServiceActivity.class);
        // The permission is granted first, so the click starts ACTION_CALL directly with no
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        service.findViewById(R.id.tv_call).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    /** Job 39: the real-name page shows the user's name and ID number. */
    @Test
    public void realName() {
        open("13800000001", "123456");
        settings.findViewById(R.id.ll_smrz).performClick();
        RealNameActivity real = Backend.start(RealNameActivity.class);
        assertTrue(texts(real.getWindow().getDecorView()).containsAll(java.util.List.of("张三", "110101199001011234")));
        // An already verified user gets a dialog instead of a new submission.
        real.findViewById(R.id.tv_next).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已实名认证过了"));
    }

    /** Job 40: the trade password is set after an SMS code, six digits twice; the withdrawal check then accepts it. */
    @Test
    public void setTradePassword() {
        open("13800000002", "abc123");
        settings.findViewById(R.id.ll_jymm).performClick();
        AuthenticationActivity auth = Backend.start(AuthenticationActivity.class);
        String code = requestCode(auth, "13800000002");
        type(auth, R.id.tv_code, code);
        auth.findViewById(R.id.tv_agree).performClick();
        TradePasswordSetActivity first = Backend.start(TradePasswordSetActivity.class);
        // Six digits are enough to move to the repeat screen.
        type(first, R.id.password_view, "135790");
        TradePasswordSetAgainActivity again = Backend.start(TradePasswordSetAgainActivity.class);
        type(again, R.id.password_view, "135791");
        // A mismatched repeat shows the toast as soon as six digits are in.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(again, R.id.password_view, "135790");
        // The server record updates asynchronously, so the test waits for it.
        await(() -> "135790".equals(user("1002").get("tradePassword")));
    }

    /** Job 41: the phone number changes after codes to the old and the new number; a wrong code changes nothing; the next login uses the new number. */
    @Test
    public void changePhoneNumber() {
        open("13800000003", "pass789");
        settings.findViewById(R.id.ll_sjh).performClick();
        PhoneNumUpdateActivity old = Backend.start(PhoneNumUpdateActivity.class);
        // The screen fills in the logged-in user's current number.
        assertEquals("13800000003", ((TextView) old.findViewById(R.id.tv_oldmobile)).getText().toString());
        type(old, R.id.tv_smscode, requestCode(old, "13800000003"));
        old.findViewById(R.id.tv_next).performClick();
        Intent next = awaitStarted(PhoneNumUpdateNewActivity.class);
        // Robolectric only records started activities, so the next screen is built from the
        // recorded intent and gets whatever extras it carries.
        PhoneNumUpdateNewActivity fresh = Robolectric.buildActivity(PhoneNumUpdateNewActivity.class, next).setup().get();
        type(fresh, R.id.tv_newmobile, "13900009999");
        String code = requestCode(fresh, "13900009999");
        // The wrong code always differs from the real one: if the server sent 000000 the test
        // types 111111, and otherwise it types 000000.
        type(fresh, R.id.tv_code, "000000".equals(code) ? "111111" : "000000");
        fresh.findViewById(R.id.tv_text).performClick();
        assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast());
        // Running the looper for 300 ms lets any request that the wrong code might have sent reach
        // the server before the unchanged number is checked.
        Backend.idle(Duration.ofMillis(300));
        assertEquals("13800000003", user("1003").get("mobile"));
        type(fresh, R.id.tv_code, code);
        fresh.findViewById(R.id.tv_text).performClick();
        await(() -> "13900009999".equals(user("1003").get("mobile")));

        // The old password with the new number must log in as the same account.
        Backend.openMain("13900009999", "pass789");
        assertEquals("王五", com.example.junchizhilianproject.base.App.getUserInfo().getUser().getCustName());
    }
}
