package com.mivaro.mobile.epa.account.membercenter3;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member grade data parsed from the response. The fields stay null unless responseCode is "0000".
 */
public class MemberGradeResponse extends ApiResponse implements Serializable {

    private String contributionValue;
    private String gradeCode;
    private List<MemberGradeInfo> gradeList;
    private String responseCode;


    public MemberGradeResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getContributionValue() {
        return contributionValue;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public List<MemberGradeInfo> getGradeList() {
        return gradeList;
    }

    @Override

    public String getResponseCode() {
        return responseCode;
    }


    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        // Base properties are set before the code check, so they are filled even when the grade
        // fields are not.
        super.setProperties(jsonObject);

        // The response code is stored in the field and then checked here
        responseCode = CommonUtils2.getJsonStringQuietly(jsonObject, "responseCode");
        if (!"0000".equals(responseCode)) {
            // On any other code, contributionValue, gradeCode and gradeList all stay null.
            return;
        }

        contributionValue = CommonUtils2.getJsonStringQuietly(jsonObject, "currContributionValue");
        CommonUtils2.getJsonStringQuietly(jsonObject, "rankPercent");
        gradeCode = CommonUtils2.getJsonStringQuietly(jsonObject, "currGradeCode");
        CommonUtils2.getJsonStringQuietly(jsonObject, "currGradeName");

        // 会员等级列表信息
        JSONArray gradeListArray = CommonUtils2.getJsonArray(jsonObject, "gradePrivilegeList");
        // When the array is absent or empty, gradeList stays null rather than becoming an empty
        // list, so callers must check for null.
        if (gradeListArray != null && gradeListArray.length() > 0) {
            gradeList = new ArrayList<MemberGradeInfo>();
            for (int i = 0; i < gradeListArray.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object. That ends
                // parsing with gradeList only partly filled.
                JSONObject gradeListObject = gradeListArray.getJSONObject(i);
                MemberGradeInfo memberGradeInfo = new MemberGradeInfo();
                memberGradeInfo.setGradeCode(CommonUtils2.getJsonStringQuietly(gradeListObject, "gradeCode"));
                memberGradeInfo.setGradeName(CommonUtils2.getJsonStringQuietly(gradeListObject, "gradeName"));
                memberGradeInfo.setGradeIcon(CommonUtils2.getJsonStringQuietly(gradeListObject, "gradeIcon"));
                CommonUtils2.getJsonStringQuietly(gradeListObject, "contributionValue");
                memberGradeInfo.setGradeDesc(CommonUtils2.getJsonStringQuietly(gradeListObject, "gradeDesc"));

                // 会员等级权益信息列表
                JSONArray privilegeArray = CommonUtils2.getJsonArray(gradeListObject, "privilegeDetailList");
                // The list is created before the check, so every grade gets a non-null privilege
                // list, possibly empty.
                List<Privilege> privilegeList = new ArrayList<Privilege>();
                if (privilegeArray != null && privilegeArray.length() > 0) {
                    for (int j = 0; j < privilegeArray.length(); j++) {
                        JSONObject privilegeObject = privilegeArray.getJSONObject(j);
                        Privilege privilege = new Privilege();
                        privilege.setPrivilegeCode(CommonUtils2.getJsonStringQuietly(privilegeObject, "privilegeCode"));
                        privilege.setPrivilegeName(CommonUtils2.getJsonStringQuietly(privilegeObject, "privilegeName"));
                        privilege.setPrivilegeDesc(CommonUtils2.getJsonStringQuietly(privilegeObject, "privilegeDesc"));
                        CommonUtils2.getJsonStringQuietly(privilegeObject, "privilegePriority");
                        privilege.setPrivilegeTag(CommonUtils2.getJsonStringQuietly(privilegeObject, "privilegeTag"));
                        privilege.setPrivilegeActivityUrl(CommonUtils2.getJsonStringQuietly(privilegeObject, "privilegeActivityUrl"));

                        // 权益关联Icon信息列表
                        JSONArray iconArray = CommonUtils2.getJsonArray(privilegeObject, "privilegeLinkList");
                        List<PrivilegeLink> iconList = new ArrayList<PrivilegeLink>();
                        if (iconArray != null && iconArray.length() > 0) {
                            for (int k = 0; k < iconArray.length(); k++) {
                                JSONObject iconObject = iconArray.getJSONObject(k);
                                PrivilegeLink privilegeLink = new PrivilegeLink();
                                privilegeLink.setLinkCode(CommonUtils2.getJsonStringQuietly(iconObject, "linkCode"));
                                privilegeLink.setLinkUrl(CommonUtils2.getJsonStringQuietly(iconObject, "linkUrl"));

                                // Only link codes icon1, icon2 and icon3 set a privilege's icon
                                // URLs. Other codes leave them untouched. If a code repeats, the
                                // later link wins.
                                if ("icon1".equals(privilegeLink.getLinkCode())) {
                                    privilege.setIcon1Url(privilegeLink.getLinkUrl());
                                } else if ("icon2".equals(privilegeLink.getLinkCode())) {
                                    privilege.setIcon2Url(privilegeLink.getLinkUrl());
                                } else if ("icon3".equals(privilegeLink.getLinkCode())) {
                                    privilege.setIcon3Url(privilegeLink.getLinkUrl());
                                }

                                iconList.add(privilegeLink);
                            }
                        }
                        // Privileges keep the order they have in the server array.
                        privilegeList.add(privilege);
                    }
                }
                memberGradeInfo.setPrivileges(privilegeList);
                gradeList.add(memberGradeInfo);
            }
        }
    }
}
