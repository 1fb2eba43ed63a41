/*
 * Customer service screen that dials the number shown in its layout. Below Android 6.0 a tap on
 * the call view dials at once. On 6.0 and later the tap goes through callTask, which asks
 * EasyPermissions for CALL_PHONE and dials only while that permission is held. EasyPermissions
 * reports the result through onPermissionsGranted and onPermissionsDenied, and the shared request
 * code ties the request, the annotation and these callbacks together.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.CallUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CustomerServiceActivity extends BaseToolBarActivity implements EasyPermissions.PermissionCallbacks{


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_phone;
    private TextView tv_call;
    private static final int REQUEST_CALL_PERMISSION = 10000;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle bundle) {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("客服中心");

        tv_phone = findViewById(R.id.tv_phone);
        // tv_phone is never given text in this class, so the number dialed is whatever text the
        // layout supplies.
        tv_call = findViewById(R.id.tv_call);
        tv_call.setOnClickListener(this);

    }

    @Override
    public void initTitle() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    //获取电话权限
    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask(){
        // If the permission is already held this dials at once; otherwise the system prompt
        // appears with the rationale text, and the dial happens later from a callback.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)){
            //有权限 直接打电话
            CallUtils.callPhone(mContext, tv_phone.getText().toString());
        }else {
            EasyPermissions.requestPermissions(this,"此应用程序需要访问你的电话以便您可以联系顾客", REQUEST_CALL_PERMISSION, Manifest.permission.CALL_PHONE);
        }

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call:
                // Runtime permissions start at API 23 (M); older devices grant CALL_PHONE at
                // install time, so they can dial directly.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    callTask();
                }else {
                    CallUtils.callPhone(mContext, tv_phone.getText().toString());
                }
                break;
        }
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            //有权限 直接打电话
            CallUtils.callPhone(mContext, tv_phone.getText().toString());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog, because the system prompt can no
        // longer appear; an ordinary denial leaves the screen without dialing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }


}
