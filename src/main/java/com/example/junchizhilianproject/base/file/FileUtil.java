/*
 * Returns one fixed app-private file, so each new photo overwrites the last.
 */
package com.example.junchizhilianproject.base.file;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 拍摄银行卡照片的保存位置
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
