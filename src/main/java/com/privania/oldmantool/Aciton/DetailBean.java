/*
 * Mutable holder for an action's parameters: app name, package name, URL scheme, phone number, web
 * address and a progress value, each with a setter, though appName has no getter. The field names
 * match the keys seen in stored jsonDetail text such as {"web":...} and {"callNum":...}.
 */
package com.privania.oldmantool.Aciton;

/**
 * 动作的参数，以JSON保存在ActionBean的jsonDetail中
 */
public class DetailBean {
    private String appName;
    private String packName;
    private String urlScheme;
    private String callNum;
    private String web;
    /**
     * Defaults to 0 when never set.
     */
    private int progress;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    public String getCallNum() {
        return callNum;
    }

    public void setCallNum(String callNum) {
        this.callNum = callNum;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
