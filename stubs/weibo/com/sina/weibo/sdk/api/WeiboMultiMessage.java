// Stand-in for the old Weibo share API's WeiboMultiMessage (com.sina.weibo.sdk.api): text, image
// and one media object shared together.
package com.sina.weibo.sdk.api;

import java.io.Serializable;

public class WeiboMultiMessage implements Serializable {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
