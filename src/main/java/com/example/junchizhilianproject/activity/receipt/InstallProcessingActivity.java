/*
 * Shows one installation order's details and lets the installer call the customer, navigate to the
 * site, attach photos and, for status "D2", confirm completion. initParameters reads order_id and
 * status from the intent and asks the presenter for order info. getInstallProcessing then fills
 * the views and stores the phone number and coordinates that the call and navigation buttons use.
 * Photos come back from the picker, preview or a camera result in onActivityResult and live in the
 * photo adapter's data; the confirm dialog uploads them, and a successful upload or arrival
 * returns result code 2 to the caller and finishes.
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
import com.example.junchizhilianproject.activity.presenter.InstallProcessingPresenter;
import com.example.junchizhilianproject.activity.view.InstallProcessingView;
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
 * 订单安装页面
 */
public class InstallProcessingActivity extends BaseToolBarActivity<InstallProcessingPresenter> implements InstallProcessingView, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CALL_PERMISSION = 10000;
    private static final int REQUEST_FIND_PERMISSION = 10001;
    /**
     * Result code sent back to the caller after a successful upload or arrival.
     */
    private static final int RESULT_FOR_DETAILS = 2;

    private TextView tv_time;
    private TextView tv_product_count;
    private TextView tv_price;
    private TextView tv_distance;
    private TextView tv_link_name;
    private TextView tv_link_address;
    private TextView tv_danhao;
    private TextView tv_next;
    private ImageView iv_phone;
    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout iv_right;
    private RecyclerView rv_list_spqd;
    private MerchBillAdapter merchBillAdapter;
    private RecyclerView photo_rv;
    private PhotoAdapter photoAdapter;
    /**
     * Paths of the photos to upload; onActivityResult points this at the photo adapter's data list
     * before editing it.
     */
    List<String> selectedPhotos;
    private int curPos;
    private ImageView iv_2;
    private View v_line1;

    private String order_id;
    private String status;
    /**
     * Customer phone from the order info; it stays null until getInstallProcessing succeeds.
     */
    private String userPhone;

    @Override
    protected InstallProcessingPresenter createPresenter() {

        return new InstallProcessingPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_install_processing;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initParameters() {
        // The same order_id is sent as "order_info_id" in getOrderInfo and passed to uploadPhone.
        order_id = getIntent().getStringExtra("order_id");
        status = getIntent().getStringExtra("status");
        // v_line1 and iv_2 must already be bound by initViewsAndValues, or these calls throw.
        // Status "D2" also enables the confirm dialog on tv_next.
        if ("D2".equals(status)) {
            v_line1.setBackgroundColor(Color.parseColor("#FF4012"));
            iv_2.setImageResource(R.mipmap.ic_sjz_hor);
        }
        getOrderInfo();
    }

    /**
     * Destination coordinates for navigation; they stay 0 until the order info response is parsed,
     * so navigating earlier passes (0, 0).
     */
    private double endLocationX = 0;
    private double endLocationY = 0;

    private void getOrderInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_info_id", order_id);
        mPresenter.getInstallProcessingInfo(map);
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        v_line1 = findViewById(R.id.v_line1);
        iv_2 = findViewById(R.id.iv_2);
        tv_time = findViewById(R.id.tv_time);
        tv_product_count = findViewById(R.id.tv_product_count);
        tv_price = findViewById(R.id.tv_price);
        tv_distance = findViewById(R.id.tv_distance);
        tv_link_name = findViewById(R.id.tv_link_name);
        tv_link_address = findViewById(R.id.tv_link_address);
        tv_danhao = findViewById(R.id.tv_danhao);
        tv_next = findViewById(R.id.tv_next);
        // The activity is the click listener for tv_next, iv_phone, iv_back and iv_right;
        // onClickable switches on these view ids.
        tv_next.setOnClickListener(this);
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        photo_rv = findViewById(R.id.photo_rv);
        iv_phone = findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        // iv_right is the navigation button and is made visible here.
        iv_right.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        selectedPhotos = new ArrayList<>();
        // 准备RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Photos scroll horizontally, and the add-photo footer sits after them.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        photo_rv.setLayoutManager(manager);
        photo_rv.addItemDecoration(new SpacesItemDecoration(10));
        photoAdapter = new PhotoAdapter();
        // 添加底布局
        View footerPhoto = getFooterView(R.layout.item_photo_headerandfooter, addPhotoListener(), this.photo_rv);
        // The footer's click opens the photo picker, whose result arrives in onActivityResult.
        this.photoAdapter.addFooterView(footerPhoto, FOOTER);
        BHDDBHAdapter.BHDViewHolder holder = (BHDDBHAdapter.BHDViewHolder) this.getHolder(this.photo_rv, FOOTER);
        this.photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full-screen preview at the clicked photo's position, sharing its
                // thumbnail view as the transition element.
                transitionJump(view.findViewById(R.id.item_image_path),
                        position, holder);
            }
        });
        photo_rv.setAdapter(this.photoAdapter);
        LinearLayoutManager listManager = new LinearLayoutManager(this.mContext);
        listManager.setOrientation(RecyclerView.VERTICAL);
        listManager.setSmoothScrollbarEnabled(true);
        listManager.setAutoMeasureEnabled(true);
        this.rv_list_spqd.setLayoutManager(listManager);
        // Nested scrolling is off, so this goods list does not handle nested scroll events itself.
        this.rv_list_spqd.setNestedScrollingEnabled(false);
        this.rv_list_spqd.setHasFixedSize(true);
        this.merchBillAdapter = new MerchBillAdapter(mContext);
        this.rv_list_spqd.setAdapter(this.merchBillAdapter);
    }

    private SharedElementCallback sharedElementCallback;
    /**
     * Position to map the shared element back to on return; -1 means unset, and
     * onMapSharedElements falls back to curPos.
     */
    public int returnPos = -1;   //返回时的位置

    /**
     * 跳转到照片查看
     *
     * @param imageView
     * @param pos
     */
    public void transitionJump(ImageView imageView, int pos, BHDDBHAdapter.BHDViewHolder holder) {
        // Remembered so the exit transition can find the thumbnail the preview started from.
        curPos = pos;
        /**
         * 1.跳入的时候将底部RecyclerView上的Item的缩略图共享
         */
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, imageView, ViewCompat.getTransitionName(imageView));
        /**
         * 2.返回来的时候将在顶部ViewPager中的Item对应的缩略图共享到底部RecyclerView
         */
        if (sharedElementCallback == null) {
            // Created lazily once and reused on later jumps.
            sharedElementCallback = new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // If returnPos is not -1 it wins over curPos. For example, opened at curPos 2
                    // with returnPos -1, the view holder at position 2 is used.
                    int pos = returnPos == -1 ? curPos : returnPos;
                    RecyclerView.ViewHolder holder = photo_rv.findViewHolderForAdapterPosition(pos);
                    // The holder is null when that position is not laid out, for example scrolled
                    // off screen. The names/sharedElements mapping is then left unchanged.
                    if (holder == null || holder.itemView == null) {
                        // 如果找不到了
                        return;
                    }
                    /**
                     * 因为如果我们在ViewPager中切换了图片，返回到RecyclerView的时候应该也将对应位置的Item共享回去
                     */
                    returnPos = -1;
                    // The empty check guards names.get(0); only the first shared name is remapped
                    // to this item's image view.
                    if (!names.isEmpty()) {
                        sharedElements.put(names.get(0), holder.itemView.findViewById(R.id.item_image_path));
                    }
                }
            };
        }
        // Registered on each jump, before the preview starts, so the return transition consults
        // it.
        ActivityCompat.setExitSharedElementCallback(this, sharedElementCallback);
        // The preview gets the adapter's photo list and the start index. The thumbnail bitmap is
        // passed only when the image view holds a BitmapDrawable; otherwise null is passed.
        PhotoPreview.builder()
                .setPhotos((ArrayList<String>) this.photoAdapter.getData())
                .setCurrentItem(pos)
                .setPhotoThumbnailForShareElement(imageView.getDrawable() instanceof BitmapDrawable ?
                        ((BitmapDrawable) imageView.getDrawable()).getBitmap() : null)
                .start(this, options.toBundle());
    }

    /**
     * Returns null when the position is not currently laid out in the RecyclerView.
     */
    public static RecyclerView.ViewHolder getHolder(RecyclerView recyclerView, int pos) {
        return recyclerView.findViewHolderForAdapterPosition(pos);
    }

    /**
     * 获取底部布局
     * @param layoutId 布局id
     * @param listener 监听器
     * @param rv 目标RecyclerView
     */
    private View getFooterView(int layoutId, View.OnClickListener listener, RecyclerView rv) {
        // 获取底部布局
        View footer = LayoutInflater.from(this).inflate(layoutId, rv, false);
        // 点击添加图片
        footer.setOnClickListener(listener);
        return footer;
    }

    /**
     * 选择图片监听器
     */
    private View.OnClickListener addPhotoListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 调用选择图片
                PhotoPicker.builder()
                        .setOpenCamera(true)
                        .start(InstallProcessingActivity.this);
            }
        };
    }

    /**
     * FOOTER is used both as the footer index for addFooterView and as the adapter position passed
     * to getHolder.
     */
    private static final int FOOTER = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edits below go to the list returned by getData, and notifyDataSetChanged is then
        // called so the photo strip redraws.
        selectedPhotos = this.photoAdapter.getData();
        // A picker or preview result replaces the whole selection; a null intent or missing extra
        // leaves it empty.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            // 刷新数据
            photoAdapter.notifyDataSetChanged();
        }
        // Request code 101 appends one camera path from the "CAMEAR_PATH" extra instead of
        // replacing the selection, then hands the list back with setNewData.
        if (resultCode == RESULT_OK && requestCode == 101) {
            selectedPhotos.add(data.getStringExtra("CAMEAR_PATH"));
            photoAdapter.setNewData(selectedPhotos);
            photoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                // On API 23 and above, CALL_PHONE is checked at runtime through callTask; below
                // that, the call is placed directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callTask();
                } else {
                    CallUtils.callPhone(mContext, userPhone);
                }
                break;
            case R.id.iv_right:

                // Navigation follows the same split, with a runtime ACCESS_FINE_LOCATION check
                // from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findLocation();
                } else {
                    daohang();
                }
                break;
            case R.id.tv_next:
                // Outside status "D2", tapping tv_next does nothing.
                if ("D2".equals(status)) {
                    final NormalSuperDialog dialog = new NormalSuperDialog(v.getContext());
                    int[] btnColors = new int[]{Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
                    dialog.content("确定完成？")
                            .contentTextColor(Color.parseColor("#333333"))
                            .contentGravity(Gravity.CENTER)
                            .ContentHeight(250)
                            .btnNum(2)
                            .btnTextSize(10f, 10f)
                            .btnTextColor(btnColors)
                            .leftBgColor(Color.parseColor("#E0E0E0"))
                            .rightBgColor(Color.parseColor("#FF4012"))
                            .isTitleShow(false)
                            .show();
                    // The left button only dismisses the dialog. The right button also uploads the
                    // selected photos, as multipart parts named "file", together with order_id;
                    // the outcome arrives in uploadPhone.
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            mPresenter.uploadPhone(order_id, RetrofitUtil.filesToMultipartBodyParts(RetrofitUtil.initImages(selectedPhotos, mContext), "file"));
                        }
                    });
                }

                break;
        }

    }

    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask() {
        // Without the permission, EasyPermissions asks for it under REQUEST_CALL_PERMISSION. After
        // a grant the annotation runs this method again, which then places the call.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            CallUtils.callPhone(mContext, userPhone);
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的电话以便您可以联系顾客",
                    REQUEST_CALL_PERMISSION, Manifest.permission.CALL_PHONE);
        }
    }

    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void findLocation() {
        // Same pattern for location: a grant under REQUEST_FIND_PERMISSION re-runs this method and
        // starts navigation.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            daohang();
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的地址以便您可以导航",
                    REQUEST_FIND_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION);
        }

    }

    public void daohang() {
        // Uses the coordinates stored by getInstallProcessing, or 0 and 0 before they arrive.
        AMapUtil.startLocation(mContext, endLocationX, endLocationY);
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void getInstallProcessing(BaseModel<OrderInfoBean> baseModel) {
        // On failure only the server message is shown, and the stored phone number and coordinates
        // keep their previous values.
        if (baseModel.isStatus()) {
            OrderInfoBean info = baseModel.getData();
            tv_time.setText("预计" + info.getService_time());
            // Total item count is the sum of each shop entry's parsed count. For example, counts
            // "2" and "3" display 5; a non-numeric count makes Integer.parseInt throw
            // NumberFormatException.
            int count = 0;
            for (int i = 0; i < info.getShopList().size(); i++) {
                count = count + Integer.parseInt(info.getShopList().get(i).getShopCount());
            }
            tv_product_count.setText(count + "");
            tv_price.setText(info.getAmt() + "");
            tv_distance.setText(info.getDistance());
            tv_link_name.setText(info.getCalink_main());
            tv_link_address.setText(info.getCaaddress());
            tv_danhao.setText(info.getOrder_info_code());
            merchBillAdapter.setList(info.getShopList());
            userPhone = info.getPhone();
            // Coordinates arrive as strings and are parsed to doubles for daohang; x and y are
            // passed in that order to AMapUtil.startLocation.
            endLocationX = Double.parseDouble(info.getCaposition_x());
            endLocationY = Double.parseDouble(info.getCaposition_y());
        } else {
            Tips.show(baseModel.getMsg());
        }
    }

    @Override
    public void uploadPhone(BaseModel baseModel) {
        if (baseModel.isStatus()) {
            // Result code 2 with an empty intent tells the calling screen the installation was
            // completed, before this screen closes.
            setResult(RESULT_FOR_DETAILS, new Intent());
            Tips.show("安装完成");
            finish();
        } else {
            Tips.show(baseModel.getMsg());
        }
    }

    @Override
    public void arrive(BaseModel baseModel) {
        // Same result as uploadPhone, but the toast shows the server's message rather than a fixed
        // text.
        if (baseModel.isStatus()) {
            setResult(RESULT_FOR_DETAILS, new Intent());
            Tips.show(baseModel.getMsg());
            finish();
        } else {
            Tips.show(baseModel.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; after an ordinary denial, tapping
        // the button again asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public void doEmptyCheck(Object... objs) {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
