/*
 * Franchise management fee screen ("加盟管理费") that only navigates: the back icon closes it,
 * tv_tjmglf opens RefundJoinInManageCostActivity, and the toolbar's right text "明细" opens
 * JoinInManageCostDetailActivity. It has no presenter and loads no data.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;

public class JoinInManageCostActivity extends BaseToolBarActivity {
    private ImageView iv_back;
    private TextView tv_title,tv_tjmglf,tv_right;
    @Override
    public int bindLayoutId() {
        return R.layout.activity_jmglf;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so this screen makes no requests of its own.
        return null;
    }

    /**
     * The activity itself is registered as the click listener, so all three views are handled by
     * the switch in onClickable.
     */
    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_tjmglf = findViewById(R.id.tv_tjmglf);
        tv_tjmglf.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("加盟管理费");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("明细");
        tv_right.setOnClickListener(this);
    }
    @Override
    public void initTitle() {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void doEmptyCheck(Object... o) {

    }

    @Override
    public void initParameters() {

    }

    /**
     * Views are told apart by id, and an id not listed here is ignored.
     */
    @Override
    public void onClickable(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tjmglf:
                startActivity(RefundJoinInManageCostActivity.class);
                break;
            case R.id.tv_right:
                startActivity(JoinInManageCostDetailActivity.class);
                break;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void releaseOnDestroy() {

    }
}
