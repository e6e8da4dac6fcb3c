package com.mivaro.mobile.epa.riskcontrolkba.bean;

import android.text.TextUtils;

import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionKbaQuestionModuleBean;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsBean extends RiskControlKbaBaseBean {

    public String responseCode;
    public String responseMsg;
    public String businessId;//业务流水号
    public String serialNumber;//验证流水号
    public LinkedHashMap<String, QuestionKbaQuestionModuleBean> kbaModules;

    public QuestionsBean(JSONObject json) {
        super(json);
    }

    public QuestionsBean() {
        super();
    }

    @Override
    public void parseJson(JSONObject originJson) {
        super.parseJson(originJson);
        if (this.json == null) {
            return;
        }
        responseCode = this.json.optString("responseCode");
        responseMsg = this.json.optString("responseMsg");
        businessId = this.json.optString("businessId");
        serialNumber = this.json.optString("serialNumber");

        JSONArray kbaModulesJson = this.json.optJSONArray("kbaModules");
        // kbaModules stays null when the array is missing or empty, so callers must check for
        // null.
        if (kbaModulesJson != null && kbaModulesJson.length() > 0) {
            kbaModules = new LinkedHashMap<>();
            for (int i = 0; i < kbaModulesJson.length(); i++) {
                // A non-object entry throws here and is only logged, so the remaining entries
                // still parse.
                try {
                    JSONObject kbaModuleJson = kbaModulesJson.getJSONObject(i);
                    if (kbaModuleJson != null) {
                        String key = kbaModuleJson.optString("moduleCode");
                        // Entries without a moduleCode are skipped. A repeated moduleCode replaces
                        // the earlier bean but keeps its first position in the map.
                        if (!TextUtils.isEmpty(key)) {
                            QuestionKbaQuestionModuleBean kbaQuestionModuleBean = new QuestionKbaQuestionModuleBean(kbaModuleJson);
                            kbaModules.put(key, kbaQuestionModuleBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
