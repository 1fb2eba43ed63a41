/*
 * Withdrawal-method chooser with a close button and two rows, one for WeChat withdrawal and one
 * for bank-card withdrawal. It does no network work, so createPresenter returns null. Only the
 * bank-card path passes on the IntentExtra this screen received.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;

/**
 * 申请提现
 */
public class ApplyDrawActivity extends BaseToolBarActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout ll_yhktx;
    private LinearLayout ll_wxtx;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_shenqingtixian;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, because this screen only launches other screens.
        return null;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // The layout's back button is reused as a close icon; it still simply finishes the screen.
        iv_back = viewUtils.view(R.id.iv_back, ImageView.class);
        ll_wxtx = viewUtils.view(R.id.ll_wxtx, LinearLayout.class);
        ll_wxtx.setOnClickListener(this);
        ll_yhktx = viewUtils.view(R.id.ll_yhktx, LinearLayout.class);
        ll_yhktx.setOnClickListener(this);

        //设置图标
        iv_back.setImageDrawable(getResources().getDrawable(R.mipmap.ic_close));
        iv_back.setOnClickListener(this);
        tv_title = viewUtils.view(R.id.tv_title, TextView.class);
        tv_title.setText("申请提现");

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wxtx:
                // The WeChat withdrawal screen is opened without any extras.
                startActivity(WXDrawingActivity.class);
                break;
            case R.id.ll_yhktx:
                // The bank-card screen reads the wallet from the extra this screen was given.
                startActivity(BinkCardDrawingActivity.class, intentExtra);
                break;


            default:
                break;
        }
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void initTitle() {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void releaseOnDestroy() {

    }
}
