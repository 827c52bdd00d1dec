/*
 * Holds one earning row with coupon code, created date, part description, points, bonus points and
 * serial number, all as strings. Getters come first and setters after, and each is a direct read
 * or write of its public field with no parsing or validation.
 */
package com.valbelix.nbcbearing.models;

public final class ProductWiseEarning {
    /**
     * Points and bonus points are separate text fields; nothing here adds them together or checks
     * that they are numeric.
     */
    public String bonusPoints;
    public String couponCode;
    /**
     * The date is kept as raw text, and no format is enforced.
     */
    public String createdDate;
    public String partDesc;
    public String points;
    public String slNo;

    public final String getBonusPoints() {
        return this.bonusPoints;
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getPartDesc() {
        return this.partDesc;
    }

    public final String getPoints() {
        return this.points;
    }

    public final String getSlNo() {
        return this.slNo;
    }

    public final void setBonusPoints(String bonusPoints) {
        this.bonusPoints = bonusPoints;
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

    public final void setPoints(String points) {
        this.points = points;
    }

    public final void setSlNo(String slNo) {
        this.slNo = slNo;
    }
}
