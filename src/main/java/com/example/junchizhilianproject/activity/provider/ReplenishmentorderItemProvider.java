/*
 * Binds one order row of item type 5. It fills a nested trace list, a state panel and totals for
 * the number of entries, tyre count, tyre size range and weight. convert puts a synthetic "D0"
 * entry named after the order in front of the shop entries and renders them with
 * OrderProcessTraceAdapter. busi_state then decides which panel and label are shown. In
 * onChildClick, taps on the row container open one of two processing activities depending on
 * busi_state. The action button always opens the work activity, and the contact button goes to the
 * PhoneCallback. Every result returns to the host fragment under REQUEST_FOR_DETAILS.
 */
package com.example.junchizhilianproject.activity.provider;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.OrderProcessTraceAdapter;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.callback.PhoneCallback;
import com.example.junchizhilianproject.activity.receipt.ReplenishmentorderProcessingActivity;
import com.example.junchizhilianproject.activity.receipt.ReplenishmentorderProcessingWorkActivity;
import com.example.junchizhilianproject.base.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReplenishmentorderItemProvider extends BaseItemProvider<OrderProcessBean.ListBean> {
    /**
     * Request code under which the host fragment receives results from both processing activities.
     */
    private static final int REQUEST_FOR_DETAILS = 0x01;
    private Fragment fragment;
    /**
     * Null until setPhoneCallback is called. The contact button needs it set.
     */
    public PhoneCallback phoneCallback;

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    public ReplenishmentorderItemProvider(Fragment fragment) {
        this.fragment = fragment;
        // Registers the three views whose taps reach onChildClick. The ids here and the cases in
        // the switch must match.
        addChildClickViewIds(R.id.ll_replenishmentorder,R.id.replenishmentorder_daiquhuo_lianxizongxincang,R.id.replenishmentorder_buhuozhong_buhuo);
    }

    @Override
    public int getItemViewType() {
        // Routes type-5 rows to this provider, so no other provider in the same adapter may return
        // 5.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_process_replenishmentorder;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderProcessBean.ListBean data) {
        // With vertical scrolling disabled, the nested list leaves scroll gestures to the outer
        // list. Both this manager and the adapter are recreated on each bind so that recycled rows
        // show the current order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        TextView replenishmentorder_amt = helper.itemView.findViewById(R.id.replenishmentorder_amt);
        TextView tv_code = helper.itemView.findViewById(R.id.tv_code);
        tv_code.setText(data.getTask_code());
        RecyclerView replenishmentorderList = helper.itemView.findViewById(R.id.replenishmentorder_list);

        List<OrderProcessBean.ListBean.ShopListBean> shopList = data.getShopList();
        // Puts a synthetic leading entry, holding only the order name and status "D0", in front of
        // the real shop entries. Three shop entries therefore produce four trace rows.
        OrderProcessBean.ListBean.ShopListBean listBean = new OrderProcessBean.ListBean.ShopListBean();
        listBean.setName(data.getName());
        listBean.setStatus("D0");
        List<OrderProcessBean.ListBean.ShopListBean> shopListBeans = new ArrayList<>();
        shopListBeans.add(listBean);
        shopListBeans.addAll(shopList);
        replenishmentorderList.setAdapter(new OrderProcessTraceAdapter(getContext(), shopListBeans));
        replenishmentorderList.setLayoutManager(linearLayoutManager);

        LinearLayout daiQuHuo = helper.itemView.findViewById(R.id.replenishmentorder_daiquhuo);
        LinearLayout replenishmentorder_buhuozhong = helper.itemView.findViewById(R.id.replenishmentorder_buhuozhong);
        TextView replenishmentorder_tv_state = helper.itemView.findViewById(R.id.replenishmentorder_tv_state);

        String busi_state = data.getBusi_state();

        // The panel and label depend only on an exact "D0" match. Every other value, null
        // included, falls to the second branch.
        if ("D0".equals(busi_state)) {
            daiQuHuo.setVisibility(View.VISIBLE);
            replenishmentorder_buhuozhong.setVisibility(View.GONE);
            replenishmentorder_tv_state.setText("待取货");
        } else {
            replenishmentorder_buhuozhong.setVisibility(View.VISIBLE);
            daiQuHuo.setVisibility(View.GONE);
            replenishmentorder_tv_state.setText("补货中");
        }
        int tyreCount = 0;
        double sumWeight = 0.00;
        List<Double> doubleList = new ArrayList<>();
        // In one pass, adds up the per-entry counts and parsed weights and collects the sizes. A
        // weight that cannot be parsed throws NumberFormatException and stops the bind.
        for (int j = 0; j < data.getShopList().size(); j++) {
            tyreCount += data.getShopList().get(j).getShop_count();
            sumWeight += Double.parseDouble(data.getShopList().get(j).getWeight());
            doubleList.add(new Double(data.getShopList().get(j).getTire_size()));
        }

        // Both calls throw NoSuchElementException when the shop list is empty, so each order shown
        // here must have at least one entry.
        double maxTyre = Collections.max(doubleList);
        double minTyre = Collections.min(doubleList);

        TextView yunkushuliang = helper.itemView.findViewById(R.id.yunkushuliang);
        TextView luntaishuliang = helper.itemView.findViewById(R.id.luntaishuliang);
        TextView luntaichicun = helper.itemView.findViewById(R.id.luntaichicun);
        TextView luntaizongzhongliang = helper.itemView.findViewById(R.id.luntaizongzhongliang);

        // This field shows the number of shop entries, while the next field shows the sum of their
        // shop_count values. Entries with counts 4 and 6 show 2 and 10.
        yunkushuliang.setText(""+data.getShopList().size());
        luntaishuliang.setText(tyreCount + "");
        // A single size shows as one value, otherwise the minimum and maximum are joined with "~".
        // Sizes 16 and 18 give "16.0~18.0cm".
        if (maxTyre == minTyre) {
            luntaichicun.setText(maxTyre + "cm");
        } else {
            luntaichicun.setText(minTyre + "~" + maxTyre + "cm");
        }
        // The weight sum is concatenated unrounded, so 2.5 plus 3.0 shows as "5.5kg".
        luntaizongzhongliang.setText(sumWeight + "kg");
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        String busi_state = data.getBusi_state();
        String phone = data.getHwCentreUserMobile();
        switch (view.getId()) {
            case R.id.ll_replenishmentorder:
                Intent intent;
                // Row taps on a "D0" order open ReplenishmentorderProcessingActivity, and every
                // other state opens the work activity. Both send the row id as "order_id" together
                // with the current state.
                if ("D0".equals(data.getBusi_state())){
                    intent = new Intent(view.getContext(), ReplenishmentorderProcessingActivity.class);
                    intent.putExtra("order_id",data.getId());
                    intent.putExtra("status",busi_state);
                }else {
                    intent = new Intent(view.getContext(), ReplenishmentorderProcessingWorkActivity.class);
                    intent.putExtra("order_id",data.getId());
                    intent.putExtra("status",busi_state);
                }
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;
            case R.id.replenishmentorder_daiquhuo_lianxizongxincang:
                   // The contact button hands getSource_hw_center_id to the callback. The phone
                   // value read above is not used here.
                   phoneCallback.phonePermissions(data.getSource_hw_center_id());
                break;
            case R.id.replenishmentorder_buhuozhong_buhuo:
                // Unlike a row tap, this button always opens the work activity, whatever the
                // state.
                Intent workIntent = new Intent(view.getContext(), ReplenishmentorderProcessingWorkActivity.class);
                workIntent.putExtra("order_id",data.getId());
                workIntent.putExtra("status",busi_state);
                fragment.startActivityForResult(workIntent, REQUEST_FOR_DETAILS);
                break;
        }
    }
}
