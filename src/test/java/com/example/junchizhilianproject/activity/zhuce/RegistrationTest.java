/*
 * Walks the registration screens opened from the login link: skill choice, join mode, the three
 * certificate-upload screens and the under-review dialog. Screens are either built directly with
 * Robolectric.buildActivity or taken with Backend.start after the click that opens them. The
 * camera test registers a FileProvider and writes a JPEG where the capture intent points. It then
 * rebuilds the activity before delivering the result, and checks the image view and the size
 * logged under tag "--1--".
 */
package com.example.junchizhilianproject.activity.zhuce;

import static com.example.junchizhilianproject.Backend.await;
import static com.example.junchizhilianproject.Backend.awaitStarted;
import static com.example.junchizhilianproject.Backend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.example.junchizhilianproject.Backend;
import com.example.junchizhilianproject.R;
import com.example.junchizhilianproject.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Job 44: registration, from the login screen's register link. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Rule
    public Backend backend = new Backend();


    /** Skill, then join mode: each leads to its next screen. */
    @Test
    public void skillThenJoinMode() {
        // The register link on a fresh LoginActivity opens the skill screen.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_register).performClick();
        FWJNActivity skill = Backend.start(FWJNActivity.class);
        skill.findViewById(R.id.ll_azfw).performClick();
        assertTrue(((CheckBox) skill.findViewById(R.id.cb_azfw)).isChecked());
        // The skill options are exclusive: choosing the second clears the first.
        skill.findViewById(R.id.ll_kxfw).performClick();
        assertFalse(((CheckBox) skill.findViewById(R.id.cb_azfw)).isChecked());
        assertTrue(((CheckBox) skill.findViewById(R.id.cb_kxfw)).isChecked());
        skill.findViewById(R.id.tv_next).performClick();
        JMFSActivity mode = Backend.start(JMFSActivity.class);
        mode.findViewById(R.id.tv_dcjm).performClick();
        awaitStarted(UploadCertificateActivity.class);
        // The mode screen stays current after its first button starts a screen, so its second
        // button can be clicked as well.
        mode.findViewById(R.id.tv_zgcjm).performClick();
        awaitStarted(ZGSCPZActivity.class);
    }

    /** Certificate photos come from the system camera through the FileProvider, also when the screen is rebuilt meanwhile, and only their size is logged; dates come from the pickers; a refused permission shows the code's message. */
    @Test
    public void certificatesTakePhotosAndDates() throws Exception {
        ActivityController<UploadCertificateActivity> screen = Robolectric.buildActivity(UploadCertificateActivity.class).setup();
        UploadCertificateActivity upload = screen.get();
        upload.findViewById(R.id.ll_sfzzm).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(upload).getLastRequestedPermission().requestedPermissions[0]);
        // A grant result of -1 is PackageManager.PERMISSION_DENIED, which must produce the refusal
        // toast.
        upload.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("该功能需要授权方可使用", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.example.junchizhilianproject";
        info.grantUriPermissions = true;
        // A FileProvider registered under the app's package authority lets the screen build the
        // content URI for the camera's output file.
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        upload.findViewById(R.id.ll_sfzzm).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.example.junchizhilianproject/photo/image.jpg", output.toString());
        // the camera app writes the picture where it was told
        File photo = new File(Environment.getExternalStorageDirectory(), "JiaYi/photo/image.jpg");
        // A 40 by 30 JPEG stands in for what a camera app would write to the promised file.
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the system rebuilds the screen while the camera is in front
        upload = screen.recreate().get();
        // The result reaches the rebuilt instance, so the screen must find the photo without any
        // field set before the rebuild.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        ImageView front = upload.findViewById(R.id.iv_sfzzm);
        assertNotNull(front.getDrawable());
        assertEquals(40, ((BitmapDrawable) front.getDrawable()).getBitmap().getWidth());
        // Only the bitmap size, width x height, is logged, here 40x30.
        assertEquals("40x30", ShadowLog.getLogsForTag("--1--").get(0).msg);

        upload.findViewById(R.id.ll_jszrq).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datepaker)).updateDate(2020, 8, 5);
        // In this dialog the negative button applies the date. Month 8 is zero-based, so 2020, 8,
        // 5 shows as 2020-09-05.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TextView date = upload.findViewById(R.id.tv_jszrq);
        await(() -> "2020-09-05".equals(date.getText().toString()));
        upload.findViewById(R.id.tv_next).performClick();
        awaitStarted(UploadCertificateCarActivity.class);

        // the vehicle and qualification screens take their photo the same way
        for (Class<? extends Activity> cls : java.util.List.of(UploadCertificateCarActivity.class, ZGSCPZActivity.class)) {
            // Both screens read the same image.jpg written above, so their logged size is also
            // 40x30.
            ActivityController<? extends Activity> other = Robolectric.buildActivity(cls).setup();
            other.get().findViewById(R.id.ll_sfzzm).performClick();
            Intent shot = shadowOf(other.get()).getNextStartedActivityForResult().intent;
            shadowOf(other.recreate().get()).receiveResult(shot, Activity.RESULT_OK, null);
            java.util.List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("--1--");
            // The last log entry is used because earlier screens logged under the same tag.
            assertEquals("40x30", logged.get(logged.size() - 1).msg);
        }
    }

    /** Finishing shows the "under review" dialog, whose button closes it. */
    @Test
    public void finishingShowsUnderReview() {
        for (Class<? extends Activity> cls : java.util.List.of(UploadCertificateCarActivity.class, ZGSCPZActivity.class)) {
            Activity screen = Robolectric.buildActivity(cls).setup().get();
            screen.findViewById(R.id.tv_next).performClick();
            android.app.Dialog review = ShadowDialog.getLatestDialog();
            assertTrue(texts(review.getWindow().getDecorView()).contains("您的申请正在审核中，\n将在1-7个工作日审核完成\n请耐心等待。。。"));
            // tv_single is the dialog's only button; the wait lets the dismissal take effect.
            review.findViewById(R.id.tv_single).performClick();
            await(() -> !review.isShowing());
        }
    }
}
