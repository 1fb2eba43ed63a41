/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), a cloud service that needs a licence and can
 * not be had here. It holds no licence, so every token request and recognition is refused with
 * an OCRError, as the real service refuses a device without a valid licence.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
