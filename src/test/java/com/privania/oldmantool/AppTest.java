/*
 * Base class for the app's Robolectric tests; it holds the home and editor controllers and the
 * helpers they share. startHome builds MainActivity. openEditor starts home first if needed, taps
 * the grid's last cell and builds FloatEditActivity from the intent that tap started. Other
 * helpers read grid cells and editor rows by their visible names and save actions straight into
 * the store. click drains the main looper after tapping, so work the app posts from the tap is
 * done before the test asserts.
 */
package com.privania.oldmantool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privania.oldmantool.Aciton.ActionEnum;
import com.privania.oldmantool.Aciton.FloatEditActivity;
import com.privania.oldmantool.Activity.MainActivity;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Bean.SQL.ActionBeanSqlUtil;
import com.privania.oldmantool.Util.TimeUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app at its launcher activity, with a screen tall enough to lay out the whole grid and
 * real bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * The Robolectric application, used for system services, resources, the package manager shadow
     * and the started-activity queue.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> homeController;
    protected MainActivity home;
    /**
     * Replaced by every openEditor call, so it always holds the latest editor only.
     */
    protected ActivityController<FloatEditActivity> editorController;

    protected MainActivity startHome() {
        // setup takes the activity through create, start and resume.
        homeController = Robolectric.buildActivity(MainActivity.class).setup();
        home = homeController.get();
        // Lets work the page posts during startup run before callers read the grid.
        idle();
        return home;
    }

    protected static void idle() {
        // Runs the tasks waiting on the main looper.
        ShadowLooper.idleMainLooper();
    }

    protected static ActionBean save(ActionEnum type, String name, String jsonDetail) {
        // Builds a row with a fresh ID from TimeUtils.createID, sort number 0 and the enum's name
        // as its type. The other fields are null or false and the caller supplies the JSON detail.
        ActionBean bean = new ActionBean(null, TimeUtils.createID(), type.name(), name, null, null, 0, null, false, jsonDetail);
        ActionBeanSqlUtil.getInstance().add(bean);
        return bean;
    }

    protected View root() {
        return home.getWindow().getDecorView();
    }

    protected RecyclerView grid() {
        return home.findViewById(R.id.recycler_view);
    }

    protected View cell(int position) {
        // Only positions that have been laid out have a view holder; for any other position this
        // line would fail on a null holder.
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The grid's cells: each action's name, then "+" for the add cell. */
    protected List<String> cells() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid().getAdapter().getItemCount(); i++) {
            View cell = cell(i);
            // The add cell is recognised by its visible add layout. Every other cell is named by
            // its name text.
            names.add(cell.findViewById(R.id.id_add_layout).getVisibility() == View.VISIBLE ? "+" : text(cell, R.id.id_name));
        }
        return names;
    }

    /** Installs an app with a launcher activity. */
    protected void installApp(String packageName, String label) {
        // The launcher activity is named after the package with .Main appended.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // nonLocalizedLabel is the name the app shows for this activity.
        packages.addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // A MAIN action with the LAUNCHER category makes the activity show up when the package
        // manager is asked for launchable apps.
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** Opens the editor from the home grid's add cell. */
    protected FloatEditActivity openEditor() {
        if (home == null) {
            startHome();
        }
        // The grid's last cell is the add cell. Its click starts the editor through the
        // application, and nextStarted then takes that intent from the queue.
        cell(grid().getAdapter().getItemCount() - 1).findViewById(R.id.id_add_layout).performClick();
        // Building the editor from the started intent hands it whatever extras the home page set.
        editorController = Robolectric.buildActivity(FloatEditActivity.class, nextStarted()).setup();
        idle();
        return editorController.get();
    }

    /** The editor's list row whose name reads the given text. */
    protected static View row(Activity editor, String name) {
        // Only rows that currently exist as ListView children are searched.
        int position = rows(editor).indexOf(name);
        if (position < 0) {
            // The failure message names the row that was not found.
            throw new AssertionError("no row " + name);
        }
        // rows reads the same children in the same order, so the found index is also a child
        // index.
        return ((ListView) editor.findViewById(R.id.id_listview)).getChildAt(position);
    }

    protected static List<String> rows(Activity editor) {
        ListView list = editor.findViewById(R.id.id_listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.id_name));
        }
        return names;
    }

    protected Intent nextStarted() {
        // Each call removes one intent from the queue of started activities and returns null when
        // the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static Dialog latestDialog() {
        // The most recent dialog shown anywhere, which after nested dialogs is the topmost one.
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(View root, int id) {
        // The view with the given id must be a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
