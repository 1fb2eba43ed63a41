/*
 * Shows one order's details and lets the user confirm either pickup or delivery, depending on the
 * status code in the launching intent. initViewsAndValues binds the views and builds a horizontal
 * photo strip and a merchandise list. initParameters then reads order_id and status, so it relies
 * on those views already being bound; it colors the progress steps and asks the presenter for the
 * order info. getGoodsProcessing fills the screen and stores the phone number and destination
 * coordinates that the call and map buttons use later. Photos picked or taken come back through
 * onActivityResult into the list the photo adapter shows, and the pickup confirmation uploads that
 * list; pickFinish and arrive close the screen with result code 2 on success.
 */
package com.example.junchizhilianproject.activity.receipt;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.BHDDBHAdapter;
import com.example.junchizhilianproject.activity.adapter.MerchBillAdapter;
import com.example.junchizhilianproject.activity.adapter.PhotoAdapter;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.GoodsProcessingPresenter;
import com.example.junchizhilianproject.activity.view.GoodsView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.utils.AMapUtil;
import com.example.junchizhilianproject.utils.CallUtils;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.RetrofitUtil;
import com.example.junchizhilianproject.viewutils.SpacesItemDecoration;
import com.example.junchizhilianproject.viewutils.dialog.NormalSuperDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.walkermanx.photopicker.PhotoPicker;
import com.walkermanx.photopicker.PhotoPreview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements GoodsView so the presenter built in createPresenter can hand replies back, and
 * EasyPermissions.PermissionCallbacks for the phone and location permission flow.
 */
public class LargeGoodsProcessingActivity extends BaseToolBarActivity<GoodsProcessingPresenter> implements GoodsView, EasyPermissions.PermissionCallbacks {

    /**
     * Destination coordinates for the map button. They stay 0.0 until getGoodsProcessing receives
     * both position values.
     */
    private double endLocationX = 0.0;
    private double endLocationY = 0.0;
    private ImageView iv_phone;
    private ImageView iv_back;
    private LinearLayout iv_right;
    private TextView tv_title;
    private TextView tv_danhao;
    private TextView tv_time;
    private TextView tv_product_count;
    private TextView tv_price;
    private TextView tv_distance;
    private TextView tv_lib_name;
    private TextView tv_lib_address;
    private TextView tv_link_name;
    private TextView tv_link_address;
    private TextView tv_quhuoma;
    private TextView tv_next;
    private View v_line2;
    private ImageView iv_2;
    private View v_line3;
    private ImageView iv_3;
    private LinearLayout ll_isshow;
    private LinearLayout ll_isshow_photo;

    private RecyclerView rv_list_spqd;
    private RecyclerView photo_rv;

    private MerchBillAdapter merchBillAdapter;

    private PhotoAdapter photoAdapter;

    /**
     * Status code from the intent. "D0" drives the pickup stage and "C1" the delivery stage; with
     * any other value the bottom button has no action.
     */
    private String status;

    private String order_id;
    /**
     * Filled from the order info. It is null until that reply succeeds, so a call placed earlier
     * passes null to CallUtils.
     */
    private String userPhone;

    private TextView tv_large_number;
    private static final int REQUEST_CALL_PERMISSION = 10000;
    private static final int REQUEST_FIND_PERMISSION = 10001;
    /**
     * Result code set for the launching activity after a successful pickup or delivery.
     */
    private static final int RESULT_FOR_DETAILS = 2;

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        v_line2 = findViewById(R.id.v_line2);
        iv_2 = findViewById(R.id.iv_2);
        v_line3 = findViewById(R.id.v_line3);
        iv_3 = findViewById(R.id.iv_3);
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
        // The activity itself is the listener for these views; onClickable switches on their ids.
        tv_next.setOnClickListener(this);
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        photo_rv = findViewById(R.id.photo_rv);
        ll_isshow = findViewById(R.id.ll_isshow);
        ll_isshow_photo = findViewById(R.id.ll_isshow_photo);
        iv_phone = findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        // Starts as an empty list of its own. onActivityResult later swaps it for the adapter's
        // list, so a pickup confirmed before any photo result uploads no files.
        selectedPhotos = new ArrayList<>();
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photo_rv.setLayoutManager(manager);
        photo_rv.addItemDecoration(new SpacesItemDecoration(10));
        photoAdapter = new PhotoAdapter();
        // The footer is the add-photo tile at the end of the strip. Tapping it opens the picker
        // with the camera option enabled.
        View footerView = getFooterView(0, addPhotoListener(), photo_rv);
        photoAdapter.addFooterView(footerView, 0);
        final BHDDBHAdapter.BHDViewHolder holder = (BHDDBHAdapter.BHDViewHolder) getHolder(photo_rv, 0);
        // Tapping a photo's image child opens the full-screen preview at that position, using a
        // shared-element transition.
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                transitionJump(view.findViewById(R.id.item_image_path), position, holder);
            }
        });
        photo_rv.setAdapter(photoAdapter);

        final LinearLayoutManager listManager = new LinearLayoutManager(mContext);
        listManager.setOrientation(LinearLayoutManager.VERTICAL);
        listManager.setSmoothScrollbarEnabled(true);
        listManager.setAutoMeasureEnabled(true);
        rv_list_spqd.setLayoutManager(listManager);
        // Nested scrolling is off and auto measure is on, so the list lays out all its rows and
        // moves with the surrounding page instead of scrolling by itself.
        rv_list_spqd.setNestedScrollingEnabled(false);
        rv_list_spqd.setHasFixedSize(true);
        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);
    }

    @Override
    public void initParameters() {
        // order_id keys the info request as well as the pickup and delivery submissions.
        order_id = getIntent().getStringExtra("order_id");
        status = getIntent().getStringExtra("status");
        // For D0 the code colors the second progress step and shows the photo section. For C1 it
        // colors the second and third steps and hides photos, since the delivery submission sends
        // none.
        if ("D0".equals(status)) {
            tv_next.setText("确认取件");

            ll_isshow_photo.setVisibility(View.VISIBLE);
            v_line2.setBackgroundColor(Color.parseColor("#FF4012"));
            iv_2.setImageResource(R.mipmap.ic_sjz_hor);

        } else if ("C1".equals(status)) {
            tv_next.setText("送货完成");
            ll_isshow_photo.setVisibility(View.GONE);
            v_line2.setBackgroundColor(Color.parseColor("#FF4012"));
            iv_2.setImageResource(R.mipmap.ic_sjz_hor);
            v_line3.setBackgroundColor(Color.parseColor("#FF4012"));
            iv_3.setImageResource(R.mipmap.ic_sjz_hor);
        }
        // The order info is requested for every status, including ones matched by neither branch.
        getOrderInfo();
    }


    @Override
    protected GoodsProcessingPresenter createPresenter() {
        return new GoodsProcessingPresenter(this);
    }

    private void getOrderInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The id is sent under the key order_info_id.
        map.put("order_info_id", order_id);
        mPresenter.getInstallProcessingInfo(map);
    }

    /**
     * Created on the first preview and reused after that; it only maps views on the return
     * transition.
     */
    private SharedElementCallback sharedElementCallback;
    /**
     * curPos is the position the preview was opened at. returnPos overrides it as the item to
     * animate back to whenever it is not -1.
     */
    private int curPos;
    public int returnPos = -1;

    /**
     * 跳转预览，实现共享元素动画
     *
     * @param v
     * @param position
     */
    public void transitionJump(ImageView v, int position, BHDDBHAdapter.BHDViewHolder holder) {
        curPos = position;
        ActivityOptionsCompat activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,// 约束1：当前activity
                        v,                  // 约束2：共享view
                        ViewCompat.getTransitionName(v)); // 约束3
        // 全局变量监听
        if (sharedElementCallback == null) {
            sharedElementCallback = new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // 返回动画时执行的回调
                    int tempPos = returnPos == -1 ? curPos : returnPos;// 返回位置处理，需要注意预览页面跳转
                    RecyclerView.ViewHolder holder = photo_rv.findViewHolderForAdapterPosition(tempPos);// 首先确定recyclerview可以看见tempPos位置
                    if (holder != null && holder.itemView != null) {// 看见后进行view和背景初始化
                        View view = holder.itemView;
                        // The reset happens only once a holder is found. For example, with
                        // returnPos 3 and item 3 not laid out, no shared element is mapped and
                        // returnPos stays 3 for the next return.
                        returnPos = -1;
                        if (!names.isEmpty()) {
                            sharedElements.put(names.get(0), view.findViewById(R.id.item_image_path));
                        }
                    }
                }
            };
        }
        // The callback is registered again on every jump, so it stays attached to this activity's
        // exit transition.
        ActivityCompat.setExitSharedElementCallback(this, sharedElementCallback);
        // The cast requires the adapter's data to be an ArrayList. A thumbnail is handed over only
        // when the image shows a BitmapDrawable; otherwise null is passed.
        PhotoPreview.builder()
                .setPhotos((ArrayList<String>) photoAdapter.getData())
                .setCurrentItem(position)
                .setPhotoThumbnailForShareElement(v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null)
                .start(this, activityOptions.toBundle());
    }

    /**
     * Returns null when no holder is currently laid out at pos.
     */
    public static RecyclerView.ViewHolder getHolder(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private View getFooterView(int position, View.OnClickListener addPhotoListener, RecyclerView photo_rv) {
        // Inflated against photo_rv to get its layout params, but not attached; the adapter adds
        // it as the footer.
        View view = LayoutInflater.from(this).inflate(R.layout.item_photo_headerandfooter, photo_rv, false);
        view.setOnClickListener(addPhotoListener);
        return view;
    }

    private View.OnClickListener addPhotoListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.builder()
                        .setOpenCamera(true)
                        .start(LargeGoodsProcessingActivity.this);
            }
        };
    }

    /**
     * Photo paths uploaded on pickup. After the first activity result this is the adapter's own
     * list.
     */
    List<String> selectedPhotos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-read from the adapter on every result. The picker/preview branch then edits this list in
        // place and only notifies, so it relies on this being the list the adapter shows.
        selectedPhotos = photoAdapter.getData();
        // 233：选择照片，666：预览照片
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // The whole selection is replaced by what the picker or preview returns, and null data
            // or a missing extra empties it. For example, if the strip shows [a, b] and the
            // preview returns [a], the strip is left with [a].
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
        // 101：拍照
        if (resultCode == RESULT_OK && requestCode == 101) {
            // A camera result appends one path to the current list instead of replacing it, then
            // hands that same list back to the adapter.
            selectedPhotos.add(data.getStringExtra("CAMEAR_PATH"));
            photoAdapter.setNewData(selectedPhotos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.iv_phone://拨打电话
                // Below Android 6.0 permissions are granted at install time, so the call goes
                // straight through.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//大于等于Android 6.0系统时判断权限
                    callTask();
                } else {
                    CallUtils.callPhone(mContext, userPhone);
                }
                break;
            case R.id.iv_right://导航
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//大于等于Android 6.0系统时判断权限
                    findLocation();
                } else {
                    daohang();
                }
                break;
            case R.id.tv_next://取件完成或送货完成
                // For statuses other than D0 and C1 this button does nothing.
                if ("D0".equals(status)) {
                    takeAComplete(v);
                } else if ("C1".equals(status)) {
                    distributionToComplete(v);
                }
                break;
        }
    }

    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask() {
        // If the permission is already granted, the call goes ahead at once. Otherwise it is
        // requested, and on grant EasyPermissions runs this method again through the annotation.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            CallUtils.callPhone(mContext, userPhone);
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的电话以便您可以联系顾客", REQUEST_CALL_PERMISSION, Manifest.permission.CALL_PHONE);
        }
    }

    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void findLocation() {
        // Same pattern as callTask, for fine location before navigating.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            daohang();
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的地址以便您可以导航", REQUEST_FIND_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public void daohang() {
        // If the order carried no coordinates, both values are still 0.0 here.
        AMapUtil.startLocation(mContext, endLocationX, endLocationY);
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void doEmptyCheck(Object... parameter) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_large_goods_processing;
    }

    @Override
    public void initTitle() {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void getGoodsProcessing(BaseModel<OrderInfoBean> baseModel) {
        // On failure only the server message is shown, and the fields keep their layout defaults.
        if (baseModel.isStatus()) {
            OrderInfoBean orderInfoBean = baseModel.getData();
            // This is fixed text, not taken from the order.
            tv_time.setText("近日");
            int pro_count = 0;
            // Sums each item's shopCount string, so counts "2" and "3" give 5. A count that is not
            // an integer throws NumberFormatException.
            for (int i = 0; i < orderInfoBean.getShopList().size(); i++) {
                pro_count += Integer.parseInt(orderInfoBean.getShopList().get(i).getShopCount());
            }
            tv_product_count.setText(pro_count + "");//订单包含商品数量
            tv_price.setText(orderInfoBean.getAmt() + "");//总金额
            tv_distance.setText(orderInfoBean.getDistance()); //总距离
            tv_quhuoma.setText(orderInfoBean.getSmsCode());//取货码
            tv_lib_name.setText(orderInfoBean.getName());//释放商姓名
            tv_lib_address.setText(orderInfoBean.getAddress());//释放商地址
            tv_link_name.setText(orderInfoBean.getLink_main());//联系人姓名
            tv_link_address.setText(orderInfoBean.getEnd_address());//联系人地址
            tv_danhao.setText(orderInfoBean.getOrder_info_code());
            merchBillAdapter.setList(orderInfoBean.getShopList());
            // Stored for the phone button.
            userPhone = orderInfoBean.getPhone();
            // The map goes to the delivery address; without its coordinates they stay 0.
            if (orderInfoBean.getPosition_x() != null && !"".equals(orderInfoBean.getPosition_x())
                    && orderInfoBean.getPosition_y() != null && !"".equals(orderInfoBean.getPosition_y())) {
                // Parsing happens only when both values are non-empty. If one is missing, neither
                // coordinate changes, and a non-numeric value throws NumberFormatException.
                endLocationX = Double.parseDouble(orderInfoBean.getPosition_x());
                endLocationY = Double.parseDouble(orderInfoBean.getPosition_y());
            }
        } else {
            Tips.show(baseModel.getMsg());
        }
    }

    @Override
    public void pickFinish(BaseModel baseModel) {
        if (baseModel.isStatus()) {
            // On success the code reports result 2 with an empty intent to the launching activity
            // and closes. On failure the screen stays open and shows the server message.
            setResult(RESULT_FOR_DETAILS, new Intent());
            Tips.show("取货完成");
            finish();
        } else {
            Tips.show(baseModel.getMsg());
        }
    }

    @Override
    public void arrive(BaseModel baseModel) {
        if (baseModel.isStatus()) {
            // Uses the same result code as pickup, so the code alone does not tell the caller
            // which step finished.
            setResult(RESULT_FOR_DETAILS, new Intent());
            Tips.show("送货完成");
            finish();
        } else {
            Tips.show(baseModel.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions. It then calls onPermissionsGranted or
        // onPermissionsDenied, and reruns the annotated method once every requested permission is
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog, because the system prompt can no
        // longer appear. An ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    //取件完成 弹框
    public void takeAComplete(View v) {
        // The left button only dismisses the dialog; the right one dismisses it and submits the
        // pickup.
        final NormalSuperDialog dialog = new NormalSuperDialog(v.getContext());
        final int[] colors = {Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
        dialog
                .content("确定取件？")
                .contentTextColor(Color.parseColor("#333333"))
                .contentGravity(Gravity.CENTER)
                .ContentHeight(250)
                .btnNum(2)
                .isTitleShow(false)
                .btnTextSize(10f, 10f)
                .btnTextColor(colors)
                .leftBgColor(Color.parseColor("#E0E0E0"))
                .rightBgColor(Color.parseColor("#FF4012"))
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                         @Override
                                         public void onBtnClick() {
                                             dialog.dismiss();
                                         }
                                     },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // Sends the order id, the current text of tv_large_number and every path
                        // in selectedPhotos, turned into files and then into multipart parts under
                        // the field name "file".
                        mPresenter.pickFinish(order_id, tv_large_number.getText().toString(), RetrofitUtil.filesToMultipartBodyParts(RetrofitUtil.initImages(selectedPhotos, mContext), "file"));
                    }
                });
    }

    //送货完成  弹框
    public void distributionToComplete(View v) {
        // Same dialog layout as takeAComplete, with different content text.
        final NormalSuperDialog dialog = new NormalSuperDialog(v.getContext());
        final int[] colors = {Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
        dialog
                .content("确定完成？")
                .contentTextColor(Color.parseColor("#333333"))
                .contentGravity(Gravity.CENTER)
                .ContentHeight(250)
                .btnNum(2)
                .isTitleShow(false)
                .btnTextSize(10f, 10f)
                .btnTextColor(colors)
                .leftBgColor(Color.parseColor("#E0E0E0"))
                .rightBgColor(Color.parseColor("#FF4012"))
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                         @Override
                                         public void onBtnClick() {
                                             dialog.dismiss();
                                         }
                                     },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // The delivery submission sends only the order id, with no photos.
                        mPresenter.arrival(order_id);
                    }
                });

    }
}
