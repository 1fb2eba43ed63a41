/*
 * Amount-entry screen for a withdrawal. The user types an amount or taps "all" to copy the total
 * shown into the amount field, then the confirm button opens WXDrawingPasswordActivity with that
 * text. It has no presenter and sends no requests of its own.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.statebutton.StateButton;

/**
 * 描述：微信提现
 */
public class WXDrawingActivity extends BaseToolBarActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_all;
    private TextView tv_money;
    private TextView tv_total;
    private StateButton round_qrtx;

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        iv_back = viewUtils.view(R.id.iv_back, ImageView.class);
        iv_back.setOnClickListener(this);
        // Replaces the back arrow with a close icon; a click on it still just finishes the
        // activity.
        iv_back.setImageDrawable(getResources().getDrawable(R.mipmap.ic_close));
        tv_title = viewUtils.view(R.id.tv_title, TextView.class);
        tv_title.setText("微信提现");
        tv_all = viewUtils.view(R.id.tv_all, TextView.class);
        tv_money = viewUtils.view(R.id.tv_money, TextView.class);
        tv_all.setOnClickListener(this);
        tv_total = viewUtils.view(R.id.tv_total, TextView.class);

        round_qrtx = viewUtils.view(R.id.round_qrtx, StateButton.class);
        round_qrtx.setOnClickListener(this);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // Copies the total's text exactly as shown; it is not parsed or checked as a
                // number.
                tv_money.setText(tv_total.getText().toString());
                break;
            case R.id.round_qrtx:
                // The amount is passed as raw text under the key "money", with no check here for
                // an empty or non-numeric value.
                Intent intent = new Intent(mContext, WXDrawingPasswordActivity.class);
                intent.putExtra("money", tv_money.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_weixintixian;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initTitle() {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }
}
