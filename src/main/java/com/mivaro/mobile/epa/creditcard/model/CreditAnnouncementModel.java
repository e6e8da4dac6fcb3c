package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The credit card page's announcement (title, text, the parts of the text to highlight) and
 * whether booked repayments are offered, from responseData.
 */
public class CreditAnnouncementModel extends BaseModel {

    /**
     * A part of the announcement's text shown highlighted.
     */
    public static class TextStyle {
        private String highLightTxt;

        public String getHighLightTxt() {
            return highLightTxt;
        }
    }

    private String id;
    private String noticeTitle;
    private String noticeContent;
    private String repayTaskSwitch;
    private List<TextStyle> textStyleList;

    public CreditAnnouncementModel() {
    }

    public CreditAnnouncementModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        textStyleList = new ArrayList<TextStyle>();
        JSONObject data = EpaCommonUtils.getJsonObject(jsonObject, "responseData");
        if (data == null) {
            return;
        }
        id = EpaCommonUtils.getJsonString(data, "id");
        noticeTitle = EpaCommonUtils.getJsonString(data, "noticeTitle");
        noticeContent = EpaCommonUtils.getJsonString(data, "noticeContent");
        repayTaskSwitch = EpaCommonUtils.getJsonString(data, "repayTaskSwitch");
        JSONArray styles = data.optJSONArray("textStyleList");
        if (styles != null) {
            for (int i = 0; i < styles.length(); i++) {
                TextStyle style = new TextStyle();
                style.highLightTxt = EpaCommonUtils.getJsonString(styles.optJSONObject(i), "highLightTxt");
                textStyleList.add(style);
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    /**
     * "1" when booked repayments are offered.
     */
    public String getRepayTaskSwitch() {
        return repayTaskSwitch;
    }

    public List<TextStyle> getTextStyleList() {
        return textStyleList;
    }
}
