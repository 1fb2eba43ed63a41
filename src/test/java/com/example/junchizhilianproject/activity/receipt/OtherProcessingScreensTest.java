/*
 * Opens each order-processing screen directly with the order_id and status extras after the
 * @Before login. Each test checks what the screen shows and how confirming changes the order or
 * replenishment-stop maps in backend state. Confirming goes through confirm, which taps the button
 * and then 确定 in the latest dialog. Photos come from givePhoto, which writes a small JPEG to the
 * cache dir and delivers it as the picker's result. Navigation goes through navigate, which grants
 * location and installs the map app before the tap. State checks are wrapped in await because the
 * change is not read right after the click.
 */
package com.example.junchizhilianproject.activity.receipt;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.order.OrderGoodsActivity;
import com.example.junchizhilianproject.utils.AMapUtil;
import com.walkermanx.photopicker.PhotoPicker;
import com.walkermanx.photopicker.PhotoPickerActivity;
import com.walkermanx.photopicker.PhotoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialog;

/** Job 45: the screens the other item providers open, started with the extras those providers put. */
@RunWith(RobolectricTestRunner.class)
public class OtherProcessingScreensTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own Backend and server
     * state.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Runs before every test, so each screen opens with a logged-in user.
     */
    @Before
    public void login() {
        Backend.openMain("13800000001", "123456");
    }

    /**
     * Returns the server's own map for the order, not a copy, so a put here changes what the
     * screens load next.
     */
    private Map<String, Object> order(String id) {
        return backend.server.state.order(id);
    }

    /**
     * Sends status as given, null included. setup takes the activity through create, start and
     * resume before it is returned.
     */
    private static <T extends Activity> T open(Class<T> cls, String orderId, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("order_id", orderId).putExtra("status", status);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Does not wait. Callers await the state change the confirmation should cause.
     */
    private static void confirm(View button) {
        button.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Backend.clickText(dialog, "确定");
    }

    /** A photo as the picker returns it; returns its file name. */
    private static String givePhoto(Activity screen) throws Exception {
        // nanoTime keeps the file names distinct, so two photos given in one test never overwrite
        // each other.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<>(List.of(photo.getAbsolutePath()));
        // Robolectric's receiveResult finds the pending request by matching its intent, so the
        // request and the result use the same PhotoPickerActivity intent.
        screen.startActivityForResult(new Intent(screen, PhotoPickerActivity.class), 233);
        shadowOf(screen).receiveResult(new Intent(screen, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // Only the name is returned, because stored paths are compared with endsWith.
        return photo.getName();
    }

    /** Taps a stop's "+ 添加照片" tile, then gives it a photo; returns the photo's file name. */
    private static String givePhotoTo(Activity screen, RecyclerView stops, int stop) throws Exception {
        // The stops list must already be laid out, or getChildAt returns null for the stop's row.
        RecyclerView photos = stops.getChildAt(stop).findViewById(R.id.photo_rv);
        // the adapter holds its footer tile inside a container row
        ((ViewGroup) photos.getChildAt(photos.getChildCount() - 1)).getChildAt(0).performClick();
        String name = givePhoto(screen);
        // The stop's photo list changes after the result, so the stops are laid out again before
        // the next lookup.
        Backend.layout(stops, 480, 8000);
        return name;
    }

    /** Taps the navigation button with location granted and the map app installed; returns the map's destination longitude. */
    private static String navigate(View button) {
        // Both the permission and the map app must be present, or the tap gives no map intent to
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Backend.installMap();
        button.performClick();
        Intent nav = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AMapUtil.AMAP_PACKAGE, nav.getPackage());
        // dlon is compared with the order's position_x, or with 116.5 for the replenishment run.
        return nav.getData().getQueryParameter("dlon");
    }

    @SuppressWarnings("unchecked")
    private String stopImage(String stop) {
        // Reads the image1 value of the first entry in the stop's imageList, the photo path the
        // server stored when that stop was confirmed.
        return (String) ((List<Map<String, Object>>) backend.server.state.replenishmentStop(stop).get("imageList")).get(0).get("image1");
    }

    @Test
    public void deliveryScreenConfirmsDelivery() {
        DeliveryProcessingActivity screen = open(DeliveryProcessingActivity.class, "O1007", "C1");
        await(() -> texts(screen.getWindow().getDecorView()).contains(order("O1007").get("end_address")));
        confirm(screen.findViewById(R.id.tv_next));
        // Confirming delivery moves O1007 from C1 to C2.
        await(() -> "C2".equals(order("O1007").get("busi_state")));
    }

    @Test
    public void installScreenFinishesWithPhotos() throws Exception {
        // The stored state is set to D2 before opening, so it matches the status extra the screen
        // gets.
        order("O1009").put("busi_state", "D2");
        InstallProcessingActivity screen = open(InstallProcessingActivity.class, "O1009", "D2");
        await(() -> texts(screen.getWindow().getDecorView()).contains(order("O1009").get("end_address")));
        // Only a bare tel: URI is expected from this screen's phone button.
        assertEquals("tel:", Backend.callThroughPrompt(screen, screen.findViewById(R.id.iv_phone)));
        givePhoto(screen);
        confirm(screen.findViewById(R.id.tv_next));
        await(() -> "E2".equals(order("O1009").get("busi_state")));
    }

    @Test
    public void smallGoodsScreenPicksUpThenDelivers() throws Exception {
        SmallGoodsProcessingActivity screen = open(SmallGoodsProcessingActivity.class, "O1006", "D0");
        await(() -> texts(screen.getWindow().getDecorView()).contains(order("O1006").get("sms_code")));
        givePhoto(screen);
        confirm(screen.findViewById(R.id.tv_next));
        // Pickup with one photo moves O1006 from D0 to C1 and stores exactly one image.
        await(() -> "C1".equals(order("O1006").get("busi_state")));
        assertEquals(1, ((List<?>) order("O1006").get("images")).size());

        // With service_flag set to "0", the delivery step from C1 ends at C2 with no photo given.
        order("O1006").put("service_flag", "0");
        SmallGoodsProcessingActivity next = open(SmallGoodsProcessingActivity.class, "O1006", "C1");
        await(() -> texts(next.getWindow().getDecorView()).contains(order("O1006").get("sms_code")));
        confirm(next.findViewById(R.id.tv_next));
        await(() -> "C2".equals(order("O1006").get("busi_state")));
    }

    @Test
    public void largeGoodsScreenPicksUp() throws Exception {
        LargeGoodsProcessingActivity screen = open(LargeGoodsProcessingActivity.class, "O1006", "D0");
        await(() -> texts(screen.getWindow().getDecorView()).contains(order("O1006").get("sms_code")));
        // The map's destination longitude must equal the order's position_x.
        assertEquals(order("O1006").get("position_x"), navigate(screen.findViewById(R.id.iv_right)));
        assertEquals("tel:13900001006", Backend.callThroughPrompt(screen, screen.findViewById(R.id.iv_phone)));
        givePhoto(screen);
        confirm(screen.findViewById(R.id.tv_next));
        await(() -> "C1".equals(order("O1006").get("busi_state")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void wholesaleScreenConfirmsArrival() {
        // A copy of the first shop with shopCount "2" is added as a second shop. The order then
        // lists two shops, and the first keeps its own count of 4.
        Map<String, Object> shop = new java.util.HashMap<>(((List<Map<String, Object>>) order("O1007").get("shopList")).get(0));
        shop.put("shopCount", "2");
        order("O1007").put("shopList", List.of(((List<Map<String, Object>>) order("O1007").get("shopList")).get(0), shop));
        WholesaleProcessingActivity screen = open(WholesaleProcessingActivity.class, "O1007", "C1");
        RecyclerView rows = screen.findViewById(R.id.rv_list_pfd);
        // The wait covers both the customer name and the shop rows, which are checked right after.
        await(() -> "客户1007".equals(((TextView) screen.findViewById(R.id.tv_center_name)).getText().toString())
                && rows.getAdapter().getItemCount() > 0);
        assertEquals(order("O1007").get("position_x"), navigate(screen.findViewById(R.id.ll_daohang)));
        assertEquals("tel:13900001007", Backend.callThroughPrompt(screen, screen.findViewById(R.id.iv_phone)));
        Backend.layout(rows, 480, 4000);
        // each shop's row counts and lists its own goods
        assertEquals("4", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pruduct_count)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_pruduct_count)).getText().toString());
        assertEquals(1, ((RecyclerView) rows.getChildAt(1).findViewById(R.id.rv_list_spqd)).getAdapter().getItemCount());
        // The first shop's button confirms arrival, moving O1007 from C1 to C2.
        confirm(rows.getChildAt(0).findViewById(R.id.tv_next));
        await(() -> "C2".equals(order("O1007").get("busi_state")));
    }

    @Test
    public void replenishmentScreensShowTheRunAndFinishAStop() throws Exception {
        ReplenishmentorderProcessingActivity pickup = open(ReplenishmentorderProcessingActivity.class, "R3001", "D0");
        await(() -> "城东服务中心".equals(((TextView) pickup.findViewById(R.id.tv_center_name)).getText().toString()));
        // The pickup screen shows the run's centre name, a tyre count of 6 and the 116.5 longitude
        // for navigation.
        assertEquals("6", ((TextView) pickup.findViewById(R.id.tv_tyre_count)).getText().toString());
        assertEquals("116.5", navigate(pickup.findViewById(R.id.ll_daohang)));

        // Stop R3001-2 is set to C1 so that it can be checked as still C1 after the first stop
        // finishes.
        backend.server.state.replenishmentStop("R3001-2").put("busi_state", "C1");
        // a result (the settings screen's) on a screen that shows no stops changes nothing
        ReplenishmentorderProcessingWorkActivity gone = open(ReplenishmentorderProcessingWorkActivity.class, "R9999", "D0");
        await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        gone.onActivityResult(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, Activity.RESULT_CANCELED, null);
        ReplenishmentorderProcessingWorkActivity work = open(ReplenishmentorderProcessingWorkActivity.class, "R3001", "D0");
        RecyclerView stops = work.findViewById(R.id.rv_list_chanpin);
        // R3001 has two stops. The check also needs a non-null adapter, because the adapter is set
        // only after loading.
        await(() -> stops.getAdapter() != null && stops.getAdapter().getItemCount() == 2);
        Backend.layout(stops, 480, 8000);
        assertTrue(texts(stops.getChildAt(0)).containsAll(List.of("一号仓", "待补货", "+ 添加照片")));
        assertEquals("116.5", navigate(work.findViewById(R.id.ll_daohang)));
        String first = givePhotoTo(work, stops, 0);
        String second = givePhotoTo(work, stops, 1);
        ((RecyclerView) stops.getChildAt(0).findViewById(R.id.photo_rv)).getChildAt(0).findViewById(R.id.item_image_path).performClick();
        Intent preview = Backend.awaitStarted(PhotoPreviewActivity.class);
        assertTrue(preview.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS).get(0).endsWith(first));
        // the preview hands back that stop's photos, which stay with that stop
        shadowOf(work).receiveResult(preview, Activity.RESULT_OK, new Intent().putExtras(preview));
        Backend.layout(stops, 480, 8000);
        confirm(stops.getChildAt(0).findViewById(R.id.tv_next));
        // Confirming the first stop moves it to C2 and stores its own photo, not the second
        // stop's.
        await(() -> "C2".equals(backend.server.state.replenishmentStop("R3001-1").get("busi_state")));
        assertTrue(stopImage("R3001-1").endsWith(first));
        assertEquals("C1", backend.server.state.replenishmentStop("R3001-2").get("busi_state"));
        // The stops are laid out again on every check until the finished label shows, since the
        // list reloads after the confirmation.
        await(() -> {
            Backend.layout(stops, 480, 8000);
            return stops.getChildAt(0).findViewById(R.id.tv_status_finish).isShown();
        });
        assertEquals("已完成", ((TextView) stops.getChildAt(0).findViewById(R.id.tv_status_finish)).getText().toString());
        // A finished stop no longer offers the + 添加照片 tile.
        assertFalse(texts(stops.getChildAt(0)).contains("+ 添加照片"));
        // the other stop kept its photo through the reload
        confirm(stops.getChildAt(1).findViewById(R.id.tv_next));
        await(() -> "C2".equals(backend.server.state.replenishmentStop("R3001-2").get("busi_state")));
        // The second stop is confirmed after the reload, and it keeps and uploads the photo given
        // earlier.
        assertTrue(stopImage("R3001-2").endsWith(second));
    }

    @Test
    public void orderGoodsAndQuickRepairOpen() {
        // OrderGoodsActivity is opened with status G0 and has to show the sms_code, navigate to
        // position_x and dial the customer.
        OrderGoodsActivity goods = open(OrderGoodsActivity.class, "O1006", "G0");
        await(() -> texts(goods.getWindow().getDecorView()).contains(order("O1006").get("sms_code")));
        assertEquals(order("O1006").get("position_x"), navigate(goods.findViewById(R.id.iv_right)));
        assertEquals("tel:13900001006", Backend.callThroughPrompt(goods, goods.findViewById(R.id.iv_phone)));
        // QuickRepairInsuranceActivity is opened with no status, and the test only checks that it
        // shows.
        QuickRepairInsuranceActivity repair = open(QuickRepairInsuranceActivity.class, "O1006", null);
        assertTrue(repair.getWindow().getDecorView().isShown());
    }
}
