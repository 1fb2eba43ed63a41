/*
 * Binds paged delivery and service orders to item_todayorder rows. Each row gets a type label from
 * two flags, a finish time (the raw value divided by 1000 before formatting), a settled or pending
 * amount chosen by busi_state, and the order code. The start and end addresses feed a nested,
 * non-scrolling trace list. Tapping the row opens OrderInfoWholesaleActivity with the order id and
 * state.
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
import com.example.junchizhilianproject.activity.bin.TodayOrderBean;
import com.example.junchizhilianproject.activity.entity.TodayOrderStatus;
import com.example.junchizhilianproject.activity.order.OrderInfoWholesaleActivity;
import com.example.junchizhilianproject.activity.order.tracelist.TraceListAdapter;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.viewutils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送订单  带分页
 */
public class TodayOrderMoreAdapter extends BaseQuickAdapter<TodayOrderBean.ListBean, BaseViewHolder>
        implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener {

    public TodayOrderMoreAdapter() {
        super(R.layout.item_todayorder);

    }

    /**
     * Draws any text it is applied to in #00ddb6 with an underline; its onClick does nothing.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#00ddb6"));
            ds.setUnderlineText(true);

        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    };

    @Override
    protected void convert(BaseViewHolder holder, TodayOrderBean.ListBean item) {
        //业务类型 delivery_flag（配送）service_flag（服务）
        String delivery_flag = item.getDelivery_flag();
        // Only the exact string "1" counts as set for either flag; null or any other value counts
        // as unset.
        String service_flag = item.getService_flag();
        // The case where both flags are set must be tested first, or it would show only 配送单. If
        // neither flag is "1", the label is cleared, so a recycled row shows no other order's type.
        if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
            ((TextView) holder.getView(R.id.card_type)).setText("配送服务单");
        } else if ("1".equals(delivery_flag)) {
            ((TextView) holder.getView(R.id.card_type)).setText("配送单");
        } else if ("1".equals(service_flag)) {
            ((TextView) holder.getView(R.id.card_type)).setText("服务单");
        } else {
            ((TextView) holder.getView(R.id.card_type)).setText("");
        }
        ((TextView) holder.getView(R.id.finish_time)).setText(DateUtil.getStandardTime(item.getFinish_time() / 1000) + "完成");
        // Only "F0" shows 已结算 (settled); every other state, null included, shows 结算中. The state is
        // also captured for the click handler below.
        final String state = item.getBusi_state();
        if ("F0".equals(state)) {
            ((TextView) holder.getView(R.id.amt)).setText(("已结算￥" + item.getAmt()));
        } else {
            ((TextView) holder.getView(R.id.amt)).setText(("结算中￥" + item.getAmt()));
        }
        ((TextView) holder.getView(R.id.task_code)).setText(item.getOrder_info_code());

        // The start address is added before the end address, so the trace shows pickup first and
        // destination second.
        List<TodayOrderStatus> todayorderlist = new ArrayList<>();
        TodayOrderStatus orderStatus = new TodayOrderStatus();
        orderStatus.setAddress(item.getStart_address());
        todayorderlist.add(orderStatus);
        TodayOrderStatus endStatus = new TodayOrderStatus();
        endStatus.setAddress(item.getEnd_address());
        todayorderlist.add(endStatus);


        RecyclerView traceList = holder.getView(R.id.time_list);

        // A new TraceListAdapter is built on each bind, so a recycled row never keeps the previous
        // order's addresses.
        TraceListAdapter mAdapter = new TraceListAdapter(App.getContext(),todayorderlist);
        traceList.setAdapter(mAdapter);

        // canScrollVertically returns false, so the nested trace list never scrolls on its own and
        // vertical drags are left to the outer order list.
        LinearLayoutManager recordManager = new LinearLayoutManager(App.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        traceList.setLayoutManager(recordManager);


        // The listener is rebuilt on every bind and captures this row's item and state, so a
        // recycled row opens the order it currently shows.
        holder.getView(R.id.order_linearlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built with the application context but started through the
                // adapter's getContext().
                Intent intent = new Intent(App.getContext(), OrderInfoWholesaleActivity.class);
                intent.putExtra("order_id", item.getOrder_id());
                intent.putExtra("status", state);
                getContext().startActivity(intent);
            }
        });
        addChildClickViewIds(holder.getView(R.id.order_linearlayout).getId());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
