/*
 * Drives the wallet section of the main screen, and the screens it opens, under Robolectric
 * against the server state held by the Backend rule. It checks balances, withdrawal records,
 * income pages, the budget tabs, the join-in fee refund and its date picker, and the WeChat and
 * bank-card withdrawal screens. Each test edits backend.server.state before openWallet logs in, so
 * the screens read the edited data on their first load. Screens reached by a click are taken with
 * Backend.start or awaitStarted. List checks wait on the adapter's data rather than reading it
 * right after the click.
 */
package com.example.junchizhilianproject.activity.qianbao;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.awaitStarted;
import static com.example.junchizhilianproject.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.UserWalletInfoBean;
import com.example.junchizhilianproject.bean.IntentExtra;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Backend and
     * its own server state to seed and read back.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Logs in, selects the nav_qianbao section and fails the test unless that section is a
     * QianbaoFragment. Every test here goes through this step before it opens any wallet screen.
     */
    static Fragment openWallet(String phone, String password) {
        Fragment wallet = Backend.section(Backend.openMain(phone, password).get(), R.id.nav_qianbao);
        assertTrue(wallet instanceof QianbaoFragment);
        return wallet;
    }

    /**
     * Casts the found view to TextView. A missing id gives a NullPointerException, and a non-text
     * view gives a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Job 46 (part): pulling the budget list while its next page is still under way shows page 1 once, without that late page. */
    @Test
    public void budgetRefreshDropsTheLatePage() throws Exception {
        // The original flow plus nine copies makes ten flows, the same ten that the first page is
        // awaited at below.
        for (int i = 0; i < 9; i++) {
            backend.server.state.flows.add(new HashMap<>(backend.server.state.flows.get(0)));
        }
        openWallet("13800000001", "123456");
        // The budget screen is built directly rather than through a wallet click, so its fragments
        // come straight from its own fragment manager.
        BudgetDetailsActivity budget = Robolectric.buildActivity(BudgetDetailsActivity.class).setup().get();
        // Idling lets the view pager attach its first page before the fragment list is read.
        Backend.idle(Duration.ofMillis(50));
        View page = budget.getSupportFragmentManager().getFragments().get(0).getView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter();
        await(() -> adapter.getData().size() == 10);
        // The load-more listener is a private field of BaseLoadMoreModule. It is read reflectively
        // and called directly, which starts a next-page request without any scrolling.
        Field listener = BaseLoadMoreModule.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(adapter.getLoadMoreModule())).onLoadMore();
        // The refresh is issued while that next-page request is still pending.
        Backend.pullToRefresh(page.findViewById(R.id.swipeLayout));
        Backend.idle(Duration.ofMillis(500));
        // After the refresh, page 1 is loaded again and the late page must not be appended to it,
        // so the count stays at exactly 10 rather than growing past it.
        assertEquals(10, adapter.getData().size());
    }

    /**
     * Waits until the adapter holds exactly count data rows and at least count items in all. The
     * item count may be larger because of extra items such as the adapter's footer. The list is
     * laid out at 480 by 30000 on every check, so all rows exist as child views for the caller.
     */
    private static RecyclerView rows(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        await(() -> {
            Backend.layout(rv, 480, 30000);
            return rv.getAdapter().getItemCount() >= count && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count;
        });
        return rv;
    }

    /** Job 25: the wallet shows the withdrawable and total balances and reloads them on pull. */
    @Test
    public void balancesShowAndRefresh() {
        View wallet = openWallet("13800000001", "123456").getView();
        // 380.00 comes from the seeded state. The total field is awaited first because it fills in
        // only after loading finishes.
        await(() -> "380.00".equals(text(wallet, R.id.tv_total)));
        assertEquals("380.00", text(wallet, R.id.tv_total_add));
        // Settling order O1011 changes the server's balances. A pull then has to fetch them again,
        // so both fields go from 380.00 to 440.00, a rise of 60.00.
        backend.server.state.settle(backend.server.state.order("O1011"));
        Backend.pullToRefresh(wallet.findViewById(R.id.swipeLayout));
        await(() -> "440.00".equals(text(wallet, R.id.tv_total)));
        assertEquals("440.00", text(wallet, R.id.tv_total_add));
    }

    /** Job 26: withdrawal records show status, time and amount, newest first; ten or more show once each. */
    @Test
    public void withdrawalRecords() {
        // Each copy is inserted at the front, making twelve records with the seeded ones, as rows
        // awaits below. That is more than one page of ten.
        for (int i = 0; i < 10; i++) {
            backend.server.state.withdrawals.add(0, new HashMap<>(backend.server.state.withdrawals.get(0)));
        }
        openWallet("13800000001", "123456").getView().findViewById(R.id.ll_txjd).performClick();
        DrawingRecordTwoActivity records = Backend.start(DrawingRecordTwoActivity.class);
        RecyclerView rv = rows(records, 12);
        // After a further pause the list is checked again, so a second load that added the rows
        // twice would fail the count of 12.
        Backend.idle(Duration.ofMillis(300));
        rv = rows(records, 12);
        // The newest-first order puts this record in row 0 and the 已审核 one in row 1.
        assertTrue(texts(rv.getChildAt(0)).containsAll(java.util.List.of("已驳回", "2026-11-20 16:05:00", "50.00")));
        assertTrue(texts(rv.getChildAt(1)).containsAll(java.util.List.of("已审核", "100.00")));
    }

    /** Job 27: income details page through the settled orders' income. */
    @Test
    public void incomeDetailsPage() {
        // Eleven flows with distinct ids OX0 to OX10 join the seeded one, twelve in all. The first
        // page of ten therefore leaves two for the next page.
        for (int i = 0; i < 11; i++) {
            Map<String, Object> flow = new HashMap<>(backend.server.state.flows.get(0));
            flow.put("orderInfoId", "OX" + i);
            backend.server.state.flows.add(flow);
        }
        openWallet("13800000001", "123456").getView().findViewById(R.id.ll_yels).performClick();
        RevenueActivity revenue = Backend.start(RevenueActivity.class);
        RecyclerView rv = rows(revenue, 10);
        // OX10 was added last, so it heads the list. Its amount 380.00 is copied from flow 0. The
        // first argument prints the row's texts if the check fails.
        assertTrue(texts(rv.getChildAt(0)).toString(), texts(rv.getChildAt(0)).containsAll(java.util.List.of("OX10", "380.00")));
        // Scrolling to the tenth row asks for the next page, and rows then waits for all 12.
        rv.scrollToPosition(9);
        rows(revenue, 12);
    }

    /** Job 34: the join-in fee refund shows its agreement, and agreeing confirms the request in a dialog. */
    @Test
    public void joinInFeeRefund() {
        openWallet("13800000001", "123456").getView().findViewById(R.id.ll_jmglf).performClick();
        JoinInManageCostActivity fee = Backend.start(JoinInManageCostActivity.class);
        // tv_tjmglf opens the refund screen, which tv_agree then confirms in a dialog.
        fee.findViewById(R.id.tv_tjmglf).performClick();
        RefundJoinInManageCostActivity refund = Backend.start(RefundJoinInManageCostActivity.class);
        refund.findViewById(R.id.tv_agree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("退款申请已提交\n1~7个工作日原返到您账户中"));
        // tv_single is the dialog's only button, and tapping it must close the dialog.
        dialog.findViewById(R.id.tv_single).performClick();
        assertTrue(!dialog.isShowing());
        // Cancelling on the refund screen finishes it.
        refund.findViewById(R.id.tv_cancle).performClick();
        assertTrue(refund.isFinishing());
    }

    /** Job 35: the fee detail opens its date picker. */
    @Test
    public void joinInFeeDetailDatePicker() {
        openWallet("13800000001", "123456").getView().findViewById(R.id.ll_jmglf).performClick();
        Backend.start(JoinInManageCostActivity.class).findViewById(R.id.tv_right).performClick();
        JoinInManageCostDetailActivity detail = Backend.start(JoinInManageCostDetailActivity.class);
        detail.findViewById(R.id.ll_rq).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = picker.findViewById(R.id.datepaker);
        // DatePicker months count from zero, so 2 is March. The test only needs a changed date
        // before the negative button closes the dialog.
        date.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !picker.isShowing());
    }

    /** Job 46 (part): the budget detail tabs list all / income / expense flows, an income row in a recycled expense row loses the red; the WeChat and bank-card withdrawal screens open and work. */
    @Test
    public void budgetTabsAndWechatWithdrawal() {
        openWallet("13800000001", "123456");
        BudgetDetailsActivity budget = Robolectric.buildActivity(BudgetDetailsActivity.class).setup().get();
        ViewPager pager = budget.findViewById(R.id.receipt_viewpager);
        // Row counts for the all, income and expense tabs. Income and expense together, 1 + 2,
        // make up the 3 in all.
        int[] expected = {3, 1, 2};
        for (int tab = 0; tab < 3; tab++) {
            // Each tab is selected and idled first, so its fragment exists before it is read.
            // getFragments is indexed by the tab number.
            pager.setCurrentItem(tab);
            Backend.idle(Duration.ofMillis(50));
            Fragment page = budget.getSupportFragmentManager().getFragments().get(tab);
            RecyclerView rv = page.getView().findViewById(R.id.rv_list);
            int count = expected[tab];
            await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == count);
        }
        RecyclerView all = budget.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        // One holder is made outside the list and bound twice, first to row 0 and then to row 2.
        // This copies how a recycled row is reused. Row 2 must show +380.00 in 0xFF333333, not the
        // colour left by the first binding.
        RecyclerView.ViewHolder row = all.getAdapter().createViewHolder(all, all.getAdapter().getItemViewType(0));
        all.getAdapter().bindViewHolder(row, 0);
        all.getAdapter().bindViewHolder(row, 2);
        assertEquals("+380.00", text(row.itemView, R.id.tv_amt));
        assertEquals(0xFF333333, ((TextView) row.itemView.findViewById(R.id.tv_amt)).getCurrentTextColor());

        // ApplyDrawActivity reads its wallet bean from the IntentExtra stored under
        // IntentExtra.KEY. Only the withdrawable amount is set.
        UserWalletInfoBean walletInfo = new UserWalletInfoBean();
        walletInfo.setWAdvance("380.00");
        IntentExtra extra = new IntentExtra();
        extra.putExtra("userWalletInfoBean", walletInfo);
        ApplyDrawActivity apply = Robolectric.buildActivity(ApplyDrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyDrawActivity.class).putExtra(IntentExtra.KEY, extra)).setup().get();
        // ll_wxtx opens the WeChat withdrawal screen. tv_total on that screen is then given the
        // figure that tv_all is expected to copy into tv_money.
        apply.findViewById(R.id.ll_wxtx).performClick();
        WXDrawingActivity wx = Backend.start(WXDrawingActivity.class);
        ((TextView) wx.findViewById(R.id.tv_total)).setText("380.00");
        wx.findViewById(R.id.tv_all).performClick();
        assertEquals("380.00", text(wx.getWindow().getDecorView(), R.id.tv_money));
        // round_qrtx starts the password screen, and its intent must carry the amount as the money
        // extra.
        wx.findViewById(R.id.round_qrtx).performClick();
        Intent password = awaitStarted(WXDrawingPasswordActivity.class);
        assertEquals("380.00", password.getStringExtra("money"));
        // The password screen is built from the captured intent, so it gets the same money extra.
        WXDrawingPasswordActivity pw = Robolectric.buildActivity(WXDrawingPasswordActivity.class, password).setup().get();
        ((TextView) pw.findViewById(R.id.password_view)).setText("112233");
        // Text set on the password view must read back unchanged through getPassword.
        assertEquals("112233", ((com.example.junchizhilianproject.viewutils.passwordview.PasswordInputView) pw.findViewById(R.id.password_view)).getPassword());
        // ll_yhktx opens the bank-card screen, which shows the bean's 380.00 as its total.
        apply.findViewById(R.id.ll_yhktx).performClick();
        BinkCardDrawingActivity card = Backend.start(BinkCardDrawingActivity.class);
        assertEquals("380.00", text(card.getWindow().getDecorView(), R.id.tv_total));

        DrawingRecordActivity older = Robolectric.buildActivity(DrawingRecordActivity.class).setup().get();
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = older.findViewById(R.id.swipeLayout);
        // The refresh indicator is turned on before the pull, so the check below proves that
        // finishing the load turns it off.
        pull.setRefreshing(true);
        Backend.pullToRefresh(pull);
        assertTrue(!pull.isRefreshing());
    }
}
