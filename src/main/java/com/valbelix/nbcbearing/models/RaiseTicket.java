/*
 * Holds a free-text description, an image path and an issue type id. The accessors read and write
 * the public fields directly, with no checks.
 */
package com.valbelix.nbcbearing.models;

public final class RaiseTicket {
    public String description;
    public String imagePath;
    /**
     * Boxed Integer, so an issue type that was never set reads back as null, not zero.
     */
    public Integer issueTypeId;

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final Integer getIssueTypeId() {
        return this.issueTypeId;
    }

    public final void setIssueTypeId(Integer issueTypeId) {
        this.issueTypeId = issueTypeId;
    }
}
