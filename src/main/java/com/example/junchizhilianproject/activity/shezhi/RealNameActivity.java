/*
 * Real-name verification screen that shows the name and ID card number cached in App's user info.
 * initParameters loads both values and, when both are present, fills and locks the two fields. The
 * next button then only opens a dialog saying verification is already done. When either value is
 * missing, the fields stay editable and a tap on next does nothing.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.StringUtil;
import com.example.junchizhilianproject.viewutils.dialog.CustomDialog;
import com.example.junchizhilianproject.viewutils.dialog.DialogOnButton;

public class RealNameActivity extends BaseToolBarActivity {


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_next;
    private TextView tv_cardnumber;
    private TextView tv_name;
    /**
     * Cached user values read once in initParameters; the next button checks these, not what the
     * fields contain.
     */
    private String name;
    private String card;
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    public void initParameters() {
        // tv_cardnumber and tv_name are used below, so the views must already be bound by
        // initViewsAndValues.
        name = App.getUserInfo().getUser().getCustName();
        card = App.getUserInfo().getUser().getCardNum();
        // Both values must be present for the user to count as verified; with only one, the fields
        // stay editable and are not filled here.
        if(StringUtil.isNotEmpty(name)&&StringUtil.isNotEmpty(card)){
            tv_cardnumber.setEnabled(false);
            tv_name.setEnabled(false);
            tv_cardnumber.setText(card);
            tv_name.setText(name);
        }

    }

    @Override
    public void initViewsAndValues(Bundle bundle) {
        tv_cardnumber=findViewById(R.id.tv_cardnumber);
        tv_name=findViewById(R.id.tv_name);
        tv_title=findViewById(R.id.tv_title);
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        tv_title.setText("实名认证");
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initTitle() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                if(StringUtil.isNotEmpty(name)&&StringUtil.isNotEmpty(card)){
                    showDialog(mContext);
                }

                break;

        }
    }

    private void showDialog(Context context){
        CustomDialog customDialog = new CustomDialog(context);
        //设置展示内容
        customDialog.setContent("您已实名认证过了").setSingleButton("返回").setOnClickListener(new DialogOnButton() {
            @Override
            public void onLeftClick(CustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CustomDialog dialog) {
                dialog.dismiss();
            }
        });

        // Not cancelable, so back presses and outside taps are ignored and the button is the only
        // way to close the dialog.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }


}
