package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.mpaas.safekeyboard.R;
import com.mivaro.mobile.mpaas.safekeyboard.handler.WeakMessageHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import text.CommonUtils2;

/**
 * 与键盘相关的实现细节都在本类中，主要作用分为2块：键盘不同状态的绘制；消息流转工作处理。
 */

class NewSafeKeyboard extends FrameLayout implements View.OnTouchListener, WeakMessageHandler.MessageListener {

    private BaseSafeEditText editTarget;
    // 默认键盘字母模式
    private KeyboardMode mode = KeyboardMode.abc;

    private EnterListener enterListener;
    KeyboardListener hideListener;
    private ShiftState shiftState = ShiftState.Shift_up;

    private Character[] abcRow1;
    private Character[] abcRow2;
    private Character[] abcRow3;
    private Character[] numRow1;
    private Character[] numRow2;
    private Character[] numRow2Shifted;
    private Character[] numRow3;
    private Character[] numRow3Shifted;
    private TextView[] row1Keys = new TextView[10];
    private TextView[] row2Keys = new TextView[9];
    private TextView[] row3Keys = new TextView[7];

    private LinearLayout signLayout;
    private LinearLayout charLayout;
    private Character[] signRow1;
    private Character[] signRow2;
    private Character[] signRow3;

    private LinearLayout numberLayout;
    private LinearLayout bottomLayout;
    private ImageButton deleteButton;
    private LinearLayout shiftButton;
    private TextView numberButton;
    private TextView signButton;
    private ViewGroup parentView;

    private BackKeyListener backKeyListener;

    private TextView pressedKey;
    private TextView popupContainer;
    private TextView popupText;
    private PopupWindow popupWindow;
    private int numberStyle = 0;
    private boolean popupEnabled = true;

    private boolean deleting = false;

    private List<String> shuffledDigits = new ArrayList<String>();
    private boolean randomized = false;
    private int digitIndex = 0;
    private WeakMessageHandler<NewSafeKeyboard> keyHandler =
            new WeakMessageHandler<NewSafeKeyboard>(this);
    private Context context;
    private int[] pressedLocation = new int[2];
    public boolean keyboardShown = false;
    private boolean layoutShifted = false;
    private int screenHeight;
    private int repeatDelay = 200;

    public NewSafeKeyboard(Context context) {
        this(context, null, 0);
    }

    public NewSafeKeyboard(Context context, AttributeSet aSet) {
        this(context, aSet, 0);
    }

    public NewSafeKeyboard(Context context, AttributeSet aSet, int aStyle) {
        super(context, aSet, aStyle);
    }

    /**
     * 普通字符的删除
     */
    private void onDeleteTick() {
        if (editTarget != null) {
            editTarget.deleteLast();
        }
    }

    private void shuffleDigits() {
        shuffledDigits.clear();
        // The index restarts at 0 so the rows below take digits from the start of the fresh
        // shuffle.
        digitIndex = 0;
        List<String> tmp = shuffledDigits;
        tmp.clear();
        for (int i = 0; i < 10; i++) {
            tmp.add(i + "");
        }
        final int LEN = tmp.size();
        Random r = new SecureRandom();
        // Each position is swapped with a random position at or after it, using SecureRandom.
        // The list always holds the ten digits "0" to "9" exactly once.
        for (int i = 0; i < LEN; i++) {
            Collections.swap(tmp, i, i + r.nextInt(LEN - i));
        }
        shuffledDigits = tmp;

        // Number layout binding
        numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        // The first three rows take digits in order through digitIndex, one per child. In the last
        // row, only child 1 gets a digit, from getMinusOffset. Labels change only when randomized
        // is set, but the touch listeners are always bound.
        bindRow((LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_one), false);
        bindRow((LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_two), false);
        bindRow((LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_three), false);
        bindRow((LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_four), true);
        ImageButton ib = (ImageButton) numberLayout.findViewById(R.id.keyboard_number_button_delete);
        ib.setOnTouchListener(this);

        TextView tv = (TextView) numberLayout.findViewById(R.id.keyboard_number_button_enter);
        tv.setClickable(true);
        tv.setOnTouchListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        CommonUtils2.newBuilderString(" dispatchKeyEvent").append(event.getKeyCode()).toString();
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is consumed on both down and up, so it never reaches the parent. Dismissal
            // happens only on ACTION_DOWN. The sink must be a KeyboardStateListener, because the
            // cast below throws for any other BackKeyListener.
            if (backKeyListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                KeyboardStateListener listener = (KeyboardStateListener) backKeyListener;
                listener.manager.dismissKeyboard();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Message codes: 1 repeats a delete, 2 hides the keyboard, 3 asks for a popup dismissal, 4
     * dismisses the popup, 5 shows the keyboard, and 6 lifts the parent view above the keyboard.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (deleting) {

                    editTarget.getSelectionStart();
                    if (editTarget != null) {
                        editTarget.deleteLast();
                    }
                    // While the delete key is held, this message reschedules itself. The delay
                    // shrinks by 50 ms after each tick and stops shrinking at 0. For example, the
                    // ticks are rescheduled after 200, 150, 100, 50, then 0 ms from then on.
                    // ACTION_UP resets the delay to 200.
                    keyHandler.sendEmptyMessageDelayed(1, repeatDelay);
                }
                if (repeatDelay > 0) {
                    repeatDelay -= 50;
                }
                break;
            case 2:
                setVisibility(View.GONE);
                break;
            case 3:
                keyHandler.sendEmptyMessage(4);
                break;
            case 4:
                if (popupWindow != null) {
                    try {
                        if (popupWindow.isShowing()) {

                            popupWindow.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 5:
                setVisibility(View.VISIBLE);
                break;
            case 6:
                if (parentView == null) {
                    return;
                }
                LinearLayout keyboardArea = (LinearLayout) findViewById(R.id.ll_key_area);
                int keyboardHeight = keyboardArea.getHeight();
                int[] location = {0, 0};
                editTarget.getLocationOnScreen(location);
                int inputY = location[1];
                // The parent is lifted only when the input's bottom edge would fall below the
                // keyboard's top. For example, with screenHeight 2000, keyboardHeight 800, inputY
                // 1500 and input height 100, 1200 < 1600, so topMargin = 2000 - 800 - 1500 - 100 -
                // 15 = -415. This marks the layout as shifted so hide() can tell.
                if ((screenHeight - keyboardHeight) < (inputY + editTarget.getHeight())) {
                    FrameLayout.LayoutParams params =
                            (LayoutParams) parentView.getLayoutParams();
                    params.topMargin = screenHeight - keyboardHeight - inputY - editTarget.getHeight() - 15;
                    parentView.setLayoutParams(params);
                    parentView.invalidate();
                    layoutShifted = true;
                }
            // Case 6 falls through into default, which only breaks.
            default:
                break;
        }
    }

    private TextView hiddenView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        context = getContext();
        readScreenSize(context);
        screenHeight = displayHeight;
        // Initializing animations
        AnimationUtils.loadAnimation(context, R.anim.snsecurity_keyboard_push_up_in);
        AnimationUtils.loadAnimation(context, R.anim.snsecurity_keyboard_push_down_out);

        TextView safeNoteTv = findViewById(R.id.safeNote);
        hiddenView = (TextView) findViewById(R.id.hidden);
        // The hidden view is shown and clickable only from API 28 up.
        if(Build.VERSION.SDK_INT < 28) {
            hiddenView.setVisibility(GONE);
        }else {
            hiddenView.setVisibility(VISIBLE);
            hiddenView.setOnClickListener(new KeyboardClickListener(this));
        }


        // Preparing key pop up hint
        popupContainer = new TextView(context);
        popupText = new TextView(context);
        LayoutParams lp = new LayoutParams(VoiceUtils.dpToPx(context, 65), VoiceUtils.dpToPx(context, 66));
        popupContainer.setLayoutParams(lp);
        popupText.setTextColor(getResources().getColor(R.color.snsecurity_keyboard_text_color));
        popupText.setBackgroundResource(R.drawable.snsecurity_keyboard_new_pop_show);
        popupText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        popupContainer.setVisibility(TextView.INVISIBLE);
        this.addView(popupContainer);

        bottomLayout =
                (LinearLayout) findViewById(R.id.keyboard_charerter_sign_ll_key_area);
        charLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_layout);

        // Initializing key actions

        deleteButton = (ImageButton) charLayout.findViewById(R.id.key_del1);
        deleteButton.setOnTouchListener(this);
        deleteButton.setClickable(true);
        shiftButton = (LinearLayout) charLayout.findViewById(R.id.key_ABC);
        shiftButton.setOnTouchListener(this);
        shiftButton.setClickable(true);

        final LinearLayout of = charLayout;
        LinearLayout rof1 = (LinearLayout) of.findViewById(R.id.row1_frame);
        final int rof1cc = rof1.getChildCount();

        // Row arrays hold 10, 9 and 7 keys, so a row frame with more children than that throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < rof1cc; i++) {
            TextView tv = (TextView) rof1.getChildAt(i);
            row1Keys[i] = tv;
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }
        LinearLayout rof2 = (LinearLayout) of.findViewById(R.id.row2_frame);
        final int rof2cc = rof2.getChildCount();
        for (int i = 0; i < rof2cc; i++) {
            TextView tv = (TextView) rof2.getChildAt(i);
            row2Keys[i] = tv;
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }
        LinearLayout rof3 = (LinearLayout) of.findViewById(R.id.row3_frame);
        final int rof3cc = rof3.getChildCount();
        for (int i = 0; i < rof3cc; i++) {
            TextView tv = (TextView) rof3.getChildAt(i);
            row3Keys[i] = tv;
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }

        numberButton = (TextView) bottomLayout.findViewById(R.id.key_123);
        numberButton.setOnTouchListener(this);
        numberButton.setClickable(true);

        signButton = (TextView) bottomLayout.findViewById(R.id.keyboard_goto_sign);
        signButton.setOnTouchListener(this);
        signButton.setClickable(true);

        TextView douhao = (TextView) bottomLayout.findViewById(R.id.keyboard_douhao);
        douhao.setOnTouchListener(this);
        douhao.setClickable(true);

        TextView space = (TextView) bottomLayout.findViewById(R.id.key_space);
        space.setOnTouchListener(this);
        space.setClickable(true);

        TextView dianhao = (TextView) bottomLayout.findViewById(R.id.keyboard_dianhao);
        dianhao.setOnTouchListener(this);
        dianhao.setClickable(true);

        TextView enter = (TextView) bottomLayout.findViewById(R.id.key_enter);
        enter.setOnTouchListener(this);
        enter.setClickable(true);

        // Loading character lists
        abcRow1 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_row1_abc_shift_up));
        abcRow2 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_row2_abc_shift_up));
        abcRow3 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_row3_abc_shift_up));

        numRow1 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_row1_num_shift_up));
        numRow2 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_row2_num_shift_up));
        numRow3 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_row3_num_shift_up));

        numRow2Shifted =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_row2_num_shift_down));
        numRow3Shifted =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_row3_num_shift_down));

        // This must run after the character arrays load and the row keys bind, because updateKeys
        // reads both.
        updateKeys(KeyboardMode.abc, ShiftState.Shift_up);

        enterListener = new KeyboardDismissForwarder(this);
        hideListener = new KeyboardCloseForwarder(this);

        // 符号键盘
        signLayout = (LinearLayout) findViewById(R.id.keyboard_sign_layout);
        signRow1 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_sign_row1_array));
        signRow2 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_sign_row2_array));
        signRow3 =
                parseChars(getResources().getStringArray(R.array.snsecurity_keyboard_sign_row3_array));
        LinearLayout signRow1Layout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row1);
        final int signRow1LayoutCount = signRow1Layout.getChildCount();
        // Each sign array needs at least as many entries as its row has children.
        for (int i = 0; i < signRow1LayoutCount; i++) {
            TextView tv = (TextView) signRow1Layout.getChildAt(i);
            tv.setText(
                    CommonUtils2.newBuilderString("").append(signRow1[i]).toString()
            );
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }

        LinearLayout signRow2Layout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row2);
        final int signRow2LayoutCount = signRow2Layout.getChildCount();
        for (int i = 0; i < signRow2LayoutCount; i++) {
            TextView tv = (TextView) signRow2Layout.getChildAt(i);
            tv.setText(
                    CommonUtils2.newBuilderString("").append(signRow2[i]).toString()
            );
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }

        LinearLayout signRow3Layout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row3);
        final int signRow3LayoutCount = signRow3Layout.getChildCount();
        for (int i = 0; i < signRow3LayoutCount; i++) {
            TextView tv = (TextView) signRow3Layout.getChildAt(i);
            tv.setText(
                    CommonUtils2.newBuilderString("").append(signRow3[i]).toString()
            );
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }

        ImageButton signDelButton = (ImageButton) signLayout.findViewById(R.id.keyboard_sign_del_button);
        signDelButton.setOnTouchListener(this);

        // Runs even when digits are not random. It is what first binds the number pad's keys,
        // delete and enter.
        shuffleDigits();

    }

    // Position of the keyboard on screen, refreshed on layout changes
    private int[] windowLocation = new int[2];

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The on-screen position is refreshed only when the layout's bounds changed.
        if (changed) {
            getLocationOnScreen(windowLocation);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Keys act on ACTION_DOWN. Every path returns false, so the views' own press and click
        // handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editTarget.getSelectionStart();


            if (v.getId() == R.id.key_del1
                    || v.getId() == R.id.keyboard_number_button_delete
                    || v.getId() == R.id.keyboard_sign_del_button) {
                onDeleteTick();
            } else if (v.getId() == R.id.key_123) {
                if (mode == KeyboardMode.abc) {
                    mode = KeyboardMode.num;
                } else if (mode == KeyboardMode.sign) {
                    mode = KeyboardMode.num;
                }
                setNumberStyle(0);

            } else if (v.getId() == R.id.keyboard_goto_sign) {
                if (mode == KeyboardMode.abc) {
                    mode = KeyboardMode.sign;
                    signLayout.setVisibility(View.VISIBLE);
                    charLayout.setVisibility(View.GONE);
                    signButton.setText("abc");
                } else if (mode == KeyboardMode.sign) {
                    mode = KeyboardMode.abc;

                    signLayout.setVisibility(View.GONE);
                    charLayout.setVisibility(View.VISIBLE);
                    signButton.setText("#+=");
                }
            } else if (v.getId() == R.id.key_space) {
                commitText(" ");
            } else if (v.getId() == R.id.key_ABC) {
                if (shiftState == ShiftState.Shift_up) {
                    shiftState = ShiftState.Shift_down;
                } else {
                    shiftState = ShiftState.Shift_up;
                }
                updateKeys(mode, shiftState);
            } else if (v.getId() != R.id.key_enter
                    && v.getId() != R.id.keyboard_number_button_enter) {
                // With style 3 the key gets no listener, so this early return is only a guard.
                // Style 0, or num mode, switches back to letters. Styles 1 and 2 outside num mode
                // fall through, so the key's label ("X" or ".") is committed like a normal key.
                if (v.getId() == R.id.keyboard_number_text_character) {

                    if (numberStyle == 3) {
                        return false;
                    }

                    if (numberStyle == 0 || mode == KeyboardMode.num) {
                        numberLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        charLayout.setVisibility(View.VISIBLE);
                        signLayout.setVisibility(View.GONE);
                        mode = KeyboardMode.abc;
                        signButton.setText("#+=");
                        return false;
                    }
                } else if (v.getId() == R.id.keyboard_number_text_sign) {
                    if (!(numberStyle == 0 || mode == KeyboardMode.num)) {
                        return false;
                    }
                    numberLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    charLayout.setVisibility(View.GONE);
                    signLayout.setVisibility(View.VISIBLE);

                    mode = KeyboardMode.sign;
                    signButton.setText("abc");
                    return false;
                }

                /* Shows popup text */
                pressedKey = (TextView) this.findViewById(v.getId());
                v.getLocationOnScreen(pressedLocation);
                if (popupEnabled) {
                    String t = pressedKey.getText().toString().trim();
                    try {
                        LayoutParams lp = (LayoutParams) popupContainer.getLayoutParams();
                        if (popupWindow == null) {
                            popupText.setWidth(popupContainer.getWidth());
                            popupText.setHeight(popupContainer.getHeight());
                            popupText.setVisibility(View.VISIBLE);
                            popupWindow = new PopupWindow(popupText, lp.WRAP_CONTENT, lp.WRAP_CONTENT);
                            popupWindow.setClippingEnabled(false);

                            // PopupWindow is built once and reused. Its private mWindowManager
                            // field is swapped by reflection for a proxy that implements
                            // WindowManager and routes every call through SecureWindowHandler. If
                            // the field lookup or any later popup step throws, the catch below
                            // swallows it, and the key text is still committed.
                            Field field = PopupWindow.class.getDeclaredField("mWindowManager");
                            field.setAccessible(true);
                            Object windowManager = field.get(popupWindow);
                            Object windowProxy =
                                    Proxy.newProxyInstance(PopupWindow.class.getClassLoader(),
                                            new Class[]{WindowManager.class},
                                            new SecureWindowHandler(this, windowManager));
                            field.set(popupWindow, windowProxy);
                        }

                        int x = 0;
                        // The popup is centred over a key: (keyWidth - popupWidth) / 2. For
                        // example, a 100 px key under a 195 px popup gives x = -47. The number
                        // layout uses its character key's width instead of row 1's.
                        x = (row1Keys[0].getWidth() - lp.width) / 2;
                        if (numberLayout.getVisibility() == View.VISIBLE) {
                            TextView characterKey =
                                    (TextView) numberLayout
                                            .findViewById(R.id.keyboard_number_text_character);
                            x = (characterKey.getWidth() - lp.width) / 2;
                        }

                        // Places the popup above the key, overlapping it by 5 dp. Its bottom sits
                        // 5 dp below the key's top edge.
                        int y = -v.getHeight() - lp.height + VoiceUtils.dpToPx(context, 5);

                        popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                        popupText.setText(t);

                        // Cancel a pending popup dismissal
                        keyHandler.removeMessages(3);

                        popupWindow.showAsDropDown(v, x, y);
                        popupWindow.update();
                    } catch (Exception e) {
                    }

                }

                commitText(pressedKey.getText().toString().trim());
            }

            // A delete key removes one character at once on down. Repeats start 200 ms later if
            // the key is still held.
            if (v.getId() == R.id.key_del1
                    || v.getId() == R.id.keyboard_number_button_delete
                    || v.getId() == R.id.keyboard_sign_del_button) {
                deleting = true;
                keyHandler.sendEmptyMessageDelayed(1, 200);
            }
            return false;
        }

        if ((event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
                && (v.getId() == R.id.key_del1
                || v.getId() == R.id.keyboard_number_button_delete
                || v.getId() == R.id.keyboard_sign_del_button)) {
            deleting = false;
            repeatDelay = 200;
            keyHandler.removeMessages(1);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (v.getId() == R.id.key_enter
                    || v.getId() == R.id.keyboard_number_button_enter) {
                // Enter fires on release: the enter listener first, then the bound edit text's
                // confirm.
                if (enterListener != null) {
                    enterListener.onKeyboardDismissed();
                }
                if (editTarget != null) {
                    editTarget.onConfirmClick();
                }
            } else {
                // The popup closes 100 ms after release through message 3, which a new press can
                // still cancel.
                keyHandler.sendEmptyMessageDelayed(3, 100);
            }
        }

        return false;
    }

    private int displayHeight;

    /**
     * Only the display height in pixels, from the application resources, is kept; screenHeight is
     * copied from it.
     */
    public void readScreenSize(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        displayHeight = dm.heightPixels;
        float density = dm.density;
    }

    public void hide() {
        keyHandler.removeMessages(5);

        // The shown and shifted flags are kept only when both are set; otherwise both are cleared.
        // In every case a pending show (5) is dropped and a hide (2) is queued. The parent's top
        // margin is reset to 0 either way.
        if (layoutShifted && keyboardShown) {
            keyHandler.sendEmptyMessage(2);
        } else {
            layoutShifted = false;
            keyboardShown = false;
            keyHandler.sendEmptyMessage(2);
        }
        if (parentView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parentView.getLayoutParams();
            lp.topMargin = 0;
            parentView.setLayoutParams(lp);
            parentView.invalidate();
        }
    }

    /**
     * The keyboard is stored as the edit text's tag.
     */
    public void bindEditText(SNSafeEditText tf) {
        editTarget = tf;
        tf.setTag(this);
    }

    /**
     * Returns a new array, so the lowercase abc rows stay reusable for shift-up.
     */
    private Character[] toUpperChars(Character[] chars) {
        Character[] uc = new Character[chars.length];
        for (int i = 0; i < chars.length; i++) {
            uc[i] = Character.toUpperCase(chars[i]);
        }
        return uc;
    }

    /**
     * Only the first character of each string is kept. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    private Character[] parseChars(String[] strings) {
        Character[] chars = new Character[strings.length];
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].length() > 1) {
                CommonUtils2.newBuilderString("Error ").append(strings[i]).toString();
            }

            chars[i] = strings[i].charAt(0);
        }
        return chars;
    }

    private void commitText(String c) {
        if (editTarget != null) {
            editTarget.appendChar(c);
        }
    }

    /**
     * The last flag marks the bottom row, where only child 1 may take a shuffled digit.
     */
    private void bindRow(LinearLayout ll, boolean last) {
        int cc = ll.getChildCount();
        for (int i = 0; i < cc; i++) {
            TextView b = (TextView) ll.getChildAt(i);
            b.setOnTouchListener(this);
            b.setClickable(true);
            if (randomized && !last) {
                b.setText(shuffledDigits.get(digitIndex++));
            } else if (randomized && i == 1 && last) {
                b.setText((CharSequence) CommonUtils2.getMinusOffset(shuffledDigits, 1));
            }
        }
    }

    /**
     * Styles: 0 shows "abc" and "#+="; 1 shows "X"; 2 shows "."; 3, 4 and 6 blank both side keys
     * and remove their listeners. Any other value returns to the letter keyboard. bottomLayout
     * must already be bound, so call this only after inflation.
     */
    public void setNumberStyle(int style) {
        this.numberStyle = style;
        if (numberLayout == null) {
            numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        }
        TextView characterButton =
                (TextView) numberLayout.findViewById(R.id.keyboard_number_text_character);
        // This local shadows the field. In the default branch, this.signButton is the bottom-row
        // toggle, while signButton is the number pad's key.
        TextView signButton =
                (TextView) numberLayout.findViewById(R.id.keyboard_number_text_sign);
        switch (this.numberStyle) {
            case 0:
                numberLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                characterButton.setText("abc");
                characterButton.setClickable(true);
                characterButton.setOnTouchListener(this);
                characterButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg_style);
                signButton.setText("#+=");
                signButton.setClickable(true);
                signButton.setOnTouchListener(this);
                signButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg_style);
                break;
            case 1:

                numberLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                characterButton.setText("X");
                characterButton.setClickable(true);
                characterButton.setOnTouchListener(this);
                characterButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg_style);
                signButton.setText("");
                signButton.setClickable(true);
                signButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg);
                signButton.setOnTouchListener(null);
                break;
            case 2:
                numberLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                characterButton.setText(".");
                characterButton.setClickable(true);
                characterButton.setOnTouchListener(this);
                characterButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg_style);
                signButton.setText("");
                signButton.setClickable(true);
                signButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg);
                signButton.setOnTouchListener(null);
                break;
            case 3:
            case 4:
            case 6:
                numberLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                characterButton.setText("");
                characterButton.setClickable(true);
                characterButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg);
                characterButton.setOnTouchListener(null);
                signButton.setText("");
                signButton.setClickable(true);
                signButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg);
                signButton.setOnTouchListener(null);
                break;
            default:
                numberLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                charLayout.setVisibility(View.VISIBLE);
                mode = KeyboardMode.abc;
                this.signButton.setText("#+=");
                characterButton.setText("abc");
                characterButton.setClickable(true);
                characterButton.setOnTouchListener(this);
                characterButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg_style);
                signButton.setText("#+=");
                signButton.setClickable(true);
                signButton.setOnTouchListener(this);
                signButton.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg_style);
                break;
        }
    }

    /**
     * In num mode the shift button's second child is shown. Shift chooses the alternate rows 2 and
     * 3, while row 1 stays the same. Each row array must not be longer than its key array (10, 9,
     * 7).
     */
    private void updateKeys(KeyboardMode aMode, ShiftState aState) {
        Character[] row1;
        Character[] row2;
        Character[] row3;
        if (aMode == KeyboardMode.abc) {
            shiftButton.getChildAt(0)
                    .setVisibility(ImageButton.VISIBLE);
            shiftButton.getChildAt(1)
                    .setVisibility(ImageButton.GONE);
            numberButton.setText("123");

            ImageButton triangle = (ImageButton) shiftButton.getChildAt(0);
            if (aState == ShiftState.Shift_up) {
                triangle.setImageResource(R.drawable.snsecurity_keyboard_character_small_button);
                triangle.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg_style);
                row1 = abcRow1;
                row2 = abcRow2;
                row3 = abcRow3;
            } else {
                triangle.setImageResource(R.drawable.snsecurity_keyboard_character_larger_button);
                triangle.setBackgroundResource(R.drawable.snsecurity_keyboard_num_bg_style);
                row1 = toUpperChars(abcRow1);
                row2 = toUpperChars(abcRow2);
                row3 = toUpperChars(abcRow3);
            }
        } else {
            shiftButton.getChildAt(0).setVisibility(
                    ImageButton.GONE);
            shiftButton.getChildAt(1).setVisibility(
                    ImageButton.VISIBLE);
            numberButton.setText("abc");

            Character[] row2Content = numRow2;
            Character[] row3Content = numRow3;

            if (aState == ShiftState.Shift_up) {
                row2Content = numRow2;
                row3Content = numRow3;
            } else {
                row2Content = numRow2Shifted;
                row3Content = numRow3Shifted;
            }

            row1 = numRow1;
            row2 = row2Content;
            row3 = row3Content;
        }

        for (int i = 0; i < row1.length; i++) {
            row1Keys[i].setText(
                    CommonUtils2.newBuilderString("").append(row1[i]).toString()
            );
        }
        for (int i = 0; i < row2.length; i++) {
            row2Keys[i].setText(
                    CommonUtils2.newBuilderString("").append(row2[i]).toString()
            );
        }
        for (int i = 0; i < row3.length; i++) {
            row3Keys[i].setText(
                    CommonUtils2.newBuilderString("").append(row3[i]).toString()
            );
        }
    }

    public void setEnterListener(EnterListener lEnterListener) {
        enterListener = lEnterListener;
    }

    public void setCloseListener(KeyboardListener lCloseListener) {
        hideListener = lCloseListener;
    }

    public void setKeyEventSink(BackKeyListener aKeyEventSink) {
        backKeyListener = aKeyEventSink;
    }

    public static interface KeyboardListener {

        public void onKeyboardClosed();
    }

    public static interface EnterListener {
        public void onKeyboardDismissed();
    }

    public static interface BackKeyListener {
    }

    enum KeyboardMode {abc, num, sign,}

    enum ShiftState {Shift_down, Shift_up,}

    /**
     * Passing false does not restore the default labels. The last shuffled digits stay until a
     * later bind.
     */
    public void setRandomDigits(boolean isRandom) {
        this.randomized = isRandom;
        if (this.randomized) {
            shuffleDigits();
        }
    }
}
