package com.mivaro.mobile.epa.launcher.newdiscovery.d;

/**
 * Filled from JSON by ActivityList; the trailing end marker has only title set and every other
 * field null.
 */
public class ActivityItem {

	public String activityId;
	public String imgUrl;
	public String title;
	public String subtitle;
	public String content;
	public String url;

}
