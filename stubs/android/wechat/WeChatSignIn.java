/*
 * Stand-in for the WeChat sign-in service, which is not rebuilt here. The phone's WeChat
 * account is a random id kept on this device; an authorisation asks for nothing and hands
 * back a fresh authorisation code for that account, which the app's backend redeems
 * ("wxcode:<account>:<nonce>").
 */
package wechat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class WeChatSignIn {

    public interface Callback {
        void onCode(String code);
    }

    public static void authorize(Context context, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
        String account = sp.getString("account", null);
        if (account == null) {
            account = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString("account", account).apply();
        }
        callback.onCode("wxcode:" + account + ":" + UUID.randomUUID().toString().substring(0, 8));
    }
}
