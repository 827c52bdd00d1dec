/*
 * Represents one knowledge-base entry: a type code, a url, details text and a thumbnail. All four
 * are public fields with plain accessors that do no checks.
 */
package com.valbelix.nbcbearing.models;

public final class KnowledgeBase {
    /**
     * Boxed Integer, so it can be null. Unboxing it into an int or a switch then throws
     * NullPointerException.
     */
    public Integer type;
    public String url;
    public String details;
    public String thumbnail;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
