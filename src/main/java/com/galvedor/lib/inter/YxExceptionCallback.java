package com.galvedor.lib.inter;

import com.galvedor.lib.bean.YxException;

/**
 * 推送库内部异常回调
 */
public interface YxExceptionCallback {
    void callback(YxException e);
}
