/*
 * Stores the application context in a static field for helpers that have no Context, and
 * initialises the action database helper at process start; getContext returns null before onCreate
 * has run.
 */
package com.privania.oldmantool.App;

import android.app.Application;
import android.content.Context;

import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;

public class MyApp extends Application {
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        ActionBeanSqlUtil.getInstance().initDbHelp(this);
    }
}
