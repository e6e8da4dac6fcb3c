package com.mivaro.mobile.epa.account.membercenter3;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Task list of the member center.
 */
public class TaskInfo {
    private ArrayList<Task> tasks = new ArrayList<Task>();

    /**
     * Appends without clearing, so parsing the same array twice duplicates every task.
     */
    public void parseTasks(JSONArray taskList) {
        if (taskList == null || taskList.length() == 0) {
            return;
        }

        int taskCount = taskList.length();
        for (int i = 0; i < taskCount; i++) {
            // Non-object entries are skipped.
            JSONObject taskObj = taskList.optJSONObject(i);
            if (taskObj != null) {
                Task t = new Task(taskObj);
                tasks.add(t);
            }
        }
    }

    public void setTodayNoGetPointsMaxNum(String todayNoGetPointsMaxNumStr) {
        if (!TextUtils.isEmpty(todayNoGetPointsMaxNumStr)) {
            try {
                Integer.parseInt(todayNoGetPointsMaxNumStr);
            } catch (NumberFormatException e) {
            }
        }
    }

    public void setTodayGetPointsNum(String todayGetPointsNumStr) {
        if (!TextUtils.isEmpty(todayGetPointsNumStr)) {
            try {
                Integer.parseInt(todayGetPointsNumStr);
            } catch (NumberFormatException e) {
            }
        }
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }
}
