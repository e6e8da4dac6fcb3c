package com.mivaro.mobile.mpaas.safekeyboard.cipher;

import android.text.TextUtils;

/**
 * 加密流水线工序
 */

abstract class EncryptStage {
    /**
     * 公钥，RSA加工时需要
     */
    String publicKey;

    /**
     * 执行加工，并移交下一道工序
     * @param data 原始数据
     * @return 加工后数据
     */
    public String apply(String data) {
        StringBuilder builder = new StringBuilder();

        // 前置Data
        if (!TextUtils.isEmpty(prefix)) {
            builder.append(prefix);
        }

        builder.append(transform(data));

        // 后置Data
        if (!TextUtils.isEmpty(suffix)) {
            builder.append(suffix);
        }

        // 移交下一道工序
        if (next != null) {
            return next.apply(builder.toString());
        } else {
            return builder.toString();
        }
    }

    /**
     * 转换数据
     * @param data 原始数据
     * @return 加工后数据
     */
    abstract String transform(String data);

    String prefix;//前置数据，md5有用（加密码）
    String suffix;//后置数据，md5有用（加盐）
    EncryptStage next;//下一步加密环节
}
