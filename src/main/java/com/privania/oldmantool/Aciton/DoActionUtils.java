/*
 * Runs a stored action record by mapping its type string to an ActionEnum and carrying out the
 * matching device operation: launching activities through intents, or changing ringer mode,
 * volume, brightness, Wi-Fi, Bluetooth or the flashlight. Actions that need a runtime permission
 * go through YYPerUtils callbacks and act only after the grant. Parameters such as a phone number,
 * percentage, package name or URI come from parsing the record's JSON detail into a DetailBean.
 * The one shared instance keeps toggle flags for Wi-Fi, Bluetooth and the light between calls, so
 * each call flips the remembered state instead of reading the device, and an optional ImageView's
 * alpha shows the new state.
 */
package com.privania.oldmantool.Aciton;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.privania.oldmantool.Activity.CameraBigActivity;
import com.privania.oldmantool.App.MyApp;
import com.privania.oldmantool.Bean.SQL.ActionBean;
import com.privania.oldmantool.Util.ToastUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

public class DoActionUtils {

    /**
     * Shared by most intent-launching methods; each one assigns it before use, so it carries
     * nothing meaningful from one call to the next.
     */
    private Intent mIntent;
    /**
     * Created eagerly when the class loads, so every caller shares the toggle flags and flashlight
     * helper below.
     */
    private static final DoActionUtils ourInstance = new DoActionUtils();
    /**
     * Built lazily on the first light action with that call's context, then reused for every later
     * open or close.
     */
    private FlashUtils mFlashUtils;
    /**
     * Starts false, so the first light action turns the light on.
     */
    private boolean mIsLight;
    /**
     * Remembered Wi-Fi state, starting false; it is only flipped here and never synced with the
     * real radio state, so the first Wi-Fi action enables Wi-Fi.
     */
    private boolean mWifi;
    /**
     * Remembered Bluetooth state with the same rules as mWifi: it starts false and only this class
     * flips it.
     */
    private boolean mBlue;

    public static DoActionUtils getInstance() {
        return ourInstance;
    }

    private DoActionUtils() {
    }

    /**
     * 所有的ACTION入口根据ActionType选择对应的方法进行处理
     */
    public void doActionBean(Context context, ActionBean actionBean, ImageView imageView) {
        // Enum.valueOf throws IllegalArgumentException for a type string with no matching
        // constant, and NullPointerException for null; nothing here catches either, so they reach
        // the caller.
        ActionEnum type = ActionEnum.valueOf(actionBean.getActionType());
        switch (type) {
            case TOOL_CALL:
                // The number is parsed from the JSON only inside the granted branch, and the call
                // is placed with the application context; if permission is denied nothing happens
                // beyond what YYPerUtils shows.
                YYPerUtils.call(context, "拨打电话需要先申请电话权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            String jsonDetail = actionBean.getJsonDetail();
                            DetailBean bean = new Gson().fromJson(jsonDetail, DetailBean.class);
                            call(MyApp.getContext(), bean.getCallNum());
                        }
                    }
                });
                break;
            case SYSTEM_MODEL_QUEIT:
                // checkModelPer returns true when notification-policy access is missing, after it
                // has opened the settings screen, so the ringer mode is left unchanged on that
                // tap.
                if (checkModelPer()) return;
                noRingAndVibrateModel(MyApp.getContext());
                break;
            case SYSTEM_MODEL_VIBRARY:
                if (checkModelPer()) return;
                vibrateModel(MyApp.getContext());
                break;
            case SYSTEM_MODEL_STANDER:
                if (checkModelPer()) return;
                ringAndVibrateModel(MyApp.getContext());
                break;
            case SYSTEM_VOLUME_NUM:
                String jsonDetail = actionBean.getJsonDetail();
                // The JSON progress is treated as a percentage; controlVolume clamps it to 0..100
                // and scales it to the stream's own range.
                controlVolume(context, new Gson().fromJson(jsonDetail, DetailBean.class).getProgress());
                break;
            case SYSTEM_WIFI:
                // Flip the remembered flag, then apply it: alpha 1 means on and 0.2 means off.
                // Starting from false, the first tap enables Wi-Fi.
                if (mWifi) {
                    mWifi = false;
                    controlWifi(context, false);
                    if (imageView != null)
                        imageView.setAlpha(0.2f);
                } else {
                    mWifi = true;
                    controlWifi(context, true);
                    if (imageView != null)
                        imageView.setAlpha(1f);
                }
                break;
            case SYSTEM_BLUE:
                // Same toggle scheme as Wi-Fi: the flag flips first, then the adapter and the icon
                // alpha follow it.
                if (mBlue) {
                    mBlue = false;
                    controlBlueTooth(context, false);
                    if (imageView != null)
                        imageView.setAlpha(0.2f);
                } else {
                    mBlue = true;
                    controlBlueTooth(context, true);
                    if (imageView != null)
                        imageView.setAlpha(1f);
                }
                break;
            case APP_OPEN:
                String jsonDetail1 = actionBean.getJsonDetail();
                DetailBean detailBean = new Gson().fromJson(jsonDetail1, DetailBean.class);
                openAPP(context, detailBean.getPackName(), true);
                break;
            case TOOL_BIG:
                openBig(context);
                break;
            case TOOL_ZFB_FU:
                toolZfbCode(context);
                break;
            case TOOL_ZFB_SHOU:
                openZfbShou(context);
                break;
            case TOOL_ZFB_SAO:
                openZfbZxing(context);
                break;
            case TOOL_WX_SAO:
                toolWxZxing(context);
                break;
            case TOOL_LIGHT:
                // contronLight flips mIsLight before returning, so the check below reads the new
                // state: true gives full alpha, false gives 0.2.
                contronLight(context);
                if (mIsLight) {
                    if (imageView != null)
                        imageView.setAlpha(1f);
                } else {
                    if (imageView != null)
                        imageView.setAlpha(0.2f);
                }
                break;
            case TOOL_WEB:
                String jsonDetail2 = actionBean.getJsonDetail();
                DetailBean detailBean2 = new Gson().fromJson(jsonDetail2, DetailBean.class);
                openWeb(context, detailBean2.getWeb());
                break;
            case SYSTEM_SCREEN_NUM:
                //判断是否有修改系统设置的权限
                if (YYPerUtils.hasSystemSetting()) {
                    //授权之后再设置
                    String jsonDetail2Ba = actionBean.getJsonDetail();
                    // Runs only once write-settings permission is granted; the JSON progress goes
                    // to the brightness setting unscaled.
                    saveBrightness(context, new Gson().fromJson(jsonDetail2Ba, DetailBean.class).getProgress());
                } else {
//                    未授权时提示并跳转到设置页
                    ToastUtil.warning("请先打开系统设置！");
                    // Without the permission the user gets a toast and the app's write-settings
                    // screen, and brightness stays as it was.
                    gotoSystemPermissionSetting(MyApp.getContext());
                }
                break;
            case TOOL_ALARM:
                openClock();
                break;
            case TOOL_PHOTO:
                openPhoto();
                break;
            case TOOL_CAMERA:
                // The capture intent is started only after camera permission is granted.
                YYPerUtils.camera(context, "拍照需要申请相机权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success)
                            openCamera();
                    }
                });
                break;
            case TOOL_RECORD:
                openRecord();
                break;
            case TOOL_DATE:
                openCalendar();
                break;
            case TOOL_URL_SCHEME:
                String jsonDetail3 = actionBean.getJsonDetail();
                DetailBean detailBean3 = new Gson().fromJson(jsonDetail3, DetailBean.class);
                openUrlScheme(context, detailBean3.getUrlScheme());
                break;
            default:
                break;
        }
    }

    /**
     * Returns true to mean "stop": on API 24 and above, without notification-policy access, it
     * opens that access screen and shows a toast. Below API 24 it always returns false and the
     * caller goes on.
     */
    private boolean checkModelPer() {
        NotificationManager notificationManager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                mIntent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(mIntent);
                ToastUtil.warning("请先打开免打扰权限！");
                return true;
            }
        }
        return false;
    }

    /**
     * 系统亮度设置
     */
    public void gotoSystemPermissionSetting(Context context) {
        //去系统设置
        try {
            // The package URI opens the write-settings page for this app itself; any failure to
            // start it is only logged.
            mIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openClock() {
        try {
            // Alarm list via its action string; if nothing can handle it, the exception becomes an
            // error toast.
            mIntent = new Intent("android.intent.action.SHOW_ALARMS");
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("此手机不支持直接跳转！");
        }
    }

    private void openCalendar() {
        try {
            // MAIN plus the calendar category lets the system choose the calendar app; a failure
            // shows a toast.
            mIntent = new Intent(Intent.ACTION_MAIN);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addCategory(Intent.CATEGORY_APP_CALENDAR);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("此手机不支持！");
        }
    }

    private void openRecord() {
        try {
            // Sound-recorder action; failures are only logged, with no toast.
            mIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开关wifi
     */
    public void controlWifi(Context context, boolean state) {
        // The boolean returned by setWifiEnabled is ignored, so mWifi in doActionBean flips even
        // if the change is refused.
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(state);
    }

    /**
     * 处理音量设置,传递progress百分比进行设置
     */
    public void controlVolume(Context context, int progress) {
//        数据校准

        if (progress < 0)
            progress = 0;
        // Clamp the percentage first so the scaled value below stays inside the stream's range.
        if (progress > 100)
            progress = 100;
        AudioManager mAm = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAm.getStreamVolume(AudioManager.STREAM_MUSIC);
//        最大音量
        int maxVolumes = mAm.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer arithmetic rounds down: with max 15, progress 50 gives 750/100 = 7 and progress
        // 100 gives exactly 15.
        int targe = progress * maxVolumes / 100;
        if (targe >= maxVolumes) {
            targe = maxVolumes;
        }
        if (targe <= 0) {
            targe = 0;
        }
        // FLAG_SHOW_UI shows the system volume panel so the user sees the change.
        mAm.setStreamVolume(AudioManager.STREAM_MUSIC, targe, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 设置屏幕亮度
     */
    public static void saveBrightness(Context context, int num) {
//        屏幕设置为非自动调节模式,如果不设置不起作用
        stopAutoBrightness(context);
        // The brightness mode is set to manual first (previous line), since an automatic mode
        // would override the written value.
        ContentResolver resolver = context.getContentResolver();
        Uri mUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // num is written as is, with no range check; notifyChange then tells observers of the
        // brightness URI that it changed.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, num);
        resolver.notifyChange(mUri, null);
    }

    /**
     * 关闭自动亮度调节
     */
    public static void stopAutoBrightness(Context aty) {
        Settings.System.putInt(aty.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 开启亮度自动调节
     */
    public static void startAutoBrightness(Context aty) {
        // Counterpart of stopAutoBrightness; it also needs write-settings permission.
        Settings.System.putInt(aty.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 铃声和震动
     */
    public void ringAndVibrateModel(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Normal ringing, with vibration turned on for both ringer and notification types.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                AudioManager.VIBRATE_SETTING_ON);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                AudioManager.VIBRATE_SETTING_ON);
    }

    /**
     * 纯震动
     */
    public void vibrateModel(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate-only ringer mode, with vibration on for ringer and notification types.
        am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER
                , AudioManager.VIBRATE_SETTING_ON);
        am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION
                , AudioManager.VIBRATE_SETTING_ON);
    }

    /**
     * 静音(无铃声无震动)
     */
    public void noRingAndVibrateModel(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent ringer mode, and vibration is switched off for both types so the device stays
        // fully quiet.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                AudioManager.VIBRATE_SETTING_OFF);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                AudioManager.VIBRATE_SETTING_OFF);
    }

    /**
     * 控制蓝牙
     */
    public void controlBlueTooth(Context context, boolean state) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // getAdapter returns null on devices without Bluetooth, and then the call does nothing.
        if (bluetoothAdapter != null) {
            if (state == true) {
                bluetoothAdapter.enable();
            } else {
                bluetoothAdapter.disable();
            }
        }
    }

    /**
     * 调用系统浏览器加载网页
     */
    public void openWeb(Context context, String web) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Any string is accepted; when no activity can open the URI, the exception becomes an
            // error toast.
            mIntent.setData(Uri.parse(web));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("网页打开失败！");
        }
    }

    /**
     * 打开urlSchme
     */
    public void openUrlScheme(Context context, String urlSchmeStr) {
        try {
            Uri uri = Uri.parse(urlSchmeStr);
            // Same flow as openWeb, but for an arbitrary custom-scheme URI taken from the action
            // detail.
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("打开失败！");
        }
    }

    private void call(Context context, String callNum) {
        try {
            mIntent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL dials right away rather than opening the dialer, which is why TOOL_CALL
            // asks for phone permission before calling this.
            Uri uri = Uri.parse("tel:" + callNum);
            mIntent.setData(uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("呼叫失败！");
        }
    }

    public void contronLight(Context context) {
        // Chooses open or close from the remembered flag; each branch updates mIsLight after
        // acting.
        if (!mIsLight) {
            //打开

            openLight(context);
        } else {
            closeLight(context);
        }
    }

    public void openLight(Context context) {
        // Lazily creates the helper; later calls reuse it even when they pass a different context.
        if (mFlashUtils == null)
            mFlashUtils = new FlashUtils(context);
        mFlashUtils.open();
        mIsLight = true;
    }

    public void closeLight(Context context) {
        if (mFlashUtils == null)
            mFlashUtils = new FlashUtils(context);
        mFlashUtils.close();
        mIsLight = false;
    }

    private void openBig(Context context) {
        YYPerUtils.camera(context, "放大镜需要申请相机权限哦", new OnPerListener() {
            @Override
            public void result(boolean success, String msg) {
                if (success) {
                    // Opens the app's magnifier screen only after camera permission is granted,
                    // using the application context plus NEW_TASK.
                    Intent intent = new Intent(MyApp.getContext(), CameraBigActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(intent);
                }
            }
        });
    }

    private void openPhoto() {
        // Unlike most launchers here, this has no try block, so a failure to start the gallery
        // reaches the caller of doActionBean.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_GALLERY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    private void openCamera() {
        // Camera capture action with no output target; it also has no try block.
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(getImageByCamera);
    }

    /**
     * 打开APP
     */
    public void openAPP(Context context, String packName, boolean tag) {
        try {
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launcher activity; with tag true, addFlags then throws and the catch shows the error
            // toast.
            mIntent = context.getPackageManager().getLaunchIntentForPackage(packName);
            if (tag) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("系统不支持！");
        }
    }

    /**
     * 打开扫一扫
     */
    public void toolWxZxing(Context context) {
        try {
            // A missing package gives a null launch intent, so putExtra throws and the catch shows
            // the install prompt; otherwise the app starts with the boolean extra attached.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装微信！");
        }
    }

    /**
     * 打开支付宝二维码
     */
    public void toolZfbCode(Context context) {
        try {
            // Fixed custom-scheme URI; if no installed app handles it, startActivity throws and
            // the install prompt is shown.
            String qrcodeUrl = "alipayqr://platformapi/startapp?saId=20000056";
            Uri uri = Uri.parse(qrcodeUrl);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }

    /**
     * 打开收款页面
     */
    public void openZfbShou(Context context) {
        try {
            // Same launch pattern as toolZfbCode, with a different fixed URI.
            String qrcodeUrl = "alipayqr://platformapi/startapp?saId=20000123";
            Uri uri = Uri.parse(qrcodeUrl);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }

    /**
     * 打开支付宝扫一扫
     */
    public void openZfbZxing(Context context) {
        try {
            // Same launch pattern again, with its own fixed URI.
            String qrcodeUrl = "alipayqr://platformapi/startapp?saId=10000007";
            Uri uri = Uri.parse(qrcodeUrl);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }

    public void toolBaidu(Context context) {
        try {
            // Opens a fixed web address in the default browser; failures are only logged.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse("http://baidu.com"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toolBaiduLanguage(Context context) {
        try {
            // Same as toolBaidu, with a different fixed address.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse("http://fanyi.baidu.com/?aldtype=16047#auto/zh"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
