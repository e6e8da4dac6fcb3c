/*
 * Turns OkHttpUtils string callbacks into FHCallBack events plus FHLog entries tagged with the url
 * that FHParams sets before each request. Network failures also post an http_show UiEvent to
 * EventBus and report FH_VIDEO_INTERNET_ERROR.
 */
package com.altevan;

import com.altevan.bean.FHBaseBean;
import com.altevan.bean.FHContents;
import com.altevan.bean.FHLog;
import com.altevan.bean.GsonUtil;
import com.altevan.bean.UiEvent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class FHStringCallBack extends StringCallback {

    private FHCallBack callBack;
    private String url = "";

    public FHStringCallBack(FHCallBack callBack) {
        this.callBack = callBack;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        EventBus.getDefault().post(new UiEvent("http_show", true, "" + e.toString()));
        addError(e.toString() + "");
        addCallBack(FHCallBack.FH_VIDEO_INTERNET_ERROR, FHContents.getFhLiveInternetAbnormal());
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            FHBaseBean fhBaseBean = GsonUtil.fromJson(response, FHBaseBean.class);
            // Results are routed by errcode. "0" is logged and the raw response goes out as
            // FH_VIDEO_SUCCESS. An unparsed body or a code starting with 5, e.g. "503", gets the
            // generic HTTP error text. Any other code, e.g. "40001", passes on the server's
            // errMsg.
            if (fhBaseBean != null && fhBaseBean.getErrcode().equals("0")) {
                addEvent(response);
                addCallBack(FHCallBack.FH_VIDEO_SUCCESS, "" + response);
            } else if (fhBaseBean == null || fhBaseBean.getErrcode().startsWith("5")) {
                addError(response + "");
                addCallBack(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveHttpError());
            } else {
                // Messages containing 重复 stop here with no log and no callback.
                if (fhBaseBean.getErrMsg().contains("重复")) {
                    return;
                }
                addError(response + "");
                addCallBack(FHCallBack.FH_VIDEO_ERROR, "" + fhBaseBean.getErrMsg());
            }
        } catch (Exception e) {
            // Parse failures, and a null errcode or errMsg that throws on equals, startsWith or
            // contains, end up here as FH_VIDEO_ERROR.
            addError(e.toString() + "");
            addCallBack(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveHttpError());
        }
    }


    private void addError(String error) {
        FHLog.addLog("[服务端请求出错]  " + getUrl() + "\n" + error);
    }

    private void addEvent(String result) {
        FHLog.addLog("[服务端请求成功]  " + getUrl() + "\n" + result);
    }

    /**
     * 调用封装下的回调
     */
    private void addCallBack(int what, String msg) {
        // A null callback is allowed; events are then only logged.
        if (callBack != null) {
            callBack.onEvent(what, msg);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
