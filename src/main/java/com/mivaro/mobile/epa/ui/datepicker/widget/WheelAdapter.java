package com.mivaro.mobile.epa.ui.datepicker.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮文字适配器：子类给出项数和每项文字，每项显示为一个居中的 TextView，文字后接单位（label）。
 */
public abstract class WheelAdapter {

    private static final int DEFAULT_TEXT_SIZE = 18;
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    protected Context context;

    private int textSize = DEFAULT_TEXT_SIZE;

    private String label;

    private List<DataSetObserver> observers;

    protected WheelAdapter(Context context) {
        this.context = context;
    }

    /**
     * 项数
     */
    public abstract int getItemsCount();

    /**
     * 第 index 项的文字
     */
    protected abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 每项文字后显示的单位，如“年”
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 第 index 项的视图，convertView 为可复用的旧视图
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CharSequence text = getItemText(index);
        if (text != null && label != null) {
            text = text.toString() + label;
        }
        view.setText(text);
        configureTextView(view);
        return view;
    }

    /**
     * 首项之前、末项之后的空白位
     */
    public View getEmptyItem(ViewGroup parent) {
        TextView view = new TextView(context);
        configureTextView(view);
        return view;
    }

    /**
     * 设置每项文字的样式，子类可再改字体等
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setSingleLine(true);
        int padding = (int) (textSize * context.getResources().getDisplayMetrics().density / 2);
        view.setPadding(0, padding, 0, padding);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * 数据变化后通知滚轮重绘
     */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
