/*
 * Holds one wallet transaction record as a mutable bean. Its fields are public, so code may read
 * or write them directly, and each also has a plain getter and setter with no validation or
 * conversion.
 */
package com.valbelix.nbcbearing.models;

final public class WalletTransaction {
    public String transferUserCode;
    public String dtAddedOn;
    /**
     * The amount is held as text, so callers must parse it before any arithmetic; nothing here
     * enforces a format.
     */
    public String intAmount;
    public String strPaymentStatus;
    /**
     * Boxed Long, so it starts null and may stay null; unboxing it without a check would throw.
     */
    public Long dateTimeMills;

    public final String getDtAddedOn() {
        return this.dtAddedOn;
    }

    public final void setDtAddedOn(String dtAddedOn) {
        this.dtAddedOn = dtAddedOn;
    }

    public final String getIntAmount() {
        return this.intAmount;
    }

    public final void setIntAmount(String intAmount) {
        this.intAmount = intAmount;
    }

    public final String getStrPaymentStatus() {
        return this.strPaymentStatus;
    }

    public final void setStrPaymentStatus(String strPaymentStatus) {
        this.strPaymentStatus = strPaymentStatus;
    }

    public final Long getDateTimeMills() {
        return this.dateTimeMills;
    }

    public final void setDateTimeMills(Long dateTimeMills) {
        this.dateTimeMills = dateTimeMills;
    }

    public final String getTransferUserCode() {
        return this.transferUserCode;
    }

    public final void setTransferUserCode(String transferUserCode) {
        this.transferUserCode = transferUserCode;
    }
}
