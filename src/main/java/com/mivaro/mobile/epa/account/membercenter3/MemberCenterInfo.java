package com.mivaro.mobile.epa.account.membercenter3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member grade, points, privileges, tasks and sign state parsed from one response.
 */
public class MemberCenterInfo {
    public String gradeCode;
    public String gradeName;
    public String message;
    /**
     * Stays 0 when the key is missing or its value is not an integer.
     */
    public int pointsNum = 0;
    public TaskInfo taskInfo;
    public SignTask signTask;
    private ArrayList<Privilege> privileges;

    /**
     * A JSONException is swallowed, so fields parsed before the failure keep their values.
     */
    public MemberCenterInfo(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    private void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        // Missing keys give "" here. message, by contrast, stays null when absent.
        gradeCode = json.optString("gradeCode", "");
        gradeName = json.optString("gradeName", "");
        String exchanges = json.optString("exchanges", "");
        if (json.has("pointsNum")) {
            // For example, "1200" gives 1200. "12.5" or "" throws NumberFormatException and leaves
            // pointsNum at 0.
            String pointStr = json.optString("pointsNum", "0");
            try {
                pointsNum = Integer.parseInt(pointStr);
            } catch (NumberFormatException e) {
            }
        }

        if (json.has("willExpAmt")) {
            String willExpStr = json.optString("willExpAmt", "0");
            try {
                Integer.parseInt(willExpStr);
            } catch (NumberFormatException e) {
            }
        }

        if (json.has("message")) {
            message = json.optString("message", "");
        }

        // Past the null check, privileges is never null, though it may be empty.
        privileges = new ArrayList<Privilege>();
        if (json.has("privilegeDetailList")) {
            JSONArray privilegeList = json.optJSONArray("privilegeDetailList");
            if (privilegeList != null && privilegeList.length() > 0) {
                int count = privilegeList.length();
                for (int i = 0; i < count; i++) {
                    JSONObject plj = privilegeList.optJSONObject(i);
                    if (plj == null) {
                        continue;
                    }
                    Privilege p = new Privilege();
                    p.setPrivilegeCode(plj.optString("privilegeCode"));
                    p.setPrivilegeName(plj.optString("privilegeName"));
                    p.setPrivilegeDesc(plj.optString("privilegeDesc"));
                    p.setPrivilegeTag(plj.optString("privilegeTag"));
                    p.setPrivilegeActivityUrl(plj.optString("privilegeActivityUrl"));
                    String privilegePriority = plj.optString("privilegePriority");

                    // A link coded icon1, icon2 or icon3 sets the matching icon URL, and a later
                    // duplicate code overwrites an earlier one. Other codes set no icon.
                    JSONArray privilegeLinkList = plj.optJSONArray("privilegeLinkList");
                    if (privilegeLinkList != null && privilegeLinkList.length() > 0) {
                        ArrayList<PrivilegeLink> privilegeLinks = new ArrayList<PrivilegeLink>();
                        for (int j = 0; j < privilegeLinkList.length(); j++) {
                            JSONObject pll = privilegeLinkList.optJSONObject(j);
                            if (pll == null) {
                                continue;
                            }
                            PrivilegeLink pl = new PrivilegeLink();
                            pl.setLinkCode(pll.optString("linkCode"));
                            pl.setLinkUrl(pll.optString("linkUrl"));
                            privilegeLinks.add(pl);
                            // 取图标链接
                            if ("icon1".equals(pl.getLinkCode())) {
                                p.setIcon1Url(pl.getLinkUrl());
                            } else if ("icon2".equals(pl.getLinkCode())) {
                                p.setIcon2Url(pl.getLinkUrl());
                            } else if ("icon3".equals(pl.getLinkCode())) {
                                p.setIcon3Url(pl.getLinkUrl());
                            }
                        }
                    }

                    privileges.add(p);
                }
            }
        }

        // taskInfo is always created once json is non-null, even when there is no taskList.
        taskInfo = new TaskInfo();
        taskInfo.setTodayGetPointsNum(json.optString("todayGetPointsNum", "0"));
        taskInfo.setTodayNoGetPointsMaxNum(json.optString("todayNoGetPointsMaxNum", "0"));
        if (json.has("taskList")) {
            JSONArray taskList = json.optJSONArray("taskList");
            taskInfo.parseTasks(taskList);
        }

        // signTask stays null when "signTask" is absent or not an object.
        JSONObject signTaskObj = json.optJSONObject("signTask");
        if (signTaskObj != null) {
            signTask = new SignTask(signTaskObj);
        }
    }

    public ArrayList<Privilege> getPrivileges() {
        return privileges;
    }
}
