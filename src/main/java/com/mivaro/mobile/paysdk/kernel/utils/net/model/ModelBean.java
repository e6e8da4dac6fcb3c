/*
 * Base for response models: the JSONObject constructor hands the object to the subclass's
 * json2Bean before any subclass field initializers run.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModelBean {

	public ModelBean() {
	}

	protected abstract void json2Bean(JSONObject jb) throws JSONException;



    public ModelBean(JSONObject jb) throws JSONException {
        json2Bean(jb);
    }



}
