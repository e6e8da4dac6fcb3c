package com.galvedor.lib.inter;

/**
 * 各品牌手机使用的推送通道。返回 null 的品牌走友盟
 */
public interface YxDeviceType {
    enum YxDevice {
        UMENG, MI, HUAWEI, MEIZU, OPPO, VIVO
    }

    YxDevice miDevice();

    YxDevice hwDevice();

    YxDevice umDevice();

    YxDevice oppoDevice();

    YxDevice vivoDevice();

    YxDevice mzDevice();
}
