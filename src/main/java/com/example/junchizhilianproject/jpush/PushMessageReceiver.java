/*
 * Turns a push custom-message broadcast into an RxBusManageModel event on the app-wide RxBus.
 * Broadcasts with any other action are ignored. The type code comes from the JSON extras and falls
 * back to REFRESH_HEADER when the extras are missing, lack the key or fail to parse.
 */
package com.example.junchizhilianproject.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.tools.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的自定义消息：附加字段 type 交给 RxBus（1 新订单，2 补货单进度），没有 type 时按新订单处理
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        // Default used whenever the extras cannot supply a type.
        int type = RxBusManageModel.REFRESH_HEADER;
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (extras != null) {
            try {
                // optInt returns the default when the key is absent or not numeric; a parse
                // exception also leaves type unchanged.
                type = new JSONObject(extras).optInt("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RxBus.getInstance().post(new RxBusManageModel(type));
    }
}
