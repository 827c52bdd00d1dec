/*
 * Holds one leaderboard row: user id, mobile number, name, points and ranking. All of these are
 * Strings with plain accessors.
 */
package com.valbelix.nbcbearing.models;

public final class LeaderBoardDetail {
    public String strUserId;
    public String mobileNo;
    public String name;
    /**
     * Points and ranking are Strings, so comparing them directly is lexical: "10" sorts before
     * "9". Parse them before sorting or doing arithmetic.
     */
    public String points;
    public String ranking;

    public String getStrUserId() {
        return strUserId;
    }

    public void setStrUserId(String strUserId) {
        this.strUserId = strUserId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
