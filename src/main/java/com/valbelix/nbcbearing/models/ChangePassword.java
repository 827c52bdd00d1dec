/*
 * Carries a user id with a current and a new password as public fields; the setters store the
 * values as given and do not compare, check or transform them.
 */
package com.valbelix.nbcbearing.models;

public final class ChangePassword {
    public String currentPassword;
    public String newPassword;
    /**
     * A boxed Long, null until set.
     */
    public Long userId;

    public final String getCurrentPassword() {
        return this.currentPassword;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }
}
