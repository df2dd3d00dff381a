/*
 * Drives the home screen's per-cell menu through its four entries: 0 renames, 1 changes the icon,
 * 2 pins a desktop shortcut and 3 deletes. Each test saves ActionBean rows, starts the home screen
 * and taps menu rows by position. It then checks stored rows, grid labels, pinned shortcuts or
 * started intents.
 */
package com.privania.oldmantool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privania.oldmantool.Aciton.ActionEnum;
import com.privania.oldmantool.Activity.MainActivity;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;
import com.privania.oldmantool.Util.ImgUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 10 to 13: the ⋯ menu of a home grid cell. */
public class ActionMenuTest extends AppTest {

    /** Opens the first cell's ⋯ menu and picks an entry; answers the dialog that follows. */
    private Dialog menu(int entry) {
        // Only the first cell's more button is used, so tests with one saved action act on that
        // action.
        click(cell(0), R.id.id_more);
        pick(entry);
        return latestDialog();
    }

    /**
     * Menu rows sit in id_menu_list in the order they were added, so the child index picks the
     * entry; idle then lets queued work finish.
     */
    private static void pick(int entry) {
        ((ViewGroup) latestDialog().findViewById(R.id.id_menu_list)).getChildAt(entry).performClick();
        idle();
    }

    /**
     * Re-reads the row by actionID, so assertions see what was saved rather than the test's own
     * object.
     */
    private static ActionBean stored(ActionBean bean) {
        return ActionBeanSqlUtil.getInstance().searchByID(bean.getActionID());
    }

    @Test
    public void renameSavesANewNameAndIgnoresAnEmptyOne() {
        ActionBean web = save(ActionEnum.TOOL_WEB, "打开：example.org", "{\"web\":\"https://example.org\"}");
        startHome();
        Dialog edit = menu(0);
        EditText name = edit.findViewById(R.id.editText);
        // The input dialog starts filled with the current name.
        assertEquals("打开：example.org", name.getText().toString());
        name.setText("家人网站");
        click(edit.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("家人网站", stored(web).getActionName());
        // The grid lists the saved actions followed by a trailing "+" cell.
        assertEquals(Arrays.asList("家人网站", "+"), cells());

        edit = menu(0);
        ((EditText) edit.findViewById(R.id.editText)).setText("");
        // Confirming an empty name must leave the stored name unchanged.
        click(edit.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("家人网站", stored(web).getActionName());
    }

    @Test
    public void changeIconStoresASquareIconFromAlbumCameraOrAppIcon() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 300x200 photo, so a square icon made from it is expected to be 200 wide, its shorter
        // edge.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "a_photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "b_broken.jpg"))) {
            out.write("not a picture".getBytes());
        }
        ActionBean light = save(ActionEnum.TOOL_LIGHT, "手电筒", null);
        startHome();

        // Menu entry 1 opens a second menu of icon sources; choosing source 1 and then list item 1
        // must store no icon.
        menu(1);
        pick(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertNull(stored(light).getActionIcon());

        // Each pair is a source-menu row and the list item to click in the alert dialog that
        // follows, or -1 when that source opens no dialog.
        int[][] sources = {{1, 0}, {0, -1}, {2, 0}};
        for (int[] source : sources) {
            light.setActionIcon(null);
            // Saving with a null icon first means each round starts without one.
            ActionBeanSqlUtil.getInstance().add(light);
            menu(1);
            pick(source[0]);
            if (source[1] >= 0) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source[1]);
            }
            idle();
            Bitmap icon = ImgUtil.stringToBitMap(stored(light).getActionIcon());
            assertEquals(icon.getWidth(), icon.getHeight());
            // Source 2 is only checked for being square; the other two must also give width 200.
            if (source[0] != 2) {
                assertEquals(200, icon.getWidth());
            }
            // A stored icon switches the cell from the type image to the rounded photo view.
            assertEquals(View.VISIBLE, cell(0).findViewById(R.id.auto_icon_photo).getVisibility());
            assertEquals(View.GONE, cell(0).findViewById(R.id.id_img).getVisibility());
        }
    }

    @Test
    public void sendToDesktopPinsAShortcutThatRunsTheAction() {
        ActionBean web = save(ActionEnum.TOOL_WEB, "打开网页", "{\"web\":\"https://example.org\"}");
        ActionBean call = save(ActionEnum.TOOL_CALL, "呼叫", "{\"callNum\":\"10086\"}");
        // Only the call action gets a custom icon, so its shortcut should carry a bitmap, while
        // the web shortcut uses the web resource image.
        Bitmap icon = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        call.setActionIcon(ImgUtil.bitmapToString(icon));
        ActionBeanSqlUtil.getInstance().add(call);
        startHome();
        // The web cell is found by its label, since the grid order is not asserted.
        int webCell = cells().indexOf("打开网页");
        for (int i = 0; i < 2; i++) {
            click(cell(i), R.id.id_more);
            pick(2);
            click(latestDialog().getWindow().getDecorView(), R.id.tv_sure);
        }
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(2, pinned.size());
        for (ShortcutInfo shortcut : pinned) {
            boolean isWeb = shortcut.getId().equals(web.getActionID());
            assertEquals(isWeb ? "打开网页" : "呼叫", shortcut.getShortLabel().toString());
            assertEquals(shortcut.getId(), shortcut.getIntent().getStringExtra("actionID"));
            assertEquals(MainActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
            Icon shown = shortcut.getIcon();
            assertEquals(isWeb ? Icon.TYPE_RESOURCE : Icon.TYPE_BITMAP, shown.getType());
            if (isWeb) {
                assertEquals(R.drawable.web, shown.getResId());
                // Read and discarded before the launch, so the next call returns the intent
                // started by the shortcut launch.
                nextStarted();
                Robolectric.buildActivity(MainActivity.class, shortcut.getIntent()).setup();
                Intent opened = nextStarted();
                // Launching MainActivity with the shortcut intent runs the web action, which opens
                // the URL through ACTION_VIEW.
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                assertEquals("https://example.org", opened.getDataString());
            }
        }

        click(cell(webCell), R.id.id_more);
        pick(2);
        // Cancel on the same confirmation opens this app's details settings page instead.
        click(latestDialog().getWindow().getDecorView(), R.id.tv_cancel);
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void deleteAsksFirstAndRemovesTheRowOnSure() {
        ActionBean light = save(ActionEnum.TOOL_LIGHT, "手电筒", null);
        startHome();
        // Cancel on the delete confirmation keeps both the row and its cell.
        click(menu(3).getWindow().getDecorView(), R.id.tv_cancel);
        assertEquals(Arrays.asList("手电筒", "+"), cells());

        click(menu(3).getWindow().getDecorView(), R.id.tv_sure);
        // Sure removes the row from the database and its cell from the grid, leaving only "+".
        assertNull(stored(light));
        assertEquals(Collections.singletonList("+"), cells());
    }
}
