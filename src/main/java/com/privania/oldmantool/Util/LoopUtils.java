/*
 * Lists launchable apps as AppBean entries. Icons that are not bitmaps are converted by drawing
 * them into a new bitmap. The list goes to the listener on the calling thread before getAllAPP
 * returns.
 */
package com.privania.oldmantool.Util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.privania.oldmantool.App.MyApp;
import com.privania.oldmantool.Bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class LoopUtils {
    /**
     * Side length in pixels used when a drawable reports no intrinsic size, for example -1 for a
     * plain color.
     */
    private static final int ICON_SIZE = 96;

    public interface OnAppListListener {
        void result(List<AppBean> list);
    }

    /**
     * 所有可启动的应用，图标统一为BitmapDrawable
     */
    public static void getAllAPP(OnAppListListener listener) {
        PackageManager pm = MyApp.getContext().getPackageManager();
        // Matches launcher entries, so an app with two launcher activities appears twice.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppBean> list = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            list.add(new AppBean(info.loadLabel(pm).toString(), info.activityInfo.packageName, toBitmapDrawable(info.loadIcon(pm))));
        }
        listener.result(list);
    }

    private static Drawable toBitmapDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return drawable;
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : ICON_SIZE;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : ICON_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Bounds must be set before draw, or the drawable paints nothing on the canvas.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(MyApp.getContext().getResources(), bitmap);
    }
}
