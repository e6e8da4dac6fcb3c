package com.mivaro.mobile.epa.exchangerandomnum.api;

import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassObserver;

import org.json.JSONObject;

/**
 * 文件封装
 * 附件
 *
 */
public class ExchangeFile implements RandomPassObserver {
    /**
     * 附件类型
     */
    private String code = "";
    /**
     * 附件名称
     */
    private String name = "";
    /**
     * 附件地址
     */
    private String file = "";

    public ExchangeFile() {
        code = "";
        name = "";
        file = "";
    }

    /**
     * With null data all three fields keep "" from their initializers. optString also gives "" for
     * a missing key.
     */
    public ExchangeFile(JSONObject data) {
        if (data == null) {
            return;
        }
        code = data.optString("code");
        name = data.optString("name");
        file = data.optString("file");
    }

    /**
     * 附件类型
     *
     * @return 附件类型
     */
    public String getCode() {
        return TextUtils.isEmpty(code) ? "" : code;
    }

    /**
     * 附件名称
     *
     * @return 附件名称
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * 附件地址
     *
     * @return 附件地址
     */
    public String getFile() {
        return TextUtils.isEmpty(file) ? "" : file;
    }
}
