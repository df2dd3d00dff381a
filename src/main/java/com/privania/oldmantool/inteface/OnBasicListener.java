/*
 * Callback that reports success or failure together with a string payload.
 */
package com.privania.oldmantool.inteface;

public interface OnBasicListener {
    void result(boolean isSuccess, String data);
}
