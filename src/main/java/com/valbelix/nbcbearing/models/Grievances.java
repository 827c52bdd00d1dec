/*
 * Holds one grievance: its text and up to five photo values stored as Strings. The setters store
 * exactly what they are given, so empty slots stay null. FileUploader has matching
 * grievancesPhoto1File to grievancesPhoto5File fields, but nothing in either class links the two.
 */
package com.valbelix.nbcbearing.models;

public final class Grievances {
    public String grievanceInput;
    /**
     * The five slots are separate fields rather than an array. Nothing requires filling them in
     * order, so slot 3 may be set while slot 1 is null. A sixth photo would need another field and
     * accessor pair.
     */
    public String grievancesPhoto1;
    public String grievancesPhoto2;
    public String grievancesPhoto3;
    public String grievancesPhoto4;
    public String grievancesPhoto5;

    public String getGrievanceInput() {
        return grievanceInput;
    }

    public void setGrievanceInput(String grievanceInput) {
        this.grievanceInput = grievanceInput;
    }

    public String getGrievancesPhoto1() {
        return grievancesPhoto1;
    }

    public void setGrievancesPhoto1(String grievancesPhoto1) {
        this.grievancesPhoto1 = grievancesPhoto1;
    }

    public String getGrievancesPhoto2() {
        return grievancesPhoto2;
    }

    public void setGrievancesPhoto2(String grievancesPhoto2) {
        this.grievancesPhoto2 = grievancesPhoto2;
    }

    public String getGrievancesPhoto3() {
        return grievancesPhoto3;
    }

    public void setGrievancesPhoto3(String grievancesPhoto3) {
        this.grievancesPhoto3 = grievancesPhoto3;
    }

    public String getGrievancesPhoto4() {
        return grievancesPhoto4;
    }

    public void setGrievancesPhoto4(String grievancesPhoto4) {
        this.grievancesPhoto4 = grievancesPhoto4;
    }

    public String getGrievancesPhoto5() {
        return grievancesPhoto5;
    }

    public void setGrievancesPhoto5(String grievancesPhoto5) {
        this.grievancesPhoto5 = grievancesPhoto5;
    }
}
