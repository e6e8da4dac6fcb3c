package com.mivaro.mobile.epa.primaryrealname.view;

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

import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.adapter.SectionAdapter;
import text.CommonUtils2;

import java.lang.ref.SoftReference;

/**
 * 字母索引列表
 */
public class LetterListView extends FrameLayout {

    private LetterAdapter letterAdapter;// 字母的适配器

    private ListView letterList;// 字母列表ListView

    private ListView contentList;// 内容ListView
    private TextView positionHint;// 浮动显示的字母

    private SectionAdapter indexer;// 内容适配器

    private String firstLabel;

    private String lastLabel;

    private Handler hideHandler;

    /**
     * A soft reference keeps a pending delayed message from holding the view; if the view is gone,
     * the message is ignored.
     */
    private static class HideHandler extends Handler {

        private SoftReference<LetterListView> viewRef;

        public HideHandler(LetterListView listView) {
            viewRef = new SoftReference<>(listView);
        }

        @Override
        public void handleMessage(Message msg) {
            LetterListView listView = viewRef.get();
            if (listView != null) {
                listView.positionHint.setVisibility(INVISIBLE);
                listView.letterList.setBackgroundResource(R.color.prn_sdk_white);
            }
        }

    }

    /**
     * Both default to true in initViews. The adapter reads them only in onSizeChanged, so setters
     * affect the index only if called before the next size change.
     */
    private boolean showStarIndex;
    private boolean showHashIndex;

    public void setShowStarIndex(Boolean showStarIndex) {
        this.showStarIndex = showStarIndex;
    }

    public void setShowHashIndex(Boolean showHashIndex) {
        this.showHashIndex = showHashIndex;
    }

    private void initViews() {
        LayoutInflater factory = LayoutInflater.from(getContext());
        final View view = factory.inflate(R.layout.prn_sdk_letter_list_container, null, false);
        contentList = (ListView) view.findViewById(R.id.ll_content);
        letterList = (ListView) view.findViewById(R.id.ll_letter);
        letterList.setOnTouchListener(letterTouchListener);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        positionHint = (TextView) factory.inflate(R.layout.prn_sdk_letter_list_position, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(positionHint, params);
        positionHint.setVisibility(INVISIBLE);
        hideHandler = new HideHandler(this);
        this.showStarIndex = true;
        this.showHashIndex = true;
    }

    public LetterListView(Context context) {
        super(context);
        initViews();
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setIndexer(SectionAdapter indexer) {
        if (indexer != null) {
            this.indexer = indexer;
            contentList.setAdapter(indexer);

            this.indexer.isSectionHeadersEnabled();

            // Only adjusts existing layout params; if there are none, the list keeps its default
            // height.
            if (letterList.getLayoutParams() != null) {// Set letterList height
                letterList.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                letterList.setLayoutParams(letterList.getLayoutParams());
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 字母索引适配器
        letterAdapter = new LetterAdapter(h - letterList.getPaddingTop() - letterList.getPaddingBottom(),
                this.showStarIndex, this.showHashIndex);
        letterList.setAdapter(letterAdapter);
    }

    private View.OnTouchListener letterTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The touch Y is offset by the list's top position in its parent before mapping it to
            // a letter row.
            int y = (int) event.getY() - v.getTop();

            // indexer and letterAdapter must already be set; setIndexer has to run before the list
            // is first sized and touched.
            indexer.isSectionHeadersEnabled();

            int sectionIndex = letterAdapter.getPositionForY(y);
            if (sectionIndex >= 0) {
                char currentSection = (Character) letterAdapter.getItem(sectionIndex);

                String string = String.valueOf(currentSection);
                // The first and last rows may show custom labels, but the section lookup below
                // still uses the row's character.
                if (sectionIndex == 0 && !TextUtils.isEmpty(firstLabel)) {
                    string = firstLabel;
                } else if (sectionIndex == letterAdapter.getCount() - 1 && !TextUtils.isEmpty(lastLabel)) {
                    string = lastLabel;
                }
                if (positionHint.getVisibility() != View.VISIBLE) {
                    positionHint.setVisibility(View.VISIBLE);
                    letterList.setBackgroundResource(R.color.prn_sdk_color_000000);
                }
                positionHint.setText(string);

                // Each touch restarts the timer, so the hint hides and the background resets 500
                // ms after the last touch.
                hideHandler.removeMessages(0);
                hideHandler.sendEmptyMessageDelayed(0, 500);

                int position = indexer.getPositionForSection(currentSection);
                // A negative position means no content row for that section, so the content list
                // is not moved.
                if (position >= 0) {
                    contentList.setSelection(position);
                }

                return true;
            } else {
                // Touches outside the letter rows are not consumed.
                return false;
            }
        }
    };

    private class LetterAdapter extends BaseAdapter {


        /**
         * 28 characters, with '+' first and '#' last; either end may be dropped by the show flags.
         */
        private String indexChars = "+ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        private char[] letters;
        private int itemHeight;

        public LetterAdapter(int letterListHeight, boolean showStarIndex, boolean showHashIndex) {
            updateLetters(letterListHeight, showStarIndex, showHashIndex);
        }

        public void updateLetters(int letterListHeight, boolean showStarIndex, boolean showHashIndex) {
            // First computed over the full set, then recomputed over the trimmed set when it is
            // not empty.
            this.itemHeight = letterListHeight / indexChars.length();
            if (!showStarIndex) {
                this.indexChars = this.indexChars.substring(1);
            }
            if (!showHashIndex) {
                this.indexChars = CommonUtils2.substringTrimEnd(this.indexChars, 1, 0);
            }
            indexer.isSectionHeadersEnabled();
            this.letters = indexChars.toCharArray();
            if (letters.length > 0) {
                itemHeight = letterListHeight / letters.length;
            }
            notifyDataSetChanged();
        }

        public int getPositionForY(int y) {
            // Needs itemHeight above 0; a list shorter than the letter count makes this divide by
            // zero. With 20 px rows, y 45 maps to index 2.
            int indexPosition = y / itemHeight;
            if (indexPosition < 0 || indexPosition >= letters.length) {
                return -1;
            }
            return indexPosition;
        }

        @Override
        public int getCount() {
            return letters.length;
        }

        @Override
        public Object getItem(int pos) {
            return letters[pos];
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            // The height is fixed when a view is created, so recycled views keep the itemHeight
            // from that time.
            if (view == null) {
                view = new TextView(getContext());
                ((TextView) view).setGravity(Gravity.CENTER);
                ((TextView) view).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
                ((TextView) view).setTextColor(getResources().getColor(R.color.prn_sdk_color_00A1E6));
                ((TextView) view).getPaint().setFakeBoldText(true);
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            final String label = String.valueOf(letters[pos]);
            String string = label;
            if (pos == 0 && !TextUtils.isEmpty(firstLabel)) {
                string = firstLabel;
            } else if (pos == letters.length - 1 && !TextUtils.isEmpty(lastLabel)) {
                string = lastLabel;
            }

            ((TextView) view).setText(string);

            return view;
        }
    }
}
