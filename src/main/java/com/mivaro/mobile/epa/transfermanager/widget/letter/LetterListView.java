package com.mivaro.mobile.epa.transfermanager.widget.letter;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.transfermanager.R;
import text.CommonUtils2;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * LetterListView 带字母索引的选择列表
 */
public class LetterListView extends FrameLayout {

    //表内容
    ListView listContent;

    //字母索引
    ListView letterList;

    //当前字母显示
    private TextView positionText;

    //表内容适配器
    private LetterBaseAdapter contentAdapter;

    //字母索引适配器
    LetterIndexAdapter indexAdapter;

    //头部和尾部的特殊字符，如#在表尾，热门在表头
    boolean showHeader, showFooter;

    private String headerText, footerText;

    private Handler handler;

    /**
     * Maps a touch on the index column to a letter row, shows that letter in the centred bubble,
     * and scrolls the content list to the first item for that letter.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View lv, MotionEvent ev) {
            @SuppressWarnings("unused") float viewY = ev.getY();
            int top = lv.getTop();
            // 重建字母索引
            contentAdapter.buildLetterIndex();

            // The y value is relative to letterList, because this listener is attached there.
            // getPositionForY returns -1 for touches outside the rows, such as below the last
            // letter.
            int evY = (int) ev.getY();
            int position = indexAdapter.getPositionForY(evY);
            if (position >= 0) {
                Object o = indexAdapter.getItem(position);
                // getItem returns a boxed char, so this unboxing cast matches LetterIndexAdapter.
                char c = (Character) o;

                // 显示当前字母
                String showText;
                // Uses the same labels as LetterIndexAdapter.getView: headerText replaces row 0
                // and footerText replaces the last row, so the bubble matches the pressed row.
                if (position == 0 && !TextUtils.isEmpty(headerText)) {
                    showText = headerText;
                }
                //只有在表尾才显示footerText
                else if (position == indexAdapter.getCount() - 1
                        && !TextUtils.isEmpty(footerText)) {
                    showText = footerText;
                } else {
                    showText = String.valueOf(c);
                }
                // Visibility and background are only set on the first event of a gesture, not on
                // every move.
                if (positionText.getVisibility() != View.VISIBLE) {
                    positionText.setVisibility(View.VISIBLE);
                    letterList.setBackgroundResource(R.color.letter_list_pressed);
                }
                positionText.setText(showText);
                // Clearing the pending hide first pushes it back on each event, so the bubble
                // hides 500 ms after the last touch.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 500);

                // 滑动表格
                int listViewPosition = contentAdapter.getPositionForLetter(c);
                // -1 means no content item starts with this letter, so the list stays where it is.
                if (listViewPosition >= 0) {
                    listContent.setSelection(listViewPosition);
                }

                // Consuming the event stops the index ListView from scrolling or clicking by
                // itself.
                return true;
            }
            return false;
        }
    };

    public LetterListView(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //letterList去掉内边距后的高度
        int height =
                h - letterList.getPaddingTop() - letterList.getPaddingBottom();

        indexAdapter = new LetterIndexAdapter(height, showHeader, showFooter);
        letterList.setAdapter(indexAdapter);
    }

    /**
     * The bubble overlays the lists, centred and initially invisible. showHeader and showFooter
     * default to true, so '+' and '#' stay candidate letters.
     */
    private void initView() {
        LayoutInflater infater = LayoutInflater.from(getContext());
        View containView = infater.inflate(R.layout.transfer_manager_letter_list_container, null, false);
        listContent = (ListView) containView.findViewById(R.id.ll_content);
        letterList = (ListView) containView.findViewById(R.id.ll_letter);
        // 字母索引的触摸监听器
        letterList.setOnTouchListener(touchListener);
        addView(containView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 当前字母
        positionText = (TextView) infater.inflate(R.layout.transfer_manager_letter_list_position, null, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        addView(positionText, layoutParams);
        positionText.setVisibility(View.INVISIBLE);
        handler = new PositionHandler(LetterListView.this);
        showHeader = true;
        showFooter = true;
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listContent.setOnItemClickListener(onItemClickListener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        listContent.setOnScrollListener(onScrollListener);
    }

    /**
     * A null adapter is ignored. Each call registers another LetterDataObserver on the adapter.
     */
    public void setAdapter(LetterBaseAdapter adapter) {
        if (adapter != null) {
            contentAdapter = adapter;
            listContent.setAdapter(contentAdapter);
            // 构建字母索引
            contentAdapter.buildLetterIndex();
            contentAdapter.registerDataSetObserver(new LetterDataObserver(
                    LetterListView.this));
        }
    }

    /**
     * 字母索引适配器
     */
    class LetterIndexAdapter extends BaseAdapter {
        /**
         * Holds only the letters from letterSource that have at least one content item, kept in
         * letterSource order.
         */
        private char[] letters;

        private String letterSource = "+ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

        private int itemHeight;

        /**
         * letterHeight字母索引总高度
         */
        public LetterIndexAdapter(int letterHeight, boolean showHeader, boolean showFooter) {
            rebuildLetters(letterHeight, showHeader, showFooter);
        }

        /**
         * 重新构建字母索引 参数showHeader用于显示header字符的情形 参数showFooter用于显示footer字符的情形
         */
        public void rebuildLetters(int letterHeight, boolean showHeader, boolean showFooter) {
            // Row height uses the source length before trimming. For example, 560 px over 28
            // characters gives 20 px per row.
            itemHeight = letterHeight / letterSource.length();
            if (!showHeader) {
                letterSource = letterSource.substring(1);
            }
            if (!showFooter) {
                letterSource = CommonUtils2.substringTrimEnd(letterSource, 1, 0);
            }

            // 可能数据源更新，重新构建索引
            contentAdapter.buildLetterIndex();

            List<Character> letterList = new ArrayList<Character>();
            // 提取有效的字母构建索引
            for (char letter : letterSource.toCharArray()) {
                // A result of 0 or more means the letter has at least one item, so it gets a row.
                int pos = contentAdapter.getPositionForLetter(letter);
                if (pos >= 0) {
                    letterList.add(letter);
                }
            }
            letters = new char[letterList.size()];
            for (int i = 0; i < letterList.size(); i++) {
                letters[i] = letterList.get(i);
            }
            letterList.clear();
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
            // 显示的字母
            String cStr;

            // 复用字母视图
            TextView view;
            if (convertView == null) {
                view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                // Rows take exactly itemHeight so that y / itemHeight in getPositionForY lands on
                // the row under the finger.
                view.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
                view.setTextColor(getResources().getColor(R.color.letter_item));
                view.getPaint().setFakeBoldText(true);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                view = (TextView) convertView;
            }

            char c = letters[position];
            cStr = String.valueOf(c);
            if (position == 0 && !TextUtils.isEmpty(headerText)) {
                cStr = headerText;
            } else if (position == letters.length - 1
                    && !TextUtils.isEmpty(footerText)) {
                cStr = footerText;
            }

            view.setText(cStr);

            return view;
        }

        /**
         * 得到触摸相应的字母索引位置
         */
        public int getPositionForY(int y) {
            // Integer division truncates toward zero, so y = 45 with itemHeight 20 gives row 2. A
            // y between -19 and -1 also gives 0. itemHeight must be greater than 0.
            int position = y / itemHeight;
            return position >= 0 && position < letters.length ? position : -1;
        }
    }

    /**
     * PositionHandler 位置提示处理器
     */
    private static class PositionHandler extends Handler {
        /**
         * A SoftReference keeps a delayed hide message from holding the view. If the view is gone,
         * the message does nothing.
         */
        private SoftReference<LetterListView> viewRef;

        public PositionHandler(LetterListView view) {
            viewRef = new SoftReference<LetterListView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LetterListView view = viewRef.get();
            if (view != null) {
                // Reverses the pressed state set in the touch listener.
                view.positionText.setVisibility(View.INVISIBLE);
                view.letterList.setBackgroundResource(R.color.white);
            }
        }
    }
}
