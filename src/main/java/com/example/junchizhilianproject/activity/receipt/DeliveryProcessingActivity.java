/*
 * Shows one delivery order and lets the courier call the customer, start navigation to the order's
 * coordinates, and confirm arrival. The tapped order's id and status arrive as intent extras;
 * initParameters sends the id to the presenter, whose getDeliveryProcessingInfo callback fills the
 * views and stores the phone number and coordinates that the call and navigation buttons use
 * later. Until that callback succeeds, the phone is null and both coordinates are 0. The confirm
 * button opens a dialog whose confirm side calls presenter.arrival, and the arrive callback then
 * returns RESULT_FOR_DETAILS to the caller and closes the screen.
 */
package com.example.junchizhilianproject.activity.receipt;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.MerchBillAdapter;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.DeliveryProcessingPresenter;
import com.example.junchizhilianproject.activity.view.DeliveryProcessingView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.AMapUtil;
import com.example.junchizhilianproject.utils.CallUtils;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.dialog.NormalSuperDialog;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 配送处理界面
 */
public class DeliveryProcessingActivity extends BaseToolBarActivity<DeliveryProcessingPresenter>
        implements DeliveryProcessingView, EasyPermissions.PermissionCallbacks{

    private ImageView iv_back, iv_phone, iv_right;
    private TextView tv_time, tv_product_count, tv_price, tv_distance, tv_lib_name, tv_lib_address, tv_link_name,
            tv_link_address, tv_danhao, tv_quhuoma, tv_next, tv_title;
    private RecyclerView rv_list_spqd;
    private MerchBillAdapter merchBillAdapter;
    /**
     * Order id from the "order_id" extra; it is sent to the presenter both when loading details
     * and when confirming arrival.
     */
    private String order_id;
    /**
     * userPhone is filled only by a successful detail load, so a call placed before that passes
     * null to CallUtils.
     */
    private String status, userPhone;
    /**
     * Result code handed to setResult after a successful arrival, so the opening screen can tell
     * this outcome apart.
     */
    private static final int RESULT_FOR_DETAILS = 2;
    private static final int REQUEST_CALL_PERMISSION = 10000;
    private static final int REQUEST_FIND_PERMISSION = 10001;
    /**
     * Destination coordinates parsed from the order's x and y position strings and passed to
     * AMapUtil.startLocation.
     */
    private double endLocationX = 0, endLocationY = 0;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected DeliveryProcessingPresenter createPresenter() {
        return new DeliveryProcessingPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_delivery_processing;
    }

    @Override
    public void initParameters() {
        // tv_next is used here, so the views must already be bound by initViewsAndValues when this
        // runs.
        order_id = getIntent().getStringExtra("order_id");
        status = getIntent().getStringExtra("status");
        // Only the exact status "D0" hides the confirm button; any other value, including a
        // missing extra (null), shows it.
        if ("D0".equals(status)) {
            tv_next.setVisibility(View.GONE);
        } else {
            tv_next.setVisibility(View.VISIBLE);
        }
        getOrderInfo();
    }

    /**
     * Wraps the order id under the key "order_info_id"; the result comes back asynchronously
     * through getDeliveryProcessingInfo.
     */
    private void getOrderInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_info_id", order_id);
        mPresenter.getDeliveryProcessingInfo(map);
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_time = findViewById(R.id.tv_time);
        tv_product_count = findViewById(R.id.tv_product_count);
        tv_price = findViewById(R.id.tv_price);
        tv_distance = findViewById(R.id.tv_distance);
        tv_lib_name = findViewById(R.id.tv_lib_name);
        tv_lib_address = findViewById(R.id.tv_lib_address);
        tv_link_name = findViewById(R.id.tv_link_name);
        tv_link_address = findViewById(R.id.tv_link_address);
        tv_danhao = findViewById(R.id.tv_danhao);
        tv_quhuoma = findViewById(R.id.tv_quhuoma);

        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);

        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        iv_phone = findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        iv_right.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        //设置智能测量
        layoutManager.setAutoMeasureEnabled(true);
        rv_list_spqd.setLayoutManager(layoutManager);
        // The list does not take part in nested scrolling, so it scrolls as part of the page
        // rather than on its own.
        rv_list_spqd.setNestedScrollingEnabled(false);
        rv_list_spqd.setHasFixedSize(true);

        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 上一页
                this.finish();
                break;
            case R.id.iv_phone:
                // 打电话
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                callTask();
            } else {
                CallUtils.callPhone(mContext, userPhone);
            }
                break;
            case R.id.iv_right:
                // 导航
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findLocation();
                } else {
                    daohang();
                }
                break;
            case R.id.tv_next:
                // 下一步(确认送达)
                final NormalSuperDialog dialog = new NormalSuperDialog(v.getContext());
                final int[] colors = new int[]{Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
                dialog.content("确定送达？")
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
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        //取消
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        //确定送达
                        dialog.dismiss();
                        mPresenter.arrival(order_id);
                    }
                });

                break;
        }
    }

    /**
     * When CALL_PHONE is missing this asks for it; after a grant EasyPermissions runs this method
     * again, and the check now passes and the call is placed.
     */
    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            CallUtils.callPhone(mContext, userPhone);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "此应用程序需要访问你的电话以便您可以联系顾客",
                    REQUEST_CALL_PERMISSION,
                    Manifest.permission.CALL_PHONE
            );
        }
    }

    /**
     * Same pattern as callTask for fine location: navigation starts right away if granted,
     * otherwise after the user grants it.
     */
    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void findLocation() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            daohang();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "此应用程序需要访问你的地址以便您可以导航",
                    REQUEST_FIND_PERMISSION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            );
        }
    }

    /**
     * Uses the stored coordinates, which stay 0, 0 if the order details have not loaded yet.
     */
    public void daohang() {
        AMapUtil.startLocation(mContext, endLocationX, endLocationY);
    }

    @Override
    public void initTitle() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void getDeliveryProcessingInfo(BaseModel<OrderInfoBean> model) {
        // 订单详情
        if (model.isStatus()) {
            OrderInfoBean entity = model.getData();
            tv_time.setText("预计" + entity.getService_time());
            int total = 0;
            // Product count is the sum of every item's count string, e.g. items with "2" and "3"
            // give 5; Integer.parseInt throws NumberFormatException on a non-numeric count.
            for (int i = 0; i < entity.getShopList().size(); i++) {
                total = Integer.parseInt(entity.getShopList().get(i).getShopCount()) + total;
            }
            tv_product_count.setText(total+"");
            tv_price.setText(entity.getAmt()+"");
            tv_distance.setText(entity.getDistance());
            tv_quhuoma.setText(entity.getSms_code());
            // The store name is taken from the first item, so the item list is expected to hold at
            // least one entry.
            tv_lib_name.setText(entity.getShopList().get(0).getShopName());
            tv_lib_address.setText(entity.getAddress());
            tv_link_name.setText(entity.getCalink_main());
            tv_link_address.setText(entity.getCaaddress());
            tv_danhao.setText(entity.getOrder_info_code());
            merchBillAdapter.setList(entity.getShopList());
            // Stored here for later button taps rather than shown on screen.
            userPhone = entity.getPhone();
            // Double.parseDouble needs numeric position strings; it throws on null or text.
            endLocationX = Double.parseDouble(entity.getX_position());
            endLocationY = Double.parseDouble(entity.getY_position());
        } else {
            // On a failed response the views keep their layout values and the server message is
            // shown.
            Tips.show(model.getMsg());
        }

    }

    @Override
    public void arrive(BaseModel model) {
        if (model.isStatus()) {
            // The empty Intent carries no data; the result code alone signals to the caller that
            // delivery was confirmed.
            setResult(RESULT_FOR_DETAILS, new Intent());
            Tips.show("确认送达成功");
            finish();
        } else {
            Tips.show(model.getMsg());
        }
    }

    @Override
    public void releaseOnDestroy() {
    }

    @Override
    public void doEmptyCheck(Object... objects) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the matching @AfterPermissionGranted method on a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Once a permission is permanently denied the system prompt no longer appears, so the user
        // is sent to the app settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
