package com.mivaro.mobile.epa.ui.view.letter;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.Pinyin4jUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Letter adapter whose rows are content items and letter items (the group headers). Each letter
 * item's sort key holds its letter; getIndex returns the position of that letter item.
 */
public abstract class LetterAdapter2<T> extends LetterAdapter {

    protected List<T> items = new ArrayList<T>();

    private final Map<Character, Integer> letterIndex = new HashMap<Character, Integer>();

    /**
     * The text an item is grouped and sorted by; for a letter item, its letter.
     */
    public abstract String getLetter(Object item);

    public abstract boolean isHeader(Object item);

    /**
     * A new letter item for the group header of the letter.
     */
    public abstract Object letterToItem(char letter);

    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Takes a list that already holds its letter items, in order.
     */
    public void setItems(List<T> list) {
        items = new ArrayList<T>();
        if (list != null) {
            items.addAll(list);
        }
        buildLetterIndex();
    }

    /**
     * Replaces the rows with the given content items, sorted by their letter, each group under a
     * letter item of its own.
     */
    @SuppressWarnings("unchecked")
    public void addAll(List<T> list) {
        List<T> sorted = new ArrayList<T>();
        if (list != null) {
            sorted.addAll(list);
        }
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                char l = letterOf(lhs);
                char r = letterOf(rhs);
                if (l != r) {
                    // '#' groups go last
                    return l == FOOTER ? 1 : (r == FOOTER ? -1 : l - r);
                }
                return Pinyin4jUtil.converterToFirstSpell(getLetter(lhs)).compareToIgnoreCase(
                        Pinyin4jUtil.converterToFirstSpell(getLetter(rhs)));
            }
        });
        items = new ArrayList<T>();
        char current = 0;
        for (T item : sorted) {
            char letter = letterOf(item);
            if (letter != current) {
                items.add((T) letterToItem(letter));
                current = letter;
            }
            items.add(item);
        }
        buildLetterIndex();
    }

    /**
     * The upper-case first letter of the item's sort key (of its pinyin for Chinese), or '#'.
     */
    protected char letterOf(Object item) {
        String spell = Pinyin4jUtil.converterToFirstSpell(getLetter(item));
        if (spell.length() > 0) {
            char c = Character.toUpperCase(spell.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return c;
            }
        }
        return FOOTER;
    }

    private void buildLetterIndex() {
        letterIndex.clear();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (isHeader(item)) {
                String key = getLetter(item);
                if (key != null && key.length() > 0 && !letterIndex.containsKey(key.charAt(0))) {
                    letterIndex.put(key.charAt(0), i);
                }
            }
        }
    }

    @Override
    public int getIndex(char letter) {
        Integer position = letterIndex.get(letter);
        return position == null ? -1 : position;
    }

    /**
     * Only the letters that have items are listed.
     */
    @Override
    public boolean hideLetterNotMatch() {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(items.get(position)) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isHeader(items.get(position))) {
            return getHeaderView(position, convertView, parent);
        }
        return getItemView(position, convertView, parent);
    }
}
