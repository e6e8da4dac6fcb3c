package com.mivaro.mobile.epa.bankcard.view.letter;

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

import com.mivaro.mobile.epa.bankcard.R;

import java.lang.ref.SoftReference;

/**
 * List with a letter index column. Touching a letter shows it in a centred label and scrolls the
 * content list to that letter's first row.
 */
public class BCLetterListView extends FrameLayout {

    private ListView contentList;
    private ListView letterList;
    private LetterIndexAdapter letterIndexAdapter;
    private TextView positionLabel;
    private LetterListAdapter letterListAdapter;

    private Handler handler;

    private boolean plusEnabled;
    private boolean hashEnabled;
    private String firstLabel;
    private String lastLabel;
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            // letterListAdapter must be set before any touch, because refresh runs on every touch
            // event.
            int y = (int) motionEvent.getY() - v.getTop();

            letterListAdapter.refresh();
            int pos = letterIndexAdapter.indexForY(y);
            // Touches outside the index rows return false, so the letter list handles them
            // normally.
            if (pos >= 0) {
                char letter = (char) letterIndexAdapter.getItem(pos);
                String positionText;
                // A non-empty firstLabel or lastLabel changes only the displayed text. The lookup
                // still uses the row's character.
                if (pos == 0 && !TextUtils.isEmpty(firstLabel)) {
                    positionText = firstLabel;
                } else if (pos == letterIndexAdapter.getCount() - 1 && !TextUtils.isEmpty(lastLabel)) {
                    positionText = lastLabel;
                } else {
                    positionText = "" + letter;
                }
                // The guard keeps the pressed background from being set again on every move event.
                if (positionLabel.getVisibility() != View.VISIBLE) {
                    positionLabel.setVisibility(View.VISIBLE);
                    letterList.setBackgroundResource(R.color.bc_letter_list_pressed);
                }
                positionLabel.setText(positionText);
                // Clearing the pending hide and scheduling it again means the label disappears 500
                // ms after the last touch, not the first.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 500);

                int position = letterListAdapter.positionForLetter(letter);

                if (position >= 0) {
                    contentList.setSelection(position);
                }
                return true;
            }

            return false;
        }
    };

    public BCLetterListView(Context context) {
        super(context);
        init();
    }

    public BCLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The index is rebuilt on every size change, using the plus and hash flags as they are at that
     * moment.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Letter rows share the list height minus its padding; for example, 560 px over 28 letters
        // gives 20 px rows.
        letterIndexAdapter = new LetterIndexAdapter(h - letterList.getPaddingTop() - letterList.getPaddingBottom(), plusEnabled, hashEnabled);
        letterList.setAdapter(letterIndexAdapter);
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.bc_letter_list_container, null, false);
        contentList = (ListView) view.findViewById(R.id.ll_content);
        letterList = (ListView) view.findViewById(R.id.ll_letter);

        letterList.setOnTouchListener(touchListener);

        this.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        positionLabel = (TextView) layoutInflater.inflate(R.layout.bc_letter_list_position, null, false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        this.addView(positionLabel, layoutParams);
        // The label starts hidden and appears only while the index is being touched.
        positionLabel.setVisibility(View.INVISIBLE);

        handler = new SafeHandler(this);

        // These defaults are set after inflation, so setters called later override them before the
        // first size change.
        plusEnabled = true;
        hashEnabled = true;
    }

    /**
     * A soft reference lets the view be collected while a delayed hide message is still queued.
     */
    private static class SafeHandler extends Handler {
        // 定义一个软引用
        private SoftReference<BCLetterListView> view;

        public SafeHandler(BCLetterListView view) {
            super();
            this.view = new SoftReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            BCLetterListView v = view.get();
            if (v != null) {
                v.positionLabel.setVisibility(View.INVISIBLE);
                v.letterList.setBackgroundResource(R.color.bc_white);
            }
        }
    }


    private class LetterIndexAdapter extends BaseAdapter {

        private int itemHeight;
        private String letterChars = "+ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        private char[] letterArray;

        public LetterIndexAdapter(int height, boolean plusEnabled, boolean hashEnabled) {
            rebuildLetters(height, plusEnabled, hashEnabled);
        }

        /**
         * Refreshes letterListAdapter when it is set. A size change before setContentAdapter
         * skips the refresh.
         */
        public void rebuildLetters(int height, boolean plusEnabled, boolean hashEnabled) {
            itemHeight = height / letterChars.length();

            if (!plusEnabled) {
                // Dropping "+" leaves 27 rows; itemHeight is recomputed from the final array
                // below.
                letterChars = letterChars.substring(1);
            }

            if (!hashEnabled) {
                letterChars = letterChars.substring(0, letterChars.length() - 1);
            }

            if (letterListAdapter != null) {
                letterListAdapter.refresh();
            }
            letterArray = letterChars.toCharArray();
            if (letterArray.length > 0) {
                itemHeight = height / letterArray.length;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return letterArray.length;
        }

        @Override
        public Object getItem(int i) {
            return letterArray[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                TextView textView = new TextView(BCLetterListView.this.getContext());
                textView.setGravity(Gravity.CENTER);
                // A recycled view keeps the row height it was created with.
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                textView.setTextColor(getResources().getColor(R.color.bc_letter_item));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                view = textView;
            }

            String letter = letterArray[i] + "";
            if (i == 0 && !TextUtils.isEmpty(firstLabel)) {
                letter = firstLabel;
            } else if (i == letterArray.length - 1 && !TextUtils.isEmpty(lastLabel)) {
                letter = lastLabel;
            }
            ((TextView) view).setText(letter);
            return view;
        }

        /**
         * Maps touch y to a row by integer division: with 20 px rows, y = 45 gives index 2.
         * Out-of-range values give -1.
         */
        public int indexForY(int y) {
            int pos = y / itemHeight;
            if (pos >= 0 && pos < letterArray.length) {
                return pos;
            }
            return -1;
        }

    }

    /**
     * Takes effect only at the next onSizeChanged. Passing null throws when it is unboxed.
     */
    public void setPlusEnabled(Boolean enabled) {
        plusEnabled = enabled;
    }

    public void setHashEnabled(Boolean enabled) {
        hashEnabled = enabled;
    }


    /**
     * Null is ignored and the previous adapter stays in place.
     */
    public void setContentAdapter(LetterListAdapter adapter) {
        if (adapter != null) {
            this.letterListAdapter = adapter;
            contentList.setAdapter(adapter);
            adapter.refresh();
            if (letterList.getLayoutParams() != null) {
                letterList.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                letterList.setLayoutParams(letterList.getLayoutParams());
            }

        }
    }

    public void setLetterVisibility(int visibility) {
        letterList.setVisibility(visibility);
    }

}
