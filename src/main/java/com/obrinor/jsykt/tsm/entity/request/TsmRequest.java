package com.obrinor.jsykt.tsm.entity.request;

/**
 * TSM请求参数信息封装类
 *
 */
public class TsmRequest {
	/**
	 * 服务商交易流水
	 */
	private String spTransNum;
	/**
	 * 服务商交易时间
	 */
	private String spTransTime;

	/**
	 * These are the yt counterparts of spTransNum and spTransTime, stored as raw strings.
	 */
	private String ytTransNum;

	private String ytTransTime;
	/**
	 * 扩展参数
	 */
	private String extra;

	/**
	 * EnrollCardTsmRequest inherits these fields and accessors.
	 */
	public String getExtra() {
		return extra;
	}

	public String getSpTransNum() {
		return spTransNum;
	}

	public String getSpTransTime() {
		return spTransTime;
	}

	public String getYtTransNum() {
		return ytTransNum;
	}

	public String getYtTransTime() {
		return ytTransTime;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setSpTransNum(String spTransNum) {
		this.spTransNum = spTransNum;
	}

	public void setSpTransTime(String spTransTime) {
		this.spTransTime = spTransTime;
	}

	public void setYtTransNum(String ytTransNum) {
		this.ytTransNum = ytTransNum;
	}

	public void setYtTransTime(String ytTransTime) {
		this.ytTransTime = ytTransTime;
	}
}
