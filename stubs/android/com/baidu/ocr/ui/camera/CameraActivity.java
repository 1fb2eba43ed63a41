/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), a cloud service that needs a licence and can
 * not be had here. It holds no licence, so every token request and recognition is refused with
 * an OCRError, as the real service refuses a device without a valid licence.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/** The SDK's camera screen: takes the picture with the system camera and writes it to outputFilePath. */
public class CameraActivity extends Activity {
    private static final int TAKE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra("outputFilePath"))) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
