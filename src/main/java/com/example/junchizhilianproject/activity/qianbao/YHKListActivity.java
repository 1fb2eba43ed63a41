/*
 * Shows a single-choice list of bank cards for a withdrawal, filled here with two fixed entries.
 * Tapping a row clears the check mark from every entry, checks the tapped one and hands the list
 * back to the adapter. The add row opens AddBankInfoActivity, and the back icon closes the screen.
 * No presenter is created.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.YHKListAdapter;
import com.example.junchizhilianproject.activity.entity.YHKListDate;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class YHKListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv_list;
    private ImageView iv_back;
    private LinearLayout ll_add;
    private TextView tv_title;
    private List<YHKListDate> list;
    private YHKListAdapter adapter;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_yhklist;
    }

    /**
     * Returns null, because nothing on this screen loads data through a presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initParameters() {

    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        rv_list = findViewById(R.id.rv_list);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        ll_add = findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("选择提现银行卡");
        LinearLayoutManager listmanager = new LinearLayoutManager(mContext);
        //设置布局管理器
        listmanager.setOrientation(LinearLayoutManager.VERTICAL);
        listmanager.setSmoothScrollbarEnabled(true);
        listmanager.setAutoMeasureEnabled(true);
        rv_list.setLayoutManager(listmanager);
        // Nested scrolling is turned off so that the list scrolls together with its enclosing
        // layout instead of on its own.
        rv_list.setNestedScrollingEnabled(false);
        //设置Adapter
        rv_list.setHasFixedSize(true);
        adapter = new YHKListAdapter(this);
        rv_list.setAdapter(adapter);
        // The entries are built locally and never fetched, and each one starts unchecked.
        list=new ArrayList<>();
        YHKListDate date=new YHKListDate();
        date.setChcek(false);
        date.setBinkname("中国银行");
        list.add(date);
        YHKListDate date1=new YHKListDate();
        date1.setChcek(false);
        date1.setBinkname("交通银行");
        list.add(date1);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every entry is unchecked before the tapped position is checked, so at most one
                // entry is ever selected.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChcek(false);
                }
                list.get(position).setChcek(true);
                // Passing the same list again makes the adapter redraw the check marks.
                adapter.setList(list);
            }
        });
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add:
                // Opens AddBankInfoActivity with no extras, so that screen starts without any
                // prefilled bank data.
                startActivity(AddBankInfoActivity.class);
                break;

        }
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }
}
