package com.mivaro.mobile.mp.snview.base;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description：用于存储控件对应的自定义属性
 */

public class SBaseViewTag {
    //绑定的label标签属性
    private String tagName;
    //绑定的dataSet数据
    private ReadableMap dataSet;
    //小程序控件name
    private String nameTag;
    //View的id
    private String idTag;
    //绑定的事件列表
    private ArrayList<Object> eventList = new ArrayList<>();
    //绑定事件监听器
    private SEventClickHelper.SEventListener eventListener;
    //borderColor颜色属性，映射保存,setRealBorderColor用
    private Map<Integer, Integer> borderColors = new ConcurrentHashMap<>();


    /**
     * Returns the live map that setBorderColor writes and onAfterUpdateTransaction reads.
     * ConcurrentHashMap rejects null keys and values, so callers must drop nulls first.
     */
    public Map<Integer, Integer> getBorderColors() {
        return borderColors;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tag) {
        this.tagName = tag;
    }

    public ReadableMap getDataSet() {
        return dataSet;
    }

    public void setDataSet(ReadableMap dataSet) {
        this.dataSet = dataSet;
    }

    public String getNameTag() {
        return nameTag;
    }

    public void setNameTag(String nameTag) {
        this.nameTag = nameTag;
    }

    /**
     * Replaces the list with the one passed in, which is kept as is rather than copied.
     */
    public void setEventList(ArrayList<Object> eventList) {
        this.eventList = eventList;
    }

    /**
     * Appends to the current list instead of replacing it.
     */
    public void setEventList(ReadableArray readableArray) {
        eventList.addAll(readableArray.toArrayList());
    }

    public void setEventListener(SEventClickHelper.SEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Returns the live list, so changes made by callers show here.
     */
    public ArrayList<Object> getEventList() {
        return eventList;
    }

    public SEventClickHelper.SEventListener getEventListener() {
        return eventListener;
    }

    public String getIdTag() {
        return idTag;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;

    }
}
