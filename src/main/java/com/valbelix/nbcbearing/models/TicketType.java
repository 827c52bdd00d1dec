/*
 * Holds one ticket record as plain mutable data: six public fields, each paired with a getter and
 * setter that read or write it with no checks, so callers may use either route. There is no
 * constructor, so every field is null until set.
 */
package com.valbelix.nbcbearing.models;

public final class TicketType {
    public String createdDate;
    public Integer isActive;
    public Integer issueTypeId;
    public String name;
    public String status;
    public String ticketNo;


    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final Integer getIssueTypeId() {
        return this.issueTypeId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTicketNo() {
        return this.ticketNo;
    }

    /**
     * Returns the boxed Integer as stored, not a boolean; unboxing it while still null throws
     * NullPointerException.
     */
    public final Integer isActive() {
        return this.isActive;
    }

    public final void setActive(Integer isActive) {
        this.isActive = isActive;
    }

    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setIssueTypeId(Integer issueTypeId) {
        this.issueTypeId = issueTypeId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }
}
