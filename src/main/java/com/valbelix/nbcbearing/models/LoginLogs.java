/*
 * Records the app version, device model and login source for one login. The setters store values
 * as given.
 */
package com.valbelix.nbcbearing.models;

public final class LoginLogs {
    public String appVersion;
    public String deviceModel;
    /**
     * Defaults to "APP" for each new instance unless setLoginSource replaces it.
     */
    public String loginSource = "APP";

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getLoginSource() {
        return loginSource;
    }

    /**
     * Passing null stores null. It does not restore the "APP" default.
     */
    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }
}
