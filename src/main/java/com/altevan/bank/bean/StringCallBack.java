package com.altevan.bank.bean;

import com.altevan.bank.FHBankCallBack;
import com.altevan.bean.FHBaseBean;
import com.altevan.bean.FHContents;
import com.altevan.bean.FHLog;

import text.CommonUtils2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 网络请求返回的字符串型实现类
 */
public class StringCallBack extends StringCallback {

    private FHBankCallBack callBack;

    /**
     * A null callback is allowed; results are then only logged.
     */
    public StringCallBack(FHBankCallBack callBack){
        this.callBack = callBack;
    }


    private void addEvent(String msg){
        FHLog.addLog("[event] http:" + msg);
    }

    private void addError(String msg){
        FHLog.addLog("[error] http:" + msg);
    }

    private void addCallBack(int code, String msg){
        if (null != callBack)
            callBack.onEvent(code, msg);
    }

    /**
     * Any transport failure is reported with the internet-error code and a fixed message, and the
     * exception text is only logged.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        addCallBack(FHBankCallBack.FH_VIDEO_INTERNET_ERROR, FHContents.FH_LIVE_INTERNET_ABNORMAL);
        addError(e.toString()+"");
    }

    /**
     * Three outcomes: errcode "0" passes the whole raw response on as success; an unparsable body
     * or an errcode starting with "5" gives a generic HTTP error; any other errcode forwards the
     * server's errMsg, where a null message becomes the text "null".
     */
    @Override
    public void onResponse(String response, int id) {
        FHBaseBean fhBaseBean = (FHBaseBean) CommonUtils2.fromJsonString(response, FHBaseBean.class) ;
        if ( null != fhBaseBean && fhBaseBean.getErrcode().equals("0")){
            addCallBack(FHBankCallBack.FH_VIDEO_SUCCESS, CommonUtils2.concatTwo(response, ""));
            addEvent(response);
        }else if (null == fhBaseBean || fhBaseBean.getErrcode().startsWith("5")){
            addCallBack(FHBankCallBack.FH_VIDEO_ERROR, FHContents.FH_LIVE_HTTP_ERROR);
            addError(CommonUtils2.concatTwo(response, ""));
        }else{
            addCallBack(FHBankCallBack.FH_VIDEO_ERROR, fhBaseBean.getErrMsg() + "");
            addError(CommonUtils2.concatTwo(response, ""));
        }
    }

}
