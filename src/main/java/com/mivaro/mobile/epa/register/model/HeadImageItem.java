package com.mivaro.mobile.epa.register.model;

import java.io.Serializable;

/**
 * One head image from the server. HeadImageList keeps an item only when its code and url are both
 * non-empty.
 */
public class HeadImageItem implements Serializable {
	public String code;
	public String url;
}
