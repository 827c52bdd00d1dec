/*
 * Holds points, redeemed and balance as three independent strings with pass-through accessors.
 * Nothing here computes balance from the other two, so any arithmetic needs the caller to parse
 * them.
 */
package com.valbelix.nbcbearing.models;

public final class Points {
    public String points;

    public String redeemed;

    public String balance;

    public final String getPoints() {
        return this.points;
    }

    public final void setPoints(final String points) {
        this.points = points;
    }

    public final String getRedeemed() {
        return this.redeemed;
    }

    public final void setRedeemed(final String redeemed) {
        this.redeemed = redeemed;
    }

    public final String getBalance() {
        return this.balance;
    }

    public final void setBalance(final String balance) {
        this.balance = balance;
    }
}
