// Stand-in for the permission SDK (not served): answers whether a permission is granted, and asks
// Android for it where it is not; hasSystemSetting tells whether the app may write settings.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class YYPerUtils {

    public static void call(Context context, String msg, OnPerListener listener) {
        check(context, Manifest.permission.CALL_PHONE, msg, listener);
    }

    public static void camera(Context context, String msg, OnPerListener listener) {
        check(context, Manifest.permission.CAMERA, msg, listener);
    }

    public static void sd(Context context, String msg, OnPerListener listener) {
        check(context, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, msg, listener);
    }

    public static boolean hasSystemSetting() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return Settings.System.canWrite(app);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static void check(Context context, String permission, String msg, OnPerListener listener) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, msg);
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{permission}, 0);
        }
        listener.result(false, msg);
    }
}
