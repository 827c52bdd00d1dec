/*
 * Groups a product id, a user id and a VguardRishtaUser reference as public fields with
 * pass-through getters and setters. Nothing links the userId string to the held user object.
 */
package com.valbelix.nbcbearing.models;

public final class OrderInsert {
    public String productId;

    public String userId;

    /**
     * No initializer, so this is null until set.
     */
    public VguardRishtaUser vguardRishtaUser;

    public final String getProductId() {
        return this.productId;
    }

    public final void setProductId(final String productId) {
        this.productId = productId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final VguardRishtaUser getVguardRishtaUser() {
        return this.vguardRishtaUser;
    }

    public final void setVguardRishtaUser(final VguardRishtaUser vguardRishtaUser) {
        this.vguardRishtaUser = vguardRishtaUser;
    }
}
