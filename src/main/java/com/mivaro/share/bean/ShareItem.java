/*
 * Describes one share target in a list: title and icon resource ids, a label, and the ShareBase
 * subclass that performs the share.
 */
package com.mivaro.share.bean;

import com.mivaro.share.platform.ShareBase;

/**
 *@remark 分享平台条目
 */
public class ShareItem {
    public int titleRes;
    public int iconRes;
    public Class<? extends ShareBase> targetClass;
    public String label;

    public ShareItem(int titleRes, int iconRes, Class<? extends ShareBase> targetClass, String label) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.targetClass = targetClass;
        this.label = label;
    }
}
