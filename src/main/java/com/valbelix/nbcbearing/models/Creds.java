/*
 * Holds two strings, alpha and beta, as public fields with getters and setters that simply store
 * and return them.
 */
package com.valbelix.nbcbearing.models;

public final class Creds {
    public String alpha;
    public String beta;

    public final String getAlpha() {
        return this.alpha;
    }

    public final String getBeta() {
        return this.beta;
    }

    public final void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public final void setBeta(String beta) {
        this.beta = beta;
    }
}
