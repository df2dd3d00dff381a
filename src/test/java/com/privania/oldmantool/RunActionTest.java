/*
 * Saves actions straight into the store, starts the home page, taps their cells and checks the
 * result through Robolectric shadows. The results checked are started intents, toasts, permission
 * requests, the on/off state of wifi, bluetooth and the torch together with the cell icon's alpha,
 * stream volume, ringer mode, system settings, and the magnifier's camera preview. Permission and
 * access checks are driven by granting permissions or setting app-op and notification-policy
 * states before or between taps. Some tests tap by cell index and rely on cells following the
 * order the actions were saved in, while others read each cell's name first.
 */
package com.privania.oldmantool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.privania.oldmantool.Aciton.ActionEnum;
import com.privania.oldmantool.Activity.CameraBigActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 8 and 9: tapping a saved action's cell runs it. */
public class RunActionTest extends AppTest {

    /** Saves one more action, starts the home page and taps its cell. */
    private View run(ActionEnum type, String jsonDetail) {
        // The action is named after its enum constant.
        save(type, type.name(), jsonDetail);
        startHome();
        // Two before the item count is the cell just before the add cell, which is where the last
        // action shows.
        return tap(grid().getAdapter().getItemCount() - 2);
    }

    private View tap(int position) {
        View cell = cell(position);
        cell.performClick();
        // The looper is drained so the action's effects are in place before the caller checks
        // them.
        idle();
        // The icon is returned so toggle tests can check its alpha.
        return cell.findViewById(R.id.id_img);
    }

    private static String describe(Intent intent) {
        // Joins action, data and categories. Missing parts print as null, so the expected strings
        // spell null out.
        return intent.getAction() + " " + intent.getDataString() + " " + intent.getCategories();
    }

    @Test
    public void intentActionsStartTheirScreens() {
        // With the camera permission granted, the camera tool starts its capture intent instead of
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        String[][] cases = {
                {"TOOL_CAMERA", null, "android.media.action.IMAGE_CAPTURE null null"},
                {"TOOL_PHOTO", null, "android.intent.action.MAIN null {android.intent.category.APP_GALLERY}"},
                {"TOOL_DATE", null, "android.intent.action.MAIN null {android.intent.category.APP_CALENDAR}"},
                {"TOOL_ALARM", null, "android.intent.action.SHOW_ALARMS null null"},
                {"TOOL_RECORD", null, "android.provider.MediaStore.RECORD_SOUND null null"},
                {"TOOL_WEB", "{\"web\":\"https://example.org\"}", "android.intent.action.VIEW https://example.org null"},
                {"TOOL_URL_SCHEME", "{\"urlScheme\":\"weixin://\"}", "android.intent.action.VIEW weixin:// null"},
                {"TOOL_ZFB_SAO", null, "android.intent.action.VIEW alipayqr://platformapi/startapp?saId=10000007 null"},
                {"TOOL_ZFB_SHOU", null, "android.intent.action.VIEW alipayqr://platformapi/startapp?saId=20000123 null"},
                {"TOOL_ZFB_FU", null, "android.intent.action.VIEW alipayqr://platformapi/startapp?saId=20000056 null"}};
        // All ten actions are saved before home starts, so they share one grid.
        for (String[] c : cases) {
            save(ActionEnum.valueOf(c[0]), c[0], c[1]);
        }
        startHome();
        for (int i = 0; i < cases.length; i++) {
            // Each cell shows its enum name, so the expected result is found by name and the order
            // of the cells does not matter.
            String type = cells().get(i);
            tap(i);
            for (String[] c : cases) {
                if (c[0].equals(type)) {
                    // The type is the failure message, which shows which action went wrong.
                    assertEquals(type, c[2], describe(nextStarted()));
                }
            }
        }
    }

    @Test
    public void appLaunchesToastWhenMissingAndOpensWhenInstalled() {
        // The package that TOOL_WX_SAO launches is not installed yet, so only a toast appears.
        run(ActionEnum.TOOL_WX_SAO, null);
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        // Only packName is given in the JSON detail, and it names a package that is not installed
        // yet.
        save(ActionEnum.APP_OPEN, "Notes", "{\"packName\":\"com.example.notes\"}");
        startHome();
        // Home is started again so the grid holds both actions and the new one is cell 1.
        tap(1);
        assertEquals("系统不支持！", ShadowToast.getTextOfLatestToast());
        // The queue is empty, so neither failed launch started an activity.
        assertNull(nextStarted());

        // Installing both packages on the same home page makes the same two cells launch on the
        // next taps.
        installApp("com.tencent.mm", "WeChat");
        installApp("com.example.notes", "Notes");
        tap(0);
        Intent wechat = nextStarted();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        // The launch intent carries this extra set to true.
        assertTrue(wechat.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        tap(1);
        assertEquals("com.example.notes", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void callDialsOnlyWithThePhonePermission() {
        run(ActionEnum.TOOL_CALL, "{\"callNum\":\"10086\"}");
        // Without CALL_PHONE the first tap asks for the permission.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        // Nothing else was started, so no call was placed before the permission was granted.
        assertNull(nextStarted());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(0);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number from callNum becomes a tel: URI.
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    public void togglesSwitchOnThenOffAndDimTheIcon() {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Camera 0 reports a flash, so the torch has a device to switch.
        shadowOf(cameras).addCamera("0", flash);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // wifi starts off, so the first tap is expected to turn it on.
        wifi.setWifiEnabled(false);
        save(ActionEnum.SYSTEM_WIFI, "wifi", null);
        save(ActionEnum.SYSTEM_BLUE, "blue", null);
        save(ActionEnum.TOOL_LIGHT, "light", null);
        startHome();
        // Each of the three cells is tapped twice. The first tap must switch it on with a fully
        // opaque icon, the second must switch it off with the icon at 0.2 alpha.
        for (int i = 0; i < 3; i++) {
            String name = cells().get(i);
            View icon = tap(i);
            assertEquals(name, 1f, icon.getAlpha(), 0f);
            assertTrue(name, isOn(name, wifi, cameras));
            tap(i);
            assertEquals(name, 0.2f, icon.getAlpha(), 0f);
            assertFalse(name, isOn(name, wifi, cameras));
        }
    }

    /**
     * Maps a cell name to the state it controls. Any name other than wifi or blue reads the torch
     * of camera 0.
     */
    private boolean isOn(String name, WifiManager wifi, CameraManager cameras) {
        switch (name) {
            case "wifi":
                return wifi.isWifiEnabled();
            case "blue":
                return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled();
            default:
                return shadowOf(cameras).getTorchMode("0");
        }
    }

    @Test
    public void volumeBrightnessAndRingerModesAreWritten() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // With notification policy access granted, the silent and vibrate modes may be set.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        save(ActionEnum.SYSTEM_VOLUME_NUM, "volume", "{\"progress\":40}");
        save(ActionEnum.SYSTEM_SCREEN_NUM, "screen", "{\"progress\":40}");
        save(ActionEnum.SYSTEM_MODEL_QUEIT, "silent", null);
        save(ActionEnum.SYSTEM_MODEL_VIBRARY, "vibrate", null);
        save(ActionEnum.SYSTEM_MODEL_STANDER, "normal", null);
        // A progress above 100. The test expects this to set the stream to its maximum.
        save(ActionEnum.SYSTEM_VOLUME_NUM, "loud", "{\"progress\":150}");
        startHome();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int[] ringer = {AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL};
        // The six cells are tapped in save order, and each is checked before the next tap.
        for (int i = 0; i < 6; i++) {
            tap(i);
            String name = cells().get(i);
            if (name.equals("volume") || name.equals("loud")) {
                // A level is a percentage of the stream maximum with integer division; for example
                // a maximum of 15 gives 40 * 15 / 100 = 6.
                assertEquals(name.equals("loud") ? max : 40 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            } else if (name.equals("screen")) {
                // Brightness is written as the raw progress value and the brightness mode is
                // switched to manual.
                assertEquals(40, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
                assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
            } else {
                // Cells 2, 3 and 4 are silent, vibrate and normal, so i - 2 picks the matching
                // ringer mode. Cell 5 is loud and is handled by the first branch.
                assertEquals(name, ringer[i - 2], audio.getRingerMode());
            }
        }
    }

    @Test
    public void withoutSettingsAccessTheSettingsPagesOpen() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Setting the WRITE_SETTINGS op to errored leaves the app without settings write access.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        run(ActionEnum.SYSTEM_SCREEN_NUM, "{\"progress\":40}");
        assertEquals("请先打开系统设置！", ShadowToast.getTextOfLatestToast());
        // The settings page opened is scoped to this app's package.
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Each pass saves one more action, restarts home and taps the newest cell. Without
        // notification policy access the ringer must stay normal.
        for (ActionEnum mode : new ActionEnum[]{ActionEnum.SYSTEM_MODEL_QUEIT, ActionEnum.SYSTEM_MODEL_VIBRARY}) {
            run(mode, null);
            assertEquals("请先打开免打扰权限！", ShadowToast.getTextOfLatestToast());
            assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextStarted().getAction());
            assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        }
    }

    @Test
    public void magnifierPreviewsTheBackCameraAtFullZoomAndReleasesIt() {
        // Registers a single camera that faces back.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera probe = Camera.open(0);
        Camera.Parameters parameters = probe.getParameters();
        parameters.set("zoom-supported", "true");
        // Marks zoom as supported with a maximum of 30. The test then expects this maximum on the
        // camera the magnifier opens later.
        parameters.set("max-zoom", 30);
        probe.release();

        run(ActionEnum.TOOL_BIG, null);
        // Without the camera permission the first tap only asks for it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertNull(nextStarted());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(0);
        Intent big = nextStarted();
        // Once the permission is granted, the tap starts the magnifier activity.
        assertEquals(CameraBigActivity.class.getName(), big.getComponent().getClassName());

        // The activity is built from the started intent, so it gets the extras the home page sent.
        ActivityController<CameraBigActivity> controller = Robolectric.buildActivity(CameraBigActivity.class, big).setup();
        // The preview is the first child of the activity's content view.
        SurfaceView preview = (SurfaceView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // The fake holder's callbacks are fired by hand so the activity acts as if its surface
            // had been created.
            callback.surfaceCreated(holder);
        }
        // The camera is read from the activity's private mCamera field.
        Camera camera = ReflectionHelpers.getField(controller.get(), "mCamera");
        ShadowCamera shadow = Shadow.extract(camera);
        assertTrue(shadow.isPreviewing());
        assertEquals(holder, shadow.getPreviewDisplay());
        // The zoom is at the maximum set above.
        assertEquals(30, camera.getParameters().getZoom());
        controller.pause();
        // Pausing the activity must release the camera.
        assertTrue(shadow.isReleased());
    }
}
