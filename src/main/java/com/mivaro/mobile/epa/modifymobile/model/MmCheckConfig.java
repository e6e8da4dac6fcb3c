package com.mivaro.mobile.epa.modifymobile.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MmCheckConfig {
    public boolean validateEnabled;//是否需要验证
    public ArrayList<MmCheckMethodModel> checkMethods;

    public MmCheckConfig(JSONObject jsonObject) {
        try {
            // Without supportTypes the list starts empty, so the face entry below can still be
            // appended.
            if (jsonObject.has("supportTypes")) {
                JSONArray methods = jsonObject.getJSONArray("supportTypes");
                checkMethods = new ArrayList<>(methods.length());
                for (int i = 0; i < methods.length(); i++) {
                    MmCheckMethodModel checkMethodModel = new MmCheckMethodModel((JSONObject) methods.get(i));
                    checkMethods.add(checkMethodModel);
                }
            } else {
                checkMethods = new ArrayList<>();
            }
            // validateEnabled is true only for the string "0"; any other value, or a missing key,
            // leaves it false.
            if (jsonObject.has("noValidate")) {
                String has_validate = jsonObject.getString("noValidate");
                if (has_validate.equals("0")){
                    validateEnabled = true;
                }else {
                    validateEnabled = false;
                }
            }
            // The onlyFace entry always goes last, after every supportTypes entry.
            if (jsonObject.has("validateFace")) {
               if (jsonObject.getString("validateFace").equals("1") ){
                   MmCheckMethodModel demo = new MmCheckMethodModel(new JSONObject());
                   demo.type = "onlyFace";
                   demo.desc =  jsonObject.has("validateFaceMsg")? jsonObject.getString("validateFaceMsg"):"验证脸部信息";
                   checkMethods.add(demo);
               }
            }
        } catch (JSONException e) {
        }
    }
}
