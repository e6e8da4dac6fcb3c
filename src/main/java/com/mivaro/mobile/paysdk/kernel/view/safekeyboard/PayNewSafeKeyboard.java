package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import text.CommonUtils2;

import java.security.SecureRandom;

/**
 * PayNewSafeKeyboard inherit FrameLayout 安全键盘
 */
public class PayNewSafeKeyboard extends FrameLayout implements View.OnTouchListener{

    private DeleteListener deleteListener;
    private OkListener okListener;
    private ConfirmListener confirmListener;
    private BackKeyListener backListener;

    public boolean keyboardLocked = false;
    public boolean keyboardVisible = false; // 键盘显示状态

    public void readDensity(Context mContext) {
        Resources resources = mContext.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        density = dm.density;
    }

    public void showKeyboard() {
        if (handler.hasMessages(MSG_SHOW_KEYBOARD)) {
            return;
        }

        LinearLayout ll_key_area = (LinearLayout) findViewById(R.id.ll_key_area);
        int keyboardHeight = ll_key_area.getHeight();

        int[] location = new int[2];
        ll_key_area.getLocationOnScreen(location);
        int translucentStatusBarHeight = location[1];
        boolean moveFlag = translucentStatusBarHeight + keyboardHeight == screenHeight ? false : true;
        LogUtils2.logDebug("NewSafeKeyboard", "moveFlag() = " + moveFlag);

        if (moveFlag) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, KEYBOARD_DELAY);
        } else {
            handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, KEYBOARD_DELAY);
        }

        keyboardMoved = false;
        keyboardLocked = false;

        handler.sendEmptyMessageDelayed(MSG_MOVE, KEYBOARD_DELAY);
        keyboardVisible = true;
        setCursor(editText, -1);
    }

    public void hideKeyboard() {
        handler.removeMessages(MSG_SHOW_KEYBOARD);
        if (keyboardMoved && keyboardLocked) {
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        } else {
            keyboardMoved = false;
            keyboardLocked = false;
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        }

        if (keyboardContainer != null) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) keyboardContainer.getLayoutParams();
            frameLayoutParams.topMargin = 0;
            keyboardContainer.setLayoutParams(frameLayoutParams);

            keyboardContainer.invalidate();
        }

        keyboardVisible = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils2.logDebug("NewSafeKeyboard", CommonUtils2.newBuilderString(" dispatchKeyEvent").append(event.getKeyCode()).toString());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((KeyboardCallbackAdapter) backListener).popWindow.dismiss();
                }
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void deleteChar(int cursorPos) {
        if (editText.getText() == null || editText.getTextSize() <= 0) {
            return;
        }
        String strContent = editText.getText().toString();
        if (strContent == null || strContent.length() <= 0 || cursorPos <= 0) {
            return;
        }
        // 光标对应的位置 - 1
        int cos = cursorPos - 1;
        if (keyboardType == 4 && cursorPos % 5 == 4) {
            cos--;
        } else if (keyboardType == 6 && cursorPos % 5 == 0) {
            //四位一空格，当删除的光标撞上空格时，多删一位
            cos--;
        }
        editText.setText(strContent.substring(0, cos) + strContent.substring(cursorPos));
        setCursor(editText, cos);

    }

    public void bindEditText(EditText editText) {
        this.editText = editText;
        editText.setTag(this);
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int KEYBOARD_DELAY = 400;

    private static final int MSG_SHOW_KEYBOARD = 5;
    private static final int MSG_HIDE_KEYBOARD = 2;
    private static final int MSG_MOVE = 6;
    private int repeatDelay = 200;
    private int keyboardType = 0;

    private ViewGroup keyboardContainer;

    private PopupWindow popupWindow;

    private static final int DELETE_REPEAT = 1;
    // 长按删除键时，正在连续触发删除动作
    private boolean deleting = false;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_KEYBOARD:
                    LogUtils2.logDebug("SafeEditText", "editTextPhoneNo MSG_SHOW_KEYBOARD");
                    setVisibility(View.VISIBLE);
                    break;
                case MSG_HIDE_KEYBOARD:
                    LogUtils2.logDebug("SafeEditText", "editTextPhoneNo MSG_HIDE_KEYBOARD");
                    setVisibility(View.GONE);
                    break;
                case MSG_MOVE:
                    if (keyboardContainer != null) {
                        LinearLayout ll_key_area = (LinearLayout) findViewById(R.id.ll_key_area);

                        int keyboardHeight = ll_key_area.getHeight();

                        int[] location = new int[2];
                        editText.getLocationOnScreen(location);
                        int dialogHeight = location[1];
                        boolean moveFlag = screenHeight - keyboardHeight < dialogHeight + editText.getHeight();

                        if (moveFlag) {
                            int distance = 15;
                            int frameLayoutHeight = screenHeight - keyboardHeight - dialogHeight - editText.getHeight() - distance;
                            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) keyboardContainer.getLayoutParams();
                            frameLayoutParams.topMargin = frameLayoutHeight;
                            keyboardContainer.setLayoutParams(frameLayoutParams);

                            keyboardContainer.invalidate();

                            keyboardMoved = true;
                        }
                    }
                    break;
                case MSG_DELAY_DISMISS:
                    sendEmptyMessage(MSG_DISMISS);
                    break;
                case MSG_DISMISS:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                case DELETE_REPEAT:
                    if (deleting) {
                        int cursorPos = editText.getSelectionStart();
                        deleteChar(cursorPos);

                        handler.sendEmptyMessageDelayed(DELETE_REPEAT, repeatDelay);
                    }

                    if (repeatDelay > 0) {
                        repeatDelay -= 50;
                    }

                    break;
                default:
                    break;
            }
        }
    };


    private int[] touchLocation = new int[2];

    private KeyboardMode keyboardMode = KeyboardMode.abc;
    private ShiftState shiftState = ShiftState.Shift_up;
    private TextView[] row1Keys = new TextView[10];
    private TextView[] row2Keys = new TextView[9];
    private TextView[] row3Keys = new TextView[7];
    private TextView currentKeyView;

    private TextView previewView;

    private float density;
    private int screenHeight;
    private final static int MSG_DISMISS = 4;
    private final static int MSG_DELAY_DISMISS = 3;
    private int[] screenLocation = new int[2];

    private TextView popupView;

    private LinearLayout letterLayout;
    private LinearLayout signLayout;
    private LinearLayout numberLayout;

    private Character[] abcRow1;
    private Character[] abcRow2;
    private Character[] abcRow3;

    private Character[] numRow1;
    private Character[] numRow2;
    private Character[] numRow3;
    private Character[] numRow2Shifted;
    private Character[] numRow3Shifted;

    private Character[] signRow1;
    private Character[] signRow2;
    private Character[] signRow3;

    private LinearLayout bottomKeyArea;
    private ImageButton deleteKey;
    private LinearLayout shiftKeyLayout;
    private TextView key123;
    private TextView gotoSignKey;

    private EditText editText;
    private boolean keyboardMoved = false;
    private Context appContext;

    public static boolean shuffleEnabled;

    public PayNewSafeKeyboard(Context context) {
        this(context, null);
    }

    public PayNewSafeKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayNewSafeKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {

        appContext = PayKernelApplication.getApplication();
        readDensity(appContext);
        Animation showAnimation = AnimationUtils.loadAnimation(appContext, R.anim.paysdk_push_up_in);
        Animation hideAnimation = AnimationUtils.loadAnimation(appContext, R.anim.paysdk_push_down_out);
        TextView safeNoteView = (TextView) findViewById(R.id.safeNote);
        previewView = new TextView(appContext);
        popupView = new TextView(appContext);
        LayoutParams tl = new LayoutParams((int) (65 * density), (int) (78 * density));
        tl.gravity = Gravity.TOP | Gravity.LEFT;

        previewView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50f);
        previewView.setLayoutParams(tl);
        popupView.setTextColor(getResources().getColor(R.color.paysdk_keyboard_text_color));
        popupView.setBackgroundResource(R.drawable.paysdk_keyboard_new_pop_show);
        popupView.setGravity(Gravity.CENTER);
        previewView.setVisibility(View.INVISIBLE);
        addView(previewView);

        bottomKeyArea = (LinearLayout) findViewById(R.id.keyboard_charerter_sign_ll_key_area);

        /* 加载字母布局 */
        letterLayout = (LinearLayout) findViewById(R.id.keyboard_charerter_layout);
        deleteKey = (ImageButton) letterLayout.findViewById(R.id.key_del1);
        deleteKey.setOnTouchListener(this);
        deleteKey.setClickable(true);

        shiftKeyLayout = (LinearLayout) letterLayout.findViewById(R.id.key_ABC);
        shiftKeyLayout.setOnTouchListener(this);
        shiftKeyLayout.setClickable(true);

        LinearLayout row1frame = (LinearLayout) letterLayout.findViewById(R.id.row1_frame);
        int count = row1frame.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) row1frame.getChildAt(i);
            row1Keys[i] = tv;
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }

        LinearLayout row2frame = (LinearLayout) letterLayout.findViewById(R.id.row2_frame);
        count = row2frame.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) row2frame.getChildAt(i);
            row2Keys[i] = tv;
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }

        LinearLayout row3frame = (LinearLayout) letterLayout.findViewById(R.id.row3_frame);
        count = row3frame.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) row3frame.getChildAt(i);
            row3Keys[i] = tv;
            tv.setOnTouchListener(this);
            tv.setClickable(true);
        }
        key123 = (TextView) bottomKeyArea.findViewById(R.id.key_123);
        key123.setOnTouchListener(this);
        key123.setClickable(true);

        gotoSignKey = (TextView) bottomKeyArea.findViewById(R.id.keyboard_goto_sign);
        gotoSignKey.setOnTouchListener(this);
        gotoSignKey.setClickable(true);

        TextView douhaoButton = (TextView) bottomKeyArea.findViewById(R.id.keyboard_douhao);
        douhaoButton.setOnTouchListener(this);
        douhaoButton.setClickable(true);

        TextView spaceButton = (TextView) bottomKeyArea.findViewById(R.id.key_space);
        spaceButton.setOnTouchListener(this);
        spaceButton.setClickable(true);

        TextView dianhaoButton = (TextView) bottomKeyArea.findViewById(R.id.keyboard_dianhao);
        dianhaoButton.setOnTouchListener(this);
        dianhaoButton.setClickable(true);

        TextView okButton = (TextView) bottomKeyArea.findViewById(R.id.key_enter);
        okButton.setOnTouchListener(this);
        okButton.setClickable(true);

        abcRow1 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row1_abc_shift_up));
        abcRow2 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row2_abc_shift_up));
        abcRow3 = toCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row3_abc_shift_up));

        numRow1 = toShuffledCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row1_num_shift_up));
        numRow2 = toShuffledCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row2_num_shift_up));
        numRow3 = toShuffledCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row3_num_shift_up));

        numRow2Shifted = toShuffledCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row2_num_shift_down));
        numRow3Shifted = toShuffledCharacters(getResources().getStringArray(R.array.paysdk_keyboard_row3_num_shift_down));

        refreshKeys(KeyboardMode.abc, ShiftState.Shift_up);

        okListener = new KeyboardOkAdapter(this);

        /* 符号布局 */
        signLayout = (LinearLayout) findViewById(R.id.keyboard_sign_layout);

        signRow1 = toShuffledCharacters(getResources().getStringArray(R.array.paysdk_sign_row1_array));
        signRow2 = toShuffledCharacters(getResources().getStringArray(R.array.paysdk_sign_row2_array));
        signRow3 = toShuffledCharacters(getResources().getStringArray(R.array.paysdk_sign_row3_array));

        LinearLayout signRowLayout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row1);
        count = signRowLayout.getChildCount();
        TextView textView;
        for (int i = 0; i < count; i++) {
            textView = (TextView) signRowLayout.getChildAt(i);
            textView.setText(CommonUtils2.newBuilderString("").append(signRow1[i]).toString());
            textView.setOnTouchListener(this);
            textView.setClickable(true);
        }
        signRowLayout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row2);
        count = signRowLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            textView = (TextView) signRowLayout.getChildAt(i);
            textView.setText(CommonUtils2.newBuilderString("").append(signRow2[i]).toString());
            textView.setOnTouchListener(this);
            textView.setClickable(true);
        }
        signRowLayout = (LinearLayout) signLayout.findViewById(R.id.keyboard_sign_row3);
        count = signRowLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            textView = (TextView) signRowLayout.getChildAt(i);
            textView.setText(CommonUtils2.newBuilderString("").append(signRow3[i]).toString());
            textView.setOnTouchListener(this);
            textView.setClickable(true);
        }

        ImageButton signImageButton = (ImageButton) signLayout.findViewById(R.id.keyboard_sign_del_button);
        signImageButton.setOnTouchListener(this);

        /* 数字布局 */
        numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        LinearLayout numberRowLayout = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_one);
        bindKeyListeners(numberRowLayout);

        numberRowLayout = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_two);
        bindKeyListeners(numberRowLayout);

        numberRowLayout = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_three);
        bindKeyListeners(numberRowLayout);

        numberRowLayout = (LinearLayout) numberLayout.findViewById(R.id.keyboard_number_row_four);
        bindKeyListeners(numberRowLayout);

        ImageButton numButton = (ImageButton) numberLayout.findViewById(R.id.keyboard_number_button_delete);
        numButton.setOnTouchListener(this);

        TextView textButton = (TextView) numberLayout.findViewById(R.id.keyboard_number_button_enter);
        textButton.setClickable(true);
        textButton.setOnTouchListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            getLocationOnScreen(screenLocation);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int cursorPos = editText.getSelectionStart();
            // 是否按普通字符键输入
            boolean inputKey = false;

            if (v.getId() == R.id.key_del1 // 删除
                    || v.getId() == R.id.keyboard_number_button_delete
                    || v.getId() == R.id.keyboard_sign_del_button) {
                if (deleteListener != null) {
                    deleteListener.OnDeleteClicked();
                }
                deleteChar(cursorPos);
            } else if (v.getId() == R.id.key_123) {
                if (keyboardMode == KeyboardMode.abc) {
                    keyboardMode = KeyboardMode.num;
                } else if (keyboardMode == KeyboardMode.sign) {
                    keyboardMode = KeyboardMode.num;
                }
                initType(8);
            } else if (v.getId() == R.id.keyboard_goto_sign) {
                if (keyboardMode == KeyboardMode.abc) {
                    keyboardMode = KeyboardMode.sign;
                    signLayout.setVisibility(View.VISIBLE);
                    letterLayout.setVisibility(View.GONE);
                    gotoSignKey.setText("");
                } else if (keyboardMode == KeyboardMode.sign) {
                    keyboardMode = KeyboardMode.abc;
                    signLayout.setVisibility(View.GONE);
                    letterLayout.setVisibility(View.VISIBLE);
                    gotoSignKey.setText("#+=");
                }
            } else if (v.getId() == R.id.key_space) {
                insertText(" ", cursorPos);
            } else if (v.getId() == R.id.key_ABC) {
                if (shiftState == ShiftState.Shift_up) {
                    shiftState = ShiftState.Shift_down;
                } else {
                    shiftState = ShiftState.Shift_up;
                }
                refreshKeys(keyboardMode, shiftState);
            } else if (v.getId() == R.id.key_enter // 完成
                    || v.getId() == R.id.keyboard_number_button_enter) {
                // 完成键在抬起时处理
            } else if (v.getId() == R.id.keyboard_number_text_character) {
                if (keyboardType == 3 || keyboardType == 7) {
                    // 该类型下不响应此键
                } else if (keyboardType == 0 || keyboardType == 8 || keyboardMode == KeyboardMode.num) {
                    numberLayout.setVisibility(View.GONE);
                    bottomKeyArea.setVisibility(View.VISIBLE);
                    letterLayout.setVisibility(View.VISIBLE);
                    signLayout.setVisibility(View.GONE);

                    keyboardMode = KeyboardMode.abc;
                    gotoSignKey.setText("#+=");

                    keyboardType = 0;
                } else if (keyboardType == 2 && editText != null
                        && !CommonUtils2.isTextEmpty(editText) && CommonUtils2.containsText(editText, "")) {
                    // 不再输入
                } else if (keyboardType == 1 && editText != null
                        && !CommonUtils2.isTextEmpty(editText)
                        && (CommonUtils2.containsText(editText, "") || cursorPos != 19)) {
                    // 不再输入
                } else {
                    inputKey = true;
                }
            } else if (v.getId() == R.id.keyboard_number_text_sign) {
                if (keyboardType == 0 || keyboardType == 8 || keyboardMode == KeyboardMode.num) {
                    numberLayout.setVisibility(View.GONE);
                    bottomKeyArea.setVisibility(View.VISIBLE);
                    letterLayout.setVisibility(View.GONE);
                    signLayout.setVisibility(View.VISIBLE);
                    keyboardMode = KeyboardMode.sign;
                    gotoSignKey.setText("");
                }
            } else {
                inputKey = true;
            }

            if (inputKey) {
                if (!((keyboardType == 4 && editText.getText().length() >= 13)
                        || (keyboardType == 6 && editText.getText().length() >= 23)
                        || (keyboardType == 1 && (editText.getText().toString().replace(" ", "").length() >= 18
                        || CommonUtils2.containsText(editText, "")))
                    )) {
                    currentKeyView = (TextView) findViewById(v.getId());
                    v.getLocationOnScreen(touchLocation);

                    if (keyboardType != 4
                            && keyboardType != 3
                            && keyboardType != 7
                            && keyboardType != 8
                            && keyboardType != 6) {
                        String str = currentKeyView.getText().toString().trim();
                        LayoutParams tl = (LayoutParams) previewView.getLayoutParams();

                        if (popupWindow == null) {
                            popupView.setWidth(previewView.getWidth());
                            popupView.setHeight(previewView.getHeight());
                            popupView.setVisibility(View.VISIBLE);
                            popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        }

                        int popupXOffset = (row1Keys[0].getWidth() - tl.width) / 2;
                        if (numberLayout.getVisibility() == View.VISIBLE) {
                            TextView button = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_character);
                            popupXOffset = (button.getWidth() - tl.width) / 2;
                        }
                        int popupYOffset = -v.getHeight() - tl.height;

                        popupView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26F);
                        popupView.setText(str);

                        handler.removeMessages(MSG_DELAY_DISMISS);
                        popupWindow.showAsDropDown(v, popupXOffset, popupYOffset);
                        popupWindow.update();
                    }
                    insertText(currentKeyView.getText().toString().trim(), cursorPos);
                }
            }

            if (v.getId() == R.id.key_del1 // 删除
                    || v.getId() == R.id.keyboard_number_button_delete
                    || v.getId() == R.id.keyboard_sign_del_button) {
                deleting = true;
                handler.sendEmptyMessageDelayed(DELETE_REPEAT, 200);
            }

        }
        if ((event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
                && (v.getId() == R.id.key_del1 // 删除
                || v.getId() == R.id.keyboard_number_button_delete
                || v.getId() == R.id.keyboard_sign_del_button)) {
            deleting = false;
            repeatDelay = 200;
            handler.removeMessages(DELETE_REPEAT);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.key_enter // 完成
                    || v.getId() == R.id.keyboard_number_button_enter) {
                if (okListener != null) {
                    okListener.OnOkClicked();
                }
                if (confirmListener != null) {
                    confirmListener.OnConfirmClicked();
                }
            } else {
                handler.sendEmptyMessageDelayed(MSG_DELAY_DISMISS, 100);
            }
        }

        return false;
    }

    public void initType(int type) {
        LogUtils2.logWarn("KeyBoardSwitchStatus", "initType-----------type:" + type);
        keyboardType = type;
        if (null == numberLayout) {
            numberLayout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        }
        TextView character = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_character);
        TextView sign = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_sign);
        switch (type) {
            case 0:
                numberLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                character.setText("");
                character.setClickable(true);
                character.setOnTouchListener(this);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                sign.setText("#+=");
                sign.setClickable(true);
                sign.setOnTouchListener(this);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                break;
            case 1:
                numberLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                character.setText("");
                character.setClickable(true);
                character.setOnTouchListener(this);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                sign.setText("");
                sign.setClickable(true);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                sign.setOnTouchListener(null);
                break;
            case 2:
                numberLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                character.setText(".");
                character.setClickable(true);
                character.setOnTouchListener(this);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                sign.setText("");
                sign.setClickable(true);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                sign.setOnTouchListener(null);
                break;
            case 3:
                numberLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                character.setText("");
                character.setClickable(true);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                character.setOnTouchListener(null);
                sign.setText("");
                sign.setClickable(true);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                sign.setOnTouchListener(null);
                break;
            case 4:
                numberLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                character.setText("");
                character.setClickable(true);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                character.setOnTouchListener(null);
                sign.setText("");
                sign.setClickable(true);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                sign.setOnTouchListener(null);
                break;
            case 7:
            {
                numberLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                character.setText("");
                character.setClickable(true);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                character.setOnTouchListener(null);
                sign.setText("");
                sign.setClickable(true);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                sign.setOnTouchListener(null);
                TextView one = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_one);
                TextView two = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_two);
                TextView three = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_three);
                TextView four = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_four);
                TextView five = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_fine);
                TextView six = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_six);
                TextView seven = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_seven);
                TextView eight = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_eight);
                TextView nine = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_nine);
                TextView zero = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_zero);
                one.setText(numRow1[0].toString());
                two.setText(numRow1[1].toString());
                three.setText(numRow1[2].toString());
                four.setText(numRow1[3].toString());
                five.setText(numRow1[4].toString());
                six.setText(numRow1[5].toString());
                seven.setText(numRow1[6].toString());
                eight.setText(numRow1[7].toString());
                nine.setText(numRow1[8].toString());
                zero.setText(numRow1[9].toString());
                break;
            }
            case 6:
            {
                numberLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                character.setText("");
                character.setClickable(true);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                character.setOnTouchListener(null);
                sign.setText("");
                sign.setClickable(true);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg);
                sign.setOnTouchListener(null);
                break;
            }

            case 8:
            {
                numberLayout.setVisibility(View.VISIBLE);
                bottomKeyArea.setVisibility(View.GONE);
                character.setText("");
                character.setClickable(true);
                character.setOnTouchListener(this);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

                sign.setText("#+=");
                sign.setClickable(true);
                sign.setOnTouchListener(this);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);

                TextView one = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_one);
                TextView two = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_two);
                TextView three = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_three);
                TextView four = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_four);
                TextView five = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_fine);
                TextView six = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_six);
                TextView seven = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_seven);
                TextView eight = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_eight);
                TextView nine = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_nine);
                TextView zero = (TextView) numberLayout.findViewById(R.id.keyboard_number_text_zero);
                one.setText(numRow1[0].toString());
                two.setText(numRow1[1].toString());
                three.setText(numRow1[2].toString());
                four.setText(numRow1[3].toString());
                five.setText(numRow1[4].toString());
                six.setText(numRow1[5].toString());
                seven.setText(numRow1[6].toString());
                eight.setText(numRow1[7].toString());
                nine.setText(numRow1[8].toString());
                zero.setText(numRow1[9].toString());
                break;
            }
            default:
                numberLayout.setVisibility(View.GONE);
                bottomKeyArea.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                letterLayout.setVisibility(View.VISIBLE);
                keyboardMode = KeyboardMode.abc;
                gotoSignKey.setText("#+=");

                character.setText("");
                character.setClickable(true);
                character.setOnTouchListener(this);
                character.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                sign.setText("#+=");
                sign.setClickable(true);
                sign.setOnTouchListener(this);
                sign.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                break;
        }
    }

    private void bindKeyListeners(LinearLayout numberRowLayout) {
        int count = numberRowLayout.getChildCount();
        TextView textView;
        for (int i = 0; i < count; i++) {
            textView = (TextView) numberRowLayout.getChildAt(i);
            textView.setOnTouchListener(this);
            textView.setClickable(true);
        }
    }

    private Character[] toCharacters(String[] keys) {
        Character[] characters = new Character[keys.length];
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].length() > 1) {
                LogUtils2.logDebug("ShuffelUtil", CommonUtils2.newBuilderString("Error ").append(keys[i]).toString());
            }
            characters[i] = Character.valueOf(keys[i].charAt(0));
        }
        return characters;
    }

    private Character[] toShuffledCharacters(String[] keys) {
        if (shuffleEnabled) {
            Character[] characters = new Character[keys.length];
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].length() > 1) {
                    LogUtils2.logDebug("ShuffelUtil", CommonUtils2.newBuilderString("Error ").append(keys[i]).toString());
                }
                characters[i] = Character.valueOf(keys[i].charAt(0));
            }
            for (int i = 0; i < characters.length - 1; i++) {
                int j = i + RANDOM.nextInt(characters.length - i);
                if (i == j) {
                    continue;
                }
                Character temp = characters[i];
                characters[i] = characters[j];
                characters[j] = temp;
            }
            return characters;
        } else {
            Character[] characters = new Character[keys.length];
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].length() > 1) {
                    LogUtils2.logDebug("ShuffelUtil", CommonUtils2.newBuilderString("Error ").append(keys[i]).toString());
                }
                characters[i] = Character.valueOf(keys[i].charAt(0));
            }
            return characters;
        }
    }

    private void insertText(String key, int cursorPos) {
        if (editText.getText() != null) {
            String str = editText.getText().toString();
            if (str != null && cursorPos >= 0) {
                editText.setText(str.substring(0, cursorPos) + key + str.substring(cursorPos));
                int newCursorPos = cursorPos + key.length();
                // 输入位置落在分隔空格前时，光标多移一位
                if ((keyboardType == 4 && cursorPos % 5 == 3)
                        || (keyboardType == 6 && cursorPos % 5 == 4)
                        || (keyboardType == 1
                        && (cursorPos == 6 || cursorPos == 15))) {
                    newCursorPos = newCursorPos + 1;
                }
                setCursor(editText, newCursorPos);
            } else {
                editText.setText(key);
                setCursor(editText, -1);
            }
        } else {
            editText.setText(key);
            LogUtils2.logDebug("directShow", "key = ***");
            setCursor(editText, -1);
        }
    }

    private void refreshKeys(KeyboardMode keyboardMode, ShiftState shiftState) {
        Character[] row1Keys = null;
        Character[] row2Keys = null;
        Character[] row3Keys = null;

        if (keyboardMode == KeyboardMode.abc) {
            shiftKeyLayout.getChildAt(0).setVisibility(View.VISIBLE);
            shiftKeyLayout.getChildAt(1).setVisibility(View.GONE);
            key123.setText("123");

            ImageButton shiftBtn = (ImageButton) shiftKeyLayout.getChildAt(0);
            if (shiftState == ShiftState.Shift_up) {
                shiftBtn.setImageResource(R.drawable.paysdk_keyboard_character_small_button);
                shiftBtn.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                row1Keys = abcRow1;
                row2Keys = abcRow2;
                row3Keys = abcRow3;
            } else {
                shiftBtn.setImageResource(R.drawable.paysdk_keyboard_character_larger_button);
                shiftBtn.setBackgroundResource(R.drawable.paysdk_keyboard_num_bg_style);
                row1Keys = toUpperCase(abcRow1);
                row2Keys = toUpperCase(abcRow2);
                row3Keys = toUpperCase(abcRow3);
            }
        } else {
            shiftKeyLayout.getChildAt(0).setVisibility(View.GONE);
            shiftKeyLayout.getChildAt(1).setVisibility(View.VISIBLE);
            key123.setText("");

            if (shiftState == ShiftState.Shift_up) {
                row1Keys = numRow1;
                row2Keys = numRow2;
                row3Keys = numRow3;

            } else {
                row1Keys = numRow1;
                row2Keys = numRow2Shifted;
                row3Keys = numRow3Shifted;
            }
        }

        for (int i = 0; i < row1Keys.length; i++) {
            this.row1Keys[i].setText(CommonUtils2.newBuilderString("").append(row1Keys[i]).toString());
        }

        for (int i = 0; i < row2Keys.length; i++) {
            this.row2Keys[i].setText(CommonUtils2.newBuilderString("").append(row2Keys[i]).toString());
        }

        for (int i = 0; i < row3Keys.length; i++) {
            this.row3Keys[i].setText(CommonUtils2.newBuilderString("").append(row3Keys[i]).toString());
        }

    }

    private Character[] toUpperCase(Character[] chars) {
        Character[] result = new Character[chars.length];
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i].charValue();
            char uc = Character.toUpperCase(c);
            result[i] = Character.valueOf(uc);
        }

        return result;
    }

    private void setCursor(EditText edittext, int position) {
        Editable editable = edittext.getText();
        int len = editable.length();

        if (position < 0 || position > len) {
            Selection.setSelection(editable, len);
        } else {
            Selection.setSelection(editable, position);
        }
    }

    public void setOkListener(OkListener listener) {
        this.okListener = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setBackListener(BackKeyListener listener) {
        this.backListener = listener;
    }

    public interface DeleteListener {
        void OnDeleteClicked();
    }

    public interface OkListener {
        void OnOkClicked();
    }

    public interface ConfirmListener {
        void OnConfirmClicked();
    }

    public interface BackKeyListener {
    }

    enum KeyboardMode {
        abc, num, sign
    }

    enum ShiftState {
        Shift_down, Shift_up
    }
}
