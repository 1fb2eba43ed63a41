/*
 * Binds delivery order rows in a multi-type order list and turns taps on their buttons into phone
 * calls, dialogs and a detail screen. The adapter calls convert to fill the row from an
 * OrderProcessBean.ListBean and to show one of two button panels, chosen by busi_state. Taps on
 * the view IDs registered in the constructor come back through onChildClick. Dialing goes to the
 * PhoneCallback set by setPhoneCallback. The detail screen is started through the constructor's
 * fragment, so that fragment receives the result. getFragment is a separate helper that looks up a
 * fragment inside the first NavHostFragment of a list.
 */
package com.example.junchizhilianproject.activity.provider;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.callback.PhoneCallback;
import com.example.junchizhilianproject.activity.receipt.DeliveryProcessingActivity;
import com.example.junchizhilianproject.viewutils.dialog.NormalSuperDialog;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.List;

public class DeliveryItemProvider extends BaseItemProvider<OrderProcessBean.ListBean> {
    /**
     * Request code passed to startActivityForResult; the fragment's onActivityResult sees it when
     * DeliveryProcessingActivity returns.
     */
    private static final int REQUEST_FOR_DETAILS = 1;
    /**
     * Receives the customer phone number from both contact buttons. onChildClick calls it without
     * a null check, so it has to be set before either button is tapped.
     */
    public PhoneCallback phoneCallback;
    private Fragment fragment;

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    /**
     * Only IDs registered here reach onChildClick, so a new button in the layout also needs its ID
     * added to this call.
     */
    public DeliveryItemProvider(Fragment fragment) {
        this.fragment = fragment;
        addChildClickViewIds(R.id.delivery_peisongzong_lianxiguke, R.id.delivery_peisongzong_querensongda
                , R.id.delivery_peisongzong_lianxiguke, R.id.delivery_daiquhuo_lianxiguke, R.id.delivery_daiquhuo_chakanquhuoma
                , R.id.ll_process_delivery);
        //添加多个子view的点击监听
    }

    @Override

    public int getLayoutId() {
        return R.layout.item_process_delivery;
    }

    @Override

    public int getItemViewType() {
        // The multi-type adapter matches this number against each item's type; it differs from the
        // 2, 3 and 4 used by the other providers in this package.
        return 1;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderProcessBean.ListBean item) {

        TextView service_time = helper.findView(R.id.delivery_service_time);
        service_time.setText("预计" + item.getService_time());

        TextView amt = helper.findView(R.id.delivery_amt);
        amt.setText("￥" + item.getAmt());

        TextView distance = helper.findView(R.id.delivery_distance);
        distance.setText(item.getDistance());

        TextView hw_lib_name = helper.findView(R.id.delivery_hw_lib_name);
        hw_lib_name.setText(item.getName());
        TextView start_address = helper.findView(R.id.delivery_start_address);
        start_address.setText(item.getAddress());

        TextView end_address = helper.findView(R.id.delivery_end_address);
        end_address.setText(item.getCaaddress());

        LinearLayout peisongzong = helper.findView(R.id.delivery_peisongzong);
        LinearLayout daiquhuo = helper.findView(R.id.delivery_daiquhuo);

        TextView tv_state = helper.findView(R.id.delivery_tv_state);
        // A D0 row shows the pickup panel labelled 待取货. Any other state, null included, shows the
        // in-delivery panel. Both visibilities are set on every bind because RecyclerView reuses
        // row views.
        if ("D0".equals(item.getBusi_state())) {
            daiquhuo.setVisibility(View.VISIBLE);
            peisongzong.setVisibility(View.GONE);
            tv_state.setText("待取货");
        } else {
            peisongzong.setVisibility(View.VISIBLE);
            daiquhuo.setVisibility(View.GONE);
            tv_state.setText("配送中");
        }

    }

    /**
     * Casts the first fragment in the list to NavHostFragment and searches that fragment's
     * children. Returns null when either list is null or empty, and throws ClassCastException when
     * the first entry is not a NavHostFragment.
     */
    public Fragment getFragment(Class<?> fragmentClass, List<Fragment> fragments) {
        if (fragments == null || fragments.size() <= 0) {
            return null;
        }
        Fragment navFragment = fragments.get(0);
        List<Fragment> childFragments = ((NavHostFragment) navFragment).getChildFragmentManager().getFragments();
        if (childFragments == null || childFragments.size() <= 0) {
            return null;
        }
        for (int i = 0; i < childFragments.size(); i++) {
            Fragment fragment = childFragments.get(i);
            // 此处是为了找到特定的Fragment
            if (fragment.getClass().isAssignableFrom(fragmentClass)) {
                Log.i("TAG", "getFragment1: " + fragment);
                return fragment;

            }
        }
        return null;
    }

    @Override

    public void onChildClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        // Both values are read before the switch, so every case sees the phone number and pickup
        // code of the tapped row, not of the last bound row.
        String phone = data.getPhone();
        String code = data.getSms_code();
        switch (view.getId()) {
            case R.id.delivery_peisongzong_lianxiguke:
                phoneCallback.phonePermissions(phone);

                break;
            case R.id.delivery_peisongzong_querensongda: //配送中 确认送达
                // Asks the user to confirm delivery. Only the listener attached below moves on: it
                // closes the dialog and opens DeliveryProcessingActivity with the order ID and the
                // current busi_state.
                NormalSuperDialog dialogput = new NormalSuperDialog(view.getContext());
                // Two text colours, one per button, matching btnNum(2) below.
                int[] colors = new int[]{Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};

                dialogput.content("确定已送达")
                        .contentTextColor(Color.parseColor("#333333"))
                        .contentGravity(Gravity.CENTER)
                        .ContentHeight(250)
                        .btnNum(2)
                        .isTitleShow(false)
                        .btnTextSize(10, 10)
                        .btnTextColor(colors)
                        .leftBgColor(Color.parseColor("#E0E0E0"))
                        .rightBgColor(Color.parseColor("#FF4012"))
                        .show();

                dialogput.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogput.dismiss();
                        String status = data.getBusi_state();
                        Intent intent = new Intent(view.getContext(), DeliveryProcessingActivity.class);
                        intent.putExtra("order_id", data.getOrder_id());
                        intent.putExtra("status", status);
                        fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                    }
                });

                break;
            case R.id.delivery_daiquhuo_lianxiguke:
                phoneCallback.phonePermissions(phone);
                break;
            case R.id.delivery_daiquhuo_chakanquhuoma://待取货 查看取货码
                // Shows the row's sms_code as the pickup code in a one-button dialog; the button
                // only closes the dialog.
                NormalSuperDialog dialogquhuoma = new NormalSuperDialog(view.getContext());

                dialogquhuoma.isTitleShow(true)
                        .title("取货码")
                        .titleTextColor(Color.parseColor("#333333"))
                        .titleGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                        .titleTextSize(15)
                        .style(NormalSuperDialog.STYLE_TWO)
                        .TitleHeight(80)
                        .content(code)
                        .contentTextColor(Color.parseColor("#333333"))
                        .contentGravity(Gravity.CENTER_HORIZONTAL)
                        .ContentHeight(150)
                        .contentTextSize(25)
                        .btnNum(1)
                        .btnTextSize(10)
                        .btnTextColor(Color.parseColor("#FFFFFF"))
                        .middleBgColor(Color.parseColor("#FF4012"))
                        .show();
                dialogquhuoma.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogquhuoma.dismiss();
                    }
                });
                break;

            // Tapping the row itself opens the same detail screen as confirming delivery, with the
            // same extras but without the dialog.
            case R.id.ll_process_delivery:
                String status = data.getBusi_state();
                Intent intent = new Intent(view.getContext(), DeliveryProcessingActivity.class);
                intent.putExtra("order_id", data.getOrder_id());
                intent.putExtra("status", status);
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;

        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {

    }

    /**
     * Returning true marks the long press as handled, so it triggers nothing else.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        return true;
    }
}
