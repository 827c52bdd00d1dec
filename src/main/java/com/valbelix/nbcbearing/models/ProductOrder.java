/*
 * Holds one order as a plain mutable record: a bank detail, a product detail and a shipping
 * address object, plus mobile number, amount, points and a user id. Each getter returns its field
 * and each setter replaces it with no checks, so null is accepted everywhere. The fields are also
 * public, so callers can read or write them without going through the accessors.
 */
package com.valbelix.nbcbearing.models;

public final class ProductOrder {
    public BankDetail bankDetail;
    public ProductDetail productDetail;
    public ShippingAddress shippingAddress;
    public String mobileNo;
    /**
     * Amount and points are kept as strings, so no arithmetic or range check happens here, and any
     * parsing is left to the caller.
     */
    public String amount;
    public String points;
    /**
     * Boxed Long, so an unset id reads back as null rather than zero.
     */
    public Long userId;

    public final BankDetail getBankDetail() {
        return this.bankDetail;
    }

    public final void setBankDetail(BankDetail bankDetail) {
        this.bankDetail = bankDetail;
    }

    public final ProductDetail getProductDetail() {
        return this.productDetail;
    }

    public final void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    public final ShippingAddress getShippingAddress() {
        return this.shippingAddress;
    }

    public final void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }

    public final String getMobileNo() {
        return this.mobileNo;
    }

    public final void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getPoints() {
        return this.points;
    }

    public final void setPoints(String points) {
        this.points = points;
    }
}
