package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 多段上传实体
 */
public class MultipartEntity implements Serializable {
}
