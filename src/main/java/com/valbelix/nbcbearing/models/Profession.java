/*
 * Pairs a numeric profession id with its name; the id is a boxed Integer, so both may be null
 * until set, and the accessors only read and write the public fields.
 */
package com.valbelix.nbcbearing.models;

public final class Profession {
    public Integer professionId;
    public String professionName;

    public final Integer getProfessionId() {
        return this.professionId;
    }

    public final void setProfessionId(Integer professionId) {
        this.professionId = professionId;
    }

    public final String getProfessionName() {
        return this.professionName;
    }

    public final void setProfessionName(String professionName) {
        this.professionName = professionName;
    }
}
