/*
 * Collects three camera photos plus two dates. A row tap checks camera and storage permission on
 * API 23 and up, requesting both with code 1, 2 or 3 when missing. The same code is reused to
 * launch the camera, so onActivityResult knows which ImageView receives the picture. takePhoto
 * points the camera at one fixed file and keeps its Uri in mUri, which onSaveInstanceState saves
 * so a recreated activity can still decode the shot. The two date rows open a picker that writes
 * the chosen day into a TextView, and the next button opens UploadCertificateCarActivity.
 */
package com.example.junchizhilianproject.activity.zhuce;

import android.Manifest;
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

import androidx.annotation.NonNull;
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

public class UploadCertificateActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_next;
    private TextView tv_title;
    private ImageView iv_sfzzm;
    private ImageView iv_sfzfm;
    private ImageView iv_jsz;
    private LinearLayout ll_sfzzm;
    private LinearLayout ll_sfzfm;
    private LinearLayout ll_jsz;
    private LinearLayout ll_jszrq;
    private LinearLayout ll_jszyxq;
    private TextView tv_jszrq;
    private TextView tv_jszyxq;

    /**
     * Holds the Uri of the file the camera writes to; takePhoto sets it and onActivityResult reads
     * it. All three slots share this Uri and the same file, so each result is decoded as it
     * arrives, before another capture can overwrite the image.
     */
    private Uri mUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uri is Parcelable, so it goes into the bundle directly. Without this, a recreated
        // activity would have mUri null when the camera result arrives.
        outState.putParcelable("mUri", mUri);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_upload_certificate;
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
        ll_sfzzm.setOnClickListener(this );
        ll_sfzfm.setOnClickListener(this );
        ll_jsz.setOnClickListener(this );
        ll_jszrq.setOnClickListener(this );
        ll_jszyxq.setOnClickListener(this );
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
    public void releaseOnDestroy() {

    }

    @Override
    public void onClickable(View view) {
        // Codes 1, 2 and 3 belong to ll_sfzzm, ll_sfzfm and ll_jsz, and map to iv_sfzzm, iv_sfzfm
        // and iv_jsz in onActivityResult. Keep them in step across onRequestPermissionsResult and
        // onActivityResult.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                startActivity(UploadCertificateCarActivity.class);
                break;
            case R.id.ll_sfzzm:
                // Below API 23 permissions are granted at install time, so the photo is taken
                // directly. From API 23 on, the runtime check decides between asking first and
                // shooting now.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPermission()) {
                        requestPermissions(1);
                    } else {
                        takePhoto(1);
                    }

                } else {
                    takePhoto(1);
                }

                break;
            case R.id.ll_sfzfm:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPermission()) {
                        requestPermissions(2);
                    } else {
                        takePhoto(2);
                    }

                } else {
                    takePhoto(2);
                }

                break;
            case R.id.ll_jsz:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkPermission()) {
                        requestPermissions(3);
                    } else {
                        takePhoto(3);
                    }

                } else {
                    takePhoto(3);
                }

                break;
            case R.id.ll_jszrq:
                // Each date row passes its own TextView, so the picker writes into the matching
                // field.
                showDate(tv_jszrq);
                break;
            case R.id.ll_jszyxq:
                showDate(tv_jszyxq);
                break;
        }

        }



    /**
     * Shows a message dialog with one button whose callbacks only dismiss it. setCancelable(false)
     * means the back key or an outside tap cannot close it; only the button can.
     */
    private void showDialog(Context context) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setContent("您的申请正在审核中，\n将在1-7个工作日审核完成\n请耐心等待。。。")
                .setSingleButton("知道了")
                .setOnClickListener(new DialogOnButton() {

                    @Override
                    public void onLeftClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    //检查运行时权限
    private boolean checkPermission() {
        // Both camera and storage must be granted. If either is missing, the caller requests both
        // again.
        int resultCamera = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        int resultStorage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return resultCamera == PackageManager.PERMISSION_GRANTED && resultStorage == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Overloads the framework requestPermissions(String[], int), which exists only from API 23.
     * Callers reach it only inside the SDK check in onClickable.
     */
    private void requestPermissions(int requestCode) {
        String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Seeding isAllow with grantResults.length > 0 makes an empty result, which the system
            // delivers when the request is interrupted, count as a denial. For example, results
            // {GRANTED, DENIED} reach the DENIED entry, set isAllow to false and show the toast
            // instead of opening the camera.
            boolean isAllow = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllow = false;
                    break;
                }
            }
            if (isAllow) {
                takePhoto(1);
            } else {
                Toast.makeText(mContext, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2)

        {
            boolean isAllow = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllow = false;
                    break;
                }
            }
            if (isAllow) {
                takePhoto(2);
            } else {
                Toast.makeText(mContext, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 3) {
            boolean isAllow = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllow = false;
                    break;
                }
            }
            if (isAllow) {
                takePhoto(3);
            } else {
                Toast.makeText(mContext, "该功能需要授权方可使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void takePhoto(int requestCode) {
        // 创建用于存储拍照图片的目录
        File outputImage = new File(Environment.getExternalStorageDirectory(), "/JiaYi/photo/");
        // Ensures the folder that will hold image.jpg exists before the camera is told to write
        // there.
        if (!outputImage.exists()) {
            outputImage.mkdirs();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(this, "com.example.junchizhilianproject", new File(Environment.getExternalStorageDirectory() + "/JiaYi/photo/", "image.jpg"));
        } else {
            mUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/JiaYi/photo/", "image.jpg"));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera saves the full-size image to mUri instead of returning
        // it in the result Intent. That is why onActivityResult ignores data and decodes from
        // mUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);// 指定图片的输出地址
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out of the camera, leaves the current
        // image untouched.
        if (resultCode == RESULT_OK) {

            try {
                // BitmapUtil does the decoding. A missing or unreadable file surfaces as
                // FileNotFoundException or IOException, which are only printed, so the ImageView
                // keeps its previous picture.
                Bitmap bitmap = BitmapUtil.getBitmapFromUri(mContext, mUri);
                if (requestCode == 1) {
                    iv_sfzzm.setImageBitmap(bitmap);
                    Log.e("--1--", bitmap.getWidth() + "x" + bitmap.getHeight());
                } else if (requestCode == 2) {
                    iv_sfzfm.setImageBitmap(bitmap);
                    Log.e("--2--", bitmap.getWidth() + "x" + bitmap.getHeight());
                } else if (requestCode == 3) {
                    iv_jsz.setImageBitmap(bitmap);
                    Log.e("--3--", bitmap.getWidth() + "x" + bitmap.getHeight());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    private void showDate(final TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("日期选择");

        // The layout is inflated with a null parent because the dialog supplies its own container
        // through setView.
        View stateView = LayoutInflater.from(mContext).inflate(R.layout.date_picker, null);
        final DatePicker datePicker = stateView.findViewById(R.id.datepaker);

        builder.setView(stateView);
        // The neutral button labelled 取消 only closes the dialog and leaves the TextView unchanged.
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                int month;
                int year;
                int dayOfMonth;
                dialog.dismiss();
                // DatePicker months are zero-based, so one is added. Month and day under 10 get a
                // leading zero to keep a fixed year-month-day width. For example, month index 8
                // becomes 9 and is written 09, while day 12 stays 12.
                month = datePicker.getMonth() + 1;
                year = datePicker.getYear();
                dayOfMonth = datePicker.getDayOfMonth();
                String date = year + "-" + (month < 10 ? "0" + month : "" + month) + "-" + (dayOfMonth < 10 ? "0"
                        + dayOfMonth : "" + dayOfMonth);
                textView.setText(date);
            }
        });
        builder.create().show();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
