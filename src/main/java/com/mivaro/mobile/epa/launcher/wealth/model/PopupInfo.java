package com.mivaro.mobile.epa.launcher.wealth.model;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Popup and floating-entry data from one response. Fields stay null when their block is absent.
 */
public class PopupInfo {
    /**
     * 坑位id
     */
    public String frameCode;
    /**
     * 营销活动编码
     */
    public String lcCode;
    /**
     * 文案内容
     */

    public String textName;
    /**
     * 自动化营销场景编码
     */
    public String sceneId;
    /**
     * 数据来源渠道
     */
    public String dataSource;
    /**
     * 促销编码
     */
    public String promCode;
    /**
     * 数据路由
     */
    public String dataRoute;
    /**
     * 活动id(活动会有编码)
     */
    public String actvyId;
    /**
     * 活动编码
     */
    public String actvyBatch;
    /**
     * 活动节点号
     */
    public String actvyNodeCode;
    /**
     * 图片地址
     */
    public String picUrl;
    /**
     * 连接地址
     */
    public String linkUrl;
    /**
     * 悬浮图片地址
     */
    public String suspendPicUrl;
    /**
     * 悬浮连接地址
     */
    public String suspendLinkUrl;

    /**
     * JSON errors are swallowed and leave unparsed fields null, so an instance is always created.
     */
    public PopupInfo(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException ignored) {
        }
    }

    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONObject pop = json.optJSONObject("pop");
        if (pop != null) {
            picUrl = pop.optString("picUrl");
            linkUrl = pop.optString("linkUrl");
            frameCode = pop.optString("frameCode");
            // The response key is lowercase "lccode".
            lcCode = pop.optString("lccode");
            textName = pop.optString("textName");
            sceneId = pop.optString("sceneId");
            // Tracking fields fall back to the literal "undefined" when missing or empty. picUrl,
            // linkUrl, frameCode, lcCode and textName stay empty instead.
            sceneId = CommonUtils2.isNullOrEmpty(sceneId) ? "undefined" : sceneId;
            dataSource = pop.optString("dataSource");
            dataSource = CommonUtils2.isNullOrEmpty(dataSource) ? "undefined" : dataSource;
            promCode = pop.optString("promCode");
            promCode = CommonUtils2.isNullOrEmpty(promCode) ? "undefined" : promCode;
            dataRoute = pop.optString("dataRoute");
            dataRoute = CommonUtils2.isNullOrEmpty(dataRoute) ? "undefined" : dataRoute;
            actvyId = pop.optString("actvyId");
            actvyId = CommonUtils2.isNullOrEmpty(actvyId) ? "undefined" : actvyId;
            actvyBatch = pop.optString("actvyBatch");
            actvyBatch = CommonUtils2.isNullOrEmpty(actvyBatch) ? "undefined" : actvyBatch;
            actvyNodeCode = pop.optString("actvyNodeCode");
            actvyNodeCode = CommonUtils2.isNullOrEmpty(actvyNodeCode) ? "undefined" : actvyNodeCode;
        }

        // The suspend block is read independently of pop, so either one may be present alone.
        JSONObject suspend = json.optJSONObject("suspend");
        if (suspend != null) {
            suspendPicUrl = suspend.optString("picUrl");
            suspendLinkUrl = suspend.optString("linkUrl");
            suspend.optString("frameCode");

        }
    }
}
