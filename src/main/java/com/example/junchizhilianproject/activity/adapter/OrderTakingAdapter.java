/*
 * Binds order-taking rows, all under item type 3, to one layout. Each row shows an order-type
 * label from two flags, a colored price, a rounded distance, start and end addresses, and either
 * the assigned panel or the grab panel chosen by receive type. The three action button ids are
 * registered as child click views, so the library passes taps on them to any attached child-click
 * listener. LoadMoreModule adds paging support.
 */
package com.example.junchizhilianproject.activity.adapter;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.OrderTakingBean;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.viewutils.statetextview.shape.ShapeTextView;

public class OrderTakingAdapter extends BaseMultiItemQuickAdapter<OrderTakingBean.ListBean, BaseViewHolder> implements LoadMoreModule, OnItemClickListener, OnItemChildClickListener{
    public OrderTakingAdapter() {
        // Items reporting type 3 are inflated from this layout; the library chooses the layout
        // from the type each bean reports.
        addItemType(3, R.layout.item_distributionandinstallation);

        // Clicks on these views go to the child-click listener instead of the item-click listener.
        addChildClickViewIds(R.id.distributionandinstallation_sb_qiangdan,R.id.distributionandinstallation_sb_jujue,R.id.distributionandinstallation_sb_jieshou);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderTakingBean.ListBean item) {
        LinearLayoutManager layoutManager=new LinearLayoutManager(App.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        String delivery_flag=item.getDelivery_flag();
        String service_flag=item.getService_flag();
        TextView tv_order_type = holder.itemView.findViewById(R.id.tv_order_type);
        // "1" in both flags is checked first. When neither flag is "1", the label is cleared.
        if ("1".equals(delivery_flag) && "1".equals(service_flag)){
            tv_order_type.setText("配送服务单");
        }else if("1".equals(delivery_flag)){
            tv_order_type.setText("配送单");
        }else if("1".equals(service_flag)){
            tv_order_type.setText("服务单");
        }else{
            tv_order_type.setText("");
        }

        //        价格
        TextView distributionandinstallation_service_time = holder.itemView.findViewById(R.id.distributionandinstallation_service_time);
        // The amount is concatenated after a yuan sign inside a font tag with a fixed color and
        // rendered as HTML, so an amount of 25 shows as "￥25" in that color.
        distributionandinstallation_service_time.setText(Html.fromHtml("<font color='#FF4012'>￥"+item.getAmt()+"</font>"));
        //        距离
        TextView distributionandinstallation_distance = holder.itemView.findViewById(R.id.distributionandinstallation_distance);
        // When distance is null the view is left alone and keeps whatever text it already had. A
        // non-numeric value would throw NumberFormatException. Math.round on a float gives an int,
        // so "3.6" shows as "4km" and "2.4" as "2km".
        if(item.getDistance()!=null){
            distributionandinstallation_distance.setText(Math.round(Float.parseFloat(item.getDistance()))+"km");
        }
//        起始点
        TextView distributionandinstallation_hw_lib_name = holder.itemView.findViewById(R.id.distributionandinstallation_hw_lib_name);
        distributionandinstallation_hw_lib_name.setText(item.getStart_address());
//        结束点
        TextView distributionandinstallation_end_address = holder.itemView.findViewById(R.id.distributionandinstallation_end_address);
        distributionandinstallation_end_address.setText(item.getEnd_address());
//      派单和抢单
        LinearLayout distributionandinstallation_paidan = holder.itemView.findViewById(R.id.distributionandinstallation_paidan);
        LinearLayout distributionandinstallation_qiangdan = holder.itemView.findViewById(R.id.distributionandinstallation_qiangdan);
//        派单和抢单对应状态
        ShapeTextView distributionandinstallation_tv_state = holder.itemView.findViewById(R.id.distributionandinstallation_tv_state);
//                    1派单
        if(Integer.parseInt(item.getReceive_type())==1){
            distributionandinstallation_paidan.setVisibility(View.VISIBLE);
            distributionandinstallation_qiangdan.setVisibility(View.GONE);
            distributionandinstallation_tv_state.setText("指派单");
        }else{
//                        抢单
            distributionandinstallation_qiangdan.setVisibility(View.VISIBLE);
            distributionandinstallation_paidan.setVisibility(View.GONE);
            distributionandinstallation_tv_state.setText("新");
        }

    }

    /**
     * Both click callbacks have empty bodies.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    }
}
