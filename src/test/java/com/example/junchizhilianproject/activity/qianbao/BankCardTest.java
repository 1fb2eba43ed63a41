/*
 * Robolectric tests cover the wallet's bank-card and withdrawal screens against the Backend rule's
 * fake server. openCards and openWithdrawal reach YHKActivity and BinkCardDrawingActivity through
 * WalletTest.openWallet and a button tap, then pick up the started activity with Backend.start.
 * Helpers poll the card stack, choose a card in the picker dialog and tap digits on the password
 * sheet. Because started intents are only recorded, each follow-on screen (bank info, password,
 * SMS confirmation) is built from its intent by hand. Assertions check both the screens and
 * backend.server.state (cards, withdrawals, wallets, SMS codes), so each test also sees what the
 * app sent.
 */
package com.example.junchizhilianproject.activity.qianbao;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.awaitStarted;
import static com.example.junchizhilianproject.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.MainActivity;
import com.example.junchizhilianproject.activity.bin.AddBankInfoBean;
import com.example.junchizhilianproject.activity.bin.BankInfoBean;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.loopeer.cardstack.CardStackView;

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
public class BankCardTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Opens the wallet as the first seeded user and taps the card-management entry. Backend.start
     * then returns the YHKActivity that tap started.
     */
    private YHKActivity openCards() {
        WalletTest.openWallet("13800000001", "123456").getView().findViewById(R.id.ll_yhkgl).performClick();
        return Backend.start(YHKActivity.class);
    }

    /**
     * The cards load asynchronously, so this polls until the stack holds exactly count card views.
     */
    private static CardStackView stack(YHKActivity cards, int count) {
        CardStackView stack = cards.findViewById(R.id.stackview_main);
        await(() -> stack.getChildCount() == count);
        return stack;
    }

    /**
     * Returns the server-side cards owned by one customer id, in list order. New bindings are
     * appended, so indexes 2 and 3 are the cards added during the test.
     */
    private List<Map<String, Object>> cardsOf(String custInfoId) {
        return backend.server.state.cards.stream().filter(c -> custInfoId.equals(c.get("custInfoId"))).collect(java.util.stream.Collectors.toList());
    }

    /** Job 28: the card list shows the user's cards, last four digits, in the card stack. */
    @Test
    public void cardListShowsStack() {
        CardStackView stack = stack(openCards(), 2);
        assertTrue(texts(stack.getChildAt(0)).containsAll(List.of("中国工商银行", "ICBC", "3446")));
        assertTrue(texts(stack.getChildAt(1)).containsAll(List.of("招商银行", "5674")));
    }

    /** Job 29: scanning needs the OCR service, which refuses the licence; the app says so and the number can be typed. */
    @Test
    public void scanningRefusedTypingWorks() {
        YHKActivity cards = openCards();
        // The token failure is reported in an AlertDialog whose first text is the error. Without a
        // token, the scan button only shows a toast.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("licence方式获取token失败", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        cards.findViewById(R.id.saomiao).performClick();
        assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
        EditText input = cards.findViewById(R.id.yinhangka_input);
        input.setText("6217000010001234569");
        // Spaces are stripped before comparing, so the check holds whether or not the field groups
        // the digits.
        assertTrue(input.getText().toString().replace(" ", "").equals("6217000010001234569"));
    }

    /** Job 30: a valid number goes to the bank-info screen, whose fields are required; binding adds the card and the list reloads. An invalid number shows the check's message. */
    @Test
    public void bindCard() {
        YHKActivity cards = openCards();
        stack(cards, 2);
        EditText input = cards.findViewById(R.id.yinhangka_input);
        // This number differs from the valid one only in its last digit and fails the app's
        // validity check, which blocks the add step with a toast.
        input.setText("6217000010001234560");
        Backend.clickExpectToast(cards.findViewById(R.id.tianjia), "银行卡号无效，请核对后重新输入");

        input.setText("6217000010001234569");
        cards.findViewById(R.id.tianjia).performClick();
        Intent intent = awaitStarted(AddBankInfoActivity.class);
        // The bank info travels inside an IntentExtra under IntentExtra.KEY. This number resolves
        // to the CCB code and its bank name.
        BankInfoBean info = (BankInfoBean) ((IntentExtra) intent.getSerializableExtra(IntentExtra.KEY)).getValue();
        assertEquals("CCB", info.getBank());
        assertEquals("中国建设银行", info.getCardName());
        AddBankInfoActivity add = Robolectric.buildActivity(AddBankInfoActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.bankCity)).setText("");
        add.findViewById(R.id.xiayibu).performClick();
        assertEquals("请输入预留手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.mobile)).setText("13800000001");
        add.findViewById(R.id.xiayibu).performClick();
        assertEquals("请输入开户行所在地", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.bankCity)).setText("上海");
        add.findViewById(R.id.xiayibu).performClick();
        await(add::isFinishing);
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        // Two seeded cards plus this one make three, and the new card with the typed city is the
        // third on the server and in the stack.
        assertEquals(3, cardsOf("1001").size());
        assertEquals("上海", cardsOf("1001").get(2).get("bankCity"));
        CardStackView stack = stack(cards, 3);
        assertTrue(texts(stack.getChildAt(2)).containsAll(List.of("中国建设银行", "4569")));

        // A second number from another bank. The add screen shows that bank's name, and the city
        // is left as the screen fills it, so only the mobile is typed before binding.
        input.setText("6222620010001234569");
        cards.findViewById(R.id.tianjia).performClick();
        add = Robolectric.buildActivity(AddBankInfoActivity.class, awaitStarted(AddBankInfoActivity.class)).setup().get();
        assertEquals("交通银行", ((TextView) add.findViewById(R.id.bankName)).getText().toString());
        ((EditText) add.findViewById(R.id.mobile)).setText("13800000001");
        add.findViewById(R.id.xiayibu).performClick();
        await(add::isFinishing);
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        // The stored bankName and gateId must match the bank looked up for the number.
        assertEquals(List.of("交通银行", "COMM"), List.of(cardsOf("1001").get(3).get("bankName"), cardsOf("1001").get(3).get("gateId")));
    }

    /** Job 31: unbinding asks for confirmation, then the card is removed and the list reloads. */
    @Test
    public void unbindCard() {
        YHKActivity cards = openCards();
        CardStackView stack = stack(cards, 2);
        View first = stack.getChildAt(0);
        // Tapping a card expands it, and the content area it reveals is what starts the unbind.
        first.performClick();
        View content = first.findViewById(R.id.container_list_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        content.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定解绑此银行卡"));
        // tv_right confirms the unbind. The stack then reloads to one card, and only C502 is left
        // on the server.
        dialog.findViewById(R.id.tv_right).performClick();
        stack(cards, 1);
        assertEquals(List.of("C502"), cardsOf("1001").stream().map(c -> c.get("id")).collect(java.util.stream.Collectors.toList()));
    }

    private BinkCardDrawingActivity openWithdrawal() {
        View wallet = WalletTest.openWallet("13800000001", "123456").getView();
        // Waits for the 380.00 balance so that the fill-all button has a balance to copy.
        await(() -> "380.00".equals(((TextView) wallet.findViewById(R.id.tv_total)).getText().toString()));
        wallet.findViewById(R.id.round_sqtx).performClick();
        return Backend.start(BinkCardDrawingActivity.class);
    }

    /** Picks the card in the given row of the chooser. */
    private static void chooseCard(BinkCardDrawingActivity drawing, int row) {
        drawing.findViewById(R.id.rl_choose_yhk).performClick();
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog window is laid out so that view positions are real; the title's bottom must
        // not fall below the list's top.
        Backend.layout(window, 480, 2000);
        RecyclerView list = window.findViewById(R.id.rv_list);
        assertTrue("the title stands above the cards", window.findViewById(R.id.tv_title).getBottom() <= list.getTop());
        list.getChildAt(row).performClick();
    }

    /** Job 32: 全部 fills the balance; an empty amount or no card, or more than the balance, is refused with the code's message. */
    @Test
    public void withdrawalAmountRules() {
        BinkCardDrawingActivity drawing = openWithdrawal();
        TextView money = drawing.findViewById(R.id.tv_money);
        // The withdrawal is refused twice: first with no amount, then with the full balance but
        // still no card. One message covers both cases.
        drawing.findViewById(R.id.round_qrtx).performClick();
        assertEquals("请输入金额或者选择银行卡", ShadowToast.getTextOfLatestToast());
        drawing.findViewById(R.id.tv_all).performClick();
        assertEquals("380.00", money.getText().toString());
        drawing.findViewById(R.id.round_qrtx).performClick();
        assertEquals("请输入金额或者选择银行卡", ShadowToast.getTextOfLatestToast());
        await(() -> drawing.findViewById(R.id.rl_choose_yhk) != null && backend.server.state.cards.size() == 2);
        // Idles 200 ms so the card list is fetched before the picker opens.
        Backend.idle(java.time.Duration.ofMillis(200));
        chooseCard(drawing, 0);
        assertEquals("中国工商银行储蓄卡(3446)", ((TextView) drawing.findViewById(R.id.nxsakmka)).getText().toString());
        // One cent above 380.00 is refused, while 380 exactly passes, so the limit includes the
        // whole balance.
        money.setText("380.01");
        drawing.findViewById(R.id.round_qrtx).performClick();
        assertEquals("提现金额不可以大于账户余额！", ShadowToast.getTextOfLatestToast());
        money.setText("380");
        drawing.findViewById(R.id.round_qrtx).performClick();
        awaitStarted(BinkCardDrawingPasswordActivity.class);
    }

    /** Job 33: the right trade password records the withdrawal (records and a lower balance); a wrong one shows the server's message and records nothing. */
    @Test
    public void tradePasswordConfirmsWithdrawal() {
        BinkCardDrawingActivity drawing = openWithdrawal();
        Backend.idle(java.time.Duration.ofMillis(200));
        chooseCard(drawing, 0);
        ((TextView) drawing.findViewById(R.id.tv_money)).setText("80.5");
        drawing.findViewById(R.id.round_qrtx).performClick();
        Intent confirm = awaitStarted(BinkCardDrawingPasswordActivity.class);

        // The same intent is built twice, once per password attempt. Each controller is torn down
        // after its attempt so the two screens never overlap.
        org.robolectric.android.controller.ActivityController<BinkCardDrawingPasswordActivity> first =
                Robolectric.buildActivity(BinkCardDrawingPasswordActivity.class, confirm).setup();
        BinkCardDrawingPasswordActivity wrong = first.get();
        assertEquals("80.5", ((TextView) wrong.findViewById(R.id.tv_money)).getText().toString());
        type(wrong, "654321");
        Intent back = awaitStarted(MainActivity.class);
        // The failed attempt returns to MainActivity with control set to the wallet section.
        assertEquals(R.id.nav_qianbao, back.getIntExtra("control", 0));
        assertEquals("交易密码验证失败，提现未提交", ShadowToast.getTextOfLatestToast());
        // Two withdrawals are seeded, so a count of 2 means the wrong password recorded nothing.
        assertEquals(2, backend.server.state.withdrawals.size());
        assertTrue(wrong.isFinishing());
        first.pause().stop().destroy();

        org.robolectric.android.controller.ActivityController<BinkCardDrawingPasswordActivity> second =
                Robolectric.buildActivity(BinkCardDrawingPasswordActivity.class, confirm).setup();
        BinkCardDrawingPasswordActivity right = second.get();
        type(right, "112233");
        awaitStarted(MainActivity.class);
        assertEquals("提现申请已提交，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("299.50", backend.server.state.wallet(backend.server.state.user("2001")).get("wAdvance"));
        // The new record sits at index 2, after the two seeded ones, with busiStatus 2 and the
        // amount written with two decimals.
        Map<String, Object> record = backend.server.state.withdrawals.get(2);
        assertEquals("2", record.get("busiStatus"));
        assertEquals("80.50", record.get("money"));
        assertTrue(right.isFinishing());
        second.pause().stop().destroy();

        View wallet = WalletTest.openWallet("13800000001", "123456").getView();
        await(() -> "299.50".equals(((TextView) wallet.findViewById(R.id.tv_total)).getText().toString()));
        wallet.findViewById(R.id.ll_txjd).performClick();
        DrawingRecordTwoActivity records = Backend.start(DrawingRecordTwoActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv_list);
        // The records list needs layout to create its children. More than three children means the
        // three records plus at least one more view, and the newest record is first.
        await(() -> {
            Backend.layout(rv, 480, 3000);
            return rv.getChildCount() > 3;
        });
        assertTrue(texts(rv.getChildAt(0)).containsAll(List.of("未审核", "80.50")));

        wallet.findViewById(R.id.round_sqtx).performClick();
        BinkCardDrawingActivity again = Backend.start(BinkCardDrawingActivity.class);
        Backend.idle(java.time.Duration.ofMillis(200));
        // Row 1 is the second card, C502. A withdrawal of 10 becomes the fourth record and lowers
        // the balance from 299.50 to 289.50.
        chooseCard(again, 1);
        ((TextView) again.findViewById(R.id.tv_money)).setText("10");
        again.findViewById(R.id.round_qrtx).performClick();
        type(Robolectric.buildActivity(BinkCardDrawingPasswordActivity.class, awaitStarted(BinkCardDrawingPasswordActivity.class)).setup().get(), "112233");
        awaitStarted(MainActivity.class);
        assertEquals(4, backend.server.state.withdrawals.size());
        assertEquals(List.of("10.00", "C502"), List.of(backend.server.state.withdrawals.get(3).get("money"), backend.server.state.withdrawals.get(3).get("custBankId")));
        assertEquals("289.50", backend.server.state.wallet(backend.server.state.user("2001")).get("wAdvance"));
    }

    /** Taps the digits on the pay-password sheet. */
    private static void type(BinkCardDrawingPasswordActivity screen, String password) {
        // tv_agree opens the password sheet, and each digit is then tapped by its text. No confirm
        // button is pressed, so the last digit alone has to lead to submission.
        screen.findViewById(R.id.tv_agree).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char digit : password.toCharArray()) {
            Backend.clickText(sheet, String.valueOf(digit));
        }
    }

    /** Job 46 (part): choosing a withdrawal card on YHKListActivity; QueryCustBankActivity sends an SMS code and confirms a binding with it. */
    @Test
    public void cardChoiceAndSmsConfirmation() {
        WalletTest.openWallet("13800000001", "123456");
        // openWallet logs in first. The list screen is then built directly and laid out, showing
        // the two seeded cards.
        YHKListActivity list = Robolectric.buildActivity(YHKListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        Backend.layout(rv, 480, 2000);
        assertEquals(2, rv.getChildCount());
        // Choosing row 1 and tapping add are only exercised; their results are not asserted.
        rv.getChildAt(1).performClick();
        list.findViewById(R.id.ll_add).performClick();

        // The confirmation screen's input is built by hand: the added card's id and trade number
        // plus the reserved mobile, packed into one IntentExtra.
        AddBankInfoBean added = new AddBankInfoBean();
        added.setId("C501");
        added.setTrade_no("T501");
        BankInfoBean info = new BankInfoBean();
        info.setMobile("13800000001");
        IntentExtra extra = new IntentExtra();
        extra.putExtra("addBankInfoBean", added);
        extra.putExtra("bankInfoBean", info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryCustBankActivity.class).putExtra(IntentExtra.KEY, extra);
        QueryCustBankActivity confirm = Robolectric.buildActivity(QueryCustBankActivity.class, intent).setup().get();
        assertTrue(((TextView) confirm.findViewById(R.id.content)).getText().toString().contains("13800000001"));
        confirm.findViewById(R.id.xiayibu).performClick();
        // Confirming with an empty code field is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Backend.clickExpectToast(confirm.findViewById(R.id.code_button), "发送成功");
        ((EditText) confirm.findViewById(R.id.code)).setText(backend.server.state.smsCodes.get("13800000001"));
        confirm.findViewById(R.id.xiayibu).performClick();
        await(confirm::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.TRUE, backend.server.state.cards.get(0).get("confirmed"));
        assertFalse(backend.server.state.smsCodes.containsKey("13800000001"));
    }
}
