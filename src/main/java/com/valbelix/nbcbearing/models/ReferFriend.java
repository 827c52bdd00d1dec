/*
 * Collects a user id, a name and mobile number, a referral code, and a garage name, segment and
 * segment position. Each accessor reads or writes one public field, with no validation and no
 * checks across fields.
 */
package com.valbelix.nbcbearing.models;

public final class ReferFriend {
    public String garageName;
    public String garageSegment;
    /**
     * Kept beside garageSegment as a separate Integer; nothing here keeps the two in step, so
     * setting one does not update the other.
     */
    public Integer garageSegmentPosition;
    /**
     * Boxed Long, so it stays null until set.
     */
    public Long intUserId;
    public String mobileNo;
    public String name;
    public String referralCode;

    public final Long getIntUserId() {
        return intUserId;
    }

    public final void setIntUserId(Long intUserId) {
        this.intUserId = intUserId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getGarageSegment() {
        return garageSegment;
    }

    public final void setGarageSegment(String garageSegment) {
        this.garageSegment = garageSegment;
    }

    public final Integer getGarageSegmentPosition() {
        return garageSegmentPosition;
    }

    public final void setGarageSegmentPosition(Integer garageSegmentPosition) {
        this.garageSegmentPosition = garageSegmentPosition;
    }

    public final String getMobileNo() {
        return mobileNo;
    }

    public final void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public final String getReferralCode() {
        return referralCode;
    }

    public final void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public final String getGarageName() {
        return garageName;
    }

    public final void setGarageName(String garageName) {
        this.garageName = garageName;
    }
}
