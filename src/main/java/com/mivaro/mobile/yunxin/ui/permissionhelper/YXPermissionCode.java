package com.mivaro.mobile.yunxin.ui.permissionhelper;

public class YXPermissionCode {
    public static final int MODULE_CODE_YUNXIN_CHAT = 27; // 云信模块

    /**
     * Sub-codes are the module code times 100 plus an index, e.g. 27 * 100 + 1 = 2701, so every
     * code here starts with 27.
     */
    public static final int MODULE_CODE_YUNXIN_CHAT_VOICE = (MODULE_CODE_YUNXIN_CHAT * 100) + 1; // 云信语音

    public static final int MODULE_CODE_YUNXIN_CHAT_VIDEO = (MODULE_CODE_YUNXIN_CHAT * 100) + 2; // 云信视频

    public static final int MODULE_CODE_YUNXIN_CHAT_TAKE_PIC = (MODULE_CODE_YUNXIN_CHAT * 100) + 3; // 云信拍照

    public static final int MODULE_CODE_YUNXIN_CHAT_READ_STORAGE = (MODULE_CODE_YUNXIN_CHAT * 100) + 4; // 云信读存储

    public static final int MODULE_CODE_YUNXIN_CHAT_WRITE_STORAGE = (MODULE_CODE_YUNXIN_CHAT * 100) + 5; // 云信写存储

}
