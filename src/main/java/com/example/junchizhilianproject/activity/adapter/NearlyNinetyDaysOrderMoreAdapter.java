/*
 * Shows recent orders as item_todayorder cards in a BaseQuickAdapter list that can load more
 * pages. For each card, convert maps the task-type code to a card label, then sets the finish
 * time, amount and order code. It then builds a list of address stops from the order and its hwLib
 * entries, and hands that list to a fresh, non-scrolling nested TraceListAdapter. Tapping the
 * card's container opens the detail activity for that type with the order id.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.NearlyNinetyDaysOrderBean;
import com.example.junchizhilianproject.activity.entity.TodayOrderStatus;
import com.example.junchizhilianproject.activity.order.OrderInfoCustomerServiceAppraisalActivity;
import com.example.junchizhilianproject.activity.order.OrderInfoDeliveryActivity;
import com.example.junchizhilianproject.activity.order.OrderInfoInstallActivity;
import com.example.junchizhilianproject.activity.order.OrderInfoReplenishmentActivity;
import com.example.junchizhilianproject.activity.order.OrderInfoWholesaleActivity;
import com.example.junchizhilianproject.activity.order.tracelist.TraceListAdapter;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class NearlyNinetyDaysOrderMoreAdapter  extends BaseQuickAdapter<NearlyNinetyDaysOrderBean.ListBean, BaseViewHolder>  implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener {

    /**
     * Every card inflates the item_todayorder layout.
     */
    public NearlyNinetyDaysOrderMoreAdapter(){
        super(R.layout.item_todayorder);
    }

    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Tips.show("事件触发了 landscapes and nedes");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#00ddb6"));
            ds.setUnderlineText(true);
        }
    };



    /**
     * convert rebuilds the whole card on each bind, including the nested adapter and the layout
     * manager, because recycled card views arrive carrying the previous order's state.
     */
    @Override
    protected void convert(BaseViewHolder holder, NearlyNinetyDaysOrderBean.ListBean item) {
        // A null type throws on the first equals. Codes 001 to 006 each set a card label. Any
        // other code sets no label and adds no stops, so card_type keeps the text of its previous
        // binding.
        String type = item.getTask_type();// 根据类型
        if (type.equals("001")) {
            ((TextView)holder.getView(R.id.card_type)).setText("送货单");
        } else if (type.equals("002")) {
            ((TextView)holder.getView(R.id.card_type)).setText("安装单");
        } else if (type.equals("003")) {
            ((TextView)holder.getView(R.id.card_type)).setText("送货安装单");
        } else if (type.equals("004")) {
            ((TextView)holder.getView(R.id.card_type)).setText("售后鉴定单");
        } else if (type.equals("005")) {
            ((TextView)holder.getView(R.id.card_type)).setText("补货单");
        }else if (type.equals("006")) {
            ((TextView)holder.getView(R.id.card_type)).setText("批发单");
        }
        // The finish time is the first hwLib entry's; an order without entries shows none.
        ((TextView)holder.getView(R.id.finish_time)).setText(item.getHwLibList().isEmpty() ? "" : DateUtil.getDateToString(item.getHwLibList().get(0).getFinish_time())+"完成");
        ((TextView)holder.getView(R.id.amt)).setText("结算中￥"+item.getAmt());
        ((TextView)holder.getView(R.id.amt)).setVisibility(View.VISIBLE);
        ((TextView)holder.getView(R.id.task_code)).setText(item.getOrder_info_code());
        // The amount is made visible just above on every bind before the branches run, so a
        // recycled card that a replenishment order had hidden shows the amount again for other
        // types. Type 004 adds no stops, so its nested list is empty.
        List<TodayOrderStatus> list = new ArrayList<>();
        // Delivery, install and delivery-install orders get two stops, both from the first hwLib
        // entry: its name, then its caaddress. An empty hwLibList throws here.
        if ("001".equals(type) || "002".equals(type) || "003".equals(type)) {
            List<NearlyNinetyDaysOrderBean.ListBean.HwLibListBean> hwLibList = item.getHwLibList();
                TodayOrderStatus status = new TodayOrderStatus();
                status.setAddress(hwLibList.get(0).getName());
                list.add(status);
                TodayOrderStatus nextStatus = new TodayOrderStatus();
                nextStatus.setAddress(hwLibList.get(0).getCaaddress());
                list.add(nextStatus);
        } else if ("005".equals(type)) {
            ((TextView)holder.getView(R.id.amt)).setVisibility(View.GONE);

            // Replenishment orders hide the amount. Their stops begin with the order's own address
            // and then take each hwLib entry's address in order, so two entries make three stops.
            TodayOrderStatus status = new TodayOrderStatus();
            status.setAddress(item.getAddress());
            list.add(status);
            List<NearlyNinetyDaysOrderBean.ListBean.HwLibListBean> hwLibList = item.getHwLibList();
            for (int i = 0; i < hwLibList.size(); i++) {
                NearlyNinetyDaysOrderBean.ListBean.HwLibListBean bean = hwLibList.get(i);
                TodayOrderStatus nextStatus = new TodayOrderStatus();
                nextStatus.setAddress(bean.getAddress());
                list.add(nextStatus);
            }
        } else if ("006".equals(type)) {
            // Wholesale builds its stops the same way as replenishment, own address first and then
            // one per hwLib entry, but its amount stays visible. With no entries, only the order's
            // own address is shown.
            List<NearlyNinetyDaysOrderBean.ListBean.HwLibListBean> hwLibList = item.getHwLibList();
            // 批发单自己先加
            TodayOrderStatus status = new TodayOrderStatus();
            status.setAddress(item.getAddress());
            list.add(status);
            // Each entry adds one stop in list order. Nothing here skips a null or duplicate
            // address.
            for (int i = 0; i < hwLibList.size(); i++) {
                NearlyNinetyDaysOrderBean.ListBean.HwLibListBean bean = hwLibList.get(i);
                TodayOrderStatus nextStatus = new TodayOrderStatus();
                nextStatus.setAddress(bean.getAddress());
                list.add(nextStatus);
            }
        }
        ((RecyclerView)holder.getView(R.id.time_list)).setAdapter(new TraceListAdapter(App.getContext(), list));
        // Turning off vertical scrolling keeps the nested list from taking vertical scroll
        // gestures inside the outer list.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(App.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ((RecyclerView)holder.getView(R.id.time_list)).setLayoutManager(linearLayoutManager);
        // The listener captures this bind's type and item, so a tap opens the order that is
        // currently bound. Types 001 and 003 both open OrderInfoDeliveryActivity and are told
        // apart by the tag extra. An unknown type opens nothing.
        holder.getView(R.id.order_linearlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("001")) {
                    Intent intent=new Intent(App.getContext(), OrderInfoDeliveryActivity.class);
                    intent.putExtra("order_id",item.getOrder_id());
                    intent.putExtra("tag","001");
                    getContext().startActivity(intent);
                } else if (type.equals("002")) {
                    Intent intent=new Intent(App.getContext(), OrderInfoInstallActivity.class);
                    intent.putExtra("order_id",item.getOrder_id());

                    getContext().startActivity(intent);
                } else if (type.equals("003")) {
                    Intent intent=new Intent(App.getContext(), OrderInfoDeliveryActivity.class);
                    intent.putExtra("order_id",item.getOrder_id());
                    intent.putExtra("tag","003");

                    getContext().startActivity(intent);
                } else if (type.equals("004")) {
                    Intent intent=new Intent(App.getContext(), OrderInfoCustomerServiceAppraisalActivity.class);
                    intent.putExtra("order_id",item.getOrder_id());
                    getContext().startActivity(intent);
                } else if (type.equals("005")) {
                    Intent intent=new Intent(App.getContext(), OrderInfoReplenishmentActivity.class);
                    // Replenishment sends getId() under the order_id key, while every other type
                    // sends getOrder_id().
                    intent.putExtra("order_id",item.getId());
                    getContext().startActivity(intent);
                }else if (type.equals("006")) {
                    Intent intent=new Intent(App.getContext(), OrderInfoWholesaleActivity.class);
                    intent.putExtra("order_id",item.getOrder_id());
                    getContext().startActivity(intent);
                }

            }
        });
        // Registers the container's id with the adapter's child-click ids. The same id is added on
        // every bind.
        addChildClickViewIds(holder.getView(R.id.order_linearlayout).getId());
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Passes Tips.show a message holding the zero-based position of the clicked card.
        Tips.show("嵌套RecycleView item 收到: 点击了第 "+position+" 一次");
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {


    }
}
