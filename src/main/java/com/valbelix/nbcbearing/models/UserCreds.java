/*
 * Holds one set of login credentials as three mutable strings that all start empty rather than
 * null: two through field initialisers and authType through the constructor.
 */
package com.valbelix.nbcbearing.models;

public final class UserCreds {
	public String authType;
	public String password = "";
	public String userName = "";

	public UserCreds() {
		this.authType = "";
	}


	public final String getAuthType() {
		return this.authType;
	}

	public final String getPassword() {
		return this.password;
	}

	public final String getUserName() {
		return this.userName;
	}

	public final void setAuthType(String authType) {

		this.authType = authType;
	}

	/**
	 * Accepts null, which then replaces the empty default.
	 */
	public final void setPassword(String password) {

		this.password = password;
	}

	public final void setUserName(String userName) {

		this.userName = userName;
	}
}
