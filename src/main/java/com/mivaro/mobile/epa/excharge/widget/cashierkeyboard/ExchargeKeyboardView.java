package com.mivaro.mobile.epa.excharge.widget.cashierkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.R;

import java.util.ArrayList;
import java.util.List;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Custom-drawn 4x5 keypad. Row 0 is the arrow bar. Rows 1-3 hold 1-9 with +, −, × on the right.
 * Row 4 is dot, 0, delete, ÷.
 */
public class ExchargeKeyboardView extends View {

    Paint paint;

    private KeyboardListener keyListener;
    private List<KeyboardKey> keys;

    public enum KeyType {
        normarl, del, arrow, zero, dot, plus, minus, multiple, divided
    }

    public ExchargeKeyboardView(Context context) {
        super(context);
        initKeys();
    }

    public ExchargeKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeys();
    }

    /**
     * List order does not set positions, which come from type in onSizeChanged. The nine normal
     * keys get their digits in reverse list order.
     */
    private void initKeys() {
        keys = new ArrayList<>();

        //delete
        IconKey delKey = new IconKey(KeyType.del);
        keys.add(delKey);

        //arrow
        IconKey arrowKey = new IconKey(KeyType.arrow);
        keys.add(arrowKey);

        //zero
        TextKey zeroKey = new TextKey(KeyType.zero);
        keys.add(zeroKey);

        //dot
        TextKey dotKey = new TextKey(KeyType.dot);
        keys.add(dotKey);

        //plus
        IconKey plusKey = new IconKey(KeyType.plus);
        keys.add(plusKey);

        //minus
        IconKey minusKey = new IconKey(KeyType.minus);
        keys.add(minusKey);

        //multiple
        IconKey multipleKey = new IconKey(KeyType.multiple);
        keys.add(multipleKey);

        //divided
        IconKey dividedKey = new IconKey(KeyType.divided);
        keys.add(dividedKey);

        //normal
        for (int i = 0; i < 9; i++) {
            TextKey textKey = new TextKey(KeyType.normarl);
            keys.add(textKey);
        }

        // One Paint is shared by every key's draw call.
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                keys.get(i).draw(canvas, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	// Integer division before widening, e.g. w 1081 gives 270-pixel keys. The leftover pixel
    	// on the right and at the bottom is covered by no key.
    	float keyWidth = w / 4;
    	float keyHeight = h / 5;

        int offset1 = w % 4;
        int offset2 = h % 5;

        int index = 0;
        if (keys != null) {
            // Layout, colors and listener are reapplied on every size change. setKeyListener only
            // reaches the keys if called before the next size change.
            for (int i = keys.size() - 1; i >= 0; i--) {

                KeyboardKey key = (keys.get(i));

                key.fillColor = CommonUtils2.getAppColorById(R.color.white);
                key.setPressedColor(Color.parseColor("#d77d00"));

                switch (key.type) {
                    case normarl:
                        // Index 4 lands in column 1 of row 2 and is labelled "5".
                        key.left = (index % 3) * keyWidth;
                        key.label = String.valueOf(index + 1);
                        key.top = (index / 3) * keyHeight + keyHeight;
                        key.width = keyWidth;
                        key.height = keyHeight;
                        index++;
                        break;
                    case del:
                        key.left = keyWidth * 2;
                        key.top = keyHeight * 4;
                        key.width = keyWidth;
                        key.height = keyHeight;
                        break;
                    case arrow:
                        key.left = 0;
                        key.top = 0;
                        key.width = keyWidth * 4;
                        key.height = keyHeight;
                        // A white pressed color equals the white fill, so the arrow bar shows no
                        // press highlight.
                        key.setPressedColor(Color.WHITE);
                        key.label = "∨";
                        break;
                    case zero:
                        key.left = keyWidth;
                        key.top = keyHeight * 4;
                        key.width = keyWidth;
                        key.height = keyHeight;
                        key.label = "0";
                        break;
                    case dot:
                        key.left = 0;
                        key.top = keyHeight * 4;
                        key.width = keyWidth;
                        key.height = keyHeight;
                        key.label = ".";
                        break;
                    case plus:
                        key.left = keyWidth * 3;
                        key.top = keyHeight * 1;
                        key.width = keyWidth;
                        key.height = keyHeight;
                        key.label = "＋";
                        break;
                    case minus:
                        key.left = keyWidth * 3;
                        key.top = keyHeight * 2;
                        key.width = keyWidth;
                        key.height = keyHeight;
                        key.label = "－";
                        break;
                    case multiple:
                        key.left = keyWidth * 3;
                        key.top = keyHeight * 3;
                        key.width = keyWidth;
                        key.height = keyHeight;
                        key.label = "×";
                        break;
                    case divided:
                        key.left = keyWidth * 3;
                        key.top = keyHeight * 4;
                        key.width = keyWidth;
                        key.height = keyHeight;
                        key.label = "÷";
                        break;
                }
                key.setListener(keyListener);
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every key sees every event, so keys outside the finger clear their pressed state and
        // pending long press. A DOWN hitting no key returns false, and the rest of that gesture is
        // not delivered.
        boolean flag = false;
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                if (keys.get(i).handleTouch(event)) {
                    invalidate();
                    flag = keys.get(i).pressed;
                }
            }
        }
        invalidate();
        return flag;
    }

    public void setKeyListener(KeyboardListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * onKeyRelease fires for a tap. onKeyLongPress fires only for the delete key after a
     * one-second hold.
     */
    public interface KeyboardListener {
        void onKeyRelease(KeyType type, String label);

        void onKeyLongPress(KeyType type, String value);
    }

}
