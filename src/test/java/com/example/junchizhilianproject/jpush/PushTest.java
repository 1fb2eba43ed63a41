/*
 * Covers new-order push handling and the push alias life cycle through JPushInterface's calls for
 * delivering messages and reading the alias, tags and stopped state. The sound-pool shadow
 * installed by @Config records each SoundPool the app loads a sound into, so the test can report
 * the sound as loaded and then check that it played. The first test watches the pool page react to
 * a push; the second checks the alias and tag after login and that delivery stops after log out.
 */
package com.example.junchizhilianproject.jpush;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.MainActivity;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Job 47: new-order push, push alias, push stopped on log out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTest.RecordingSoundPool.class)
public class PushTest {
    @Rule
    public Backend backend = new Backend();

    /** Keeps each sound pool the app loads a sound into, so the test can tell it the sound is loaded. */
    @Implements(SoundPool.class)
    public static class RecordingSoundPool extends ShadowSoundPool {
        /**
         * Static, so it is shared across tests; the push test clears it just before delivering.
         */
        static final List<RecordingSoundPool> LOADED = new ArrayList<>();

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            // Records the pool, then defers to ShadowSoundPool so it still tracks the resource for
            // notifyResourceLoaded and wasResourcePlayed.
            LOADED.add(this);
            return super.load(context, resId, priority);
        }
    }

    /** A push while the pool tab is open plays the new-order sound; the refresh bar then reloads the pool from the server. */
    @Test
    public void pushPlaysSoundAndReloadsPool() {
        MainActivity main = Backend.openMain("13800000001", "123456").get();
        // The same path as the receipt test's tab(0), taken without moving the pager because page
        // 0 is already showing.
        Fragment pool = main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = pool.getView().findViewById(R.id.rv_list);
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 4);
        // A fifth order, N1, is added only on the server, so the list stays at 4 until something
        // reloads it.
        Map<String, Object> extra = new HashMap<>(backend.server.state.order("O1001"));
        extra.put("order_id", "N1");
        extra.put("id", "PN1");
        backend.server.state.orders.add(extra);

        RecordingSoundPool.LOADED.clear();
        // deliverMessage returns true when the message reaches the app; after log out it returns
        // false.
        assertTrue(JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "您有新的订单", "{\"type\":1}"));
        View refresh = pool.getView().findViewById(R.id.tv_refresh);
        await(() -> refresh.getVisibility() == View.VISIBLE);
        RecordingSoundPool sound = RecordingSoundPool.LOADED.get(0);
        // The sound plays only once the load completes, so the test reports the load before
        // checking playback.
        sound.notifyResourceLoaded(R.raw.dingdong, true);
        assertTrue(sound.wasResourcePlayed(R.raw.dingdong));

        refresh.performClick();
        // The refresh bar's click fetches the pool again and picks up N1.
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 5);
    }

    /** After login the push service holds the user's alias and tag; after log out the push is stopped and nothing arrives. */
    @Test
    public void aliasAfterLoginStoppedAfterLogout() {
        Backend.openMain("13800000003", "pass789");
        // The alias is the app user id of this login and the tag is its phone number.
        assertEquals("2003", JPushInterface.getAlias());
        assertEquals(java.util.Set.of("13800000003"), JPushInterface.getTags());
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));

        // The first openMain's activity was not kept, so the test logs in again to reach the
        // settings page.
        MainActivity main = Backend.openMain("13800000003", "pass789").get();
        Backend.section(main, R.id.nav_shezhi).getView().findViewById(R.id.ll_tuichu).performClick();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Backend.clickText(dialog, "确定");
        awaitStarted(com.example.junchizhilianproject.activity.LoginActivity.class);
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        assertFalse(JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "x", "{}"));
    }

}
