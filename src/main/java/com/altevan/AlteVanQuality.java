/*
 * Lists video quality codes as package-private, non-static instance fields; the 720P code (0x05)
 * sits below the 540P code (0x06).
 */
package com.altevan;

public class AlteVanQuality {

    /**
     * 视频分辨率。采集率越高视频越清晰。但是'
     * 服务器的码流带宽以及处理压力都会上升
     */
    //默认
    int QUALITY_DEFAULT = 0x00;

    //低
    int QUALITY_LOW = 0x01;

    //中
    int QUALITY_MEDIUM = 0x02;

    //高
    int QUALITY_HIGH = 0x03;

    int QUALITY_480P = 0x04;

    int QUALITY_540P = 0x06;

    int QUALITY_720P = 0x05;

}
