package com.mivaro.mobile.epa.creditcard.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

// 带字母索引条和浮动提示的列表视图
public abstract class LetterIndexPopup {

    private Context context;
    private WindowManager windowManager;
    private ListView switchListView;
    private ListView letterListView;
    private TextView positionHint;

    private LayoutInflater inflater;

    /**
     * Bar rows follow this order, and touch positions index straight into it, so its length sets
     * the row count.
     */
    private String[] letters = {"HOT", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};

    public LetterIndexPopup(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected abstract int getPosition(String key);

    protected abstract BaseAdapter createAdapter();

    protected abstract String getHeaderText();

    protected abstract AdapterView.OnItemClickListener createItemClickListener();

    /**
     * Must run before any touch on the bar, since the handlers use the views assigned here.
     */
    public View createView() {
        View view = inflater.inflate(R.layout.creditcard_repayment_switch_view, null);
        switchListView = (ListView) view.findViewById(R.id.switchlistview);
        switchListView.setAdapter(createAdapter());
        switchListView.setOnItemClickListener(createItemClickListener());

        letterListView = (ListView) view.findViewById(R.id.letterlistview);
        letterListView.setPadding(0, 0, 0, 10);
        LetterBarAdapter adapter = new LetterBarAdapter();
        letterListView.setAdapter(adapter);
        letterListView.setOnItemClickListener(adapter);
        letterListView.setOnTouchListener(new LetterTouchListener());

        positionHint = (TextView) inflater.inflate(R.layout.creditcard_repayment_list_position, null);
        positionHint.setBackgroundColor(ResUtil.getColor(context, R.color.bar_grgray));
        positionHint.setTextColor(ResUtil.getColor(context, R.color.black));
        positionHint.setVisibility(View.INVISIBLE);
        // The hint window neither takes touches nor focus, so input still reaches the list
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        try {
            // A failed add is only logged; the bar still scrolls the list, but the hint never
            // appears.
            windowManager.addView(positionHint, params);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        return view;
    }

    /**
     * Message 1 hides the hint and clears the bar highlight. Created with the constructing
     * thread's looper, so the object must be built on a looper thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                positionHint.setVisibility(View.INVISIBLE);
                if (letterListView != null) {
                    letterListView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    };

    class LetterTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Example: bar height 560 and 28 letters give 20 px per row; a touch at y 45 maps to
            // position 2, "B".
            double dValue = Double.valueOf(v.getHeight()) / Double.valueOf(letters.length);
            int position = (int) (event.getY() / dValue);
            // Touches above or below the bar are ignored but still consumed.
            if (position >= 0 && position < letters.length) {
                String letter = letters[position];
                int startPos = getPosition(letter);
                getHeaderText();

                if (position == 0) {
                    getHeaderText();
                    // The first row's hint shows 热 instead of HOT.
                    letter = "热";
                }
                positionHint.setText(letter);
                positionHint.setVisibility(View.VISIBLE);
                letterListView.setBackgroundColor(ResUtil.getColor(context, R.color.bar_grgray));
                // Restarts the 500 ms timer, so the hint stays until 500 ms after the last touch.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);

                // -1 from getPosition means no entry for that letter; the list is left where it
                // is.
                if (startPos != -1) {
                    switchListView.setSelection(startPos);
                }
            }
            return true;
        }
    }

    class LetterBarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        int itemHeight = 0;
        String hotText = getHeaderText();

        /**
         * Example: screen 1920, 45dp at 3x = 135, status bar 72 gives 1920 - 135 - 15 - 72 = 1698,
         * / 28 = 60 px per row.
         */
        LetterBarAdapter() {
            hotText = "热";
            int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
            int top = FunctionUtil.dip2px(context, 45);
            int h = DeviceInfoUtil.getScreenHeight(context) - top - 15 - statusBarHeight;
            itemHeight = h / getCount();
        }

        @Override
        public int getCount() {
            return letters.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.creditcard_repayment_switch_view_bar_item, null);
            TextView _item = (TextView) view.findViewById(R.id.item);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            _item.setLayoutParams(params);

            // Text is 80% of the row height, 48 px for a 60 px row.
            _item.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (itemHeight * 0.8));
            if (hotText == null && position == 0) _item.setVisibility(View.GONE);
            _item.setText(letters[position].toString());
            // The first row shows hotText in place of HOT.
            if (hotText != null && position == 0) {
                _item.setText(hotText);
            }
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Shows the hint only; unlike a touch, it does not move the list.
            String letter = letters[position];
            positionHint.setText(letter);
            positionHint.setVisibility(View.VISIBLE);
            letterListView.setBackgroundColor(ResUtil.getColor(context, R.color.bar_grgray));
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

}
