/*
 * Read-only holder of one launchable app's label, package name and icon, built by
 * LoopUtils.getAllAPP with the icon already turned into a BitmapDrawable.
 */
package com.privania.oldmantool.Bean;

import android.graphics.drawable.Drawable;

/**
 * 已安装的应用
 */
public class AppBean {
    private String appName;
    private String packageName;
    private Drawable appIcon;

    public AppBean(String appName, String packageName, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
