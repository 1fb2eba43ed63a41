/*
 * Lets the user take three photos with the system camera and pick one date, then shows a fixed
 * notice that the application is under review. A tap on a photo row sends a request code of 1, 2
 * or 3 through the permission check, the permission callback and the camera launch.
 * onActivityResult uses that same code to choose which ImageView shows the decoded picture. The
 * shared field mUri carries the photo location from takePhoto to onActivityResult and is saved and
 * restored when the activity is recreated. The date row opens a picker dialog that writes a
 * year-month-day text into tv_zcrq, and the next button only opens the notice dialog.
 */
package com.example.junchizhilianproject.activity.zhuce;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.BitmapUtil;
import com.example.junchizhilianproject.viewutils.dialog.CustomDialog;
import com.example.junchizhilianproject.viewutils.dialog.DialogOnButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 车辆凭证
 */
public class UploadCertificateCarActivity extends BaseActivity {
    /**
     * Tappable rows: ll_sfzzm, ll_sfzfm and ll_jsz start photo requests 1, 2 and 3, while ll_zcrq
     * opens the date picker.
     */
    private LinearLayout ll_sfzzm;
    private LinearLayout ll_sfzfm;
    private LinearLayout ll_jsz;
    private LinearLayout ll_zcrq;
    /**
     * Holds the padded year-month-day text that showDate writes after the user confirms a date.
     */
    private TextView tv_zcrq;
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * Displays the photo returned for request code 1, which the ll_sfzzm row starts.
     */
    private ImageView iv_xsz;
    /**
     * Opens the review notice; nothing is sent from this page.
     */
    private TextView tv_next;

    /**
     * iv_clzp displays the photo for request code 2 and iv_fwgj the one for code 3.
     */
    private ImageView iv_clzp;
    private ImageView iv_fwgj;
    @Override
    public int bindLayoutId() {
        return R.layout.activity_upload_certificate_car;
    }
    @Override
    public void initParameters() {

    }
    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // 相机在前台时页面可能被重建，拍照地址从保存的状态里取回
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
        }
        ll_sfzzm = findViewById(R.id.ll_sfzzm);
        ll_sfzfm = findViewById(R.id.ll_sfzfm);
        ll_jsz = findViewById(R.id.ll_jsz);
        ll_zcrq = findViewById(R.id.ll_zcrq);
        // All four rows share the activity as their listener and are told apart by view id in
        // onClickable.
        ll_sfzzm.setOnClickListener(this);
        ll_sfzfm.setOnClickListener(this);
        ll_jsz.setOnClickListener(this);
        ll_zcrq.setOnClickListener(this);

        iv_back = findViewById(R.id.iv_back);
        iv_clzp = findViewById(R.id.iv_clzp);
        iv_fwgj = findViewById(R.id.iv_fwgj);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("上传凭证");
        tv_next = findViewById(R.id.tv_next);

        tv_zcrq = findViewById(R.id.tv_zcrq);
        iv_xsz = findViewById(R.id.iv_xsz);

        tv_next.setOnClickListener(this);
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }
    @Override
    public void onClickable(View v) {
        // Each photo row is tied to a fixed request code (ll_sfzzm 1, ll_sfzfm 2, ll_jsz 3). The
        // same code is used for both the permission request and the camera request, so either
        // callback knows which ImageView to fill.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_jsz:
                // Runtime permissions exist only from API 23. Below that, both permissions are
                // granted at install time, so the camera starts straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // If either permission is missing, the photo waits for
                    // onRequestPermissionsResult, which calls takePhoto with the same code once
                    // both are granted.
                    if (!checkPermission()){
                        requestPermissions(3);
                    }else {
                        takePhoto(3);
                    }
                }else {
                    takePhoto(3);
                }
                break;
            case R.id.ll_sfzfm:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (!checkPermission()){
                        requestPermissions(2);
                    }else {
                        takePhoto(2);
                    }
                }else {
                    takePhoto(2);
                }
                break;
            case R.id.ll_sfzzm:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if (!checkPermission()){
                        requestPermissions(1);
                    }else {
                        takePhoto(1);
                    }
                }else {
                    takePhoto(1);
                }
                break;
            case R.id.ll_zcrq:
                showDate(tv_zcrq);
                break;
            case R.id.tv_next:
                showDialog(mContext);
                break;
        }
    }
    /**
     * Shows a fixed notice with one button. Both button callbacks only dismiss it, so it closes
     * whichever side CustomDialog reports the single button as.
     */
    private void showDialog(Context context) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setContent("您的申请正在审核中，\n将在1-7个工作日审核完成\n请耐心等待。。。").setSingleButton("知道了").setOnClickListener(new DialogOnButton() {
            @Override
            public void onLeftClick(CustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CustomDialog dialog) {
                dialog.dismiss();
            }
        });
        // Back presses and outside taps cannot close the notice, so its button is the only way
        // out.
        customDialog.setCancelable(false);
        customDialog.show();
    }
    /**
     * True only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted. If just one is missing,
     * that is enough to trigger a request for both.
     */
    private boolean checkPermission() {
        int resultCamera = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        int resultStorage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return resultCamera == PackageManager.PERMISSION_GRANTED && resultStorage == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Asks for both permissions together under the given code. The user's answer arrives in
     * onRequestPermissionsResult with that code.
     */
    private void requestPermissions(int requestCode) {
        String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions,requestCode);
    }

    /**
     * Each branch needs a non-empty result in which every entry is granted. An empty array, which
     * Android delivers when the request is interrupted, counts as a refusal. Example: {GRANTED,
     * DENIED} stops at index 1 and shows the toast. Codes other than 1 to 3 are handled only by
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1){
            boolean isAllow = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    isAllow = false;
                    break;
                }
            }
            if (isAllow){
                takePhoto(1);
            }else {
                Toast.makeText(mContext, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == 2){
            boolean isAllow = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    isAllow = false;
                    break;
                }
            }
            if (isAllow){
                takePhoto(2);
            }else {
                Toast.makeText(mContext, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == 3){
            boolean isAllow = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    isAllow = false;
                    break;
                }
            }
            if (isAllow){
                takePhoto(3);
            }else {
                Toast.makeText(mContext, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //拍照
    private Uri mUri;

    /**
     * The camera runs as another app, and this activity may be destroyed meanwhile. Saving mUri
     * lets onActivityResult still find the file after initViewsAndValues restores it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUri", mUri);
    }
    /**
     * Every request writes to the same file, image.jpg under JiaYi/photo in external storage, so
     * each new shot replaces the previous one on disk. The ImageViews keep their own decoded
     * bitmaps.
     */
    private void takePhoto(int requestCode) {
        //创建保存原图的路径的文件夹地址
        File file = new File(Environment.getExternalStorageDirectory(),"/JiaYi/photo/");
        //判断文件夹是否存在
        if (!file.exists()) {
            //不存在则创建文件夹
            file.mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //如果SDk版本高于Android 7(API>=24)
            //通过FileProvider获得Uri,兼容多版本
            mUri = FileProvider.getUriForFile(this,"com.example.junchizhilianproject",new File(Environment.getExternalStorageDirectory() + "/JiaYi/photo/","image.jpg"));
        }else {
            //如果SDk版本小于Android 7
            mUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/JiaYi/photo/","image.jpg"));
        }
        //启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将图片保存到创建的路径Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT,mUri);
        // The request code, 1 to 3, comes back in onActivityResult to choose the target ImageView.
        startActivityForResult(intent,requestCode);

    }
    /**
     * Reads the picture from mUri instead of from data, because with EXTRA_OUTPUT the camera
     * writes the full image to that location. A cancelled capture gives a result other than OK and
     * changes nothing. A failed read is only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            //拍照成功
            try {
                Bitmap bitmap = BitmapUtil.getBitmapFromUri(mContext,mUri);
                if (requestCode == 1){
                    //设置图片到ImageView上面
                    iv_xsz.setImageBitmap(bitmap);
                    //只打印图片尺寸，证件照本身不进日志
                    Log.e("--1--",bitmap.getWidth() + "x" + bitmap.getHeight());
                }else if (requestCode == 2){
                    iv_clzp.setImageBitmap(bitmap);
                    Log.e("--2--",bitmap.getWidth() + "x" + bitmap.getHeight());
                }else if (requestCode == 3){
                    iv_fwgj.setImageBitmap(bitmap);
                    Log.e("--3--",bitmap.getWidth() + "x" + bitmap.getHeight());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the picked date into the given TextView as year-month-day, with month and day padded
     * to two digits. DatePicker months run from 0 to 11, hence the +1. For example, month index 2
     * with day 7 gives 03 and 07, while day 15 stays 15. The neutral button closes the dialog
     * without touching the text.
     */
    private void showDate(final TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("日期选择");
        View view = LayoutInflater.from(mContext).inflate(R.layout.date_picker,null);
        final DatePicker datePicker = view.findViewById(R.id.datepaker);
        builder.setView(view);
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                StringBuffer sb = new StringBuffer();
                int month = datePicker.getMonth()+1;
                int year = datePicker.getYear();
                int dayOfMonth = datePicker.getDayOfMonth();
                if (month < 10){
                    sb.append("0"+month);
                }else {
                    sb.append(month+"");
                }
                String date = year + "-" + sb + "-" + (dayOfMonth < 10? "0"+dayOfMonth : ""+dayOfMonth);
                textView.setText(date);
            }
        });
        builder.create().show();
    }
    @Override
    public void doEmptyCheck(Object... args) {

    }
    @Override
    public void releaseOnDestroy() {

    }
    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
