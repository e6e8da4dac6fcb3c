package com.mivaro.mobile.epa.auth;

import java.io.Serializable;

/**
 * Holds a token, nonce and secret as plain strings. serialVersionUID is fixed at 1, so field
 * changes alter how previously serialized instances read back.
 */
public class Credentials implements Serializable {
	private static final long serialVersionUID = 1L;
	private String token;
	private String nonce;
	private String secret;

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @return the nonce
	 */
	public String getNonce() {
		return nonce;
	}

	/**
	 * @return the secret
	 */
	public String getSecret() {
		return secret;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * @param nonce
	 *            the nonce to set
	 */
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	/**
	 * @param secret
	 *            the secret to set
	 */
	public void setSecret(String secret) {
		this.secret = secret;
	}

}
