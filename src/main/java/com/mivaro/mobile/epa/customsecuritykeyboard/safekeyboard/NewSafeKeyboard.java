package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import android.content.Context;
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
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.customsecuritykeyboard.R;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import text.CommonUtils2;

public class NewSafeKeyboard extends FrameLayout implements View.OnTouchListener {

    private int screenHeight;
    private LinearLayout signKeyArea;
    private LinearLayout charLayout;
    private LinearLayout numberLayout;
    private LinearLayout signLayout;
    private TextView numSwitchKey;
    private TextView signSwitchKey;

    public boolean pendingShow = false;
    public boolean keyboardShown = false;
    private boolean shifted = false;

    private Character[] abcRow1Chars;
    private Character[] abcRow2Chars;
    private Character[] abcRow3Chars;

    private Character[] numRow1Chars;
    private Character[] numRow2Chars;
    private Character[] numRow3Chars;

    private Character[] numRow2ShiftChars;
    private Character[] numRow3ShiftChars;

    private Character[] signRow1Chars;
    private Character[] signRow2Chars;
    private Character[] signRow3Chars;

    private int displayHeight;
    private BackPressListener backListener;
    private DeleteListener deleteListener;

    private int repeatDelay = 200;
    private int inputType = 0;

    private boolean clickPopupEnabled = true;
    private boolean deleteHeld = false;

    private List<String> shuffledDigits = new ArrayList<>();
    private boolean disorderEnabled = false;
    private int digitIndex = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (NewSafeKeyboard.this.deleteHeld) {
                        int pos = NewSafeKeyboard.this.editText.getSelectionStart();
                        NewSafeKeyboard.this.deleteCharBefore(pos);
                        NewSafeKeyboard.this.handler.sendEmptyMessageDelayed(1, NewSafeKeyboard.this.repeatDelay);
                    }
                    if (NewSafeKeyboard.this.repeatDelay > 0) {
                        NewSafeKeyboard keyboard = NewSafeKeyboard.this;
                        keyboard.repeatDelay -= 50;
                    }
                    break;
                case 2:
                    NewSafeKeyboard.this.setVisibility(GONE);
                    break;
                case 3:
                    NewSafeKeyboard.this.dismissPopup();
                    break;
                case 5:
                    NewSafeKeyboard.this.setVisibility(VISIBLE);
                case 4:
                default:
                    break;
                case 6:
                    // Push the container up when the key area would cover the edit text
                    if (NewSafeKeyboard.this.keyboardContainer != null) {
                        LinearLayout ll = NewSafeKeyboard.this.findViewById(R.id.ll_key_area);
                        int KeyAreaHeight = ll.getHeight();
                        int[] editTextGlobalLocation = new int[2];
                        NewSafeKeyboard.this.editText.getLocationOnScreen(editTextGlobalLocation);
                        int pointY = editTextGlobalLocation[1];
                        if (NewSafeKeyboard.this.screenHeight - KeyAreaHeight < pointY + NewSafeKeyboard.this.editText.getHeight()) {
                            FrameLayout.LayoutParams params = (LayoutParams) NewSafeKeyboard.this.keyboardContainer.getLayoutParams();
                            params.topMargin = NewSafeKeyboard.this.screenHeight - KeyAreaHeight - pointY - NewSafeKeyboard.this.editText.getHeight() - 15;
                            NewSafeKeyboard.this.keyboardContainer.setLayoutParams(params);
                            NewSafeKeyboard.this.keyboardContainer.invalidate();
                            NewSafeKeyboard.this.shifted = true;
                        }
                    }
            }

        }
    };
    private ViewGroup keyboardContainer;
    private int[] keyLocation = new int[2];
    private KeyboardMode keyboardMode;
    private int[] windowLocation;
    private ShiftState shiftState;
    private TextView[] row1Keys;
    private TextView[] row2Keys;
    private TextView[] row3Keys;
    private TextView popupView;
    private TextView popupContent;
    private PopupWindow popupWindow;
    private OkListener okListener;
    private ConfirmListener confirmListener;
    private Context context;
    private ImageButton deleteButton;
    private LinearLayout shiftButton;
    private TextView pressedKey;
    private EditText editText;

    private void shuffleNumberKeys() {
        this.shuffledDigits.clear();
        this.digitIndex = 0;
        List<String> digits = this.shuffledDigits;
        digits.clear();

        for (int i = 0; i < 10; ++i) {
            digits.add("" + i);
        }

        int size = digits.size();
        Random random = new SecureRandom();

        for (int i = 0; i < size; ++i) {
            Collections.swap(digits, i, i + random.nextInt(size - i));
        }

        this.shuffledDigits = digits;
        this.numberLayout = this.findViewById(R.id.keyboard_number_style_layout);
        this.bindRowKeys((LinearLayout) this.numberLayout.findViewById(R.id.keyboard_number_row_one), false);
        this.bindRowKeys((LinearLayout) this.numberLayout.findViewById(R.id.keyboard_number_row_two), false);
        this.bindRowKeys((LinearLayout) this.numberLayout.findViewById(R.id.keyboard_number_row_three), false);
        this.bindRowKeys((LinearLayout) this.numberLayout.findViewById(R.id.keyboard_number_row_four), true);
        ImageButton deleteKey = this.numberLayout.findViewById(R.id.keyboard_number_button_delete);
        deleteKey.setOnTouchListener(this);
        TextView enterKey = this.numberLayout.findViewById(R.id.keyboard_number_button_enter);
        enterKey.setClickable(true);
        enterKey.setOnTouchListener(this);
    }

    public void setDisorderEnabled(boolean enabled) {
        boolean disorderOpen = false;
        this.disorderEnabled = enabled;
        if (SwitchCache.getFunctionItem("keyboardDisorder") != null) {
            disorderOpen = "open".equals(((ModuleSwitchBean) SwitchCache.getFunctionItem("keyboardDisorder")).getStatus());
        }

        if (disorderOpen && this.disorderEnabled) {
            this.shuffleNumberKeys();
        }

    }

    public void hideKeyboard() {
        this.handler.removeMessages(5);
        if (!this.shifted || !this.pendingShow) {
            this.shifted = false;
            this.pendingShow = false;
        }

        this.handler.sendEmptyMessage(2);
        if (this.keyboardContainer != null) {
            LayoutParams params = (LayoutParams) this.keyboardContainer.getLayoutParams();
            params.topMargin = 0;
            this.keyboardContainer.setLayoutParams(params);
            this.keyboardContainer.invalidate();
        }

        this.keyboardShown = false;
    }

    public void showKeyboard() {
        if (!this.handler.hasMessages(5)) {
            LinearLayout ll = this.findViewById(R.id.ll_key_area);
            int KeyAreaHeight = ll.getHeight();
            int[] location = new int[2];
            ll.getLocationOnScreen(location);
            int pointY = location[1];
            if (pointY + KeyAreaHeight == this.screenHeight) {
            }

            this.handler.sendEmptyMessageDelayed(5, 400L);
            this.shifted = false;
            this.pendingShow = false;
            this.handler.sendEmptyMessageDelayed(6, 400L);
            this.keyboardShown = true;
            this.setCursorPosition(this.editText, -1);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent ev) {
        CommonUtils2.newBuilderString(" dispatchKeyEvent").append(ev.getKeyCode()).toString();
        if (ev.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (this.backListener != null && ev.getAction() == KeyEvent.ACTION_DOWN) {
                ((KeyboardDismissAdapter) this.backListener).keyboard.dismiss(true);
            }

            return true;
        } else {
            return super.dispatchKeyEvent(ev);
        }
    }

    protected void onFinishInflate() {
        this.context = this.getContext();
        this.readDisplayMetrics(this.context);
        this.screenHeight = this.displayHeight;
        AnimationUtils.loadAnimation(this.context, R.anim.customsecurity_keyboard_push_up_in);
        AnimationUtils.loadAnimation(this.context, R.anim.customsecurity_keyboard_push_down_out);
        TextView safeNote = this.findViewById(R.id.safeNote);
        this.popupView = new TextView(this.context);
        this.popupContent = new TextView(this.context);
        FrameLayout.LayoutParams popupParams = new LayoutParams(FunctionUtil.dip2px(this.context, 65.0F), FunctionUtil.dip2px(this.context, 66.0F));
        this.popupView.setLayoutParams(popupParams);
        this.popupContent.setTextColor(this.getResources().getColor(R.color.customsecurity_keyboard_text_color));
        this.popupContent.setBackgroundResource(R.drawable.customsecurity_keyboard_new_pop_show);
        this.popupContent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.popupView.setVisibility(INVISIBLE);
        this.addView(this.popupView);
        this.signKeyArea = this.findViewById(R.id.keyboard_charerter_sign_ll_key_area);
        this.charLayout = this.findViewById(R.id.keyboard_charerter_layout);
        this.deleteButton = this.charLayout.findViewById(R.id.key_del1);
        this.deleteButton.setOnTouchListener(this);
        this.deleteButton.setClickable(true);
        this.shiftButton = this.charLayout.findViewById(R.id.key_ABC);
        this.shiftButton.setOnTouchListener(this);
        this.shiftButton.setClickable(true);
        LinearLayout rowFrame = this.charLayout.findViewById(R.id.row1_frame);
        int childCount = rowFrame.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            this.row1Keys[i] = (TextView) rowFrame.getChildAt(i);
            this.row1Keys[i].setOnTouchListener(this);
            this.row1Keys[i].setClickable(true);
        }

        rowFrame = this.charLayout.findViewById(R.id.row2_frame);
        childCount = rowFrame.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            this.row2Keys[i] = (TextView) rowFrame.getChildAt(i);
            this.row2Keys[i].setOnTouchListener(this);
            this.row2Keys[i].setClickable(true);
        }

        rowFrame = this.charLayout.findViewById(R.id.row3_frame);
        childCount = rowFrame.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            this.row3Keys[i] = (TextView) rowFrame.getChildAt(i);
            this.row3Keys[i].setOnTouchListener(this);
            this.row3Keys[i].setClickable(true);
        }

        this.numSwitchKey = this.signKeyArea.findViewById(R.id.key_123);
        this.numSwitchKey.setOnTouchListener(this);
        this.numSwitchKey.setClickable(true);
        this.signSwitchKey = this.signKeyArea.findViewById(R.id.keyboard_goto_sign);
        this.signSwitchKey.setOnTouchListener(this);
        this.signSwitchKey.setClickable(true);
        TextView douTv = this.signKeyArea.findViewById(R.id.keyboard_douhao);
        douTv.setOnTouchListener(this);
        douTv.setClickable(true);
        TextView spaceTV = this.signKeyArea.findViewById(R.id.key_space);
        spaceTV.setOnTouchListener(this);
        spaceTV.setClickable(true);
        TextView dotTV = this.signKeyArea.findViewById(R.id.keyboard_dianhao);
        dotTV.setOnTouchListener(this);
        dotTV.setClickable(true);
        TextView enterTV = this.signKeyArea.findViewById(R.id.key_enter);
        enterTV.setOnTouchListener(this);
        enterTV.setClickable(true);
        this.abcRow1Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_row1_abc_shift_up));
        this.abcRow2Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_row2_abc_shift_up));
        this.abcRow3Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_row3_abc_shift_up));
        this.numRow1Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_row1_num_shift_up));
        this.numRow2Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_row2_num_shift_up));
        this.numRow3Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_row3_num_shift_up));
        this.numRow2ShiftChars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_row2_num_shift_down));
        this.numRow3ShiftChars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_row3_num_shift_down));
        this.refreshKeyLabels(KeyboardMode.abc, ShiftState.Shift_up);
        this.okListener = new KeyboardOkForwarder(this);
        this.signLayout = this.findViewById(R.id.keyboard_sign_layout);
        this.signRow1Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_sign_row1_array));
        this.signRow2Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_sign_row2_array));
        this.signRow3Chars = this.toCharacters(this.getResources().getStringArray(R.array.customsecurity_keyboard_sign_row3_array));
        LinearLayout keyboard_sign_row1 = this.signLayout.findViewById(R.id.keyboard_sign_row1);
        int count = keyboard_sign_row1.getChildCount();

        int i;
        TextView key;
        for (i = 0; i < count; ++i) {
            key = (TextView) keyboard_sign_row1.getChildAt(i);
            key.setText(CommonUtils2.newBuilderString("").append(this.signRow1Chars[i]).toString());
            key.setOnTouchListener(this);
            key.setClickable(true);
        }

        LinearLayout rowLayout = this.signLayout.findViewById(R.id.keyboard_sign_row2);
        count = rowLayout.getChildCount();

        for (i = 0; i < count; ++i) {
            key = (TextView) rowLayout.getChildAt(i);
            key.setText(CommonUtils2.newBuilderString("").append(this.signRow2Chars[i]).toString());
            key.setOnTouchListener(this);
            key.setClickable(true);
        }

        rowLayout = this.signLayout.findViewById(R.id.keyboard_sign_row3);
        count = rowLayout.getChildCount();

        for (i = 0; i < count; ++i) {
            key = (TextView) rowLayout.getChildAt(i);
            key.setText(CommonUtils2.newBuilderString("").append(this.signRow3Chars[i]).toString());
            key.setOnTouchListener(this);
            key.setClickable(true);
        }

        this.signLayout.findViewById(R.id.keyboard_sign_del_button).setOnTouchListener(this);
        this.shuffleNumberKeys();
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int pos = this.editText.getSelectionStart();
            if (view.getId() != R.id.key_del1 && view.getId() != R.id.keyboard_number_button_delete && view.getId() != R.id.keyboard_sign_del_button) {
                if (view.getId() == R.id.key_123) {
                    if (this.keyboardMode == KeyboardMode.abc || this.keyboardMode == KeyboardMode.sign) {
                        this.keyboardMode = KeyboardMode.num;
                    }

                    this.setKeyboardType(0);
                } else if (view.getId() != R.id.keyboard_goto_sign) {
                    if (view.getId() == R.id.key_space) {
                        this.insertText(" ", pos);
                    } else {
                        String currentText;
                        if (view.getId() == R.id.key_ABC) {
                            if (this.shiftState == ShiftState.Shift_up) {
                                this.shiftState = ShiftState.Shift_down;
                            } else {
                                this.shiftState = ShiftState.Shift_up;
                            }

                            this.refreshKeyLabels(this.keyboardMode, this.shiftState);
                        } else if (view.getId() != R.id.key_enter && view.getId() != R.id.keyboard_number_button_enter) {
                            if (view.getId() == R.id.keyboard_number_text_character) {
                                if (this.inputType == 3) {
                                    return false;
                                }

                                if (this.inputType == 0 || this.keyboardMode == KeyboardMode.num) {
                                    this.numberLayout.setVisibility(GONE);
                                    this.signKeyArea.setVisibility(VISIBLE);
                                    this.charLayout.setVisibility(VISIBLE);
                                    this.signLayout.setVisibility(GONE);
                                    this.keyboardMode = KeyboardMode.abc;
                                    this.signSwitchKey.setText("#+=");
                                    return false;
                                }

                                if (this.inputType == 2 && this.editText != null) {
                                    currentText = this.editText.getText().toString();
                                    if (TextUtils.isEmpty(currentText)) {
                                        this.editText.setText("0.");
                                        this.setCursorPosition(this.editText, -1);
                                        return false;
                                    }

                                    if (currentText.contains(".")) {
                                        return false;
                                    }

                                    if (pos == 0) {
                                        this.editText.setText("0." + currentText);
                                        this.setCursorPosition(this.editText, 2);
                                        return false;
                                    }
                                } else if (this.inputType == 1 && this.editText != null) {
                                    String numericText = this.editText.getText().toString();
                                    if (TextUtils.isEmpty(numericText) || numericText.contains("") || numericText.replace(" ", "").length() != 17) {
                                        return false;
                                    }

                                    if (numericText.contains(" ")) {
                                        if (pos != 19) {
                                            return false;
                                        }
                                    } else if (pos != 17) {
                                        return false;
                                    }
                                }
                            } else if (view.getId() == R.id.keyboard_number_text_sign) {
                                if (this.inputType != 0 && this.keyboardMode != KeyboardMode.num) {
                                    return false;
                                }

                                this.numberLayout.setVisibility(GONE);
                                this.signKeyArea.setVisibility(VISIBLE);
                                this.charLayout.setVisibility(GONE);
                                this.signLayout.setVisibility(VISIBLE);
                                this.keyboardMode = KeyboardMode.sign;
                                this.signSwitchKey.setText("");
                                return false;
                            }

                            if (this.inputType == 4 && this.editText.getText().length() >= 13 || this.inputType == 6 && this.editText.getText().length() >= 23 || this.inputType == 1 && (this.editText.getText().toString().replace(" ", "").length() >= 18 || CommonUtils2.containsText(this.editText, ""))) {
                                return false;
                            }

                            this.pressedKey = this.findViewById(view.getId());
                            view.getLocationOnScreen(this.keyLocation);
                            if (this.clickPopupEnabled) {
                                currentText = this.pressedKey.getText().toString().trim();
                                int popupX = 0;
                                int popupY = 0;

                                try {
                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.popupView.getLayoutParams();
                                    if (this.popupWindow == null) {
                                        this.popupContent.setWidth(this.popupView.getWidth());
                                        this.popupContent.setHeight(this.popupView.getHeight());
                                        this.popupContent.setVisibility(VISIBLE);
                                        this.popupWindow = new PopupWindow(this.popupContent, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                        this.popupWindow.setClippingEnabled(false);
                                        // Route the popup's window manager calls through a proxy
                                        Field mWindowManagerValue = PopupWindow.class.getDeclaredField("mWindowManager");
                                        mWindowManagerValue.setAccessible(true);
                                        Object fakeMWindowManager = mWindowManagerValue.get(this.popupWindow);
                                        Class interfaceClass = WindowManager.class;
                                        Object obj = Proxy.newProxyInstance(PopupWindow.class.getClassLoader(), new Class[]{interfaceClass}, new WindowFlagHandler(this, fakeMWindowManager));
                                        mWindowManagerValue.set(this.popupWindow, obj);
                                    }

                                    popupX = (this.row1Keys[0].getWidth() - params.width) / 2;
                                    if (this.numberLayout.getVisibility() == VISIBLE) {
                                        TextView firstView = this.numberLayout.findViewById(R.id.keyboard_number_text_character);
                                        popupX = (firstView.getWidth() - params.width) / 2;
                                    }

                                    popupY = -view.getHeight() - params.height + FunctionUtil.dip2px(this.context, 5.0F);
                                    this.popupContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0F);
                                    this.popupContent.setText(currentText);
                                    this.handler.removeMessages(3);
                                    this.popupWindow.showAsDropDown(view, popupX, popupY);
                                    this.popupWindow.update();
                                } catch (Exception ignored) {
                                    ;
                                }
                            }

                            this.insertText(this.pressedKey.getText().toString().trim(), pos);
                        }
                    }
                } else if (this.keyboardMode == KeyboardMode.abc) {
                    this.keyboardMode = KeyboardMode.sign;
                    this.signLayout.setVisibility(VISIBLE);
                    this.charLayout.setVisibility(GONE);
                    this.signSwitchKey.setText("");
                } else if (this.keyboardMode == KeyboardMode.sign) {
                    this.keyboardMode = KeyboardMode.abc;
                    this.signLayout.setVisibility(GONE);
                    this.charLayout.setVisibility(VISIBLE);
                    this.signSwitchKey.setText("#+=");
                }
            } else {
                if (this.deleteListener != null) {
                    this.deleteListener.OnDeleteClicked();
                }

                this.deleteCharBefore(pos);
            }

            if (view.getId() == R.id.key_del1 || view.getId() == R.id.keyboard_number_button_delete || view.getId() == R.id.keyboard_sign_del_button) {
                this.deleteHeld = true;
                this.handler.sendEmptyMessageDelayed(1, 200L);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL && (view.getId() == R.id.key_del1 || view.getId() == R.id.keyboard_number_button_delete || view.getId() == R.id.keyboard_sign_del_button)) {
            this.deleteHeld = false;
            this.repeatDelay = 200;
            this.handler.removeMessages(1);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() != R.id.key_enter && view.getId() != R.id.keyboard_number_button_enter) {
                this.handler.sendEmptyMessageDelayed(3, 100L);
                if (view.getId() == R.id.key_del1 || view.getId() == R.id.keyboard_number_button_delete || view.getId() == R.id.keyboard_sign_del_button) {
                    this.deleteHeld = false;
                    this.repeatDelay = 200;
                    this.handler.removeMessages(1);
                }
            } else {
                if (this.okListener != null) {
                    this.okListener.OnOkClicked();
                }

                if (this.confirmListener != null) {
                    this.confirmListener.OnConfirmClicked();
                }
            }
        }

        return false;
    }

    public NewSafeKeyboard(Context context) {
        this(context, (AttributeSet) null);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSafeKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.keyboardMode = KeyboardMode.abc;
        this.windowLocation = new int[2];
        this.shiftState = ShiftState.Shift_up;
        this.row1Keys = new TextView[10];
        this.row2Keys = new TextView[9];
        this.row3Keys = new TextView[7];
    }

    private void setCursorPosition(EditText target, int position) {
        Editable text = target.getText();
        int length = text.length();
        if (position >= 0 && position <= length) {
            Selection.setSelection(text, position);
        } else {
            Selection.setSelection(text, length);
        }

    }

    private void bindRowKeys(LinearLayout row, boolean lastRow) {
        int childCount = row.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            TextView key = (TextView) row.getChildAt(i);
            key.setOnTouchListener(this);
            key.setClickable(true);
            if (this.disorderEnabled && !lastRow) {
                key.setText(this.shuffledDigits.get(this.digitIndex++));
            } else if (this.disorderEnabled && i == 1 && lastRow) {
                key.setText((CharSequence) CommonUtils2.getMinusOffset(this.shuffledDigits, 1));
            }
        }

    }

    private void refreshKeyLabels(KeyboardMode mode, ShiftState shift) {
        Character[] row1 = null;
        Character[] row2 = null;
        Character[] row3 = null;
        if (mode == KeyboardMode.abc) {
            this.shiftButton.getChildAt(0).setVisibility(VISIBLE);
            this.shiftButton.getChildAt(1).setVisibility(GONE);
            this.numSwitchKey.setText("123");
            ImageButton shiftImage = (ImageButton) this.shiftButton.getChildAt(0);
            if (shift == ShiftState.Shift_up) {
                shiftImage.setImageResource(R.drawable.customsecurity_keyboard_character_small_button);
                shiftImage.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                row1 = this.abcRow1Chars;
                row2 = this.abcRow2Chars;
                row3 = this.abcRow3Chars;
            } else {
                shiftImage.setImageResource(R.drawable.customsecurity_keyboard_character_larger_button);
                shiftImage.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                row1 = this.toUpperCaseChars(this.abcRow1Chars);
                row2 = this.toUpperCaseChars(this.abcRow2Chars);
                row3 = this.toUpperCaseChars(this.abcRow3Chars);
            }
        } else {
            this.shiftButton.getChildAt(0).setVisibility(GONE);
            this.shiftButton.getChildAt(1).setVisibility(VISIBLE);
            this.numSwitchKey.setText("");
            if (shift == ShiftState.Shift_up) {
                row1 = this.numRow1Chars;
                row2 = this.numRow2Chars;
                row3 = this.numRow3Chars;
            } else {
                row1 = this.numRow1Chars;
                row2 = this.numRow2ShiftChars;
                row3 = this.numRow3ShiftChars;
            }
        }

        for (int i = 0; i < row1.length; ++i) {
            this.row1Keys[i].setText(CommonUtils2.newBuilderString("").append(row1[i]).toString());
        }

        for (int i = 0; i < row2.length; ++i) {
            this.row2Keys[i].setText(CommonUtils2.newBuilderString("").append(row2[i]).toString());
        }

        for (int i = 0; i < row3.length; ++i) {
            this.row3Keys[i].setText(CommonUtils2.newBuilderString("").append(row3[i]).toString());
        }

    }

    private void insertText(String key, int pos) {
        if (this.editText.getText() != null) {
            String current = this.editText.getText().toString();
            if (current != null && pos >= 0) {
                String before = current.substring(0, pos);
                if (before.matches("") && this.inputType == 2) {
                    if (".".equals(key)) {
                        key = "";
                    }

                    this.editText.setText(CommonUtils2.newBuilderString(key).append(current.substring(pos)).toString());
                    this.setCursorPosition(this.editText, key.length());
                    return;
                }

                this.editText.setText(CommonUtils2.newBuilderTwo(before, key).append(current.substring(pos)).toString());
                int cursor = pos + key.length();
                // Skip over the separator that follows at group boundaries
                if (this.inputType == 4 && pos % 5 == 3 || this.inputType == 6 && pos % 5 == 4 || this.inputType == 1 && (pos == 6 || pos == 15)) {
                    ++cursor;
                }

                this.setCursorPosition(this.editText, cursor);
            } else {
                this.editText.setText(key);
                this.setCursorPosition(this.editText, -1);
            }
        } else {
            this.editText.setText(key);
            String keyLog = "key = " + key;
            this.setCursorPosition(this.editText, -1);
        }

    }

    private Character[] toUpperCaseChars(Character[] chars) {
        Character[] upper = new Character[chars.length];

        for (int i = 0; i < chars.length; ++i) {
            upper[i] = Character.toUpperCase(chars[i]);
        }

        return upper;
    }

    private Character[] toCharacters(String[] strings) {
        Character[] chars = new Character[strings.length];

        for (int i = 0; i < strings.length; ++i) {
            if (strings[i].length() > 1) {
                CommonUtils2.newBuilderString("Error ").append(strings[i]).toString();
            }

            chars[i] = strings[i].charAt(0);
        }

        return chars;
    }

    private void deleteCharBefore(int pos) {
        if (this.editText.getText() != null && this.editText.getTextSize() > 0.0F) {
            String current = this.editText.getText().toString();
            if (current != null && current.length() > 0 && pos > 0) {
                int deleteFrom = pos - 1;
                // Also remove the separator in front of a group
                if (this.inputType == 4 && pos % 5 == 4 || this.inputType == 6 && pos % 5 == 0) {
                    --deleteFrom;
                }

                this.editText.setText(current.substring(0, deleteFrom) + current.substring(pos));
                this.setCursorPosition(this.editText, deleteFrom);
            }
        }

    }

    public void dismissPopup() {
        if (this.handler != null) {
            this.handler.removeMessages(3);
        }

        if (this.popupWindow != null) {
            try {
                if (this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }
            } catch (Exception ignored) {
                ;
            }
        }

    }

    public void setKeyboardType(int type) {
        this.inputType = type;
        if (this.numberLayout == null) {
            this.numberLayout = this.findViewById(R.id.keyboard_number_style_layout);
        }

        TextView characterKey = this.numberLayout.findViewById(R.id.keyboard_number_text_character);
        TextView signKey = this.numberLayout.findViewById(R.id.keyboard_number_text_sign);
        switch (type) {
            case 0:
                this.numberLayout.setVisibility(VISIBLE);
                this.signKeyArea.setVisibility(GONE);
                characterKey.setText("");
                characterKey.setClickable(true);
                characterKey.setOnTouchListener(this);
                characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                signKey.setText("#+=");
                signKey.setClickable(true);
                signKey.setOnTouchListener(this);
                signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                break;
            case 1:
            case 2:
                this.numberLayout.setVisibility(VISIBLE);
                this.signKeyArea.setVisibility(GONE);
                characterKey.setText(type == 1 ? "" : "");
                characterKey.setClickable(true);
                characterKey.setOnTouchListener(this);
                characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                signKey.setText("");
                signKey.setClickable(true);
                signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg);
                signKey.setOnTouchListener((OnTouchListener) null);
                break;
            case 3:
            case 4:
            case 6:
                this.numberLayout.setVisibility(VISIBLE);
                this.signKeyArea.setVisibility(GONE);
                characterKey.setText("");
                characterKey.setClickable(true);
                characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg);
                characterKey.setOnTouchListener((OnTouchListener) null);
                signKey.setText("");
                signKey.setClickable(true);
                signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg);
                signKey.setOnTouchListener((OnTouchListener) null);
                break;
            default:
                this.numberLayout.setVisibility(GONE);
                this.signKeyArea.setVisibility(VISIBLE);
                this.signLayout.setVisibility(GONE);
                this.charLayout.setVisibility(VISIBLE);
                this.keyboardMode = KeyboardMode.abc;
                this.signSwitchKey.setText("#+=");
                characterKey.setText("");
                characterKey.setClickable(true);
                characterKey.setOnTouchListener(this);
                characterKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                signKey.setText("#+=");
                signKey.setClickable(true);
                signKey.setOnTouchListener(this);
                signKey.setBackgroundResource(R.drawable.customsecurity_keyboard_num_bg_style);
                break;
        }

    }

    public void readDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        this.displayHeight = metrics.heightPixels;
        float density = metrics.density;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        this.editText.setTag(this);
    }

    public void setBackListener(BackPressListener listener) {
        this.backListener = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOkListener(OkListener listener) {
        this.okListener = listener;
    }

    public void setClickPopupEnabled(boolean enabled) {
        this.clickPopupEnabled = enabled;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            this.getLocationOnScreen(this.windowLocation);
        }

    }

    public interface BackPressListener {
    }

    public interface DeleteListener {
        void OnDeleteClicked();
    }

    public interface ConfirmListener {
        void OnConfirmClicked();
    }

    public interface OkListener {
        void OnOkClicked();
    }

    enum KeyboardMode {
        abc,
        num,
        sign;

        KeyboardMode() {
        }
    }

    enum ShiftState {
        Shift_down,
        Shift_up;

        ShiftState() {
        }
    }
}
