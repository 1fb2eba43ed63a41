/*
 * Application subclass that saves itself in onCreate and holds process-wide static state: the
 * logged-in user and the open activities that BaseActivity adds and removes. getContext throws if
 * called before onCreate has run.
 */
package com.example.junchizhilianproject.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.example.junchizhilianproject.activity.bin.UserInfo;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class App extends Application {

    private static App instance;
    private static UserInfo userInfo;
    private static final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        JPushInterface.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static List<Activity> getActivityList() {
        return activityList;
    }

    public void exitAllActivity() {
        // Iterates over a copy because each finished activity later removes itself from the list
        // in BaseActivity.onDestroy.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
