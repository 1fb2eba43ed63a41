/*
 * Binds one order row of the type-4 layout. It writes the estimated service time, a ￥-prefixed
 * amount, the distance and the end address from an OrderProcessBean.ListBean.
 */
package com.example.junchizhilianproject.activity.provider;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;

public class CustomerserviceappraisalItemProvider extends BaseItemProvider<OrderProcessBean.ListBean> {


    @Override
    public int getLayoutId() {
        return R.layout.item_process_customerserviceappraisal;
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches this number against each item's type to choose this
        // provider; 1, 2 and 3 are used by the other providers in this package.
        return 4;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderProcessBean.ListBean item) {
        TextView service_time = helper.itemView.findViewById(R.id.customerserviceappraisal_service_time);
        // Prefixes 预计 (estimated). Because this is string concatenation, a null time shows as the
        // text "null", and a null amount below shows as "￥null".
        service_time.setText("预计"+item.getService_time());

        TextView amt = helper.itemView.findViewById(R.id.customerserviceappraisal_amt);
        amt.setText("￥"+item.getAmt());

        TextView distance = helper.itemView.findViewById(R.id.customerserviceappraisal_distance);
        distance.setText(item.getDistance());
        TextView end_address = helper.itemView.findViewById(R.id.customerserviceappraisal_end_address);
        end_address.setText(item.getEnd_address());

        LinearLayout daifahuo = helper.itemView.findViewById(R.id.customerserviceappraisal_daifahuo);
        LinearLayout daichuli = helper.itemView.findViewById(R.id.customerserviceappraisal_daichuli);

        TextView tv_state = helper.itemView.findViewById(R.id.customerserviceappraisal_tv_state);
    }

}
