/*
 * Lets the user change the login password by typing the old password and the new one twice. A
 * checkbox shows or masks all three fields at once. The next button checks the input and sends it
 * to UpdateUserPasswordPresenter, which answers through updateUserPassword. The new password is
 * kept in the password field between the request and that callback. On success it is written to
 * the "MyUserInfo" preferences and MainActivity is opened. initViewsAndValues must run before any
 * callback, since the callback writes through sp, which is set there.
 */
package com.example.junchizhilianproject.activity.shezhi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.MainActivity;
import com.example.junchizhilianproject.activity.presenter.UpdateUserPasswordPresenter;
import com.example.junchizhilianproject.activity.view.UpdateUserPasswordView;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.base.BaseToolBarActivity;
import com.example.junchizhilianproject.bean.IntentExtra;

import java.util.HashMap;

public class SetNewPasswordActivity extends BaseToolBarActivity<UpdateUserPasswordPresenter> implements UpdateUserPasswordView{

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_next;
    private TextView tv_oldpassword;
    private TextView tv_newpassword;
    private TextView tv_newpasswordagain;
    private CheckBox cb_password;
    /**
     * Same preferences file that ShezhiFragment.exit opens to blank the "user_password" key on
     * logout.
     */
    private static final String PREFS_NAME = "MyUserInfo";
    private SharedPreferences sp;
    /**
     * Set just before the request and read in updateUserPassword, so the saved value is the one
     * that was sent.
     */
    private String password="";
    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected UpdateUserPasswordPresenter createPresenter() {
        return new UpdateUserPasswordPresenter(this);
    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        cb_password = findViewById(R.id.cb_password);
        tv_newpasswordagain = findViewById(R.id.tv_newpasswordagain);
        tv_newpassword = findViewById(R.id.tv_newpassword);
        tv_oldpassword = findViewById(R.id.tv_oldpassword);
        iv_back = findViewById(R.id.iv_back);
        // The activity itself is the click listener; onClickable tells iv_back and tv_next apart
        // by view id.
        iv_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("登录密码设置");
        tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        cb_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows plain text and unchecked masks again, always for all three fields
                // together so they never differ.
                if (isChecked){
                    tv_oldpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tv_newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tv_newpasswordagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    tv_oldpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_newpasswordagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        //步骤1：创建一个SharedPreferences对象
        sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }

    @Override
    public void onClickable(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_next:{
                String oldpassword = tv_oldpassword.getText().toString();
                String newpassword = tv_newpassword.getText().toString();
                String newpasswordagain = tv_newpasswordagain.getText().toString();
                // Any single empty field stops the request. For example old "abc", new "", again
                // "" shows the empty-password toast and nothing is sent.
                if (oldpassword.equals("")||newpassword.equals("")||newpasswordagain.equals("")){
                    Toast.makeText(mContext, "密码不可为空", Toast.LENGTH_SHORT).show();
                }else {
                    // Exact, case-sensitive String.equals with no trimming, so "abc " and "abc"
                    // count as different and the request is not sent.
                    if (newpassword.equals(newpasswordagain)){
                        // Stored in the field rather than a local so the success callback can save
                        // the same value.
                        password = tv_newpassword.getText().toString();
                        HashMap<String,String> map = new HashMap<>();
                        // The user id comes from the user info cached in App; the request carries
                        // the keys user_id, password and oldPw.
                        map.put("user_id", App.getUserInfo().getUser().getId());
                        map.put("password",password);
                        map.put("oldPw",oldpassword);
                        mPresenter.updateUserPassword(map);
                    }else {
                        Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            }
        }
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initParameters() {

    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra data) {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_shezhimimanew;
    }

    @Override
    public void updateUserPassword(BaseModel model) {
        // On a false status nothing is stored and the server message is shown instead.
        if (model.isStatus()) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("user_password",password);
            // commit writes synchronously, so the new value is on disk before MainActivity starts.
            editor.commit();
            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, MainActivity.class);
            // Passes the nav_shezhi id under the "control" extra. This activity is not finished
            // here.
            intent.putExtra("control",R.id.nav_shezhi);
            SetNewPasswordActivity.this.startActivity(intent);
        } else {
            Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
