/*
 * Pairs an error message with a User object; both start null and are set independently, so either,
 * both or neither may be present.
 */
package com.valbelix.nbcbearing.models;

public final class SPCoupon {
    public String errorMsg;
    public User user;

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
