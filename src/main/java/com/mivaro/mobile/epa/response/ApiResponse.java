package com.mivaro.mobile.epa.response;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回基类
 */
public class ApiResponse extends NetworkBean {

	private boolean isCacheData = false;

	/** 请求错误码 */
	private String errorCode;
	/** 是否成功标示 */
	private String isSuccess;
	/** 请求失败时，错误描述信息，用于提示用户 */
	private String errorMessage;
	/** 错误描述 */
	private String errorDesc;
	/** 服务端返回的提示信息 */
	private String message;
	/** 总数 */
	private String totalNum;
	private String modelId;
	/*** 页数，表示一共多少页 */
	private int totalPages;
	/**
	 * 总条数
	 */
	private String totalCount;
	/** 数据对象 */
	private Object data;
	/*** 原始json */
	private JSONObject jsonObject;
	protected String mCode;
	public ApiResponse() {
		super();
	}

	/**
	 * Parses the inherited result field rather than the argument. A JSONException is logged, and
	 * keys after the failing one are left unparsed.
	 */
	public ApiResponse(JSONObject result) {
		super(result);
		try {
			setProperties(this.result);
		} catch (JSONException e) {
            LogUtils.logException(e);
		}
	}

	public ApiResponse(JSONObject jsonObject, String errorCode) {
		super(jsonObject, errorCode);
		try {
			setProperties(result);
		} catch (JSONException e) {
            LogUtils.logException(e);
		}
	}

	/** 原始json数据对象，便于某些接口需要获取非data字段数据（如：totalNum, message等字段） */
	public JSONObject getJSONObjectData() {
		return jsonObject;
	}

	/** The same raw json, under the name the account and bill helpers read it by. */
	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * @return 获取请求成功或者失败的标示
	 */
	public String getIsSuccess() {
		// A raw string, not a boolean. It is "T" or "F" when derived from the success key,
		// otherwise whatever the server sent under isSuccess or is_success, or null.
		return isSuccess;
	}

	/**
	 * Writes the inherited response code field that setProperties fills from ResponseCode or
	 * responseCode.
	 */
	public void setResponseCode(String responseCode) {
		mResponseCode = responseCode;
	}

	public void setResponseMsg(String responseMsg) {
		mResponseMsg = responseMsg;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public boolean isCacheData() {
		return isCacheData;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setIsCacheData(boolean isCacheData) {
		this.isCacheData = isCacheData;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	/**
	 * @return 获取请求失败的描述信息
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @return 获取请求失败的错误描述
	 */
	public String getErrorDesc() {
		return errorDesc;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public void setJSONObjectData(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	/**
	 * 总页数
	 */
	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	@Override
	protected void setProperties(JSONObject json) throws JSONException {
		jsonObject = json;
		setJSONObjectData(jsonObject);
		// Any getString, getInt, getBoolean or getJSONObject call below throws on an incompatible
		// value and stops the whole pass. Moving a key earlier or later changes which fields
		// survive a bad payload.
		if (jsonObject.has("errorCode")) {
			this.errorCode = jsonObject.getString("errorCode");
		}
		if (jsonObject.has("state")) {
			this.state = jsonObject.getString("state");
		}
		if (jsonObject.has("errorMessage")) {
			this.errorMessage = jsonObject.getString("errorMessage");
		}
		if (jsonObject.has("errorMsg")) {
			this.errorMessage = jsonObject.getString("errorMsg");
		}
		if (jsonObject.has("errMsg")) {
			this.errorMessage = jsonObject.getString("errMsg");
		}
		if (jsonObject.has("isSuccess")) {
			this.isSuccess = jsonObject.getString("isSuccess");
		}
		if (jsonObject.has("is_success")) {
			this.isSuccess = jsonObject.getString("is_success");
		}
		if(jsonObject.has("success")){
			// The boolean success key is mapped to the same "T"/"F" strings, so callers compare
			// one string form whichever key the server used. A non-boolean value here throws.
			if(jsonObject.getBoolean("success")){
				this.isSuccess="T";
			}else {
				this.isSuccess="F";
			}
		}
		if (jsonObject.has("errorDesc")) {
			this.errorDesc = jsonObject.getString("errorDesc");
		}
		if (jsonObject.has("result")) {
			this.paramResult = jsonObject.getString("result");
		}
		if (jsonObject.has("totalNum")) {
			totalNum = jsonObject.getString("totalNum");
		}
		if (jsonObject.has("modelId")) {
			modelId = jsonObject.getString("modelId");
		}
		if (jsonObject.has("totalPages")) {
			// A non-numeric totalPages throws and leaves every later key unparsed; when absent,
			// totalPages stays 0.
			totalPages = jsonObject.getInt("totalPages");
		}
		if (jsonObject.has("totalCount")) {
			totalCount = jsonObject.getString("totalCount");
		}
		/** 返回码 **/
		if (jsonObject.has("error")) {
			this.errorCode = jsonObject.getString("error");
		}
		/** 返回码 **/
		if (jsonObject.has("code")) {
			this.errorCode = jsonObject.getString("code");
		}
		/** 描述 **/
		if (jsonObject.has("desc")) {
			this.errorMessage = jsonObject.getString("desc");
		}
		/** 返回码 **/
		if (jsonObject.has("ResponseCode")) {
			this.mResponseCode = jsonObject.getString("ResponseCode");
		}
		/** 错误信息 **/
		if (jsonObject.has("ResponseMsg")) {
			this.errorMessage = jsonObject.getString("ResponseMsg");
		}
		if (jsonObject.has("responseCode")) {
			this.mResponseCode = jsonObject.getString("responseCode");
		}
		if (jsonObject.has("responseMsg")) {
			this.mResponseMsg = jsonObject.getString("responseMsg");
		}

		if (jsonObject.has("token")) {
			this.token = jsonObject.getString("token");
		}
		if (jsonObject.has("responseMsgType")) {
			// optJSONObject gives null for a value that is not an object instead of throwing,
			// unlike responseData below.
			this.responseMsgType = jsonObject.optJSONObject("responseMsgType");
		}
		/*** 添加message字段 **/
		if (jsonObject.has("message")) {
			this.message = jsonObject.getString("message");
		}
		/** 解析后台返回的H5有权限的白名单 **/
		if (jsonObject.has("whiteUrlList")) {
			this.whiteUrlList = jsonObject.getString("whiteUrlList");
		}
		if (jsonObject.has("isAgreed")) {
			isAgreed = jsonObject.getBoolean("isAgreed");
		}
		if (jsonObject.has("agreementUrl")) {
			this.agreementUrl = jsonObject.getString("agreementUrl");
		}
		if (jsonObject.has("responseData")) {
			// Throws if responseData is present but not an object, which also skips pointCode.
			this.responseData = jsonObject.getJSONObject("responseData");
		}
		if (jsonObject.has("pointCode")){
			// optString does not throw on a non-string value, unlike the getString calls above.
			pointCode = jsonObject.optString("pointCode");
		}
	}

	/**
	 * Same contract as the base helper: an empty string for a missing key.
	 */
	protected String getJsonString(JSONObject json, String key)
			throws JSONException {
		return json.has(key) ? json.getString(key) : "";
	}

	private String token;
	private JSONObject responseMsgType;
	/** result字段 **/
	private String paramResult;

	/**
	 * H5白名单
	 **/
	private String whiteUrlList;
	private String state;

	/*** 返回的是否同意字段*/
	private boolean isAgreed;

	/** 返回的协议地址*/
	private String agreementUrl;
    /** 返回的responseData字段 */
	private JSONObject responseData;
	/** 热点标记  **/
	private String pointCode;


	public String getToken() {
		return token;
	}

	public JSONObject getResponseMsgType() {
		return responseMsgType;
	}

	public String getWhiteUrlList() {
		return whiteUrlList;
	}
	public String getState() {
		return state;
	}

	public String getParamResult() {
		return paramResult;
	}

	public void setParamResult(String paramResult) {
		this.paramResult = paramResult;
	}

	public boolean getIsAgreed() {
		return isAgreed;
	}

	public String getAgreementUrl() {
		return agreementUrl;
	}

	public JSONObject getResponseData() {return responseData;}

	public String getPointCode() {
		return pointCode;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setWhiteUrlList(String whiteUrlList) {
		this.whiteUrlList = whiteUrlList;
	}

	@Override
	public String toString() {
		return new StringBuilder("responseCode:").append(mResponseCode)
				.append(",responseMsg:").append(mResponseMsg).append(",token:").append(token)
				.append(",data:").append(data)
				.toString();
	}
}
