package com.valbelix.nbcbearing.models;

/**
 * A user as the dropdowns show it: user name or company name.
 */
public final class User {
   public String username;
   public String companyName;

   public final String getUsername() {
      return this.username;
   }

   public final void setUsername(String username) {
      this.username = username;
   }

   public final String getCompanyName() {
      return this.companyName;
   }

   public final void setCompanyName(String companyName) {
      this.companyName = companyName;
   }
}
