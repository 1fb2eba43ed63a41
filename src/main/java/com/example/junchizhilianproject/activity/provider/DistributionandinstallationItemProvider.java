/*
 * Binds rows for orders that combine delivery and installation, and handles taps on their buttons.
 * convert builds an order-type label from delivery_flag and service_flag, rounds the distance, and
 * picks the pickup or install panel and the button captions from busi_state. onChildClick repeats
 * the same flag and state checks, so each contact button dials the number its caption names.
 * Dialing goes through the PhoneCallback set by setPhoneCallback. Detail screens start through the
 * constructor's fragment, so that fragment receives the result. The two flag fields are shared by
 * every row and hold the values of the row last bound or clicked.
 */
package com.example.junchizhilianproject.activity.provider;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.callback.PhoneCallback;
import com.example.junchizhilianproject.activity.receipt.DistrubutionAndInstallationProcessingActivity;
import com.example.junchizhilianproject.viewutils.dialog.NormalSuperDialog;
import com.example.junchizhilianproject.viewutils.statebutton.StateButton;
import com.flyco.dialog.listener.OnBtnClickL;

public class DistributionandinstallationItemProvider extends BaseItemProvider<OrderProcessBean.ListBean> {
    /**
     * Request code passed to startActivityForResult so the fragment can recognise the result from
     * DistrubutionAndInstallationProcessingActivity.
     */
    private static final int REQUEST_FOR_DETAILS = 1;
    public PhoneCallback phoneCallback;
    /**
     * Set from the row being bound (convert) or clicked (onChildClick), whose flags pick the
     * number to dial.
     */
    private String delivery_flag, service_flag;
    private Fragment fragment;

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    /**
     * Only these IDs reach onChildClick. The two contact buttons share one case there, and the row
     * and the photo-confirm button share the same intent.
     */
    public DistributionandinstallationItemProvider(Fragment fragment) {
        this.fragment = fragment;
        addChildClickViewIds(R.id.ll_distributionandinstall, R.id.distributionandinstallation_daiquhuo_lianxiguke,
                R.id.distributionandinstallation_daiquhuo_chakanquhuoma, R.id.distributionandinstallation_daianzhuang_lianxiguke,
                R.id.distributionandinstallation_daianzhuang_paizhaoqueren
        );
        //添加多个子view的点击监听
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_process_distributionandinstallation;
    }

    @Override
    public int getItemViewType() {
        // Type number the multi-type adapter uses to send items to this provider; the other
        // providers here use 1, 2 and 4.
        return 3;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderProcessBean.ListBean item) {

        // Overwrites the shared flag fields with this row's values before the checks below read
        // them.
        delivery_flag = item.getDelivery_flag();
        service_flag = item.getService_flag();
        TextView order_type = helper.itemView.findViewById(R.id.tv_order_type);
        // Both flags "1" gives the combined delivery-and-service label; delivery alone gives the
        // delivery label; service alone gives the service label with a reminder to call the
        // customer. With neither flag "1", no text is set and the reused view keeps what it showed
        // before.
        if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
            order_type.setText("配送服务单");
        } else if ("1".equals(delivery_flag)) {
            order_type.setText("配送单");
        } else if ("1".equals(service_flag)) {
            order_type.setText("服务单  (请联系顾客确认服务时间)");
        }

        TextView service_time = helper.itemView.findViewById(R.id.distributionandinstallation_service_time);

        TextView amt = helper.itemView.findViewById(R.id.distributionandinstallation_amt);
        amt.setText("￥" + item.getAmt());
        // 距离四舍五入取整
        TextView distance = helper.itemView.findViewById(R.id.distributionandinstallation_distance);
        // A null distance leaves the text as it was. Otherwise the value is parsed as a float and
        // rounded half up, so "3.6" shows "4km" and "2.5" shows "3km". A non-numeric string makes
        // parseFloat throw NumberFormatException.
        if (item.getDistance() != null) {
            distance.setText(Math.round(Float.parseFloat(item.getDistance())) + "km");
        }


        TextView hw_lib_name = helper.itemView.findViewById(R.id.distributionandinstallation_hw_lib_name);
        // The view named for the warehouse shows the start address in this layout.
        hw_lib_name.setText(item.getStart_address());
        TextView end_address = helper.itemView.findViewById(R.id.distributionandinstallation_end_address);
        end_address.setText(item.getEnd_address());

        LinearLayout daiquhuo = helper.itemView.findViewById(R.id.distributionandinstallation_daiquhuo);
        LinearLayout daianzhuang = helper.itemView.findViewById(R.id.distributionandinstallation_daianzhuang);

        TextView tv_state = helper.itemView.findViewById(R.id.distributionandinstallation_tv_state);
        TextView tv_code = helper.itemView.findViewById(R.id.distributionandinstallation_daianzhuang_paizhaoqueren);
        TextView chakanquhuoma = helper.itemView.findViewById(R.id.distributionandinstallation_daiquhuo_chakanquhuoma);

        StateButton llfad_lianxiguke = helper.itemView.findViewById(R.id.distributionandinstallation_daiquhuo_lianxiguke);
        StateButton llfw_lianxiguke = helper.itemView.findViewById(R.id.distributionandinstallation_daianzhuang_lianxiguke);

        String busi_state = item.getBusi_state();

        // The two D0 branches for delivery orders set the same panel and captions. A service-only
        // D0 order relabels the state and the pickup-code button as 待安装 and offers to contact the
        // customer. A D0 row matching none of the three branches changes nothing in this block.
        if ("D0".equals(busi_state)) {
            chakanquhuoma.setText("查看取货码");
            // D0 待取货：含配送的单联系商家，纯服务单联系顾客
            if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                daiquhuo.setVisibility(View.VISIBLE);
                daianzhuang.setVisibility(View.GONE);
                llfad_lianxiguke.setText("联系商家");
                llfw_lianxiguke.setText("联系商家");
                tv_state.setText("待取货");

            } else if ("1".equals(delivery_flag) && "0".equals(service_flag)) {
                daiquhuo.setVisibility(View.VISIBLE);
                daianzhuang.setVisibility(View.GONE);
                tv_state.setText("待取货");
                llfad_lianxiguke.setText("联系商家");
                llfw_lianxiguke.setText("联系商家");
            } else if ("1".equals(service_flag)) {
                daiquhuo.setVisibility(View.VISIBLE);
                daianzhuang.setVisibility(View.GONE);
                tv_state.setText("待安装");
                chakanquhuoma.setText("待安装");
                llfad_lianxiguke.setText("联系顾客");
                llfw_lianxiguke.setText("联系顾客");
            }
        } else {
            // Any state other than D0 shows the install panel. C1 captions the confirm button for
            // delivery, E1 for installation, and other states keep the caption the reused view
            // already had. Both contact buttons then read 联系顾客.
            daianzhuang.setVisibility(View.VISIBLE);
            daiquhuo.setVisibility(View.GONE);//待安装 拍照确认
            if ("C1".equals(busi_state)) {
                tv_state.setText("配送中");
                tv_code.setText("确认送达");
            } else if ("E1".equals(busi_state)) {
                tv_state.setText("安装中");
                tv_code.setText("确认安装");
            }
            llfad_lianxiguke.setText("联系顾客");
            llfw_lianxiguke.setText("联系顾客");
        }

    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, OrderProcessBean.ListBean data, int position) {
        // Re-reads the flags from the clicked row, because the shared fields may hold the values
        // of a different row bound later.
        delivery_flag = data.getDelivery_flag();
        service_flag = data.getService_flag();
        String target_link_tel = data.getTarget_link_tel();
        String otel = data.getOtel();
        String busi_state = data.getBusi_state();
        // One intent, carrying only the order ID, serves both the row tap and the photo-confirm
        // button.
        Intent intent = new Intent(view.getContext(), DistrubutionAndInstallationProcessingActivity.class);
        intent.putExtra("order_id", data.getOrder_id());

        switch (view.getId()) {
            case R.id.ll_distributionandinstall:
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;
            case R.id.distributionandinstallation_daiquhuo_chakanquhuoma: //取货码
                // Shows getSmsCode as the pickup code in a one-button dialog whose button only
                // closes it.
                NormalSuperDialog dialog = new NormalSuperDialog(view.getContext());

                dialog.isTitleShow(true)
                        .title("取货码")
                        .titleTextColor(Color.parseColor("#333333"))
                        .titleGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                        .titleTextSize(15)
                        .style(NormalSuperDialog.STYLE_TWO)
                        .TitleHeight(80)
                        .content(data.getSmsCode())
                        .contentTextColor(Color.parseColor("#333333"))
                        .contentGravity(Gravity.CENTER_HORIZONTAL)
                        .ContentHeight(150)
                        .contentTextSize(25)
                        .btnNum(1)
                        .btnTextSize(10)
                        .btnTextColor(Color.parseColor("#FFFFFF"))
                        .middleBgColor(Color.parseColor("#FF4012"))
                        .show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.distributionandinstallation_daianzhuang_lianxiguke:
            case R.id.distributionandinstallation_daiquhuo_lianxiguke:
                // D0 待取货：含配送的单拨打商家电话，纯服务单拨打顾客电话
                if ("D0".equals(busi_state)) {
                    if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                        phoneCallback.phonePermissions(otel);
                    } else if ("1".equals(delivery_flag) && "0".equals(service_flag)) {
                        phoneCallback.phonePermissions(otel);
                    } else if ("1".equals(service_flag)) {
                        phoneCallback.phonePermissions(target_link_tel);
                    }

                } else {
                    phoneCallback.phonePermissions(target_link_tel);
                }
                break;

            case R.id.distributionandinstallation_daianzhuang_paizhaoqueren: //拍照确认
                // Opens the same processing screen as tapping the row.
                fragment.startActivityForResult(intent, REQUEST_FOR_DETAILS);
                break;

        }
    }

}
