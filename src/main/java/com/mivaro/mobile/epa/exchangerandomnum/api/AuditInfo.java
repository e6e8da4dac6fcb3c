package com.mivaro.mobile.epa.exchangerandomnum.api;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核状态 audit_res:1,//审核状态，1-审核中，2-通过，3-驳回,同时显示多次驳回数据 audit_opinion:'',//审核意见
 * apply_time:1404963176000,True	Date	审核申请时间
 *
 */
public class AuditInfo {

    private String hasApp;
    private String auditResult;
    private String auditOpinion;
    private List<ExchangeFile> files;
    private String applyTime;
    private String auditTime;

    /**
     * A JSONException is logged and swallowed. Fields parsed before the failing key stay set and
     * the rest stay null.
     */
    public AuditInfo(JSONObject data) {
        try {
            parse(data);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * JSON解析
     *
     * @param data data
     * @throws JSONException JSONException
     */
    private void parse(JSONObject data) throws JSONException {
        // With null data every field stays null, so the getters return "" and an empty list.
        if (data == null) {
            return;
        }
        if (data.has("hasApp")) {
            hasApp = data.getString("hasApp");
        }
        if (data.has("auditResult")) {
            auditResult = data.getString("auditResult");
        }
        if (data.has("auditOpinion")) {
            auditOpinion = data.getString("auditOpinion");
        }
        if (data.has("applyTime")) {
            applyTime = data.getString("applyTime");
        }
        if (data.has("auditTime")) {
            auditTime = data.getString("auditTime");
        }
        // files is created as soon as the key exists, so an empty array gives an empty list. A
        // non-object element throws part way through the loop, and the items added before it are
        // kept.
        if (data.has("files")) {
            JSONArray jsonArray = data.getJSONArray("files");
            files = new ArrayList<>();
            if (jsonArray != null) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ExchangeFile file = new ExchangeFile(jsonObject);
                    files.add(file);
                }
            }
        }
    }

    /**
     * hasapp,值:1或2，1为是，2为否
     *
     * @return hasapp,值:1或2，1为是，2为否
     */
    public String getHasApp() {
        // Each string getter maps null or empty to "", so callers never get null.
        return TextUtils.isEmpty(hasApp) ? "" : hasApp;
    }

    /**
     * 审核状态，1-审核中，2-通过，3-驳回,同时显示多次驳回数据
     *
     * @return 审核状态，1-审核中，2-通过，3-驳回,同时显示多次驳回数据
     */
    public String getAuditResult() {
        return TextUtils.isEmpty(auditResult) ? "" : auditResult;
    }

    /**
     * 审核意见
     *
     * @return 审核意见
     */
    public String getAuditOpinion() {
        return TextUtils.isEmpty(auditOpinion) ? "" : auditOpinion;
    }

    /**
     * 审核时间
     *
     * @return 审核时间
     */
    public String getAuditTime() {
        return TextUtils.isEmpty(auditTime) ? "" : auditTime;
    }

    /**
     * 申请时间
     *
     * @return 申 请时间
     */
    public String getApplyTime() {
        return TextUtils.isEmpty(applyTime) ? "" : applyTime;
    }

    /**
     * 文件列表，数组
     *
     * @return 文件列表
     */
    public List<ExchangeFile> getFiles() {
        // Returns the stored list itself when one was parsed. Otherwise it returns a new empty
        // list each call, and anything added to that list is not kept.
        if (files == null) {
            return new ArrayList<>();
        } else {
            return files;
        }
    }

}
