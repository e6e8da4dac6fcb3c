package com.obrinor.jsykt.http.base.entity.request;

import java.io.File;

/**
 * okhttp上传文件参数基础类
 */

public class FileParam {
    /**
     * 上传文件
     */
    public File srcFile;

    /**
     * 文件名称
     */
    public String fileName;

    /**
     * 参数名称
     */
    public String pName;

    /**
     * Stores the three values exactly as given, with no null check.
     */
    public FileParam(File srcFile, String fileName, String pName) {
        this.srcFile = srcFile;
        this.fileName = fileName;
        this.pName = pName;
    }
}
