package com.mivaro.mobile.epa.ui.view.letter;

import android.content.Context;
import android.database.DataSetObserver;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import text.CommonUtils2;

/**
 * Wraps a content list with a side letter index; pressing the index shows a centred popup letter
 * and scrolls the content list.
 */
public class LetterListView extends FrameLayout {

    private ListView contentList;
    private ListView letterList;
    private LetterAdapter adapter;
    private LetterIndexAdapter indexAdapter;
    private TextView positionText;
    private Handler handler;
    private String firstText;
    private String lastText;
    private boolean showHeader;
    private boolean showFooter;

    /**
     * The handler holds only a soft reference, so a pending delayed hide message does not keep the
     * view strongly reachable.
     */
    private static class LetterHandler extends Handler {
        private SoftReference<LetterListView> viewRef;

        public LetterHandler(LetterListView view) {
            viewRef = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            LetterListView view = viewRef.get();
            if (view != null) {
                view.positionText.setVisibility(View.INVISIBLE);
                view.letterList.setBackgroundResource(R.color.white);
            }
        }
    }

    public LetterListView(Context context) {
        super(context);
        initViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The index is rebuilt on every size change from the height minus the letter list's
        // padding. For example, h = 560 with no padding gives 560 / 28 = 20 px per row.
        indexAdapter = new LetterIndexAdapter(h - letterList.getPaddingTop() - letterList.getPaddingBottom(), showHeader, showFooter);
        letterList.setAdapter(indexAdapter);
    }

    public void setShowHeader(Boolean isShow) {
        showHeader = isShow;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.letter_list_container, null, false);
        contentList = (ListView) view.findViewById(R.id.ll_content);
        letterList = (ListView) view.findViewById(R.id.ll_letter);
        letterList.setOnTouchListener(touchListener);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        positionText = (TextView) inflater.inflate(R.layout.letter_list_position, null, false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(positionText, params);
        positionText.setVisibility(View.INVISIBLE);
        handler = new LetterHandler(this);
        // These defaults are read only when the index is built. setShowHeader and setShowFooter
        // take effect only if they are called before the next size change.
        showHeader = true;
        showFooter = true;
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        contentList.setOnItemClickListener(listener);
    }


    public void setLetterAdapter(LetterAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            contentList.setAdapter(this.adapter);
            if (this.adapter.hideLetterNotMatch()) {
                this.adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        // indexAdapter 为空时由 onSizeChanged 创建
                        if (indexAdapter != null) {
                            // When letters without data are hidden, the visible letters depend on
                            // the data, so the index is rebuilt on each change. This uses the
                            // content list height, not the padded height. Before the first size
                            // change nothing is built here.
                            indexAdapter = new LetterIndexAdapter(contentList.getHeight(), showHeader, showFooter);
                            letterList.setAdapter(indexAdapter);
                        }
                    }
                });
            } else {
                // When all letters are shown, the letter list is stretched to full height so every
                // row fits.
                if (letterList.getLayoutParams() != null) {
                    letterList.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    letterList.setLayoutParams(letterList.getLayoutParams());
                }
            }
        }
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The offset by the list's top applies only when all letters are shown. In hide mode
            // the raw event y is used.
            int y = (int) event.getY() - v.getTop();
            if (adapter.hideLetterNotMatch()) { //只根据事件的 event.getY()计算
                y = (int) event.getY();
            }
            // Needs both adapters set; setLetterAdapter must have been called and a size change
            // must have happened before the first touch.
            int position = indexAdapter.getPositionForY(y);
            if (position >= 0) {
                // The content lookup always uses the index character; firstText and lastText only
                // change the popup label.
                char letter = (Character) indexAdapter.getItem(position);
                String letterStr = String.valueOf(letter);
                if (position == 0 && !TextUtils.isEmpty(firstText)) {
                    letterStr = firstText;
                } else if (position == indexAdapter.getCount() - 1 && !TextUtils.isEmpty(lastText)) {
                    letterStr = lastText;
                }
                if (positionText.getVisibility() != View.VISIBLE) {
                    positionText.setVisibility(View.VISIBLE);
                    letterList.setBackgroundResource(R.color.letter_list_pressed);
                }
                positionText.setText(letterStr);
                // Dropping the pending hide restarts the 500 ms timer, so the popup disappears 500
                // ms after the last touch event.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 500);
                int itemIndex = adapter.getIndex(letter);
                if (itemIndex >= 0) {
                    contentList.setSelection(itemIndex);
                }
                return true;
            } else {
                return false;
            }
        }
    };

    private class LetterIndexAdapter extends BaseAdapter {

        private char[] letters;
        private int itemHeight;
        private String letterChars = "+ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

        public LetterIndexAdapter(int height, boolean showHeader, boolean showFooter) {
            updateLetters(height, showHeader, showFooter);
        }

        public void updateLetters(int height, boolean showHeader, boolean showFooter) {
            // Row height is always split over the full 28-char set before trimming. Hide mode
            // keeps that size, so fewer letters leave a gap at the bottom. The other branch
            // re-splits: 560 / 26 = 21 when header and footer are dropped.
            itemHeight = height / letterChars.length();
            if (!showHeader) {
                letterChars = letterChars.substring(1);
            }
            if (!showFooter) {
                letterChars = CommonUtils2.substringTrimEnd(letterChars, 1, 0);
            }
            // Requires the content adapter to be set before the first size change.
            if (adapter.hideLetterNotMatch()) {
                List<Character> tempLetterList = new ArrayList<Character>();
                char[] tempLetters = letterChars.toCharArray();
                for (int i = 0; i < tempLetters.length; i++) {
                    Character temp = tempLetters[i];
                    int index = adapter.getIndex(temp);
                    if (index >= 0) {
                        tempLetterList.add(temp);
                    }
                }
                letters = new char[tempLetterList.size()];
                for (int i = 0; i < tempLetterList.size(); i++) {
                    letters[i] = tempLetterList.get(i);
                }
                tempLetterList.clear();
            } else {
                letters = letterChars.toCharArray();
                if (letters.length > 0) {
                    itemHeight = height / letters.length;
                }
            }
            notifyDataSetChanged();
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
            TextView textView = (TextView) convertView;
            if (convertView == null) {
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                // The row height is fixed only when the view is created. A new adapter is set on
                // each rebuild, so old heights are not reused.
                textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
                textView.setTextColor(getResources().getColor(R.color.letter_item));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            String letter = String.valueOf(letters[position]);
            if (position == 0 && !TextUtils.isEmpty(firstText)) {
                letter = firstText;
            } else if (position == letters.length - 1 && !TextUtils.isEmpty(lastText)) {
                letter = lastText;
            }
            textView.setText(letter);

            return textView;
        }

        public int getPositionForY(int y) {
            // Integer division truncates toward zero, so y just above the top still maps to row 0.
            int position = y / itemHeight;
            return (position < 0 || position >= letters.length) ? -1 : position;
        }
    }

    public void setShowFooter(Boolean isShow) {
        showFooter = isShow;
    }

    public void setLetterVisibility(int vis) {
        letterList.setVisibility(vis);
    }

}
