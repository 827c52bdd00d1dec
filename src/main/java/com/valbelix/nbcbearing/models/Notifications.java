/*
 * Carries one alert as plain public fields. notificationId and readCheck have getters and setters,
 * but count, alertDesc and alertDate have only getters, so those three are written by assigning
 * the public fields.
 */
package com.valbelix.nbcbearing.models;

public final class Notifications {
    public Integer notificationId;

    public Integer count;

    /**
     * Boxed, so this may be null until set.
     */
    public Boolean readCheck;

    public String alertDesc;

    public String alertDate;

    public final Integer getNotificationId() {
        return this.notificationId;
    }

    public final void setNotificationId(final Integer notificationId) {
        this.notificationId = notificationId;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final Boolean getReadCheck() {
        return this.readCheck;
    }

    public final void setReadCheck(final Boolean readCheck) {
        this.readCheck = readCheck;
    }

    public final String getAlertDesc() {
        return this.alertDesc;
    }

    public final String getAlertDate() {
        return this.alertDate;
    }
}
