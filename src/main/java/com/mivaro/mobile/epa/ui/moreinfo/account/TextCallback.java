package com.mivaro.mobile.epa.ui.moreinfo.account;

/**
 * 证件有效期查询结果，"-1" 表示无有效期
 */
public interface TextCallback {

    void onTextChanged(String text);
}
