package com.mivaro.mobile.epa.launcher.loan.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.utils.CommonUtils2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款-首页banner数据模型
 *
 *
 */
public class LoanHomeModel {
    private HashMap<String, CommonLoanInfoModel> models = new HashMap<>();
    private String consumeTitle;
    private String consumeSubTitle;
    private String creditTitle;
    private String creditSubTitle;
    private String loanTitle;
    private String loanSubTitle;
    private String needRepay;
    public BannerAdvertList banner;
    public IconListModel icon;

    public LoanHomeModel(){

    }
    public CommonLoanInfoModel getModel(String key) {
        if (models == null || TextUtils.isEmpty(key)) return null;
        return models.get(key);
    }

    public String getConsumeTitle() {
        return consumeTitle;
    }

    public String getConsumeSubTitle() {
        return consumeSubTitle;
    }

    public String getCreditTitle() {
        return creditTitle;
    }

    public String getCreditSubTitle() {
        return creditSubTitle;
    }

    public String getLoanTitle() {
        return loanTitle;
    }

    public String getLoanSubTitle() {
        return loanSubTitle;
    }

    public String getNeedRepay() {
        return needRepay;
    }

    /**
     * Each section is applied only when its key is present. Absent keys keep values from any
     * earlier parse.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        if (jsonObject.has("needrepay")) {
            needRepay = jsonObject.optString("needrepay");
        }
        if (jsonObject.has("head")) {
            JSONObject loanObject = jsonObject.optJSONObject("head");
            if (loanObject != null) {
                if (loanObject.has("xjd")) {
                    putModel("xjd", loanObject.optJSONObject("xjd"));
                }
                if (loanObject.has("rxf")) {
                    putModel("rxf", loanObject.optJSONObject("rxf"));
                }
            }
        }
        if (jsonObject.has("loan")) {
            JSONObject loanObject = jsonObject.optJSONObject("loan");
            if (loanObject != null) {
                loanTitle = loanObject.optString("moduleTitle");
                loanSubTitle = loanObject.optString("subTitle");
                if (loanObject.has("smd")) {
                    putModel("smd", loanObject.optJSONObject("smd"));
                }
                if (loanObject.has("sxj")) {
                    putModel("sxj", loanObject.optJSONObject("sxj"));
                }
            }
        }
        if (jsonObject.has("consume")) {
            JSONObject consumeObject = jsonObject.optJSONObject("consume");
            if (consumeObject != null) {
                consumeTitle = consumeObject.optString("moduleTitle");
                consumeSubTitle = consumeObject.optString("subTitle");
                if (consumeObject.has("ptd")) {
                    putModel("ptd", consumeObject.optJSONObject("ptd"));
                }
                if (consumeObject.has("zj")) {
                    putModel("zj", consumeObject.optJSONObject("zj"));
                }
                if (consumeObject.has("jyfq")) {
                    putModel("jyfq", consumeObject.optJSONObject("jyfq"));
                }
            }
        }
        if (jsonObject.has("credit")) {
            JSONObject object = jsonObject.optJSONObject("credit");
            if (object != null) {
                creditTitle = object.optString("moduleTitle");
                creditSubTitle = object.optString("subTitle");
            }
        }
        // Recreated whenever the key exists, so a null array still replaces the old list with an
        // empty one.
        if (jsonObject.has("banner")) {
            banner = new BannerAdvertList();
            banner.parseBanners(jsonObject.optJSONArray("banner"));
        }
        if(jsonObject.has("icon")){
            icon = new IconListModel();
            icon.parseIcons(jsonObject.optJSONArray("icon"));
        }
    }

    /**
     * A null object is skipped and keeps any model already stored under the key.
     */
    private void putModel(String key, JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        CommonLoanInfoModel bean = new CommonLoanInfoModel();
        bean.loadFromJson(jsonObject);
        // Set after loadFromJson, which does not touch productType, so it always equals the map
        // key.
        bean.productType = key;
        models.put(key, bean);
        // rxf 的开通状态写入本地缓存
        if("rxf".equals(key)){
            // Every parse of "rxf" overwrites the cached status.
            HomePrefs homePrefs = new HomePrefs(EPApp.instance);
            RandomPassInfo info = RandomPassManager.getCurrentInfo();
            try {
                JSONObject rxfStatus = new JSONObject();
                // Assumes the current info is an ExchangeRmdNumBean. Without an account number,
                // "acmd" is left out and only "rxfIsOpen" is saved.
                if (info != null&&!TextUtils.isEmpty(((ExchangeRmdNumBean)info).getAccountNo())) {
                    rxfStatus.put("acmd", CommonUtils2.md5(((ExchangeRmdNumBean) info).getAccountNo()));
                }
                // Stored from quotaFlag, so it is true only when the server sent "01".
                rxfStatus.put("rxfIsOpen",bean.quotaFlag);
                homePrefs.setRxfStatus(rxfStatus.toString());
            }catch (JSONException e){
            }

        }
    }
}
