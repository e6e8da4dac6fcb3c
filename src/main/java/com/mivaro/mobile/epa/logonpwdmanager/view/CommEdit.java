package com.mivaro.mobile.epa.logonpwdmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.KeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;

/**
 * 密码通用框
 * 由删除，明文输入框，图标，类型，最大长度组成
 */

public class CommEdit extends FrameLayout {

    /**
     * Input box made of a hint icon, a label, an edit field, a delete icon and a show icon. All
     * but the field start hidden and appear only when their attribute is set.
     */
    private TextView notiTxt;
    EditText inputText;
    private ImageView delImg;
    private LinearLayout inputLayout;
    private ImageView notiImg;
    private ImageView showImg;
    /**
     * -1 means no inputType attribute was given; CommKeyListener then reports a visible-password
     * input type.
     */
    int inputType = -1;

    public CommEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageView getDelImg() {
        return delImg;
    }

    public ImageView getShowImg() {
        return showImg;
    }

    public EditText getInputText() {
        return inputText;
    }

    /**
     * Attributes are applied in the order the TypedArray returns them. So settings that depend on
     * another one, such as hint size on hint text, rely on that order.
     */
    private void initView(Context context, AttributeSet attrs) {

        View rootView = inflate(context, R.layout.rlp_comm_input_edit_layout, this);
        inputLayout = (LinearLayout) rootView.findViewById(R.id.comm_input_edit_layout);
        notiImg = (ImageView) rootView.findViewById(R.id.comm_noti_img);
        notiTxt = (TextView) rootView.findViewById(R.id.comm_noti_input_txt);
        inputText = (EditText) rootView.findViewById(R.id.comm_input_txt);
        delImg = (ImageView) rootView.findViewById(R.id.comm_del_input_img);
        showImg = (ImageView) rootView.findViewById(R.id.comm_show_img);
        notiImg.setVisibility(View.GONE);
        notiTxt.setVisibility(View.GONE);
        inputText.setVisibility(View.VISIBLE);
        delImg.setVisibility(View.GONE);
        showImg.setVisibility(View.GONE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommEdit);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.CommEdit_del_img_type) {
                delImg.setBackgroundResource(R.drawable.rlp_sdk_img_delete);
            } else if (attr == R.styleable.CommEdit_layout_bg) {
                inputLayout.setBackgroundDrawable(typedArray.getDrawable(attr));
            } else if (attr == R.styleable.CommEdit_noti_img) {
                notiImg.setBackgroundDrawable(typedArray.getDrawable(attr));
                notiImg.setVisibility(View.VISIBLE);
            } else if (attr == R.styleable.CommEdit_noti_txt) {
                notiTxt.setText(typedArray.getString(attr));
                notiTxt.setVisibility(VISIBLE);
            } else if (attr == R.styleable.CommEdit_noti_txt_size) {
                notiTxt.setTextSize(typedArray.getInt(attr, 16));
            } else if (attr == R.styleable.CommEdit_noti_txt_color) {
                notiTxt.setTextColor(Color.parseColor(typedArray.getString(attr)));
            } else if (attr == R.styleable.CommEdit_hint_txt) {
                inputText.setHint(typedArray.getString(attr));
            } else if (attr == R.styleable.CommEdit_sn_textColor) {
                // -1 is the unset default. Opaque white has the same int value, so it is treated
                // as unset and ignored.
                if (-1 != typedArray.getColor(attr, -1)) {
                    final int color = typedArray.getColor(attr, -1);
                    inputText.setTextColor(color);
                }
            } else if (attr == R.styleable.CommEdit_textHintColor) {
                final int color;
                if (-1 != typedArray.getColor(attr, -1)) {
                    color = typedArray.getColor(attr, -1);
                    inputText.setHintTextColor(color);
                }
            } else if (attr == R.styleable.CommEdit_textHintSize) {
                // Wraps the current hint in an AbsoluteSizeSpan measured in dp. Needs the hint
                // text to be set already.
                SpannableString ss = new SpannableString(inputText.getHint().toString());
                int height = typedArray.getInt(attr, 16);
                ss.setSpan(new AbsoluteSizeSpan(height, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                inputText.setHint(new SpannedString(ss));
            } else if (attr == R.styleable.CommEdit_text_color_type) {
                // Theme 2 sets white text with a translucent white hint; other values change
                // nothing. Color attributes processed after this overwrite it.
                int theme = typedArray.getInt(attr, 1);
                if (theme == 2) {
                    inputText.setHintTextColor(Color.parseColor("#99FFFFFF"));
                    inputText.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
            } else if (attr == R.styleable.CommEdit_maxLenth) {
                // setMaxLength replaces every filter on the field, not just an earlier length cap.
                int maxLenth = typedArray.getInteger(attr, 32);
                setMaxLength(maxLenth);
            } else if (attr == R.styleable.CommEdit_edit_type) {
                // 1 keeps the field visible and anything else hides it. A hidden field gets no
                // delete-icon wiring after the loop.
                final int editType = typedArray.getInt(attr, 1);
                //编辑框类型：1编辑，2不可编辑
                if (editType == 1) {
                    inputText.setVisibility(View.VISIBLE);
                } else {
                    inputText.setVisibility(GONE);
                }
            } else if (attr == R.styleable.CommEdit_inputType) {
                // Values 0 to 4 map to input types. Any other non-negative value reapplies the
                // current inputType unchanged.
                int type = 0;
                typedArray.getInt(attr, type);
                type = typedArray.getInt(attr, type);
                if (type >= 0) {
                    EditText ec = inputText;
                    switch (type) {
                        case 0:
                            inputType = InputType.TYPE_CLASS_TEXT;
                            break;
                        case 1:
                            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                            break;
                        case 2:
                            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            break;
                        case 3:
                            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                            break;
                        case 4:
                            inputType = InputType.TYPE_CLASS_PHONE;
                            break;
                    }
                    KeyListener keyListener = ec.getKeyListener();
                    ec.setInputType(inputType);
                    if (keyListener instanceof CommKeyListener) {
                        ec.setKeyListener(keyListener);
                        ec.setRawInputType(inputType);
                    }
                }
            } else if (attr == R.styleable.CommEdit_digits) {
                int digitType = 0;
                typedArray.getInt(attr, digitType);
                // Only 1 to 4 install a key listener, and 3 also adds DigitsWatcher.
                // setKeyListener also resets the field's input type from
                // CommKeyListener.getInputType, which uses inputType as already set here.
                digitType = typedArray.getInt(attr, -1);
                if (digitType >= 0) {
                    EditText ec = inputText;
                    // 1数字，2字母数字，3数字及小数点，4身份证号
                    if (digitType >= 1 && digitType <= 4) {
                        if (digitType == 3) {
                            ec.addTextChangedListener(new DigitsWatcher(this));
                        }
                        ec.setKeyListener(new CommKeyListener(this, digitType));
                    }
                }
            } else if (attr == R.styleable.CommEdit_show_img) {
                showImg.setImageDrawable(typedArray.getDrawable(attr));
                showImg.setVisibility(VISIBLE);
            } else if (attr == R.styleable.CommEdit_text_Size) {
                inputText.setTextSize(typedArray.getInt(attr, 16));
            }
        }

        // The array must be recycled once all attributes are read; it is not used after this.
        typedArray.recycle();
        // Only a visible field gets the clear-and-focus behaviour.
        if (inputText.getVisibility() == VISIBLE) {
            LogonPwdState.bindClearAndFocus(inputText, delImg);
        }

    }

    /**
     * Same setup as the two-argument constructor; defStyleAttr is not passed on to
     * obtainStyledAttributes.
     */
    public CommEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * Counts non-overlapping matches by recursion: ("1.2.3", ".") gives 2, and ("aaa", "aa") gives
     * 1.
     */
    private int countOccurrences(String text, String sub) {
        if (text.indexOf(sub) != -1) {
            int pos = text.indexOf(sub);
            return 1 + countOccurrences(text.substring(pos + sub.length()), sub);
        } else {
            return 0;
        }
    }

    /**
     * Replaces every filter on the field with a length cap plus a second filter. Filters set
     * elsewhere are dropped.
     */
    public void setMaxLength(int maxLength) {
        final InputFilter[] FILTER = new InputFilter[]{
                new MaxLengthFilter(this, maxLength),
                new BlockAllFilter(this)
        };
        inputText.setFilters(FILTER);
    }
}
