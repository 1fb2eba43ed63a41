/*
 * Manages the user's linked bank cards: it shows them in a card stack, adds a card from a typed or
 * camera-scanned number, and unbinds a card after the user confirms. Each list load goes through
 * the presenter, and its results come back through the BankCardView callbacks. getBankList fills
 * the stack, and getBankCardInformation opens AddBankInfoActivity. The list is reloaded on every
 * resume, after an unbind, and when an RxBus event of type 10 arrives. Scanning works only once
 * the OCR access token has been obtained, which initViewsAndValues starts and a granted permission
 * retries.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.adapter.TestStackAdapter;
import com.example.junchizhilianproject.activity.bin.BankInfoBean;
import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.activity.presenter.BankCardPresenter;
import com.example.junchizhilianproject.activity.view.BankCardView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.base.file.FileUtil;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.bean.RxBusManageModel;
import com.example.junchizhilianproject.viewutils.StatusBarTextUtil;
import com.example.junchizhilianproject.viewutils.dialog.CustomDialog;
import com.example.junchizhilianproject.viewutils.dialog.DialogOnButton;
import com.loopeer.cardstack.AllMoveDownAnimatorAdapter;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.UpDownAnimatorAdapter;
import com.loopeer.cardstack.UpDownStackAnimatorAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the stack's expand listener, and routes the back, scan and
 * add taps through onClickable.
 */
public class YHKActivity extends BaseToolBarActivity<BankCardPresenter> implements BankCardView, OnLoadmoreListener, OnRefreshListener, CardStackView.ItemExpendListener, View.OnClickListener {
    private CardStackView mStackView;
    /**
     * Set only by the OCR token callback, and checked by checkTokenStatus before the scanner can
     * be launched.
     */
    private boolean hasGotToken = false;
    /**
     * Matched in intentCallback so that only this scanner's result is sent to card recognition.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    private TestStackAdapter mTestStackAdapter;
    private AlertDialog.Builder alertDialog;
    private ImageView iv_back;
    ImageView saomiao;
    ImageView tianjia;
    EditText yinhangka_input;
    /**
     * Formats the card number into groups of four digits as the user types or when a scan result
     * is written in.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed and all spaces are removed, so earlier grouping is always
            // rebuilt from the bare digits.
            String str = s.toString().trim();//取出字符串
            String formatted = "";//重新拼接后的字符串
            String digits = str.replace(" ", "");//去除空格
            String spaced = "";
            // With fewer than 4 digits the text is left as typed.
            if (digits.length() >= 4) {
                // The listener is detached before setText, because otherwise setText would fire
                // afterTextChanged again and recurse.
                yinhangka_input.removeTextChangedListener(watcher);
                // For example, "62220" builds "6222 0", and "6222" builds "6222 " before the
                // trailing space is cut off.
                for (int i = 0; i < digits.length(); i++) {
                    spaced += digits.charAt(i);
                    //只要到了四的倍数位置就加空格
                    if ((i + 1) % 4 == 0) {
                        spaced += " ";
                    }
                }
                //如果已空格结尾 就截取字符串给gh
                if (spaced.endsWith(" ")) {
                    formatted = spaced.substring(0, spaced.length() - 1);
                } else {
                    //否则就直接赋值
                    formatted = spaced;
                }
                //设置文本
                yinhangka_input.setText(formatted);
                //每次重新赋值一次监听器,这样已经改变文本的输入框不会在收到影响
                yinhangka_input.addTextChangedListener(watcher);
                //每次改变一次edittext的长度,都让其将光标设置到最后
                yinhangka_input.setSelection(yinhangka_input.getText().toString().length());
            }
        }
    };
    /**
     * Holds the list most recently returned by getBankList, which is also the list handed to the
     * adapter.
     */
    List<BankListBean.CustBankListBean> bankList;
    @Override
    protected BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_yinhangka;
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initParameters() {

    }

    @Override
    public void doEmptyCheck(Object... params) {

    }


    @Override
    protected boolean isShowBacking() {
        return false;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        // The builder is reused by alertText to report a failed token request.
        alertDialog = new AlertDialog.Builder(this);
        mStackView = findViewById(R.id.stackview_main);
        yinhangka_input = findViewById(R.id.yinhangka_input);
        yinhangka_input.addTextChangedListener(watcher);
        tianjia = findViewById(R.id.tianjia);
        tianjia.setOnClickListener(this);
        saomiao = findViewById(R.id.saomiao);
        saomiao.setOnClickListener(this);
        mStackView.setItemExpendListener(this);
        mTestStackAdapter = new TestStackAdapter(this);
        mStackView.setAdapter(mTestStackAdapter);
        // Starts the asynchronous token request at once, so scanning is usually ready by the time
        // the user taps.
        initAccessToken();
    }

    /**
     * Reloads the cards each time the screen returns to the front, so a card added in
     * AddBankInfoActivity shows up without any extra signal.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> map=new HashMap<>();
        map.put("userId",App.getUserInfo().getUser().getId());
        mPresenter.getBankList(map);
    }

    /**
     * Called from outside this class, presumably by the stack adapter, with the id of the card to
     * unbind, and asks for confirmation first.
     */
    public void jiebang(String id){
        showDialog(mContext,id);
    }
    @Override
    public void getRxBusModel(RxBusManageModel rxBusManageModel) {
        super.getRxBusModel(rxBusManageModel);
        switch (rxBusManageModel.getType()){
            // An event of type 10 refreshes the list through the handler, which runs the reload on
            // the thread that owns its looper.
            case 10:
                Message msg=Message.obtain();
                msg.arg1=1;
                handler.sendMessage(msg);
                break;

        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarTextUtil.StatusBarLightMode(YHKActivity.this);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The camera screen writes its photo to FileUtil's save file, and intentCallback later
            // reads that same path.
            case R.id.saomiao:
                if (!checkTokenStatus()) {
                    return;
                }
                Intent intent = new Intent(YHKActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType",
                        "bankCard");
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            case R.id.tianjia:
                // Spaces added by the watcher are stripped, so the presenter gets the bare digits.
                String cardNo = yinhangka_input.getText().toString().replace(" ", "");
                if (!"".equals(cardNo)) {
                    // The lookup result arrives asynchronously in getBankCardInformation.
                    mPresenter.getBankCardInformation(cardNo, "true");
                } else {
                    Toast.makeText(getApplicationContext(), "请添加银行卡号", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    @Override
    public void onItemExpend(boolean expend) {

    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it, and only the confirm
     * button sends the unbind request with the card id.
     */
    private void showDialog(Context context, String id) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setContent("确定解绑此银行卡").setLeftText("取消").setRightText("确定").setOnClickListener(new DialogOnButton() {
            @Override
            public void onLeftClick(CustomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CustomDialog dialog) {
                dialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("bankCardId", id);
                mPresenter.unBindBankCard(map);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Passes the scanned image to recognition and writes the recognized number into the input,
     * where the watcher regroups it.
     */
    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra intentExtra) {
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            RecognizeService.recBankCard(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            yinhangka_input.setText(result);
                        }
                    });
        }
    }
    /**
     * Created on the activity's thread, so handleMessage reloads the list there no matter which
     * thread sent the message.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HashMap<String, String> map=new HashMap<>();
            map.put("userId", App.getUserInfo().getUser().getId());
            mPresenter.getBankList(map);
        }
    };

    @Override
    public void initTitle() {
        setToolBarTitle("银行卡");
        iv_back = viewUtils.view(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setBackgroundResource(R.mipmap.ic_back);
        viewUtils.setOnClickListener(R.id.iv_back);
    }

    /**
     * On success only the flag is set; the returned token string is not kept here.
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                // A failure does not retry; onRequestPermissionsResult calls this method again
                // when permission is granted.
                alertText("licence方式获取token失败", error.getMessage());
            }
        }, getApplicationContext());
    }

    /**
     * The text goes through runOnUiThread, so the dialog is shown on the UI thread whichever
     * thread the OCR callback uses.
     */
    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return false;
    }

    /**
     * Swaps the card stack's expand and collapse animation to match the chosen menu entry.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_up_down:
                mStackView.setAnimatorAdapter(new UpDownAnimatorAdapter(mStackView));
                break;
            case R.id.menu_all_down:
                mStackView.setAnimatorAdapter(new AllMoveDownAnimatorAdapter(mStackView));
                break;
            case R.id.menu_up_down_stack:
                mStackView.setAnimatorAdapter(new UpDownStackAnimatorAdapter(mStackView));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the data for the add-card screen from the lookup result and adds a display name taken
     * from the bundled asset.
     */
    @Override
    public void getBankCardInformation(BaseModel data) {
        BankInfoBean bankInfoBean = new BankInfoBean();
        bankInfoBean.setBank(data.getBank());
        bankInfoBean.setCardType(data.getCardType());
        bankInfoBean.setKey(data.getKey());
        StringBuilder builder = new StringBuilder();
        // If reading the asset fails, the builder stays empty or partial, the JSON parse below
        // then throws, and the card name is left unset.
        try {
            // read content
            InputStream in = mContext.getAssets().open("bankname.json");
            BufferedReader bf = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(builder.toString());
            // The bank key from the lookup is used as the JSON key; an unknown key gives a null
            // card name.
            bankInfoBean.setCardName(jsonObject.optString(bankInfoBean.getBank(), null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IntentExtra intentExtra = new IntentExtra();
        intentExtra.setValue(bankInfoBean);
        startActivity(AddBankInfoActivity.class, intentExtra);
    }

    /**
     * When the list is empty the stack is hidden, but the adapter still receives the empty list.
     */
    @Override
    public void getBankList(BaseModel<BankListBean> data) {
        if (bankList!=null){
            bankList.clear();
        }
        bankList = data.getData().getCustBankList();
        if (bankList.size() == 0) {
            mStackView.setVisibility(View.GONE);
        } else {
            mStackView.setVisibility(View.VISIBLE);
        }
        mTestStackAdapter.updateData(bankList);
    }

    /**
     * The unbind response body is not examined; the list is simply reloaded to reflect the change.
     */
    @Override
    public void unBindBankCard(BaseModel data) {
        HashMap<String, String> map=new HashMap<>();
        map.put("userId", App.getUserInfo().getUser().getId());
        mPresenter.getBankList(map);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a grant retries the token request, and anything
        // else shows a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessToken();
        } else {
            Toast.makeText(getApplicationContext(), "需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
