package com.mivaro.mobile.epa.launcher.newhome.model;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Member center data. Getters never return null; they substitute empty strings, "0" for points, or
 * a new empty list.
 */
public class MemberCenterInfo {

    private String title;

    private String memberCenterUrl;

    private String points;

    private String subTitle;

    private String balance;

    private String gradeCode;
    private String taskMore;

    private String integralMore;

    private List<IntegralItem> integrals;

    private List<TaskItem> tasks;


    /**
     * Fields whose JSON section is absent keep their earlier values. A list is replaced only when
     * the new array is non-empty.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString("mainTitle", "");
        subTitle = json.optString("subTitle", "");
        memberCenterUrl = json.optString("memberCenterUrl", "");
        JSONObject gradeInfo = json.optJSONObject("gradeInfo");
        if (null != gradeInfo){
            gradeCode = gradeInfo.optString("gradeCode","");
            gradeInfo.optString("gradeName","");
            gradeInfo.optString("gradeUrl","");
            gradeInfo.optString("backGroundUrl","");
            gradeInfo.optString("gradeArrow","");
            points = gradeInfo.optString("pointsNum","");
            // balance comes from the current session's exchange bean, not from this JSON, and is
            // read only when gradeInfo exists.
            ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
            balance = bean.getUserIconUrl();
        }

        // 处理积分列表数据
        JSONObject integralInfo = json.optJSONObject("integralInfo");
        if (integralInfo != null) {
            JSONArray integralList = integralInfo.optJSONArray("integralList");
            if (null != integralList && integralList.length() != 0) {
                int len = integralList.length();
                integrals = new ArrayList<>();
                JSONObject integralsItem;
                for (int i = 0; i < len; i++) {
                    integralsItem = integralList.optJSONObject(i);
                    if (integralsItem != null) {
                        IntegralItem integral = new IntegralItem(integralsItem);
                        integrals.add(integral);
                    }
                }
            }
            integralMore = integralInfo.optString("integralMore","");
        }

        // 处理任务列表数据
        JSONObject taskInfo = json.optJSONObject("taskInfo");
        if (taskInfo != null) {
            JSONArray taskInfoList = taskInfo.optJSONArray("taskInfoList");
            if (taskInfoList != null && taskInfoList.length() != 0) {
                int taskInfoLen = taskInfoList.length();
                tasks = new ArrayList<>();
                JSONObject taskItem;
                for (int i = 0; i < taskInfoLen; i++) {
                    taskItem = taskInfoList.optJSONObject(i);
                    if (taskItem != null) {
                        TaskItem task = new TaskItem(taskItem);
                        tasks.add(task);
                    }
                }
            }
            taskMore = taskInfo.optString("taskMore","");
        }
    }

    /**
     * When nothing was parsed, each call returns a new empty list, so additions to it are not
     * kept.
     */
    public List<TaskItem> getTasks() {
        return tasks == null ? new ArrayList<TaskItem>() : tasks;
    }

    public String getBalance() {
        return StringUtil.isEmptyOrNull(balance) ? "" : balance;
    }

    public String getIntegralMore() {
        return StringUtil.isEmptyOrNull(integralMore) ? "" : integralMore;
    }

    /**
     * Maps L0 to L4, case-insensitively, to 0 to 4; for example "l3" gives 3. Empty or any other
     * code gives 0.
     */
    public int getGradeLevel() {
        if (StringUtil.isEmptyOrNull(gradeCode)) {
            return 0;
        }

        if ("L0".equalsIgnoreCase(gradeCode)) {
            return 0;
        } else if ("L1".equalsIgnoreCase(gradeCode)) {
            return 1;
        } else if ("L2".equalsIgnoreCase(gradeCode)) {
            return 2;
        } else if ("L3".equalsIgnoreCase(gradeCode)) {
            return 3;
        } else if ("L4".equalsIgnoreCase(gradeCode)) {
            return 4;
        }
        return 0;
    }

    public String getTitle() {
        return StringUtil.isEmptyOrNull(title) ? "" : title;
    }

    public String getMemberCenterUrl() {
        return StringUtil.isEmptyOrNull(memberCenterUrl) ? "" : memberCenterUrl;
    }

    public String getPoints() {
        // Missing points read as "0", unlike the other getters, which fall back to an empty
        // string.
        return StringUtil.isEmptyOrNull(points) ? "0" : points;
    }

    public String getSubTitle() {
        return StringUtil.isEmptyOrNull(subTitle) ? "" : subTitle;
    }

    // 0: integrals and tasks, 1: integrals only, 2: tasks only, -1: neither
    public int getSectionType() {
        // A list that exists but is empty counts as absent.
        boolean hasTasks = tasks != null && !tasks.isEmpty();
        boolean hasIntegrals = integrals != null && !integrals.isEmpty();

        if (hasIntegrals && hasTasks) {
            return 0;
        } else if (hasIntegrals) {
            return 1;
        } else if (hasTasks) {
            return 2;
        } else {
            return -1;
        }
    }

    public String getTaskMore() {
        return StringUtil.isEmptyOrNull(taskMore) ? "" : taskMore;
    }

    public List<IntegralItem> getIntegrals() {
        return integrals == null ? new ArrayList<IntegralItem>() : integrals;
    }

}
