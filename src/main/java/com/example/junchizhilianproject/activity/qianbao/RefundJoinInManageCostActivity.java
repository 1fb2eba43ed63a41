/*
 * Shows the management-fee refund screen with back, cancel and agree actions. It has no presenter
 * and sends no request: back and cancel just finish the activity, while agree opens a
 * non-cancelable dialog saying the refund was submitted. Dismissing that dialog leaves the user on
 * this screen.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.dialog.CustomDialog;
import com.example.junchizhilianproject.viewutils.dialog.DialogOnButton;

//退加盟管理费
public class RefundJoinInManageCostActivity extends BaseToolBarActivity {
    private ImageView iv_back;
    private TextView tv_cancle,tv_agree;
    private TextView tv_title;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because nothing on this screen talks to a server.
        return null;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        iv_back=findViewById(R.id.iv_back);
        // All three views use this activity as their listener, so their clicks arrive in
        // onClickable.
        iv_back.setOnClickListener(this);
        tv_cancle=findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        tv_agree=findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        // The title is set here, so initTitle stays empty.
        tv_title.setText("退加盟管理费");
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_agree:
                // Agreeing only shows the result dialog; the activity stays open.
                showDialog(this);
                break;
        }

    }

    //结果对话框
    private void showDialog(Context context) {
        CustomDialog dialog = new CustomDialog(context);
        // Only one button is configured, and both the left and right callbacks dismiss, so the
        // press closes the dialog whichever side it is reported on.
        dialog.setContent("退款申请已提交\n1~7个工作日原返到您账户中")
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
        // Non-cancelable, so the back key and outside taps do not close it; only the button does.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_tjmglf;
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void doEmptyCheck(Object... objects) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initParameters() {

    }
}
