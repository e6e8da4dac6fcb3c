package com.mivaro.mobile.epa.riskcheckmanager.adapter;

import android.widget.BaseAdapter;

public abstract class SectionIndexerAdapter extends BaseAdapter {
	//用来返回section中字符的索引位置
    public abstract int getPositionForSection(char c);
    //判断是否显示section
    public abstract boolean hasSections();
}
