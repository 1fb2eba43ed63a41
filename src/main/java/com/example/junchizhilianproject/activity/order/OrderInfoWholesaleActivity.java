/*
 * Shows one wholesale order and lets the user ask whether its settlement has finished.
 * initParameters reads the order id from the intent and sends it to the presenter under
 * "order_info_id". getOrderInfo then keeps the returned bean and picks the state label and the
 * visibility of the query row. It also trims the receive and finish times, fills in the addresses,
 * price and product list, and derives the order-type label from two flags. Tapping the query
 * button sends the kept bean's order id to the presenter, whose reply arrives in
 * queryOrderTaskStatus and is shown as a toast.
 */
package com.example.junchizhilianproject.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.OrderInfoWholesaleProductAdapter;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.OrderInfoPresenter;
import com.example.junchizhilianproject.activity.view.OrderInfoView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.DateUtil;
import com.example.junchizhilianproject.viewutils.statebutton.StateButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderInfoWholesaleActivity extends BaseToolBarActivity<OrderInfoPresenter> implements OrderInfoView {
    private TextView tv_starttime, tv_endtime, tv_price, tv_order_type, tv_order_state, tv_title, tv_danhao, tv_start_address, tv_end_address;
    private StateButton tv_query_order_start;
    private LinearLayout ll_show_query_order_start;
    private RecyclerView rv_list_chanpin;
    private OrderInfoWholesaleProductAdapter adapter;
    private ImageView iv_back;
    private String order_id;
    /**
     * Set only by getOrderInfo and read when the query button is tapped, so a query relies on an
     * order reply having arrived first.
     */
    private OrderInfoBean bean;
    private List<OrderInfoBean.ShopListBean> list;

    @Override
    protected OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_order_wholesale;
    }

    @Override
    public void initParameters() {
        order_id = getIntent().getStringExtra("order_id");
        list = new ArrayList<>();
        getOrderInfo();
    }

    private void getOrderInfo() {
        HashMap<String, String> maps = new HashMap<>();
        // This screen sends the id under "order_info_id", while the replenishment detail screen
        // uses "id"; the key must match what the presenter's request expects.
        maps.put("order_info_id", order_id);
        mPresenter.getOrderInfo(maps);
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        ll_show_query_order_start=findViewById(R.id.ll_show_query_order_start);
        tv_query_order_start=findViewById(R.id.tv_query_order_start);
        tv_query_order_start.setOnClickListener(this);
        tv_starttime = findViewById(R.id.tv_starttime);
        tv_endtime = findViewById(R.id.tv_endtime);
        tv_price = findViewById(R.id.tv_price);
        tv_order_type = findViewById(R.id.tv_order_type);
        tv_order_state = findViewById(R.id.tv_order_state);
        tv_start_address = findViewById(R.id.tv_start_address);
        tv_end_address = findViewById(R.id.tv_end_address);
        tv_danhao = findViewById(R.id.tv_danhao);
        rv_list_chanpin = findViewById(R.id.rv_list_chanpin);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list_chanpin.setLayoutManager(linearLayoutManager);
        rv_list_chanpin.setNestedScrollingEnabled(false);
        rv_list_chanpin.setHasFixedSize(true);
        adapter = new OrderInfoWholesaleProductAdapter(mContext);
        rv_list_chanpin.setAdapter(adapter);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_query_order_start:
                mPresenter.queryOrderTaskStatus(bean.getOrderInfoId());
                break;
        }
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void doEmptyCheck(Object... objects) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void getOrderInfo(BaseModel<OrderInfoBean> baseModel) {
        // A failed order reply is ignored here: no toast appears and no view changes.
        if (baseModel.isStatus()) {
            bean = baseModel.getData();
            // Only busi_state "F0" hides the query row; any other value, including null, shows the
            // row with the other label.
            if("F0".equals(bean.getBusi_state()) ){
                tv_order_state.setText("已结算");
                ll_show_query_order_start.setVisibility(View.GONE);
            }else{
                tv_order_state.setText("结算中");
                ll_show_query_order_start.setVisibility(View.VISIBLE);
            }
            String starttime = DateUtil.getDateToString(baseModel.getData().getRecive_time());
            String endtime = DateUtil.getDateToString(baseModel.getData().getFinish_time());
            // The same trimming as on the replenishment screen: a time string ending in "09:30:00"
            // shows "09:30", and fewer than eight characters throws.
            tv_starttime.setText(starttime.substring(starttime.length() - 8, starttime.length() - 3));
            tv_endtime.setText(endtime.substring(endtime.length() - 8, endtime.length() - 3));
            // The order-number view shows the order info id, which is the same value the query
            // button later sends.
            tv_danhao.setText(bean.getOrderInfoId());
            tv_start_address.setText(bean.getStart_address());
            tv_end_address.setText(bean.getEnd_address());
            // The price gets a full-width yuan sign in front, and amt is joined as returned with
            // no rounding.
            tv_price.setText("￥" + bean.getAmt());
            list = bean.getShopList();
            adapter.setList(list);
            String deliveryFlag = bean.getDelivery_flag();
            String serviceFlag = bean.getService_flag();
            // Both flags "1" give the combined label and exactly one "1" picks that flag's label;
            // if neither is "1", the type view keeps its earlier text.
            if ("1".equals(deliveryFlag) && "1".equals(serviceFlag)) {
                tv_order_type.setText("配送服务单");
            } else if ("1".equals(deliveryFlag)) {
                tv_order_type.setText("配送单");
            } else if ("1".equals(serviceFlag)) {
                tv_order_type.setText("服务单");
            }
        }
    }

    @Override
    public void queryOrderTaskStatus(BaseModel baseModel) {
        // Only a successful reply means settled; otherwise the server's message shows.
        if (baseModel.isStatus()) {
            Toast.makeText(mContext,"此订单已结算，请刷新钱包查看收益",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, baseModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
