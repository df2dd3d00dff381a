/*
 * Focuses the EditText, then asks the input method to show its soft keyboard with SHOW_IMPLICIT, a
 * request not directly made by the user.
 */
package com.privania.oldmantool.Util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBordUtils {
    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void openKeybord(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
