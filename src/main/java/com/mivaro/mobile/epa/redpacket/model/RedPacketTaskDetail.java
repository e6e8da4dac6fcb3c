package com.mivaro.mobile.epa.redpacket.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed red packet task detail. A field keeps its Java default when the response omits it or when
 * responseCode is not "0000". subTasks is created empty in setProperties and filled later by
 * parseSubTaskList.
 */
public class RedPacketTaskDetail extends EPABean {

	private String hbType;

	private ArrayList<SubTaskItem> subTasks;

	private String orderName;

	private String status;

	private String shareUrl;

	private String taskOrderNo;

	private int maxGetAmount;

	private int personNum;

	private int singleAmount;

	private int participatedNum;

	private String promoterUserAlias;

	private String queryUserIsPartake;

	private String queryUserSubTaskStatus;

	private String showType;

	private String secretCode;

	private String queryUserFailReason;

	public boolean isTaskExpired() {
		boolean ret = RedPacketConfig.getInstance().expireTime <= taskEndTime;
		return ret;
	}

	private String queryUserIsBest;

	private String nowTime;

	private long taskEndTime;

	private int openedPersonNum;

	private int redPaperNum;

	private int queryUserGetAmount;

	private int redPaperGrapTime;

	private String queryUserIsFirst;

	private int closeTime;

	private boolean partaking;

	private boolean finished;

	private boolean queryFinished;

	private long currentTime;

	private int subTaskTotalCount;

	private long sharedMaxAmount;

	public RedPacketTaskDetail(JSONObject json) {
		super(json);
	}

	public String getQueryUserIsBest() {
		return queryUserIsBest;
	}

	public boolean isPartaking() {
		return partaking;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getCloseTime() {
		return closeTime;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public int getRedPaperGrapTime() {
		return redPaperGrapTime;
	}

	public boolean isFull() {
		return queryFinished;
	}

	public String getQueryUserFailReason() {
		return queryUserFailReason;
	}

	public String getHbType() {
		return hbType;
	}

	/**
	 * Returns the live list, not a copy. clearList and parseSubTaskList change the same instance
	 * the caller holds.
	 */
	public ArrayList<SubTaskItem> getList() {

		return subTasks;
	}

	public String getOrderName() {
		return orderName;
	}

	/**
	 * The null check covers a detail whose setProperties never ran. Otherwise the list is emptied
	 * in place, so anyone holding getList sees it empty.
	 */
	public void clearList() {
		if (subTasks != null)
			subTasks.clear();
	}

	public String getStatus() {
		return status;
	}

	public int getMaxGetAmount() {
		return maxGetAmount;
	}

	public int getQueryUserGetAmount() {
		return queryUserGetAmount;
	}

	public String getNowTime() {
		return nowTime;
	}

	/**
	 * Appends responseData.subTaskList to subTasks without clearing it, so call clearList first to
	 * replace rather than extend. A missing key or wrongly typed value throws JSONException, which
	 * is logged. Items added before the failure stay in the list. nowTime and subTaskTotalCount
	 * are only overwritten when present.
	 */
	public void parseSubTaskList(JSONObject json) {
		try {
			LogUtils.e("setProperties---->", json.toString());

			JSONObject data = json.getJSONObject("responseData");

			if (data.has("nowTime"))
				nowTime = data.getString("nowTime");

			if (data.has("subTaskTotalCount")) {
				subTaskTotalCount = data.getInt("subTaskTotalCount");
			}

			JSONArray list = data.getJSONArray("subTaskList");

			int size = list.length();

			for (int i = 0; i < size; i++) {
				JSONObject subtask = list.getJSONObject(i);
				// SubTaskItem is an inner class, so each item is bound to this detail and its
				// isParent methods read this object's flags at call time.
				SubTaskItem item = new SubTaskItem();

				if (subtask.has("userNo"))
					item.userNo = subtask.getString("userNo");

				if (subtask.has("userAlias"))
					item.alias = subtask.getString("userAlias");

				if (subtask.has("payedTime"))
					item.payedTime = subtask.getString("payedTime");

				if (subtask.has("subTaskOrderNo"))
					subtask.getString("subTaskOrderNo");

				if (subtask.has("isBest")) {
					item.bestFlag = subtask.getString("isBest");
				}

				if (subtask.has("subTaskStatus"))
					item.subTaskStatus = subtask.getString("subTaskStatus");

				if (subtask.has("getAmount"))
					item.amount = subtask.getInt("getAmount");

				if (subtask.has("failCode"))
					item.failCode = subtask.getString("failCode");
				if (subtask.has("failReason"))
					subtask.getString("failReason");

				// Requires setProperties to have run first, because that is where subTasks is
				// created.
				subTasks.add(item);
			}

		} catch (JSONException e) {
			LogUtils.logException(e);
		}
	}

	/**
	 * Order matters here. subTasks is created first, so getList is non-null even for an error
	 * response. currentTime is read before the code check, so it is kept on failure too.
	 * "ResponseCode" is only consulted when "responseCode" is missing or empty. Any code other
	 * than "0000" stops parsing.
	 */
	@Override
	protected void setProperties(JSONObject json) throws JSONException {

		LogUtils.e("setProperties---->", json.toString());

		subTasks = new ArrayList<SubTaskItem>();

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

		if (data.has("singleAmount"))
			singleAmount = data.getInt("singleAmount");

		if (data.has("participatedAmount"))
			data.getInt("participatedAmount");

		if (data.has("personNum"))
			personNum = data.getInt("personNum");

		if (data.has("participatedNum"))
			participatedNum = data.getInt("participatedNum");

		if (data.has("totalAmount"))
			data.getInt("totalAmount");

		if (data.has("maxGetAmount"))
			maxGetAmount = data.getInt("maxGetAmount");

		if (data.has("hbType"))
			hbType = data.getString("hbType");

		if (data.has("status")) {
			status = data.getString("status");
		}

		if (data.has("orderName"))
			orderName = data.getString("orderName");

		if (data.has("shareUrl"))
			shareUrl = data.getString("shareUrl");

		if (data.has("taskOrderNo"))
			taskOrderNo = data.getString("taskOrderNo");

		if (data.has("promoterUserNo"))
			data.getString("promoterUserNo");

		if (data.has("promoterUserAlias"))
			promoterUserAlias = data.getString("promoterUserAlias");

		if (data.has("queryUserIsPartake"))
			queryUserIsPartake = data.getString("queryUserIsPartake");

		if (data.has("queryUserSubTaskStatus"))
			queryUserSubTaskStatus = data.getString("queryUserSubTaskStatus");

		if (data.has("showType"))
			showType = data.getString("showType");

		if (data.has("secretCode"))
			secretCode = data.getString("secretCode");

		if (data.has("queryUserFailReason"))
			queryUserFailReason = data.getString("queryUserFailReason");

		if (data.has("queryUserFailCode"))
			data.getString("queryUserFailCode");
		if (data.has("queryUserIsBest")) {
			queryUserIsBest = data.getString("queryUserIsBest");
		}

		if (data.has("queryUserGetAmount"))
			queryUserGetAmount = data.getInt("queryUserGetAmount");

		if (data.has("openedPersonNum"))
			openedPersonNum = data.getInt("openedPersonNum");

		if (data.has("nowTime"))
			nowTime = data.getString("nowTime");

		if (data.has("taskEndTime"))
			taskEndTime = data.getLong("taskEndTime");

		if (data.has("redPaperNum"))
			redPaperNum = data.getInt("redPaperNum");

		if (data.has("redPaperGrapTime"))
			redPaperGrapTime = data.getInt("redPaperGrapTime");

		if (data.has("queryUserIsFirst"))
			queryUserIsFirst = data.getString("queryUserIsFirst");

		if (data.has("closeTime"))
			closeTime = data.getInt("closeTime");

		if (data.has("overTime"))
			data.getLong("overTime");

		if (data.has("sharedMaxAmount")) {
			sharedMaxAmount = data.getLong("sharedMaxAmount");
		}

		 // The derived flags below call equals on hbType, queryUserSubTaskStatus and
		 // queryUserIsPartake, so a "0000" response must carry all three.
		 if (hbType.equals("1"))
		 {
		 // For hbType "1", full means opened count equals participated count. For example, 5
		 // opened of 5 participated gives true.
		 queryFinished = openedPersonNum == participatedNum;
		 }
		 else
		 {
			 // Statuses "11", "12" and "14" leave queryFinished unchanged. Any other status sets
			 // it to whether openedPersonNum equals redPaperNum.
			 if(!(queryUserSubTaskStatus.equals("11")
 					 || queryUserSubTaskStatus.equals("14")
 					 || queryUserSubTaskStatus.equals("12")))
			 {
		 		queryFinished = openedPersonNum == redPaperNum;
			 }
		 }		
		
		// Only "0" means not partaking; every other value counts as partaking.
		partaking = !queryUserIsPartake.equals("0");

		// hbType "1" treats statuses "13" and "15" as finished. Other types also accept "16" and
		// "98".
		if (hbType.equals("1")) {
			finished = queryUserSubTaskStatus.equals("13") || queryUserSubTaskStatus.equals("15");
		} else {
			finished = queryUserSubTaskStatus.equals("13") || queryUserSubTaskStatus.equals("15") || queryUserSubTaskStatus.equals("16") || queryUserSubTaskStatus.equals("98");
		}
	}

	/**
	 * One row of the sub task list. payedTime and failCode default to "" and bestFlag defaults to
	 * "1" when the entry omits them.
	 */
	public class SubTaskItem {

		public String subTaskStatus;

		public String userNo;
		public String alias;
		public String payedTime = "";
		public int amount;
		public String bestFlag = "1";
		public String failCode = "";

		public boolean isParentFull() {
			return RedPacketTaskDetail.this.isFull();
		}

		public boolean isParentPartaking() {
			return RedPacketTaskDetail.this.isPartaking();
		}

		public boolean isParentFinished() {
			return RedPacketTaskDetail.this.isFinished();
		}
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public long getSharedMaxAmount() {
		return sharedMaxAmount;
	}

	public String getSecretCode() {
		return secretCode;
	}

	public String getShowType() {
		return showType;
	}

	public int getSingleAmount() {
		return singleAmount;
	}

	public int getSubTaskTotalCount() {
		return subTaskTotalCount;
	}

	public long getTaskEndTime() {
		return taskEndTime;
	}

	public String getTaskOrderNo() {
		return taskOrderNo;
	}

	public boolean isClosed() {
		// closeTime is scaled as minutes. For example, 30 adds 30 * 60 * 1000 = 1,800,000 ms to
		// expireTime. The product is computed in int, so a closeTime above 35791 overflows before
		// it is widened to long.
		boolean ret = RedPacketConfig.getInstance().expireTime + (closeTime * 60 * 1000) < taskEndTime;
		return ret;
	}

	public int getParticipatedNum() {
		return participatedNum;
	}
	
	public int getPersonNum() {
		return personNum;
	}

	public String getPromoterUserAlias() {
		return promoterUserAlias;
	}

	/**
	 * True only when queryUserIsFirst is exactly "0". Null or any other value gives false.
	 */
	public boolean isFirst() {
		if ((queryUserIsFirst != null) && queryUserIsFirst.equals("0"))
			return true;
		return false;
	}

	/** 用户是否参加了该红包任务 0 未参加 */
	public String getQueryUserIsPartake() {
		return queryUserIsPartake;
	}

	/** 用户在该红包任务的子任务状态 */
	public String getQueryUserSubTaskStatus() {
		return queryUserSubTaskStatus;
	}

	public int getRedPaperNum() {
		return redPaperNum;
	}
}
