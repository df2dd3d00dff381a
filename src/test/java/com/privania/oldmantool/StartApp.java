/*
 * Finds the launcher activity class through the package manager's launch intent, runs it through
 * its startup lifecycle and drains the main looper before reading anything from the decor view.
 * The time, date and lunar texts are read by view id, the home grid is walked over its laid-out
 * children, and the screenshot is drawn from the same decor view into a bitmap of its size, which
 * needs the NATIVE graphics mode to hold real pixels.
 */
package com.privania.oldmantool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as Android would (the manifest's launcher activity under its
 * Application), prints what the home page shows and saves a screenshot to target/home.png.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so the next line then fails with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() creates, starts, resumes and shows the activity, which gives the decor view a
        // measured size; passing launch lets getIntent() return the same intent.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks posted to the main thread during startup, so the views show their settled
        // text.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Launcher activity: " + launcher.getName());
        System.out.println("Time: " + text(root, R.id.id_hour) + ":" + text(root, R.id.id_min));
        System.out.println("Weekday: " + text(root, R.id.id_week));
        System.out.println("Date: " + text(root, R.id.id_date));
        System.out.println("Lunar date: " + text(root, R.id.id_date_old));
        RecyclerView grid = root.findViewById(R.id.recycler_view);
        // Counts only the cells the RecyclerView has laid out, not every adapter item.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // A cell showing its add layout is printed as [add], and its name view is not read.
            boolean add = cell.findViewById(R.id.id_add_layout).getVisibility() == View.VISIBLE;
            System.out.println("Cell " + i + ": " + (add ? "[add]" : text(cell, R.id.id_name)));
        }
        // Throws if the decor view has a zero width or height.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Throws NullPointerException if the id is not under root, or ClassCastException if the view
     * is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
