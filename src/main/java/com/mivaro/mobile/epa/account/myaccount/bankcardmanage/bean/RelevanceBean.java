package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean;

import com.mivaro.mobile.epa.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relevance data held as raw strings. Values such as isStockAuth are kept as sent and are not
 * converted to booleans, so callers compare the text themselves.
 */
public class RelevanceBean extends BaseBean {

    public RelevanceBean(JSONObject json) {
        super(json);
    }

    /**
     * Every field stays null when its key is absent. Callers must treat null apart from any status
     * value.
     */
    private String mainAuthUserAlias;
    private String isStockAuth;
    private String idNoAuthStatus;
    private String errorInfo;
    private String relatedRealAuthAble;

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // getString returns non-string values, such as numbers or booleans, as their text. For
        // example, true becomes "true", so the fields keep the server's form.
        if (json.has("idNoAuthStatus")) {
            idNoAuthStatus = json.getString("idNoAuthStatus");
        }
        if (json.has("isStockAuth")) {
            isStockAuth = json.getString("isStockAuth");
        }
        if (json.has("errorInfo")) {
            errorInfo = json.getString("errorInfo");
        }
        if (json.has("mainAuthUserAlias")) {
            mainAuthUserAlias = json.getString("mainAuthUserAlias");
        }
        // Each read is independent and guarded by has(). An empty object gives a bean with all
        // fields null and no exception.
        if (json.has("relatedRealAuthAble")) {
            relatedRealAuthAble = json.getString("relatedRealAuthAble");
        }
    }

    public String getMainAuthUserAlias() {
        return mainAuthUserAlias;
    }

    public void setMainAuthUserAlias(String mainAuthUserAlias) {
        this.mainAuthUserAlias = mainAuthUserAlias;
    }

    public String getIsStockAuth() {
        return isStockAuth;
    }

    public void setIsStockAuth(String isStockAuth) {
        this.isStockAuth = isStockAuth;
    }

    public String getIdNoAuthStatus() {
        return idNoAuthStatus;
    }

    public void setIdNoAuthStatus(String idNoAuthStatus) {
        this.idNoAuthStatus = idNoAuthStatus;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getRelatedRealAuthAble() {
        return relatedRealAuthAble;
    }

    public void setRelatedRealAuthAble(String relatedRealAuthAble) {
        this.relatedRealAuthAble = relatedRealAuthAble;
    }
}
