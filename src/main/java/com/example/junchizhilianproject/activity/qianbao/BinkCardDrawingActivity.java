/*
 * Lets the user withdraw wallet balance to a saved bank card. It shows the balance passed in the
 * launching extra, loads the user's cards through the presenter on every resume and selects the
 * first one. The user can pick another card or add one from a dialog. On confirm it checks that a
 * card and an amount are present and that the amount does not exceed the balance. It then stores
 * the amount on the chosen card bean and hands that bean to BinkCardDrawingPasswordActivity. The
 * presenter answers through getBankList, which replaces both the card list and the current
 * selection.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.activity.entity.UserWalletInfoBean;
import com.example.junchizhilianproject.activity.presenter.BinkCardDrawingPresenter;
import com.example.junchizhilianproject.activity.view.BinkCardDrawingView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.CashierInputFilter;
import com.example.junchizhilianproject.viewutils.ViewUtils;
import com.example.junchizhilianproject.viewutils.dialog.dialogutil.DialogUtils;
import com.example.junchizhilianproject.viewutils.dialog.interfaces.OnRecycleViewItemClickListener;
import com.example.junchizhilianproject.viewutils.statebutton.StateButton;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * 储蓄卡提现
 *
 */
public class BinkCardDrawingActivity extends BaseToolBarActivity<BinkCardDrawingPresenter> implements View.OnClickListener, BinkCardDrawingView {


    private TextView tv_all;
    private TextView tv_money;
    private TextView tv_total;
    private StateButton round_qrtx;
    private ImageView iv_back;
    private TextView tv_title;
    private RelativeLayout rl_choose_yhk;
    private TextView tv_bank_card;
    private ViewUtils vDialogUtils;
    /**
     * Cards from the last getBankList response; the dialog opened from rl_choose_yhk lists these.
     */
    private List<BankListBean.CustBankListBean> custBankList;
    /**
     * Card currently selected; null when none is chosen or the last list came back empty, and a
     * null selection blocks round_qrtx.
     */
    private BankListBean.CustBankListBean custBankListBean;
    /**
     * Wallet info passed in under "userWalletInfoBean"; its getWAdvance value is both the shown
     * balance and the upper limit checked at round_qrtx.
     */
    private UserWalletInfoBean userWalletInfoBean;

    @Override
    protected BinkCardDrawingPresenter createPresenter() {
        return new BinkCardDrawingPresenter(this);
    }

    @Override
    public void initParameters() {
        if (intentExtra != null){
            // The extra is cast without a type check, so the launching screen must put a
            // UserWalletInfoBean under this key.
            userWalletInfoBean = (UserWalletInfoBean) intentExtra.getExtra("userWalletInfoBean","");
            tv_total.setText(userWalletInfoBean.getWAdvance()+"");

        }
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_bank_card = findViewById(R.id.nxsakmka);
        rl_choose_yhk = findViewById(R.id.rl_choose_yhk);
        rl_choose_yhk.setOnClickListener(this);
        iv_back = viewUtils.view(R.id.iv_back,ImageView.class);
        iv_back.setOnClickListener(this);
        iv_back.setImageDrawable(getResources().getDrawable(R.mipmap.ic_close));
        tv_title = viewUtils.view(R.id.tv_title, TextView.class);
        tv_title.setText("银行卡提现");
        tv_all = viewUtils.view(R.id.tv_all,TextView.class);
        tv_money = viewUtils.view(R.id.tv_money,TextView.class);
        // Typed amounts pass through CashierInputFilter before round_qrtx parses the text as a
        // BigDecimal.
        InputFilter[] filters={new CashierInputFilter()};
        tv_money.setFilters(filters);
        SpannableString ss = new SpannableString("请输入提现金额");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(25,true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_money.setHint(new SpannedString(ss));
        tv_all.setOnClickListener(this);
        tv_total = viewUtils.view(R.id.tv_total,TextView.class);
        round_qrtx = viewUtils.view(R.id.round_qrtx,StateButton.class);
        round_qrtx.setOnClickListener(this);
    }

    /**
     * The bank list is reloaded on every resume, so a card added through YHKActivity shows up on
     * return. getBankList then resets the selection to the first card, so a card picked before
     * leaving is not kept.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HashMap<String, String> params = new HashMap<>();
        params.put("userId",App.getUserInfo().getUser().getId());
        mPresenter.getBankList(params);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
                case R.id.rl_choose_yhk:
                    // custBankList stays null until the first getBankList response has arrived.
                    vDialogUtils = DialogUtils.getChooseWindow(this, custBankList, "选择银行卡", new OnRecycleViewItemClickListener() {
                        @Override
                        public void OnItemClick(View view, BankListBean.CustBankListBean bean) {
                            custBankListBean = null;
                            custBankListBean = bean;
                            // The label shows the bank name and the last four characters of the
                            // card number, so a number ending 6789 shows "(6789)". A card number
                            // shorter than four characters would make substring throw.
                            String cardNo = custBankListBean.getBankCardNo();
                            String lastFour = cardNo.substring(cardNo.length()-4,cardNo.length());
                            String show = custBankListBean.getBankName() + "储蓄卡(" + lastFour + ")";
                            tv_bank_card.setText(show);
                            DialogUtils.cancelDialog();
                        }
                    });
                    vDialogUtils.view(R.id.tianjiaka).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new card shows up after returning here because onResume reloads
                            // the list.
                            startActivity(YHKActivity.class);
                            DialogUtils.cancelDialog();
                        }
                    });
                    break;
            case R.id.round_qrtx:
                // Either a missing card or empty amount text stops the submission with the same
                // toast.
                if (custBankListBean == null || tv_money.getText().toString() == null || "".equals(tv_money.getText().toString())){
                    showToast("请输入金额或者选择银行卡");
                    return;
                }
                // Both values are parsed with new BigDecimal(String), which throws
                // NumberFormatException on text that is not a decimal number.
                BigDecimal balance = new BigDecimal(userWalletInfoBean.getWAdvance());

                BigDecimal amount = new BigDecimal(tv_money.getText().toString());
                int comparison = amount.compareTo(balance);
                // compareTo returns -1, 0 or 1 and ignores scale. So comparison < 1 means amount <=
                // balance. With a balance of 100.00, an amount of "100" gives 0 and is allowed,
                // while "100.01" gives 1 and is rejected.
                if (comparison<1){
                    // The amount travels to the password screen inside the bean itself, through
                    // setAmount, in the scale it was typed.
                    custBankListBean.setAmount(amount+"");
                    // The bean, now carrying the amount, is the only data passed to the password
                    // screen.
                    IntentExtra extra = new IntentExtra();
                    extra.putExtra("custBankListBean",custBankListBean);
                    startActivity(BinkCardDrawingPasswordActivity.class,extra);
                }else {
                    showToast("提现金额不可以大于账户余额！");
                }
                break;

                // Fills the amount field with the full balance text. This case has no break, so it
                // runs on into default, which only breaks.
                case R.id.tv_all:
                    tv_money.setText(userWalletInfoBean.getWAdvance());
            default:
                break;
        }
    }


    @Override
    public int bindLayoutId() {
        return R.layout.activity_yinhangkatixian;
    }

    @Override
    public void doEmptyCheck(Object... extra) {

    }

    @Override
    public void intentCallback(int request, int result, IntentExtra extra) {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initTitle() {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void getBankList(BaseModel<BankListBean> bankListBeanBaseModel) {

        // The list and the selection are cleared before the response is read, so a card chosen
        // earlier gives way to the first card of the new list. With an empty list the selection
        // stays null and the label keeps its previous text.
        custBankList  = null;
        custBankListBean = null;
        custBankList = bankListBeanBaseModel.getData().getCustBankList();
        if (custBankList.size() != 0){
            custBankListBean = custBankList.get(0);

            String cardNo = custBankListBean.getBankCardNo();
            String lastFour = cardNo.substring(cardNo.length()-4,cardNo.length());
            String show = custBankListBean.getBankName() + "储蓄卡(" + lastFour + ")";
            tv_bank_card.setText(show);
        }
    }
}
