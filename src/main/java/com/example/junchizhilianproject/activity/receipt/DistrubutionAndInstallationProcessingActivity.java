/*
 * Shows one delivery or installation order, lets the worker attach photos, and advances the order
 * to its next state. initParameters reads the order id and asks the presenter for the order.
 * getInstallProcessing then stores status, delivery_flag, service_flag and coordinates in fields
 * and fills the views. Those fields are read again by onClickable, daohang and the confirmation
 * dialog, so they must be set before any of them run. The presenter answers each state change
 * through arrive or uploadPhone, and both of these close the page with RESULT_FOR_DETAILS when the
 * call succeeds.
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

/***
 * 配送/安装 订单 处理页面
 */
public class DistrubutionAndInstallationProcessingActivity extends BaseToolBarActivity<InstallProcessingPresenter> implements InstallProcessingView, EasyPermissions.PermissionCallbacks {
    private RecyclerView rv_list_spqd;

    private MerchBillAdapter merchBillAdapter;
    private ImageView iv_phone, iv_back;
    private LinearLayout iv_right;
    private TextView tv_next;
    /**
     * Number dialled by the phone icon. It stays null until getInstallProcessing has run
     * successfully.
     */
    private String userPhone;
    /**
     * Address labels passed to the navigation call together with the matching start or end
     * coordinates.
     */
    private String start_address, end_address;
    /**
     * delivery_flag and service_flag are compared only against "1". Any other value, null
     * included, counts as not set, and together with status they choose the button text, the
     * timeline labels, the navigation target and the next state.
     */
    private String delivery_flag;
    private String service_flag;
    private String status;//订单状态
    /**
     * Order id taken from the launching intent and sent with every presenter request.
     */
    private String order_id;

    private TextView tv_product_count;
    private TextView tv_time;
    private TextView tv_price;
    private TextView tv_distance;

    private TextView tv_lib_name;
    private TextView tv_lib_address;
    private TextView tv_link_name;
    private TextView tv_link_address;
    private TextView tv_danhao;
    private TextView tv_quhuoma;
    private View v_line2;
    private ImageView iv_2;
    private View v_line3;
    private ImageView iv_3;
    private TextView tv_show_1, tv_show_2, tv_show_3;

    private TextView tv_title;


    /**
     * These stay 0 when the server sends a null or empty coordinate, and daohang would then
     * navigate to 0,0.
     */
    private double startLocationX = 0;//开始经度
    private double startLocationY = 0;//开始纬度
    private double endLocationX = 0;//结束经度;
    private double endLocationY = 0;//结束纬度;

    private static final int REQUEST_CALL_PERMISSION = 10000;
    private static final int REQUEST_FIND_PERMISSION = REQUEST_CALL_PERMISSION + 1;
    /**
     * Result code handed back to the caller after a successful arrival or upload.
     */
    private static final int RESULT_FOR_DETAILS = 2;

    /**
     * Photo paths sent by uploadPhone. onActivityResult rebinds this field to the adapter's data
     * list.
     */
    List<String> selectedPhotos;
    private PhotoAdapter photoAdapter;
    private RecyclerView photo_rv;
    /**
     * ll_isshow and adaip_layout_is_show are shown or hidden per state in getInstallProcessing.
     * The second one is made visible only on the service-only D0 branch and on E1.
     */
    private LinearLayout ll_isshow;
    private LinearLayout adaip_layout_is_show;

    @Override
    protected InstallProcessingPresenter createPresenter() {
        return new InstallProcessingPresenter(this);
    }

    @Override
    public void doEmptyCheck(Object... args) {

    }


    @Override
    public int bindLayoutId() {
        return R.layout.activity_distrubution_and_install_processing;
    }

    @Override
    protected int getFragmentContentId() {
        // Returns 0 because this page hosts no fragment container.
        return 0;
    }

    @Override
    public void initParameters() {
        // The intent extra must be present. A missing id would send a null order_info_id to the
        // presenter.
        order_id = getIntent().getStringExtra("order_id");
        getOrderInfo();
    }

    /**
     * Wraps the order id in the single-key map that the presenter's fetch expects. The result
     * arrives in getInstallProcessing.
     */
    private void getOrderInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_info_id", order_id);

        mPresenter.getInstallProcessingInfo(map);
    }

    @Override
    public void initTitle() {

    }


    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        v_line2 = findViewById(R.id.v_line2);
        iv_2 = findViewById(R.id.iv_2);
        v_line3 = findViewById(R.id.v_line3);
        iv_3 = findViewById(R.id.iv_3);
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
        // The activity itself is the click listener here. Every id registered in this method is
        // one that onClickable switches on.
        tv_next.setOnClickListener(this);
        rv_list_spqd = findViewById(R.id.rv_list_spqd);
        photo_rv = findViewById(R.id.photo_rv);
        ll_isshow = findViewById(R.id.ll_isshow);
        adaip_layout_is_show = findViewById(R.id.adaip_layout_is_show);
        iv_phone = findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        tv_show_1 = findViewById(R.id.tv_show_1);
        tv_show_2 = findViewById(R.id.tv_show_2);
        tv_show_3 = findViewById(R.id.tv_show_3);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("订单详情");

        // Starts as an empty list so the send branches never see null, even when the user has
        // added no photo.
        selectedPhotos = new ArrayList<>();
        LinearLayoutManager photoLayoutManager = new LinearLayoutManager(this);
        photoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photo_rv.setLayoutManager(photoLayoutManager);
        photo_rv.addItemDecoration(new SpacesItemDecoration(10));
        photoAdapter = new PhotoAdapter();

        // The footer is an inflated "add photo" cell that opens the picker. It is added at index 0
        // of the adapter's footers.
        View footerView = getFooterView(0, addPhotoListener(), photo_rv);
        photoAdapter.addFooterView(footerView, 0);
        // Looked up before setAdapter, so the view holder at position 0 may not exist yet.
        // Whatever comes back is only passed on to transitionJump.
        BHDDBHAdapter.BHDViewHolder holder = (BHDDBHAdapter.BHDViewHolder) getHolder(photo_rv, 0);


        // A tap on a photo cell's child opens the preview, using that cell's image view as the
        // shared element.
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                transitionJump(view.findViewById(R.id.item_image_path), position, holder);
            }
        });

        photo_rv.setAdapter(photoAdapter);

        // The goods list sits inside another scrolling layout. Nested scrolling is off and it
        // auto-measures, so the list lays out at full height inside the outer scroll.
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


    //curPos 为点击的图片索引，returnPos 不为 -1 时优先用于复位共享元素
    private int curPos;
    /**
     * Set from outside (the field is public) to the index showing when the user leaves the
     * preview. onMapSharedElements resets it to -1 after it has been used.
     */
    public int returnPos = -1;

    /**
     * 以共享元素转场动画打开图片预览
     */
    public void transitionJump(final ImageView imageView, int position, BHDDBHAdapter.BHDViewHolder holder) {
        // Saved so that the exit callback can find this image again when the preview returns.
        curPos = position;
        // The transition name comes from the image view itself, so each photo cell must carry one
        // for the animation to pair with the preview.
        ActivityOptionsCompat compat = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, imageView, ViewCompat.getTransitionName(imageView));
        //返回时把共享元素重新映射到当前索引对应的列表图片
        if (sharedElementCallback == null)
            sharedElementCallback = new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Example: the user opens photo 1, swipes to photo 3 and returnPos is set to
                    // 3. The return animation then targets cell 3. With returnPos left at -1 it
                    // targets cell 1.
                    int realPos = returnPos == -1 ? curPos : returnPos;
                    RecyclerView.ViewHolder viewHolder = photo_rv.findViewHolderForAdapterPosition(realPos);
                    if (viewHolder != null && viewHolder.itemView != null) {
                        // returnPos is reset only when the target cell is on screen. If the holder
                        // is null, the mapping is left as the framework built it and returnPos is
                        // kept.
                        returnPos = -1;
                        //此处对 returnPos 进行复位操作
                        if (!names.isEmpty()) {
                            // Only the first shared name is remapped, since each transition passes
                            // a single image.
                            sharedElements.put(names.get(0), viewHolder.itemView.findViewById(R.id.item_image_path));
                        }
                    }
                }
            };
        // The exit callback is registered on this activity, so it runs when the preview finishes
        // and the shared element travels back.
        ActivityCompat.setExitSharedElementCallback(this, sharedElementCallback);
        // The preview receives the adapter's current list and starts at the tapped index. The
        // thumbnail bitmap is passed only when the drawable is a BitmapDrawable, and null
        // otherwise.
        PhotoPreview.builder().setPhotos((ArrayList<String>) photoAdapter.getData()).
                setCurrentItem(position).
                setPhotoThumbnailForShareElement
                        (imageView.getDrawable() instanceof BitmapDrawable ?
                                ((BitmapDrawable) imageView.getDrawable()).getBitmap() : null)
                .start(this, compat.toBundle());
    }

    /**
     * Returns null when no view holder is bound at that adapter position.
     */
    public static RecyclerView.ViewHolder getHolder(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * 获取照片列表的Footer（点击添加图片）
     *
     * @param position 未使用
     * @param listener Add Image Listener
     * @return View
     */
    private View getFooterView(int position, View.OnClickListener listener, RecyclerView photo_rv) {

        View view;
        // Inflated with the list as parent but not attached, so the RecyclerView's layout params
        // apply and the adapter adds the view itself.
        view = LayoutInflater.from(this).inflate(R.layout.item_photo_headerandfooter, photo_rv, false);
        view.setOnClickListener(listener);


        return view;
    }

    private View.OnClickListener addPhotoListener() {
        // Opens the photo picker with the camera enabled. Its result comes back to
        // onActivityResult under PhotoPicker.REQUEST_CODE.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 开启相机
                PhotoPicker.builder()
                        .setOpenCamera(true)
                        .start(DistrubutionAndInstallationProcessingActivity.this);
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebinds the working list to the adapter's data before either branch below changes it.
        selectedPhotos = photoAdapter.getData();
        // The picker and the preview both return the full chosen set, so the list is replaced
        // rather than added to.
        if (resultCode == RESULT_OK
                && (requestCode == PhotoPicker.REQUEST_CODE
                || requestCode == PhotoPreview.REQUEST_CODE)) {
            ArrayList<String> photos = null;
            if (data != null) {
                // Because clear runs even when the extra is missing, a successful result with no
                // paths leaves the list empty.
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
        // Request 101 adds one path, read from the "CAMEAR_PATH" extra, and then hands the list
        // back to the adapter.
        if (resultCode == RESULT_OK && requestCode == 101) {
            String cameraPath = data.getStringExtra("CAMEAR_PATH");
            selectedPhotos.add(cameraPath);
            photoAdapter.setNewData(selectedPhotos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles clicks on the back icon, phone icon, navigation icon and the confirm button.
     */
    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                // Runtime permissions exist only from API 23. Older devices call or navigate
                // directly, with no permission prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    callTask();
                } else {
                    CallUtils.callPhone(mContext, userPhone);
                }
                break;
            case R.id.iv_right:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findLocation();
                } else {

                    daohang();
                }
                break;
            case R.id.tv_next:
                // The confirm button first shows a two-button dialog. Only the right button
                // changes the order.
                final NormalSuperDialog dialog = new NormalSuperDialog(v.getContext());
                int[] btnTextColors = new int[]{Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
                float[] btnTextSizes = new float[]{10, 10};
                String show = "";
                // Picks the verb shown in the prompt. A D0 order with neither flag, or any other
                // status, leaves show empty, so the prompt has nothing between the two words.
                if ("D0".equals(status)) {
                    if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                        show = "取件完成";
                    } else if ("1".equals(delivery_flag)) {
                        show = "取件完成";
                    } else if ("1".equals(service_flag)) {
                        show = "服务完成";
                    }
                } else if ("C1".equals(status)) {
                    show = "配送完成";
                } else if ("E1".equals(status)) {
                    show = "服务完成";
                }
                // The size and color arrays are indexed per button: left then right, grey then
                // white.
                dialog.content("确定" + show + "？")
                        .contentTextColor(Color.parseColor("#333333"))
                        .contentGravity(Gravity.CENTER)
                        .ContentHeight(250)
                        .btnNum(2)
                        .isTitleShow(false)
                        .btnTextSize(btnTextSizes)
                        .btnTextColor(btnTextColors)
                        .leftBgColor(Color.parseColor("#E0E0E0"))
                        .rightBgColor(Color.parseColor("#FF4012"))
                        .show();
                // The first listener belongs to the left button and only closes the dialog. The
                // second belongs to the right button and sends the state change.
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
                                // State transitions: D0 with delivery goes to C1. D0 with service
                                // only uploads the photos. C1 with both flags goes to E1. C1 with
                                // delivery only goes to C2. E1 uploads the photos. C1 with no
                                // delivery flag sends nothing.
                                if ("D0".equals(status)) {
                                    if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                                        mPresenter.arrival(order_id, "C1");
                                    } else if ("1".equals(delivery_flag)) {
                                        mPresenter.arrival(order_id, "C1");
                                    } else if ("1".equals(service_flag)) {
                                        // Each selected path becomes a multipart part named
                                        // "file". The response arrives in uploadPhone.
                                        mPresenter.uploadPhone(order_id, RetrofitUtil.filesToMultipartBodyParts(RetrofitUtil.initImages(selectedPhotos, mContext), "file"));
                                    }
                                } else if ("C1".equals(status)) {
                                    if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                                        mPresenter.arrival(order_id, "E1");
                                    } else if ("1".equals(delivery_flag)) {
                                        mPresenter.arrival(order_id, "C2");
                                    }
                                } else if ("E1".equals(status)) {
                                    mPresenter.uploadPhone(order_id, RetrofitUtil.filesToMultipartBodyParts(RetrofitUtil.initImages(selectedPhotos, mContext), "file"));
                                }
                            }
                        });
                break;
        }
    }


    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    /**
     * If the permission is missing, this asks for it. EasyPermissions calls this method again once
     * the permission is granted, and the call is then placed.
     */
    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callTask() {
        // userPhone must already be loaded from the order, otherwise the dial gets null.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            CallUtils.callPhone(mContext, userPhone);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "此应用程序需要访问你的电话以便您可以联系顾客",
                    REQUEST_CALL_PERMISSION,
                    Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Works like callTask, but for fine location: once the permission is granted, this runs again
     * and starts navigation.
     */
    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void findLocation() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            this.daohang();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "此应用程序需要访问你的地址以便您可以导航",
                    REQUEST_FIND_PERMISSION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Picks the navigation target. A D0 order with the delivery flag goes to the start point. A D0
     * order with service only, or any order not in D0, goes to the end point. A D0 order with
     * neither flag starts nothing.
     */
    public void daohang() {
        if ("D0".equals(status)) {
            if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                AMapUtil.startLocation(mContext, startLocationX, startLocationY, start_address);
            } else if ("1".equals(delivery_flag)) {
                AMapUtil.startLocation(mContext, startLocationX, startLocationY, start_address);
            } else if ("1".equals(service_flag)) {
                AMapUtil.startLocation(mContext, endLocationX, endLocationY, end_address);
            }
        } else {
            AMapUtil.startLocation(mContext, endLocationX, endLocationY, end_address);
        }
    }



    /**
     * Presenter callback for the order fetch. It fills every field that the click handlers read
     * later. On failure it only shows the server message.
     */
    @Override
    public void getInstallProcessing(BaseModel<OrderInfoBean> model) {
        if (model.isStatus()) {
            OrderInfoBean data = model.getData();
            // These fields must be set here before the button text below is chosen from them.
            status = data.getBusi_state();
            service_flag = data.getService_flag();
            delivery_flag = data.getDelivery_flag();
            start_address = data.getStart_address();
            end_address = data.getEnd_address();
            int orange = Color.parseColor("#FF4012");

            // Button text and section visibility for each state. States other than D0, C1 and E1
            // leave the layout defaults.
            if ("D0".equals(status)) {
                if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                    tv_next.setText("确认取件");
                    ll_isshow.setVisibility(View.VISIBLE);
                    adaip_layout_is_show.setVisibility(View.GONE);
                } else if ("1".equals(delivery_flag)) {
                    tv_next.setText("确认取件");
                    ll_isshow.setVisibility(View.VISIBLE);
                    adaip_layout_is_show.setVisibility(View.GONE);
                } else if ("1".equals(service_flag)) {
                    tv_next.setText("服务完成");
                    ll_isshow.setVisibility(View.VISIBLE);
                    adaip_layout_is_show.setVisibility(View.VISIBLE);
                }
            } else if ("C1".equals(status)) {
                // In C1 the second step of the timeline is drawn in orange as reached.
                tv_next.setText("送货完成");
                ll_isshow.setVisibility(View.VISIBLE);
                adaip_layout_is_show.setVisibility(View.GONE);
                v_line2.setBackgroundColor(orange);
                iv_2.setImageResource(R.mipmap.ic_sjz_hor);
            } else if ("E1".equals(status)) {
                // In E1 the photo section is always visible. The third step is colored only when
                // both delivery and service are set.
                adaip_layout_is_show.setVisibility(View.VISIBLE);
                if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                    tv_next.setText("安装完成");
                    ll_isshow.setVisibility(View.VISIBLE);
                    v_line2.setBackgroundColor(orange);
                    iv_2.setImageResource(R.mipmap.ic_sjz_hor);
                    v_line3.setBackgroundColor(orange);
                    iv_3.setImageResource(R.mipmap.ic_sjz_hor);
                } else {
                    tv_next.setText("安装完成");
                    ll_isshow.setVisibility(View.VISIBLE);
                    v_line2.setBackgroundColor(orange);
                    iv_2.setImageResource(R.mipmap.ic_sjz_hor);
                }
            }

            // The checks run in order and later ones overwrite earlier ones. With both flags set,
            // the third block wins. With service only, label 2 keeps its layout text.
            if ("1".equals(delivery_flag)) {
                tv_show_1.setText("待取货");
                tv_show_2.setText("配送中");
                tv_show_3.setText("配送完成");
            }
            if ("1".equals(service_flag)) {
                tv_show_1.setText("已接单");
                tv_show_3.setText("安装完成");
            }
            if ("1".equals(delivery_flag) && "1".equals(service_flag)) {
                tv_show_1.setText("待取货");
                tv_show_2.setText("待配送");
                tv_show_3.setText("待安装");
            }
            // Sums the quantity strings of all goods. Example: counts "2" and "3" give 5.
            // Integer.parseInt throws on a non-numeric or null count.
            int countSum = 0;
            for (int i = 0; i < data.getShopList().size(); i++) {
                String shopCount = data.getShopList().get(i).getShopCount();
                countSum += Integer.parseInt(shopCount);
            }
            tv_product_count.setText(countSum + "");
            tv_price.setText(data.getAmt() + "");
            if (data.getDistance() != null) {
                // The distance string is rounded to whole kilometres. Example: "3.6" becomes 4 and
                // is shown as "4km".
                int km = Math.round(Float.parseFloat(data.getDistance()));
                tv_distance.setText(km + "km");
            }
            tv_quhuoma.setText(data.getSms_code());
            tv_lib_name.setText(data.getStart_address());
            tv_link_name.setText(data.getCalink_main());
            tv_link_address.setText(data.getEnd_address());
            tv_danhao.setText(data.getOrderInfoId());
            merchBillAdapter.setList(data.getShopList());

            userPhone = data.getPhone();

            // Each non-empty coordinate is parsed and overwrites the visibility of the navigation
            // icon. The final state therefore follows position_y alone.
            if (data.getInitial_point_x() != null && !"".equals(data.getInitial_point_x())) {
                startLocationX = Double.parseDouble(data.getInitial_point_x());
                iv_right.setVisibility(View.VISIBLE);
            } else {
                iv_right.setVisibility(View.INVISIBLE);

            }
            if (data.getInitial_point_y() != null && !"".equals(data.getInitial_point_y())) {
                startLocationY = Double.parseDouble(data.getInitial_point_y());
                iv_right.setVisibility(View.VISIBLE);
            } else {
                iv_right.setVisibility(View.INVISIBLE);
            }
            if (data.getPosition_x() != null && !"".equals(data.getPosition_x())) {
                endLocationX = Double.parseDouble(data.getPosition_x());
                iv_right.setVisibility(View.VISIBLE);
            } else {
                iv_right.setVisibility(View.INVISIBLE);
            }
            if (data.getPosition_y() != null && !"".equals(data.getPosition_y())) {
                endLocationY = Double.parseDouble(data.getPosition_y());
                iv_right.setVisibility(View.VISIBLE);
            } else {
                iv_right.setVisibility(View.INVISIBLE);
            }
        } else {
            Tips.show(model.getMsg());
        }
    }

    /**
     * Presenter callback for the photo upload. On success it reports the result to the caller and
     * closes the page. On failure the page stays open with the server message.
     */
    @Override
    public void uploadPhone(BaseModel model) {
        if (model.isStatus()) {
            Intent intent = new Intent();
            // Result code 2 with an empty intent. The caller only needs to know that the order
            // changed.
            DistrubutionAndInstallationProcessingActivity.this.setResult(RESULT_FOR_DETAILS, intent);
            Tips.show("操作成功");
            finish();
        } else {
            Tips.show(model.getMsg());
        }
    }

    /**
     * Presenter callback for the arrival state change. It shows the server's message in both
     * outcomes and closes the page only on success.
     */
    @Override
    public void arrive(BaseModel model) {
        if (model.isStatus()) {
            Intent intent = new Intent();
            DistrubutionAndInstallationProcessingActivity.this.setResult(RESULT_FOR_DETAILS, intent);
            Tips.show(model.getMsg());
            finish();
        } else {
            Tips.show(model.getMsg());
        }
    }

    /**
     * Passes the system result to EasyPermissions. EasyPermissions then calls the annotated method
     * again, or reports the denial through onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    /**
     * A plain denial does nothing, so the user can tap again to be asked again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Once a permission is permanently denied, the app can no longer ask for it, so the user
        // is sent to the app's system settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    /**
     * Created lazily in transitionJump and kept for the life of the activity.
     */
    private SharedElementCallback sharedElementCallback;

}
