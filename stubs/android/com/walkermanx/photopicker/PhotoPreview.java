/*
 * Stand-in for the walkermanx PhotoPicker library's preview (com.walkermanx.photopicker), which no
 * registry here serves. PhotoPreview.builder()...start(activity, options) opens
 * PhotoPreviewActivity, which shows the photos one at a time, lets the user delete the shown one,
 * and returns the remaining paths under PhotoPicker.KEY_SELECTED_PHOTOS with REQUEST_CODE.
 */
package com.walkermanx.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    public static final String EXTRA_CURRENT_ITEM = "current_item";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public Builder setPhotos(ArrayList<String> photos) {
            this.photos = new ArrayList<>(photos);
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /** The thumbnail only serves the real library's shared-element animation; it is not kept. */
        public Builder setPhotoThumbnailForShareElement(Bitmap thumbnail) {
            return this;
        }

        public void start(Activity activity, Bundle options) {
            activity.startActivityForResult(new Intent(activity, PhotoPreviewActivity.class)
                    .putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos)
                    .putExtra(EXTRA_CURRENT_ITEM, currentItem), REQUEST_CODE, options);
        }
    }
}
