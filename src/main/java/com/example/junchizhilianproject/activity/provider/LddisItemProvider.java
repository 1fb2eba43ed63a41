/*
 * Binds one order row of item type 12 and shows a nested trace list, a status panel and totals for
 * count, size range and weight computed from the order's shop list. convert builds a trace list
 * whose first entry is a synthetic entry made from the order's name with status "D0", followed by
 * every shop entry, and draws it with OrderProcessTraceTwoAdapter. busi_state chooses between two
 * panels and a status label. onChildClick sends the row container and the details button to
 * WholesaleProcessingActivity through the host fragment, and sends the other button to the
 * PhoneCallback. Both convert and the click handlers assume a non-null shop list, and the totals
 * also need it to be non-empty.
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
import com.example.junchizhilianproject.activity.adapter.OrderProcessTraceTwoAdapter;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.callback.PhoneCallback;
import com.example.junchizhilianproject.activity.receipt.WholesaleProcessingActivity;
import com.example.junchizhilianproject.base.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LddisItemProvider extends BaseItemProvider<OrderProcessBean.ListBean> {

    /**
     * Request code that the host fragment sees in onActivityResult when
     * WholesaleProcessingActivity returns.
     */
    private static final int REQUEST_FOR_DETAILS = 0x01;
    private Fragment fragment;
    /**
     * Must be set through setPhoneCallback before the contact button is tapped.
     */
    public PhoneCallback phoneCallback;

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    public LddisItemProvider(Fragment fragment) {
        this.fragment = fragment;
        // Registers the row container and the two panel buttons. Only these ids reach
        // onChildClick.
        addChildClickViewIds(R.id.ll_wholesale, R.id.wholesale_daiquhuo_lianxiyuncang, R.id.wholesale_peisongzong_dingdanxiangqing);
    }

    @Override
    public int getItemViewType() {
        // Item type that routes rows to this provider. It must be unique among the providers of
        // the adapter.
        return 12;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_process_lddis;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderProcessBean.ListBean data) {
        // Turning off vertical scrolling keeps the nested list from scrolling by itself, so the
        // outer list handles the gesture. A new manager and a new adapter are created on every
        // bind, because a recycled row must not keep the previous order's list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        TextView wholesale_amt = helper.itemView.findViewById(R.id.wholesale_amt);
        TextView tv_code = helper.itemView.findViewById(R.id.tv_code);
        tv_code.setText(data.getTask_code());
        RecyclerView wholesaleList = helper.itemView.findViewById(R.id.wholesale_list);

        List<OrderProcessBean.ListBean.ShopListBean> shopList = data.getShopList();
        // Adds a leading synthetic entry that carries only the order's name and status "D0", ahead
        // of the real shop entries. A shop list of 2 entries therefore shows 3 trace rows.
        OrderProcessBean.ListBean.ShopListBean listBean = new OrderProcessBean.ListBean.ShopListBean();
        listBean.setName(data.getName());
        listBean.setStatus("D0");
        List<OrderProcessBean.ListBean.ShopListBean> shopListBeans = new ArrayList<>();
        shopListBeans.add(listBean);
        shopListBeans.addAll(shopList);
        wholesaleList.setAdapter(new OrderProcessTraceTwoAdapter(getContext(), shopListBeans));
        wholesaleList.setLayoutManager(linearLayoutManager);

        LinearLayout wholesale_daiQuHuo = helper.itemView.findViewById(R.id.wholesale_daiquhuo);
        LinearLayout wholesale_pei_song_zong = helper.itemView.findViewById(R.id.wholesale_peisongzong);
        TextView wholesale_tv_state = helper.itemView.findViewById(R.id.wholesale_tv_state);

        String busi_state = data.getBusi_state();

        // Only the exact value "D0" selects the first panel and label. Any other state, including
        // null, selects the second panel and label.
        if ("D0".equals(busi_state)) {
            wholesale_daiQuHuo.setVisibility(View.VISIBLE);
            wholesale_pei_song_zong.setVisibility(View.GONE);
            wholesale_tv_state.setText("待取货");
        } else {
            wholesale_pei_song_zong.setVisibility(View.VISIBLE);
            wholesale_daiQuHuo.setVisibility(View.GONE);
            wholesale_tv_state.setText("配送中");
        }
        int tyreCount = 0;
        double sumWeight = 0.00;
        List<Double> doubleList = new ArrayList<>();
        // Adds up shop_count and the parsed weight, and collects the tyre sizes for the range. A
        // weight string that is not numeric throws NumberFormatException.
        for (int j = 0; j < data.getShopList().size(); j++) {
            tyreCount += data.getShopList().get(j).getShop_count();
            sumWeight += Double.parseDouble(data.getShopList().get(j).getWeight());
            doubleList.add(new Double(data.getShopList().get(j).getTire_size()));
        }

        // Collections.max and Collections.min throw NoSuchElementException on an empty list, so
        // the row needs at least one shop entry.
        double maxTyre = Collections.max(doubleList);
        double minTyre = Collections.min(doubleList);

        TextView wholesale_luntaishuliang = helper.itemView.findViewById(R.id.wholesale_luntaishuliang);
        TextView wholesale_luntaichicun = helper.itemView.findViewById(R.id.wholesale_luntaichicun);
        TextView wholesale_luntaizongzhongliang = helper.itemView.findViewById(R.id.wholesale_luntaizongzhongliang);


        wholesale_luntaishuliang.setText(tyreCount + "");
        // Equal bounds show one size and different bounds show a range. Sizes 15 and 17 give
        // "15.0~17.0cm", because concatenating a double always adds the decimal part.
        if (maxTyre == minTyre) {
            wholesale_luntaichicun.setText(maxTyre + "cm");
        } else {
            wholesale_luntaichicun.setText(minTyre + "~" + maxTyre + "cm");
        }
        // The total weight is printed without rounding. Weights "3.5" and "2" give "5.5kg", but
        // sums of fractions can show long binary tails.
        wholesale_luntaizongzhongliang.setText(sumWeight + "kg");
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        String busi_state = data.getBusi_state();
        // The intent is built before the switch so that both navigation cases share it. It carries
        // the row's id, not its order_id, as the "order_id" extra.
        Intent intent = new Intent(view.getContext(), WholesaleProcessingActivity.class);
        intent.putExtra("order_id", data.getId());
        intent.putExtra("status", busi_state);
        String phone = data.getPhone();
        switch (view.getId()) {
            case R.id.ll_wholesale:
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;
            case R.id.wholesale_daiquhuo_lianxiyuncang:
                // The contact button passes getSource_hw_center_id to the callback, not the phone
                // field.
                phoneCallback.phonePermissions(data.getSource_hw_center_id());
                break;
            case R.id.wholesale_peisongzong_dingdanxiangqing:
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;
        }
    }
}
