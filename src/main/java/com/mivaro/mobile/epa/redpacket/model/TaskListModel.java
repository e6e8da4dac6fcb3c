package com.mivaro.mobile.epa.redpacket.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the sub-task list. subTaskCount comes from the server, so it can differ from
 * getList().size().
 */
public class TaskListModel extends EPABean {

    private ArrayList<SubTaskItem> subTasks;
    private int subTaskCount;


    public int getSubTaskCount() {
        return subTaskCount;
    }

    public ArrayList<SubTaskItem> getList() {

        return subTasks;
    }

    public TaskListModel(JSONObject json) {
        super(json);
    }



    @Override
    protected void setProperties(JSONObject json) throws JSONException {

        LogUtils.e("setProperties--->", json.toString());
        // The list is reset before the code check, so getList() is non-null after parsing, even
        // when the response code is not "0000".
        subTasks = new ArrayList<>();
        mCode = getJsonString(json, "responseCode");
        mErrorMsg = getJsonString(json, "responseMsg");
        if (mCode == null || mCode.length() == 0) {
            mCode = getJsonString(json, "ResponseCode");
        }
        // On a code other than "0000", this returns before subTaskCount is read, so it keeps its
        // previous value (0 on the first parse).
        if (!"0000".equals(mCode)) {
            return;
        }
        // responseData and subTaskCount are required here. getJSONObject and getInt throw
        // JSONException when either is missing.
        JSONObject data = json.getJSONObject("responseData");
        subTaskCount = data.getInt("subTaskCount");
        if (data.has("subTaskList")) {
            JSONArray array = data.getJSONArray("subTaskList");
            int len = array.length();
            JSONObject object;
            for (int i = 0; i < len; i++) {
                object = array.getJSONObject(i);
                SubTaskItem item = new SubTaskItem();
                if (object.has("hongbaoName")) {
                    item.hongbaoName = object.getString("hongbaoName");
                }
                if (object.has("taskOrderNo")) {
                    item.taskOrderNo = object.getString("taskOrderNo");
                }
                if (object.has("createdTime")) {
                    item.createdTime = object.getString("createdTime");
                }
                if (object.has("isReceive")) {
                    item.isReceive = object.getString("isReceive");
                }
                // The amount fields are read as ints. A non-numeric value throws JSONException and
                // stops the whole parse.
                if (object.has("getAmount")) {
                    item.getAmount = object.getInt("getAmount");
                }
                if (object.has("payedAmount")) {
                    item.payedAmount = object.getInt("payedAmount");
                }
                if (object.has("subTaskStatus")) {
                    item.subTaskStatus = object.getString("subTaskStatus");
                }

                if (object.has("showType")) {
                    item.showType = object.getString("showType");
                }

                if (object.has("hbType")) {
                    item.hbType = object.getString("hbType");
                }

                subTasks.add(item);
            }
        }

    }


    /**
     * Field defaults used when a key is missing: text fields "", isReceive "0", showType "0",
     * hbType "1", amounts 0. As a non-static inner class, it needs an enclosing TaskListModel
     * instance.
     */
    public class SubTaskItem {
        public String hongbaoName = "";
        public String taskOrderNo = "";
        public String createdTime = "";
        public String subTaskStatus = "";
        public String isReceive = "0";
        public int getAmount, payedAmount;
        public String showType = "0";
        public String hbType = "1";
    }

}
