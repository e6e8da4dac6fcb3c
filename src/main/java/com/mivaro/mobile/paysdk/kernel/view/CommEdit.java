package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PaySafeEditText;

/**
 * 通用输入组件
 */
public class CommEdit extends FrameLayout {

    private LinearLayout editLayout;
    private ImageView notiImage;
    private ImageView deleteImage;
    private ImageView showImage;
    private TextView notiText;
    EditText normalEdit;
    private PaySafeEditText safeEdit;
    int inputType = -1;


    public CommEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public CommEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EditText getEditText() {
        return normalEdit;
    }

    public ImageView getShowImage(){
        return showImage;
    }


    /**
     * Inflates the layout into this view and shows only normalEdit by default. It then applies
     * each attribute that is set in XML. The delete button is bound last, after edit_type has
     * picked the visible editor.
     */
    private void initView(final Context context, AttributeSet attrs) {
        View root = FrameLayout.inflate(context, R.layout.pay_kernel_comm_input_edit_layout, this);
        editLayout = (LinearLayout) root.findViewById(R.id.paysdk_comm_input_edit_layout);
        notiImage = (ImageView) root.findViewById(R.id.paysdk_comm_noti_img);
        notiText = (TextView) root.findViewById(R.id.paysdk_comm_noti_input_txt);
        normalEdit = (EditText) root.findViewById(R.id.paysdk_comm_input_txt);
        safeEdit = (PaySafeEditText) root.findViewById(R.id.paysdk_comm_safe_input_txt);
        deleteImage = (ImageView) root.findViewById(R.id.paysdk_comm_del_input_img);
        showImage = (ImageView) root.findViewById(R.id.paysdk_comm_show_img);
        notiImage.setVisibility(View.GONE);
        notiText.setVisibility(View.GONE);
        normalEdit.setVisibility(View.VISIBLE);
        safeEdit.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
        showImage.setVisibility(View.GONE);

        // getIndexCount and getIndex cover only attributes present in the XML, so an attribute
        // that is not set never reaches its branch below.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CommEdit);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CommEdit_paysdk_del_img_type) {
                deleteImage.setBackgroundResource(R.drawable.paysdk_bg_del_edit_input);

            } else if (attr == R.styleable.CommEdit_paysdk_layout_bg) {
                editLayout.setBackgroundDrawable(a.getDrawable(attr));

            } else if (attr == R.styleable.CommEdit_paysdk_noti_img) {
                notiImage.setBackgroundDrawable(a.getDrawable(attr));
                notiImage.setVisibility(View.VISIBLE);

            } else if (attr == R.styleable.CommEdit_paysdk_noti_txt) {
                String sn_noti_txt = a.getString(attr);
                notiText.setText(sn_noti_txt);
                notiText.setVisibility(View.VISIBLE);

            } else if (attr == R.styleable.CommEdit_paysdk_hint_txt) {
                String sn_hint_text = a.getString(attr);
                normalEdit.setHint(sn_hint_text);
                safeEdit.setHint(sn_hint_text);

            } else if (attr == R.styleable.CommEdit_paysdk_sn_textColor) {
                // -1 marks "no color given". Opaque white (0xFFFFFFFF) is also -1 as an int, so it
                // falls in the same case and is ignored.
                if (-1 != a.getColor(attr, -1)) {
                    normalEdit.setTextColor(a.getColor(attr, -1));
                    safeEdit.setTextColor(a.getColor(attr, -1));
                }

            } else if (attr == R.styleable.CommEdit_paysdk_textHintColor) {
                if (-1 != a.getColor(attr, -1)) {
                    normalEdit.setHintTextColor(a.getColor(attr, -1));
                    safeEdit.setHintTextColor(a.getColor(attr, -1));
                }

            } else if (attr == R.styleable.CommEdit_paysdk_text_color_type) {

                // Only the value 2 switches both editors to the paysdk2 colors. Any other value
                // leaves the colors unchanged.
                int color_type = a.getInt(attr, 1);
                if (color_type == 2) {
                    normalEdit.setHintTextColor(getResources().getColor(R.color.paysdk2_color_edit_hint_text));
                    normalEdit.setTextColor(getResources().getColor(R.color.paysdk2_color_edit_text));
                    safeEdit.setHintTextColor(getResources().getColor(R.color.paysdk2_color_edit_hint_text));
                    safeEdit.setTextColor(getResources().getColor(R.color.paysdk2_color_edit_text));
                }

            } else if (attr == R.styleable.CommEdit_paysdk_maxLenth) {
                int maxlen = a.getInteger(attr, 32);
                setMaxLength(maxlen);

            } else if (attr == R.styleable.CommEdit_paysdk_edit_type) {
                int edit_type = a.getInt(attr, 1);
                // A value of 1 keeps the plain EditText. Any other value shows safeEdit instead.
                if (edit_type == 1) {
                    normalEdit.setVisibility(View.VISIBLE);
                    safeEdit.setVisibility(View.GONE);
                } else {
                    normalEdit.setVisibility(View.GONE);
                    safeEdit.setVisibility(View.VISIBLE);
                }

            } else if (attr == R.styleable.CommEdit_paysdk_inputType) {
                int type = a.getInt(attr, 0);
                int def = a.getInt(attr, 0);
                // Values 0 to 4 map to an Android input type. The result stays in inputType
                // because CommEditKeyListener.getInputType reads it back later.
                if (def >= 0) {
                    EditText v = normalEdit;
                    if (def == 0) {
                        inputType = InputType.TYPE_CLASS_TEXT;
                    } else if (def == 1) {
                        inputType = InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    } else if (def == 2) {
                        inputType = InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    } else if (def == 3) {
                        inputType = InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    } else if (def == 4) {
                        inputType = InputType.TYPE_CLASS_PHONE;
                    }
                    KeyListener keyListener = v.getKeyListener();
                    v.setInputType(inputType);
                    if (keyListener instanceof CommEditKeyListener) {
                        v.setKeyListener(keyListener);
                        v.setRawInputType(inputType);
                    }
                }
            } else if (attr == R.styleable.CommEdit_paysdk_digits) {
                int digits = a.getInt(attr, 0);
                int def = a.getInt(attr, -1);
                if (def >= 0) {
                    EditText v = normalEdit;
                    // Only 1 to 4 install a key listener. Type 3 (digits and dot) also gets
                    // CommEditWatcher.
                    if (def < 1 || def > 4) {
                        // 类型非法的情形下，不做处理
                    } else {
                        if (def == 3) {
                            v.addTextChangedListener(new CommEditWatcher(this));
                        }
                        // 类型有效的情况下设置软键盘类型
                        v.setKeyListener(new CommEditKeyListener(this, def));
                    }
                }
            } else if (attr == R.styleable.CommEdit_paysdk_show_img){
            	showImage.setImageDrawable(a.getDrawable(attr));
            	showImage.setVisibility(View.VISIBLE);
			} else if (attr == R.styleable.CommEdit_paysdk_text_Size){
				normalEdit.setTextSize(a.getInt(attr, 16));
				safeEdit.setTextSize(a.getInt(attr, 16));
			}
        }
        a.recycle();
        // Checked after the loop so that paysdk_edit_type has already chosen which editor is
        // visible.
        if (normalEdit.getVisibility() == View.VISIBLE) {
            EditTextUtils2.bindClearButtonSimple(normalEdit, deleteImage);
        } else {
            EditTextUtils2.bindClearButtonSimple(safeEdit, deleteImage);
        }
    }

    /**
     * The first filter enforces the length limit. The second returns null, which accepts the input
     * unchanged.
     */
    private InputFilter[] createLengthFilters(int maxLen) {
        return new InputFilter[]{new MaxLengthFilter(maxLen), new InputFilter() {

            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                return null;
            }
        }};
    }

    // 统计某一个字符串出现的次数
    private int countOccurrences(String haystack, String needle) {
        // Counts non-overlapping matches. For example, "aaaa" with "aa" gives 2, and "aaa" with
        // "aa" gives 1.
        if (haystack.indexOf(needle) != -1) {//haystack中存在needle
            int index = haystack.indexOf(needle);
            return 1 + countOccurrences(haystack.substring(index + needle.length()), needle);//递归调用
        } else {
            return 0;//以上都不满足，返回0
        }
    }

    /**
     * This replaces every filter previously set on both editors, not only the length limit.
     */
    public void setMaxLength(int maxLength) {
        normalEdit.setFilters(createLengthFilters(maxLength));
        safeEdit.setFilters(createLengthFilters(maxLength));
    }

    private class MaxLengthFilter implements InputFilter {

        private int mMaxLength;

        public MaxLengthFilter(int max) {
            this.mMaxLength = max;
        }

        /**
         * Returns "" to reject the input, null to accept it whole, or a truncated prefix.
         */
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // dstart and dend here are the location of the original text,
            // need to deduct the length
            int keep = this.mMaxLength - (dest.length() - (dend - dstart));
            // Example: max 6, dest "1234", typing "567" with no selection gives keep = 6 - (4 - 0)
            // = 2, so "56" is inserted. Text that replaces a selection gets the selected length
            // back.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                // remove the beyond length content
                return source.subSequence(start, start + keep);
            }
        }
    }
}
