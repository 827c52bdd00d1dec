/*
 * Carries a coupon or points request to the server; which fields matter depends on the call. In
 * the stub server test a coupon or QR scan sets couponCode and from ("APP"). A payment sets points
 * plus the payee's transferUserId and transferUserCode taken from the scanQr answer, and a
 * redemption sets only points.
 */
package com.valbelix.nbcbearing.models;

/**
 * Request body of the coupon and transaction endpoints. Plain holder, nothing is checked.
 */
public final class CouponData {
   public String couponCode;
   public String from;
   public String userType;
   /**
    * Points travel as text, for example "200", not as a number.
    */
   public String points;
   /**
    * A boxed Long, so it stays null when unset.
    */
   public Long transferUserId;
   public String transferUserCode;
   public String userCode;
   public String userCountry;

   public final String getCouponCode() {
      return this.couponCode;
   }

   public final void setCouponCode(String couponCode) {
      this.couponCode = couponCode;
   }

   public final String getFrom() {
      return this.from;
   }

   public final void setFrom(String from) {
      this.from = from;
   }

   public final String getUserType() {
      return this.userType;
   }

   public final void setUserType(String userType) {
      this.userType = userType;
   }

   public final String getPoints() {
      return this.points;
   }

   public final void setPoints(String points) {
      this.points = points;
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

   public final String getUserCode() {
      return this.userCode;
   }

   public final void setUserCode(String userCode) {
      this.userCode = userCode;
   }

   public final String getUserCountry() {
      return this.userCountry;
   }

   public final void setUserCountry(String userCountry) {
      this.userCountry = userCountry;
   }
}
