package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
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

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeEditText;

/**
 * Input row with a plain EditText and a SafeEditText in one slot, only one visible at a time.
 * Hint, notice icon and text, delete icon and show icon all come from CommEdit XML attributes.
 */
public class CommEdit extends FrameLayout {

    private LinearLayout inputLayout;
    private ImageView notiImage;
    private TextView notiText;
    EditText inputEdit;
    private SafeEditText safeInput;
    private ImageView deleteImage;
    private ImageView showImage;

    int inputType = -1;

    public SafeEditText getSafeInput() {
        return safeInput;
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public CommEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Default visibilities are set before the attributes are read so attributes can override them.
     * The delete icon is bound last, once the visible field is known.
     */
    private void initView(Context context, AttributeSet attrs) {
        //设置布局
        View view = FrameLayout.inflate(context, R.layout.comm_input_edit_layout, this);
        inputLayout = view.findViewById(R.id.comm_input_edit_layout);
        notiImage = view.findViewById(R.id.comm_noti_img);
        notiText = view.findViewById(R.id.comm_noti_input_txt);
        inputEdit = view.findViewById(R.id.comm_input_txt);
        safeInput =  view.findViewById(R.id.comm_safe_input_txt);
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
        // getIndexCount only covers attributes actually set in XML, so unset ones keep the
        // defaults above.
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
                    if(input_length >= 0){
                        final EditText edit = inputEdit;
                        // Lengths 1 to 4 install a CommEditKeyListener, and 3 also adds a
                        // CommEditTextWatcher. Other values leave key handling unchanged.
                        if(input_length >= 1 && input_length <=4){
                            if(input_length == 3){
                                edit.addTextChangedListener(new CommEditTextWatcher(this));
                            }
                            edit.setKeyListener(new CommEditKeyListener(this,input_length));
                        }
                    }
                    break;
                case 5:
                    // 根据属性值设置输入框的输入类型
                    array.getInt(attr, 0);
                    // Maps edit_type onto Android InputType flags: 0 text, 1 decimal number, 2 text
                    // password, 3 visible password, 4 phone. Other non-negative values pass the
                    // current inputType, initially -1, unchanged.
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
                        KeyListener keyListener = inputEdit.getKeyListener();
                        inputEdit.setInputType(inputType);
                        if (keyListener instanceof CommEditKeyListener) {
                            inputEdit.setKeyListener(keyListener);
                            inputEdit.setRawInputType(inputType);
                        }
                    }
                    break;
                case 7:
                    // Limit falls back to 32 when the value can't be read, and applies to both
                    // fields.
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
                    // parseColor throws IllegalArgumentException for a string that is not a color
                    // such as "#RRGGBB".
                    notiText.setTextColor(Color.parseColor(array.getString(attr)));
                    break;
                case 11:
                    notiText.setTextSize(array.getInt(attr, 16));
                    break;
                case 3:
                    int input_input_type = array.getInt(attr, 1);
                    // 1, also the default, shows the plain EditText; any other value swaps in the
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
                    // -1 marks "not given", so a color equal to -1 (opaque white, 0xFFFFFFFF) is
                    // never applied.
                    if (txt_color != array.getColor(attr , txt_color)) {
                        inputEdit.setTextColor(array.getColor(attr , txt_color));
                        safeInput.setTextColor(array.getColor(attr , txt_color));
                    }
                    break;
                case 28:
                    int hint_color = -1;
                    if (hint_color != array.getColor(attr , hint_color)) {
                        inputEdit.setHintTextColor(array.getColor(attr , hint_color));
                        safeInput.setHintTextColor(array.getColor(attr , hint_color));
                    }
                    break;
                case 29:
                    // Resizes the whole current hint with an AbsoluteSizeSpan in dip; only the
                    // plain EditText's hint is changed.
                    SpannableString ss = new SpannableString(inputEdit.getHint().toString());//定义hint的值
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(array.getInt(attr,16),true);
                    ss.setSpan(ass,0,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    inputEdit.setHint(new SpannedString(ss));
                    break;
                case 30:
                    inputEdit.setTextSize(array.getInt(attr,16));
                    safeInput.setTextSize(array.getInt(attr,16));
                default:
                    break;
            }
        }
        // The TypedArray must be recycled after the last read; none follow.
        array.recycle();

        // Delete-icon watchers follow whichever field ended up visible after the attributes.
        if(inputEdit.getVisibility() == View.VISIBLE){
            EpaUtils.bindInputWatchers(inputEdit, deleteImage);
        }else{
            EpaUtils.bindInputWatchers(safeInput,deleteImage);
        }

    }

    /**
     * Chain: the length cap first, then a filter returning null, which accepts input unchanged.
     */
    private InputFilter[] createInputFilters(int maxLength) {
        return new InputFilter[]{new MaxLengthFilter(maxLength), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int end, Spanned spanned, int dstart, int dend) {
                return null;
            }
        }};
    }
    /**
     * Caps total length at maxLength, truncating inserted text instead of rejecting it whole.
     */
    class MaxLengthFilter implements InputFilter {
        private int maxLength;

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // keep is the room left once the replaced range is removed. Example: maxLength 11,
            // dest "1234567890" (10), inserting "567" at the end gives keep = 11 - (10 - 0) = 1,
            // so only "5" goes in.
            int keep = maxLength - (dest.length() - (dend - dstart));

            // No room drops the insertion; enough room returns null to keep the source as is.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {

                return source.subSequence(start, start + keep);
            }
        }
    }
    public CommEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public ImageView getDeleteImage() {
        return deleteImage;
    }

    /**
     * Counts non-overlapping matches, e.g. "aaaa" with "aa" gives 2.
     */
    private int countOccurrences(String s, String sub) {
        if (s.indexOf(sub) != -1) {
            int indexSub = s.indexOf(sub);
            return 1 + countOccurrences(s.substring(indexSub + sub.length()), sub);
        }
        return 0;
    }

    /**
     * Each call replaces any existing filters on both fields with a new chain.
     */
    public void setMaxLength(int maxLength){
        inputEdit.setFilters(createInputFilters(maxLength));
        safeInput.setFilters(createInputFilters(maxLength));
    }

}
