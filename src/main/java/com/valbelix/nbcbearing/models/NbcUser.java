/*
 * Holds one user's profile, payout, location, OTP and error data as a mutable bean with no logic
 * of its own. Every field is public and also has a getter and setter that read or write that same
 * field directly, so both paths are interchangeable and nothing validates, copies or converts a
 * value. Three fields start filled in: bankDetail, pointsSummary and banners. They read as
 * non-null until a setter or a direct write stores null. Boxed fields start as null and
 * profilePercent starts at 0.
 */
package com.valbelix.nbcbearing.models;

import java.util.List;

import java.util.ArrayList;

public final class NbcUser {
    public String businessName;

    /**
     * Geo tag text is stored apart from lattitude and longitude, and nothing here keeps the three
     * consistent.
     */
    public String geoTagging;

    /**
     * garageSegment and garageSegmentPos are set independently, so changing one leaves the other
     * as it was.
     */
    public String garageSegment;

    public String garageAddress;

    public String garagePhoto;

    public String profilePhoto;

    public String panOrAadharIdPhoto;

    public String panOrAadharNo;

    /**
     * pinCode, businessPinCode and editPinCode are three separate strings; nothing copies one into
     * another, and as text they keep any leading zeros.
     */
    public String pinCode;

    public String businessPinCode;

    public String strUserType;

    /**
     * The text id is stored apart from the numeric intUserId, and setting either one does not
     * update the other.
     */
    public String strUserId;

    public String payoutMode;

    /**
     * This class never fills this from contactNo, even when isSameNoForPaytm is true; code that
     * wants that must copy the number itself.
     */
    public String paytmContactNo;

    public String whatsAppNumber;

    public String qrCode;

    /**
     * Coordinates are kept as text. Parsing with Double.parseDouble throws NumberFormatException
     * on a non-numeric value and NullPointerException on null.
     */
    public String lattitude;

    public String longitude;

    public String editPinCode;

    /**
     * Boxed, so this is null until set; unboxing it to int before then throws
     * NullPointerException.
     */
    public Integer appVersionCode;

    /**
     * May be null, and writing if (user.isSameNoForPaytm()) unboxes it and throws
     * NullPointerException in that case; Boolean.TRUE.equals(...) treats null as false instead.
     */
    public Boolean isSameNoForPaytm;

    public String name;

    public String contactNo;

    public String email;

    public String country;

    public String nationality;

    public String securityQuestion;

    public String securityAnswer;

    /**
     * Boxed Long, null until set, so unboxing to long before a value arrives throws
     * NullPointerException.
     */
    public Long intUserId;

    public String referralCode;

    public Integer garageSegmentPos;

    /**
     * Primitive, so it starts at 0 and can never be null. No range is enforced, so a value such as
     * 150 or -5 is stored as given.
     */
    public int profilePercent;

    /**
     * Starts as a fresh BankDetail, so getBankDetail returns a non-null object unless null is
     * stored later.
     */
    public BankDetail bankDetail = new BankDetail();

    public PointsSummary pointsSummary = new PointsSummary();

    /**
     * Defaults to an empty list of its own.
     */
    public List<BannerImages> banners = new ArrayList<>();

    /**
     * otp, newPassword and otpType are filled independently, and nothing here checks their format
     * or ties them together.
     */
    public String otp;

    public String newPassword;

    public String otpType;

    /**
     * errorCode and errorMessage are separate fields; setting one neither fills nor clears the
     * other.
     */
    public String errorCode;

    public String errorMessage;

    public final String getBusinessName() {
        return this.businessName;
    }

    public final void setBusinessName(final String businessName) {
        this.businessName = businessName;
    }

    public final String getGeoTagging() {
        return this.geoTagging;
    }

    public final void setGeoTagging(final String geoTagging) {
        this.geoTagging = geoTagging;
    }

    public final String getGarageSegment() {
        return this.garageSegment;
    }

    public final void setGarageSegment(final String garageSegment) {
        this.garageSegment = garageSegment;
    }

    public final String getGarageAddress() {
        return this.garageAddress;
    }

    public final void setGarageAddress(final String garageAddress) {
        this.garageAddress = garageAddress;
    }

    public final String getGaragePhoto() {
        return this.garagePhoto;
    }

    public final void setGaragePhoto(final String garagePhoto) {
        this.garagePhoto = garagePhoto;
    }

    public final String getProfilePhoto() {
        return this.profilePhoto;
    }

    public final void setProfilePhoto(final String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public final String getPanOrAadharIdPhoto() {
        return this.panOrAadharIdPhoto;
    }

    public final void setPanOrAadharIdPhoto(final String panOrAadharIdPhoto) {
        this.panOrAadharIdPhoto = panOrAadharIdPhoto;
    }

    public final String getPanOrAadharNo() {
        return this.panOrAadharNo;
    }

    public final void setPanOrAadharNo(final String panOrAadharNo) {
        this.panOrAadharNo = panOrAadharNo;
    }

    public final String getPinCode() {
        return this.pinCode;
    }

    public final void setPinCode(final String pinCode) {
        this.pinCode = pinCode;
    }

    public final String getBusinessPinCode() {
        return this.businessPinCode;
    }

    public final void setBusinessPinCode(final String businessPinCode) {
        this.businessPinCode = businessPinCode;
    }

    public final String getStrUserType() {
        return this.strUserType;
    }

    public final void setStrUserType(final String strUserType) {
        this.strUserType = strUserType;
    }

    public final String getStrUserId() {
        return this.strUserId;
    }

    public final void setStrUserId(final String strUserId) {
        this.strUserId = strUserId;
    }

    public final String getPayoutMode() {
        return this.payoutMode;
    }

    public final void setPayoutMode(final String payoutMode) {
        this.payoutMode = payoutMode;
    }

    public final String getPaytmContactNo() {
        return this.paytmContactNo;
    }

    public final void setPaytmContactNo(final String paytmContactNo) {
        this.paytmContactNo = paytmContactNo;
    }

    public final String getWhatsAppNumber() {
        return this.whatsAppNumber;
    }

    public final void setWhatsAppNumber(final String whatsAppNumber) {
        this.whatsAppNumber = whatsAppNumber;
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    public final void setQrCode(final String qrCode) {
        this.qrCode = qrCode;
    }

    public final String getLattitude() {
        return this.lattitude;
    }

    public final void setLattitude(final String lattitude) {
        this.lattitude = lattitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    public final String getEditPinCode() {
        return this.editPinCode;
    }

    public final void setEditPinCode(final String editPinCode) {
        this.editPinCode = editPinCode;
    }

    public final Integer getAppVersionCode() {
        return this.appVersionCode;
    }

    public final void setAppVersionCode(final Integer appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    /**
     * The getter keeps the field's is prefix and returns the boxed value as stored, so null passes
     * straight through to the caller.
     */
    public final Boolean isSameNoForPaytm() {
        return this.isSameNoForPaytm;
    }

    /**
     * The setter's name drops the is prefix; it accepts null like any other value.
     */
    public final void setSameNoForPaytm(final Boolean isSameNoForPaytm) {
        this.isSameNoForPaytm = isSameNoForPaytm;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getContactNo() {
        return this.contactNo;
    }

    public final void setContactNo(final String contactNo) {
        this.contactNo = contactNo;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(final String email) {
        this.email = email;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(final String country) {
        this.country = country;
    }

    public final String getNationality() {
        return this.nationality;
    }

    public final void setNationality(final String nationality) {
        this.nationality = nationality;
    }

    public final String getSecurityQuestion() {
        return this.securityQuestion;
    }

    public final void setSecurityQuestion(final String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public final String getSecurityAnswer() {
        return this.securityAnswer;
    }

    public final void setSecurityAnswer(final String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public final Long getIntUserId() {
        return this.intUserId;
    }

    public final void setIntUserId(final Long intUserId) {
        this.intUserId = intUserId;
    }

    public final String getReferralCode() {
        return this.referralCode;
    }

    public final void setReferralCode(final String referralCode) {
        this.referralCode = referralCode;
    }

    public final Integer getGarageSegmentPos() {
        return this.garageSegmentPos;
    }

    public final void setGarageSegmentPos(final Integer garageSegmentPos) {
        this.garageSegmentPos = garageSegmentPos;
    }

    /**
     * Returns 0 when never set, so an unset percentage looks the same as a real zero.
     */
    public final int getProfilePercent() {
        return this.profilePercent;
    }

    public final void setProfilePercent(final int profilePercent) {
        this.profilePercent = profilePercent;
    }

    /**
     * Returns the held object itself, so changes made through the result show up on this user.
     */
    public final BankDetail getBankDetail() {
        return this.bankDetail;
    }

    /**
     * Stores the given reference as is; after passing null, getBankDetail returns null instead of
     * the default object.
     */
    public final void setBankDetail(final BankDetail bankDetail) {
        this.bankDetail = bankDetail;
    }

    public final PointsSummary getPointsSummary() {
        return this.pointsSummary;
    }

    public final void setPointsSummary(final PointsSummary pointsSummary) {
        this.pointsSummary = pointsSummary;
    }

    /**
     * Returns the same list object the field holds, so adding or removing items through the result
     * changes this user's banners.
     */
    public final List<BannerImages> getBanners() {
        return this.banners;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear
     * here; passing null replaces the default empty list with null.
     */
    public final void setBanners(final List<BannerImages> banners) {
        this.banners = banners;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final void setOtp(final String otp) {
        this.otp = otp;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final void setNewPassword(final String newPassword) {
        this.newPassword = newPassword;
    }

    public final String getOtpType() {
        return this.otpType;
    }

    public final void setOtpType(final String otpType) {
        this.otpType = otpType;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
