/*
 * Loading and error hooks that BaseObserver calls on a screen.
 */
package com.example.junchizhilianproject.base;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showLoadingDialog();

    void showError(String msg);
}
