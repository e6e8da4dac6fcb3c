package com.mivaro.mobile.epa.search.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.util.StringUtils2;

import text.CommonUtils2;

public class SearchInputLayout extends LinearLayout {
    private ImageView searchIcon;
    private Button cancelButton;
    private SearchEditTextWithDel inputText;
    private ImageView backIcon;

    private OnSearchActionListener listener;
    private boolean hintEnabled = true;

    public SearchInputLayout(Context context) {
        this(context, null);
    }

    public SearchInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context);
    }

    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_sdk_layout_input, this);

        searchIcon = (ImageView) findViewById(R.id.search_sdk_iv_top_search);
        cancelButton = (Button) findViewById(R.id.search_sdk_btn_top_cancel);
        inputText = (SearchEditTextWithDel) findViewById(R.id.search_sdk_et_top_input);
        backIcon = (ImageView) findViewById(R.id.search_sdk_iv_top_back);

        cancelButton.setOnClickListener(clickListener);
        searchIcon.setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        inputText.addTextChangedListener(textWatcher);
        inputText.setOnFocusChangeListener(focusListener);
        inputText.setOnEditorActionListener(editorListener);
        inputText.setOnClickListener(clickListener);
        addInputFilter(inputText);
    }

    public void setListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setHint(String hintText) {
        if (!TextUtils.isEmpty(hintText)) {
            inputText.setHint(hintText);
        }
    }

    public void setHintEnabled(boolean enable) {
        this.hintEnabled = enable;
    }

    public void setInputText(String inputTextStr) {
        if(!isIgnoredText(inputTextStr)){
            inputText.setText(inputTextStr);
            inputText.setSelection(inputTextStr.length());
        }else {
            inputText.setText("");
        }
        RechargeUtil.hideSoftInput(this);
    }

    public String getText() {
        String textStr = null;
        if (!TextUtils.isEmpty(inputText.getText())) {
            textStr = inputText.getText().toString();
        }

        return textStr;
    }

    public void setBackVisibility(int visibility) {
        if (backIcon != null) {
            backIcon.setVisibility(visibility);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                listener.onTextChanged2(s.toString());
            }
        }
    };

    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SearchStatistics.currentSearchType = "";
                if (listener != null && !TextUtils.isEmpty(inputText.getText().toString().trim())) {
                    String textStr = inputText.getText().toString();
                    inputText.setText(textStr);
                    inputText.setSelection(textStr.length());
                    listener.onSearch(textStr);
                    RechargeUtil.hideSoftInput(inputText);
                } else {
                    if (inputText.getHint() != null) {
                        String hint = inputText.getHint().toString();
                        if (!TextUtils.isEmpty(hint)
                                && !hint.equals(getResources().getString(R.string.search_sdk_home_main_hint))
                                && hintEnabled && !isIgnoredText(hint)) {
                            listener.onSearch(hint);
                            inputText.setText(hint);
                            inputText.setSelection(inputText.getText().length());
                        }
                    }
                    RechargeUtil.hideSoftInput(inputText);
                }
            }

            return false;
        }
    };

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (listener != null) {
                if (R.id.search_sdk_iv_top_search == viewId) {
                    SearchStatistics.currentSearchType = "";
                    if (inputText != null && !TextUtils.isEmpty(inputText.getHint())) {
                        String hint = inputText.getHint().toString();
                        String textStr = inputText.getText().toString();
                        if (StringUtils2.isNotEmpty(textStr.trim())) {
                            listener.onSubmit(textStr);
                            inputText.setText(textStr);
                            inputText.setSelection(textStr.length());
                        } else if (!hint.equals(getResources().getString(R.string.search_sdk_home_main_hint)) && hintEnabled && TextUtils.isEmpty(textStr.trim())) {
                            listener.onSubmit(hint);
                            inputText.setText(hint);
                            inputText.setSelection(inputText.getText().length());
                        }
                    }
                    RechargeUtil.hideSoftInput(v);
                } else if (R.id.search_sdk_btn_top_cancel == viewId) {
                    RechargeUtil.hideSoftInput(v);
                    listener.onCancel();
                } else if (R.id.search_sdk_iv_top_back == viewId) {
                    RechargeUtil.hideSoftInput(v);
                    listener.onBack();
                } else if (R.id.search_sdk_et_top_input == viewId) {
                    listener.onInputClick(!TextUtils.isEmpty(inputText.getText()) ? inputText.getText().toString() : null);
                }
            }
        }
    };

    private OnFocusChangeListener focusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (listener != null) {
                listener.onFocusChanged(hasFocus, !TextUtils.isEmpty(inputText.getText()) ? inputText.getText().toString()
                        : null);
            }
        }
    };

    public void addInputFilter(SearchEditTextWithDel inputText) {
        InputFilter[] inputFilter = new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(isIgnoredText(source.toString())){
                    return "";
                }

                return null;
            }
        }};

        inputText.setFilters(inputFilter);
    }

    /**
     * 过滤忽略词
     */
    public Boolean isIgnoredText(String source){
        if(CommonUtils2.findPattern("", source)){
            return true;
        }

        return false;
    }

    public interface OnSearchActionListener {
        void onBack();

        void onCancel();

        void onSearch(String content);

        void onInputClick(String content);

        void onSubmit(String content);

        void onFocusChanged(boolean hasFocus, String content);

        void onTextChanged2(String content);
    }
}
