package com.mivaro.mobile.epa.kits.safekeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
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

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

@Deprecated
public class NewSafeKeyboard extends FrameLayout implements View.OnTouchListener {
    public boolean changeFouceFlag = false;
    public boolean show = false;
    private static String TAG = "NewSafeKeyboard";
    private final static int MSG_DEL_INPUT = 1;
    private final static int MSG_HIDE_KEYBOARD = 2;
    private final static int MSG_SHOW_INPUT = 3;
    private final static int MSG_SHOW_INPUT_DELAY = 4;
    private final static int MSG_SHOW_KEYBOARD = 5;
    private final static int MSG_RESET_LOCATION = 6;
    private boolean changeLocationFlag = false;
    public static final int TYPE_ALL_KEYBOARD = 0 ;
    public static final int TYPE_IDENTIFIXCATION_CARD_ID = 1 ;
    public static final int TYPE_POINT_NUMBER = 2 ;
    public static final int TYPE_ALL_NUMBER = 3 ;
    public static final int TYPE_PHONE_NUMBER_KEYBOARD = 4 ;
    public static final int TYPE_RESUME_CHARECTER_KEYBOARD = 5 ;
    public static final int TYPE_BLANK_ID_KEYBOARD = 6 ;
    private int delayTime = 200;
    private int type = TYPE_ALL_KEYBOARD;
    private int screen_width, screen_height;
    private float screen_density;
    private int screenHeight;
    private Context mContext;
    private TextView showInput;
    private TextView popshowInput;
    private ImageButton ibDel;
    private LinearLayout ibShift;

    private OnDeleteClickedListener mOnDeleteClickedListener;
    private OnConfirmClickedListener mOnConfirmClickedListener;
    private OnBackDownListener mOnBackDownListener;
    private EditText mEditText;
    private OnOkClickedListener mOnOkClickedListener;

    // animation object
    private Animation mKeyBoardShowAnimation;
    private Animation mKeyBoardHideAnimation;

    private Keyboard_Type mKeyBoardType = Keyboard_Type.abc;
    private Character row1NumUp[];
    private Character row1Sign[];
    private Character row2Abc[];
    private Character row2Sign[];
    private Character row2NumUp[];
    private Character row2NumDown[];
    private Character row3Abc[];
    private Character row3Sign[];
    private Character row3NumUp[];
    private Character row3NumDown[];
    private Character row1Abc[];
    private TextView tvType;
    private LinearLayout keyboard_charerter_sign_ll_key_area;
    private LinearLayout keyboard_charerter_layout;

    private TextView keyOnclick;
    private TextView keyboard_goto_sign;
    private LinearLayout keyboard_sign_layout;

    private ViewGroup needMoveScreen;

    private PopupWindow mPopupWindow;
    private int[] mParentLocation = new int[2];
    private LinearLayout keyboard_number_style_layout;

    private Keyboard_Shift_State mShiftState = Keyboard_Shift_State.Shift_up;
    private final static boolean SHUFFELFLAG = false;
    private TextView[] tvRow1 = new TextView[10];
    private TextView[] tvRow2 = new TextView[9];
    private TextView[] tvRow3 = new TextView[7];

    private TextView mViewLayoutSafeNote;

    public NewSafeKeyboard(Context context) {
        this(context, null);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Character[] toUpperCaseChars(Character[] Chars) {
        Character[] result = new Character[Chars.length];
        for (int i = 0; i < Chars.length; i++) {
            result[i] = Character.toUpperCase(Chars[i]);
        }
        return result;
    }


    private int[] mActionDownLocation = new int[2];


    private void comebackEditLocation() {

        if (null == needMoveScreen) {
            return;
        }
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) needMoveScreen.getLayoutParams();

        layout.topMargin = 0;
        needMoveScreen.setLayoutParams(layout);
        needMoveScreen.invalidate();

    }

    private void deleteKey(int currentPos) {
        if (null == mEditText.getText())
            return;
        if (mEditText.getTextSize() <= 0) {
            return;
        }
        String textStr = mEditText.getText().toString();

        if (textStr != null && textStr.length() > 0 && currentPos > 0) {
            int position = currentPos - 1;
            if (type == TYPE_PHONE_NUMBER_KEYBOARD && currentPos % 5 == 4) {
                position = currentPos - 2;
            } else if (type == TYPE_BLANK_ID_KEYBOARD && currentPos % 5 == 0) {
                position = currentPos - 2;
            }
            mEditText.setText(textStr.substring(0, position) + textStr.substring(currentPos));
            setSelection(mEditText, position);

        }

    }

    private void directShow(String key, int currentPos) {
        String textStr;
        if (null != mEditText.getText()) {
            textStr = mEditText.getText().toString();
        } else {
            mEditText.setText(key);
            LogUtils.d("directShow", "key = " + key);
            setSelection(mEditText, -1);
            return;
        }
        if (null != textStr && currentPos >= 0) {
            String tepstr = textStr.substring(0, currentPos);
            if (tepstr.matches("") && type == TYPE_POINT_NUMBER) {
                if (".".equals(key)) {
                    key = "0.";
                }
                mEditText.setText(CommonUtils2.newBuilderString(key).append(textStr.substring(currentPos)).toString());
                setSelection(mEditText, key.length());
                return;
            }
            mEditText.setText(CommonUtils2.newBuilderTwo(tepstr, key).append(textStr.substring(currentPos)).toString());
            int newPosition = currentPos + key.length();
            if (type == TYPE_PHONE_NUMBER_KEYBOARD && currentPos % 5 == 3) {
                newPosition += 1;
            } else if (type == TYPE_BLANK_ID_KEYBOARD && currentPos % 5 == 4) {
                newPosition += 1;
            }
            setSelection(mEditText, newPosition);
        } else {
            mEditText.setText(key);
            setSelection(mEditText, -1);
        }

    }

    private Character[] getKet(String[] items) {
        Character[] chars = new Character[items.length];
        for (int i = 0; i < items.length; i++) {
            if (items[i].length() > 1) {
                StringBuilder sBuilder = CommonUtils2.newBuilderString("Error ");
                LogUtils.v("ShuffelUtil", sBuilder.append(items[i]).toString());
            }
            chars[i] = items[i].charAt(0);
        }
        return chars;
    }

    private void init() {
        mContext = EpaKitsApplication.getInstance();

        screenHeight = App_Config.APP_MOBILE_HEIGHT;
        getDisplayMetrics(mContext);

        mKeyBoardShowAnimation = AnimationUtils.loadAnimation(mContext, R.anim.kits_push_up_in);
        mKeyBoardHideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.kits_push_down_out);

        mViewLayoutSafeNote = (TextView) findViewById(R.id.safeNote);

        showInput = new TextView(mContext);
        popshowInput = new TextView(mContext);
        LayoutParams layout = new LayoutParams((int) (65 * screen_density), (int) (78 * screen_density));
        layout.gravity = Gravity.TOP | Gravity.LEFT;
        showInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        showInput.setLayoutParams(layout);
        popshowInput.setTextColor(getResources().getColor(R.color.kits_keyboard_text_color));
        popshowInput.setBackgroundResource(R.drawable.kits_keyboard_new_pop_show);
        popshowInput.setGravity(Gravity.CENTER);
        showInput.setVisibility(View.INVISIBLE);
        addView(showInput);
        initCharerterKeyboard();
        initKey();
        switchKeyboardType(Keyboard_Type.abc, Keyboard_Shift_State.Shift_up);
        mOnOkClickedListener = new OnOkClickedListener() {

            @Override
            public void OnOkClicked() {
                hideKeyboard();
            }
        };
        initSignText();
        initNumberKeyBoard();
    }

    private void initCharerterKeyboard() {
        keyboard_charerter_sign_ll_key_area = (LinearLayout) findViewById(R.id.keyboard_charerter_sign_ll_key_area);
        keyboard_charerter_layout = (LinearLayout) findViewById(R.id.keyboard_charerter_layout);
        ibDel = (ImageButton) keyboard_charerter_layout.findViewById(R.id.key_del1);
        ibDel.setOnTouchListener(this);
        ibDel.setClickable(true);
        ibShift = (LinearLayout) keyboard_charerter_layout.findViewById(R.id.key_ABC);
        ibShift.setOnTouchListener(this);
        ibShift.setClickable(true);
        LinearLayout row1 = (LinearLayout) keyboard_charerter_layout.findViewById(R.id.row1_frame);
        int row1count = row1.getChildCount();
        for (int i = 0; i < row1count; i++) {
            TextView row1TextView = (TextView) row1.getChildAt(i);
            tvRow1[i] = row1TextView;
            row1TextView.setOnTouchListener(this);
            row1TextView.setClickable(true);
        }
        LinearLayout row2 = (LinearLayout) keyboard_charerter_layout.findViewById(R.id.row2_frame);
        int row2count = row2.getChildCount();
        for (int i = 0; i < row2count; i++) {
            TextView row2TextView = (TextView) row2.getChildAt(i);
            tvRow2[i] = row2TextView;
            row2TextView.setOnTouchListener(this);
            row2TextView.setClickable(true);
        }
        LinearLayout row3 = (LinearLayout) keyboard_charerter_layout.findViewById(R.id.row3_frame);
        int row3count = row3.getChildCount();
        for (int i = 0; i < row3count; i++) {
            TextView row3TextView = (TextView) row3.getChildAt(i);
            tvRow3[i] = row3TextView;
            row3TextView.setOnTouchListener(this);
            row3TextView.setClickable(true);
        }


        tvType = (TextView) keyboard_charerter_sign_ll_key_area.findViewById(R.id.key_123);
        tvType.setOnTouchListener(this);
        tvType.setClickable(true);

        keyboard_goto_sign = (TextView) keyboard_charerter_sign_ll_key_area.findViewById(R.id.keyboard_goto_sign);
        keyboard_goto_sign.setOnTouchListener(this);
        keyboard_goto_sign.setClickable(true);
        TextView douhaoTextView = (TextView) keyboard_charerter_sign_ll_key_area.findViewById(R.id.keyboard_douhao);
        douhaoTextView.setOnTouchListener(this);
        douhaoTextView.setClickable(true);
        TextView spaceTextView = (TextView) keyboard_charerter_sign_ll_key_area.findViewById(R.id.key_space);
        spaceTextView.setOnTouchListener(this);
        spaceTextView.setClickable(true);
        TextView dianhaoTextView = (TextView) keyboard_charerter_sign_ll_key_area.findViewById(R.id.keyboard_dianhao);
        dianhaoTextView.setOnTouchListener(this);
        dianhaoTextView.setClickable(true);
        TextView enterTextView = (TextView) keyboard_charerter_sign_ll_key_area.findViewById(R.id.key_enter);
        enterTextView.setOnTouchListener(this);
        enterTextView.setClickable(true);
    }


    private void initKey() {
        Resources res = getResources();
        String[] keybrdcStr = res.getStringArray(R.array.kits_keyboard_row1_abc_shift_up);
        row1Abc = getKet(keybrdcStr);
        keybrdcStr = res.getStringArray(R.array.kits_keyboard_row2_abc_shift_up);
        row2Abc = getKet(keybrdcStr);
        keybrdcStr = res.getStringArray(R.array.kits_keyboard_row3_abc_shift_up);
        row3Abc = getKet(keybrdcStr);
        keybrdcStr = res.getStringArray(R.array.kits_keyboard_row1_num_shift_up);
        row1NumUp = getKet(keybrdcStr);
        keybrdcStr = res.getStringArray(R.array.kits_keyboard_row2_num_shift_up);
        row2NumUp = getKet(keybrdcStr);
        keybrdcStr = res.getStringArray(R.array.kits_keyboard_row3_num_shift_up);
        row3NumUp = getKet(keybrdcStr);
        keybrdcStr = res.getStringArray(R.array.kits_keyboard_row2_num_shift_down);
        row2NumDown = getKet(keybrdcStr);
        keybrdcStr = res.getStringArray(R.array.kits_keyboard_row3_num_shift_down);
        row3NumDown = getKet(keybrdcStr);
    }


    private void initNumberKeyBoard() {

        keyboard_number_style_layout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        LinearLayout row1 = (LinearLayout) keyboard_number_style_layout.findViewById(R.id.keyboard_number_row_one);
        setNumListener(row1);
        LinearLayout row2 = (LinearLayout) keyboard_number_style_layout.findViewById(R.id.keyboard_number_row_two);
        setNumListener(row2);
        LinearLayout row3 = (LinearLayout) keyboard_number_style_layout.findViewById(R.id.keyboard_number_row_three);
        setNumListener(row3);
        LinearLayout row4 = (LinearLayout) keyboard_number_style_layout.findViewById(R.id.keyboard_number_row_four);
        setNumListener(row4);
        ImageButton delTextView = (ImageButton) keyboard_number_style_layout.findViewById(R.id.keyboard_number_button_delete);
        delTextView.setOnTouchListener(this);
        TextView enterTextView = (TextView) keyboard_number_style_layout.findViewById(R.id.keyboard_number_button_enter);
        enterTextView.setClickable(true);
        enterTextView.setOnTouchListener(this);

    }

    private void initSignText() {
        Resources res = getResources();
        keyboard_sign_layout = (LinearLayout) findViewById(R.id.keyboard_sign_layout);

        row1Sign = getKet(res.getStringArray(R.array.kits_sign_row1_array));
        row2Sign = getKet(res.getStringArray(R.array.kits_sign_row2_array));
        row3Sign = getKet(res.getStringArray(R.array.kits_sign_row3_array));

        LinearLayout row1 = (LinearLayout) keyboard_sign_layout.findViewById(R.id.keyboard_sign_row1);
        int row1count = row1.getChildCount();
        for (int i = 0; i < row1count; i++) {
            TextView row1textView = (TextView) row1.getChildAt(i);
            row1textView.setText("" + row1Sign[i]);
            row1textView.setOnTouchListener(this);
            row1textView.setClickable(true);
        }
        LinearLayout row2 = (LinearLayout) keyboard_sign_layout.findViewById(R.id.keyboard_sign_row2);
        int row2count = row2.getChildCount();
        for (int i = 0; i < row2count; i++) {
            TextView row2TextView = (TextView) row2.getChildAt(i);
            row2TextView.setText("" + row2Sign[i]);
            row2TextView.setOnTouchListener(this);
            row2TextView.setClickable(true);
        }
        LinearLayout row3 = (LinearLayout) keyboard_sign_layout.findViewById(R.id.keyboard_sign_row3);
        int row3count = row3.getChildCount();
        for (int i = 0; i < row3count; i++) {
            TextView row3TextView = (TextView) row3.getChildAt(i);
            row3TextView.setText("" + row3Sign[i]);
            row3TextView.setOnTouchListener(this);
            row3TextView.setClickable(true);
        }
        ImageButton delTextView = (ImageButton) keyboard_sign_layout.findViewById(R.id.keyboard_sign_del_button);
        delTextView.setOnTouchListener(this);

    }


    private void inputkeyShow(String key, View v, int localtion[]) {
        LayoutParams layoutParams = (LayoutParams) showInput.getLayoutParams();
        if (mPopupWindow == null) {
            popshowInput.setWidth(showInput.getWidth());
            popshowInput.setHeight(showInput.getHeight());
            popshowInput.setVisibility(View.VISIBLE);

            mPopupWindow = new PopupWindow(popshowInput, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        int offsetX = (tvRow1[0].getWidth() - layoutParams.width) / 2;
        if (keyboard_number_style_layout.getVisibility() == View.VISIBLE) {
            TextView numCharecter = (TextView) keyboard_number_style_layout.findViewById(R.id.keyboard_number_text_character);
            offsetX = (numCharecter.getWidth() - layoutParams.width) / 2;

        }

        // 上下间距
        int offsetY = -v.getHeight() - layoutParams.height;
        popshowInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        popshowInput.setText(key);
        handler.removeMessages(MSG_SHOW_INPUT);
        mPopupWindow.showAsDropDown(v, offsetX, offsetY);
        mPopupWindow.update();
    }

    private boolean moveFlag() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_key_area);
        int keyboardHeight = ll.getHeight();//键盘高度
        int[] location = new int[2];
        ll.getLocationOnScreen(location);
        int y = location[1];//键盘Y值
        int value = y + keyboardHeight;

        if (value == screenHeight) {
            LogUtils.d(TAG, "moveFlag() = false");
            return false;
        } else {
            LogUtils.d(TAG, "moveFlag() = true");
            return true;
        }
    }

    private void onTouchDown(View v) {
        int currentPos = mEditText.getSelectionStart();
        if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {
             /*
              * direct delete
             */
            if (null != mOnDeleteClickedListener) {
                mOnDeleteClickedListener
                        .OnDeleteClicked();
            }
            deleteKey(currentPos);

            return;
        } else if (v.getId() == R.id.key_123) {// switch type
            if (mKeyBoardType == Keyboard_Type.abc) {
                mKeyBoardType = Keyboard_Type.num;
            } else if (mKeyBoardType == Keyboard_Type.sign) {
                mKeyBoardType = Keyboard_Type.num;
            }
            initType(TYPE_ALL_KEYBOARD);
            return;

        } else if (v.getId() == R.id.keyboard_goto_sign) {// switch type


            if (mKeyBoardType == Keyboard_Type.abc) {
                mKeyBoardType = Keyboard_Type.sign;
                keyboard_sign_layout.setVisibility(View.VISIBLE);
                keyboard_charerter_layout.setVisibility(View.GONE);
                keyboard_goto_sign.setText("");

            } else if (mKeyBoardType == Keyboard_Type.sign) {
                mKeyBoardType = Keyboard_Type.abc;
                keyboard_sign_layout.setVisibility(View.GONE);
                keyboard_charerter_layout.setVisibility(View.VISIBLE);
                keyboard_goto_sign.setText("#+=");
            }
            return;
        } else if (v.getId() == R.id.key_space) {

            directShow(" ", currentPos);
            return;
        } else if (v.getId() == R.id.key_ABC) {// switch shift
            if (mShiftState == Keyboard_Shift_State.Shift_up) {
                mShiftState = Keyboard_Shift_State.Shift_down;
            } else {
                mShiftState = Keyboard_Shift_State.Shift_up;
            }
            switchKeyboardType(mKeyBoardType, mShiftState);
            return;
        } else if (v.getId() == R.id.key_enter || v.getId() == R.id.keyboard_number_button_enter) {
            return;
        } else if (v.getId() == R.id.keyboard_number_text_character) {
            if (type == TYPE_ALL_NUMBER) {
                return;
            } else if (type == TYPE_ALL_KEYBOARD || mKeyBoardType == Keyboard_Type.num) {
                keyboard_number_style_layout.setVisibility(View.GONE);
                keyboard_charerter_sign_ll_key_area.setVisibility(View.VISIBLE);
                keyboard_charerter_layout.setVisibility(View.VISIBLE);
                keyboard_sign_layout.setVisibility(View.GONE);
               mKeyBoardType = Keyboard_Type.abc;
                keyboard_goto_sign.setText("#+=");
                return;
            } else if (type == TYPE_POINT_NUMBER && mEditText != null) {
                String pointnumber = mEditText.getText().toString();
                if (TextUtils.isEmpty(pointnumber)) {
                    mEditText.setText("0.");
                    setSelection(mEditText, -1);
                    return;
                } else if (pointnumber.contains(".")) {
                    return;
                } else if (currentPos == 0) {
                    mEditText.setText("0." + pointnumber);
                    setSelection(mEditText, 2);
                    return;
                }
            } else if (type == TYPE_IDENTIFIXCATION_CARD_ID && mEditText != null && !CommonUtils2.isTextEmpty(mEditText)) {
                if (CommonUtils2.containsText(mEditText, "") || ((currentPos != 15) && (currentPos != 17))) {
                    return;
                }
            }

        } else if (v.getId() == R.id.keyboard_number_text_sign) {
            if (type == TYPE_ALL_KEYBOARD || mKeyBoardType == Keyboard_Type.num) {
                keyboard_number_style_layout.setVisibility(View.GONE);
                keyboard_charerter_sign_ll_key_area.setVisibility(View.VISIBLE);
                keyboard_charerter_layout.setVisibility(View.GONE);
                keyboard_sign_layout.setVisibility(View.VISIBLE);
                mKeyBoardType = Keyboard_Type.sign;
                keyboard_goto_sign.setText("");

            }
            return;
        }

        if ((type == TYPE_PHONE_NUMBER_KEYBOARD && mEditText.getText().length() >= 13)
                || (type == TYPE_BLANK_ID_KEYBOARD && mEditText.getText().length() >= 23)
                || (type == TYPE_IDENTIFIXCATION_CARD_ID && (mEditText.getText().length() >= 18 || CommonUtils2.containsText(mEditText, "")))) {
            return;
        }
        keyOnclick = (TextView) findViewById(v.getId());
        v.getLocationOnScreen(mActionDownLocation);

        inputkeyShow(keyOnclick.getText().toString().trim(), v, mActionDownLocation);
        directShow(keyOnclick.getText().toString().trim(), currentPos);


    }

    private void resetEditTextLocation() {

        if (null == needMoveScreen) {
            return;
        }
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll_key_area);
        // 键盘高度
        int keyboardHeight = ll.getHeight();
        int[] location = new int[2];
        mEditText.getLocationOnScreen(location);
        //输入框top值
        int editTextY = location[1];
        //输入框顶部到键盘的距离
        int editTextToBottomHeight =  screenHeight - keyboardHeight - editTextY;

        // the keyboard would cover the edit text, so move the screen up
        if (editTextToBottomHeight < mEditText.getHeight()) {
            FrameLayout.LayoutParams layout;
            layout = (FrameLayout.LayoutParams) needMoveScreen.getLayoutParams();

            layout.topMargin = screenHeight - keyboardHeight
                    - editTextY - mEditText.getHeight() - 15;
            needMoveScreen.setLayoutParams(layout);

            needMoveScreen.invalidate();
            changeLocationFlag = true;
        }

    }

    private void setNumListener(LinearLayout mRow1) {
        int row1counts = mRow1.getChildCount();
        for (int i = 0; i < row1counts; i++) {
            TextView row1textView = (TextView) mRow1.getChildAt(i);
            row1textView.setOnTouchListener(this);
            row1textView.setClickable(true);
        }
    }

    private void setSelection(EditText editText, int currentPosition) {
        Editable editable = editText.getText();
        int len = editable.length();
        if (currentPosition < 0 || currentPosition > len)
            Selection.setSelection(editable, len);
        else
            Selection.setSelection(editable, currentPosition);
    }

    private void switchKeyboardType(Keyboard_Type type,
                                    Keyboard_Shift_State state) {
        Character[] row1, row2, row3;
        if (type == Keyboard_Type.abc) {// ABC
            ibShift.getChildAt(0).setVisibility(View.VISIBLE);
            ibShift.getChildAt(1).setVisibility(View.GONE);
            tvType.setText("123");
            ImageButton iv = (ImageButton) ibShift.getChildAt(0);
            if (state == Keyboard_Shift_State.Shift_up) {
                row1 = row1Abc;
                row2 = row2Abc;
                row3 = row3Abc;
                iv.setImageResource(R.drawable.kits_keyboard_character_small_button);
                iv.setBackgroundResource(R.drawable.kits_keyboard_num_bg_style);
            } else {
                iv.setImageResource(R.drawable.kits_keyboard_character_larger_button);
                iv.setBackgroundResource(R.drawable.kits_keyboard_num_bg_style);
                row1 = toUpperCaseChars(row1Abc);
                row2 = toUpperCaseChars(row2Abc);
                row3 = toUpperCaseChars(row3Abc);
            }
        } else {// 123
            ibShift.getChildAt(0).setVisibility(View.GONE);
            ibShift.getChildAt(1).setVisibility(View.VISIBLE);
            tvType.setText("");
            if (state == Keyboard_Shift_State.Shift_up) {
                row1 = row1NumUp;
                row2 = row2NumUp;
                row3 = row3NumUp;
            } else {
                row1 = row1NumUp;
                row2 = row2NumDown;
                row3 = row3NumDown;
            }

        }

        for (int i = 0; i < row1.length; i++) {
            tvRow1[i].setText("" + row1[i]);
        }

        for (int i = 0; i < row2.length; i++) {
            tvRow2[i].setText("" + row2[i]);
        }

        for (int i = 0; i < row3.length; i++) {
            tvRow3[i].setText("" + row3[i]);
        }
    }

    public void clearListener() {
        mOnConfirmClickedListener = null;
        mOnDeleteClickedListener = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.d("NewSafeKeyboard", CommonUtils2.newBuilderString(" dispatchKeyEvent").append(event.getKeyCode()).toString());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if ((null != mOnBackDownListener)
                    && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                // direct call the back down event
                mOnBackDownListener.OnBackDowned();
            }

            return true;// don't dispatch this event
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int d) {
        super.onLayout(changed, l, t, r, d);
        if (changed) {
            getLocationOnScreen(mParentLocation);

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onTouchDown(v);

            if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {

                deldown = true;
                handler.sendEmptyMessageDelayed(MSG_DEL_INPUT, 200);
                return false;
            }
        }
        LogUtils.d(TAG, "onTouch");

        if (event.getAction() == MotionEvent.ACTION_CANCEL && (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button)) {
            deldown = false;
            delayTime = 200;
            handler.removeMessages(MSG_DEL_INPUT);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtils.d(TAG, "onTouch +  MotionEvent.ACTION_UP");

            if (v.getId() == R.id.key_enter || v.getId() == R.id.keyboard_number_button_enter) {
                if (null != mOnOkClickedListener) {
                    mOnOkClickedListener.OnOkClicked();
                }
                if (null != mOnConfirmClickedListener) {
                    mOnConfirmClickedListener.OnConfirmClicked();
                }
                LogUtils.d(TAG, "onTouch + v.getId() == R.id.key_enter");

            } else {
                handler.sendEmptyMessageDelayed(MSG_SHOW_INPUT, 100);


            }

            if (v.getId() == R.id.key_del1 || v.getId() == R.id.keyboard_number_button_delete || v.getId() == R.id.keyboard_sign_del_button) {
                deldown = false;
                delayTime = 200;
                handler.removeMessages(MSG_DEL_INPUT);
            }
        }

        return false;
    }

    private boolean deldown = false;

    public EditText getmEditText() {
        return mEditText;
    }

    public void getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;
        screen_density = dm.density;
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DEL_INPUT:
                    if (deldown) {
                        final int currentPos = mEditText.getSelectionStart();
                        deleteKey(currentPos);
                        handler.sendEmptyMessageDelayed(MSG_DEL_INPUT, delayTime);
                    }
                    if (delayTime > 0) {
                        delayTime -= 50;
                    }
                    break;
                case MSG_SHOW_INPUT:
                    handler.sendEmptyMessage(MSG_SHOW_INPUT_DELAY);
                    break;
                case MSG_SHOW_INPUT_DELAY:
                    if (null != mPopupWindow) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case MSG_HIDE_KEYBOARD:
                    LogUtils.d("SafeEditText", "editTextPhoneNo MSG_HIDE_KEYBOARD");
                    setVisibility(View.GONE);
                    break;

                case MSG_RESET_LOCATION:
                    resetEditTextLocation();
                    break;
                case MSG_SHOW_KEYBOARD:
                    LogUtils.d("SafeEditText", "editTextPhoneNo MSG_SHOW_KEYBOARD");
                    setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    public void hideKeyboard() {
        handler.removeMessages(MSG_SHOW_KEYBOARD);
        if (changeLocationFlag && changeFouceFlag) {
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        } else {
            changeLocationFlag = false;
            changeFouceFlag = false;
            handler.sendEmptyMessage(MSG_HIDE_KEYBOARD);
        }
        comebackEditLocation();
        show = false;
    }

    public void initType(int keboardType) {
        type = keboardType;
        if (null == keyboard_number_style_layout) {
            keyboard_number_style_layout = (LinearLayout) findViewById(R.id.keyboard_number_style_layout);
        }
        TextView numcharecter = (TextView) keyboard_number_style_layout.findViewById(R.id.keyboard_number_text_character);
        TextView numsign = (TextView) keyboard_number_style_layout.findViewById(R.id.keyboard_number_text_sign);
        switch (keboardType) {
            case TYPE_ALL_KEYBOARD:
                keyboard_number_style_layout.setVisibility(View.VISIBLE);
                keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);
                numcharecter.setText("");
                numcharecter.setClickable(true);
                numcharecter.setOnTouchListener(this);
                numcharecter.setBackgroundResource(R.drawable.kits_keyboard_num_bg_style);
                numsign.setText("#+=");
                numsign.setClickable(true);
                numsign.setOnTouchListener(this);
                numsign.setBackgroundResource(R.drawable.kits_keyboard_num_bg_style);
                break;
            case TYPE_IDENTIFIXCATION_CARD_ID:
                keyboard_number_style_layout.setVisibility(View.VISIBLE);
                keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);
                numcharecter.setText("");
                numcharecter.setClickable(true);
                numcharecter.setOnTouchListener(this);
                numcharecter.setBackgroundResource(R.drawable.kits_keyboard_num_bg_style);
                numsign.setText("");
                numsign.setClickable(true);
                numsign.setBackgroundResource(R.drawable.kits_keyboard_num_bg);
                numsign.setOnTouchListener(null);
                break;
            case TYPE_POINT_NUMBER:
                keyboard_number_style_layout.setVisibility(View.VISIBLE);
                keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);
                numcharecter.setText(".");
                numcharecter.setClickable(true);
                numcharecter.setOnTouchListener(this);
                numcharecter.setBackgroundResource(R.drawable.kits_keyboard_num_bg_style);
                numsign.setText("");
                numsign.setClickable(true);
                numsign.setBackgroundResource(R.drawable.kits_keyboard_num_bg);
                numsign.setOnTouchListener(null);

                break;
            case TYPE_PHONE_NUMBER_KEYBOARD:
            case TYPE_BLANK_ID_KEYBOARD:
            case TYPE_ALL_NUMBER:
                keyboard_number_style_layout.setVisibility(View.VISIBLE);
                keyboard_charerter_sign_ll_key_area.setVisibility(View.GONE);
                numcharecter.setText("");
                numcharecter.setClickable(true);
                numcharecter.setBackgroundResource(R.drawable.kits_keyboard_num_bg);
                numcharecter.setOnTouchListener(null);
                numsign.setText("");
                numsign.setClickable(true);
                numsign.setBackgroundResource(R.drawable.kits_keyboard_num_bg);
                numsign.setOnTouchListener(null);
                break;
            default:
                keyboard_number_style_layout.setVisibility(View.GONE);
                keyboard_charerter_sign_ll_key_area.setVisibility(View.VISIBLE);
                keyboard_sign_layout.setVisibility(View.GONE);
                keyboard_charerter_layout.setVisibility(View.VISIBLE);

               mKeyBoardType = Keyboard_Type.abc;
                keyboard_goto_sign.setText("#+=");

                numcharecter.setText("");
                numcharecter.setClickable(true);
                numcharecter.setOnTouchListener(this);
                numcharecter.setBackgroundResource(R.drawable.kits_keyboard_num_bg_style);
                numsign.setText("#+=");
                numsign.setClickable(true);
                numsign.setOnTouchListener(this);
                numsign.setBackgroundResource(R.drawable.kits_keyboard_num_bg_style);
                break;
        }
    }


    public void removeBindedEditText() {
        mEditText = null;
    }

    public void setBindedEditText(EditText editText) {
        mEditText = editText;
        editText.setTag(this);

    }

    public void setMoveView(ViewGroup moveView) {
        needMoveScreen = moveView;
    }


    public void setOnBackDownListener(OnBackDownListener onBackDownListener) {
        mOnBackDownListener = onBackDownListener;
    }

    public void setOnConfirmClickedListener(
            OnConfirmClickedListener onConfirmClickedListener) {
        mOnConfirmClickedListener = onConfirmClickedListener;
    }

    public void setOnDeleteClickedListener(
            OnDeleteClickedListener onDeleteClickedListener) {
        mOnDeleteClickedListener = onDeleteClickedListener;
    }

    public void setOnOkClickedListener(OnOkClickedListener onOkClickedListener) {
        mOnOkClickedListener = onOkClickedListener;
    }

    public void setTitleVisible() {
        mViewLayoutSafeNote.setVisibility(View.VISIBLE);
    }

    public void showKeyboard() {
        if (handler.hasMessages(MSG_SHOW_KEYBOARD)) {
            return;
        }

        if (!moveFlag()) {//no need to move page
            handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
        } else {
            handler.sendEmptyMessageDelayed(MSG_SHOW_KEYBOARD, 400);
        }
        changeLocationFlag = false;
        changeFouceFlag = false;
        handler.sendEmptyMessageDelayed(MSG_RESET_LOCATION, 400);
        show = true;
        setSelection(mEditText, -1);
    }

    public interface OnBackDownListener {
        void OnBackDowned();
    }

    public interface OnOkClickedListener {
        void OnOkClicked();
    }

    public interface OnConfirmClickedListener {
        void OnConfirmClicked();
    }

    public interface OnDeleteClickedListener {
        void OnDeleteClicked();
    }

    enum Keyboard_Type {
        abc, num, sign
    }

    enum Keyboard_Shift_State {
        Shift_down, Shift_up
    }

}
