/*
 * Asks the launcher to pin a shortcut whose intent opens MainActivity with the action's ID. The
 * icon is either the action type's image resource or a given bitmap, and both public overloads end
 * in the private one.
 */
package com.privania.oldmantool.Util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import com.privania.oldmantool.Aciton.ActionEnum;
import com.privania.oldmantool.Activity.MainActivity;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;

/**
 * 桌面快捷方式：打开MainActivity并执行对应的动作
 */
public class ShortCutUtils {
    /**
     * MainActivity reads this extra key to find the action to run.
     */
    public static final String ACTION_ID = "actionID";

    /**
     * 没有自定义图标时使用动作类型的图片
     */
    public static void addShortcut(Activity activity, String name, String actionID) {
        int img = ActionEnum.valueOf(ActionBeanSqlUtil.getInstance().searchByID(actionID).getActionType()).getActionImg();
        addShortcut(activity, name, actionID, Icon.createWithResource(activity, img));
    }

    public static void addShortcut(Activity activity, String name, String actionID, Bitmap bitmap) {
        addShortcut(activity, name, actionID, Icon.createWithBitmap(bitmap));
    }

    private static void addShortcut(Activity activity, String name, String actionID, Icon icon) {
        // ShortcutInfo rejects an intent without an action, so ACTION_VIEW is set.
        Intent intent = new Intent(activity, MainActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .putExtra(ACTION_ID, actionID);
        // The actionID doubles as the shortcut ID, so each action maps to one shortcut ID.
        ShortcutInfo info = new ShortcutInfo.Builder(activity, actionID)
                .setShortLabel(name)
                .setIcon(icon)
                .setIntent(intent)
                .build();
        activity.getSystemService(ShortcutManager.class).requestPinShortcut(info, null);
    }
}
