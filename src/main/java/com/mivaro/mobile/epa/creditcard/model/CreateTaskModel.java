package com.mivaro.mobile.epa.creditcard.model;

import org.json.JSONObject;

/**
 * The reply to booking a repayment: its code and message.
 */
public class CreateTaskModel extends BaseModel {

    public CreateTaskModel() {
    }

    public CreateTaskModel(JSONObject jsonObject) {
        super(jsonObject);
    }
}
