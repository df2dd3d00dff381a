/*
 * Persisted action row: a database id, a string actionID used for lookups, the ActionEnum constant
 * name, display name, optional Base64 icon, remark, sort number, creation time, a flag and JSON
 * parameters. Both constructors leave every field settable afterwards.
 */
package com.privania.oldmantool.Bean.SQL;

/**
 * 保存的动作，ActionBeanDao读写的实体
 */
public class ActionBean {
    /**
     * A boxed Long, so it can hold null.
     */
    private Long id;
    private String actionID;
    /**
     * Must be an ActionEnum constant name; ImgUtil.setAutoIcon and ShortCutUtils call
     * ActionEnum.valueOf on it.
     */
    private String actionType;
    private String actionName;
    /**
     * Base64 PNG text from ImgUtil.bitmapToString; null or undecodable text makes setAutoIcon fall
     * back to the type image.
     */
    private String actionIcon;
    private String actionRemark;
    private int sortNum;
    private String createTime;
    private boolean isAs;
    private String jsonDetail;

    public ActionBean(Long id, String actionID, String actionType, String actionName, String actionIcon, String actionRemark, int sortNum, String createTime, boolean isAs, String jsonDetail) {
        this.id = id;
        this.actionID = actionID;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionIcon = actionIcon;
        this.actionRemark = actionRemark;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.isAs = isAs;
        this.jsonDetail = jsonDetail;
    }

    public ActionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionIcon() {
        return actionIcon;
    }

    public void setActionIcon(String actionIcon) {
        this.actionIcon = actionIcon;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The getter keeps the field name isAs, so it reads getIsAs rather than isAs.
     */
    public boolean getIsAs() {
        return isAs;
    }

    public void setIsAs(boolean isAs) {
        this.isAs = isAs;
    }

    public String getJsonDetail() {
        return jsonDetail;
    }

    public void setJsonDetail(String jsonDetail) {
        this.jsonDetail = jsonDetail;
    }
}
