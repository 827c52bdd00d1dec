package com.valbelix.nbcbearing.models;

/**
 * The points balance carried on NbcUser. Text, parsed by the screens.
 */
public final class PointsSummary {
   public String totalPointsEarned;

   public final String getTotalPointsEarned() {
      return this.totalPointsEarned;
   }

   public final void setTotalPointsEarned(String totalPointsEarned) {
      this.totalPointsEarned = totalPointsEarned;
   }
}
