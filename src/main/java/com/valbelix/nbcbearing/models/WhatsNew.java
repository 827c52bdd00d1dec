/*
 * Carries one announcement entry as a mutable bean with five text fields. All are public, and each
 * is also reachable through a plain getter and setter that store and return values unchanged.
 */
package com.valbelix.nbcbearing.models;

final public class WhatsNew {
    public String headline;
    public String subheadline;
    public String detailDesc;
    /**
     * imagePath and fileName are independent strings; nothing here builds one from the other or
     * checks that either exists.
     */
    public String imagePath;
    public String fileName;

    public final String getHeadline() {
        return this.headline;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final String getSubheadline() {
        return this.subheadline;
    }

    public final void setSubheadline(String subheadline) {
        this.subheadline = subheadline;
    }

    public final String getDetailDesc() {
        return this.detailDesc;
    }

    public final void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
