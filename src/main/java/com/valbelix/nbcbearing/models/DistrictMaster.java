/*
 * Holds one district with its own id, its name and the id of its state, as public nullable fields
 * behind plain accessors.
 */
package com.valbelix.nbcbearing.models;

public final class DistrictMaster {
    public String districtName;
    public Long id;
    /**
     * Only the state id is held here, not the state name.
     */
    public Long stateId;

    public final String getDistrictName() {
        return this.districtName;
    }

    public final Long getId() {
        return this.id;
    }

    public final Long getStateId() {
        return this.stateId;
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
}
