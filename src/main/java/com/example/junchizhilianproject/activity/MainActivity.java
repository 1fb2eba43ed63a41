/*
 * Runs the drawer-based main screen. initViewsAndValues finds the toolbar, drawer and navigation
 * view, fills the drawer header with the cached customer name, and builds the set of top-level
 * destinations. setStatusBar then paints the bars white and binds the action bar and drawer menu
 * to the navigation controller. An optional integer extra named control jumps straight to one
 * destination. The back key needs two presses within two seconds; it then closes every activity,
 * stops push and ends the process. The tag helpers build requests for TagAliasOperatorHelper and
 * share its static sequence counter.
 */
package com.example.junchizhilianproject.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import cn.jpush.android.api.JPushInterface;

import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.base.App;
import com.example.junchizhilianproject.base.BaseActivity;
import com.example.junchizhilianproject.base.BasePresenter;
import com.example.junchizhilianproject.bean.IntentExtra;
import com.example.junchizhilianproject.jpush.ExampleUtil;
import com.example.junchizhilianproject.jpush.TagAliasOperatorHelper;
import com.example.junchizhilianproject.utils.Tips;
import com.example.junchizhilianproject.viewutils.StatusBarTextUtil;
import com.example.junchizhilianproject.viewutils.StatusBarUtil;
import com.google.android.material.navigation.NavigationView;

import java.util.LinkedHashSet;
import java.util.Set;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Lists the drawer destinations treated as top level, so on them the toolbar shows the drawer
     * toggle instead of an up arrow. It is built in initViewsAndValues and needed by setStatusBar
     * and onSupportNavigateUp.
     */
    public AppBarConfiguration mAppBarConfiguration;
    NavigationView navigationView;
    NavController navController;
    DrawerLayout drawer;
    Toolbar toolbar;

    public static final int ACTION_ADD = 1;
    int action = -1;
    /**
     * Time of the last back press in milliseconds. Zero means none yet, so the first press only
     * shows the tip.
     */
    private long mExitTime = 0;


    @Override
    public void intentCallback(int requestCode, int resultCode, IntentExtra extra) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initParameters() {

    }

    @Override
    public void releaseOnDestroy() {

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void doEmptyCheck(Object... params) {

    }

    @Override
    public void onClickable(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void initViewsAndValues(Bundle savedInstanceState) {
        toolbar = viewUtils.view(R.id.toolbar, Toolbar.class);
        drawer = viewUtils.view(R.id.drawer_layout, DrawerLayout.class);
        navigationView = viewUtils.view(R.id.nav_view, NavigationView.class);
        View headerView = navigationView.getHeaderView(0);
        TextView tv_name = headerView.findViewById(R.id.tv_name);// 通过headerView 找控件
        // Assumes App already holds the logged-in user's info, which SplashActivity stores on a
        // successful login.
        tv_name.setText(App.getUserInfo().getUser().getCustName());


        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_jiedan, R.id.nav_dingdan,R.id.nav_qianbao, R.id.nav_shezhi,R.id.nav_cheliangguanli,R.id.nav_tuijianyoujiang,
                R.id.nav_xieyi, R.id.nav_zhengce)
                .setDrawerLayout(drawer)
                .build();


    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        StatusBarTextUtil.StatusBarLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        // Reads toolbar and mAppBarConfiguration, so it relies on initViewsAndValues having
        // assigned both first.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        //按传入的 control 跳转到对应页面
        int control = getIntent().getIntExtra("control", 0);
        // Zero is the default when the extra is absent and means stay on the start destination.
        // Any other value is passed to navigate as a destination or action id.
        if (control!=0){
            JumpPage(control);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Lets the navigation library open the drawer on a top-level destination or pop back
        // otherwise. The default up behaviour runs only when it handles neither.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with mExitTime 0, a press at 5000 ms gives 5000 > 2000, so the tip shows
            // and 5000 is stored. A second press at 6500 gives 1500, which exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Tips.show("再按一次返回键退出应用");
                mExitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exitAllActivity();
                JPushInterface.stopPush(getApplicationContext());
                System.exit(0);
            }
            // Returns true in both branches, so the back key is consumed here and never passed to
            // the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JPushInterface.stopPush(getApplicationContext());
        App.getInstance().exitAllActivity();


    }

    /**
     * 设置tag
     */
    private void setTags() {
        action = ACTION_ADD;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Builds a clean request with no tags, flagged as a tag action rather than an alias
        // action.
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_CLEAN;
        // Bumps the shared static counter before the call, so this request carries a new sequence
        // number.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.tags = null;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence,
                tagAliasBean);
    }

    private Set<String> getInPutTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            Toast.makeText(getApplicationContext(),
                    "tag不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Splits on commas. The LinkedHashSet keeps first-seen order and drops repeats, so "a,b,a"
        // gives {a, b}; any item failing validation rejects the whole input.
        String[] tag = tags.split(",");
        Set<String> set = new LinkedHashSet<>();
        for (String tagItem : tag) {
            if (!ExampleUtil.isValidTagAndAlias(tagItem)) {
                Toast.makeText(getApplicationContext(),
                        "tag不能为空", Toast.LENGTH_SHORT).show();
                return null;
            }
            set.add(tagItem);
        }
        // Catches input made only of commas: "," splits to an empty array, leaving the set empty.
        if (set.isEmpty()) {
            Toast.makeText(getApplicationContext(),
                    "tag不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        return set;
    }

    private void JumpPage(int control){
        navController.navigate(control);
    }
}
