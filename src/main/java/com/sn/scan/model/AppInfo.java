package com.sn.scan.model;

import java.util.List;

import text.CommonUtils2;

/**
 * Result record. The constructor sets only appName to "" and isDanger to false, so the other
 * strings start null and appLevel starts at 0.
 */
public class AppInfo {
	public String appName;
	public String packageName;
	public boolean isDanger;
	public String apkMd5;
	/**
	 * AppScanner sets 1 to 4 here. A value of 0 means the info came from a progress report.
	 */
	public int appLevel;
	public List<String> appPermissions;
	public boolean isSystemApp;
	public String appPath;
	public String sha1;

	public List<Object> dangerActionStores;

	public AppInfo() {
		this.appName = "";
		this.isDanger = false;
	}

	@Override
	public String toString() {
		final StringBuilder sb = CommonUtils2.newBuilderString("BaseInfoAPP{packageName='");
		CommonUtils2.appendStrCharStr(sb, packageName, '\'', ", appName='");
		CommonUtils2.appendStrCharStr(sb, appName, '\'', ", isDanger=");
		sb.append(isDanger);
		sb.append(", apkMd5='");
		CommonUtils2.appendStrCharStr(sb, apkMd5, '\'', ", appLevel=");
		sb.append(appLevel);
		sb.append(", appPermissions=");
		sb.append(appPermissions);
		sb.append(", sha1='");
		CommonUtils2.appendStrCharStr(sb, sha1, '\'', ", appPath='");
		CommonUtils2.appendStrCharStr(sb, appPath, '\'', ", dangerActionStores=");
		sb.append(dangerActionStores);
		sb.append('}');
		return sb.toString();
	}
}
