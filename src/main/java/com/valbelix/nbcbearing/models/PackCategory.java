/*
 * Describes a category record with a numeric id, a name, group and segment text, creation text and
 * a deletion flag. Each is a public field with a getter and setter that pass values through
 * unchanged.
 */
package com.valbelix.nbcbearing.models;

public final class PackCategory {
    public Long id;

    public String name;

    public String prodGroup;

    public String strSegment;

    /**
     * Creation time is held as text, so comparing two values with compareTo orders them character
     * by character.
     */
    public String createdOn;

    public Boolean isDeletedFlag;

    public final Long getId() {
        return this.id;
    }

    public final void setId(final Long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getProdGroup() {
        return this.prodGroup;
    }

    public final void setProdGroup(final String prodGroup) {
        this.prodGroup = prodGroup;
    }

    public final String getStrSegment() {
        return this.strSegment;
    }

    public final void setStrSegment(final String strSegment) {
        this.strSegment = strSegment;
    }

    public final String getCreatedOn() {
        return this.createdOn;
    }

    public final void setCreatedOn(final String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Returns the boxed flag as stored, so it is null until set; the matching setter's name drops
     * the is prefix.
     */
    public final Boolean isDeletedFlag() {
        return this.isDeletedFlag;
    }

    public final void setDeletedFlag(final Boolean isDeletedFlag) {
        this.isDeletedFlag = isDeletedFlag;
    }
}
