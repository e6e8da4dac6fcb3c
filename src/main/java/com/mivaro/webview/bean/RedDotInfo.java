package com.mivaro.webview.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RedDotInfo {
  private String title;
  /**
   * Boxed so that null means the JSON had no showOrHiddenRedDot key. Check it before unboxing.
   */
  private Boolean redDotVisible;

  public RedDotInfo() {}

  public Boolean getRedDotVisible() {
    return redDotVisible;
  }

  public String getTitle() {
    return title;
  }

   public RedDotInfo(JSONObject obj){
    if (obj != null){
      try {
        if (obj.has("title")){
          title = obj.getString("title");
        }
        if (obj.has("showOrHiddenRedDot")){
          redDotVisible = obj.getBoolean("showOrHiddenRedDot");
        }

      }catch (JSONException e){
        LogUtils.e(e);
      }
    }
   }

}
