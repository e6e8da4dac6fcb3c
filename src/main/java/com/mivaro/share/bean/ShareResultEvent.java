/*
 * Posted on EventBus with a JSON result string when no share callback is waiting.
 */
package com.mivaro.share.bean;

/**
 * @remark 分享结果事件
 */
public class ShareResultEvent {
    public ShareResultEvent(String s) {
    }
}
