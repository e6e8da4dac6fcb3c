package com.mivaro.mobile.epa.mobilerecharge.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.mobilerecharge.model2.RegularTask;

/**
 * 获取常充号码列表
 */

public class RegularTaskListResponse extends BaseResponse2 {
    public List<RegularTask> tasks;

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONArray infoObjs = jsonObject.optJSONArray("responseData");
            if (infoObjs != null && infoObjs.length() > 0) {
                tasks = new ArrayList<>();

                for (int i = 0; i < infoObjs.length(); i++) {
                    try {
                        JSONObject tempObj = infoObjs.getJSONObject(i);
                        RegularTask task = new RegularTask();
                        task.taskNo = tempObj.optString("taskNo");   //任务ID

                        //任务状态
                        task.orderStatus = tempObj.optString("orderStatus");
                        //冲值日
                        task.rechargeDay = tempObj.optString("rechargeDay");
                        //手机号
                        task.mobileNo = tempObj.optString("mobileNo");
                        //标签名
                        task.remarkName = tempObj.optString("remarkName");
                        //角色头像
                        task.roleImage = tempObj.optString("roleImage");
                        //冲涨状态描述
                        task.orderStatusDesc = tempObj.optString("orderStatusDesc");

                        tasks.add(task);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
