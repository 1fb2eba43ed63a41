/*
 * Stand-in for the walkermanx PhotoPicker library (com.walkermanx.photopicker), which no registry
 * here serves. PhotoPicker.builder().start(activity) opens PhotoPickerActivity, which takes a
 * photo with the system camera or picks one or more from the gallery, stores each as a file in the
 * app's cache and returns their paths under KEY_SELECTED_PHOTOS with REQUEST_CODE.
 */
package com.walkermanx.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_OPEN_CAMERA = "OPEN_CAMERA";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean openCamera;

        public Builder setOpenCamera(boolean openCamera) {
            this.openCamera = openCamera;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class)
                    .putExtra(EXTRA_OPEN_CAMERA, openCamera), REQUEST_CODE);
        }
    }
}
