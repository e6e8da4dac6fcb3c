package com.mivaro.mobile.epa.creditcard.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;

import java.lang.ref.SoftReference;

/**
 * 带右侧字母索引的列表控件
 */
public class LetterListView extends FrameLayout {
    private ListView contentList;
    private ListView letterList;
    private TextView positionHint;
    private Handler hideHandler;

    /** 字母索引开头保留+ */
    private boolean hasPlusPrefix;
    private boolean hasHashSuffix;
    /** 非空时替代第一个索引项显示的文字 */
    private String topLabel;
    /** 非空时替代最后一个索引项显示的文字 */
    private String bottomLabel;

    private ListAdapterBase popupHelper;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        View v = inflater
                .inflate(R.layout.creditcard_repayment_letter_list_container, null, false);
        contentList = (ListView) v.findViewById(R.id.ll_content);
        letterList = (ListView) v.findViewById(R.id.ll_letter);
        letterList.setOnTouchListener(touchListener);

        addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        positionHint = (TextView) inflater.inflate(R.layout.creditcard_repayment_letter_list_position,
                null, false);
        addView(positionHint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        positionHint.setVisibility(INVISIBLE);

        hideHandler = new HideHandler(this);
        hasPlusPrefix = true;
        hasHashSuffix = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        new LetterAdapter(h
                - letterList.getPaddingTop() - letterList.getPaddingBottom(), hasPlusPrefix, hasHashSuffix);
        throw null;
    }

    private static class HideHandler extends Handler {
        private SoftReference<LetterListView> listViewRef;

        public HideHandler(LetterListView listView) {
            listViewRef = new SoftReference<LetterListView>(listView);
        }

        @Override
        public void handleMessage(Message msg) {
            LetterListView listView = listViewRef.get();
            if (listView != null) {
                listView.positionHint.setVisibility(INVISIBLE);
                listView.letterList.setBackgroundResource(R.color.white);
            }
        }
    }

    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float y = event.getY();
            v.getTop();
            ListAdapterBase helper = popupHelper;
            throw null;
        }

    };

    private class LetterAdapter extends BaseAdapter {
        private String alphabet = "+ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        private int itemHeight;
        /**
         * 显示字母
         */
        private char[] letters;

        public LetterAdapter(int totalHeight, boolean hasPlus, boolean hasHash) {
            itemHeight = totalHeight / alphabet.length();

            if (!hasPlus) {
                alphabet = alphabet.substring(1);
            }

            if (!hasHash) {
                alphabet = alphabet.substring(0, alphabet.length() - 1);
            }

            ListAdapterBase helper = popupHelper;
            throw null;
        }

        @Override
        public int getCount() {
            return letters.length;
        }

        @Override
        public Object getItem(int position) {
            return letters[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextView(getContext());
                ((TextView) convertView).setGravity(Gravity.CENTER);
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
                ((TextView) convertView).setTextColor(getResources().getColor(
                        R.color.letter_item));
                ((TextView) convertView).getPaint().setFakeBoldText(true);
                ((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            }

            String letter = String.valueOf(letters[position]);

            // 首项和末项有替代文字时显示替代文字
            if (position == 0 && !TextUtils.isEmpty(topLabel)) {
                letter = topLabel;
            } else if (position == (letters.length - 1) && !TextUtils.isEmpty(bottomLabel)) {
                letter = bottomLabel;
            }

            ((TextView) convertView).setText(letter);

            return convertView;
        }
    }
}
