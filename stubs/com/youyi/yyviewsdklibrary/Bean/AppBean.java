// Stand-in for the view SDK's app bean (not served): the app YYSDK.choseAPP hands back.
package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

public class AppBean {
    private final Drawable appIcon;

    public AppBean(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
