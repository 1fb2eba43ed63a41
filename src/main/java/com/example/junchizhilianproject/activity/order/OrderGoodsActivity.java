/*
 * Shows one goods order's details. initParameters reads order_id and status from the launching
 * Intent, styles the progress line, and asks GoodsProcessingPresenter for the order. The reply
 * arrives in getGoodsProcessing, which fills the text views and the item list. It also sets
 * userPhone and the end coordinates, which later taps on the phone icon and the right-hand button
 * rely on. On Android M and later those two taps go through EasyPermissions, and
 * onRequestPermissionsResult forwards the outcome so the @AfterPermissionGranted methods run again
 * once access is granted. A successful pickFinish reply returns result code RESULT_FOR_DETAILS and
 * closes the screen.
 */
package com.example.junchizhilianproject.activity.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.ImageAdapter;
import com.example.junchizhilianproject.activity.adapter.MerchBillAdapter;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.GoodsProcessingPresenter;
import com.example.junchizhilianproject.activity.view.GoodsView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.AMapUtil;
import com.example.junchizhilianproject.utils.CallUtils;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class OrderGoodsActivity extends BaseToolBarActivity<GoodsProcessingPresenter> implements GoodsView, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CALL_PERMISSION = 10000;
    private static final int REQUEST_FIND_PERMISSION = 10001;
    private TextView tv_quhuoma;
    private TextView tv_link_address;
    private TextView tv_link_name;
    private TextView tv_lib_address;
    private TextView tv_lib_name;
    private TextView tv_distance;
    private TextView tv_price;
    private TextView tv_product_count;
    private TextView tv_time;
    private TextView tv_large_number;
    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout iv_right;
    private TextView tv_danhao;
    private TextView tv_next;
    private RecyclerView photo_rv;
    private ImageView iv_phone;
    private TextView tv_content;
    private View v_line2;

    private String status;
    private LinearLayout ll_isshow;
    private RecyclerView rv_list_spqd;
    private MerchBillAdapter merchBillAdapter;


    private String order_id;
    private ImageView iv_2;
    private ImageView iv_3;
    private View v_line3;
    /**
     * Set from the order reply. Until that arrives it is null, so a tap on the phone icon before
     * loading passes null to CallUtils.callPhone.
     */
    private String userPhone;
    List<String> selectedPhotos;
    private ImageAdapter imageAdapter;
    /**
     * Destination coordinates for AMapUtil.startLocation. They stay 0 unless a reply carries
     * non-empty values for both position_x and position_y.
     */
    private double endLocationX = 0;
    private double endLocationY = 0;

    /**
     * Result code handed back to the starting activity after a successful pickFinish.
     */
    private static final int RESULT_FOR_DETAILS = 2;
    private String tag;//标识大件快递单还是小件快递单

    @Override
    protected GoodsProcessingPresenter createPresenter() {
        return new GoodsProcessingPresenter(this);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_order_goods;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Needs initViewsAndValues to have assigned ll_isshow, v_line2, v_line3, iv_2 and iv_3 first;
     * if those fields were still unset these calls would throw NullPointerException.
     */
    @Override
    public void initParameters() {
        order_id = getIntent().getStringExtra("order_id");
        status = getIntent().getStringExtra("status");
        if ("G0".equals(status)) {
            ll_isshow.setVisibility(View.GONE);
            v_line2.setBackgroundColor(Color.parseColor("#FF4012"));
            iv_2.setImageResource(R.mipmap.ic_sjz_hor);
            v_line3.setBackgroundColor(Color.parseColor("#FF4012"));
            iv_3.setImageResource(R.mipmap.ic_sjz_hor);
        } else {
            ll_isshow.setVisibility(View.GONE);
            v_line2.setBackgroundColor(Color.parseColor("#FF4012"));
            iv_2.setImageResource(R.mipmap.ic_sjz_hor);
            v_line3.setBackgroundColor(Color.parseColor("#FF4012"));
            iv_3.setImageResource(R.mipmap.ic_sjz_hor);
        }

        // The request goes out only after order_id has been read, because getOrderInfo copies that
        // field into the parameter map.
        getOrderInfo();
    }

    /**
     * Builds a one-key request map under order_info_id. A missing Intent extra leaves order_id
     * null, and that null is put in the map as is.
     */
    private void getOrderInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_info_id", order_id);
        mPresenter.getInstallProcessingInfo(params);
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // Any tag other than exactly "small", including a missing extra, takes the else branch and
        // gets the second heading text.
        tag = getIntent().getStringExtra("tag");
        tv_content = findViewById(R.id.tv_content);
        if ("small".equals(tag)) {
            tv_content.setText("小件快递单");
        } else {
            tv_content.setText("大件快递单");

        }

        v_line2 = findViewById(R.id.v_line2);
        v_line3 = findViewById(R.id.v_line3);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_right = findViewById(R.id.iv_right);
        tv_large_number = findViewById(R.id.tv_large_number);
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
        // The activity itself is registered as the listener, so these clicks arrive in
        // onClickable.
        tv_next.setOnClickListener(this);
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
       photo_rv= findViewById(R.id.photo_rv);

        ll_isshow = findViewById(R.id.ll_isshow);
        iv_phone = findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");


        //图片 RecyclerView
        selectedPhotos = new ArrayList<>();
        // Horizontal strip for the photo adapter, with SpacesItemDecoration adding 10 px between
        // items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photo_rv.setLayoutManager(layoutManager);

        int spacingInPixels = 10;
        photo_rv.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        imageAdapter = new ImageAdapter(this);
        photo_rv.setAdapter(imageAdapter);


        // The item list is vertical with nested scrolling off, so it does not scroll on its own
        // inside a scrolling parent. setHasFixedSize tells RecyclerView that adapter changes do
        // not alter the list's own size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_list_spqd.setLayoutManager(linearLayoutManager);
        rv_list_spqd.setNestedScrollingEnabled(false);
        rv_list_spqd.setHasFixedSize(true);
        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);
    }





    /**
     * Dispatches by view id. Below Android M (API 23) there are no runtime permissions, so
     * navigation and calling run directly; from M on they go through the permission-checking
     * methods.
     */
    @Override
    public void onClickable(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findLocation();
                } else {
                    daohang();
                }
                break;
            case R.id.iv_phone:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callTask();
                } else {
                    CallUtils.callPhone(mContext, userPhone);
                }

                break;

        }
    }

    @Override
    public void doEmptyCheck(Object... param) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }


    /**
     * 拨打电话（需电话权限）
     */
    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask() {
        // If CALL_PHONE is already granted the call starts at once. Otherwise EasyPermissions
        // shows the rationale and requests it, and after a grant the annotation makes
        // EasyPermissions invoke callTask again, which then takes this first branch.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            CallUtils.callPhone(mContext, userPhone);
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的电话以便您可以联系顾客",
                    REQUEST_CALL_PERMISSION, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * 导航（需定位权限）
     */
    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void findLocation() {
        // Same pattern for ACCESS_FINE_LOCATION: navigate now if granted, otherwise request it and
        // let the annotation run findLocation again after a grant.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            daohang();
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的地址以便您可以导航",
                    REQUEST_FIND_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * 导航
     */
    public void daohang() {

        // Navigates to endLocationX/endLocationY as last set by getGoodsProcessing, or to 0,0 if
        // no order or no coordinates have arrived.
        AMapUtil.startLocation(mContext, endLocationX, endLocationY);
    }


    /**
     * Handles the presenter's reply for the order. On failure only the server message is shown,
     * and the views keep whatever they held before.
     */
    @Override
    public void getGoodsProcessing(BaseModel<OrderInfoBean> model) {
        if (model.isStatus()) {
            OrderInfoBean data = model.getData();
            tv_time.setText("近日");
            int shopCount=0;
            // Adds up each item's shopCount string; for counts "2" and "3" the total shown is 5. A
            // non-numeric count makes Integer.parseInt throw NumberFormatException, and a null
            // shop list throws before any count is added.
            for (int i = 0; i <data.getShopList().size() ; i++) {
                shopCount+=Integer.parseInt(data.getShopList().get(i).getShopCount());
            }
            // Concatenating with "" makes a String. Passing the int directly would pick the
            // setText(int) overload, which treats the number as a string resource id.
            tv_product_count.setText(shopCount+"");
            tv_price.setText(data.getAmt() + "");

            tv_distance.setText(data.getDistance());
            tv_quhuoma.setText(data.getSmsCode());

            tv_lib_name.setText(data.getName());
            tv_lib_address.setText(data.getAddress());

            tv_link_name.setText(data.getLink_main());
            tv_link_address.setText(data.getEnd_address());


            tv_danhao.setText(data.getOrder_info_code());

            merchBillAdapter.setList(data.getShopList());

            userPhone = data.getPhone();
            // The map goes to the delivery address; without its coordinates they stay 0.
            if (data.getPosition_x() != null && !"".equals(data.getPosition_x())
                    && data.getPosition_y() != null && !"".equals(data.getPosition_y())) {
                // Both values must parse as decimals. A malformed string throws
                // NumberFormatException here, after the text views and list have already been
                // filled.
                endLocationX = Double.parseDouble(data.getPosition_x());
                endLocationY = Double.parseDouble(data.getPosition_y());
            }

        } else {
            Tips.show(model.getMsg());
        }
    }

    /**
     * On success, returns result code 2 with an empty Intent and closes. On failure, stays open
     * and shows the server message.
     */
    @Override
    public void pickFinish(BaseModel model) {
        if (model.isStatus()) {
            setResult(RESULT_FOR_DETAILS, new Intent());
            Tips.show("安装完成");
            finish();
        } else {
            Tips.show(model.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted/onPermissionsDenied
        // and the rerun of the @AfterPermissionGranted method. Without it a grant would never turn
        // into a call or a navigation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 当拒绝了授予权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only when the user has chosen not to be asked again does this open the dialog
            // leading to the app's system settings. An ordinary denial just leaves the action
            // undone.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void arrive(BaseModel model) {

    }
}
