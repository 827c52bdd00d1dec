/*
 * Holds one catalogue item: a picture address, the part text and a points value.
 */
package com.valbelix.nbcbearing.models;

/**
 * One item of the product catalogue.
 */
public final class ProductDetail {
   public String imageUrl;
   public String partDetail;
   /**
    * Text, like the points fields of CouponData and CouponResponse.
    */
   public String points;

   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   public final String getPartDetail() {
      return this.partDetail;
   }

   public final void setPartDetail(String partDetail) {
      this.partDetail = partDetail;
   }

   public final String getPoints() {
      return this.points;
   }

   public final void setPoints(String points) {
      this.points = points;
   }
}
