/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), a cloud service that needs a licence and can
 * not be had here. It holds no licence, so every token request and recognition is refused with
 * an OCRError, as the real service refuses a device without a valid licence.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
