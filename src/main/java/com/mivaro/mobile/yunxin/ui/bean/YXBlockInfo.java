package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 板块信息
 */
public class YXBlockInfo implements Serializable {

    private String instance;

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }
}
