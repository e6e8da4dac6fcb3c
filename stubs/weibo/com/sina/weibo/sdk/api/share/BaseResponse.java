// Stand-in for the old Weibo share API's BaseResponse (com.sina.weibo.sdk.api.share): errCode 0
// done, 1 cancelled, 2 failed.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
