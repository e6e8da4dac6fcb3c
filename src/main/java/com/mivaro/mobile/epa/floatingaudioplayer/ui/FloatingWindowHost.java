package com.mivaro.mobile.epa.floatingaudioplayer.ui;

/**
 * @desc 悬浮窗容器接口
 */
public interface FloatingWindowHost {
}
