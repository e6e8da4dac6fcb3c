package com.mivaro.mobile.epa.account.membercenter3;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tags keeps payload order for display, and tasksByTag gives each tag's tasks.
 */
public class TaskGroups {
    private ArrayList<String> tags = new ArrayList<String>();
    private HashMap<String, ArrayList<TaskItem>> tasksByTag = new HashMap<String, ArrayList<TaskItem>>();

    public TaskGroups(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }

    /**
     * Appends without clearing. A repeated tag appears twice in tags, and its map entry is
     * replaced by the later list.
     */
    public void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        if (json.has("taskInfoList")) {
            JSONArray taskInfoList = json.optJSONArray("taskInfoList");
            if (taskInfoList != null && taskInfoList.length() > 0) {

                int count = taskInfoList.length();
                for (int i = 0; i < count; i++) {
                    // A non-object entry throws JSONException, which ends parsing. The constructor
                    // swallows it, so the groups read before it remain.
                    JSONObject obj = taskInfoList.getJSONObject(i);
                    // Entries with an empty or missing tag are skipped entirely.
                    if (obj != null && !TextUtils.isEmpty(obj.optString("taskTag"))) {

                        // TASK任务分组
                        String tag = obj.optString("taskTag");
                        tags.add(tag);

                        // 任务列表
                        JSONArray taskList = obj.optJSONArray("taskList");
                        // The tag is listed even when its taskList is missing or empty. No map
                        // entry is made, so getTasks returns null for it.
                        if (taskList != null && taskList.length() > 0) {
                            ArrayList<TaskItem> tasks = new ArrayList<TaskItem>();
                            int len = taskList.length();
                            for (int j = 0; j < len; j++) {
                                JSONObject taskObj = taskList.getJSONObject(j);
                                TaskItem taskItem = new TaskItem(taskObj);
                                tasks.add(taskItem);
                            }
                            tasksByTag.put(tag, tasks);
                        }
                    }
                }
            }
        }
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Returns null for an empty tag or one with no stored tasks.
     */
    public ArrayList<TaskItem> getTasks(String tag) {
        if (!TextUtils.isEmpty(tag) && tasksByTag != null && tasksByTag.containsKey(tag)) {
            return tasksByTag.get(tag);
        }
        return null;
    }
}
