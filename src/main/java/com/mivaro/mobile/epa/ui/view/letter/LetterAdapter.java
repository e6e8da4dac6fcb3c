package com.mivaro.mobile.epa.ui.view.letter;

import android.widget.BaseAdapter;

public abstract  class LetterAdapter extends BaseAdapter {

    protected static final char HEADER = '+';
    protected static final char FOOTER = '#';

    private  int headerNum;
    private int footerNum;


    /**
     * Returns the content position for a letter. Callers treat a negative value as no entry.
     */
    public abstract int getIndex(char letter);

    public boolean isHeader(int position){
        return position < headerNum;
    }

    /**
     * True for the last footerNum positions of count items.
     */
    public boolean isFooter(int position , int count){
        return position >= count - footerNum;
    }

    public  void setFooterNum(int number){
        this.footerNum = number;
    }

    public  void setHeaderNum(int number){
        this.headerNum = number;
    }



    /**
     * 返回 true 时字母列表只展示有对应数据的字母，返回 false 时展示全部字母
     */
    public abstract boolean hideLetterNotMatch();
}
