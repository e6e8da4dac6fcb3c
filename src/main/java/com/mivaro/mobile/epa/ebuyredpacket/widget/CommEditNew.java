package com.mivaro.mobile.epa.ebuyredpacket.widget;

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

import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.kits.safekeyboard.SafeEditText;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;

/**
 * Holds a plain EditText and a SafeEditText from the inflated layout, and only one of them is
 * shown, chosen by edit_type. Most styling attributes go to both fields, while inputType and
 * digits go to the plain field only.
 */
public class CommEditNew extends FrameLayout {


    private SafeEditText safeEdit;
    private ImageView notiImage;
    private TextView notiText;
    private ImageView delImage, showImage;
    private LinearLayout inputLayout;
    /**
     * -1 means no inputType attribute was applied. CommEditKeyListener reads this field and falls
     * back to a visible-password input type when it is still -1.
     */
    int inputTypeValue = -1;

    EditText inputEdit;


    public CommEditNew(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context, attrs);

    }

    public CommEditNew(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public EditText getInputEdit() {

        return inputEdit;
    }



    /**
     * number of occurrences of {@code variable} in {@code whole}
     */
    private int countOccurrences(String whole, String variable) {

        if (-1 != whole.indexOf(variable)) {
            return (1 + countOccurrences(whole.substring(whole.indexOf(variable) + variable.length()), variable));
        } else {
            return 0;
        }

    }

    private InputFilter[] createFilters(final int maxLength) {

        InputFilter newUnitFilters = new InputFilter(){

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                return null;
            }
        };
        InputFilter lengthFilters = new InputFilter() {
            private int mMax = maxLength;
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


                // Room left once the replaced range dest[dstart, dend) is removed. With max 6,
                // dest "12345" and a pure insert of "789", keep = 6 - 5 = 1, so only "7" is kept.
                int keep = mMax - (dest.length() - (dend - dstart));
                if (keep <= 0) {
                    // The field is already full, so the insertion is dropped.
                    return "";
                } else if (keep >= end - start) {
                    return null; // keep original
                } else {
                    // Only the part that fits is kept, counted from the start of the new text.
                    return source.subSequence(start, start + keep);
                }
            }
        };
        // The length filter runs first, and its result is what later filters see.
        return new InputFilter[]{lengthFilters, newUnitFilters};
    }

    /**
     * setFilters replaces any filters set earlier. Both fields get the same limit, so it holds
     * whichever one is visible.
     */
    public void setMaxLength(final int maxLenth) {

        inputEdit.setFilters(createFilters(maxLenth));
        safeEdit.setFilters(createFilters(maxLenth));

    }

    private void init(Context context, AttributeSet attrs) {

        View v = inflate(context, R.layout.erp_comm_input_edit_layout_new, this);
        inputLayout = (LinearLayout) v.findViewById(R.id.comm_input_edit_layout);
        notiImage = (ImageView) v.findViewById(R.id.comm_noti_img);
        notiText = (TextView) v.findViewById(R.id.comm_noti_input_txt);
        inputEdit = (EditText) v.findViewById(R.id.comm_input_txt);
        safeEdit = (SafeEditText) v.findViewById(R.id.comm_safe_input_txt);
        delImage = (ImageView) v.findViewById(R.id.comm_del_input_img);
        showImage = (ImageView) v.findViewById(R.id.comm_show_img);
        // Defaults come before the attributes: only the plain field shows. The attributes below
        // may reveal the hint image, hint text or show image, or swap fields.
        notiImage.setVisibility(View.GONE);
        notiText.setVisibility(View.GONE);
        inputEdit.setVisibility(View.VISIBLE);
        safeEdit.setVisibility(View.GONE);
        delImage.setVisibility(View.GONE);
        showImage.setVisibility(View.GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommEdit);
        int n = a.getIndexCount();
        // Only the attributes present in XML are visited. A later attribute can override an
        // earlier one, for example text_color_type against sn_textColor.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CommEdit_del_img_type) {
                delImage.setBackgroundResource(R.drawable.erp_logon_del_edit_input);
            } else if (attr == R.styleable.CommEdit_layout_bg) {
                inputLayout.setBackgroundDrawable(a.getDrawable(attr));
            } else if (attr == R.styleable.CommEdit_noti_img) {
                notiImage.setBackgroundDrawable(a.getDrawable(attr));
                notiImage.setVisibility(View.VISIBLE);
            } else if (attr == R.styleable.CommEdit_noti_txt) {
                notiText.setText(a.getString(attr));
                notiText.setVisibility(View.VISIBLE);
            } else if (attr == R.styleable.CommEdit_noti_txt_size) {
                notiText.setTextSize(a.getInt(attr, 16));
            } else if (attr == R.styleable.CommEdit_noti_txt_color) {
                // The value must be a string that Color.parseColor accepts, such as "#FF0000".
                // Otherwise it throws IllegalArgumentException.
                notiText.setTextColor(Color.parseColor(a.getString(attr)));
            } else if (attr == R.styleable.CommEdit_hint_txt) {
                inputEdit.setHint(a.getString(attr));
                safeEdit.setHint(a.getString(attr));
            } else if (attr == R.styleable.CommEdit_sn_textColor) {
                // -1 marks the colour as unset. It equals opaque white (0xFFFFFFFF), so white is
                // never applied through this attribute.
                if (-1 != a.getColor(attr, -1)) {
                    inputEdit.setTextColor(a.getColor(attr, -1));
                    safeEdit.setTextColor(a.getColor(attr, -1));
                }
            } else if (attr == R.styleable.CommEdit_textHintColor) {
                if (-1 != a.getColor(attr, -1)) {
                    inputEdit.setHintTextColor(a.getColor(attr, -1));
                    safeEdit.setHintTextColor(a.getColor(attr, -1));
                }
            } else if (attr == R.styleable.CommEdit_text_color_type) {
                int type = a.getInt(attr, 1);
                // Only type 2 changes colours. Any other value leaves the colours as they are.
                if (type == 2) {
                    inputEdit.setHintTextColor(getResources().getColor(R.color.comm_edit_blue_bg_hint_txt_color));
                    inputEdit.setTextColor(getResources().getColor(R.color.comm_edit_blue_bg_txt_color));
                    safeEdit.setHintTextColor(getResources().getColor(R.color. comm_edit_blue_bg_hint_txt_color));
                    safeEdit.setTextColor(getResources().getColor(R.color.comm_edit_blue_bg_txt_color));
                }
            } else if (attr == R.styleable.CommEdit_maxLenth) {
                int maxLenth = a.getInteger(attr, 32);
                setMaxLength(maxLenth);
            } else if (attr == R.styleable.CommEdit_edit_type) {
                // Any value other than 1 shows the SafeEditText instead.
                int type = a.getInt(attr, 1);
                if (type == 1) {
                    inputEdit.setVisibility(View.VISIBLE);
                    safeEdit.setVisibility(View.GONE);
                } else {
                    inputEdit.setVisibility(View.GONE);
                    safeEdit.setVisibility(View.VISIBLE);
                }
            } else if (attr == R.styleable.CommEdit_inputType) {
                int inputType = a.getInt(attr, 0);

                // Values above 4 match no case, so the previous inputTypeValue (-1 if none) is
                // passed to setInputType unchanged.
                if (inputType >= 0) {
                    EditText actualEdit = inputEdit;

                    switch (a.getInt(attr, 0)) {

                        case 0:
                            inputTypeValue = InputType.TYPE_CLASS_TEXT;
                            break;
                        case 1:
                            inputTypeValue = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                            break;
                        case 2:
                            inputTypeValue = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                            break;
                        case 3:
                            inputTypeValue = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                            break;
                        case 4:
                            inputTypeValue = InputType.TYPE_CLASS_PHONE;
                            break;
                    }
                    KeyListener keyListener = actualEdit.getKeyListener();
                    actualEdit.setInputType(inputTypeValue);
                    if (keyListener instanceof CommEditKeyListener) {
                        actualEdit.setKeyListener(keyListener);
                        actualEdit.setRawInputType(inputTypeValue);
                    }
                }
            } else if (attr == R.styleable.CommEdit_digits) {
                int inputType = a.getInt(attr, 0);
                int digits = a.getInt(attr, -1);

                if (digits >= 0) {
                    // setKeyListener takes its input type from CommEditKeyListener.getInputType,
                    // which reads inputTypeValue at that moment. So an inputType attribute
                    // processed earlier carries over.
                    EditText actualEdit = inputEdit;
                    // only modes 1 to 4 restrict the accepted characters
                    if (digits >= 1 && digits <= 4) {
                        if (digits == 3) {
                            actualEdit.addTextChangedListener(new DigitInputWatcher(this));
                        }
                        actualEdit.setKeyListener(new CommEditKeyListener(this, digits));
                    }
                }
            } else if (attr == R.styleable.CommEdit_show_img) {
                showImage.setImageDrawable(a.getDrawable(attr));
                showImage.setVisibility(View.VISIBLE);
            } else if (attr == R.styleable.CommEdit_text_Size) {
                inputEdit.setTextSize(a.getInt(attr, 16));
                safeEdit.setTextSize(a.getInt(attr, 16));
            }

        }
        // The TypedArray must not be read after recycle.
        a.recycle();

        // The delete button is bound to whichever field is still visible after all attributes are
        // applied.
        if (inputEdit.getVisibility() == View.VISIBLE) {
            EditTextUtils.editTextAndDelBtn(inputEdit, delImage);
        } else {
            EditTextUtils. editTextAndDelBtn(safeEdit, delImage);
        }

    }

}
