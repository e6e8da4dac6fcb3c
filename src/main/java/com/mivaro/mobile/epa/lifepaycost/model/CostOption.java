package com.mivaro.mobile.epa.lifepaycost.model;

/**
 * 各地缴费
 */
public class CostOption {

	public CostOption(){}

	/**
	 * Note the argument order, name then value; code, text and desc stay null.
	 */
	public CostOption(String name, String value) {
		this.value = value;
		this.name = name;
	}

	public String code;
	public String text;
	public String desc;
	public String value;
	public String name;
}
