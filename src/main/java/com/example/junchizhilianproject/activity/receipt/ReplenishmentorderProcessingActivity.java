/*
 * Shows one replenishment order's details and opens map navigation to its destination.
 * initViewsAndValues finds the views and creates the product adapter. initParameters then reads
 * the order_id extra and asks the presenter for the order. getReplenishmentProcessingInfo fills
 * the header texts, gives the warehouse list to the adapter and stores the destination
 * coordinates. A tap on the navigation row goes through callTask, which checks fine location
 * permission, requesting it when missing, before daohang opens navigation.
 */
package com.example.junchizhilianproject.activity.receipt;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.BHDDBHAdapterTwo;
import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.ReplenishmentProcessingPresenter;
import com.example.junchizhilianproject.activity.view.ReplenishmentProcessingView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.base.OnItemClickListener;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.AMapUtil;
import com.example.junchizhilianproject.utils.Tips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ReplenishmentorderProcessingActivity extends BaseToolBarActivity<ReplenishmentProcessingPresenter> implements ReplenishmentProcessingView, EasyPermissions.PermissionCallbacks {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_lib_count;
    private TextView tv_liucheng_danhao;
    private TextView tv_tyre_count;
    private TextView tv_center_name;
    private TextView tv_center_address;
    private RecyclerView rv_list_chanpin;
    /**
     * Warehouse rows of the loaded order, replaced by the server list on each successful load; the
     * empty list made in initParameters only stands until then.
     */
    private List<ReplenishmentOrderInfoBean.HwLibListBean> list;
    private BHDDBHAdapterTwo adapter;
    private LinearLayout ll_daohang;
    /**
     * Chooses the coordinate pair in daohang: "1" picks the item coordinates, and any other value,
     * null included, picks the order destination.
     */
    private String tag;
    private String order_id;
    private TextView tv_danhao;
    /**
     * Order destination parsed from the response's position strings; it stays 0.0, 0.0 until a
     * load succeeds.
     */
    private double endLocationX = 0.00;
    private double endLocationY =  0.00;
    private double itemEndLocationX = 0.00;//item的x坐标
    private double itemEndLocationY = 0.00;//item的y坐标
    @Override
    protected ReplenishmentProcessingPresenter createPresenter() {
        return new ReplenishmentProcessingPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_buhuodan_dqh;
    }

    @Override
    public void initParameters() {
        // The adapter used below is created in initViewsAndValues, so that method has to run first
        // or setOnItemClickListener throws NullPointerException.
        list = new ArrayList<>();
        order_id = getIntent().getStringExtra("order_id");
        getOrderInfo();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewId, int position) {
            }
        });
    }
    //申请定位权限
    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void callTask() {
        // EasyPermissions calls this method again once the request below is granted, so a tap made
        // without permission still ends in navigation after the user allows it.
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            daohang(tag);
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的gps获取定位", REQUEST_FIND_PERMISSION, permissions);//弹出对话框，供用户选择是否开启此权限
        }
    }
    /**
     * hasPermissions is true only when every entry here is granted, and that is fine location
     * alone.
     */
    private final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * This code must be the same in the annotation and requestPermissions. If they differ, a
     * grant no longer starts navigation.
     */
    private static final int REQUEST_FIND_PERMISSION = 10000;

    /**
     * Passes the chosen pair unchanged, with the context, to AMapUtil.startLocation; no check for
     * unset coordinates happens here.
     */
    public void daohang(String tag) {
        if ("1".equals(tag)) {
            AMapUtil.startLocation(mContext, itemEndLocationX, itemEndLocationY);
        } else {
            AMapUtil.startLocation(mContext, endLocationX, endLocationY);

        }
    }
    private void getOrderInfo() {
        // The request holds a single entry, key id, carrying the order id from the intent.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", order_id);
        mPresenter.getOrderInfo(map);
    }
    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // The activity itself listens for clicks on the navigation row and the back button;
        // onClickable tells them apart by view id.
        ll_daohang = findViewById(R.id.ll_daohang);
        ll_daohang.setOnClickListener(this);
        tv_lib_count = findViewById(R.id.tv_lib_count);
        tv_liucheng_danhao = findViewById(R.id.tv_liucheng_danhao);
        tv_tyre_count = findViewById(R.id.tv_tyre_count);
        tv_center_name = findViewById(R.id.tv_center_name);
        tv_center_address = findViewById(R.id.tv_center_address);
        rv_list_chanpin = findViewById(R.id.rv_list_chanpin);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        tv_danhao = findViewById(R.id.tv_danhao);
        LinearLayoutManager listManager = new LinearLayoutManager(mContext);
        listManager.setOrientation(LinearLayoutManager.VERTICAL);
        listManager.setSmoothScrollbarEnabled(true);
        listManager.setAutoMeasureEnabled(true);
        rv_list_chanpin.setLayoutManager(listManager);
        // With nested scrolling off, the list takes no part in nested scrolling with an outer
        // parent; setHasFixedSize tells RecyclerView that adapter changes don't change its own
        // size.
        rv_list_chanpin.setNestedScrollingEnabled(false);
        rv_list_chanpin.setHasFixedSize(true);
        adapter = new BHDDBHAdapterTwo(mContext);
        rv_list_chanpin.setAdapter(adapter);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void onClickable(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ll_daohang) {
            callTask();
        }
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // and, on a full grant, reruns the annotated callTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the dialog that leads to the system settings; after an
        // ordinary denial the next tap on the navigation row asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void submit(BaseModel model) {

    }

    @Override
    public void getReplenishmentProcessingInfo(BaseModel<ReplenishmentOrderInfoBean> model) {
        // A failed status only shows the server message, so views and coordinates keep their
        // previous values.
        if (model.isStatus()) {
            ReplenishmentOrderInfoBean bean = model.getData();
            list = bean.getHwLibList();
            adapter.setList(list);
            // Sums give_count over every shop of every warehouse: two warehouses whose shops hold
            // 2 and 3, and 4, show a tyre count of 9 and a warehouse count of 2.
            int nums = 0;
            for (int i = 0; i < list.size(); i++) {
                List<ReplenishmentOrderInfoBean.HwLibListBean.ShopListBean> shopListBeans = list.get(i).getShopList();
                for (int j = 0; j < shopListBeans.size(); j++) {
                    nums += shopListBeans.get(j).getGive_count();
                }
            }
            tv_center_name.setText(bean.getName());
            tv_liucheng_danhao.setText(bean.getDeliver_code());
            tv_center_address.setText(bean.getAddress());
            tv_lib_count.setText(list.size()+"");
            tv_tyre_count.setText(nums+"");
            tv_danhao.setText(model.getData().getCode());
            // The texts are set before parsing, so a missing or non-numeric position makes
            // parseDouble throw after the header is filled and leaves the old coordinates.
            endLocationX = Double.parseDouble(bean.getX_position());
            endLocationY = Double.parseDouble(bean.getY_position());
        } else {
            Tips.show(model.getMsg());
        }
    }
}
