/*
 * Loads an image from a content Uri downscaled by a power-of-two sample size, and encodes a bitmap
 * as Base64 JPEG text. Loading reads the Uri twice: the first pass only measures the image, the
 * second decodes pixels at the chosen size.
 */
package com.example.junchizhilianproject.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * 读取 Uri 指向的图片，按比例缩小到最长边不超过 1280 像素
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                // openInputStream can return null, so that case is reported as a missing file.
                throw new FileNotFoundException(uri.toString());
            }
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // Doubles sample until the long side divided by it is at most 1280. For 4000x3000: 4000/1
        // and 4000/2 are too big, 4000/4=1000 fits, so sample is 4. If measuring failed, outWidth
        // is -1 and sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // The stream is reopened because the first pass consumed it; the decode returns null for
        // data it cannot read.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * 图片压缩为 JPEG 后转成 Base64 字符串
     */
    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80, so any alpha channel is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // DEFAULT flags insert line breaks into the output.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
