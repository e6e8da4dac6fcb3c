package com.mivaro.mobile.epa.transfermanager.widget.popupmenu;

/**
 * PopupMenu item数据载体
 * 
 *
 */
public class PopupMenuItem {
	private int iconRes = -1;
	private String title;	// 文案
	private String url;		// 图片地址
	private int index;

	public int getIconRes() {
		return iconRes;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	public int getIndex(){
		return index;
	}
	public String getTitle() {
		return title;
	}
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
	public String getUrl() {
		return url;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
