package com.mivaro.mobile.epa.logon.net;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Error-dialog settings parsed from a response. showStyle ends in 0..3, and 0 means no custom
 * dialog. Button fields stay "" unless a valid button fills them.
 */
public class ErrorDialogInfo {
    public int showStyle = 0;
    public String errMsg;
    public String leftButton = "";
    public String leftButtonEvent = "";
    public String rightButton = "";
    public String rightButtonEvent = "";

    public ErrorDialogInfo(String errMsg, JSONObject errorDialogJson) {
        this.errMsg = errMsg;
        if (errorDialogJson != null) {
            try {
                // Any parse exception is only logged. Fields keep whatever was set before the
                // throw, and the 0..3 clamp at the end is skipped.
                parse(errorDialogJson);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    private void parse(JSONObject errorDialogJson) throws Exception {
        // A missing or non-numeric showStyle throws here, leaving showStyle at 0.
        showStyle = Integer.valueOf(GetJsonAttributeUtil.getString(errorDialogJson, "showStyle"));

        // Only styles 2 and 3 read buttons: 2 keeps one button, 3 keeps two.
        if (showStyle == 2 || showStyle == 3) {
            JSONArray buttonsObj = GetJsonAttributeUtil.getJSONArray(errorDialogJson, "buttons");
            if (null == buttonsObj) {
                return;
            }
            int length = buttonsObj.length();
            if (length > 0) {
                List<String> eventList = new ArrayList<>();
                // Buttons whose event is not in this list are treated as invalid.
                eventList.add("cancel");
                eventList.add("realauth");
                eventList.add("advanceRealauth");
                eventList.add("updateMobile");

                int count = 0;
                for (int i = 0; i < length; i++) {
                    JSONObject buttonJson = buttonsObj.getJSONObject(i);
                    String name = GetJsonAttributeUtil.getString(buttonJson, "name");
                    String event = GetJsonAttributeUtil.getString(buttonJson, "event");
                    if (!TextUtils.isEmpty(name) && eventList.contains(event)) {
                        if (count == 0) {//左按钮
                            leftButton = name;
                            leftButtonEvent = event;
                        } else if (showStyle == 3 && count == 1) {
                            rightButton = name;
                            rightButtonEvent = event;
                        }
                        count++;
                    } else {
                        // Each invalid button lowers the style. Example: style 3 with buttons
                        // [valid, invalid] becomes 2, so only the left button shows.
                        showStyle--;
                    }
                }
            }
        }

        // Too many invalid buttons can push the style below 0, e.g. style 2 with three invalid
        // buttons gives -1, which resets to 0.
        if (showStyle < 0 || showStyle > 3) {
            showStyle = 0;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("errMsg:").append(errMsg);
        sb.append(" showStyle:").append(showStyle);
        sb.append(" lBtn:").append(leftButton);
        sb.append(" lBtnEvent:").append(leftButtonEvent);
        sb.append(" rBtn:").append(rightButton);
        sb.append(" rBtnEvent:").append(rightButtonEvent);
        return sb.toString();
    }
}
