package com.mivaro.mobile.epa.response;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按钮配置信息
 */
public class ButtonConfig {

    /** 服务端返回的提示信息 */
    public String errMsg;
    /** 按钮显示样式，取值0~3 */
    public int showStyle = 0;
    /** 左按钮名字 */
    public String leftButtonName = "";
    /** 左按钮路由 */
    public String leftButtonEvent = "";
    /** 右按钮名字 */
    public String rightButtonName = "";
    /** 右按钮路由 */
    public String rightButtonEvent = "";

    public ButtonConfig(String errMsg, JSONObject json){
        this.errMsg = errMsg;
        if (null != json) {
            try {
                parseJson(json);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    private void parseJson(JSONObject json) throws Exception {
        // A non-numeric value throws before assignment, so showStyle stays 0. An exception later
        // in this method skips the range check below.
        showStyle = Integer.valueOf(GetJsonAttributeUtil.getString(json, "showStyle"));
        if (showStyle == 2 || showStyle == 3) {
            // buttons
            JSONArray btnsArr = GetJsonAttributeUtil.getJSONArray(json, "buttons");
            if (null != btnsArr) {
                int btnCnt = btnsArr.length();
                if (btnCnt > 0) {
                    // 校验路由
                    List<String> events = new ArrayList<>();
                    events.add("cancel");
                    events.add("realauth");
                    events.add("advanceRealauth");
                    events.add("updateMobile");
                    int valIdx = 0;
                    for (int i = 0; i < btnCnt; i++) {
                        JSONObject btnJson = btnsArr.getJSONObject(i);
                        String name = GetJsonAttributeUtil.getString(btnJson, "name");
                        String event = GetJsonAttributeUtil.getString(btnJson, "event");
                        // Each rejected button lowers showStyle by one. For example, style 3 with
                        // one bad button of two becomes 2, and the good button goes left.
                        if (TextUtils.isEmpty(name) || !events.contains(event)) {
                            showStyle--;
                            continue;
                        }
                        if (valIdx == 0) {
                            leftButtonName = name;
                            leftButtonEvent = event;
                        } else if (showStyle == 3 && valIdx == 1) {
                            rightButtonName = name;
                            rightButtonEvent = event;
                        }
                        valIdx++;
                    }
                }
            }
        }
        // 校验样式值
        if (showStyle < 0 || showStyle > 3) {
            showStyle = 0;
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("errMsg:").append(errMsg)
                .append(" showStyle:").append(showStyle)
                .append(" lBtn:").append(leftButtonName).append(" lBtnEvent:").append(leftButtonEvent)
                .append(" rBtn:").append(rightButtonName).append(" rBtnEvent:").append(rightButtonEvent)
                .toString();
    }

}
