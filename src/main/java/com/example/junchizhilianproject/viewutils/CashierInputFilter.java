/*
 * Validates each edit against the whole resulting text.
 */
package com.example.junchizhilianproject.viewutils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只允许数字和一个小数点，小数点后最多两位，不以 0 开头（0.xx 除外）
 */
public class CashierInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the field's text as it would read after the edit, so the full value is checked
        // and not just the inserted characters.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Allows up to 9 integer digits. For example "0." and "12.3" pass, while "01" and "1.234"
        // fail. Clearing the field is allowed; null keeps the edit and "" rejects it.
        if (result.isEmpty() || result.matches("(0|[1-9]\\d{0,8})(\\.\\d{0,2})?")) {
            return null;
        }
        return "";
    }
}
