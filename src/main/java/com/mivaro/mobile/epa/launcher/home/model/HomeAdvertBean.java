package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdvertBean {
    public SaleModel mHomeSaleModel;
    public HomeNewNoticeModel mHomeNoticeModel;
    public HomeNewFloatModel mHomeFloatBoxModel;
    public WelfareModel mHomeWelfareModel;
    public TimeLimitModel mHomeTimeLimitModel;
    public CommonAdvertInfo mHomeTopUIModel;
    public EBuyModel mHomeEBuyModel;

    /**
     * Any section absent from "classifications" leaves its field null.
     */
    public HomeAdvertBean(JSONObject args){
        try{
            setProperties(args);
        }
        catch(JSONException e){

        }

    }

    public void setProperties(JSONObject args) throws JSONException {
        if(args == null){
            return;
        }

        // Classifications must be parsed before adverts. The adverts loop fills only models
        // created here, so an advert whose key had no classification entry is dropped.
        if(args.has("classifications")){
            JSONArray classArray = args.optJSONArray("classifications");
            if(classArray != null && classArray.length() > 0){
                int size = classArray.length();
                for(int i=0; i<size; i++){
                    JSONObject obj = classArray.optJSONObject(i);
                    if(obj == null){
                        continue;
                    }
                    // Keys are tested in a fixed order and only the first match in an object is
                    // used. An object holding two keys fills only one model. A key repeated in a
                    // later object replaces the earlier model.
                    if(obj.has("home-dcht")){
                        mHomeSaleModel = new SaleModel();
                        mHomeSaleModel.setTitleProperty(obj.optJSONObject("home-dcht"));
                    }
                    else if(obj.has("home-gg")){
                        mHomeNoticeModel = new HomeNewNoticeModel();
                        mHomeNoticeModel.setTitleProperty(obj.optJSONObject("home-gg"));
                    }
                    else if(obj.has("home-fc")){
                        mHomeFloatBoxModel = new HomeNewFloatModel();
                        mHomeFloatBoxModel.setTitleProperty(obj.optJSONObject("home-fc"));
                    }
                    else if(obj.has("home-xqfl")){
                        mHomeWelfareModel = new WelfareModel();
                        mHomeWelfareModel.setTitleProperty(obj.optJSONObject("home-xqfl"));
                    }
                    else if(obj.has("home-xstj")){
                        mHomeTimeLimitModel = new TimeLimitModel();
                        mHomeTimeLimitModel.setTitleProperty(obj.optJSONObject("home-xstj"));
                    }
                    else if(obj.has("home-topUI")){
                        // The top UI model starts empty here. Its fields come only from the first
                        // element of the advert "home-topUI" array.
                        mHomeTopUIModel = new CommonAdvertInfo();
                    }
                    else if(obj.has("home-yigou")){
                        mHomeEBuyModel = new EBuyModel();
                        mHomeEBuyModel.setTitleProperty(obj.optJSONObject("home-yigou"));
                    }
                }
            }
        }


        if(args.has("adverts")){
            JSONArray advArray = args.optJSONArray("adverts");
            if(advArray != null && advArray.length() > 0){
                int advSize = advArray.length();
                for(int j=0; j<advSize; j++){
                    JSONObject advObj = advArray.optJSONObject(j);
                    if(advObj == null){
                        continue;
                    }
                    // If the key exists but its model is null, the chain falls through to the next
                    // key instead of stopping.
                    if(advObj.has("home-dcht") && mHomeSaleModel != null){
                        mHomeSaleModel.setContentProperty(advObj.optJSONArray("home-dcht"));
                    }
                    else if(advObj.has("home-gg") && mHomeNoticeModel != null){
                        mHomeNoticeModel.setContentProperty(advObj.optJSONArray("home-gg"));
                    }
                    else if(advObj.has("home-fc") && mHomeFloatBoxModel != null){
                        mHomeFloatBoxModel.setContentProperty(advObj.optJSONArray("home-fc"));
                    }
                    else if(advObj.has("home-xqfl") && mHomeWelfareModel != null){
                        mHomeWelfareModel.setContentProperty(advObj.optJSONArray("home-xqfl"));
                    }
                    else if(advObj.has("home-xstj") && mHomeTimeLimitModel != null){
                        mHomeTimeLimitModel.setContentProperty(advObj.optJSONArray("home-xstj"));
                    }
                    else if(advObj.has("home-topUI") && mHomeTopUIModel != null){
                        // Only index 0 is read and any further elements are ignored. A missing or
                        // empty array, or a first element that is not an object, leaves the model
                        // empty.
                        JSONArray topUi = advObj.optJSONArray("home-topUI");
                        if(topUi != null && topUi.length() > 0){
                            JSONObject topUiObj = topUi.optJSONObject(0);
                            if(topUiObj != null){
                                mHomeTopUIModel.setProperty(topUiObj);
                            }
                        }
                    }
                    else if(advObj.has("home-yigou") && mHomeEBuyModel != null){
                        mHomeEBuyModel.setContentProperty(advObj.optJSONArray("home-yigou"));
                    }
                }
            }
        }
    }

}
