/*
 * Last step of binding a bank card. It shows the card passed in as a BankInfoBean extra, collects
 * the reserved phone number and the branch location, and submits them through
 * BindBankInfoPresenter. initParameters writes into views that initViewsAndValues finds, so it
 * relies on the base class calling the view setup first. On success onBindBankInfo posts an RxBus
 * event, closes the screen and shows a toast.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.bin.AddBankInfoBean;
import com.example.junchizhilianproject.activity.bin.BankInfoBean;
import com.example.junchizhilianproject.activity.presenter.BindBankInfoPresenter;
import com.example.junchizhilianproject.activity.view.BindBankInfoView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.tools.RxBus;
import com.example.junchizhilianproject.viewutils.statebutton.StateButton;

import java.util.HashMap;

//填写银行卡信息

public class AddBankInfoActivity extends BaseToolBarActivity<BindBankInfoPresenter> implements BindBankInfoView, View.OnClickListener {

    /**
     * Public static handle set to this screen when its views are created, so other code can reach
     * the open instance.
     */
    public static Activity currentActivity;
    private ImageView iv_back;
    private TextView tv_title;
    private EditText mobile;//预留手机号
    private EditText bankCity;//开户行地址
    private TextView gateId;//银行标识
    private TextView bankName;//银行名称
    private TextView bankCardNo;//卡号
    private StateButton xiayibu;//下一步
    /**
     * The card chosen before this screen. The submitted name, number and gate id come from this
     * bean, not from the text views.
     */
    public BankInfoBean bankInfoBean;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_addbankinfo;
    }

    @Override
    protected BindBankInfoPresenter createPresenter() {
        return new BindBankInfoPresenter(this);
    }

    @Override
    public void initParameters() {
        // Without an extra the views stay blank and bankInfoBean stays null, yet the submit branch
        // reads from it, so this screen expects the extra.
        if (intentExtra.getValue() != null) {
            bankInfoBean = (BankInfoBean) intentExtra.getValue();
            bankName.setText(bankInfoBean.getCardName());
            bankCardNo.setText(bankInfoBean.getKey());
            gateId.setText(bankInfoBean.getBank());
            bankCity.setText(bankInfoBean.getCardName());
        }
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        currentActivity = this;
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("填写银行卡信息");
        bankName = findViewById(R.id.bankName);
        bankCardNo = findViewById(R.id.bankCardNo);
        gateId = findViewById(R.id.gateId);
        bankCity = findViewById(R.id.bankCity);
        mobile = findViewById(R.id.mobile);
        xiayibu = findViewById(R.id.xiayibu);
        xiayibu.setOnClickListener(this);
    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {

    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.xiayibu:
                // Fields are checked in order, mobile before city, so each tap reports only the
                // first empty field.
                if (("").equals(mobile.getText().toString()) || mobile.getText().toString() == null) {
                    showToast("请输入预留手机号");
                } else if (("").equals(bankCity.getText().toString()) || bankCity.getText().toString() == null) {
                    showToast("请输入开户行所在地");
                } else {
                    // Request parameters: the user id comes from the logged-in user, card fields
                    // from bankInfoBean, and city and phone from what the user typed.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("custInfoId", App.getUserInfo().getUser().getId());
                    map.put("bankName", bankInfoBean.getCardName());
                    map.put("bankCardNo", bankInfoBean.getKey());
                    map.put("gateId", bankInfoBean.getBank());
                    map.put("bankCity", bankCity.getText().toString());
                    map.put("bankTel", mobile.getText().toString());
                    mPresenter.toBindBankInfo(map);
                }

                break;
            default:
                break;

        }
    }

    @Override
    public void onBindBankInfo(BaseModel<AddBankInfoBean> addBankInfoBean) {
        // Notifies bus subscribers listening for code 10 before this screen closes.
        RxBus.getInstance().post(new RxBusManageModel(10));
        finish();
        showToast("绑卡成功");
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void releaseOnDestroy() {

    }
}
