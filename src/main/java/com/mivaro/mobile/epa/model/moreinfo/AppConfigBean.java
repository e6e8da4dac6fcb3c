package com.mivaro.mobile.epa.model.moreinfo;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.response.BaseResponse2;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the app config response. Update info goes to DefaultValues, diff info goes to
 * RechargeUtil static fields, and module switches go to moduleMap and SwitchCache.
 */
@Deprecated
public final class AppConfigBean extends BaseResponse2 {
    /**
     * Set only through setConfig. While it is null, getConfig returns a new empty
     * UpdateDialogBean, so callers never get null.
     */
    private static UpdateDialogBean config;
    /**
     * Shared static map that is cleared at the start of every parse, so it reflects only the
     * latest response.
     */
    public static Map<String, ModuleStatus> moduleMap = new HashMap<>();
    /**
     * Only these exact, case-sensitive keys are read as module switches. A module missing from
     * this list is ignored even if the response contains it.
     */
    private static final String[] moduleNames = {"realNameVerify", "paySDK", "fundManager", "phoneCharge", "water",
            "elc", "gas", "tel", "wideBand", "commu", "cloudToken", "transfer", "schoolService",
            "oneCard", "studentActivity", "bsInsurance", "findLoginPwd", "repayment_creditcard",
            "changeCreditPay", "rxf", "eBook", "gameCenter", "crowdfunding", "insurance", "cityCard",
            "prepaidcard", "stock", "traintickets", "unfreeze", "ModifyTel", "letv_adver", "qd_360",
            "qd_tencent", "qd_anzhiSC", "headImgSet", "htmlCache", "recommend", "user_level_ope",
            "homegrid_abtest", "newUser", "clearCache", "Face_rec", "messageCloud", "qd_zhihuiyun",
            "applyingcreditcard", "userSet", "ModifyTelSource", "memberPoint", "VirusNotify",
            "platformLoanSwitch", "zhimaSwitch", "cityGang", "uploadUserContract",
            "contactForceRoot", "pdfUpload", "phoneGang", "cancellAccount", "pushPopUp", "noPwdLoginSwitch",
            "qucikLoginSwitch", "suningBank", "setPayPwdSwitch", "egoAuthorLoginSwitch", "monthBillSwitch",
            "lifeRechargeGateWay", "guideFingerSwitch", "singleClickPsySwitch", "ygSwitch", "scanPaySwitch",
            "sncardSwitch", "Idupgrade", "VersionUpdateDialog", "recommendAuth", "unicomWithoutPwd", "Privacystatement"};

    public AppConfigBean(JSONObject response) {
        super(response);
    }

    public static UpdateDialogBean getConfig() {
        if (AppConfigBean.config == null) {
            return new UpdateDialogBean();
        } else {
            return AppConfigBean.config;
        }
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // Cleared first, so a module absent from this response is dropped rather than kept.
        moduleMap.clear();

        json.toString();

        // DefaultValues change only when updateInfo is present as an object. Otherwise the earlier
        // values stay.
        if (json.has("updateInfo")) {
            JSONObject updateInfo = CommonUtils2.getJsonObject(json, "updateInfo");
            if (updateInfo != null) {
                DefaultValues.updateFlag = CommonUtils2.getJsonStringQuietly(updateInfo, "updateFlag");
                DefaultValues.updateDesc = CommonUtils2.getJsonStringQuietly(updateInfo, "updateDesc");
                DefaultValues.updateTitle = CommonUtils2.getJsonStringQuietly(updateInfo, "updateTitle");
                DefaultValues.md5 = CommonUtils2.getJsonStringQuietly(updateInfo, "md5");
                CommonUtils2.getJsonStringQuietly(updateInfo, "versionName");
                CommonUtils2.getJsonStringQuietly(updateInfo, "platformType");
                DefaultValues.latestVersion = CommonUtils2.getJsonStringQuietly(updateInfo, "latestVersion");

            }
        }

        if (json.has("noticeInfo")) {
            JSONObject noticeInfo = CommonUtils2.getJsonObject(json, "noticeInfo");
            if (noticeInfo != null) {
                CommonUtils2.getJsonStringQuietly(noticeInfo, "noticeFlag");
                CommonUtils2.getJsonStringQuietly(noticeInfo, "noticeDesc");
                CommonUtils2.getJsonStringQuietly(noticeInfo, "noticeTitle");
                CommonUtils2.getJsonStringQuietly(noticeInfo, "noticeUrl");
            }
        }

        if (json.has("diffInfo")) {
            JSONObject diffInfo = CommonUtils2.getJsonObject(json, "diffInfo");
            if (diffInfo != null) {
                // Copies fields into RechargeUtil as follows: downloadUrlPath to sessionToken, md5
                // to deviceName, diffMd5 to reportUrl, diffSize to screenWidth and apkSize to
                // requestCode.
                RechargeUtil.sessionToken = CommonUtils2.getJsonStringQuietly(diffInfo, "downloadUrlPath");
                RechargeUtil.deviceName = CommonUtils2.getJsonStringQuietly(diffInfo, "md5");
                CommonUtils2.getJsonStringQuietly(diffInfo, "downloadUrl");
                RechargeUtil.reportUrl = CommonUtils2.getJsonStringQuietly(diffInfo, "diffMd5");
                RechargeUtil.screenWidth = CommonUtils2.getJsonInt(diffInfo, "diffSize");
                RechargeUtil.requestCode = CommonUtils2.getJsonInt(diffInfo, "apkSize");
            }
        }

        //开关配置的缓存
        Map<String, JSONObject> switchMap = new HashMap<>();

        // Only modules whose value is a JSON object are recorded. Both maps use the module name as
        // the key.
        for (int i = 0; i < moduleNames.length; i++) {
            if (json.has(moduleNames[i])) {
                JSONObject module = CommonUtils2.getJsonObject(json, moduleNames[i]);
                if (module != null) {
                    AppConfigBean.moduleMap.put(moduleNames[i], getModuleStatus(module));
                    switchMap.put(moduleNames[i], module);
                }
            }
        }
        // SwitchCache is updated only when at least one module was found. A response with none
        // leaves the cache as it was, even though moduleMap is now empty.
        if (!switchMap.isEmpty())
            SwitchCache.putConfigs(switchMap);
    }

    /**
     * Only moduleStatus and moduleDesc are kept in the result.
     */
    private ModuleStatus getModuleStatus(JSONObject jObj) {
        ModuleStatus status = new ModuleStatus();
        status.moduleStatus = CommonUtils2.getJsonStringQuietly(jObj, "moduleStatus");
        status.moduleDesc = CommonUtils2.getJsonStringQuietly(jObj, "moduleDesc");
        CommonUtils2.getJsonStringQuietly(jObj, "moduleUrl");
        CommonUtils2.getJsonStringQuietly(jObj, "moduleData");
        return status;
    }

    public static class ModuleStatus {
        public String moduleStatus;
        public String moduleDesc;
    }

    public static void setConfig(UpdateDialogBean updateDialogBean) {
        AppConfigBean.config = updateDialogBean;
    }

    /**
     * Values in effect before any updateInfo arrives: empty strings, with defaultFlag set to "0".
     */
    public static class DefaultValues {
        public static String updateFlag = "";
        public static String updateDesc = "";
        public static String updateTitle = "";
        public static String md5 = "";
        public static String latestVersion = "";
        public static String defaultFlag = "0";
    }

}
