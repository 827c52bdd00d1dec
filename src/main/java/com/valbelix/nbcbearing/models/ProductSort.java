/*
 * Pairs a numeric sort id with its text; the id is a boxed Integer, so both fields may be null
 * until set.
 */
package com.valbelix.nbcbearing.models;

public final class ProductSort {
    public Integer sortId;
    public String strSort;

    public final Integer getSortId() {
        return this.sortId;
    }

    public final void setSortId(Integer sortId) {
        this.sortId = sortId;
    }

    public final String getStrSort() {
        return this.strSort;
    }

    public final void setStrSort(String strSort) {
        this.strSort = strSort;
    }
}
