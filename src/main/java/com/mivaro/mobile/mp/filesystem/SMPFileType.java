package com.mivaro.mobile.mp.filesystem;

/**
 * <p>Description: 文件类型定义</p>
 *
 */
public enum SMPFileType {
    /**
     * 本地文件
     */
    LOCAL_FILE,
    /**
     * 本地临时文件
     */
    LOCAL_TEMP_FILE,
}
