/*
 * Carries one transaction entry as plain mutable data; each public field has a getter and setter
 * that pass the value through unchanged, so direct field access and the accessors are
 * interchangeable. There is no constructor or validation, so all fields start null and nothing
 * ties related fields together.
 */
package com.valbelix.nbcbearing.models;

public final class TransactionHistory {
	public String addedOn;
	public String apmName;
	public String couponCode;
	/**
	 * Boxed like the other numeric fields, so it may be null; unboxing it to long before it is set
	 * throws NullPointerException.
	 */
	public Long dateTimeMills;
	public Long id;
	public String mobileNo1;
	/**
	 * Kept apart from dateTimeMills and addedOn, and no setter derives one from another, so a
	 * caller who changes the timestamp must also set month and year if they should agree.
	 */
	public Integer month;
	public String neftDate;
	public String neftNo;
	/**
	 * Stored as text, so any arithmetic on it needs parsing first.
	 */
	public String points;
	public String userName;
	public Integer year;


	public final String getAddedOn() {
		return this.addedOn;
	}

	public final String getApmName() {
		return this.apmName;
	}

	public final String getCouponCode() {
		return this.couponCode;
	}

	public final Long getDateTimeMills() {
		return this.dateTimeMills;
	}

	public final Long getId() {
		return this.id;
	}

	public final String getMobileNo1() {
		return this.mobileNo1;
	}

	public final Integer getMonth() {
		return this.month;
	}

	public final String getNeftDate() {
		return this.neftDate;
	}

	public final String getNeftNo() {
		return this.neftNo;
	}

	public final String getPoints() {
		return this.points;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final Integer getYear() {
		return this.year;
	}

	public final void setAddedOn(String addedOn) {
		this.addedOn = addedOn;
	}

	public final void setApmName(String apmName) {
		this.apmName = apmName;
	}

	public final void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public final void setDateTimeMills(Long dateTimeMills) {
		this.dateTimeMills = dateTimeMills;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setMobileNo1(String mobileNo1) {
		this.mobileNo1 = mobileNo1;
	}

	public final void setMonth(Integer month) {
		this.month = month;
	}

	public final void setNeftDate(String neftDate) {
		this.neftDate = neftDate;
	}

	public final void setNeftNo(String neftNo) {
		this.neftNo = neftNo;
	}

	public final void setPoints(String points) {
		this.points = points;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void setYear(Integer year) {
		this.year = year;
	}
}
