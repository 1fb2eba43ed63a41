/*
 * Shows a replenishment order being worked on, lets the user attach photos to each warehouse row
 * and confirm a row together with its photos. Loading and display follow the same path as the
 * plain order screen, with the pickup code added; a REFRESH_PROGRESS bus event or any submit
 * result fetches the order again. mPosition links the photo actions: the picker callback and
 * transitionJump set it, and onActivityResult writes returned photos into that row's list. curPos
 * and returnPos let the shared-element animation return to the thumbnail last shown in the
 * preview.
 */
package com.example.junchizhilianproject.activity.receipt;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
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

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.BHDDBHAdapterTwo;
import com.example.junchizhilianproject.activity.adapter.PhotoAdapter;
import com.example.junchizhilianproject.activity.callback.ItemPositionCallBack;
import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.activity.presenter.ReplenishmentProcessingPresenter;
import com.example.junchizhilianproject.activity.view.ReplenishmentProcessingView;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.base.OnItemClickListener;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.utils.AMapUtil;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.RetrofitUtil;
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

public class ReplenishmentorderProcessingWorkActivity extends BaseToolBarActivity<ReplenishmentProcessingPresenter> implements ReplenishmentProcessingView, EasyPermissions.PermissionCallbacks {
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_buhuoma;
    private TextView tv_liucheng_danhao;
    private TextView tv_lib_count;
    private TextView tv_tyre_count;
    private TextView tv_center_name;
    private TextView tv_center_address;
    private RecyclerView rv_list_chanpin;
    private List<ReplenishmentOrderInfoBean.HwLibListBean> list;
    private BHDDBHAdapterTwo adapter;
    private LinearLayout ll_daohang;
    private String tag;
    private String order_id;
    /**
     * Last paths returned by the picker or preview; they are kept across results, so a result
     * without data reuses them.
     */
    List<String> photos;
    private TextView tv_danhao;
    private double endLocationX = 0.00;
    private double endLocationY =  0.00;
    private double itemEndLocationX = 0.00;//item的x坐标
    private double itemEndLocationY = 0.00;//item的y坐标
    private SharedElementCallback sharedElementCallback;
    /**
     * Index of the tapped thumbnail within its row, the fallback target of the return animation.
     */
    private int curPos;//当前图片
    /**
     * Index reported by the preview on return, or -1 when none was reported; it goes back to -1
     * after each successful mapping.
     */
    public int returnPos = -1;
    /**
     * Row whose photo list receives the next picker, camera or preview result.
     */
    public int mPosition;
    /**
     * During onActivityResult this points at the photo list of the row being edited.
     */
    List<String> selectedPhotos;

    @Override
    protected ReplenishmentProcessingPresenter createPresenter() {
        return new ReplenishmentProcessingPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_buhuodan_dbh;
    }

    @Override
    public void initParameters() {
        list = new ArrayList<>();
        // Replaced by the row adapter's data in onActivityResult before it is read.
        selectedPhotos = new ArrayList<>();//用来保存选中的条目
        order_id = getIntent().getStringExtra("order_id");
        getOrderInfo();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewId, int position) {
                switch (viewId) {
                    // Only the tv_next view of a row reacts, and it asks for confirmation before
                    // anything is sent.
                    case R.id.tv_next:
                        NormalSuperDialog dialog = new NormalSuperDialog(v.getContext());
                        // Text colors for the left and right buttons, in that order, as
                        // btnTextColor expects.
                        int[] colors = {Color.parseColor("#646464"), Color.parseColor("#FFFFFF")};
                        dialog.content("确定完成？").contentTextColor(Color.parseColor("#333333")).contentGravity(Gravity.CENTER).ContentHeight(250)
                                .btnNum(2).isTitleShow(false).btnTextSize(10, 10).btnTextColor(colors).leftBgColor(Color.parseColor("#E0E0E0"))
                                .rightBgColor(Color.parseColor("#FF4012")).show();
                        // The left button only closes the dialog; the right one closes it and then
                        // submits.
                        dialog.setOnBtnClickL(new OnBtnClickL() {//left btn click listener
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {//right btn click listener
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                               // The uploaded photos are the confirmed row's own, read from that
                               // row's photo list, whichever row last opened the picker or camera.
                               List<String> rowPhotos = ((PhotoAdapter) ((RecyclerView) v.findViewById(R.id.photo_rv)).getAdapter()).getData();
                               // Sends the row's order info id with its photo paths, passed
                               // through RetrofitUtil.initImages and packed by
                               // filesToMultipartBodyParts under the part name file.
                               mPresenter.submit(list.get(position).getOrderInfoId(),RetrofitUtil.filesToMultipartBodyParts(RetrofitUtil.initImages(rowPhotos,mContext),"file"));
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void getRxBusModel(RxBusManageModel model) {
        // Only REFRESH_PROGRESS reloads the order. The reload is posted to the main thread whatever
        // thread delivered the event, because it updates views.
        if(model.getType()==RxBusManageModel.REFRESH_PROGRESS){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getOrderInfo();
                }
            });

        }
    }

    //申请定位权限
    @AfterPermissionGranted(REQUEST_FIND_PERMISSION)
    private void callTask() {
        // EasyPermissions reruns this after a grant of the request below, so navigation still
        // starts once the user allows location.
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            daohang(tag);
        } else {
            EasyPermissions.requestPermissions(this, "此应用程序需要访问你的gps获取定位", REQUEST_FIND_PERMISSION, permissions);//弹出对话框，供用户选择是否开启此权限
        }
    }

    private final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * The annotation on callTask and the request call share this code; EasyPermissions matches on
     * it to rerun callTask after a grant.
     */
    private static final int REQUEST_FIND_PERMISSION = 10000;

    /**
     * Passes either the item pair, for tag "1", or the order destination straight to
     * AMapUtil.startLocation.
     */
    public void daohang(String tag) {
        if ("1".equals(tag)) {
            AMapUtil.startLocation(mContext, itemEndLocationX, itemEndLocationY);
        } else {
            AMapUtil.startLocation(mContext, endLocationX, endLocationY);

        }
    }

    private void getOrderInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Single entry, key id, holding the order id from the intent extra.
        map.put("id", order_id);
        mPresenter.getOrderInfo(map);
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // Starts empty so that a picker result arriving without data still has a list to copy.
        photos = new ArrayList<>();
        ll_daohang = findViewById(R.id.ll_daohang);
        ll_daohang.setOnClickListener(this);
        tv_buhuoma = findViewById(R.id.tv_buhuoma);
        tv_liucheng_danhao = findViewById(R.id.tv_liucheng_danhao);
        tv_lib_count = findViewById(R.id.tv_lib_count);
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
        rv_list_chanpin.setNestedScrollingEnabled(false);
        rv_list_chanpin.setHasFixedSize(true);
        adapter = new BHDDBHAdapterTwo(mContext);
        // A row reports which one asked for photos; the index is stored before the picker opens
        // because the result arrives later, in onActivityResult.
        adapter.setItemPositionCallBack(new ItemPositionCallBack() {
            @Override
            public void setOnItem(int position) {

                mPosition = position;
                // Opens the picker with a camera option; its result comes back with
                // PhotoPicker.REQUEST_CODE.
                PhotoPicker.builder()
                        .setOpenCamera(true)
                        .start(ReplenishmentorderProcessingWorkActivity.this);
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The row at mPosition must still be laid out, because findViewHolderForAdapterPosition
        // returns null for a row that has no bound view; any other result (such as the settings
        // screen's) then changes nothing.
        BHDDBHAdapterTwo.BHDViewHolder holder = (BHDDBHAdapterTwo.BHDViewHolder) getHolder(rv_list_chanpin, mPosition);
        if (holder == null) {
            return;
        }
        // Reads the photo adapter from the bound row view, so results go into the list that row
        // displays.
        RecyclerView rv_imgs= holder.itemView.findViewById(R.id.photo_rv);
        PhotoAdapter photoAdapter =(PhotoAdapter) rv_imgs.getAdapter();
        selectedPhotos = photoAdapter.getData();
        // Picker and preview results replace the row's photos with the returned selection: a row
        // with two photos and a pick of three ends with those three.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // When photos is null nothing is added back and the row ends up empty.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }
        // photo taken with the camera
        if (resultCode == RESULT_OK && requestCode == 101) {
            // The 101 result appends a single camera path instead of replacing, so a row with two
            // photos then shows three.
            String photoPath = data.getStringExtra("CAMEAR_PATH");
            selectedPhotos.add(photoPath);
            photoAdapter.setNewData(selectedPhotos);
           photoAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and reruns
        // callTask on a full grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The @AfterPermissionGranted method places the call or starts navigation once granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial shows the dialog leading to the system settings; after an
        // ordinary denial the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void getReplenishmentProcessingInfo(BaseModel<ReplenishmentOrderInfoBean> model) {
        // On failure only the server message is shown, and views and coordinates keep their
        // previous values.
        if (model.isStatus()) {
            ReplenishmentOrderInfoBean bean = model.getData();
            list = bean.getHwLibList();
            adapter.setList(list);
            int nums = 0;
            // Sums give_count over every shop of every warehouse: shops with 2 and 3 in one
            // warehouse and 4 in another show 9 tyres and 2 warehouses.
            for (int i = 0; i < list.size(); i++) {
                List<ReplenishmentOrderInfoBean.HwLibListBean.ShopListBean> shopListBeans = list.get(i).getShopList();
                for (int j = 0; j < shopListBeans.size(); j++) {
                    nums += shopListBeans.get(j).getGive_count();
                }
            }
            tv_buhuoma.setText(bean.getSmsCode());
            tv_liucheng_danhao.setText(bean.getDeliver_code());
            tv_center_name.setText(bean.getName());
            tv_center_address.setText(bean.getAddress());
            tv_lib_count.setText(list.size() + "");
            tv_tyre_count.setText(nums + "");
            tv_danhao.setText(model.getData().getCode());
            // Texts are set first, so a missing or non-numeric position makes parseDouble throw
            // with the header already filled and the old coordinates kept.
            endLocationX = Double.parseDouble(bean.getX_position());
            endLocationY = Double.parseDouble(bean.getY_position());
        } else {
            Tips.show(model.getMsg());
        }
    }

    @Override
    public void submit(BaseModel model) {
        // Whatever the model holds, the order is fetched again so rows and counts follow the
        // server after a confirmation.
        getOrderInfo();
    }

    public void transitionJump(final ImageView imageView, int position, BHDDBHAdapterTwo.BHDViewHolder holder) {
        // Remembers which thumbnail opened the preview, for the return animation.
        curPos = position;
        // A preview result edits the photos of the row they were previewed from.
        mPosition = holder.getAdapterPosition();
        String transitionName = ViewCompat.getTransitionName(imageView);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                imageView, transitionName);
        // The callback is built on the first call and reused for later previews.
        if (sharedElementCallback == null) {
            sharedElementCallback = new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // If the preview opened at photo 1 and the user swiped to photo 3,
                    // onActivityReenter set returnPos to 3 and the animation goes back to
                    // thumbnail 3; with no reported index it goes back to 1.
                    int pos = returnPos == -1 ? curPos : returnPos;
                    RecyclerView rv_imgs= holder. itemView.findViewById(R.id.photo_rv);
                    RecyclerView.ViewHolder newHolder = rv_imgs.findViewHolderForAdapterPosition(pos);
                    // If that thumbnail has no bound view, the default mapping stays and returnPos
                    // keeps its value.
                    if (newHolder == null||newHolder.itemView==null) {
                        return;
                    }
                    returnPos = -1;
                    if (!names.isEmpty()) {
                        // Maps the first transition name onto the image view of the matched
                        // thumbnail.
                        sharedElements.put(names.get(0), newHolder.itemView.findViewById(R.id.item_image_path));
                    }
                }
            };
        }
        // Registered as the exit callback, so the mapping runs when the preview returns to this
        // screen.
        ActivityCompat.setExitSharedElementCallback(this, sharedElementCallback);
        PhotoAdapter photoAdapter =(PhotoAdapter) ((RecyclerView) holder.itemView.findViewById(R.id.photo_rv)).getAdapter();
        // The row's list must be an ArrayList or the cast throws ClassCastException; a thumbnail
        // bitmap is passed only when the tapped view shows a BitmapDrawable, otherwise null.
        PhotoPreview.builder()
                .setPhotos((ArrayList<String>)photoAdapter.getData())
                .setCurrentItem(position)
                .setPhotoThumbnailForShareElement(imageView.getDrawable() instanceof BitmapDrawable ? (((BitmapDrawable) imageView.getDrawable()).getBitmap()) : null)
                .start(this, optionsCompat.toBundle());
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Android calls this before the return transition maps shared elements, so returnPos is
        // ready for onMapSharedElements; a missing extra keeps the current value.
        returnPos = data.getIntExtra("KEY_SELECTED_INDEX", returnPos);
        Log.e("onMapSharedElements", "onActivityReenter:returnPos= " + returnPos);

    }

    public static RecyclerView.ViewHolder getHolder(RecyclerView rv, int pos) {
        // Null when no view is bound at pos, for example for a row scrolled off screen.
        return rv.findViewHolderForAdapterPosition(pos);
    }
    /**
     * The no-argument constructor ties it to the looper of the creating thread, the main one for
     * an activity field; handleMessage adds nothing beyond the base call.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    };
}
