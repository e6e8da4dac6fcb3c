package com.mivaro.mobile.epa.search.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.epa.search.util.SearchHighlighter;

import java.util.List;

public class SearchKeyWordTextView extends TextView {

    public SearchKeyWordTextView(Context context) {
        super(context);
    }

    public SearchKeyWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchKeyWordTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeywords(String originTxt, List<String> keywords) {

        CharSequence result = SearchHighlighter.highlight(getContext(), originTxt, false, keywords);
        setText(result);
    }
}
