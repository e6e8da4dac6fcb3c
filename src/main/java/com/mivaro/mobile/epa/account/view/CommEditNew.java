package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeEditText;

/**
 * Same attribute handling as CommEdit, but it inflates the _new layout, uses CommEditNew listeners
 * and has no hint-size attribute.
 */
public class CommEditNew extends FrameLayout {

    private LinearLayout inputLayout;
    private ImageView notiImage;
    private TextView notiText;
    EditText inputEdit;
    private SafeEditText safeInput;
    private ImageView deleteImage;
    private ImageView showImage;

    int inputType = -1;

    public CommEditNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private InputFilter[] createInputFilters(int maxLength) {
        return new InputFilter[]{new MaxLengthFilter(maxLength), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int end, Spanned spanned, int dstart, int dend) {
                return null;
            }
        }};
    }

    /**
     * Defaults are set first so XML attributes can override them; the watchers are bound after the
     * loop, once the visible field is settled.
     */
    private void initView(Context context, AttributeSet attrs) {
        //设置布局
        View view = FrameLayout.inflate(context, R.layout.comm_input_edit_layout_new, this);
        inputLayout = view.findViewById(R.id.comm_input_edit_layout);
        notiImage = view.findViewById(R.id.comm_noti_img);
        notiText = view.findViewById(R.id.comm_noti_input_txt);
        inputEdit = view.findViewById(R.id.comm_input_txt);
        safeInput = view.findViewById(R.id.comm_safe_input_txt);
        deleteImage = view.findViewById(R.id.comm_del_input_img);
        showImage = view.findViewById(R.id.comm_show_img);

        //设置控件初始状态
        notiImage.setVisibility(View.GONE);
        notiText.setVisibility(View.GONE);
        inputEdit.setVisibility(View.VISIBLE);
        safeInput.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
        showImage.setVisibility(View.GONE);
        //通过AttributeSet提供的方法，通过获取所需要的属性配置集合
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommEdit);
        int count = array.getIndexCount();

        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case 1:
                    deleteImage.setBackgroundResource(R.drawable.logon_del_edit_input);
                    break;
                case 6:
                    inputLayout.setBackgroundDrawable(array.getDrawable(attr));
                    break;
                case 2:
                    int type = array.getInt(attr, 0);
                    int input_length = array.getInt(attr, -1);
                    if (input_length >= 0) {
                        final EditText edit = inputEdit;
                        // Lengths 1 to 4 install a CommEditNewKeyListener, and 3 also adds a
                        // CommEditNewTextWatcher.
                        if (input_length >= 1 && input_length <= 4) {
                            if (input_length == 3) {
                                edit.addTextChangedListener(new CommEditNewTextWatcher(this));
                            }
                            edit.setKeyListener(new CommEditNewKeyListener(this, input_length));
                        }
                    }
                    break;
                case 5:
                    // 根据属性值设置输入框的输入类型
                    array.getInt(attr, 0);
                    // Same mapping onto InputType flags as CommEdit: 0 text, 1 decimal number, 2
                    // password, 3 visible password, 4 phone.
                    int edit_type = array.getInt(attr, 0);
                    if (edit_type >= 0) {
                        if (edit_type == 0) {
                            inputType = InputType.TYPE_CLASS_TEXT;
                        } else if (edit_type == 1) {
                            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                        } else if (edit_type == 2) {
                            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                        } else if (edit_type == 3) {
                            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                        } else if (edit_type == 4) {
                            inputType = InputType.TYPE_CLASS_PHONE;
                        }
                        KeyListener prevListener = inputEdit.getKeyListener();
                        inputEdit.setInputType(inputType);
                        if (prevListener instanceof CommEditNewKeyListener) {
                            inputEdit.setKeyListener(prevListener);
                            inputEdit.setRawInputType(inputType);
                        }
                    }
                    break;
                case 7:
                    // Limit falls back to 32 and is applied to both fields.
                    setMaxLength(array.getInteger(attr, 32));
                    break;
                case 8:
                    notiImage.setBackgroundDrawable(array.getDrawable(attr));
                    notiImage.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    notiText.setText(array.getString(attr));
                    notiText.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    // parseColor throws on a string that is not a valid color.
                    notiText.setTextColor(Color.parseColor(array.getString(attr)));
                    break;
                case 11:
                    notiText.setTextSize(array.getInt(attr, 16));
                    break;
                case 3:
                    int input_input_type = array.getInt(attr, 1);
                    // Only the value 1 keeps the plain EditText; anything else shows the
                    // SafeEditText.
                    if (input_input_type == 1) {
                        inputEdit.setVisibility(View.VISIBLE);
                        safeInput.setVisibility(View.GONE);
                    } else {
                        inputEdit.setVisibility(View.GONE);
                        safeInput.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    inputEdit.setHint(array.getString(attr));
                    safeInput.setHint(array.getString(attr));
                    break;
                case 31:
                    int hint_type = array.getInt(attr, 1);
                    /**
                     *  1表示白背景
                     *  2表示蓝色背景
                     */
                    if (hint_type == 2) {
                        inputEdit.setHintTextColor(getResources().getColor(R.color.comm_edit_blue_bg_hint_txt_color));
                        inputEdit.setTextColor(getResources().getColor(R.color.comm_edit_blue_bg_txt_color));
                        safeInput.setHintTextColor(getResources().getColor(R.color.comm_edit_blue_bg_hint_txt_color));
                        safeInput.setTextColor(getResources().getColor(R.color.comm_edit_blue_bg_txt_color));
                    }
                    break;
                case 26:
                    showImage.setImageDrawable(array.getDrawable(attr));
                    showImage.setVisibility(View.VISIBLE);
                    break;
                case 27:
                    int txt_color = -1;
                    // A color equal to the -1 sentinel (opaque white) is treated as absent and
                    // skipped.
                    if (txt_color != array.getColor(attr, txt_color)) {
                        inputEdit.setTextColor(array.getColor(attr, txt_color));
                        safeInput.setTextColor(array.getColor(attr, txt_color));
                    }
                    break;
                case 28:
                    int hint_color = -1;
                    if (hint_color != array.getColor(attr, hint_color)) {
                        inputEdit.setHintTextColor(array.getColor(attr, hint_color));
                        safeInput.setHintTextColor(array.getColor(attr, hint_color));
                    }
                    break;
                case 30:
                    inputEdit.setTextSize(array.getInt(attr, 16));
                    safeInput.setTextSize(array.getInt(attr, 16));
            }
        }
        // Recycled after the last attribute read.
        array.recycle();

        if (inputEdit.getVisibility() == View.VISIBLE) {
            EpaUtils.bindInputWatchers(inputEdit, deleteImage);
        } else {
            EpaUtils.bindInputWatchers(safeInput, deleteImage);
        }

    }

    class MaxLengthFilter implements InputFilter {
        private int maxLength;

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Room left after removing the replaced range; e.g. maxLength 6, dest "12345",
            // replacing "5" with "ab" gives keep = 6 - (5 - 1) = 2, so "ab" fits.
            int keep = maxLength - (dest.length() - (dend - dstart));

            // Empty string rejects the input, null accepts it whole, otherwise the source is cut
            // to keep characters.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {

                return source.subSequence(start, start + keep);
            }
        }
    }

    public CommEditNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Counts non-overlapping occurrences of sub in s by recursing on the rest after each match.
     */
    private int countOccurrences(String s, String sub) {
        if (s.indexOf(sub) != -1) {
            int indexSub = s.indexOf(sub);
            return 1 + countOccurrences(s.substring(indexSub + sub.length()), sub);
        }
        return 0;
    }

    /**
     * Overwrites all filters on both fields with a new chain.
     */
    public void setMaxLength(int maxLength) {
        inputEdit.setFilters(createInputFilters(maxLength));
        safeInput.setFilters(createInputFilters(maxLength));
    }

}
