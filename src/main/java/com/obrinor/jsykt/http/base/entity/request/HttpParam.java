package com.obrinor.jsykt.http.base.entity.request;

import com.obrinor.jsykt.http.base.header.HttpHeaders;

import java.util.List;

import okhttp3.MediaType;

/**
 * 网络请求参数
 */

public class HttpParam {

    /**
     * 请求参数实体
     */
    private Object params;

    /**
     * 请求头部
     */
    private HttpHeaders headers;

    /**
     * 文件集合参数
     */
    private List<FileParam> fileParamList;

    /**
     * 请求参数格式
     */
    private MediaType mediaType;

    /**
     * 上传的文件的参数格式
     */
    private MediaType fileMediaType;

    /**
     * 请求参数的类型：
     * <p>Map/Body
     */
    private int type;

    /**
     * Value for the type field. A never-set type stays 0, which matches neither constant.
     */
    public static final int TYPE_MAP = 1;

    public static final int TYPE_BODY = 2;

    public MediaType getFileMediaType() {
        return fileMediaType;
    }

    public List<FileParam> getFileParamList() {
        return fileParamList;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Getters return the stored references; every field is null (type 0) until its setter runs.
     */
    public Object getParams() {
        return params;
    }

    public int getType() {
        return type;
    }

    public void setFileMediaType(MediaType fileMediaType) {
        this.fileMediaType = fileMediaType;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through here.
     */
    public void setFileParamList(List<FileParam> fileParamList) {
        this.fileParamList = fileParamList;
    }

    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setType(int type) {
        this.type = type;
    }
}
