/*
 * Drives the editor activity opened from the home grid's add cell and checks, through the action
 * store, what each kind of entry saves. Some tool rows save at once and finish the editor. Others
 * open a dialog whose text field is checked before anything is written, and whose icon can come
 * from a picked app. The app tab lists apps with a launcher activity, filters them by search text
 * with a red highlight, and saves the one tapped. The system tab saves toggles at once and saves
 * levels through a slider dialog. The exact counts assume the store is empty when each test
 * starts.
 */
package com.privania.oldmantool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.privania.oldmantool.Aciton.ActionEnum;
import com.privania.oldmantool.Aciton.FloatEditActivity;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;
import com.privania.oldmantool.Util.ImgUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 4 to 7: adding tool, app and system actions from the home page's add cell. */
public class AddActionTest extends AppTest {

    private static List<ActionBean> saved() {
        // Re-read from the store on every call, so each assertion sees the rows written by the
        // latest click.
        return ActionBeanSqlUtil.getInstance().searchAll();
    }

    /** Types into the open dialog's field and confirms it. */
    private static void confirm(Dialog dialog, String input) {
        ((EditText) dialog.findViewById(R.id.editText)).setText(input);
        // click idles the main looper after tapping tv_sure, so the toast, the save and the editor
        // finishing have all happened before the caller asserts.
        click(dialog.getWindow().getDecorView(), R.id.tv_sure);
    }

    /** Taps the dialog's icon and picks 应用图标; answers the app list. */
    private static AlertDialog pickIcon(Dialog dialog) {
        // Tapping the icon opens a second, menu dialog on top of the caller's dialog.
        click(dialog.getWindow().getDecorView(), R.id.id_img);
        ((ViewGroup) latestDialog().findViewById(R.id.id_menu_list)).getChildAt(2).performClick();
        // The app list is returned unanswered so each caller chooses: cancelling keeps the
        // dialog's current icon, clicking an item takes that app's icon.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String callbg() {
        // The icon string a call action stores when no app icon was picked, encoded with the same
        // ImgUtil converter the app uses so the two strings can be compared directly.
        return ImgUtil.bitmapToString(BitmapFactory.decodeResource(app.getResources(), R.drawable.callbg));
    }

    @Test
    public void oneTapToolIsSavedAndTheEditorCloses() {
        FloatEditActivity editor = openEditor();
        // This row needs no input, so one click writes the row and finishes the editor without
        // showing a dialog.
        row(editor, "系统相机").performClick();
        assertEquals(1, saved().size());
        // The type column holds the enum constant's name.
        assertEquals(ActionEnum.TOOL_CAMERA.name(), saved().get(0).getActionType());
        assertEquals("系统相机", saved().get(0).getActionName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorRecreatedByTheSystemStillSaves() {
        openEditor();
        // Simulates the system destroying and rebuilding the editor. The editor must be fetched
        // again afterwards, because the first instance and its views are gone.
        editorController.recreate();
        idle();
        FloatEditActivity editor = editorController.get();
        row(editor, "系统相机").performClick();
        assertEquals(1, saved().size());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void callDialogWarnsOnBlankAndSavesTheNumberWithAPickedIcon() {
        FloatEditActivity editor = openEditor();
        row(editor, "打电话").performClick();
        Dialog dialog = latestDialog();
        // Input made only of spaces counts as blank: a toast is shown, nothing is saved and the
        // dialog stays open for another try.
        confirm(dialog, "  ");
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
        assertTrue(dialog.isShowing());

        // Cancelling the app list still leaves a drawable in the dialog's icon view, so a call
        // saved now keeps the callbg icon.
        pickIcon(dialog).cancel();
        idle();
        assertNotNull(((ImageView) dialog.findViewById(R.id.id_img)).getDrawable());

        confirm(dialog, "10086");
        ActionBean call = saved().get(0);
        // The saved name is the input with the 呼叫： prefix.
        assertEquals("呼叫：10086", call.getActionName());
        // The number is stored under callNum in the JSON detail.
        assertTrue(call.getJsonDetail().contains("\"callNum\":\"10086\""));
        assertEquals(callbg(), call.getActionIcon());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void webAndUrlSchemeDialogsWarnOnBlankAndSave() {
        // Each case holds the row label, the toast expected on blank input, the text to enter and
        // a fragment the saved JSON must contain.
        String[][] cases = {
                {"打开网页", "网址不能为空！", "https://example.org", "\"web\":\"https://example.org\""},
                {"打开URL Scheme", "输入不能为空！", "weixin://", "\"urlScheme\":\"weixin://\""}};
        for (String[] c : cases) {
            row(openEditor(), c[0]).performClick();
            Dialog dialog = latestDialog();
            // Unlike the call test, this one sends a truly empty string.
            confirm(dialog, "");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // The count is taken inside the loop, so the second case still checks for exactly one
            // new row even though the first case's row is already stored.
            int before = saved().size();
            // Clicking item 0 takes the first listed app's icon, which is why the saved icon must
            // differ from callbg below.
            shadowOf(pickIcon(dialog)).clickOnItem(0);
            confirm(dialog, c[2]);
            assertEquals(before + 1, saved().size());
            // searchByName matches part of a name, so the bare input finds the row whose name
            // carries the 打开： prefix.
            ActionBean bean = ActionBeanSqlUtil.getInstance().searchByName(c[2]);
            assertEquals("打开：" + c[2], bean.getActionName());
            assertTrue(bean.getJsonDetail().contains(c[3]));
            // Decoding the stored string back into a bitmap shows it holds a real image.
            assertNotNull(ImgUtil.stringToBitMap(bean.getActionIcon()));
            assertNotEquals(callbg(), bean.getActionIcon());
        }
    }

    @Test
    public void appTabListsSearchesAndSavesAnApp() {
        // Both apps are installed before the editor opens, so the app tab can list them.
        installApp("com.example.notes", "Notes");
        installApp("com.example.radio", "Radio");
        FloatEditActivity editor = openEditor();
        click(editor.getWindow().getDecorView(), R.id.id_tab_app);
        assertTrue(rows(editor).containsAll(Arrays.asList("Notes", "Radio")));
        // The detail line of an app row shows its package name.
        assertEquals("com.example.radio", text(row(editor, "Radio"), R.id.id_detail));

        EditText search = editor.findViewById(R.id.id_search_edit);
        // "ot" occurs in Notes and not in Radio, so the filter should leave exactly one row.
        search.setText("ot");
        // The filter runs on the main looper, so it is drained before the rows are read.
        idle();
        assertEquals(Arrays.asList("Notes"), rows(editor));
        Spanned name = (Spanned) ((android.widget.TextView) row(editor, "Notes").findViewById(R.id.id_name)).getText();
        // The name text carries a ForegroundColorSpan, and the first one is checked for a red
        // colour and for covering exactly the matched letters.
        ForegroundColorSpan red = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals("ot", name.subSequence(name.getSpanStart(red), name.getSpanEnd(red)).toString());

        // Clearing the search field brings back the full list.
        click(editor.getWindow().getDecorView(), R.id.id_clear);
        assertTrue(rows(editor).containsAll(Arrays.asList("Notes", "Radio")));

        row(editor, "Notes").performClick();
        ActionBean app = saved().get(0);
        assertEquals(ActionEnum.APP_OPEN.name(), app.getActionType());
        // The JSON detail must begin with appName followed by packName. startsWith lets further
        // fields follow.
        assertTrue(app.getJsonDetail().startsWith("{\"appName\":\"Notes\",\"packName\":\"com.example.notes\""));
        assertNotNull(ImgUtil.stringToBitMap(app.getActionIcon()));
    }

    @Test
    public void systemTabSavesTogglesAtOnceAndLevelsThroughTheSlider() {
        // A new editor is opened for every toggle because each tap finishes the editor it was made
        // in.
        for (String name : new String[]{"wifi控制", "蓝牙控制", "静音模式", "振动模式", "标准模式"}) {
            FloatEditActivity editor = openEditor();
            click(editor.getWindow().getDecorView(), R.id.id_tab_system);
            row(editor, name).performClick();
            assertTrue(editor.isFinishing());
            assertNotNull(ActionBeanSqlUtil.getInstance().searchByName(name));
        }
        // Each pair is the row label and the name the saved action gets, which is the row's prefix
        // followed by the chosen level.
        String[][] levels = {{"音量大小", "音量：40"}, {"屏幕亮度", "亮度：40"}};
        for (String[] level : levels) {
            FloatEditActivity editor = openEditor();
            click(editor.getWindow().getDecorView(), R.id.id_tab_system);
            row(editor, level[0]).performClick();
            Dialog dialog = latestDialog();
            ((SeekBar) dialog.findViewById(R.id.id_seekbar)).setProgress(40);
            assertEquals("40%", text(dialog.getWindow().getDecorView(), R.id.tv_progress));
            click(dialog.getWindow().getDecorView(), R.id.tv_sure);
            // A level is stored as JSON holding only the progress value.
            assertEquals("{\"progress\":40}", ActionBeanSqlUtil.getInstance().searchByName(level[1]).getJsonDetail());
        }
        // Five toggles plus two levels make seven rows.
        assertEquals(7, saved().size());
    }

    @Test
    public void homeGridShowsTheNewActionAfterTheEditorCloses() {
        startHome();
        // Pausing home first mirrors it going to the background while the editor is in front.
        homeController.pause();
        FloatEditActivity editor = openEditor();
        row(editor, "手电筒").performClick();
        assertTrue(editor.isFinishing());
        // On resume the grid must reload from the store, or the new action would not appear.
        homeController.resume();
        idle();
        // The new action takes the first cell and the add cell stays last.
        assertEquals(Arrays.asList("手电筒", "+"), cells());
        ImageView icon = cell(0).findViewById(R.id.id_img);
        // The light tool's cell icon is drawn from the a_light resource, read back through the
        // drawable's shadow.
        assertEquals(R.drawable.a_light, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
