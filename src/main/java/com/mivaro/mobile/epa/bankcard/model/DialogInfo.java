package com.mivaro.mobile.epa.bankcard.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogInfo {

    /**
     * A null object leaves every field null. A key missing from the JSON leaves its field null
     * too, and a parse error is only logged.
     */
    public DialogInfo(JSONObject dialogJson){
        if(dialogJson==null){
            return;
        }
        try {
            if(dialogJson.has("buttonContent")){
                this.buttonText = dialogJson.getString("buttonContent");
            }
            if(dialogJson.has("targetUrl")){
                this.targetUrl = dialogJson.getString("targetUrl");
            }
            if(dialogJson.has("title")){
                this.title = dialogJson.getString("title");
            }
            if(dialogJson.has("content")){
                this.content = dialogJson.getString("content");
            }
        } catch (JSONException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 按钮文本
     */
    public String buttonText;
    /**
     * 跳转URL
     */
    public String targetUrl;
    /**
     * 弹窗标题
     */
    public String title;
    /**
     * 弹窗内容
     */
    public String content;
}
