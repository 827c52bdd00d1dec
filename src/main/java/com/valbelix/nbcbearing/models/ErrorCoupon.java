/*
 * Holds a coupon code with a path and remarks for an error coupon as three public strings, each
 * stored and returned unchanged by its accessors.
 */
package com.valbelix.nbcbearing.models;

public final class ErrorCoupon {
    public String couponCode;
    /**
     * Just a String; no file is checked or read here.
     */
    public String errorCouponPath;
    public String remarks;

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final String getErrorCouponPath() {
        return this.errorCouponPath;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final void setErrorCouponPath(String errorCouponPath) {
        this.errorCouponPath = errorCouponPath;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
