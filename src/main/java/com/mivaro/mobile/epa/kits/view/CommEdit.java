package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.utils.EpaUtils;

/**
 * 通用输入行：左侧说明（图标或文字）、输入框、删除图标（有内容且有焦点时显示，点下清空）、右侧附加图标。
 * 外观由 XML 的 CommEdit 属性给出。
 */
public class CommEdit extends FrameLayout {
    private LinearLayout inputLayout;
    private ImageView notiImage;
    private TextView notiText;
    private EditText inputEdit;
    private ImageView delImage;
    private ImageView showImage;

    public CommEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = FrameLayout.inflate(context, R.layout.kits_comm_input_edit_layout, this);
        inputLayout = (LinearLayout) view.findViewById(R.id.comm_input_edit_layout);
        notiImage = (ImageView) view.findViewById(R.id.comm_noti_img);
        notiText = (TextView) view.findViewById(R.id.comm_noti_input_txt);
        inputEdit = (EditText) view.findViewById(R.id.comm_input_txt);
        delImage = (ImageView) view.findViewById(R.id.comm_del_input_img);
        showImage = (ImageView) view.findViewById(R.id.comm_show_img);

        notiImage.setVisibility(View.GONE);
        notiText.setVisibility(View.GONE);
        delImage.setVisibility(View.GONE);
        showImage.setVisibility(View.GONE);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommEdit);
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.CommEdit_layout_bg) {
                inputLayout.setBackgroundDrawable(array.getDrawable(attr));
            } else if (attr == R.styleable.CommEdit_noti_img) {
                notiImage.setImageDrawable(array.getDrawable(attr));
                notiImage.setVisibility(View.VISIBLE);
            } else if (attr == R.styleable.CommEdit_noti_txt) {
                notiText.setText(array.getString(attr));
                notiText.setVisibility(View.VISIBLE);
            } else if (attr == R.styleable.CommEdit_noti_txt_size) {
                notiText.setTextSize(array.getInt(attr, 15));
            } else if (attr == R.styleable.CommEdit_noti_txt_color) {
                notiText.setTextColor(Color.parseColor(array.getString(attr)));
            } else if (attr == R.styleable.CommEdit_hint_txt) {
                inputEdit.setHint(array.getString(attr));
            } else if (attr == R.styleable.CommEdit_textHintColor) {
                inputEdit.setHintTextColor(array.getColor(attr, Color.GRAY));
            } else if (attr == R.styleable.CommEdit_sn_textColor) {
                inputEdit.setTextColor(array.getColor(attr, Color.BLACK));
            } else if (attr == R.styleable.CommEdit_text_Size) {
                inputEdit.setTextSize(array.getInt(attr, 15));
            } else if (attr == R.styleable.CommEdit_maxLenth) {
                setMaxLength(array.getInt(attr, 0));
            } else if (attr == R.styleable.CommEdit_digits) {
                String digits = array.getString(attr);
                if (!TextUtils.isEmpty(digits)) {
                    inputEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
                }
            } else if (attr == R.styleable.CommEdit_edit_type) {
                KeyListener keyListener = inputEdit.getKeyListener();
                inputEdit.setInputType(toInputType(array.getInt(attr, 0)));
                if (keyListener instanceof DigitsKeyListener) {
                    inputEdit.setKeyListener(keyListener);
                    inputEdit.setRawInputType(toInputType(array.getInt(attr, 0)));
                }
            } else if (attr == R.styleable.CommEdit_del_img) {
                delImage.setImageDrawable(array.getDrawable(attr));
            } else if (attr == R.styleable.CommEdit_show_img) {
                showImage.setImageDrawable(array.getDrawable(attr));
                showImage.setVisibility(View.VISIBLE);
            }
        }
        array.recycle();

        EpaUtils.bindInputWatchers(inputEdit, delImage);
    }

    /** 0 文本，1 小数，2 密码，3 明文密码，4 电话。 */
    private static int toInputType(int editType) {
        switch (editType) {
            case 1:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case 2:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case 3:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            case 4:
                return InputType.TYPE_CLASS_PHONE;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public EditText getEditText() {
        return inputEdit;
    }

    public ImageView getEditDelImg() {
        return delImage;
    }

    public ImageView getShowImg() {
        return showImage;
    }

    /** 左侧说明文字，空文字时隐藏。 */
    public void setNotiTxt(String text) {
        notiText.setText(text);
        notiText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
