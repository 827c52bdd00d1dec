/*
 * Pairs a numeric KYC id with its display name. kycId is a boxed Integer and may be null, so
 * compare it with equals rather than ==.
 */
package com.valbelix.nbcbearing.models;

public final class KycIdTypes {
    public Integer kycId;
    public String kycIdName;

    public Integer getKycId() {
        return kycId;
    }

    public void setKycId(Integer kycId) {
        this.kycId = kycId;
    }

    public String getKycIdName() {
        return kycIdName;
    }

    public void setKycIdName(String kycIdName) {
        this.kycIdName = kycIdName;
    }
}
