/*
 * Describes one product offer line: offer id, serial number, material code and description, image
 * path, points and benefit amount, all held as strings. Every getter returns its field unchanged
 * and every setter overwrites it without checks, and the public fields allow the same access
 * directly.
 */
package com.valbelix.nbcbearing.models;

public final class ProductWiseOffersDetail {
    /**
     * Keep this spelling as it stands: the getter and setter use the same spelling, so a rename
     * has to change all three together.
     */
    public String benifitAmount;
    public String imagePath;
    public String materialCode;
    public String materialDesc;
    /**
     * Points and benefit amount are text, so no numeric range is enforced here.
     */
    public String points;
    public String prodOfferId;
    public String slNo;

    public final String getBenifitAmount() {
        return this.benifitAmount;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getMaterialCode() {
        return this.materialCode;
    }

    public final String getMaterialDesc() {
        return this.materialDesc;
    }

    public final String getPoints() {
        return this.points;
    }

    public final String getProdOfferId() {
        return this.prodOfferId;
    }

    public final String getSlNo() {
        return this.slNo;
    }

    public final void setBenifitAmount(String benifitAmount) {
        this.benifitAmount = benifitAmount;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public final void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public final void setPoints(String points) {
        this.points = points;
    }

    public final void setProdOfferId(String prodOfferId) {
        this.prodOfferId = prodOfferId;
    }

    public final void setSlNo(String slNo) {
        this.slNo = slNo;
    }
}
