package com.mivaro.mobile.epa.lifepaycost.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.lifepaycost.view.custom_view.AdvertItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page data: an advert list and an optional notice, both read from the "adverts" array.
 */
public class LifePayHomeBean extends EPABean {

    public List<AdvertItem> advertList;

    public NoticeBean notice;

    public LifePayHomeBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        // A fresh list on every parse, so advertList is never null afterwards, even when "adverts"
        // is absent.
        this.advertList = new ArrayList<AdvertItem>();
        if(jsonObject.has("adverts")){
            JSONArray advertArr = jsonObject.getJSONArray("adverts");
            for(int i =0;i<advertArr.length();i++){
                // A non-object entry throws JSONException out of setProperties, leaving the list
                // partly filled.
                JSONObject temp = advertArr.getJSONObject(i);
                if(temp.has("lifepaypage")){
                    JSONArray items = temp.getJSONArray("lifepaypage");
                    for (int index = 0; index < items.length(); index++) {
                        JSONObject item = items.getJSONObject(index);
                        AdvertItem advertItem = new AdvertItem();
                        if (item.has("url")) {
                            advertItem.title = item.getString("url");
                        }
                        if (item.has("bimage")) {
                            advertItem.imageUrl = item.getString("bimage");
                        }
                        if (item.has("sort")) {
                            String sort = item.getString("sort");
                        }
                        this.advertList.add(advertItem);
                    }
                }
                if(temp.has("lifePayment")){
                    JSONArray arr = temp.getJSONArray("lifePayment");
                    for(int j=0;j<arr.length();j++){
                        // Only the last element of each "lifePayment" array is kept. If several
                        // adverts entries carry one, the last entry wins. notice stays null when
                        // none is present.
                        if(j==arr.length()-1){
                            JSONObject o = arr.getJSONObject(j);
                            notice = new NoticeBean(o);
                        }
                    }
                }
            }
        }


    }
}
