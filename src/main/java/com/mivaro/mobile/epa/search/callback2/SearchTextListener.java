package com.mivaro.mobile.epa.search.callback2;

public interface SearchTextListener {
    // 搜索框变化
    void onTextChanged(String text);
}
