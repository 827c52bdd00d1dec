/*
 * Carries a numeric code and message, an error code, and optional entity uid, balance points and
 * user id, all reachable through plain accessors or the public fields.
 */
package com.valbelix.nbcbearing.models;

public final class Status {
   public int code;
   public String message;
   public String entityUid;
   /**
    * Balance points is a string and userId a boxed Long, so both stay null unless set, unlike the
    * two int fields, which default to numbers.
    */
   public String balancePoints;
   public int errorCode;
   public Long userId;

   /**
    * Starts with an empty message and errorCode -1, so errorCode reads -1 until set, while code
    * reads 0.
    */
   public Status() {
      this.message = "";
      this.errorCode = -1;
   }

   /**
    * Sets the same defaults first and then overwrites message, so new Status(1, null) ends with a
    * null message, not an empty one, and errorCode is still -1.
    */
   public Status(int code, String message) {
      this.message = "";
      this.errorCode = -1;
      this.code = code;
      this.message = message;
   }

   public final String getBalancePoints() {
      return this.balancePoints;
   }

   public final int getCode() {
      return this.code;
   }

   public final String getEntityUid() {
      return this.entityUid;
   }

   public final int getErrorCode() {
      return this.errorCode;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Long getUserId() {
      return this.userId;
   }

   public final void setBalancePoints(String balancePoints) {
      this.balancePoints = balancePoints;
   }

   public final void setCode(int code) {
      this.code = code;
   }

   public final void setEntityUid(String entityUid) {
      this.entityUid = entityUid;
   }

   public final void setErrorCode(int errorCode) {
      this.errorCode = errorCode;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   public final void setUserId(Long userId) {
      this.userId = userId;
   }
}
