/*
 * Sends chat, customer-service and chat-room messages, saves an IP, fetches chat-room members and
 * a session key, and loads watermark flags, each as one asynchronous form POST. Most methods add
 * their fields to the map from FHParams.getParams and post it through FHParams.post.
 * requestSessionKey and sendRoomMessage instead build the form themselves with shared headers, the
 * nonce, an AES-encrypted uid, the refresh token and an app key. The send and save methods report
 * only non-success events, to the callback stored by setCallBack, so it must be set before they
 * are called. The two query methods take their own callback instead.
 */
package com.altevan.impl.presenter;

import com.altevan.FHCallBack;
import com.altevan.FHParams;
import com.altevan.FHStringCallBack;
import com.altevan.bean.URLCons;
import com.altevan.utils.SecurityUtil;
import com.altevan.utils.StringUtils2;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatPresenter {

    /**
     * Receives only failure events from sendImMessage, sendCustomerMessage, sendRoomMessage and
     * saveIp; success events are never passed to it.
     */
    private FHCallBack callBack;

    public void sendImMessage(String uid, String sessionId, String content) {
        Map<String, String> params = FHParams.getParams();
        // Appending "" turns a null argument into the text "null" rather than a null map value;
        // every field built below follows the same rule.
        params.put("uid", uid + "");
        params.put("sessionid", sessionId + "");
        params.put("msg", content + "");
        // Sent only with chat messages; sendCustomerMessage posts the same three fields without
        // it.
        params.put("flag", "true");
        FHParams.post(URLCons.IMMSG, params, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int event, String msg) {
                // Success is dropped silently; any other event goes to callBack, which throws
                // NullPointerException if setCallBack was never called.
                if (event != FHCallBack.FH_VIDEO_SUCCESS) {
                    callBack.onEvent(event, msg);
                }
            }
        }));
    }

    public void setCallBack(FHCallBack callBack) {
        this.callBack = callBack;
    }

    public void sendCustomerMessage(String uid, String sessionId, String content) {
        Map<String, String> params = FHParams.getParams();
        params.put("uid", uid + "");
        params.put("sessionid", sessionId + "");
        params.put("msg", content + "");
        FHParams.post(URLCons.IMCUSMSG, params, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int event, String msg) {
                if (event != FHCallBack.FH_VIDEO_SUCCESS) {
                    callBack.onEvent(event, msg);
                }
            }
        }));
    }

    public void getChatRoomMembers(String chatRoomid, FHCallBack fhCallBack) {
        Map<String, String> params = FHParams.getParams();
        params.put("chatroomid", chatRoomid + "");
        // The caller's callback receives every event, success included.
        FHParams.post(URLCons.GETCHATROOMMEMERS, params, new FHStringCallBack(fhCallBack));
    }

    public void loadWaterStainConfig(String instid) {
        Map<String, String> params = FHParams.getParams();
        params.put("instid", instid + "");
        FHParams.post(URLCons.GETWATERSTAIN, params, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int i, String s) {
                // Only a success response is parsed; a failure leaves the stored flags unchanged
                // and reports nothing.
                if (i == FHCallBack.FH_VIDEO_SUCCESS) {
                    try {
                        JSONObject result = new JSONObject(s);
                        // getString throws when a key is missing, so a response without
                        // addressStampFlag skips both flags through the catch; an empty value is
                        // stored as "0", and applyWaterMark treats only "1" as on.
                        if (!StringUtils2.isNullOrEmpty(result.getString("addressStampFlag"))) {
                            FHParams.setAddressStampFlag(result.getString("addressStampFlag"));
                        } else {
                            FHParams.setAddressStampFlag("0");
                        }

                        // Decides whether applyWaterMark stamps frames at all; a missing key here
                        // leaves the address flag, already set above, in place.
                        if (!StringUtils2.isNullOrEmpty(result.getString("timestampFlag"))) {
                            FHParams.setTimestampFlag(result.getString("timestampFlag"));
                        } else {
                            FHParams.setTimestampFlag("0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    public void requestSessionKey(String cnonce, String sessionId, FHCallBack fhCallBack) {
        // Built directly with the HTTP builder: server base plus path, the shared headers, then
        // form fields.
        PostFormBuilder mPostRequestBuilder = new PostFormBuilder();
        mPostRequestBuilder.url(URLCons.getServer() + URLCons.GETSESSIONKEY);
        mPostRequestBuilder.headers(FHParams.getHeader());
        mPostRequestBuilder.addParams("nonce", FHParams.getNonce() + "");
        mPostRequestBuilder.addParams("sessionId", sessionId + "");
        mPostRequestBuilder.addParams("cnonce", cnonce + "");
        // The uid is AES-encrypted with the nonce as key and IV source, so the nonce needs at
        // least 16 characters and a valid AES key length; on failure encryptAes returns null and
        // the field becomes "null".
        mPostRequestBuilder.addParams("uid", SecurityUtil.encryptAes(FHParams.getNonce(), FHParams.getUid()) + "");
        mPostRequestBuilder.addParams("refreshtoken", FHParams.getRefreshtoken() + "");
        mPostRequestBuilder.addParams("appKey", "YOUR_APP_KEY");
        // Runs asynchronously, and the caller's callback sees every event.
        mPostRequestBuilder.build().execute(new FHStringCallBack(fhCallBack));
    }

    public void sendRoomMessage(String uid, String msgtype, String chatroomid, int type, String content) {
        PostFormBuilder mPostRequestBuilder = new PostFormBuilder();
        mPostRequestBuilder.url(URLCons.getServer() + URLCons.SENDROOM);
        mPostRequestBuilder.headers(FHParams.getHeader());
        mPostRequestBuilder.addParams("nonce", FHParams.getNonce() + "");
        mPostRequestBuilder.addParams("chatroomid", chatroomid + "");
        mPostRequestBuilder.addParams("msgtype", msgtype + "");
        // The int type travels as text, so 2 is sent as "2".
        mPostRequestBuilder.addParams("utype", type + "");
        mPostRequestBuilder.addParams("content", content + "");
        mPostRequestBuilder.addParams("uid", SecurityUtil.encryptAes(FHParams.getNonce(), FHParams.getUid()) + "");
        mPostRequestBuilder.addParams("refreshtoken", FHParams.getRefreshtoken() + "");
        mPostRequestBuilder.addParams("appKey", "YOUR_APP_KEY");
        mPostRequestBuilder.build().execute(new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int i, String s) {
                if(i != FHCallBack.FH_VIDEO_SUCCESS){
                    callBack.onEvent(i,s);
                }
            }
        }));
    }

    public void saveIp(String uid, String ip){
        Map<String, String> params = FHParams.getParams();
        params.put("uid", uid + "");
        params.put("ip", ip + "");
        FHParams.post(URLCons.SAVEIP, params, new FHStringCallBack(new FHCallBack() {
            @Override
            public void onEvent(int i, String s) {
                // As in the message senders, only non-success events reach callBack.
                if(i != FHCallBack.FH_VIDEO_SUCCESS) {
                    callBack.onEvent(i, s);
                }
            }
        }));
    }


}
