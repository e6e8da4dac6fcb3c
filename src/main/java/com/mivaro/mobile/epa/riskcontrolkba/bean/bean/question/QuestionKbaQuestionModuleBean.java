package com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionKbaQuestionModuleBean {

    public QuestionKbaQuestionModuleBean(JSONObject json) {
        parseJson(json);
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        moduleCode = json.optString("moduleCode");
        moduleName = json.optString("moduleName");
        isCalcDurationCheck = json.optString("isCalcDurationCheck");
        isSwitchBackendCheck = json.optString("isSwitchBackendCheck");
        JSONObject computerHumanIdentifyTaskJson = json.optJSONObject("computerHumanIdentifyObj");
        JSONObject envMonitorTaskJson = json.optJSONObject("envMonitorObj");
        JSONArray questionVerifyTasksJson = json.optJSONArray("questionVerifyObj");
        // Only one task kind is built per module, in this priority: computer-human object, then
        // environment object, then question list; the other two fields stay null.
        if (computerHumanIdentifyTaskJson != null) {
            computerHumanIdentifyTask = new QuestionComputerHumanIdentifyBean(computerHumanIdentifyTaskJson);
        } else if (envMonitorTaskJson != null) {
            envMonitorTask = new QuestionEnvMonitorBean(envMonitorTaskJson);
        } else if (questionVerifyTasksJson != null && questionVerifyTasksJson.length() > 0) {
            questionVerifyTasks = new ArrayList<QuestionVerifyBean>();
            for (int i = 0; i < questionVerifyTasksJson.length(); i++) {
                JSONObject questionJson = questionVerifyTasksJson.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                if (questionJson != null) {
                    questionVerifyTasks.add(new QuestionVerifyBean(questionJson));
                }
            }
        }
    }

    public String moduleCode;
    public String moduleName;

    public String isCalcDurationCheck;
    public String isSwitchBackendCheck;

    public QuestionComputerHumanIdentifyBean computerHumanIdentifyTask;
    public QuestionEnvMonitorBean envMonitorTask;
    public ArrayList<QuestionVerifyBean> questionVerifyTasks;

}
