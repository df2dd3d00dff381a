/*
 * Catalogue of the actions the app can offer. Each constant carries its group, display name,
 * remark, icon resource, the isAs and isVip flags, an Android version and a detail flag. The
 * constructor builds each constant once, and the getters read its fields. The setters overwrite
 * fields on the single shared constant, so any change is seen by every caller in the process. As
 * declared, every constant has an empty remark, isAs and isVip both false, and
 * Build.VERSION_CODES.O as its version.
 */
package com.privania.oldmantool.Aciton;

import android.os.Build;

import com.privania.oldmantool.R;

/**
 * There are twenty-two constants: one in GroupEnum.APP, fourteen in GroupEnum.TOOL and seven in
 * GroupEnum.SYSTEM. Arguments follow the constructor's order, so the two booleans before the
 * version are isAs then isVip, and the last boolean is hasDetail.
 */
public enum ActionEnum {
    // APP
    APP_OPEN(GroupEnum.APP, "打开APP", "", R.drawable.app_open, false, false, Build.VERSION_CODES.O, true),

    // 工具
    TOOL_CAMERA(GroupEnum.TOOL, "系统相机", "", R.drawable.a_camera, false, false, Build.VERSION_CODES.O, false),
    TOOL_PHOTO(GroupEnum.TOOL, "系统图册", "", R.drawable.a_photo, false, false, Build.VERSION_CODES.O, false),
    TOOL_DATE(GroupEnum.TOOL, "系统日历", "", R.drawable.a_date, false, false, Build.VERSION_CODES.O, false),
    TOOL_ALARM(GroupEnum.TOOL, "系统闹钟", "", R.drawable.a_alarm, false, false, Build.VERSION_CODES.O, false),
    TOOL_RECORD(GroupEnum.TOOL, "系统录音", "", R.drawable.a_record, false, false, Build.VERSION_CODES.O, false),
    TOOL_BIG(GroupEnum.TOOL, "放大镜", "", R.drawable.a_big, false, false, Build.VERSION_CODES.O, true),
    TOOL_LIGHT(GroupEnum.TOOL, "手电筒", "", R.drawable.a_light, false, false, Build.VERSION_CODES.O, true),

    TOOL_CALL(GroupEnum.TOOL, "打电话", "", R.drawable.kuai_call, false, false, Build.VERSION_CODES.O, true),

    TOOL_WX_SAO(GroupEnum.TOOL, "微信扫一扫", "", R.drawable.wx01, false, false, Build.VERSION_CODES.O, false),
    TOOL_ZFB_SAO(GroupEnum.TOOL, "支付宝扫一扫", "", R.drawable.zfb_01, false, false, Build.VERSION_CODES.O, false),
    TOOL_ZFB_SHOU(GroupEnum.TOOL, "支付宝收钱", "", R.drawable.zfb_03, false, false, Build.VERSION_CODES.O, false),
    TOOL_ZFB_FU(GroupEnum.TOOL, "支付宝付钱", "", R.drawable.zfb_02, false, false, Build.VERSION_CODES.O, false),


    TOOL_WEB(GroupEnum.TOOL, "打开网页", "", R.drawable.web, false, false, Build.VERSION_CODES.O, true),
    //打开URL Scheme
    TOOL_URL_SCHEME(GroupEnum.TOOL, "打开URL Scheme", "", R.drawable.url_scheme, false, false, Build.VERSION_CODES.O, true),


    // 系统设置
    SYSTEM_WIFI(GroupEnum.SYSTEM, "wifi控制", "", R.drawable.setting_wifi, false, false, Build.VERSION_CODES.O, true),
    SYSTEM_BLUE(GroupEnum.SYSTEM, "蓝牙控制", "", R.drawable.setting_blue, false, false, Build.VERSION_CODES.O, true),
    SYSTEM_VOLUME_NUM(GroupEnum.SYSTEM, "音量大小", "", R.drawable.set_volume, false, false, Build.VERSION_CODES.O, true),
    SYSTEM_SCREEN_NUM(GroupEnum.SYSTEM, "屏幕亮度", "", R.drawable.screen_ligth, false, false, Build.VERSION_CODES.O, true),
    SYSTEM_MODEL_QUEIT(GroupEnum.SYSTEM, "静音模式", "", R.drawable.setting_queit, false, false, Build.VERSION_CODES.O, false),
    SYSTEM_MODEL_VIBRARY(GroupEnum.SYSTEM, "振动模式", "", R.drawable.setting_vibrate, false, false, Build.VERSION_CODES.O, false),
    SYSTEM_MODEL_STANDER(GroupEnum.SYSTEM, "标准模式", "", R.drawable.setting_standard, false, false, Build.VERSION_CODES.O, false),

    /**
     * The lone semicolon closes the constant list, and it is required because fields and methods
     * follow.
     */
    ;

    // 分组类型
    private GroupEnum groupType;
    // 名称
    private String actionName;
    // 备注
    private String actionRemark;
    // 图片
    private int actionImg;
    // 是否上架
    private boolean isAs;
    // 是否会员功能 false 普通功能，true 会员功能
    private boolean isVip;
    // 系统版本
    private int AndroidOS;

    /**
     * Set per constant, for example true for APP_OPEN, TOOL_WEB and SYSTEM_WIFI, and false for
     * TOOL_CAMERA and the three sound-mode constants.
     */
    private boolean hasDetail;

    ActionEnum(GroupEnum groupType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip, int androidOS, boolean hasDetail) {
        this.groupType = groupType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        // No this prefix is needed here because the field AndroidOS differs in case from the
        // parameter androidOS.
        AndroidOS = androidOS;
        this.hasDetail = hasDetail;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    /**
     * Enum setters mutate shared state: calling one on a constant changes it for all code holding
     * that constant, and the change lasts only while the process is alive.
     */
    public void setGroupType(GroupEnum groupType) {
        this.groupType = groupType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Returns the stored value as given, which is Build.VERSION_CODES.O for every constant unless
     * setAndroidOS has changed it.
     */
    public int getAndroidOS() {
        return AndroidOS;
    }

    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
