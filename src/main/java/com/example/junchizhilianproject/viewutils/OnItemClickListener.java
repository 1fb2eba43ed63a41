/*
 * Callback for list-item clicks, given the clicked view and its position.
 */
package com.example.junchizhilianproject.viewutils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
