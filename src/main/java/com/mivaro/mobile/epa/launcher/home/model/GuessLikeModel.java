package com.mivaro.mobile.epa.launcher.home.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *   首页<em>猜你喜欢</em>模板1、2、3都有
 */

public class GuessLikeModel {

    /**
     * Entries past the fourth are never parsed.
     */
    private static final int MAX_COUNT = 4;

    /**
     * Stays null when setProperty gets a null or empty array. Otherwise it is non-null, possibly
     * empty.
     */
    public ArrayList<GuessLikeCommonModel> modelList = null;

    /**
     * Template "3" matches only "3", and every other template matches any other non-"3". A null
     * model never matches.
     */
    private boolean isModelSameType(GuessLikeCommonModel model1, GuessLikeCommonModel model2){
        if(model1 == null || model2 == null){
            return false;
        }
        if("3".equals(model1.templateId) && "3".equals(model2.templateId)){
            return true;
        }else if(!"3".equals(model1.templateId) && !"3".equals(model2.templateId)){
            return true;
        }

        return false;
    }

    /**
     * Leaves 0, 2 or 4 models, always in adjacent pairs of the same type. For example, 3 models
     * drop the last and keep the first two only if they match.
     */
    private void validDataSource(){
        if(null == modelList || modelList.size() == 0){
            return;
        }

        int count = modelList.size();
        switch(count){
            case 1:
                modelList.clear();
                break;
            case 2:
                if(!isModelSameType(modelList.get(0), modelList.get(1))) {
                    modelList.clear();
                }
                break;
            case 3:
                modelList.remove(count - 1);
                if(!isModelSameType(modelList.get(0), modelList.get(1))){
                    modelList.clear();
                }
                break;
            case 4:
                // The second pair is checked first, so removing it leaves indices 0 and 1
                // unchanged for the next check.
                if(!isModelSameType(modelList.get(2), modelList.get(3))){
                    modelList.remove(3);
                    modelList.remove(2);
                }

                if(!isModelSameType(modelList.get(0), modelList.get(1))){
                    modelList.remove(1);
                    modelList.remove(0);
                }
                break;
            default:
                break;
        }
    }


    public void setProperty(JSONArray jsonArray) {
        if (null == jsonArray || jsonArray.length() == 0) {
            return;
        }

        modelList = new ArrayList<GuessLikeCommonModel>();
        GuessLikeCommonModel model = null;
        int count = jsonArray.length();
        if (jsonArray.length() > MAX_COUNT) {
            count = MAX_COUNT;
        }
        for (int i = 0; i < count; ++i) {
            model = null;
            JSONObject tmpJsonObject = jsonArray.optJSONObject(i);
            if (tmpJsonObject != null) {
                // 初始化JSONObject成guessLikeModel
                String templeteId = tmpJsonObject.optString("templateId");
                // Unknown template ids are skipped, so the list can hold fewer models than entries
                // read.
                if ("1".equals(templeteId)) {
                    model = new GuessLikeBaoxianModel();
                } else if ("2".equals(templeteId)) {
                    model = new GuessLikeLicaiModel();
                } else if ("3".equals(templeteId)) {
                    model = new GuessLikeSncardModel();
                }
                if (model != null) {
                    model.analyzeJson(tmpJsonObject);
                    // Set after parsing because analyzeJson does not assign templateId.
                    model.templateId = templeteId;
                    modelList.add(model);
                }
            }
        }

        // Pairing runs on the filtered list, so a skipped entry shifts which models are paired.
        validDataSource();
    }
}
