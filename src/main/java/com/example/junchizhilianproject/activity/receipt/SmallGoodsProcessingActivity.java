/*
 * Shows one small-goods order, lets the courier attach photos, call the customer or start
 * navigation, and confirm pickup or delivery. initParameters reads the order id and status from
 * the intent, colours the progress bar and requests the order through the presenter. The presenter
 * answers in getGoodsProcessing, which fills the views and stores the phone number and destination
 * coordinates that the call and navigation actions read later. The bottom button acts on the
 * status: "D0" opens a pickup dialog that uploads the selected photos, and "C1" opens a delivery
 * dialog. Their presenter replies come back in pickFinish or arrive, which close the screen with
 * result code 2 when they succeed.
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
import androidx.annotation.Nullable;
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
 * 小件商品界面
 */
public class SmallGoodsProcessingActivity extends BaseToolBarActivity<GoodsProcessingPresenter> implements GoodsView, EasyPermissions.PermissionCallbacks {

    private ImageView iv_back;
    private ImageView iv_2;
    private ImageView iv_3;
    private TextView tv_danhao;       //单号
    private TextView tv_large_number;
    private TextView tv_quhuoma;       //取货码
    private TextView tv_time;       //下单时间
    private TextView tv_product_count;       //商品数量
    private TextView tv_price;       //价格
    private TextView tv_distance;       //距离
    private TextView tv_lib_name;           //仓库名称
    private TextView tv_lib_address;        //仓库地址
    private TextView tv_link_name;          //收货人姓名
    private TextView tv_link_address;      //收货人地址
    private TextView tv_next;       //下一步
    private TextView tv_title;       //标题
    private RecyclerView rv_list_spqd;       //商品清单
    private RecyclerView photo_rv;       //图片列表
    private ImageView iv_phone;       //电话
    private LinearLayout iv_right;
    private View v_line2;
    private View v_line3;
    private LinearLayout ll_isshow;
    private LinearLayout ll_isshow_photo;
    private String order_id;       //order_id
    private MerchBillAdapter merchBillAdapter;
    private String userPhone;
    private double endLocationX = 0.0;            // 终点经度
    private double endLocationY = 0.0;            // 终点纬度
    private static final int REQUEST_CALL_PERMISSION = 10000;       //call permission
    private static final int REQUEST_FIND_PERMISSION = 10001;       //find permission
    private PhotoAdapter photoAdapter;
    /**
     * After any picker or camera result this refers to the adapter's own data list, and
     * takeAComplete reads it to build the upload parts.
     */
    List<String> selectedPhotos;                    //选择的图片的路径
    /**
     * Result code handed to the calling screen when pickup or delivery succeeds.
     */
    private static final int RESULT_FOR_DETAILS = 2;
    /**
     * Only "D0" and "C1" are handled; any other value keeps the layout defaults and makes tv_next
     * do nothing.
     */
    private String status;
    /**
     * Position of the last tapped photo, used by the shared-element callback when returnPos is -1.
     */
    private int curPos;

    @Override
    protected GoodsProcessingPresenter createPresenter() {
        return new GoodsProcessingPresenter(this);
    }

    @Override
    public void initParameters() {
        // The same id is sent as "order_info_id" when loading the order and is passed to
        // pickFinish and arrival.
        order_id = getIntent().getStringExtra("order_id");
        status = getIntent().getStringExtra("status");
        //初始化状态栏
        if ("D0".equals(status)) {
            // "D0" highlights step two of the progress bar and shows the photo section, because
            // pickup uploads photos; "C1" also highlights step three and hides the photos.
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
        // The reply arrives later in getGoodsProcessing, so the detail views stay empty until
        // then.
        getOrderInfo();
    }

    /**
     * 获取订单信息接口
     */
    private void getOrderInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_info_id", order_id);
        // The reply is delivered to this activity through the GoodsView callback
        // getGoodsProcessing.
        mPresenter.getInstallProcessingInfo(map);
    }

    /**
     * Binds every view that initParameters later touches (tv_next, ll_isshow_photo, v_line2, iv_2
     * and others), so this must run before initParameters. Views registered with this activity as
     * click listener have their ids handled in onClickable.
     */
    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        //初始化状态栏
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

        //初始化图片的adapter
        selectedPhotos = new ArrayList<>();
        // Horizontal strip of picked photos with 10 units of spacing between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photo_rv.setLayoutManager(layoutManager);
        photo_rv.addItemDecoration(new SpacesItemDecoration(10));
        photoAdapter = new PhotoAdapter();
        // The add-photo button is an adapter footer, so it stays after the last photo as the list
        // changes.
        View footerView = getFooterView(0, addPhotoListener(), photo_rv);
        photoAdapter.addFooterView(footerView, 0);
        final BHDDBHAdapter.BHDViewHolder holder = (BHDDBHAdapter.BHDViewHolder) getHolder(photo_rv, 0);
        // Tapping a photo item's child view opens the full preview starting at that item's
        // position.
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                transitionJump(view.findViewById(R.id.item_image_path), position, holder);
            }
        });
        photo_rv.setAdapter(photoAdapter);

        //初始化商品清单
        LinearLayoutManager layoutManager_Product = new LinearLayoutManager(mContext);
        // The product list sits inside the page's own scroll container, so its nested scrolling is
        // turned off and it sizes itself through auto-measure.
        layoutManager_Product.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager_Product.setSmoothScrollbarEnabled(true);
        layoutManager_Product.setAutoMeasureEnabled(true);
        rv_list_spqd.setLayoutManager(layoutManager_Product);                       //设置布局
        rv_list_spqd.setNestedScrollingEnabled(false);
        rv_list_spqd.setHasFixedSize(true);
        merchBillAdapter = new MerchBillAdapter(mContext);
        rv_list_spqd.setAdapter(merchBillAdapter);
    }

    /**
     * Created on the first tap and reused by later taps, since it reads the current curPos and
     * returnPos fields rather than captured values.
     */
    private SharedElementCallback sharedElementCallback;
    //点击图片后跳转到预览界面
    public void transitionJump(ImageView view, int curPos, final BHDDBHAdapter.BHDViewHolder holder) {
        // Stored in the field because the shared-element callback runs later, when the exit
        // transition maps views.
        this.curPos = curPos;
        // The transition uses the tapped ImageView's own transition name, which lets the preview
        // match the shared element.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view));
        if (sharedElementCallback == null) {
            sharedElementCallback = new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // If returnPos holds an index, that item's image is mapped; otherwise it falls
                    // back to the tapped position. For example, with curPos 2 and returnPos -1,
                    // item 2's image is mapped.
                    int pos = returnPos == -1 ? SmallGoodsProcessingActivity.this.curPos : returnPos;
                    RecyclerView.ViewHolder viewHolder = getHolder(photo_rv, pos);
                    // A holder exists only for items currently laid out, so an off-screen item
                    // maps nothing and the default transition plays.
                    if (viewHolder != null && viewHolder.itemView != null) {
                        // Cleared to -1 so the next mapping falls back to curPos again.
                        returnPos = -1;
                        if (!names.isEmpty()) {
                            sharedElements.put(names.get(0), viewHolder.itemView.findViewById(R.id.item_image_path));
                        }
                    }
                }
            };
        }
        ActivityCompat.setExitSharedElementCallback(this, sharedElementCallback);

        // The preview gets the adapter's photo list plus a thumbnail for the shared element, which
        // is available only when the image's drawable is a BitmapDrawable and is null otherwise.
        PhotoPreview.builder()
                .setPhotos((ArrayList<String>) photoAdapter.getData())
                .setCurrentItem(curPos)
                .setPhotoThumbnailForShareElement(view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null)
                .start(this, options.toBundle());
    }

    /**
     * -1 means no index has been stored.
     */
    public int returnPos = -1;
    /**
     * Returns null when the item at that adapter position has no laid-out view.
     */
    public static RecyclerView.ViewHolder getHolder(RecyclerView rv, int index) {
        return rv.findViewHolderForAdapterPosition(index);
    }

    /**
     * 使用footview来显示添加图片按钮
     */
    private View getFooterView(int headOrfoot, View.OnClickListener clickListener, RecyclerView parent) {
        // Inflated with the RecyclerView as parent but not attached, so the adapter can place it
        // as its footer.
        View view = LayoutInflater.from(this).inflate(R.layout.item_photo_headerandfooter, parent, false);
        view.setOnClickListener(clickListener);
        return view;
    }

    /**
     * 添加新照片监听器
     */
    private View.OnClickListener addPhotoListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is opened with the camera option, and its selection comes back
                // through onActivityResult.
                PhotoPicker.builder()
                        .setOpenCamera(true)        //开启相机
                        .start(SmallGoodsProcessingActivity.this);
            }
        };
    }

    /**
     * photopicker在更新界面后会调用此方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //重置选中的图片
        selectedPhotos = photoAdapter.getData();
        // 233: 选择图片, 666: 预览图片
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            // Picker and preview results carry the full selection, so the list is replaced rather
            // than appended. For example, 3 shown photos and a returned list of 2 leave 2. Missing
            // data or a missing extra leaves the list empty.
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
        // 101: 拍照
        if (resultCode == RESULT_OK && requestCode == 101) {
            // This request code appends a single path from the "CAMEAR_PATH" extra to the photos
            // already held.
            selectedPhotos.add(data.getStringExtra("CAMEAR_PATH"));
            photoAdapter.setNewData(selectedPhotos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickable(View v) {
        // Clicks on the views registered in initViewsAndValues arrive here by id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                // From Android 6.0 (API 23) CALL_PHONE is granted at runtime, so the call goes
                // through the permission check; older versions grant it at install time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callTask();
                } else {
                    CallUtils.callPhone(mContext, userPhone);
                }
                break;
            case R.id.iv_right:
                // Location is likewise a runtime permission from API 23, so navigation is routed
                // through findLocation first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findLocation();
                } else {
                    daohang();
                }
                break;
            case R.id.tv_next://取件完成/送货完成
                // The status read from the intent decides whether the button confirms pickup or
                // delivery.
                if ("D0".equals(status)) {
                    takeAComplete(v);
                } else if ("C1".equals(status)) {
                    distributionToComplete(v);
                }
                break;
        }
    }

    /**
     * When the permission is granted, EasyPermissions runs this method again and it takes the
     * hasPermissions branch.
     */
    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // userPhone is filled only after getGoodsProcessing succeeds.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            CallUtils.callPhone(mContext, userPhone);
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的电话以便您可以联系顾客",
                    REQUEST_CALL_PERMISSION, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void findLocation() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // After a grant this method runs again through the annotation and goes straight to
        // daohang.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            daohang();
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的地址以便您可以导航",
                    REQUEST_FIND_PERMISSION, perms);
        }
    }

    /**
     * 导航
     */
    public void daohang() {
        // Uses the coordinates stored by getGoodsProcessing; before the order loads, or without
        // coordinates, both stay 0.0.
        AMapUtil.startLocation(mContext, endLocationX, endLocationY);
    }

    @Override
    public void getGoodsProcessing(BaseModel<OrderInfoBean> result) {
        // A false status only shows the server message and leaves every view unchanged.
        if (result.isStatus()) {
            OrderInfoBean resultData = result.getData();
            tv_time.setText("近日");

            // Each line item's count string is parsed and summed. For example, counts "2" and "3"
            // show 5. A non-numeric count throws NumberFormatException.
            int shopCount = 0;
            for (int i = 0; i < resultData.getShopList().size(); i++) {
                shopCount += Integer.parseInt(resultData.getShopList().get(i).getShopCount());
            }
            // The empty-string concatenation turns the int into text, so setText does not treat it
            // as a resource id.
            tv_product_count.setText("" + shopCount);
            tv_price.setText("" + resultData.getAmt());
            tv_distance.setText(resultData.getDistance());
            tv_quhuoma.setText(resultData.getSmsCode());
            tv_lib_name.setText(resultData.getName());
            tv_lib_address.setText(resultData.getAddress());
            tv_link_name.setText(resultData.getLink_main());
            tv_link_address.setText(resultData.getEnd_address());
            tv_danhao.setText(resultData.getOrder_info_code());

            // Replaces the product list shown in rv_list_spqd.
            merchBillAdapter.setList(resultData.getShopList());

            // Kept for the phone button's call action.
            userPhone = resultData.getPhone();
            // The map goes to the delivery address; without its coordinates they stay 0.
            if (resultData.getPosition_x() != null && !"".equals(resultData.getPosition_x())
                    && resultData.getPosition_y() != null && !"".equals(resultData.getPosition_y())) {
                // Position_x is stored as longitude and position_y as latitude, matching how
                // daohang passes them.
                endLocationX = Double.parseDouble(resultData.getPosition_x());
                endLocationY = Double.parseDouble(resultData.getPosition_y());
            }
        } else {
            Tips.show(result.getMsg());
        }
    }

    @Override
    public void pickFinish(BaseModel result) {
        if (result.isStatus()) {
            Intent intent = new Intent();
            // The caller receives result code 2 with an empty intent and can refresh its list
            // before this screen closes.
            setResult(RESULT_FOR_DETAILS, intent);
            Tips.show("取货完成");
            finish();
        } else {
            Tips.show(result.getMsg());
        }
    }

    @Override
    public void arrive(BaseModel result) {
        if (result.isStatus()) {
            Intent intent = new Intent();
            setResult(RESULT_FOR_DETAILS, intent);

            Tips.show("送货完成");
            finish();
        } else {
            Tips.show(result.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions call the callbacks below and rerun the matching
        // @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Opens the system settings dialog only for a permanent denial; an ordinary denial
            // does nothing, and the next tap asks again.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void initTitle() {

    }

    @Override
    public int bindLayoutId() {
        // Layout that holds every view id bound in initViewsAndValues.
        return R.layout.activity_small_goods_processing;
    }

    @Override
    public void doEmptyCheck(Object... obj) {

    }

    @Override
    protected int getFragmentContentId() {
        // Returns 0, so no fragment container id is supplied.
        return 0;
    }


    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra extra) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    /**
     * 取件完成弹框
     * @param view
     */
    public void takeAComplete(View view) {
        // Two-button confirm dialog: the left grey button only dismisses, and the right one sends
        // the pickup.
        final NormalSuperDialog dialog = new NormalSuperDialog(view.getContext());
        int[] colors = new int[]{Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
        dialog.content("确定取件？")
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
                        // Sends the order id, the text of tv_large_number and the selected photos
                        // as multipart parts named "file"; the reply comes back in pickFinish.
                        mPresenter.pickFinish(order_id,
                                tv_large_number.getText().toString(),
                                RetrofitUtil.filesToMultipartBodyParts(RetrofitUtil.initImages(selectedPhotos, mContext), "file"));
                    }
                });
    }

    /**
     *
     * 送货完成弹框
     */
    public void distributionToComplete(final View view) {
        // Same dialog layout as pickup, but confirming only reports arrival and sends no photos.
        final NormalSuperDialog dialog = new NormalSuperDialog(view.getContext());
        int[] colors = new int[]{Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
        dialog.content("确定完成？")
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
                        // The reply comes back in arrive, which closes the screen on success.
                        mPresenter.arrival(order_id);
                    }
                });
    }

}
