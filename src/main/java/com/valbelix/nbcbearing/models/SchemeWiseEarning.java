/*
 * Holds one scheme earning row: scheme name, period and points, the coupon code and part
 * description it relates to, a created date, a serial number and a user id. Getters are grouped
 * before setters, and each only returns or replaces its public field.
 */
package com.valbelix.nbcbearing.models;

public final class SchemeWiseEarning {
    public String couponCode;
    public String createdDate;
    public String partDesc;
    public String schemeName;
    /**
     * The period is a single string; no start or end date is parsed out of it here.
     */
    public String schemePeriod;
    /**
     * Points are text, so sums and comparisons need parsing by the caller.
     */
    public String schemePoints;
    public String slNo;
    /**
     * Here the user id is a String, while ProductOrder holds it as a Long, so the two cannot be
     * compared without conversion.
     */
    public String userId;

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getPartDesc() {
        return this.partDesc;
    }

    public final String getSchemeName() {
        return this.schemeName;
    }

    public final String getSchemePeriod() {
        return this.schemePeriod;
    }

    public final String getSchemePoints() {
        return this.schemePoints;
    }

    public final String getSlNo() {
        return this.slNo;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
    }

    public final void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public final void setSchemePeriod(String schemePeriod) {
        this.schemePeriod = schemePeriod;
    }

    public final void setSchemePoints(String schemePoints) {
        this.schemePoints = schemePoints;
    }

    public final void setSlNo(String slNo) {
        this.slNo = slNo;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
