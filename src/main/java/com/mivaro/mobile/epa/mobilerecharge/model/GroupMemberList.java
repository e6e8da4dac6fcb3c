package com.mivaro.mobile.epa.mobilerecharge.model;

import java.util.ArrayList;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户拼团订单列表
 */
public class GroupMemberList extends JsonBean {

    public ArrayList<GroupMember> groupMembers;

    public GroupMemberList(JSONObject json) {
        super(json);
    }

    /**
     * No parsing, so groupMembers stays null here.
     */
    public GroupMemberList() {
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException{
        JSONArray array = EpaCommonUtils.getJsonArray( json, "groupList");

        // Created here because parseJson runs from the super constructor.
        if (groupMembers == null){
            this.groupMembers = new ArrayList<GroupMember>();
        }

        groupMembers.clear();

        // A missing "groupList" leaves an empty list, not null.
        if (array != null){

            GroupMember member;
            for (int i = 0; i < array.length(); i++){
                member = new GroupMember(array.getJSONObject(i));
                groupMembers.add(member);
            }

        }
    }

}
