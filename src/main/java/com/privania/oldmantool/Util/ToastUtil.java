/*
 * All three public methods show the same short toast through the application context, so callers
 * need no Context of their own.
 */
package com.privania.oldmantool.Util;

import android.widget.Toast;

import com.privania.oldmantool.App.MyApp;

public class ToastUtil {
    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
