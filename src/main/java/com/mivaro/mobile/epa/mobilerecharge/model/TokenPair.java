package com.mivaro.mobile.epa.mobilerecharge.model;

import java.io.Serializable;

public class TokenPair implements Serializable{
	/**
	 * A fixed stream id; change it only to make old serialized TokenPairs unreadable on purpose.
	 */
	private static final long serialVersionUID = 1L;
	private String value;
	private String label;
	
	public String getValue() {
		return value;
	}
	public String getLabel() {
		return label;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
}
