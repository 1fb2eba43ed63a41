/*
 * Covers the order detail screen DistrubutionAndInstallationProcessingActivity: what it shows, how
 * confirming each step moves the order's busi_state in backend state, the photo flow through
 * PhotoPickerActivity and PhotoPreviewActivity, map navigation and calling. open logs in, builds
 * the screen with the order_id extra and waits until tv_danhao shows that id. confirm taps
 * tv_next, then 确定, and waits for the screen to finish. Picker results are delivered to the screen
 * with receiveResult. Intents handed from one activity to another pass through parcelled, so the
 * lists in them arrive as copies.
 */
package com.example.junchizhilianproject.activity.receipt;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.MainActivity;
import com.example.junchizhilianproject.utils.AMapUtil;
import com.walkermanx.photopicker.PhotoPickerActivity;
import com.walkermanx.photopicker.PhotoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProcessingActivityTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own Backend and server
     * state.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Returns the server's own order map, so a put here changes what the detail screen loads.
     */
    private Map<String, Object> order(String id) {
        return backend.server.state.order(id);
    }

    /** Opens the detail of the order as a card in 处理中 does and waits for it to load. */
    private DistrubutionAndInstallationProcessingActivity open(String orderId) {
        // Logs in on every call, so a test that opens two orders also logs in twice.
        Backend.openMain("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistrubutionAndInstallationProcessingActivity.class).putExtra("order_id", orderId);
        DistrubutionAndInstallationProcessingActivity detail = Robolectric.buildActivity(DistrubutionAndInstallationProcessingActivity.class, intent).setup().get();
        // The screen counts as loaded only once tv_danhao shows the requested id.
        await(() -> orderId.equals(((TextView) detail.findViewById(R.id.tv_danhao)).getText().toString()));
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the step in the dialog and waits for the screen to close with the "changed" result. */
    private static void confirm(Activity a) {
        // Waits for the screen to finish, so it suits only steps that succeed. The failing photo
        // step in finishWithPhotos taps through the dialog by hand instead.
        a.findViewById(R.id.tv_next).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Backend.clickText(dialog.getWindow().getDecorView(), "确定");
        await(a::isFinishing);
    }

    /** Job 15: a card in 处理中 opens the detail with goods, codes, addresses, phone and progress. */
    @Test
    public void cardOpensDetail() {
        // O1006 is in D0 and has one kind of goods, so the screen shows the pickup state and
        // labels, a count of 4 and one goods row.
        DistrubutionAndInstallationProcessingActivity detail = open("O1006");
        assertEquals("订单详情", text(detail, R.id.tv_title));
        assertEquals("4", text(detail, R.id.tv_product_count));
        assertEquals("120", text(detail, R.id.tv_price));
        assertEquals("4km", text(detail, R.id.tv_distance));
        assertEquals(order("O1006").get("sms_code"), text(detail, R.id.tv_quhuoma));
        assertEquals(order("O1006").get("start_address"), text(detail, R.id.tv_lib_name));
        assertEquals(order("O1006").get("end_address"), text(detail, R.id.tv_link_address));
        assertEquals("客户1006", text(detail, R.id.tv_link_name));
        assertEquals("待取货", text(detail, R.id.tv_show_1));
        assertEquals("确认取件", text(detail, R.id.tv_next));
        RecyclerView goods = detail.findViewById(R.id.rv_list_spqd);
        assertEquals(1, goods.getAdapter().getItemCount());
    }

    /** Job 16: confirming pickup of a delivery order moves it from D0 to C1; back in 处理中 the card shows 配送中. */
    @Test
    public void confirmPickup() {
        MainActivity main = Backend.openMain("13800000001", "123456").get();
        // The receipt section is the main screen's primary navigation fragment, one level deeper
        // in its child manager. Page 1 of its pager is then selected.
        Fragment receipt = main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        ((ViewPager) receipt.getView().findViewById(R.id.receipt_viewpager)).setCurrentItem(1);
        RecyclerView rv = receipt.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_list);
        // The list is laid out tall on every check until more than four cards exist, so row 0 is a
        // laid-out view that can be clicked.
        await(() -> {
            Backend.layout(rv, 480, 20000);
            return rv.getChildCount() > 4;
        });
        rv.getChildAt(0).performClick();
        // The card starts the detail screen for a result. Its intent is kept so the result can
        // later be handed back under the same request.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        DistrubutionAndInstallationProcessingActivity detail = Robolectric.buildActivity(DistrubutionAndInstallationProcessingActivity.class, intent).setup().get();
        await(() -> "O1006".equals(text(detail, R.id.tv_danhao)));
        confirm(detail);
        assertEquals("C1", order("O1006").get("busi_state"));
        assertEquals("取件成功", ShadowToast.getTextOfLatestToast());
        // The detail screen finishes with result code 2, which main then receives along with the
        // result intent.
        assertEquals(2, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // After the result, main reloads the list, and the first card's first text must become
        // 配送中.
        await(() -> {
            Backend.layout(rv, 480, 20000);
            return rv.getChildCount() > 0 && "配送中".equals(texts(rv.getChildAt(0)).get(0));
        });
    }

    /** Job 17: confirming delivery moves C1 to E1 when there is a service, and finishes a delivery-only order (C2). */
    @Test
    public void confirmDelivery() {
        // O1006 is put in C1 first. It has a service, so confirming delivery moves it on to E1
        // rather than finishing it.
        order("O1006").put("busi_state", "C1");
        DistrubutionAndInstallationProcessingActivity detail = open("O1006");
        assertEquals("送货完成", text(detail, R.id.tv_next));
        confirm(detail);
        assertEquals("E1", order("O1006").get("busi_state"));

        // O1007 is delivery only, so the same confirmation ends it at C2 and stores a finish_time
        // as a Long.
        detail = open("O1007");
        confirm(detail);
        assertEquals("C2", order("O1007").get("busi_state"));
        assertTrue(order("O1007").get("finish_time") instanceof Long);
    }

    /** Job 18: finishing an installation needs photos (camera, gallery, preview, delete); they are uploaded. */
    @Test
    public void finishWithPhotos() throws Exception {
        DistrubutionAndInstallationProcessingActivity detail = open("O1008");
        assertEquals("安装完成", text(detail, R.id.tv_next));
        // With no photos, confirming shows 请上传照片 and leaves the order in E1. The screen does not
        // finish, which is why confirm is not used here.
        detail.findViewById(R.id.tv_next).performClick();
        Backend.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> "请上传照片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("E1", order("O1008").get("busi_state"));

        RecyclerView photos = detail.findViewById(R.id.photo_rv);
        // camera
        Intent picked = pick(detail, photos, "拍照", new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shadowOf(detail).receiveResult(new Intent(detail, PhotoPickerActivity.class), Activity.RESULT_OK, picked);
        assertEquals(1, photoCount(photos));
        // gallery: two pictures in one pick; the picker's result replaces the list
        ClipData gallery = null;
        // The first file creates the ClipData and the second is added as a further item, so one
        // gallery answer carries two pictures.
        for (String name : new String[]{"gallery.jpg", "gallery2.jpg"}) {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (gallery == null) {
                gallery = ClipData.newRawUri("photos", Uri.fromFile(image));
            } else {
                gallery.addItem(new ClipData.Item(Uri.fromFile(image)));
            }
        }
        Intent chosen = new Intent();
        chosen.setClipData(gallery);
        picked = pick(detail, photos, "从相册选择", chosen);
        shadowOf(detail).receiveResult(new Intent(detail, PhotoPickerActivity.class), Activity.RESULT_OK, picked);
        // The count is 2, not 3, because the picker's result replaces the list rather than adding
        // to it.
        assertEquals(2, photoCount(photos));
        // The two kept paths are delivered again after the preview deletes one.
        List<String> kept = picked.getStringArrayListExtra("SELECTED_PHOTOS");
        // preview and delete
        Backend.layout(photos, 2000, 200);
        photos.getChildAt(0).findViewById(R.id.item_image_path).performClick();
        Intent previewIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        // The preview is built from a parcelled copy, so deleting a photo there does not alter the
        // detail screen's list by shared reference.
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, parcelled(previewIntent)).setup().get();
        Backend.clickText(preview.getWindow().getDecorView(), "删除");
        Backend.clickText(preview.getWindow().getDecorView(), "完成");
        // The preview's answer, also parcelled, must leave one photo on the detail screen.
        shadowOf(detail).receiveResult(previewIntent, Activity.RESULT_OK, parcelled(shadowOf(preview).getResultIntent()));
        assertEquals(1, photoCount(photos));
        // take it again and finish
        shadowOf(detail).receiveResult(new Intent(detail, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new java.util.ArrayList<>(kept)));
        confirm(detail);
        assertEquals("E2", order("O1008").get("busi_state"));
        assertEquals(2, ((List<?>) order("O1008").get("images")).size());
        assertTrue(new File((String) ((List<?>) order("O1008").get("images")).get(0)).length() > 0);
    }

    /** The intent as another activity gets it: through a parcel, so lists in it are copies. */
    private static Intent parcelled(Intent intent) {
        // The position is reset to 0 after writing, so createFromParcel reads from the start.
        // recycle returns the parcel to the pool once the copy is made.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static int photoCount(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Taps "add photo", chooses the picker's option, answers the system app's request and returns the picker's result. */
    private static Intent pick(Activity detail, RecyclerView photos, String option, Intent systemResult) {
        // The photo list is laid out first, so its last child, the footer row holding the add
        // tile, exists.
        Backend.layout(photos, 2000, 200);
        // the "add photo" tile, inside the adapter's footer container
        ((ViewGroup) photos.getChildAt(photos.getChildCount() - 1)).getChildAt(0).performClick();
        Intent pickerIntent;
        // Tapping the tile may start more than one activity for a result, so started intents are
        // skipped until the picker's intent appears.
        do {
            pickerIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        } while (!PhotoPickerActivity.class.getName().equals(pickerIntent.getComponent().getClassName()));
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickerIntent).setup().get();
        Backend.clickText(picker.getWindow().getDecorView(), option);
        Intent system = shadowOf(picker).getNextStartedActivity();
        // 拍照 must request image capture, and any other option must request ACTION_GET_CONTENT.
        assertEquals(option.equals("拍照") ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, systemResult);
        // The system app's answer makes the picker finish, and its result intent is what the
        // caller delivers to the detail screen.
        assertTrue(picker.isFinishing());
        return shadowOf(picker).getResultIntent();
    }

    /** Job 19: navigation asks for location, then opens the map app at the pickup point (D0) or tells to install it. */
    @Test
    public void mapNavigation() {
        DistrubutionAndInstallationProcessingActivity detail = open("O1006");
        detail.findViewById(R.id.iv_right).performClick();
        // The first tap only requests location. The second, after the grant, finds no map app and
        // shows the install toast. The third opens the map app with the D0 pickup point at
        // latitude 39.9 and longitude 116.4.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        detail.findViewById(R.id.iv_right).performClick();
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        Backend.installMap();
        detail.findViewById(R.id.iv_right).performClick();
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AMapUtil.AMAP_PACKAGE, nav.getPackage());
        assertEquals("39.9", nav.getData().getQueryParameter("dlat"));
        assertEquals("116.4", nav.getData().getQueryParameter("dlon"));
    }

    /** Job 20: the phone button asks for the call permission and dials the customer. */
    @Test
    public void callCustomer() throws Exception {
        DistrubutionAndInstallationProcessingActivity detail = open("O1008");
        // The customer's number from the order is dialled. The screen keeps its 安装完成 step after
        // the call.
        assertEquals("tel:13900001008", Backend.callThroughPrompt(detail, detail.findViewById(R.id.iv_phone)));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("安装完成"));
    }
}
