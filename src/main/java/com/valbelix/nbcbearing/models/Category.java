/*
 * Holds one product category (a Long id, a name and a deleted flag), each public and nullable
 * behind plain accessors.
 */
package com.valbelix.nbcbearing.models;

public final class Category {
    /**
     * A boxed Boolean, so it has three states: true, false, and null when never set; unboxing a
     * null flag throws.
     */
    public Boolean btDeletedFlag;
    public Long prodCatId;
    public String prodCatName;

    public final Boolean getBtDeletedFlag() {
        return this.btDeletedFlag;
    }

    public final Long getProdCatId() {
        return this.prodCatId;
    }

    public final String getProdCatName() {
        return this.prodCatName;
    }

    public final void setBtDeletedFlag(Boolean btDeletedFlag) {
        this.btDeletedFlag = btDeletedFlag;
    }

    public final void setProdCatId(Long prodCatId) {
        this.prodCatId = prodCatId;
    }

    public final void setProdCatName(String prodCatName) {
        this.prodCatName = prodCatName;
    }
}
