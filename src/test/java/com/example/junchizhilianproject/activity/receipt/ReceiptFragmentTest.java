/*
 * Drives the receipt screen of MainActivity under Robolectric against the in-process Backend,
 * whose server state holds the orders and owners that the assertions read. Each test logs in with
 * open, picks a pager page with tab and waits with list until the page is loaded. Going by the
 * tests, page 0 is the order pool and page 1 is this user's 处理中 list. The tests then click buttons
 * inside rows and check both the screen and the server's order records. Calling open again
 * switches the logged-in user and replaces main.
 */
package com.example.junchizhilianproject.activity.receipt;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.MainActivity;
import com.example.junchizhilianproject.activity.bin.OrderTakingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiptFragmentTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own Backend; its
     * server field is the state that the tests edit and check.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by the latest open; tab walks down from it to reach the pages.
     */
    private MainActivity main;

    private void open(String phone, String password) {
        main = Backend.openMain(phone, password).get();
    }

    /**
     * Goes two primary-navigation levels down to the receipt fragment and moves its ViewPager
     * first, so the wanted page exists before the child list is indexed; the list order is taken
     * to match the pager positions.
     */
    private Fragment tab(int index) {
        Fragment receipt = main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        ((ViewPager) receipt.getView().findViewById(R.id.receipt_viewpager)).setCurrentItem(index);
        return receipt.getChildFragmentManager().getFragments().get(index);
    }

    /** The rows the list shows once loaded, laid out in a tall window. */
    private RecyclerView list(Fragment tab, int rows) {
        // The 20000-pixel height lays out every row at once, so child index and adapter position
        // line up for getChildAt.
        RecyclerView rv = tab.getView().findViewById(R.id.rv_list);
        await(() -> {
            Backend.layout(rv, 480, 20000);
            // Also requires more children than data rows, so the view that follows the last data
            // row is laid out too, and the spinner must be stopped so a load still in flight can't
            // pass.
            return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows && rv.getChildCount() > rows
                    && !((SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeLayout)).isRefreshing();
        });
        return rv;
    }

    /**
     * Null while the order belongs to nobody, as the refuse test relies on.
     */
    private String owner(String orderId) {
        return (String) backend.server.state.order(orderId).get("owner");
    }

    private static void click(RecyclerView rv, int row, int id) {
        rv.getChildAt(row).findViewById(id).performClick();
    }

    /** Job 8: the pool lists open and assigned orders; it pages as the list scrolls; pull refreshes. */
    @Test
    public void poolListsPagesAndRefreshes() {
        // Eight copies of O1001 under ids X0 to X7 take the pool from 4 orders to 12, so the first
        // page stops at 10 and scrolling loads the last 2.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> extra = new HashMap<>(backend.server.state.order("O1001"));
            extra.put("order_id", "X" + i);
            extra.put("id", "PX" + i);
            backend.server.state.orders.add(extra);
        }
        open("13800000001", "123456");
        RecyclerView rv = list(tab(0), 10);
        List<String> first = texts(rv.getChildAt(0));
        assertTrue(first.toString(), first.contains("配送服务单") && first.contains("新") && first.contains("4km") && first.contains("抢单"));
        assertTrue(texts(rv.getChildAt(3)).toString(), texts(rv.getChildAt(3)).contains("指派单") && texts(rv.getChildAt(3)).contains("接收"));
        // a card that showed an assigned order shows only the grab panel once it takes an open one
        RecyclerView.ViewHolder card = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(3));
        // Binding the assigned row 3 and then the open row 0 into one holder checks that a
        // recycled card clears the assigned-order panel.
        rv.getAdapter().bindViewHolder(card, 3);
        rv.getAdapter().bindViewHolder(card, 0);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.distributionandinstallation_paidan).getVisibility());
        // Scrolling to the last loaded row triggers the next page, and list then waits for 12
        // rows.
        rv.scrollToPosition(9);
        rv = list(tab(0), 12);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Row 11 is one of the X copies, on the second page.
        String tapped = ((OrderTakingBean.ListBean) rows.get(11)).getOrder_id();
        click(rv, 11, R.id.distributionandinstallation_sb_qiangdan);
        await(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        // 2001 is the app user id of this login, the same id that the settings test reads after
        // logging in.
        assertEquals("2001", owner(tapped));
        list(tab(0), 11);
        // Nothing left in the data list carries the grabbed order id.
        for (Object row : rows) assertFalse(tapped.equals(((OrderTakingBean.ListBean) row).getOrder_id()));
        // Dropping every X copy, including the grabbed one, leaves the 4 seed orders, so the pull
        // refresh must reload exactly 4.
        backend.server.state.orders.removeIf(o -> o.get("order_id").toString().startsWith("X"));
        Backend.pullToRefresh(tab(0).getView().findViewById(R.id.swipeLayout));
        list(tab(0), 4);
    }

    /** Job 8: no orders in the pool shows the empty text. */
    @Test
    public void emptyPoolSaysSo() {
        // With no orders at all, the adapter's empty text shows instead of rows.
        backend.server.state.orders.clear();
        open("13800000003", "pass789");
        RecyclerView rv = tab(0).getView().findViewById(R.id.rv_list);
        await(() -> texts(rv).contains("暂无要处理的订单请耐心等待"));
    }

    /** Job 9: grabbing takes the order out of the pool for everyone and into this user's 处理中 as D0. */
    @Test
    public void grabMovesOrderToInProgress() {
        open("13800000001", "123456");
        RecyclerView rv = list(tab(0), 4);
        // Row 0 is O1001, as the owner check below shows.
        click(rv, 0, R.id.distributionandinstallation_sb_qiangdan);
        await(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2001", owner("O1001"));
        assertEquals("D0", backend.server.state.order("O1001").get("busi_state"));
        // The pool drops to 3, and 处理中 grows from this user's 4 orders to 5.
        list(tab(0), 3);
        list(tab(1), 5);

        open("13800000002", "abc123");
        // Another user sees the same 3-row pool, without the grabbed order's address.
        RecyclerView other = list(tab(0), 3);
        assertFalse(texts(other).toString(), texts(other).contains(backend.server.state.order("O1001").get("start_address")));
    }

    /** Jobs 10 and 11: accepting an assigned order makes it this user's; refusing returns it to the open pool, not to this user. */
    @Test
    public void acceptAndRefuseAssignedOrders() {
        open("13800000001", "123456");
        RecyclerView rv = list(tab(0), 4);
        // Row 3 of this user's pool is the assigned O1004.
        click(rv, 3, R.id.distributionandinstallation_sb_jieshou);
        await(() -> "2001".equals(owner("O1004")));
        assertEquals("D0", backend.server.state.order("O1004").get("busi_state"));

        open("13800000002", "abc123");
        rv = list(tab(0), 4);
        assertTrue(texts(rv.getChildAt(3)).contains("指派单"));
        click(rv, 3, R.id.distributionandinstallation_sb_jujue);
        // Refusing is done once O1005 is no longer marked as an assigned order.
        await(() -> !"1".equals(backend.server.state.order("O1005").get("receive_type")));
        list(tab(0), 3);
        // The refused order gets no owner at all.
        assertNull(owner("O1005"));
        open("13800000003", "pass789");
        // A third user's pool now includes O1005 and so has 5 rows.
        rv = list(tab(0), 5);
        assertTrue(texts(rv).contains(backend.server.state.order("O1005").get("start_address")));
        open("13800000002", "abc123");
        // The user who refused still sees 3 rows; the order doesn't come back to them.
        list(tab(0), 3);
    }

    /** Job 12: 处理中 lists this user's orders with their state. */
    @Test
    public void inProgressShowsStates() {
        open("13800000001", "123456");
        RecyclerView rv = list(tab(1), 4);
        // The first text in each card is its state label; the row order comes from the server's
        // data.
        assertEquals("待取货", texts(rv.getChildAt(0)).get(0));
        assertEquals("配送中", texts(rv.getChildAt(1)).get(0));
        assertEquals("安装中", texts(rv.getChildAt(2)).get(0));
        assertEquals("待安装", texts(rv.getChildAt(3)).get(0));
    }

    /** Job 13: the pickup-code button shows the order's code. */
    @Test
    public void pickupCodeShows() {
        open("13800000001", "123456");
        RecyclerView rv = list(tab(1), 4);
        // Row 0 is O1006, whose sms_code the dialog must show.
        click(rv, 0, R.id.distributionandinstallation_daiquhuo_chakanquhuoma);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(backend.server.state.order("O1006").get("sms_code")));
    }

    /** Job 14: the contact button asks for the call permission, then dials; with no number it says so. */
    @Test
    public void contactAsksPermissionThenDials() {
        open("13800000001", "123456");
        RecyclerView rv = list(tab(1), 4);
        // callThroughPrompt answers the permission prompt and returns the dialled URI; row 3's
        // order has no phone number.
        assertEquals("tel:02088880000", Backend.callThroughPrompt(main, rv.getChildAt(0).findViewById(R.id.distributionandinstallation_daiquhuo_lianxiguke)));
        click(rv, 3, R.id.distributionandinstallation_daiquhuo_lianxiguke);
        assertEquals("暂无电话", ShadowToast.getTextOfLatestToast());
    }
}
