/*
 * The paths the backend stand-in serves (see BackendServer), each computed from State and the
 * request. Paths are written as the app writes them, less "jcPlat/jcjs/".
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.log;
import static backend.BackendServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class Routes {

    static void register(BackendServer s) {
        State st = s.state;

        // ---- version check and the APK download
        s.route("plat/app/AppUpdate/queryAppUpdateVersion", req -> ok("查询成功", st.appVersion));
        s.route("AppUpdate/queryAppUpdateVersion", req -> ok("查询成功", st.appVersion));
        s.route(st.appVersion.get("url"), req -> ("APK of version " + st.appVersion.get("version")).getBytes(StandardCharsets.UTF_8));

        // ---- login, SMS, WeChat, log out
        s.route("artificer/login", req -> {
            Map<String, Object> u = st.userByMobile(req.p("username"));
            if (u == null || !String.valueOf(u.get("password")).equals(req.p("password"))) {
                return fail("用户名或密码错误");
            }
            return s.login(req, u);
        });
        s.route("cust/custSmsInfo/sendSmsInfo", req -> {
            String tel = req.p("tel");
            if (tel == null) {
                return fail("手机号不能为空");
            }
            String code = s.newSmsCode();
            st.smsCodes.put(tel, code);
            log("SMS " + req.p("signName") + " to " + tel + ": " + code);
            return ok("发送成功", code);
        });
        s.route("artificer/SmsLogin", req -> {
            Map<String, Object> u = st.userByMobile(req.p("tel"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            return st.checkSms(req.p("tel"), req.p("smsCode")) ? s.login(req, u) : fail("验证码错误");
        });
        s.route("artificer/WxLogin", req -> {
            String account = wechatAccount(req.p("code"));
            if (account == null) {
                return fail("微信授权失败");
            }
            Map<String, Object> u = st.user(st.wechat.get(account));
            return u == null ? fail("该微信未绑定手机号，请绑定") : s.login(req, u);
        });
        s.route("artificer/WxBinding", req -> {
            String account = wechatAccount(req.p("code"));
            Map<String, Object> u = st.userByMobile(req.p("tel"));
            if (account == null) {
                return fail("微信授权失败");
            }
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!st.checkSms(req.p("tel"), req.p("smsCode"))) {
                return fail("验证码错误");
            }
            st.wechat.put(account, (String) u.get("userId"));
            return s.login(req, u);
        });
        s.route("artificer/loginOut", req -> {
            if (req.user == null) {
                return fail("未登录");
            }
            st.sessions.remove(req.session);
            return ok("退出成功", null);
        });
    }

    /** The WeChat account an authorisation code ("wxcode:<account>:<nonce>") stands for. */
    private static String wechatAccount(String code) {
        String[] parts = code == null ? new String[0] : code.split(":");
        return parts.length == 3 && parts[0].equals("wxcode") ? parts[1] : null;
    }
}
