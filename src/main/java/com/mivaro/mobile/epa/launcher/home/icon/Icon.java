package com.mivaro.mobile.epa.launcher.home.icon;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One launcher entry built from a JSON object. Two icons count as equal when their "appFunction"
 * keys match.
 */
public class Icon {
    private String sceneId;
    private String guestid;
    private String closeable;
    private String productID;
    private String dataSource;
    private String dataRoute;
    private String adid;

    // 行为标记
    private String actionName;
    private String activityName;
    // 扩展数据
    private String extraData;
    // 功能唯一标识
    private String appFunction;
    // 功能名字
    private String appFunctionName;
    // 功能的样式图片
    private String appPicUrl;
    // 文字说明
    private String imgWord;

    // H5 url地址
    private String url;
    // icon名字
    private String icon;
    // 页签文本所带标识
    private String flag;
    // icon显示的名字
    private String title;
    // 文字说明
    private String subtitle;
    // 控制icon switchkey字段
    private String switchKey = "";
    // 加入入口类型
    private String joinType = "";
    // 签名 url
    private String signUrl = "";
    // sign time
    private int signTime;
    /**
     * 二级页面入口是否展示
     */
    private int iconSubNeedShow;
    /**
     * 是否有小红点标示
     */
    private String redDot = "";

    /**
     * Holds the text produced by the last successful getJsonData call; "" until then.
     */
    private String jsonData = "";

    public String getAppFunction() {
        return appFunction;
    }

    public String getAppFunctionName() {
        return appFunctionName;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }

    public String getImgWord() {
        return imgWord;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSwitchKey() {
        return switchKey;
    }

    public String getAdid() {
        return adid;
    }

    public String getGuestid() {
        return guestid;
    }

    public String getProductID() {
        return productID;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getDataRoute() {
        return dataRoute;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * Rebuilds the JSON on every call. "signTime" is written as a string, and the constructor's
     * optInt still reads it back as a number. "actionName" is not written, so a round trip through
     * the constructor loses it. "redDot" is written but the constructor does not read it. If
     * building fails, the previously cached text is returned.
     */
    public String getJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appFunction", appFunction);
            jsonObject.put("appFunctionName", appFunctionName);
            jsonObject.put("appPicUrl", appPicUrl);
            jsonObject.put("imgWord", imgWord);
            jsonObject.put("joinType", joinType);
            jsonObject.put("signUrl", signUrl);
            jsonObject.put("signTime", String.valueOf(signTime));
            jsonObject.put("url", url);
            jsonObject.put("icon", icon);
            jsonObject.put("flag", flag);
            jsonObject.put("title", title);
            jsonObject.put("activityName", activityName);
            jsonObject.put("subtitle", subtitle);
            jsonObject.put("switchKey", switchKey);
            jsonObject.put("sceneId", sceneId);
            jsonObject.put("guestid", guestid);
            jsonObject.put("productID", productID);
            jsonObject.put("dataRoute", dataRoute);
            jsonObject.put("dataSource", dataSource);
            jsonObject.put("adid", adid);
            jsonObject.put("redDot", redDot);
            jsonData = jsonObject.toString();

        } catch (JSONException e) {
        }
        return jsonData;
    }

    /**
     * optString yields "" for a missing key, so parsed fields are "" rather than null. With a null
     * object every field keeps its initial value: null for most, "" for switchKey, joinType,
     * signUrl and redDot. "signTime" defaults to 0. "redDot", "closeable" and "extraData" are
     * never read from the JSON.
     */
    public Icon(JSONObject jsonData) {
        if (jsonData == null) {
            return;
        }
        appFunction = jsonData.optString("appFunction");
        appFunctionName = jsonData.optString("appFunctionName");
        appPicUrl = jsonData.optString("appPicUrl");
        imgWord = jsonData.optString("imgWord");
        joinType = jsonData.optString("joinType");
        signUrl = jsonData.optString("signUrl");
        signTime = jsonData.optInt("signTime", 0);
        url = jsonData.optString("url");
        icon = jsonData.optString("icon");
        flag = jsonData.optString("flag");
        title = jsonData.optString("title");
        activityName = jsonData.optString("activityName");
        actionName = jsonData.optString("actionName");
        subtitle = jsonData.optString("subtitle");
        switchKey = jsonData.optString("switchKey");
        sceneId = jsonData.optString("sceneId");
        guestid = jsonData.optString("guestid");
        productID = jsonData.optString("productID");
        dataRoute = jsonData.optString("dataRoute");
        dataSource = jsonData.optString("dataSource");
        adid = jsonData.optString("adid");
    }

    public Icon() {

    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setDataRoute(String dataRoute) {
        this.dataRoute = dataRoute;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setGuestid(String guestid) {
        this.guestid = guestid;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setAppFunction(String appFunction) {
        this.appFunction = appFunction;
    }

    public void setAppFunctionName(String appFunctionName) {
        this.appFunctionName = appFunctionName;
    }

    public void setAppPicUrl(String appPicUrl) {
        this.appPicUrl = appPicUrl;
    }

    public void setImgWord(String imgWord) {
        this.imgWord = imgWord;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public int getSignTime() {
        return signTime;
    }

    public void setSignTime(int signTime) {
        this.signTime = signTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCloseable(String closeable) {
        this.closeable = closeable;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSwitchKey(String switchKey) {
        this.switchKey = switchKey;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getCloseable() {
        return closeable;
    }

    public int getIconSubNeedShow() {
        return iconSubNeedShow;
    }

    public void setIconSubNeedShow(int iconSubNeedShow) {
        this.iconSubNeedShow = iconSubNeedShow;
    }

    public String getRedDot() {
        return redDot;
    }

    public void setRedDot(String redDot) {
        this.redDot = redDot;
    }

    /**
     * Equality rests on appFunction alone. An icon whose appFunction is null is never equal to
     * anything, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Icon) {
            if (this.appFunction != null && ((Icon) o).appFunction != null && this.appFunction.equals(((Icon) o).appFunction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return appFunction == null ? 0 : appFunction.hashCode();
    }
}
