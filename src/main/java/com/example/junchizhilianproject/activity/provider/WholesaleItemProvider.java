/*
 * Renders one wholesale delivery task as a row in a multi-type list and handles taps on its child
 * views. convert builds a nested, non-scrolling list: its first row is a synthetic entry with the
 * task's own name and status "D0", followed by the task's shops. It then chooses the pickup or
 * in-delivery panel from busi_state and totals the shops' tyre counts, weights and size range.
 * onChildClick either opens WholesaleProcessingActivity through the hosting fragment, so that
 * fragment receives the result, or passes the source centre id to the phone callback.
 * setPhoneCallback must be called before the contact button can be tapped.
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

public class WholesaleItemProvider extends BaseItemProvider<OrderProcessBean.ListBean> {

    private Fragment fragment;
    public PhoneCallback phoneCallback;
    @Override
    public int getItemViewType() {
        // The owning adapter routes every item whose type is 6 to this provider, so the value must
        // match the type given to wholesale items.
        return 6;
    }

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    /**
     * 适配布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_process_wholesale;
    }

    public WholesaleItemProvider(Fragment fragment) {
        this.fragment = fragment;
        // Only these three ids are forwarded to onChildClick; a new clickable view must be added
        // here as well.
        addChildClickViewIds(R.id.ll_wholesale, R.id.wholesale_daiquhuo_lianxiyuncang,
                R.id.wholesale_peisongzong_dingdanxiangqing);
    }

    /**
     * Request code for both detail launches; the fragment's result handler must check for 1.
     */
    private static final int REQUEST_FOR_DETAILS = 1;

    @Override
    public void convert(BaseViewHolder helper, OrderProcessBean.ListBean data) {
        // The list sits inside an outer list row, so vertical scrolling is turned off and the
        // outer list keeps the gesture.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext()) {
            @Override
            public boolean canScrollVertically() {
                //可滚动性设置为false
                return false;
            }
        };
        TextView amt = helper.itemView.findViewById(R.id.wholesale_amt);
        TextView code = helper.itemView.findViewById(R.id.tv_code);
        code.setText(data.getTask_code());
        RecyclerView storeRV = helper.itemView.findViewById(R.id.wholesale_list);
        List<OrderProcessBean.ListBean.ShopListBean> shopList = data.getShopList();
        // Synthetic head row holding the task's own name with status "D0", placed before the real
        // shops.
        OrderProcessBean.ListBean.ShopListBean shopListBean = new OrderProcessBean.ListBean.ShopListBean();
        shopListBean.setName(data.getName());
        shopListBean.setStatus("D0");
        List<OrderProcessBean.ListBean.ShopListBean> list = new ArrayList<>();
        list.add(shopListBean);
        // Both addAll and the totals loop below require getShopList() to be non-null.
        list.addAll(shopList);
        storeRV.setAdapter(new OrderProcessTraceTwoAdapter(getContext(), list));
        storeRV.setLayoutManager(linearLayoutManager);
        LinearLayout daiquhuo = helper.itemView.findViewById(R.id.wholesale_daiquhuo);
        LinearLayout peisong = helper.itemView.findViewById(R.id.wholesale_peisongzong);
        TextView state = helper.itemView.findViewById(R.id.wholesale_tv_state);
        // Any other busi_state, including null, falls into the in-delivery branch.
        if ("D0".equals(data.getBusi_state())) {
            daiquhuo.setVisibility(View.VISIBLE);
            peisong.setVisibility(View.GONE);
            state.setText("待取货");
        } else {
            peisong.setVisibility(View.VISIBLE);
            daiquhuo.setVisibility(View.GONE);
            state.setText("配送中");
        }
        int tire = 0;
        double weight = 0.0;

        List<Double> tires = new ArrayList<>();

        // Example: two shops with counts 4 and 2 and weights "10.5" and "3" give tire 6 and weight
        // 13.5. Each weight string must parse as a double, or NumberFormatException is thrown.
        for (int i = 0; i < data.getShopList().size(); i++) {
            tire += data.getShopList().get(i).getShop_count();
            weight += Double.parseDouble(data.getShopList().get(i).getWeight());
            tires.add(new Double(data.getShopList().get(i).getTire_size()));
        }
        // An order without shops has no tyre sizes to compare.
        double max = tires.isEmpty() ? 0 : Collections.max(tires);
        double min = tires.isEmpty() ? 0 : Collections.min(tires);

        TextView luntaishuliang = helper.itemView.findViewById(R.id.wholesale_luntaishuliang);
        TextView luntaichicun = helper.itemView.findViewById(R.id.wholesale_luntaichicun);
        TextView zongzhongliang = helper.itemView.findViewById(R.id.wholesale_luntaizongzhongliang);

        luntaishuliang.setText(tire + "");
        // Double concatenation prints a decimal. Sizes 16 and 18 show "16.0~18.0cm", equal sizes
        // show "16.0cm", and no shops shows "0.0cm".
        if (max == min) {
            luntaichicun.setText(max + "cm");
        } else {
            luntaichicun.setText(min + "~"+max + "cm");
        }
        // With the example above, this shows "13.5kg".
        zongzhongliang.setText(weight + "kg");
    }

    /**
     * 根据id对应的子view来，设置点击事件
     */
    @Override
    public void onChildClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        String status = data.getBusi_state();
        // The intent is built before the switch so both detail cases share the same order id and
        // status extras.
        Intent intent = new Intent(view.getContext(), WholesaleProcessingActivity.class);
        intent.putExtra("order_id", data.getOrder_id());
        intent.putExtra("status", status);
        String phoneNumber = data.getPhone();
        switch (view.getId()) {
            case R.id.ll_wholesale://待取货点击事件
                // Tapping the row and tapping the in-delivery details button open the same screen
                // with the same request code.
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;
            case R.id.wholesale_daiquhuo_lianxiyuncang://联系云仓
                // phoneCallback is null unless setPhoneCallback was called first.
                phoneCallback.phonePermissions(data.getSource_hw_center_id());
                break;
            case R.id.wholesale_peisongzong_dingdanxiangqing://配送中订单详情
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;
        }


    }

}
