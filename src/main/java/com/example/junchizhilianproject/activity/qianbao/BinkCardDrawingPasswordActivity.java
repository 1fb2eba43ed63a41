/*
 * Confirmation step of a bank-card withdrawal. It shows the amount, a value derived from it and
 * the target card, all read from the bean handed over by BinkCardDrawingActivity, and opens a
 * payment-password bottom sheet on agree. Any EventMessage posted on the default EventBus while
 * this screen is registered triggers a password check through the presenter. The presenter's
 * getCheckPasswordView callback then dismisses the sheet and submits the withdrawal. Whether the
 * submission succeeds or errors, the screen opens MainActivity on its wallet tab and finishes. The
 * EventBus registration made in initParameters is undone in onDestroy.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.MainActivity;
import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.activity.entity.BudgetDetailsBean;
import com.example.junchizhilianproject.activity.presenter.BinkCardDrawingPasswordPresenter;
import com.example.junchizhilianproject.activity.view.BinkCardDrawingPasswordView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.EventMessage;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.viewutils.paypassword.PayPasswordView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BinkCardDrawingPasswordActivity extends BaseToolBarActivity<BinkCardDrawingPasswordPresenter> implements View.OnClickListener, BinkCardDrawingPasswordView {


    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_agree;
    private TextView tv_money;
    private TextView tv_service_money;
    private TextView tixianzhi;
    private BankListBean.CustBankListBean custBankListBean;
    /**
     * Amount text taken from the bean, in the scale it was typed on the previous screen.
     */
    private String money;
    /**
     * Kept so getCheckPasswordView can dismiss the sheet; it stays null until agree is first
     * tapped.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected BinkCardDrawingPasswordPresenter createPresenter() {
        return new BinkCardDrawingPasswordPresenter(this);
    }

    @Override
    public void initParameters() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        if (intentExtra != null){
            custBankListBean = (BankListBean.CustBankListBean) intentExtra.getExtra("custBankListBean","");
            // The amount text is set by BinkCardDrawingActivity before it starts this
            // screen.
            money = custBankListBean.getAmount();
            // Shows the amount multiplied by 0.001 as a double, so "1000" displays 1.0; other
            // amounts may print with extra binary rounding digits.
            tv_service_money.setText(String.valueOf(Double.parseDouble(money)*0.001));
            tv_money.setText(String.valueOf(money));
            String cardNo = custBankListBean.getBankCardNo();
            String lastFour = cardNo.substring(cardNo.length()-4,cardNo.length());
            String show = "提现至" + custBankListBean.getBankName() + "储蓄卡(" + lastFour + ")";
            tixianzhi.setText(show);
        }
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        tv_money = findViewById(R.id.tv_money);
        tv_service_money = findViewById(R.id.tv_service_money);
        iv_back =  viewUtils.view(R.id.iv_back,ImageView.class);
        iv_back.setOnClickListener(this);
        tv_title = viewUtils.view(R.id.tv_title,TextView.class);
        tv_title.setText("银行卡提现");
        tv_cancle = viewUtils.view(R.id.tv_cancle,TextView.class);
        tv_cancle.setOnClickListener(this);
        tv_agree = viewUtils.view(R.id.tv_agree,TextView.class);
        tv_agree.setOnClickListener(this);
        tixianzhi = viewUtils.view(R.id.tixianzhi,TextView.class);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_yhktxpassword;
    }

    @Override
    public void doEmptyCheck(Object... extra) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra extra) {

    }

    @Override
    public void onClickable(View v) {

        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_agree:
                openPayPasswordDialog();
                break;
            default:
                break;
        }
    }

    private void openPayPasswordDialog() {

        // A new view and sheet are built on each tap of agree, and the field keeps only the latest
        // sheet.
        PayPasswordView payPasswordView = new PayPasswordView(this);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(payPasswordView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EventMessage event) {
        mPresenter.getCheckPassword(App.getUserInfo().getUser().getId(),event.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
    public void getBinkCardDrawingPasswordView(BaseModel<BudgetDetailsBean> budgetDetailsBeanBaseModel) {
        // Success and failure both return to MainActivity, with "control" set to the wallet tab,
        // and this screen is done.
        showToast(budgetDetailsBeanBaseModel.getMsg());
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("control",R.id.nav_qianbao);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(String error) {
        showToast(error);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("control",R.id.nav_qianbao);
        startActivity(intent);
        finish();
    }

    @Override
    public void getCheckPasswordView(BaseModel baseModel) {

        // The sheet can be null if a check answer arrives without agree ever having been tapped.
        if (bottomSheetDialog != null){
            bottomSheetDialog.dismiss();
        }

        // Submits the bean's id and its amount string, the same amount that initParameters
        // displayed.
        mPresenter.getBinkCardDrawingPassword(App.getUserInfo().getUser().getUserId(),custBankListBean.getId(),custBankListBean.getAmount());
    }
}
