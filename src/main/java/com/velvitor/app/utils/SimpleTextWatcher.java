/*
 * Empty before-change and on-change hooks. afterTextChanged stays abstract, so subclasses must
 * implement only that method.
 */
package com.velvitor.app.utils;

import android.text.TextWatcher;

/**
 * 只需 afterTextChanged 时用的 TextWatcher
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
