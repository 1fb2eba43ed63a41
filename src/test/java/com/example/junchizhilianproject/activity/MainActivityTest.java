/*
 * Robolectric tests of MainActivity's drawer, sections, start intent and back handling. Each test
 * first logs in through Backend.openMain against the rule's server. Sections are reached with
 * Backend.section, which taps a drawer item and returns the fragment shown in the navigation host.
 * Items that open other screens are checked with awaitStarted. Results are read from views, the
 * server's seeded state, toasts, the JPush stop flag and App's activity list.
 */
package com.example.junchizhilianproject.activity;

import static com.example.junchizhilianproject.Backend.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.cheliangguanli.CheliangguanliFragment;
import com.example.junchizhilianproject.activity.receipt.ReceiptFragment;
import com.example.junchizhilianproject.activity.zhuce.AgreementsActivity;
import com.example.junchizhilianproject.activity.zhuce.PoliciesActivity;
import com.example.junchizhilianproject.base.App;
import com.google.android.material.navigation.NavigationView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 6: the drawer header shows the user's name; the start section is the order pool; the drawer switches sections. */
    @Test
    public void drawerShowsUserAndSwitchesSections() {
        MainActivity main = Backend.openMain("13800000001", "123456").get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("张三", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_name)).getText().toString());
        // The start destination is checked both in the NavController and as the host's primary
        // child fragment, which must be a ReceiptFragment.
        assertEquals(R.id.nav_jiedan, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertTrue(main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager()
                .getPrimaryNavigationFragment() instanceof ReceiptFragment);
        // nav_xieyi starts AgreementsActivity rather than switching sections, so the test waits
        // for that start.
        nav.getMenu().performIdentifierAction(R.id.nav_xieyi, 0);
        awaitStarted(AgreementsActivity.class);
    }

    /** Job 42: the vehicle section opens and shows its two pictures' placeholders. */
    @Test
    public void vehicleSection() {
        MainActivity main = Backend.openMain("13800000001", "123456").get();
        Fragment cars = Backend.section(main, R.id.nav_cheliangguanli);
        assertTrue(cars instanceof CheliangguanliFragment);
        // A non-null background is taken to mean the picture placeholder is set.
        assertTrue(cars.getView().findViewById(R.id.iv_clzp).getBackground() != null);
        assertTrue(cars.getView().findViewById(R.id.iv_fwgj).getBackground() != null);
    }

    /** Job 43: the referral section shows the user's kept invitation code, the invitation counts and the records. */
    @Test
    public void referralSection() {
        MainActivity main = Backend.openMain("13800000001", "123456").get();
        View view = Backend.section(main, R.id.nav_tuijianyoujiang).getView();
        TextView code = view.findViewById(R.id.tv_invitation_code);
        // Both texts load asynchronously; waiting for a 6-character code and a non-empty second
        // count means the response has been applied.
        Backend.await(() -> code.length() == 6 && ((TextView) view.findViewById(R.id.tv_level_two)).length() > 0);
        // The code shown must equal the invitationCode stored for user 2001 on the server.
        assertEquals(backend.server.state.user("2001").get("invitationCode"), code.getText().toString());
        assertEquals("直接邀请：2人", ((TextView) view.findViewById(R.id.tv_level_one)).getText().toString());
        assertEquals("间接邀请：1人", ((TextView) view.findViewById(R.id.tv_level_two)).getText().toString());
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // Reopening the section must show the same code, so it is not generated anew on each
        // visit.
        String first = code.getText().toString();
        TextView again = Backend.section(main, R.id.nav_tuijianyoujiang).getView().findViewById(R.id.tv_invitation_code);
        Backend.await(() -> again.length() == 6);
        assertEquals(first, again.getText().toString());
    }

    /** Job 6: a "control" extra opens that section. */
    @Test
    public void controlExtraOpensSection() {
        // The first openMain only logs in; a second MainActivity built with the control extra set
        // to nav_zhengce must start PoliciesActivity.
        Backend.openMain("13800000001", "123456");
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("control", R.id.nav_zhengce)).setup();
        awaitStarted(PoliciesActivity.class);
    }

    /** Job 7: back once warns, back twice within 2 s leaves the app and stops the push. */
    @Test
    public void backTwiceLeaves() {
        MainActivity main = Backend.openMain("13800000002", "abc123").get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and shows the exit warning toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        // The second press comes with no clock advanced and must call System.exit(0). expectExit
        // turns the exit into a caught exception, so the asserts below still run.
        Backend.expectExit(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        // After the exit, the push is stopped and App holds no activities.
        assertTrue(App.getActivityList().isEmpty());
    }
}
