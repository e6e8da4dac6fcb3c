package com.mivaro.service.ebuy.utils;

import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * Builds the addresses of goods pictures on the image host.
 */
public class ImageUrlBuilder {

    /**
     * The picture number {@code index} of the goods {@code productCode} sold by {@code shopCode},
     * square at {@code size} pixels: the image host, then shop code, goods code, picture number and
     * size, as the head pictures name theirs ("..._1_160x160.jpg").
     */
    public static String buildImgMoreURI(String productCode, String shopCode, int index, int size) {
        StringBuilder url = new StringBuilder(SuningUrl.IMAGE_SUNING_CN);
        url.append(shopCode).append('-').append(productCode).append('_').append(index)
                .append('_').append(size).append('x').append(size).append(".jpg");
        return url.toString();
    }
}
