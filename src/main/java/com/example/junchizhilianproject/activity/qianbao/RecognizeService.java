/*
 * Wraps the OCR SDK's asynchronous bank card recognition in one static call with a one-method
 * callback.
 */
package com.example.junchizhilianproject.activity.qianbao;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.example.junchizhilianproject.utils.Tips;

/**
 * 调用 OCR 识别银行卡照片，识别出的卡号交给 listener；识别失败时提示原因
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBankCard(Context context, String filePath, ServiceListener listener) {
        OCR.getInstance(context).recognizeBankCard(filePath, new OnResultListener<String>() {
            @Override
            public void onResult(String cardNumber) {
                // The card number is passed on as the SDK returns it, with no formatting or
                // validation.
                listener.onResult(cardNumber);
            }

            @Override
            public void onError(OCRError error) {
                // On failure the listener is never called, so a caller waiting on onResult gets no
                // signal beyond the toast.
                Tips.show(error.getMessage());
            }
        });
    }
}
