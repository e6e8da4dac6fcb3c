package com.mivaro.mobile.epa.transfermanager.widget.letter;

import android.content.Context;
import android.content.res.Resources;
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

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.R;

/**
 * A popup list with a letter bar. Subclasses supply the list adapter, the click listener and the
 * letter-to-position lookup.
 */
public abstract class LetterSwitchPopup {
    private Context context;
    private LayoutInflater inflater;
    private TextView positionView;
    private ListView switchList;
    private ListView letterList;
    private WindowManager windowManager;
    /**
     * 28 entries. Row 0, "HOT", is shown as "热" in the bar and in the touch bubble.
     */
    private String[] letters = {"HOT", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Message 1 hides the bubble and clears the bar background to transparent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    positionView.setVisibility(View.INVISIBLE);
                    if (letterList != null) {
                        letterList.setBackgroundColor(0x00000000);
                    }

                    break;
            }
        }
    };

    protected abstract int getLetterPosition(String c);

    protected abstract BaseAdapter createSwitchAdapter();

    protected abstract String getTopLabel();

    protected abstract AdapterView.OnItemClickListener createItemClickListener();


    public LetterSwitchPopup(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }


    public View createView() {

        View view = inflater.inflate(R.layout.transfer_manager_switch_view, null);
        switchList = (ListView) view.findViewById(R.id.switchlistview);
        switchList.setAdapter(createSwitchAdapter());
        switchList.setOnItemClickListener(createItemClickListener());

        letterList = (ListView) view.findViewById(R.id.letterlistview);

        letterList.setPadding(0, 0, 0, 10);

        LetterBarAdapter adapter = new LetterBarAdapter();
        letterList.setAdapter(adapter);
        letterList.setOnItemClickListener(adapter);
        letterList.setOnTouchListener(new BarTouchListener());

        if (positionView != null) {
            removeBubble(positionView);
        }
        positionView = (TextView) inflater.inflate(R.layout.transfer_manager_list_position, null);
        positionView.setBackgroundColor(CommonUtils2.getColorById(R.color.bar_grgray));
        positionView.setTextColor(CommonUtils2.getColorById(R.color.black));
        positionView.setVisibility(View.INVISIBLE);
        // The bubble is its own window, not focusable and not touchable, so touches pass through
        // to the views below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        // If adding the window fails, it is only logged and the layout is still returned.
        try {
            windowManager.addView(positionView, lp);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        final View bubble = positionView;
        final WindowManager.LayoutParams bubbleLp = lp;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (bubble.getParent() == null) {
                    try {
                        windowManager.addView(bubble, bubbleLp);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                removeBubble(bubble);
            }
        });
        return view;
    }

    private void removeBubble(View bubble) {
        if (bubble.getParent() == null) {
            return;
        }
        try {
            windowManager.removeViewImmediate(bubble);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    class LetterBarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        String topLabel;

        int itemHeight = 0;

        LetterBarAdapter() {
            // The getTopLabel() result is not used. topLabel is always "热", so row 0 is shown
            // rather than GONE.
            getTopLabel();
            topLabel = "热";
            int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            int height2 = Resources.getSystem().getDimensionPixelSize(resourceId);
            int height3 = FunctionUtil.dip2px(context, 45);
            // For example, screen 1920 minus 45 dp at density 3 (135) minus 15 minus a 72 px
            // status bar gives 1698. Divided by 28 rows, that is 60 px per row.
            int barHeight = DeviceInfoUtil.getScreenHeight(context) - height3 - 15 - height2;
            itemHeight = barHeight / getCount();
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
            // Each row inflates a new view; convertView is not reused.
            View view = inflater.inflate(R.layout.transfer_manager_switch_view_bar_item, null);
            TextView tv = (TextView) view.findViewById(R.id.item);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            tv.setLayoutParams(lp);

            // Text is 80% of the row height in pixels: 60 px rows give 48 px text.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (itemHeight * 0.8));

            if (topLabel == null && position == 0) {
                tv.setVisibility(View.GONE);
            }
            tv.setText(letters[position].toString());
            if (topLabel != null && position == 0) {
                tv.setText(topLabel);
            }

            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            String text;
            // Shows the raw entry, so row 0 reads "HOT" here but "热" on touch.
            text = letters[position];
            positionView.setText(text);
            positionView.setVisibility(View.VISIBLE);
            letterList.setBackgroundColor(CommonUtils2.getColorById(R.color.bar_grgray));
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }


    class BarTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Uses the bar's actual height, not itemHeight. With 1698 px each row is about 60.6
            // px, so y = 130 maps to row 2, "B". A small negative y truncates to row 0.
            double viewHeight = view.getHeight();
            double vTop = viewHeight / letters.length;
            double eventY = event.getY();
            int pos = (int) (eventY / vTop);
            if (pos >= 0 && pos < letters.length) {
                String text = letters[pos];
                // Row 0 is looked up as "HOT" before its label is replaced.
                int newposition = getLetterPosition(text);

                getTopLabel();
                if (pos == 0) {
                    getTopLabel();
                    text = "热";
                }

                positionView.setText(text);
                positionView.setVisibility(View.VISIBLE);
                letterList.setBackgroundColor(CommonUtils2.getColorById(R.color.bar_grgray));
                // 移除之前可能的隐藏事件，发生隐藏事件前，可能又响应了新的触碰事件
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);

                if (newposition != -1) {
                    switchList.setSelection(newposition);
                }
            }
            // Always consuming the touch stops the bar ListView from scrolling or handling item
            // clicks itself.
            return true;
        }
    }
}
