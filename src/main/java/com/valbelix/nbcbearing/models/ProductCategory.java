/*
 * Holds a product category's id, name, image text, two more text fields t_citg and t_dsca, and a
 * deletion flag. Each is a public field with a getter and setter that store and return values
 * unchanged.
 */
package com.valbelix.nbcbearing.models;

public final class ProductCategory {
    /**
     * The id is text, so compareTo orders ids by character: "10" comes before "9" because '1' is
     * less than '9'.
     */
    public String prodCatId;

    public String prodCatName;

    public String proimg;

    public String t_citg;

    public String t_dsca;

    public Boolean btDeletedFlag;

    public final String getProdCatId() {
        return this.prodCatId;
    }

    public final void setProdCatId(final String prodCatId) {
        this.prodCatId = prodCatId;
    }

    public final String getProdCatName() {
        return this.prodCatName;
    }

    public final void setProdCatName(final String prodCatName) {
        this.prodCatName = prodCatName;
    }

    public final String getProimg() {
        return this.proimg;
    }

    public final void setProimg(final String proimg) {
        this.proimg = proimg;
    }

    public final String getT_citg() {
        return this.t_citg;
    }

    public final void setT_citg(final String t_citg) {
        this.t_citg = t_citg;
    }

    public final String getT_dsca() {
        return this.t_dsca;
    }

    public final void setT_dsca(final String t_dsca) {
        this.t_dsca = t_dsca;
    }

    /**
     * Boxed flag, null until set. Unlike PackCategory's flag, its getter uses the get prefix.
     */
    public final Boolean getBtDeletedFlag() {
        return this.btDeletedFlag;
    }

    public final void setBtDeletedFlag(final Boolean btDeletedFlag) {
        this.btDeletedFlag = btDeletedFlag;
    }
}
