package com.mivaro.mobile.epa.transfermanager.widget.letter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivaro.mobile.epa.transfermanager.model.protocol.ProtocolSetting;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.ContactLetterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LetterBaseAdapter 字母索引适配器基类
 */
public abstract class LetterBaseAdapter extends BaseAdapter {

    // 内容项
    protected final List items = new ArrayList();

    // 字母索引
    protected final Map<Character, Integer> letterIndex =
            new HashMap<Character, Integer>();

    // 表头项和表尾项的个数
    private int headerCount, footerCount;

    /**
     * 构建字母索引，以便根据字母取得第一个匹配的索引位置
     */
    public abstract boolean buildLetterIndex();

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final int getViewTypeCount() {
        // 表头和正常项两种视图
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // 表头和正常项的处理器不一样
        Object item = items.get(position);
        // Works only when this adapter is a ContactLetterAdapter holding ProtocolSetting items;
        // otherwise the casts throw ClassCastException. A letter item maps to type 0, anything
        // else to type 1.
        return ((ContactLetterAdapter) this).isLetterItem((ProtocolSetting) item) ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 goes to getItemView and any other type to getHeaderView. Types must stay within
        // getViewTypeCount(), which is 2.
        if (this.getItemViewType(position) == 0) {
            return getItemView(position, convertView, parent);
        } else {
            return getHeaderView(position, convertView, parent);
        }
    }

    /**
     * 得到正常项
     */
    public abstract View getItemView(int position, View convertView,
                                     ViewGroup parent);

    /**
     * 得到表头
     */
    public abstract View getHeaderView(int position, View convertView,
                                       ViewGroup parent);

    /**
     * 是否表头项
     */
    public boolean isHeaderPosition(int position) {
        return position < headerCount;
    }

    /**
     * 是否表尾项，好多表尾是特殊字符，如#
     */
    public boolean isFooterPosition(int position, int max) {
        return position >= max - footerCount;
    }

    /**
     * 得到指定字母下的第一个索引，如果不存在，返回-1
     */
    public final int getPositionForLetter(char letter) {
        // letterIndex is filled by buildLetterIndex. A letter with no entry gives -1, which
        // callers test with >= 0.
        Integer offset = letterIndex.get(letter);
        return offset == null ? -1 : offset;
    }

}
