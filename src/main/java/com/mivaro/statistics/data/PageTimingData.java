package com.mivaro.statistics.data;

import java.util.List;

public class PageTimingData {
	public PageDataEntry pageTiming;
	public List<AjaxDataEntry> ajaxTimings;
	public List<ResDataEntry> resTimings;
	
	/**
	 * Writes the page entry first, then each resource entry, then each ajax entry. Each later
	 * entry is prefixed with "$^$" and a tag followed by "#!#". pageTiming must be non-null. Null
	 * or empty lists add nothing.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(100);
		sb.append("wv_pageTiming_data");
		sb.append("#!#");
		sb.append(pageTiming.toString());
		if (null != resTimings && !resTimings.isEmpty()) {
			for (int i = 0; i < resTimings.size(); i++) {				
				sb.append("$^$").append("wv_resTiming_data").append("#!#");				
				sb.append(resTimings.get(i).toString());	
			}
		}
		if (null != ajaxTimings && !ajaxTimings.isEmpty()) {
			for (int i = 0; i < ajaxTimings.size(); i++) {
				sb.append("$^$").append("wv_ajax_data").append("#!#");
				sb.append(ajaxTimings.get(i).toString());
			}
		}
		return sb.toString();
	}
}
