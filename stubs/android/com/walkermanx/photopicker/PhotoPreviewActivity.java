/*
 * Part of the PhotoPicker stand-in (see PhotoPreview): shows one photo at a time with previous /
 * next, deletes the shown one, and hands the remaining list back on "完成" or back.
 */
package com.walkermanx.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Where the library swipes through photos in a pager, previous and next buttons step through them
 * here, and deleting drops the shown photo at once.
 */
public class PhotoPreviewActivity extends Activity {
    private ArrayList<String> photos;
    private int current;
    private ImageView image;
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        counter = new TextView(this);
        image = new ImageView(this);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("上一张", () -> show(current - 1)));
        bar.addView(button("下一张", () -> show(current + 1)));
        bar.addView(button("删除", () -> {
            photos.remove(current);
            show(current);
        }));
        bar.addView(button("完成", this::onBackPressed));
        root.addView(counter);
        root.addView(bar);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show(current);
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private void show(int index) {
        if (photos.isEmpty()) {
            onBackPressed();
            return;
        }
        current = Math.max(0, Math.min(index, photos.size() - 1));
        counter.setText((current + 1) + "/" + photos.size());
        image.setImageBitmap(BitmapFactory.decodeFile(photos.get(current)));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos)
                .putExtra("KEY_SELECTED_INDEX", current));
        finish();
    }
}
