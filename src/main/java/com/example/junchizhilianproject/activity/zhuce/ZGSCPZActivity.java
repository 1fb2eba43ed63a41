/*
 * Collects three photos from the system camera and two dates, then shows a fixed notice that the
 * application is being reviewed. A tap on a photo row carries a request code of 1, 2 or 3 through
 * the permission check, the permission callback and the camera launch. onActivityResult then uses
 * that code to pick the ImageView for the decoded picture. The shared field mUri holds the photo
 * location between takePhoto and onActivityResult, and it survives recreation through the saved
 * state. Both date rows reuse one picker dialog, and each writes into its own TextView.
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
 * 上传凭证
 */
public class ZGSCPZActivity extends BaseActivity {

    /**
     * Rows ll_sfzzm, ll_sfzfm and ll_jsz start photo requests 1, 2 and 3, while ll_jszrq and
     * ll_jszyxq each open the date picker.
     */
    private LinearLayout ll_sfzzm;
    private LinearLayout ll_sfzfm;
    private LinearLayout ll_jsz;
    private LinearLayout ll_jszrq;
    private LinearLayout ll_jszyxq;
    /**
     * Each receives the formatted date that showDate produces for its own row.
     */
    private TextView tv_jszrq;
    private TextView tv_jszyxq;
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * Shows the photo for request code 1, which the ll_sfzzm row starts.
     */
    private ImageView iv_sfzzm;
    private TextView tv_next;

    /**
     * iv_sfzfm shows the photo for code 2 and iv_jsz the one for code 3.
     */
    private ImageView iv_sfzfm;
    private ImageView iv_jsz;
    @Override
    public int bindLayoutId() {
        return R.layout.activity_zgscpz;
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
        ll_jszrq = findViewById(R.id.ll_jszrq);
        ll_jszyxq = findViewById(R.id.ll_jszyxq);
        // All five rows share the activity as their listener and are told apart by view id in
        // onClickable.
        ll_sfzzm.setOnClickListener(this);
        ll_sfzfm.setOnClickListener(this);
        ll_jsz.setOnClickListener(this);
        ll_jszrq.setOnClickListener(this);
        ll_jszyxq.setOnClickListener(this);

        iv_back = findViewById(R.id.iv_back);
        iv_sfzfm = findViewById(R.id.iv_sfzfm);
        iv_jsz = findViewById(R.id.iv_jsz);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("上传凭证");
        tv_next = findViewById(R.id.tv_next);

        tv_jszrq = findViewById(R.id.tv_jszrq);
        tv_jszyxq = findViewById(R.id.tv_jszyxq);
        iv_sfzzm = findViewById(R.id.iv_sfzzm);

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
        // The photo rows map to fixed codes (ll_sfzzm 1, ll_sfzfm 2, ll_jsz 3). Each code is
        // reused for the permission request and the camera request, so both callbacks can route
        // the result to the right ImageView.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_jsz:
                // Before API 23, permissions are granted at install, so the camera opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // When a permission is missing, the photo is taken later from
                    // onRequestPermissionsResult, and only if both permissions are then granted.
                    if (!checkPermission()){
                        requestPermissions(3);
                    }else {
                        takePhoto(3);
                    }
                }else {
                    takePhoto(3);
                }
                break;
            // Both date rows call the same picker. Only the TextView passed in decides where the
            // text lands.
            case R.id.ll_jszrq:
                showDate(tv_jszrq);
                break;
            case R.id.ll_jszyxq:
                showDate(tv_jszyxq);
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
            case R.id.tv_next:
                showDialog(mContext);
                break;
        }
    }
    /**
     * Shows a fixed review notice with a single button. Either button callback only dismisses it.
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
        // Makes the notice ignore back presses and outside taps, so only the button closes it.
        customDialog.setCancelable(false);
        customDialog.show();
    }
    /**
     * Returns true only when the camera and external storage write permissions are both granted.
     */
    private boolean checkPermission() {
        int resultCamera = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        int resultStorage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return resultCamera == PackageManager.PERMISSION_GRANTED && resultStorage == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Requests both permissions in one prompt. The result is delivered to
     * onRequestPermissionsResult with the same code.
     */
    private void requestPermissions(int requestCode) {
        String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions,requestCode);
    }

    /**
     * A branch takes the photo only when the result array is non-empty and every entry is granted.
     * An empty array, as Android returns for an interrupted request, is treated as a refusal. For
     * example, {DENIED, GRANTED} breaks at index 0 and shows the toast.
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

    /**
     * Location the camera writes to. takePhoto sets it, onActivityResult reads it,
     * onSaveInstanceState saves it and initViewsAndValues restores it. Only one pending photo is
     * tracked, since each takePhoto call overwrites it.
     */
    private Uri mUri;

    /**
     * The activity may be destroyed while the camera app is in front. Storing mUri here keeps the
     * photo location available when the result comes back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUri", mUri);
    }
    /**
     * Makes sure the JiaYi/photo folder exists, then points the camera at image.jpg inside it. All
     * three codes share that file, so every capture overwrites the previous one.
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
        // The code passed here returns unchanged in onActivityResult and selects the ImageView
        // there.
        startActivityForResult(intent,requestCode);

    }

    /**
     * On success, the image is read from mUri, where EXTRA_OUTPUT told the camera to save it, and
     * not from data. Any other result code, such as a cancelled capture, leaves the screen as it
     * was. A failed read only prints a stack trace.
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
                    iv_sfzzm.setImageBitmap(bitmap);
                    //只打印图片尺寸，证件照本身不进日志
                    Log.e("--1--",bitmap.getWidth() + "x" + bitmap.getHeight());
                }else if (requestCode == 2){
                    iv_sfzfm.setImageBitmap(bitmap);
                    Log.e("--2--",bitmap.getWidth() + "x" + bitmap.getHeight());
                }else if (requestCode == 3){
                    iv_jsz.setImageBitmap(bitmap);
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
     * Formats the picked date as year-month-day, padding month and day to two digits. getMonth
     * counts from 0, so index 10 becomes 11, and day 3 is written as 03. The neutral button
     * dismisses the dialog without changing the TextView.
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
