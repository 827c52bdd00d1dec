/*
 * Four text fields, all nullable, with plain getters and setters; nothing is validated or trimmed,
 * so the values reach the server as set.
 */
package com.valbelix.nbcbearing.models;

/**
 * Request body of the OTP-login and mobile-number endpoints.
 */
public final class VguardRishtaUser {
   public String loginOtpUserName;
   public String otp;
   public String mobileNo;
   /**
    * Sent as text, like the OTP, so leading zeros in a code are kept.
    */
   public String otpType;

   public final String getLoginOtpUserName() {
      return this.loginOtpUserName;
   }

   public final void setLoginOtpUserName(String loginOtpUserName) {
      this.loginOtpUserName = loginOtpUserName;
   }

   public final String getOtp() {
      return this.otp;
   }

   public final void setOtp(String otp) {
      this.otp = otp;
   }

   public final String getMobileNo() {
      return this.mobileNo;
   }

   public final void setMobileNo(String mobileNo) {
      this.mobileNo = mobileNo;
   }

   public final String getOtpType() {
      return this.otpType;
   }

   public final void setOtpType(String otpType) {
      this.otpType = otpType;
   }
}
