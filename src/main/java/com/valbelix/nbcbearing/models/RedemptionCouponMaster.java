/*
 * Holds one coupon entry with id, name, image path and a deleted flag, through plain accessors
 * over public fields.
 */
package com.valbelix.nbcbearing.models;

public final class RedemptionCouponMaster {
    /**
     * Boxed Boolean with three states: true, false, or null when never set; unboxing it to a
     * primitive boolean while it is null throws a NullPointerException.
     */
    public Boolean deletedFlag;
    public Long id;
    public String imagePath;
    public String name;

    public final String getImagePath() {
        return imagePath;
    }

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Boolean getDeletedFlag() {
        return deletedFlag;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDeletedFlag(Boolean deletedFlag) {
        this.deletedFlag = deletedFlag;
    }
}
