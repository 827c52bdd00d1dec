/*
 * Carries a category id and a sort id, both as strings, with plain accessors over public fields.
 */
package com.valbelix.nbcbearing.models;

public final class ProductRequest {
    /**
     * Starts as an empty string rather than null, while sortId starts null until it is set.
     */
    public String categoryId = "";
    public String sortId;

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final String getSortId() {
        return this.sortId;
    }

    public final void setSortId(String sortId) {
        this.sortId = sortId;
    }
}
