package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未登录首页的楼层数据
 */
public class GuestHomeModel {


    private static final String PRIVILEGE = "newPrivilege";
    private static final String VIP = "newVip";
    private static final String WELFARE = "memberWelfare";
    private static final String HEADBG = "nologinHeadbg";


    public GuestHomeFloorCommonModel mPrivilegeModel;
    public GuestHomeFloorCommonModel mVipModel;
    public GuestHomeFloorCommonModel mWelfareModel;
    public GuestHomeFloorCommonModel mHeadBgModel;


    /**
     * A floor whose pkgCode never appears keeps its field null, so each of the four models needs a
     * null check.
     */
    public GuestHomeModel(JSONObject args){
        try{
            setProperties(args);
        }
        catch(JSONException e){

        }

    }


    private void setProperties(JSONObject args) throws  JSONException {
        if (args == null) {
            return;
        }

        JSONObject dataPkg = args.optJSONObject("dataPkg");
        if(dataPkg != null){
            JSONArray subPkgList = dataPkg.optJSONArray("subPkgList");
            if(subPkgList != null && subPkgList.length() > 0){
                int len = subPkgList.length();
                // If a pkgCode repeats, the later entry overwrites the earlier model. Unknown
                // pkgCodes are ignored.
                for(int i = 0; i < len; i++){
                    JSONObject obj = subPkgList.optJSONObject(i);
                    if(obj == null)
                        continue;

                    // A missing pkgCode gives "", which matches none of the four codes.
                    if(PRIVILEGE.equals(obj.optString("pkgCode"))){
                        mPrivilegeModel = new GuestHomeFloorCommonModel(obj);
                    }
                    else if(VIP.equals(obj.optString("pkgCode"))){
                        mVipModel = new GuestHomeFloorCommonModel(obj);
                    }
                    else if(WELFARE.equals(obj.optString("pkgCode"))){
                        mWelfareModel = new GuestHomeFloorCommonModel(obj);
                    }
                    else if(HEADBG.equals(obj.optString("pkgCode"))){
                        mHeadBgModel = new GuestHomeFloorCommonModel(obj);
                    }

                }
            }
        }


    }
}
