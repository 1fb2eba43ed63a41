/*
 * Adds a title step that BaseActivity runs during onCreate; setToolBarTitle does nothing when the
 * layout has no tv_title view.
 */
package com.example.junchizhilianproject.base;

import android.widget.TextView;

import com.example.junchizhilianproject.R;

public abstract class BaseToolBarActivity<P extends BasePresenter> extends BaseActivity<P> {

    public abstract void initTitle();

    protected boolean isShowBacking() {
        return true;
    }

    public void setToolBarTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
