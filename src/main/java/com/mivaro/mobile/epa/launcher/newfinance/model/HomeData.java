package com.mivaro.mobile.epa.launcher.newfinance.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财首页数据解析
 *
 */
public class HomeData {


    /**
     * A JSONException is caught and ignored, which keeps the sections parsed so far. Any section
     * that is not found stays null, so callers must null-check every field.
     */
    public HomeData(JSONObject jSONObject) {
        try {
            parse(jSONObject);
        } catch (JSONException e) {
        }
    }

    /**
     * 资产数据
     */
    public AssetsData assets;
    /**
     * 公告
     */
    public NoticeData notice;

    /**
     * icon
     */
    public IconData icon;
    /**
     * 热门基金
     */
    public HotData hot;

    /**
     * 产品区
     */
    public ProductData product;

    /**
     * 联通场景
     */
    public FinanceSection through;

    /**
     * 营销活动区
     */
    public MarketingData marketing;

    /**
     * 大直播解析
     */
    public LiveData live;

    /**
     * 金融头条
     */
    public HeadlinesData headlines;

    /**
     * screen 区
     */
    public ScreenData screen;

    /**
     * 新优活动
     */
    public NewActivitiesData newActivities;

    /**
     * 解析数据
     *
     * @param jSONObject
     * @throws JSONException
     */
    private void parse(JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("datas");
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            return;
        }
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject dataObj = optJSONArray.optJSONObject(i);
            if (dataObj == null) {
                continue;
            }
            // Each "datas" entry is routed by its "code", and entries without a code are skipped.
            String code = dataObj.optString("code");
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            // The codes must match the server exactly; for example, "asserts" fills assets. If two
            // entries share a code, the later one replaces the earlier one.
            switch (code) {
                case "asserts":
                    assets = new AssetsData();
                    assets.parse(dataObj);
                    break;
                case "notice":
                    notice = new NoticeData();
                    notice.parse(dataObj);
                    break;
                case "icon":
                    icon = new IconData();
                    icon.parse(dataObj);
                    break;
                case "product":
                    product = new ProductData();
                    product.parse(dataObj);
                    break;
                case "marketing":
                    marketing = new MarketingData();
                    marketing.parse(dataObj);
                    break;
                case "through":
                    through = new FinanceSection();
                    through.parse(dataObj);
                    break;
                case "hot":
                    hot = new HotData();
                    hot.parse(dataObj);
                    break;
                case "live":
                    live = new LiveData();
                    live.parse(dataObj);
                    break;
                case "headlines":
                    headlines = new HeadlinesData();
                    headlines.parse(dataObj);
                    break;
                case "screen":
                    screen = new ScreenData();
                    screen.parse(dataObj);
                    break;
                case "newActivities":
                    newActivities = new NewActivitiesData();
                    newActivities.parse(dataObj);
                    break;
                // Unknown codes are ignored, so extra sections in the response do not stop
                // parsing.
                default:
                    break;
            }
        }
    }
}
