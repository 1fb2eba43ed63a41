/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), a cloud service that needs a licence and can
 * not be had here. It holds no licence, so every token request and recognition is refused with
 * an OCRError, as the real service refuses a device without a valid licence.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
