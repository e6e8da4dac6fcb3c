package com.mivaro.mobile.epa.jsbridge.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
  private String code;
  private String message;
  private JSONObject json;

  public ResponseParser(JSONObject json) {
    this.json = json;
    // If parsing throws, the exception is dropped and code and message keep whatever was set
    // before the failure.
    try {
      parse(json);
    }catch (Exception e){
    }
  }

  public String getCode() {
    return code;
  }

  public void parse(JSONObject jsonObject) throws JSONException {
    this.json = jsonObject;
    // Order matters: a later key overwrites an earlier one, so "ResponseCode" beats "errorCode",
    // which beats "responseCode".
    if(jsonObject.has("responseCode") ){
      code = json.getString("responseCode");
    }
    if(jsonObject.has("errorCode")){
      code = json.getString("errorCode");
    }
    if(jsonObject.has("ResponseCode")){
      code = json.getString("ResponseCode");
    }

    if(jsonObject.has("responseMsg")){
      message = json.getString("responseMsg");
    }
  }

  public String getMessage() {
    return message;
  }
}
