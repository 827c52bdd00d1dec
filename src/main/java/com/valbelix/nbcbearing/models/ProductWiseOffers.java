package com.valbelix.nbcbearing.models;

/**
 * Offers getters for category id, image URL, name and offers text but no setters, so any values
 * reach an instance only through its public fields.
 */
public final class ProductWiseOffers {
    public String categoryId;
    public String imageUrl;
    public String name;
    public String offers;

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOffers() {
        return this.offers;
    }
}
