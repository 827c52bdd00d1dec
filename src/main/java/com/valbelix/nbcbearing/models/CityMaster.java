/*
 * Holds one city row with its district and state, keeping the id and the name of each as separate
 * public fields. Setting an id does not look up or change the matching name, so callers must keep
 * each id and name pair consistent themselves.
 */
package com.valbelix.nbcbearing.models;

public final class CityMaster {
    public String cityName;
    public Long districtId;
    public String districtName;
    /**
     * A boxed Long; null means no id has been set.
     */
    public Long id;
    public Long stateId;
    public String stateName;

    public final String getCityName() {
        return this.cityName;
    }

    public final Long getDistrictId() {
        return this.districtId;
    }

    public final String getDistrictName() {
        return this.districtName;
    }

    public final Long getId() {
        return this.id;
    }

    public final Long getStateId() {
        return this.stateId;
    }

    public final String getStateName() {
        return this.stateName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public final void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setStateId(Long stateId) {
        this.stateId = stateId;
    }

    public final void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
