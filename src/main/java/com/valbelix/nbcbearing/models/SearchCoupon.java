/*
 * Holds a coupon with its name, part number, points, status and territory, through plain accessors
 * over public fields.
 */
package com.valbelix.nbcbearing.models;

public final class SearchCoupon {
    public String coupon;
    /**
     * Name, part number, status and territory start as "NA" and points as "0", so a field that was
     * never set reads back as a placeholder rather than null. Only coupon starts null, and the
     * setters can still store null over these defaults.
     */
    public String name = "NA";
    public String partNumber = "NA";
    public String points = "0";
    public String status = "NA";
    public String territory = "NA";

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getTerritory() {
        return this.territory;
    }

    public final void setTerritory(String territory) {
        this.territory = territory;
    }

    public final String getCoupon() {
        return this.coupon;
    }

    public final void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public final String getPartNumber() {
        return this.partNumber;
    }

    public final void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public final String getPoints() {
        return this.points;
    }

    public final void setPoints(String points) {
        this.points = points;
    }
}
