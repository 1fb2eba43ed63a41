/*
 * Runs the launch screen. On first start it shows a consent dialog for the user agreement and
 * privacy policy and records acceptance in the JPUSH_EXAMPLE preferences; declining closes every
 * activity and ends the process. Once consent exists, initSplash reads the saved phone and
 * password, wires the enter button and countdown view, and sendRequest asks the update service for
 * the latest version through AllenVersionChecker. A differing version shows the custom update
 * dialog, while a matching one starts the countdown. Ending the countdown or tapping either
 * control logs in through CheckVersionPresenter when credentials are saved, otherwise it opens
 * LoginActivity; a successful login caches the user, resumes push, registers tags and alias, and
 * opens MainActivity.
 */
package com.example.junchizhilianproject.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.UserInfo;
import com.example.junchizhilianproject.activity.bin.VersionBean;
import com.example.junchizhilianproject.activity.presenter.CheckVersionPresenter;
import com.example.junchizhilianproject.activity.view.CheckVersionView;
import com.example.junchizhilianproject.activity.zhuce.AgreementsActivity;
import com.example.junchizhilianproject.activity.zhuce.PoliciesActivity;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.view.BaseDialog;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.jpush.ExampleUtil;
import com.example.junchizhilianproject.jpush.TagAliasOperatorHelper;
import com.example.junchizhilianproject.utils.AppUtils;
import com.example.junchizhilianproject.utils.ScreenUtils;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.utils.ToolsUtil;
import com.example.junchizhilianproject.viewutils.CircleProgressbar;
import com.example.junchizhilianproject.viewutils.StatusBarTextUtil;
import com.example.junchizhilianproject.viewutils.statebutton.StateButton;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity<CheckVersionPresenter> implements CheckVersionView, View.OnClickListener {

    /**
     * Builder returned by the version request, kept so listeners, the download path and the custom
     * dialog can be set after the request is created.
     */
    private DownloadBuilder builder;
    /**
     * url and version are filled from the update response's data object. url is appended to the
     * fixed download base in createUIData.
     */
    String url;
    String version;

    @Override
    protected CheckVersionPresenter createPresenter() {
        return new CheckVersionPresenter(this);
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra extra) {

    }

    @Override
    public void initParameters() {
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {

        // The consent flag lives in the same preferences file the dialog writes, so the dialog is
        // shown only until acceptance is stored.
        SharedPreferences preferences = getSharedPreferences("JPUSH_EXAMPLE", Context.MODE_PRIVATE);
        if (preferences.getBoolean("consent", false)) {
            initSplash();
        } else {
            //显示允许协议与隐私政策
            serviceAgreementAndPrivacyPolicy();
        }
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        // Chooses between two AppUtils helpers at API level 21. Both receive the white colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.windowColor(this, ContextCompat.getColor(this, R.color.white));
        } else {
            AppUtils.windowColorLow(this, ContextCompat.getColor(this, R.color.white));
        }
        //设置android状态栏字体为黑色
        StatusBarTextUtil.StatusBarLightMode(this);
    }

    CircleProgressbar circleProgressbar;
    StateButton lijijinru;

    @Override
    public void onClickable(View v) {
        // The enter button and the countdown view take the same path. Both views are assigned only
        // in initSplash, after consent.
        switch (v.getId()) {
            case R.id.lijijinru:
                if (isLogin) {
                    // Replays the saved credentials to the presenter; the result arrives in
                    // onLoginSuccess.
                    mPresenter.toLoginApi(user_phone, user_password);
                } else {
                    startActivity(LoginActivity.class);
                    this.finish();
                }
                break;
            case R.id.tv_red_skip:
                if (isLogin) {
                    mPresenter.toLoginApi(user_phone, user_password);
                } else {
                    startActivity(LoginActivity.class);
                    this.finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Supplies the update dialog shown by the library. It is built from custom_dialog_two_layout
     * and filled with the title and content of the UIData.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog
                        (context,
                                R.style.BaseDialog,
                                R.layout.custom_dialog_two_layout);
                TextView textView = baseDialog.findViewById(R.id.tv_title);
                textView.setText(versionBundle.getTitle());
                TextView tv = baseDialog.findViewById(R.id.tv_msg);
                tv.setText(versionBundle.getContent());
                // Touching outside does not dismiss it, so the user must use the dialog's own
                // buttons.
                baseDialog.setCanceledOnTouchOutside(false);
                return baseDialog;
            }
        };

    }

    /**
     * 最简单的使用，使用UIData填充
     */
    private UIData createUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle(getString(R.string.update_title));
        // url comes from the last parsed response, so this must run after onRequestVersionSuccess
        // has filled it.
        uiData.setDownloadUrl("http://203.0.113.20:9527/" + url);
        uiData.setContent(getString(R.string.update_content));
        return uiData;
    }

    /**
     * send request
     */
    private void sendRequest() {


        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("http://203.0.113.10:8084/plat/app/AppUpdate/queryAppUpdateVersion")
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        try {
                            // Expects a data object holding the string fields version and url. A
                            // parse failure returns null and shows nothing.
                            JSONObject object = new JSONObject(result);
                            JSONObject data = object.getJSONObject("data");
                            version = data.getString("version");
                            url = data.getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // 读不出版本号时和请求失败一样，不提示更新
                            return null;
                        }

                        //拿到服务器上的版本号用来判断升级是否
                        if (ToolsUtil.getVersion(SplashActivity.this) != Integer.parseInt(version)) {
                            return createUIData();
                        }
                        // Equal versions skip the dialog and start the countdown that leads to
                        // login.
                        circleProgressbar.start();
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {


                    }
                });
        // When the library reports a forced update, forceUpdate finishes this activity.
        builder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                forceUpdate();
            }
        });

        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        builder.setReadyDownloadCommitClickListener(new CommitClickListener() {

            @Override
            public void onCommitClick() {


            }
        });
        /*
         *设置缓存文件夹地址，可选，不设置会有默认地址，是sd卡下的  Android/package/cache文件夹下面
         */
        builder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + "/ALLEN/AllenVersionPath2");

        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {


            }
        });
        /*
         *设置自定义的对话框，只需要按照您app的ui样式编写出对应的布局文件即可，更新的库会找到对应的view无缝填充，
         * 即使您更改了progress的样式，我们也会自动找到布局中的progress。
         */
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        /**
         *  执行下载请求任务，需要传入Activity或者Fragment，
         *   request()方法可以传入Activity或者Fragment,如果是Fragment,需要app包的Fragment
         * 这样框架会自动在Fagment生命周期结束是自动取消服务。
         *
         */
        builder.executeMission(this);

    }

    /**
     * 强制更新的dialog的动作，这里只是关闭activity
     */
    private void forceUpdate() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending version-check or download task so their callbacks do not run after
        // the activity is gone.
        AllenVersionChecker.getInstance().cancelAllMission();
    }


    @Override
    public void CheckVersionSuccess(BaseModel<VersionBean> versionBeanBaseModel) {
        // Keeps the returned data in versionBean. The comparison below reads the same data
        // directly.
        versionBean = versionBeanBaseModel.getData();
        //检查版本号，版本不对更新，版本相同就启动加载页面倒计时跳转
        if (ToolsUtil.getVersion(SplashActivity.this) != Integer.parseInt(versionBeanBaseModel.getData().getVersion())) {
            // On a mismatch, sendRequest fetches the update details and repeats the comparison
            // against its own response before showing the dialog.
            sendRequest();
        } else {
            circleProgressbar.start();
        }
    }

    /**
     * 手机号和密码重新登录
     */
    @Override
    public void onLoginSuccess(BaseModel<UserInfo> userInfoBaseModel) {
        //缓存成功到App中
        if (userInfoBaseModel.isStatus()){
            // Caches the user for later screens such as MainActivity, whose drawer header reads
            // it.
            App.setUserInfo(userInfoBaseModel.getData());
            // Push may have been stopped when MainActivity last closed, so it is resumed before
            // tags and alias are registered.
            JPushInterface.resumePush(SplashActivity.this);
            // The mobile number becomes the tag set and the user id the alias.
            setTagsAndAlias(userInfoBaseModel.getData().getUser().getMobile(),userInfoBaseModel.getData().getUser().getUserId());
            startActivity(MainActivity.class);
            this.finish();
        }else {
            // A failed status sends the user to LoginActivity to enter credentials again.
            startActivity(LoginActivity.class);
            this.finish();
        }

    }

    /**
     * 设置别名和tag
     */
    Set<String> tags = null;
    String alias = null;
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    int action = -1;
    boolean isAliasAction = false;
    /**
     * A null from getInPutTags ends the call before any request is made, after a toast has already
     * been shown.
     */
    private void setTagsAndAlias(String mobile, String alias) {
        tags = getInPutTags(mobile);
        if (null == tags) {
            return;
        }
        action = ACTION_SET;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        if (isAliasAction) {
            tagAliasBean.action = action;
        } else {
            tagAliasBean.action = action;
        }
        // Increments the shared static counter so this request gets its own sequence number.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.tags = tags;
        tagAliasBean.alias = alias;
        // The bean carries both the tag set and the alias and is flagged as an alias action.
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    private Set<String> getInPutTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            Toast.makeText(getApplicationContext(),
                    "tag不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Splits on commas. The LinkedHashSet keeps first-seen order and drops repeats, so "a,b,a"
        // gives {a, b}.
        String[] tag = tags.split(",");
        Set<String> set = new LinkedHashSet<>();
        for (String tagItem : tag) {
            if (!ExampleUtil.isValidTagAndAlias(tagItem)) {
                Toast.makeText(getApplicationContext(),
                        "tag不能为空", Toast.LENGTH_SHORT).show();
                return null;
            }
            set.add(tagItem);
        }
        // Input made only of commas, such as ",", splits to an empty array and ends here with
        // null.
        if (set.isEmpty()) {
            Toast.makeText(getApplicationContext(),
                    "tag不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        return set;
    }


    VersionBean versionBean = null;

    public void serviceAgreementAndPrivacyPolicy() {
        // The content view is inflated without a parent; the AlertDialog supplies its window.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_protocol_and_privacy, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        TextView dialog_content = view.findViewById(R.id.tv_content);
        // getClickableSpan makes two ranges of the text open the agreement and policy screens.
        // LinkMovementMethod is what lets those spans receive taps.
        dialog_content.setText(getClickableSpan());
        dialog_content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tv_dialog_ok = view.findViewById(R.id.tv_dialog_ok);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击同意去使用
                dialog.dismiss();
                // Writes the consent flag read by initViewsAndValues. commit writes synchronously,
                // so the flag is stored before initSplash begins.
                SharedPreferences preferences = getSharedPreferences("JPUSH_EXAMPLE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("consent", true);
                editor.commit();
                //通过版本号来判定是否需要升级
                initSplash();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining leaves no way into the app: all activities close and the process ends.
                dialog.dismiss();
                //关闭所有页面
                App.getInstance().exitAllActivity();
                System.exit(0);
            }
        });
        dialog.show();
        // Back presses cannot dismiss the dialog, so one of its two buttons must be chosen.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is four fifths of the screen, divided first in integers. For example, 1080 px
        // gives 1080/5 = 216, times 4 = 864.
        params.width = ScreenUtils.getScreenWidth(this) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    String user_phone;
    String user_password;
    boolean isLogin = false;
    private void initSplash() {
        SharedPreferences sp = getSharedPreferences("MyUserInfo", MODE_PRIVATE);
        user_phone = sp.getString("user_phone", "");
        user_password = sp.getString("user_password", "");
        // Both saved values must be non-empty for an automatic login. The empty defaults mean
        // nothing was saved.
        if (StringUtil.isNotEmpty(user_phone) && StringUtil.isNotEmpty(user_password)) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        lijijinru = findViewById(R.id.lijijinru);
        lijijinru.setOnClickListener(this);
        circleProgressbar = findViewById(R.id.tv_red_skip);
        circleProgressbar.setOnClickListener(this);
        circleProgressbar.setOutLineWidth(1);
        circleProgressbar.setProgressColor(Color.RED);
        circleProgressbar.setInCircleColor(Color.parseColor("#e8e8e8"));
        circleProgressbar.setOutLineColor(Color.parseColor("#e8e8e8"));
        // The listener only reacts to progress values. The countdown itself is started from the
        // version check, not here.
        circleProgressbar.setCountdownProgressListener(10, new CircleProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                // Progress at or below 10 shows the skip label; above 10 it shows the number
                // itself.
                if (progress <= 10) {
                    circleProgressbar.setText("跳过");
                }
                if (progress > 10) {
                    circleProgressbar.setText(progress + "");
                }
                // Progress zero is the end point and takes the same login or LoginActivity path as
                // a tap.
                if (progress == 0) {
                    //倒计时结束：已保存账号则自动登录，否则进入登录页
                    if (isLogin) {
                        mPresenter.toLoginApi(user_phone, user_password);
                    } else {
                        startActivity(LoginActivity.class);
                        SplashActivity.this.finish();
                    }
                }
            }
        });
        // Runs the update check last, once circleProgressbar is assigned, because its callback may
        // start the countdown.
        sendRequest();
    }


    private SpannableString getClickableSpan() {
        // The span offsets below index into this string, so they must change if the inquiry text
        // changes.
        SpannableString spannableInfo = new SpannableString(mContext.getString(R.string.inquiry));

        // Offsets 54 to 58, end exclusive, cover four characters that open AgreementsActivity.
        // updateDrawState turns off the default link underline.
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                /**
                 *点击事件
                 */
                Intent intent = new Intent(mContext, AgreementsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 54, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 61 to 64 open PoliciesActivity in the same way.
        spannableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                /**
                 *点击事件
                 */
                Intent intent = new Intent(mContext, PoliciesActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 61, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置指定位置textView的前景色
        spannableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_27)), 54, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both link ranges get the same colour and an underline, so they stand out from the rest
        // of the text.
        spannableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_27)), 61, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableInfo.setSpan(new UnderlineSpan(), 54, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableInfo.setSpan(new UnderlineSpan(), 61, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableInfo;

    }
}
