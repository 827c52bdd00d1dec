/*
 * Holds one announcement as five nullable fields read and written through plain accessors; no
 * field depends on another, and nothing is validated or computed.
 */
package com.valbelix.nbcbearing.models;

public final class Announcements {
    public String fullDesc;
    public String image;
    public String shortDesc;
    /**
     * A boxed Integer, so an unset type reads as null rather than 0, and unboxing it to int would
     * throw on null.
     */
    public Integer type;
    public String vidUrl;

    public final String getFullDesc() {
        return this.fullDesc;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getShortDesc() {
        return this.shortDesc;
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getVidUrl() {
        return this.vidUrl;
    }

    public final void setFullDesc(String fullDesc) {
        this.fullDesc = fullDesc;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setVidUrl(String vidUrl) {
        this.vidUrl = vidUrl;
    }
}
