/*
 * Pairs a numeric banner id with an image URL string, both public fields with pass-through getters
 * and setters; intId stays null until set.
 */
package com.valbelix.nbcbearing.models;

public final class PopUpBanner {
    public Long intId;

    public String imageUrl;

    public final Long getIntId() {
        return this.intId;
    }

    public final void setIntId(final Long intId) {
        this.intId = intId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
