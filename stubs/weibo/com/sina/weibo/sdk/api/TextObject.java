// Stand-in for the old Weibo share API's TextObject (com.sina.weibo.sdk.api).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
