/*
 * Shows one wholesale delivery order: its header details, a list of its shop lines with totals,
 * phone and navigation shortcuts, and a confirm-arrival action. Opening the screen reads the order
 * id from the intent and asks the presenter for the order; the presenter answers through
 * getDeliveryProcessingInfo, which fills the views, the adapter and the destination coordinates.
 * Phone calls and navigation go through EasyPermissions: the number or the navigation request is
 * stored in fields first, so the annotated task method can read it again after the permission is
 * granted. Confirming arrival calls the presenter, and a successful reply in arrive sets a result
 * and closes the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.PFDInfoAdapter;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.DeliveryProcessingPresenter;
import com.example.junchizhilianproject.activity.view.DeliveryProcessingView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.base.OnItemClickListener;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.AMapUtil;
import com.example.junchizhilianproject.utils.CallUtils;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.dialog.NormalSuperDialog;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WholesaleProcessingActivity extends BaseToolBarActivity<DeliveryProcessingPresenter> implements DeliveryProcessingView, EasyPermissions.PermissionCallbacks {
    /**
     * Result code passed to setResult after a successful arrival, for the screen that started this
     * one.
     */
    private static final int RESULT_FOR_DETAILS = 2;
    private static final int REQUEST_CALL_PERMISSION = 10000;
    private static final int REQUEST_FIND_PERMISSION = 10001;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_phone;
    /**
     * Number used by callTask and set just before it runs, so a call that waits for the permission
     * dialog still dials the number chosen at click time.
     */
    private String phone;
    DeliveryProcessingPresenter deliveryProcessingPresenter;
    private RecyclerView rv_list_pfd;
    private TextView tv_lib_count;
    private TextView tv_tyre_count;
    private TextView tv_center_name;
    private TextView tv_center_address;
    private TextView tv_danhao;
    private String order_id;
    private PFDInfoAdapter adapter;
    private OrderInfoBean orderInfoBean;
    private LinearLayout ll_daohang;
    /**
     * Order destination, 0 until an order has been loaded; daohang uses this pair unless tag is
     * "1".
     */
    private double endLocationX = 0;
    private double endLocationY = 0;
    /**
     * Alternative destination that daohang uses when tag is "1".
     */
    private double itemEndLocationX = 0;
    private double itemEndLocationY = 0;
    private String tag;

    @Override
    protected DeliveryProcessingPresenter createPresenter() {
        // The presenter is kept in this field as well as returned to the base class.
        deliveryProcessingPresenter = new DeliveryProcessingPresenter(this);
        return deliveryProcessingPresenter;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void doEmptyCheck(Object... objects) {
    }

    @Override
    public void initParameters() {
        orderInfoBean = new OrderInfoBean();
        // The intent extra "order_id" is sent to the server under the key "order_info_id" by
        // getOrderInfo.
        order_id = getIntent().getStringExtra("order_id");
        getOrderInfo();
        // Needs adapter to exist already, which initViewsAndValues creates; vId is the id of the
        // view tapped inside a row.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int vId, int position) {
                switch (vId) {
                    case R.id.iv_phone_ca:
                        // Row phone taps dial the number from getCamobile, while the toolbar icon
                        // dials getPhone; both use the shared phone field.
                        phone = orderInfoBean.getCamobile();
                        // Runtime permission checks apply only from Android M on; older versions
                        // dial directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            callTask();
                        } else {
                            CallUtils.callPhone(mContext, phone);
                        }
                        break;
                    case R.id.tv_next:
                        // Two-button confirmation: the left button only closes the dialog, the
                        // right button closes it and reports arrival.
                        NormalSuperDialog dialog = new NormalSuperDialog(view.getContext());
                        int[] colors = new int[]{Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
                        dialog.content("确定送达？")
                                .contentTextColor(Color.parseColor("#333333"))
                                .contentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                                .ContentHeight(250)
                                .btnNum(2)
                                .isTitleShow(false).
                                btnTextSize(10f, 10f)
                                .btnTextColor(colors)
                                .leftBgColor(Color.parseColor("#E0E0E0"))
                                .rightBgColor(Color.parseColor("#FF4012")).show();
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        // The reply comes back through arrive.
                                        mPresenter.arrival(orderInfoBean.getOrderInfoId());
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask() {
        // With permission granted the call is placed at once; otherwise the request is made, and
        // EasyPermissions runs this method again after a grant.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            CallUtils.callPhone(mContext, phone);
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的电话以便您可以联系顾客",
                    REQUEST_CALL_PERMISSION, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Same pattern as callTask, for fine location before navigation starts.
     */
    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void findTask() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            daohang(tag);
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的gps获取定位",
                    REQUEST_FIND_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Tag "1" selects the item coordinates; any other value, null included, selects the order
     * coordinates.
     */
    public void daohang(String tag) {
        if ("1".equals(tag)) {
            AMapUtil.startLocation(mContext, itemEndLocationX, itemEndLocationY);
        } else {
            AMapUtil.startLocation(mContext, endLocationX, endLocationY);
        }
    }

    private void getOrderInfo() {
        // The reply is delivered asynchronously to getDeliveryProcessingInfo.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_info_id", order_id);
        mPresenter.getDeliveryProcessingInfo(params);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_pifadan_processing;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        ll_daohang = findViewById(R.id.ll_daohang);
        ll_daohang.setOnClickListener(this);
        tv_danhao = findViewById(R.id.tv_danhao);
        tv_lib_count = findViewById(R.id.tv_lib_count);
        tv_tyre_count = findViewById(R.id.tv_tyre_count);
        tv_center_name = findViewById(R.id.tv_center_name);
        tv_center_address = findViewById(R.id.tv_center_address);
        rv_list_pfd = findViewById(R.id.rv_list_pfd);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_phone = findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list_pfd.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list does not handle scrolling by itself.
        rv_list_pfd.setNestedScrollingEnabled(false);
        rv_list_pfd.setHasFixedSize(true);
        adapter = new PFDInfoAdapter(mContext);
        rv_list_pfd.setAdapter(adapter);
    }

    @Override
    public void onClickable(View view) {
        // Handles the views that initViewsAndValues registered with this as their click listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                // The toolbar phone icon dials the order contact returned by getPhone.
                phone = orderInfoBean.getPhone();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callTask();
                } else {
                    CallUtils.callPhone(mContext, phone);
                }
                break;
            case R.id.ll_daohang:
                findTask();
                break;
        }
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra extra) {

    }

    @Override
    public void releaseOnDestroy() {

    }


    @Override
    public void getDeliveryProcessingInfo(BaseModel<OrderInfoBean> orderInfoBeanBaseModel) {
        // On failure the previous order and coordinates stay as they were and only the server
        // message is shown.
        if (orderInfoBeanBaseModel.isStatus()) {
            // The whole order object is replaced, so later phone taps and arrival use the newly
            // loaded data.
            OrderInfoBean info = orderInfoBeanBaseModel.getData();
            orderInfoBean = info;
            int count = 0;
            // Sums the shop counts, which arrive as strings. For example, counts "2" and "4" give
            // a tyre count of 6 and a list count of 2.
            for (int i = 0; i < orderInfoBean.getShopList().size(); i++) {
                count += Integer.parseInt((orderInfoBean.getShopList().get(i).getShopCount()));
            }
            tv_center_name.setText(info.getName());
            tv_center_address.setText(info.getAddress());
            tv_danhao.setText(info.getOrder_info_code());
            tv_lib_count.setText("" + orderInfoBean.getShopList().size());
            tv_tyre_count.setText("" + count);
            adapter.setList(orderInfoBean.getShopList());
            // Destination coordinates are parsed from strings, and navigation after this uses them
            // in place of 0.
            endLocationX = Double.parseDouble(info.getX_position());
            endLocationY = Double.parseDouble(info.getY_position());
        } else {
            Tips.show(orderInfoBeanBaseModel.getMsg());
        }
    }


    @Override
    public void arrive(BaseModel baseModel) {
        if (baseModel.isStatus()) {
            // An empty intent is returned; the caller gets only the result code.
            Intent intent = new Intent();
            setResult(RESULT_FOR_DETAILS, intent);
            Tips.show("确认送达成功");
            finish();
        } else {
            Tips.show(baseModel.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions passes the result to onPermissionsGranted or onPermissionsDenied and
        // runs the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; after an ordinary denial nothing
        // happens, and the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

}
