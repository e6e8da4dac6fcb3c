package com.mivaro.mobile.yunxin.ui.helper.imagepicker;

import java.util.List;

/**
 * 相册里的一个文件夹及其图片
 */
public class ImageBucket {

    private int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
