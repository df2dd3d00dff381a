// Ad stand-in: no ad SDK is built in. It shows no ad and answers at once.
package com.privania.oldmantool.AD;

import android.content.Context;

public class ADSDK {
    public static boolean mIsGDT;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public interface OnADFinishListener {
        void result(boolean isFinishActivity);
    }

    public void showAD(Context context, boolean isFinishActivity, OnADFinishListener listener) {
        listener.result(isFinishActivity);
    }
}
