/*
 * Offers two alternatives and routes each to a different next screen. tv_dcjm opens
 * UploadCertificateActivity, tv_zgcjm opens ZGSCPZActivity, and the back arrow finishes this
 * screen. No state is kept or passed on; each choice only picks which activity starts.
 */
package com.example.junchizhilianproject.activity.zhuce;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.bean.IntentExtra;

public class JMFSActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_dcjm;
    private TextView tv_zgcjm;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_jiamengfangshi;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("请选择加盟方式");
        tv_dcjm = findViewById(R.id.tv_dcjm);
        tv_zgcjm = findViewById(R.id.tv_zgcjm);

        // Only these three views get the click listener, so they are the only ids the switch below
        // needs to handle.
        iv_back.setOnClickListener(this);
        tv_dcjm.setOnClickListener(this);
        tv_zgcjm.setOnClickListener(this);
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void onClickable(View view) {
        // Ids not listed in this switch fall through without effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dcjm:
                startActivity(UploadCertificateActivity.class);
                break;
            case R.id.tv_zgcjm:
                startActivity(ZGSCPZActivity.class);
                break;
        }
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
