/*
 * Holds one banner image record as four public nullable strings, with getters and setters that
 * store and return the values unchanged.
 */
package com.valbelix.nbcbearing.models;

public final class BannerImages {
    public String details;
    public String fileName;
    public String imgPath;
    /**
     * The mode is a free String, so any value a caller sets is kept; no set of allowed values is
     * enforced here.
     */
    public String mode;

    public final String getDetails() {
        return this.details;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getImgPath() {
        return this.imgPath;
    }

    public final String getMode() {
        return this.mode;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }
}
