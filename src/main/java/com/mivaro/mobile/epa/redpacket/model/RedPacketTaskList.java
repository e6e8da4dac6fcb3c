package com.mivaro.mobile.epa.redpacket.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of red packet tasks. taskOrders is created before the response code check, so getList
 * is empty, never null, after an error response or when taskOrderList is absent.
 */
public class RedPacketTaskList extends EPABean {

	private ArrayList<TaskOrderItem> taskOrders;

	private int totalNum;

	private String nowTime;

	private String lastDataTimeStamp;

	private String queryPriority;

	private long currentTime;

	public RedPacketTaskList(JSONObject json) {
		super(json);
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public String getLastDataTimeStamp() {
		return lastDataTimeStamp;
	}

	public String getNowTime() {
		return nowTime;
	}
	
	public String getQueryPriority() {
		return queryPriority;
	}

	public int getTaskTotalNum() {
		return totalNum;
	}

	public ArrayList<TaskOrderItem> getList() {
		return taskOrders;
	}

	/**
	 * currentTime is read before the code check, so it is kept even when responseCode is not
	 * "0000".
	 */
	@Override
	protected void setProperties(JSONObject json) throws JSONException {

		LogUtils.e("setProperties-->", json.toString());

		taskOrders = new ArrayList<TaskOrderItem>();

		mCode = getJsonString(json, "responseCode");
		mErrorMsg = getJsonString(json, "responseMsg");

		if (json.has("currentTime"))
			currentTime = json.getLong("currentTime");

		if (mCode == null || mCode.length() == 0) {
			mCode = getJsonString(json, "ResponseCode");
		}

		if (!"0000".equals(mCode))
			return;

		JSONObject data = json.getJSONObject("responseData");

		if (data.has("totalNum"))
			totalNum = data.getInt("totalNum");

		if (data.has("isOpenNum"))
			data.getInt("isOpenNum");

		if (data.has("nowTime"))
			nowTime = data.getString("nowTime");

		if (data.has("lastDataTimeStamp"))
			lastDataTimeStamp = data.getString("lastDataTimeStamp");
		
		if (data.has("queryPriority"))
			queryPriority = data.getString("queryPriority");

		// taskOrderList is optional. If it is present, a non-object entry or a wrongly typed field
		// throws JSONException. Items added before the failure stay in taskOrders.
		if (data.has("taskOrderList")) {
			JSONArray list = data.getJSONArray("taskOrderList");
			int size = list.length();

			for (int i = 0; i < size; i++) {
				JSONObject task = list.getJSONObject(i);
				TaskOrderItem item = new TaskOrderItem();

				if (task.has("promoterUserNo"))
					task.getString("promoterUserNo");

				if (task.has("participatedNum"))
					item.participatedNum = task.getInt("participatedNum");
				
				if (task.has("singleAmount"))
					item.singleAmount = task.getInt("singleAmount");

				if (task.has("personNum"))
					item.personNum = task.getInt("personNum");

				if (task.has("status"))
					task.getString("status");

				if (task.has("participatedAmount"))
					task.getInt("participatedAmount");

				if (task.has("orderName"))
					item.orderName = task.getString("orderName");

				if (task.has("totalAmount"))
					task.getInt("totalAmount");

				if (task.has("promoterUserAlias"))
					item.promoterUserAlias = task.getString("promoterUserAlias");

				if (task.has("taskOrderNo"))
					item.taskOrderNo = task.getString("taskOrderNo");

				if (task.has("isOpen"))
					item.openFlag = task.getString("isOpen");

				if (task.has("queryUserSubTaskStatus"))
					item.queryUserSubTaskStatus = task.getString("queryUserSubTaskStatus");

				if (task.has("showType"))
					item.showType = task.getString("showType");

				if (task.has("hbType"))
					item.hbType = task.getString("hbType");

				if (task.has("taskEndTime"))
					item.taskEndTime = task.getLong("taskEndTime");

				if (task.has("taskTotalTime"))
					item.taskTotalTime = task.getLong("taskTotalTime");

				taskOrders.add(item);
			}
		}
	}

	/**
	 * showType and hbType default to "1" when an entry omits them. Other strings stay null and
	 * numbers stay 0.
	 */
	public class TaskOrderItem {

		public String orderName;
		public String promoterUserAlias;
		public String taskOrderNo;
		public String openFlag;
		public String queryUserSubTaskStatus;
		public String showType = "1";
		public String hbType="1";
		public long taskEndTime;
		public long taskTotalTime;
		public int participatedNum;
		public int singleAmount;
		public int personNum;
	}

}
