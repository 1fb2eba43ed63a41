/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), a cloud service that needs a licence and can
 * not be had here. It holds no licence, so every token request and recognition is refused with
 * an OCRError, as the real service refuses a device without a valid licence.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Asks for a token with the app's licence; there is none, so it is refused (on a worker thread, as the service answers). */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        new Thread(() -> listener.onError(new OCRError("授权文件无效或不存在，无法获取token（licence refused）"))).start();
    }

    /** Recognition needs a token, which this device never gets. */
    public void recognizeBankCard(String imagePath, OnResultListener<String> listener) {
        new Thread(() -> listener.onError(new OCRError("未获取token，无法识别"))).start();
    }
}
