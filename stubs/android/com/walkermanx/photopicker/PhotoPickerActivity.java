/*
 * Part of the PhotoPicker stand-in (see PhotoPicker): two choices, the system camera (when the
 * caller asked for it) and the gallery, where one pick may choose several pictures; each chosen
 * picture is saved as a JPEG file in the cache.
 */
package com.walkermanx.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Unlike the library's photo grid, buttons hand off to the system camera or content chooser, and
 * the returned paths are new cache copies, not the gallery files.
 */
public class PhotoPickerActivity extends Activity {
    static final int TAKE_PHOTO = 1;
    static final int PICK_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_OPEN_CAMERA, false)) {
            root.addView(button("拍照", () -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO)));
        }
        root.addView(button("从相册选择", () -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_PHOTO)));
        root.addView(button("取消", this::finish));
        setContentView(root);
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        try {
            if (requestCode == TAKE_PHOTO) {
                // With no EXTRA_OUTPUT the camera returns just a small thumbnail under "data", so
                // only that is saved; the library hands the camera a file for the full-size photo.
                File file = newFile(0);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                photos.add(file.getAbsolutePath());
            } else if (requestCode == PICK_PHOTO) {
                // several pictures chosen in one pick come as clip data, a single one as the data uri
                ClipData clip = data.getClipData();
                for (int i = 0; i < (clip == null ? 1 : clip.getItemCount()); i++) {
                    File file = newFile(i);
                    try (InputStream in = getContentResolver().openInputStream(clip == null ? data.getData() : clip.getItemAt(i).getUri());
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    photos.add(file.getAbsolutePath());
                }
            }
        } catch (IOException | RuntimeException e) {
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        finish();
    }

    private File newFile(int index) {
        return new File(getCacheDir(), "photo_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }
}
