package com.mivaro.webview.bean;

import android.net.Uri;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoParamBean {
	
	/**
	 * 场景
	 */
	private String scene;
	
	/**
	 * 模块
	 */
	private String module;
	
	/**
	 * 图片来源类型
	 */
	private String sourceType;

	/**
	 * 本次图片实际来源
	 */
	private int pickedSource;
	
	/**
	 * 图片上传后尺寸类型
	 */
	private String sizeType;
	
	/**
	 * 可选张数
	 */
	private int count = 0;
	
	/**
	 * 业务类型
	 */
	private String businessType;
	
	/**
	 * 图片地址
	 */
	private Uri uri;
	
	/**
	 * 本地地址
	 */
	private String localPath;
	
	/**
	 * 临时存放地址
	 */
	private String tempPath;
	
	/**
	 * 回调方法名
	 */
	private String cbFunc;
	
	/**
	 * Only the string fields come from JSON. A null object leaves them null. uri, localPath,
	 * tempPath and count are filled later through setters, and count stays 0 until setCount is
	 * called.
	 */
	private void parse(JSONObject object) throws JSONException {
		if (object == null) {
			return;
		}
		this.businessType = object.optString("businessType");
		this.sourceType = object.optString("sourceType");
		this.sizeType = object.optString("sizeType");
		this.scene = object.optString("scene");
		this.module = object.optString("module");
		this.cbFunc = object.optString("cbFunc");
	}
	
	/**
	 * JSON errors are logged and the bean is still created, with whatever fields were set before
	 * the error.
	 */
	public PhotoParamBean(JSONObject object) {
		try {
			parse(object);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}
	
	/**
	 * Stored as given. The class never creates or deletes anything at this path.
	 */
	public void setLocalId(String temPath) {
		this.tempPath = temPath;
	}
	
	public String getLocalId() {
		return this.tempPath;
	}
	
	public Uri getImageUri() {
		return uri;
	}

	public String getModule() {
		return this.module;
	}
	
	public String getBusinessType() {
		return businessType;
	}

	public int getCount() {
		return count;
	}

	public String getScene() {
		return scene;
	}

	public String getSizeType() {
		return sizeType;
	}

	/**
	 * The source the page asked for: "0" camera, "1" album, "2" let the user choose.
	 */
	public String getChooseType() {
		return sourceType;
	}

	/**
	 * The source used for the picture being taken: 0 camera, 1 album.
	 */
	public int getSourceType() {
		return pickedSource;
	}

	public void setSourceType(int pickedSource) {
		this.pickedSource = pickedSource;
	}
	
	public String getImagePath() {
		return localPath;
	}
	
	public String getCbFunc() {
		return cbFunc;
	}

	public void setImageUri(Uri uri) {
		this.uri = uri;
	}
	
	public void setImagePath(String filePath){
		this.localPath =filePath;
	}
	
	public void setCount(int count){
		this.count = count;
	}
	
	
}
