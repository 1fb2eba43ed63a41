/*
 * Robolectric tests cover the order section of MainActivity and the order-detail screens it leads
 * to, run against the Backend rule's fake server. open() logs in and selects the order section.
 * tab() switches the ViewPager and returns the child fragment at that index. rows() polls until
 * that tab's list holds exactly the expected number of orders, is laid out and has stopped
 * refreshing. Tests change backend.server.state before or between steps to control what the server
 * returns, then read it back to check what the app changed, such as settlement state and wallet
 * balance.
 */
package com.example.junchizhilianproject.activity.order;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.awaitStarted;
import static com.example.junchizhilianproject.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open(). tab() reads it, so each test must call open() first.
     */
    private Fragment orders;

    private void open() {
        // Logs in through Backend.openMain and picks the nav_dingdan section. The instanceof check
        // stops the test early if that section holds some other fragment.
        orders = Backend.section(Backend.openMain("13800000001", "123456").get(), R.id.nav_dingdan);
        assertTrue(orders instanceof OrderFragment);
    }

    private Fragment tab(int index) {
        ((ViewPager) orders.getView().findViewById(R.id.fg_mg_viewpager)).setCurrentItem(index);
        // The page change settles on the looper, so the test idles briefly before reading the
        // child fragments. Indexing into the list relies on the child fragments being in page
        // order.
        Backend.idle(Duration.ofMillis(50));
        return orders.getChildFragmentManager().getFragments().get(index);
    }

    private static RecyclerView rows(Fragment tab, int count) {
        RecyclerView rv = tab.getView().findViewById(R.id.rv_list);
        // Each poll lays the list out again so its children exist. getChildCount() > count needs
        // at least one child beyond the data rows; for example, with 0 orders the empty view alone
        // gives 1 child. The refresh spinner must also have stopped, so later checks never read a
        // half-loaded list.
        await(() -> {
            Backend.layout(rv, 480, 30000);
            return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count && rv.getChildCount() > count
                    && !((SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeLayout)).isRefreshing();
        });
        return rv;
    }

    /**
     * Copies order O1012 as a template, gives the copy the id H<n> and the given finish time, and
     * appends it to the server's list. The top-level copy leaves O1012's own map unchanged.
     */
    private void addFinished(int n, long finishedAt) {
        Map<String, Object> o = new HashMap<>(backend.server.state.order("O1012"));
        o.put("order_id", "H" + n);
        o.put("finish_time", finishedAt);
        backend.server.state.orders.add(o);
    }

    /** Job 21: today's finished orders with settled / settling amounts; paging; pull to refresh; empty view. */
    @Test
    public void todaysOrders() {
        // Nine orders finished two minutes ago, each a millisecond apart, plus the two seeded ones
        // make 11. The first page shows 10, and scrolling to index 9 loads the eleventh.
        for (int i = 0; i < 9; i++) {
            addFinished(i, System.currentTimeMillis() - 120_000L - i);
        }
        open();
        RecyclerView rv = rows(tab(0), 10);
        List<String> first = texts(rv.getChildAt(0));
        assertTrue(first.toString(), first.contains("结算中￥60") && first.contains("配送单") && first.contains("JC20261011"));
        assertTrue(texts(rv.getChildAt(1)).toString(), texts(rv.getChildAt(1)).contains("已结算￥150"));
        rv.scrollToPosition(9);
        rows(tab(0), 11);

        // Dropping every order that has a finish time leaves today's tab with nothing, so the pull
        // to refresh must end in the empty view.
        backend.server.state.orders.removeIf(o -> o.get("finish_time") != null);
        Backend.pullToRefresh(tab(0).getView().findViewById(R.id.swipeLayout));
        RecyclerView empty = rows(tab(0), 0);
        assertTrue(texts(empty).contains("暂无数据"));
    }

    /** Job 22: the last 90 days' orders, newest first; an order finished 100 days ago is not among them. */
    @Test
    public void lastNinetyDays() {
        open();
        // The count of three is what shuts out the order finished 100 days ago. Because the list
        // is newest first, the third row holds the oldest order still in range.
        RecyclerView rv = rows(tab(1), 3);
        assertTrue(texts(rv.getChildAt(2)).toString(), texts(rv.getChildAt(2)).contains("JC20261013"));
        assertTrue(texts(rv.getChildAt(2)).contains("服务单"));
    }

    /** Jobs 23 and 24: a row opens its detail; the settlement check says so when the server can't settle yet, else settles it on the server and credits the wallet. */
    @Test
    public void rowOpensDetailAndSettles() {
        open();
        RecyclerView rv = rows(tab(0), 2);
        // The click goes to the row's inner layout, not to the row view itself.
        rv.getChildAt(0).findViewById(R.id.order_linearlayout).performClick();
        Intent intent = awaitStarted(OrderInfoWholesaleActivity.class);
        assertEquals("C2", intent.getStringExtra("status"));
        // The detail screen is built from the recorded intent, since Robolectric does not launch
        // it.
        OrderInfoWholesaleActivity detail = Robolectric.buildActivity(OrderInfoWholesaleActivity.class, intent).setup().get();
        // The fields fill in after an asynchronous fetch, so the test waits for the order number
        // before reading the others.
        await(() -> "O1011".equals(text(detail, R.id.tv_danhao)));
        assertEquals("结算中", text(detail, R.id.tv_order_state));
        assertEquals("￥60", text(detail, R.id.tv_price));
        assertEquals("配送单", text(detail, R.id.tv_order_type));
        assertEquals(backend.server.state.order("O1011").get("end_address"), text(detail, R.id.tv_end_address));
        // The end time is shown as hours and minutes only.
        assertTrue(text(detail, R.id.tv_endtime).matches("\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_show_query_order_start).getVisibility());

        // put returns the old finish time, which is restored right after the check. With no finish
        // time, the settlement check refuses with a toast.
        Object finished = backend.server.state.order("O1011").put("finish_time", null);
        Backend.clickExpectToast(detail.findViewById(R.id.tv_query_order_start), "订单未完成，暂不能结算");
        backend.server.state.order("O1011").put("finish_time", finished);
        // With the finish time back, the check settles the order: busi_state becomes F0 and
        // wAdvance goes from the seeded 380.00 to 440.00, adding the order's 60.
        detail.findViewById(R.id.tv_query_order_start).performClick();
        await(() -> "此订单已结算，请刷新钱包查看收益".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("F0", backend.server.state.order("O1011").get("busi_state"));
        assertEquals("440.00", backend.server.state.wallet(backend.server.state.user("2001")).get("wAdvance"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Job 46 (part): the other order-detail screens open with the extras their adapters put; the order number copies; a replenishment stop whose photo entry holds no path shows no photo strip. */
    @Test
    public void otherDetailScreensOpen() {
        open();
        // The extras are the ones the delivery adapter puts: order_id and a tag.
        Intent delivery = new Intent(RuntimeEnvironment.getApplication(), OrderInfoDeliveryActivity.class).putExtra("order_id", "O1012").putExtra("tag", "001");
        OrderInfoDeliveryActivity d = Robolectric.buildActivity(OrderInfoDeliveryActivity.class, delivery).setup().get();
        await(() -> texts(d.getWindow().getDecorView()).contains("JC20261012"));
        // The customer phone is shown masked.
        assertTrue(texts(d.getWindow().getDecorView()).contains("139****1012"));
        TextView number = d.findViewById(R.id.tv_danhao);
        d.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the displayed order number on the system clipboard.
        assertEquals(number.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each screen must survive setup and 300 ms of idling without finishing. Only the install
        // screen's order number is checked, against the order's order_info_code.
        for (Class<? extends Activity> cls : List.of(OrderInfoInstallActivity.class, OrderInfoCustomerServiceAppraisalActivity.class,
                OrderInfoLddisActivity.class, OrderInfoKXDActivity.class, OrderInfoSHXActivity.class)) {
            Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("order_id", "O1013")).setup().get();
            Backend.idle(Duration.ofMillis(300));
            assertTrue(cls.getSimpleName(), !a.isFinishing());
            if (cls == OrderInfoInstallActivity.class) {
                await(() -> backend.server.state.order("O1013").get("order_info_code").equals(text(a, R.id.tv_danhao)));
            }
        }
        // Stop 1 gets a photo path and stop 2 an empty one, so binding the first shows the photo
        // strip and binding the second hides it.
        backend.server.state.replenishmentStop("R3001-1").put("imageList", List.of(Map.of("image1", "/uploads/a.jpg")));
        backend.server.state.replenishmentStop("R3001-2").put("imageList", List.of(Map.of("image1", "")));
        Activity replenishment = Robolectric.buildActivity(OrderInfoReplenishmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderInfoReplenishmentActivity.class).putExtra("order_id", "R3001")).setup().get();
        await(() -> texts(replenishment.getWindow().getDecorView()).contains("BH20263001"));
        RecyclerView stops = replenishment.findViewById(R.id.rv_list_chanpin);
        // One holder is reused for both positions, so the second bind also proves the strip is set
        // back to GONE rather than left visible.
        RecyclerView.ViewHolder stop = stops.getAdapter().createViewHolder(stops, 0);
        stops.getAdapter().bindViewHolder(stop, 0);
        assertEquals(View.VISIBLE, stop.itemView.findViewById(R.id.ll_isshow).getVisibility());
        stops.getAdapter().bindViewHolder(stop, 1);
        assertEquals(View.GONE, stop.itemView.findViewById(R.id.ll_isshow).getVisibility());
    }
}
