/*
 * Binds installation order rows and routes taps on their buttons. convert fills the time, amount,
 * distance and address from an OrderProcessBean.ListBean. onChildClick builds one intent to
 * InstallProcessingActivity carrying the order ID and busi_state. It starts that intent through
 * the constructor's fragment for the row and photo-confirm taps, and passes the phone number to
 * the PhoneCallback set by setPhoneCallback for the contact tap.
 */
package com.example.junchizhilianproject.activity.provider;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.callback.PhoneCallback;
import com.example.junchizhilianproject.activity.receipt.InstallProcessingActivity;

public class InstallItemProvider extends BaseItemProvider<OrderProcessBean.ListBean> {
    /**
     * Request code used with startActivityForResult so the fragment's onActivityResult can
     * recognise the result from InstallProcessingActivity.
     */
    private static final int REQUEST_FOR_DETAILS = 1;
    /**
     * Called without a null check by the contact button, so it needs to be set before that button
     * is tapped.
     */
    public PhoneCallback phoneCallback;
    private Fragment fragment;

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    /**
     * Only these three IDs reach onChildClick; other views in the row do not trigger it.
     */
    public InstallItemProvider(Fragment fragment) {
        this.fragment = fragment;
        addChildClickViewIds(R.id.ll_install, R.id.install_daianzhuang_lianxiguke
                , R.id.install_daianzhuang_paizhaoqueren
        );
        //添加多个子view的点击监听
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_process_install;
    }

    @Override
    public int getItemViewType() {
        // Type number the multi-type adapter matches against item types; the other providers here
        // use 1, 3 and 4.
        return 2;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderProcessBean.ListBean item) {

        TextView service_time = helper.itemView.findViewById(R.id.install_service_time);
        service_time.setText("预计"+ item.getService_time());

        TextView amt = helper.itemView.findViewById(R.id.install_amt);
        amt.setText("￥"+item.getAmt());

        TextView distance = helper.itemView.findViewById(R.id.install_distance);
        distance.setText(item.getDistance());
        TextView end_address = helper.itemView.findViewById(R.id.install_end_address);
        // The address comes from getCaaddress, the same field the delivery row shows as its
        // destination.
        end_address.setText(item.getCaaddress());
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        String phone = data.getPhone();
        String busi_state = data.getBusi_state();
        // The intent is built on every tap, but only the row case and the photo-confirm case start
        // it.
        Intent intent = new Intent(view.getContext(), InstallProcessingActivity.class);
        intent.putExtra("order_id", data.getOrder_id());
        intent.putExtra("status", busi_state);

        switch (view.getId()) {
            case R.id.ll_install:
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;

            case R.id.install_daianzhuang_paizhaoqueren: //拍照确认
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;
            case R.id.install_daianzhuang_lianxiguke://待安装 联系顾客
                phoneCallback.phonePermissions(phone);
                break;

        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        // Returning true consumes the long press, so nothing else handles it.
        return true;
    }
}
