/*
 * Robolectric tests drive SplashActivity through its launch paths against the in-process Backend
 * rule. They cover the consent dialog, the two legal pages its text links to, the server version
 * check with its update dialog and APK download, and the countdown or saved-login route into
 * LoginActivity or MainActivity. Each test seeds its state before calling launch(): consent and
 * saved credentials go into SharedPreferences and the version entry into backend.server.state, so
 * everything is in place when the activity is created. Asynchronous steps are polled with
 * Backend.await and awaitStarted rather than asserted at once.
 */
package com.example.junchizhilianproject.activity;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.zhuce.AgreementsActivity;
import com.example.junchizhilianproject.activity.zhuce.PoliciesActivity;
import com.example.junchizhilianproject.base.App;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * JUnit applies the rule around every test method, so each test gets a fresh Backend, and the
     * tests read and change its fake server through backend.server.state.
     */
    @Rule
    public Backend backend = new Backend();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the same flag that the dialog's OK button stores, so tests that are not about consent
     * start past the dialog. commit() writes synchronously, so the flag is set before launch()
     * builds the activity.
     */
    private static void consent() {
        app().getSharedPreferences("JPUSH_EXAMPLE", Context.MODE_PRIVATE).edit().putBoolean("consent", true).commit();
    }

    /**
     * Stores the phone and password under the keys used for automatic login. commit() makes them
     * visible before the activity is built.
     */
    private static void saveLogin(String phone, String password) {
        app().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).edit()
                .putString("user_phone", phone).putString("user_password", password).commit();
    }

    /**
     * setup() runs the activity through create, start, resume and visible, so any dialog shown
     * during those steps already exists when this returns.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Job 1: the consent dialog on first launch; OK saves consent, a later launch skips it. */
    @Test
    public void firstLaunchAsksConsentOnce() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app().getSharedPreferences("JPUSH_EXAMPLE", Context.MODE_PRIVATE).getBoolean("consent", false));
        // A second launch with consent saved shows no new dialog, so the latest dialog is still
        // the first launch's instance.
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** Job 1: Cancel closes the app. */
    @Test
    public void cancellingConsentExits() {
        launch();
        // The cancel click runs inside Backend.expectExit, and the list of open activities that
        // App keeps must afterwards be empty.
        Backend.expectExit(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick());
        assertTrue(App.getActivityList().isEmpty());
    }

    /** Job 2: the two links in the consent text open the agreement and the policy (file pages get no cross-origin access, only the page's own site may locate); back closes them. */
    @Test
    public void consentLinksOpenAgreementAndPolicy() {
        launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // Collects every ClickableSpan over the whole dialog text. Exactly two must exist; the
        // test treats index 0 as the agreement and index 1 as the policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        awaitStarted(AgreementsActivity.class);
        links[1].onClick(content);
        awaitStarted(PoliciesActivity.class);
        // Robolectric only records started intents, so each page is built here with buildActivity
        // to check its WebView settings and back handling.
        for (Class<? extends android.app.Activity> cls : new Class[]{AgreementsActivity.class, PoliciesActivity.class}) {
            ActivityController<? extends android.app.Activity> page = Robolectric.buildActivity(cls).setup();
            WebView web = page.get().findViewById(R.id.wv_aaap);
            assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
            // located[0] receives the allow flag for the app's own origin and located[1] the flag
            // for a foreign origin. Each callback lambda stores the flag it is given.
            boolean[] located = new boolean[2];
            WebChromeClient chrome = shadowOf(web).getWebChromeClient();
            chrome.onGeolocationPermissionsShowPrompt("https://app.test.example/", (origin, allow, retain) -> located[0] = allow);
            chrome.onGeolocationPermissionsShowPrompt("https://other.example/", (origin, allow, retain) -> located[1] = allow);
            assertTrue(located[0]);
            assertFalse(located[1]);
            // The back key is sent first and onBackPressed is called second; after both, the page
            // must be finishing.
            page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.get().onBackPressed();
            assertTrue(page.get().isFinishing());
        }
    }

    /** Job 3: a newer version on the server shows the update dialog; its button downloads the APK. */
    @Test
    public void newerVersionDownloadsApk() throws Exception {
        // A version value of 2 on the server makes the app offer an update.
        backend.server.state.appVersion.put("version", "2");
        consent();
        launch();
        // The version request is asynchronous, so the test polls until a dialog exists and is
        // showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        await(() -> !dialog.isShowing());
        // The expected path joins the external storage root, a folder that includes the version,
        // and the APK name. Its contents must equal the body the fake server served, decoded as
        // UTF-8.
        File apk = new File(android.os.Environment.getExternalStorageDirectory() + "/ALLEN/AllenVersionPath2/junchizhilian.apk");
        assertEquals("APK of version 2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The install intent is the next one the application recorded. Its data URI must resolve
        // through the content resolver to the same bytes, which ties the URI to the downloaded
        // file.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("APK of version 2", new String(app().getContentResolver().openInputStream(install.getData()).readAllBytes(), "UTF-8"));
    }

    /** Job 3: a version reply without a version is taken as no update; the splash stays up. */
    @Test
    public void unreadableVersionReplyOffersNoUpdate() {
        // Removing the key leaves the server's version reply without a version field.
        backend.server.state.appVersion.remove("version");
        consent();
        SplashActivity splash = launch();
        // Idles 500 ms so the reply is handled. Afterwards no dialog of any kind may exist, and
        // the splash must still be open.
        Backend.idle(Duration.ofMillis(500));
        assertFalse(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Job 3: cancelling the update closes the splash. */
    @Test
    public void cancellingUpdateCloses() {
        backend.server.state.appVersion.put("version", "2");
        consent();
        SplashActivity splash = launch();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        // Finishing happens asynchronously after the cancel click, so it is polled.
        await(splash::isFinishing);
    }

    /** Jobs 3 and 4: same version and nothing saved: the countdown runs out into LoginActivity. */
    @Test
    public void sameVersionCountsDownToLogin() {
        consent();
        SplashActivity splash = launch();
        // Comparing against null with assertNotSame only checks that the skip view exists.
        assertNotSame(null, splash.findViewById(R.id.tv_red_skip));
        // No button is pressed here, so the countdown alone has to start LoginActivity, after
        // which the splash is finishing.
        awaitStarted(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** Job 4: saved phone and password log in ("enter now") and open MainActivity with the user and push alias set. */
    @Test
    public void savedLoginEntersMain() {
        consent();
        saveLogin("13800000002", "abc123");
        SplashActivity splash = launch();
        // The enter-now button cuts the countdown short, and the saved pair is then used to log in
        // against the fake server.
        splash.findViewById(R.id.lijijinru).performClick();
        awaitStarted(MainActivity.class);
        assertEquals("李四", App.getUserInfo().getUser().getCustName());
        // The push alias and tags are set from the logged-in account, with the phone among the
        // tags, and push must not be stopped.
        assertEquals("2002", JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().contains("13800000002"));
        assertFalse(JPushInterface.isPushStopped(app()));
    }

    /** Job 4: a wrong saved password ("skip") opens LoginActivity. */
    @Test
    public void wrongSavedPasswordOpensLogin() {
        consent();
        saveLogin("13800000001", "wrong");
        SplashActivity splash = launch();
        // Skip moves on at once. The wrong password makes the login fail, so no user info is
        // stored and LoginActivity opens instead.
        splash.findViewById(R.id.tv_red_skip).performClick();
        awaitStarted(LoginActivity.class);
        assertNull(App.getUserInfo());
    }
}
