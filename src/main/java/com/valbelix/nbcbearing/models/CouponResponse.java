/*
 * Holds the server's answer to coupon, QR and payment requests. In the stub server test, a scanQr
 * answer supplies the transferUserId and transferUserCode that go straight into the following
 * payment's CouponData.
 */
package com.valbelix.nbcbearing.models;

/**
 * Result of the coupon, QR and payment endpoints. errorCode 1 means success.
 */
public final class CouponResponse {
   /**
    * Boxed, so it is null until set; the tests compare it with Integer.valueOf(1). A reused coupon
    * comes back with another code and an errorMsg saying it has already been used.
    */
   public Integer errorCode;
   public String errorMsg;
   /**
    * Text, for example "300" from scanQr.
    */
   public String points;
   public String transferUserName;
   public Long transferUserId;
   public String transferUserCode;

   public final Integer getErrorCode() {
      return this.errorCode;
   }

   public final void setErrorCode(Integer errorCode) {
      this.errorCode = errorCode;
   }

   public final String getErrorMsg() {
      return this.errorMsg;
   }

   public final void setErrorMsg(String errorMsg) {
      this.errorMsg = errorMsg;
   }

   public final String getPoints() {
      return this.points;
   }

   public final void setPoints(String points) {
      this.points = points;
   }

   public final String getTransferUserName() {
      return this.transferUserName;
   }

   public final void setTransferUserName(String transferUserName) {
      this.transferUserName = transferUserName;
   }

   public final Long getTransferUserId() {
      return this.transferUserId;
   }

   public final void setTransferUserId(Long transferUserId) {
      this.transferUserId = transferUserId;
   }

   public final String getTransferUserCode() {
      return this.transferUserCode;
   }

   public final void setTransferUserCode(String transferUserCode) {
      this.transferUserCode = transferUserCode;
   }
}
