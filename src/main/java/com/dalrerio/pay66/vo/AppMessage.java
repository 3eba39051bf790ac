/*
 * Plain holder of the registered app's name, id and package and four contact values, with a getter
 * and setter for each field and no checks.
 */
package com.dalrerio.pay66.vo;

/**
 * The app as registered with pay66 at init, with the contact shown on the pay screen.
 */
public class AppMessage {
    private String appName;
    private String applicationId;
    /**
     * Spelled packgeName, and its getter and setter keep that spelling.
     */
    private String packgeName;
    /**
     * showPhone, showQq, showWx and showMail hold the contact values; no setter rejects null or
     * empty text.
     */
    private String showPhone;
    private String showQq;
    private String showWx;
    private String showMail;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getPackgeName() {
        return packgeName;
    }

    public void setPackgeName(String packgeName) {
        this.packgeName = packgeName;
    }

    public String getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(String showPhone) {
        this.showPhone = showPhone;
    }

    public String getShowQq() {
        return showQq;
    }

    public void setShowQq(String showQq) {
        this.showQq = showQq;
    }

    public String getShowWx() {
        return showWx;
    }

    public void setShowWx(String showWx) {
        this.showWx = showWx;
    }

    public String getShowMail() {
        return showMail;
    }

    public void setShowMail(String showMail) {
        this.showMail = showMail;
    }
}
