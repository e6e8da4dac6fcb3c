package com.altevan.bank.impl;

import com.altevan.FHCallBack;
import com.altevan.FHParams;
import com.altevan.FHStringCallBack;
import com.altevan.bank.FHBankBusi;
import com.altevan.bank.FHBankCallBack;
import com.altevan.bank.FHBankNotification;
import com.altevan.bank.bean.CallInfo;
import com.altevan.bank.bean.FHBankSafe;
import com.altevan.bank.utils.AESUtil;
import com.altevan.bank.utils.StringUtil;
import com.altevan.bank.utils.URLCons;
import com.altevan.bean.FHLog;
import com.altevan.bean.FHSafe;
import com.google.gson.Gson;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import text.CommonUtils2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行业务业务处理实现类
 */
public class BankBusiImpl extends FHBankBusi {

    private static BankBusiImpl instance;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static BankBusiImpl getInstance3() {
        if (null == instance) {
            instance = new BankBusiImpl();
        }
        return instance;
    }

    /**
     * 视频呼叫
     * @param uid    叫号的客服id
     * @param type  呼叫的视频类型
     * @param params 特殊信息，可以为空
     * @param extData 扩展数据
     * @param callBack  回调
     */
    @Override
    public void call(String uid, int type , String  params , String extData, FHBankCallBack callBack) {
        // The call id is the current time in milliseconds as a decimal string, so two calls in the
        // same millisecond share an id.
        String newCallId = "" + new Date().getTime();

        // The id is stored before the request is posted, and the same value goes into the request
        // body.
        FHBankNotification.getInstance().setCallId(newCallId);

        //用户信息
        FHBankSafe fhBankSafe = new FHBankSafe();

            fhBankSafe.setUid(uid + "");
            fhBankSafe.setUtype("0");
            fhBankSafe.setChatmode(type + "");
            fhBankSafe.setCallid(newCallId + "");
            // A null params value becomes the text "null" through the string concatenation,
            // whereas extData is passed as-is, so a null there stays null.
            fhBankSafe.setParams(params + "");
            fhBankSafe.setExtData(extData);
            fhBankSafe.setRefreshtoken(FHParams.getRefreshtoken() + "");
            fhBankSafe.setAppKey("tzb");
        FHParams.postSafe(URLCons.CALL, new Gson().toJson(fhBankSafe), new FHStringCallBack(new FHBankCallBack() {
            @Override
            public void onEvent(int code, String msg) {
                super.onEvent(code, msg);
                // Only success reaches the caller, with the info field decrypted using the current
                // nonce; other codes stop at super.onEvent.
                if (code == FHBankCallBack.FH_VIDEO_SUCCESS){
                    CallInfo callInfo = (CallInfo) CommonUtils2.fromJsonString(msg, CallInfo.class);
                    String info = AESUtil.decrypt(FHParams.getNonce(), callInfo.getInfo());
                    callBack.onEvent(code, info);
                }
            }
        }));
        // This log line is written right after the request is handed to postSafe, not after its
        // response.
        FHLog.addLog("[event] http_call:" + uid + "__" + type + "___" + newCallId + "___" + params);
    }

    @Override
    public void cusOnThePhone(String  uid  , String sessionId , String isPhone ) {
        Map<String , String> paramsMap = FHParams.getParams();
        paramsMap.put("sessionid" , sessionId + "");
        paramsMap.put("isphone" , isPhone  + "");
        // No callback is given, so the outcome is never reported to the caller.
        FHParams.post(URLCons.CUSONTHEPHONE ,paramsMap , new FHStringCallBack(null));
    }

    /**
     * 重新登录
     */
    @Override
    public void relogin(String toUid, String fromUid, String sessionId, FHBankCallBack callBack) {
        Map<String, String> map = FHParams.getParams();
        // The server expects the keys touId and cusuid here.
        map.put("touId", toUid + "");
        map.put("cusuid", fromUid + "");
        map.put("sessionid", sessionId + "");
        FHParams.post(URLCons.SAVENEWCUSUID, map, new FHStringCallBack(callBack));
    }

    @Override
    public void join(String roomId, String sessionId, FHBankCallBack callBack) {
        // Unlike the other requests, the body here is built by hand rather than from
        // FHParams.getParams, with the uid encrypted under the current nonce.
        Map<String, String> paramsMap_header = FHParams.getHeader();

        Map<String, String> paramsMap_body = new HashMap<>();
        paramsMap_body.put("nonce", "" + FHParams.getNonce());
        paramsMap_body.put("sessionid", sessionId + "");
        paramsMap_body.put("uid", "" + AESUtil.encrypt(FHParams.getNonce(), FHParams.getUid()));
        paramsMap_body.put("refreshtoken", FHParams.getRefreshtoken() + "");
        paramsMap_body.put("appKey", "tzb" + "");

        new PostFormBuilder()
                .url(com.altevan.bean.URLCons.getServer() + URLCons.JOIN)
                .headers(paramsMap_header)
                .params(paramsMap_body)
                .build()
                .execute(new FHStringCallBack(callBack));

    }


    /**
     * 结束通话，同关闭
     */
    @Override
    public void leave(String reason  ) {
        FHSafe  fhSafe = new FHSafe();
        // The reason is sent in the uid field.
        fhSafe.setUid(reason + "");
        fhSafe.setRefreshtoken( FHParams.getRefreshtoken() );
        fhSafe.setAppKey( "tzb" );

        FHParams.postSafe(URLCons.LEAVE, new Gson().toJson(fhSafe), new FHStringCallBack(new FHBankCallBack() {
            @Override
            public void onEvent(int type, String msg) {
                // Only failures reach the UI, as an error_msg_show_pop event; success stays
                // silent.
                if (type != FHBankCallBack.FH_VIDEO_SUCCESS) {
                    CommonUtils2.postUiEvent(msg, true, "error_msg_show_pop", EventBus.getDefault());
                }
            }
        }));

    }

    /**
     * 查询地址与时间戳水印标志
     */
    @Override
    public void getWaterStain(String serviceNo) {
        Map<String, String> paramsMap = FHParams.getParams();
        paramsMap.put("instid", serviceNo + "");
        FHParams.post(com.altevan.bean.URLCons.GETWATERSTAIN, paramsMap, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int code, String msg) {
                // Stays "0" on a failed request or when addressStampFlag is missing; if only
                // timestampFlag is missing, the address flag has already been saved and its value
                // is still posted.
                String tempFlag = "0";
                if (code == FHCallBack.FH_VIDEO_SUCCESS) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(msg);
                        tempFlag = StringUtil.isEmpty(jsonObject.getString("addressStampFlag")) ? "0" : jsonObject.getString("addressStampFlag");
                        FHParams.setAddressStampFlag(tempFlag);
                        FHParams.setTimestampFlag(StringUtil.isEmpty(jsonObject.getString("timestampFlag")) ? "0" : jsonObject.getString("timestampFlag"));
                    } catch (JSONException e) {
                    }
                }
                // Only the address flag is posted to the UI; the timestamp flag is just stored in
                // FHParams.
                CommonUtils2.postUiEvent(tempFlag, true, "getWaterStain", EventBus.getDefault());
            }
        }));
    }

    /**
     * 退出呼叫
     */
    @Override
    public void quit(String reason  ) {
        FHSafe  fhSafe = new FHSafe();
        // As in leave, the reason is sent in the uid field, and only failures are shown.
        fhSafe.setUid(reason + "");
        fhSafe.setRefreshtoken( FHParams.getRefreshtoken() );
        fhSafe.setAppKey( "tzb" );
        FHParams.postSafe(URLCons.QUIT, new Gson().toJson(fhSafe), new FHStringCallBack(new FHBankCallBack() {
            @Override
            public void onEvent(int type, String msg) {
                if (type != FHBankCallBack.FH_VIDEO_SUCCESS) {
                    CommonUtils2.postUiEvent(msg, true, "error_msg_show_pop", EventBus.getDefault());
                }
            }
        }));
    }

    @Override
    public void getSessionKey(String cnonce, String sessionId, FHBankCallBack callBack) {
        Map<String, String> map = FHParams.getParams();
        // This key is camelCase sessionId, unlike the sessionid used by the other requests.
        map.put("sessionId", sessionId + "");
        map.put("cnonce", cnonce + "");
        FHParams.post(URLCons.GETSESSIONKEY, map, new FHStringCallBack(callBack));
    }


}
