package com.bramerel.idcard.base;

/**
 * A screen that a presenter drives.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();
}
