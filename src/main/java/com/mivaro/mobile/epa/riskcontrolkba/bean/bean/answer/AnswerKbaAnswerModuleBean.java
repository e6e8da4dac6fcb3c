package com.mivaro.mobile.epa.riskcontrolkba.bean.bean.answer;

import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.AnswerBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.question.QuestionVerifyBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerKbaAnswerModuleBean {
    public String moduleCode;
    public String moduleName;
    public int verifyDuration;
    public String isSwitchBackend;
    public String moduleVerifyResultCode;
    public AnswerEnvMonitorBean answerEnvMonitorBean;
    public ArrayList<QuestionVerifyBean> questionVerifyBeans;

    /**
     * Serializing has side effects. It rewrites each question's order serial and clears
     * answerContent on checked non-INPUT answers.
     */
    public JSONObject toJsonObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json omits null string fields from the output, while verifyDuration is always
            // written.
            jsonObject.put("moduleCode",moduleCode);
            jsonObject.put("moduleName",moduleName);
            jsonObject.put("verifyDuration",verifyDuration);
            jsonObject.put("isSwitchBackend",isSwitchBackend);
            jsonObject.put("moduleVerifyResultCode",moduleVerifyResultCode);
            if(answerEnvMonitorBean!=null){
                jsonObject.put("envMonitorObj",answerEnvMonitorBean.toJsonObject());
            }
            if(questionVerifyBeans!=null){
                JSONArray questionVerifyArray = new JSONArray();
                for(int i=0;i<questionVerifyBeans.size();i++){
                    QuestionVerifyBean questionVerifyBean = questionVerifyBeans.get(i);
                    // Position label, e.g. "(2/3)" for the second of three questions.
                    questionVerifyBean.setOrderSerial("("+(i+1)+"/"+questionVerifyBeans.size()+")");
                    JSONObject questionVerifyJSON = new JSONObject();
                    questionVerifyJSON.put("questionId",questionVerifyBean.questionId);
                    String answerType = questionVerifyBean.getAnswerType();
                    questionVerifyJSON.put("answerType",answerType);
                    questionVerifyJSON.put("contentShowStyle",questionVerifyBean.getContentShowStyle());
                    if(questionVerifyBean.getAnswers()!=null){
                        JSONArray answerJSONArray = new JSONArray();
                        for(AnswerBean answer:questionVerifyBean.getAnswers()){
                            // Only checked answers are sent. For non-INPUT types answerContent is
                            // cleared first, so only answerId goes out. INPUT answers keep the
                            // entered text.
                            if(answer.isChecked()){
                                if("INPUT".equals(answerType)){
                                    answerJSONArray.put(answer.toJsonObject());
                                } else{
                                    answer.setAnswerContent(null);
                                    answerJSONArray.put(answer.toJsonObject());
                                }
                            }
                        }
                        questionVerifyJSON.put("optionalAnswers",answerJSONArray);
                    }
                    questionVerifyArray.put(questionVerifyJSON);
                }
                jsonObject.put("answerVerifyObj",questionVerifyArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
