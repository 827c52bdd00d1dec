/*
 * Holds one bank master record, with identity, location and audit fields kept as public nullable
 * values behind plain getters and setters. Dates and times are plain strings, so this class does
 * no parsing, format check or ordering on them.
 */
package com.valbelix.nbcbearing.models;

public final class BankMaster {
    public String branch;
    public String country;
    public String createdDate;
    public String createdTime;
    /**
     * A boxed Long, null until set, so numeric use needs a null check first.
     */
    public Long id;
    public String ifscCode;
    /**
     * modfiedTime and modifiedOn are two separate fields, as are createdDate and createdTime;
     * setting one of a pair leaves the other as it was.
     */
    public String modfiedTime;
    public String modifiedOn;
    public String name;

    public final String getBranch() {
        return this.branch;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getCreatedTime() {
        return this.createdTime;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final String getModfiedTime() {
        return this.modfiedTime;
    }

    public final String getModifiedOn() {
        return this.modifiedOn;
    }

    public final String getName() {
        return this.name;
    }

    public final void setBranch(String branch) {
        this.branch = branch;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    /**
     * The ifscCode is stored as given, with no length or pattern check.
     */
    public final void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public final void setModfiedTime(String modfiedTime) {
        this.modfiedTime = modfiedTime;
    }

    public final void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
