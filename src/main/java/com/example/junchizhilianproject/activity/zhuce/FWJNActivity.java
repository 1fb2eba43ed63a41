/*
 * Lets the user pick exactly one of three options and move on. Tapping any of the three rows
 * checks that row's CheckBox and clears the other two, giving a single choice kept by hand. The
 * next button opens JMFSActivity and the back arrow finishes the screen.
 */
package com.example.junchizhilianproject.activity.zhuce;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.bean.IntentExtra;

public class FWJNActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_next;
    TextView tv_title;

    LinearLayout ll_shsm;
    LinearLayout ll_azfw;
    LinearLayout ll_kxfw;

    /**
     * These three boxes form a single-choice group that is maintained in onClickable rather than
     * by a RadioGroup.
     */
    CheckBox cb_shsm;
    CheckBox cb_azfw;
    CheckBox cb_kxfw;


    @Override
    public int bindLayoutId() {
        return R.layout.activity_fuwujineng;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        cb_shsm = findViewById(R.id.cb_shsm);
        cb_azfw = findViewById(R.id.cb_azfw);
        cb_kxfw = findViewById(R.id.cb_kxfw);

        iv_back = findViewById(R.id.iv_back);
        ll_shsm = findViewById(R.id.ll_shsm);
        ll_azfw = findViewById(R.id.ll_azfw);
        ll_kxfw = findViewById(R.id.ll_kxfw);
        iv_back.setOnClickListener(this);
        ll_shsm.setOnClickListener(this);
        ll_azfw.setOnClickListener(this);
        ll_kxfw.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);

        tv_title.setText("请选择服务技能");
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        // The next button shows the same prompt text as the title.
        tv_next.setText("请选择服务技能");

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void onClickable(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The next step opens the same way whichever box is checked, or when none is checked,
            // and the selection is not passed along.
            case R.id.tv_next:
                startActivity(JMFSActivity.class);
                break;
            // Each row case sets all three boxes explicitly, so the result is the same whatever
            // was checked before. Adding a fourth option means adding it to every case.
            case R.id.ll_shsm:
                cb_shsm.setChecked(true);
                cb_azfw.setChecked(false);
                cb_kxfw.setChecked(false);
                break;
            case R.id.ll_azfw:
                cb_shsm.setChecked(false);
                cb_azfw.setChecked(true);
                cb_kxfw.setChecked(false);
                break;
            case R.id.ll_kxfw:
                cb_shsm.setChecked(false);
                cb_azfw.setChecked(false);
                cb_kxfw.setChecked(true);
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
