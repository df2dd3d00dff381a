/*
 * Holds one row of the list of actions that can be chosen: its group, action type, name, remark,
 * image resource id, two flags and an androidOS value, all fixed by the constructor. Only the icon
 * drawable can change later, through setDrawable.
 */
package com.privania.oldmantool.Aciton;

import android.graphics.drawable.Drawable;

/**
 * 可选择的动作，列表中的一行
 */
public class ChoseActionBean {
    private GroupEnum groupType;
    private ActionEnum actionType;
    private String actionName;
    private String actionRemark;
    private int actionImg;
    private boolean isAs;
    private boolean isVip;
    private int androidOS;
    private boolean hasDetail;
    // 应用的图标
    private Drawable drawable;

    /**
     * Every field except drawable is set here; drawable stays null until setDrawable is called.
     */
    public ChoseActionBean(GroupEnum groupType, ActionEnum actionType, String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip, int androidOS, boolean hasDetail) {
        this.groupType = groupType;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        this.androidOS = androidOS;
        this.hasDetail = hasDetail;
    }

    public ActionEnum getActionType() {
        return actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public int getActionImg() {
        return actionImg;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
