/*
 * Pairs a boxed Long id with a state name through plain accessors; both are null until assigned.
 */
package com.valbelix.nbcbearing.models;

public final class StateMaster {
  public Long id;
  public String stateName;

  public final Long getId() {
    return this.id;
  }

  public final void setId(Long id) {
    this.id = id;
  }

  public final String getStateName() {
    return this.stateName;
  }

  public final void setStateName(String stateName) {
    this.stateName = stateName;
  }
}
