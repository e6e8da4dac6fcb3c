/*
 * Turns a JSON response string into typed results and reports outcomes as EventBus UiEvents keyed
 * by a caller tag. The tag-based paths first scan the raw text for timeout and unknown-host
 * exception names, then parse an HttpResponse envelope. On success, the "data" field, read as a
 * string, is parsed again with Gson into one T or a list of T. getData and getList post results as
 * success events, while getDataT and getListT return them and post failures. The callback overload
 * of getDataT reports failures to FHCallBack instead of the bus.
 */
package com.altevan.bank.utils;

import com.altevan.FHCallBack;
import com.altevan.bean.UiEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances keep no state. T only types the Gson output, and clazz supplies the runtime class that
 * erasure removes from T.
 */
public class HttpData<T> {


    /**
     * json must be non-null, since contains is called on it first. Text holding either exception
     * name is reported as a network message and never parsed; any other text goes to the envelope
     * parser.
     */
    private void handle(String json, String tag, Class<T> clazz, boolean isList) {
        if (json.contains("java.net.SocketTimeoutException")) {
            CommonUtils2.postUiEvent("网络请求超时，请检查网络", false, tag, EventBus.getDefault());
        }
        else if (json.contains("UnKnownHostException")) {
            CommonUtils2.postUiEvent("当前网络不可用，请检查网络设置。", false, tag, EventBus.getDefault());
        } else {
            // A null envelope falls through to the generic data-error event at the end.
            HttpResponse httpResponse = (HttpResponse) CommonUtils2.parseJson(json, HttpResponse.class);
            if (httpResponse != null) {
                if (httpResponse.isSuccess()) {

                    try {
                        JSONObject obj;

                        obj = new JSONObject(json);
                        // A missing data key throws JSONException, and the catch below posts the
                        // envelope message as a failure.
                        String data = obj.getString("data");

                        // Data counts as present only when non-empty and not JSON null. A
                        // successful envelope with no payload is therefore posted as a failure
                        // carrying its message.
                        if (data != null && !data.equals("") && !obj.isNull("data")) {///如果有除了框架外的，其他数据，请取出来，发送广播。
                            if (isList) {
                                List<T> list = new ArrayList<>();
                                // The payload must be a JSON array. For [{...},{...}], the list
                                // gets two T objects in array order.
                                JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
                                for (JsonElement user : jsonArray) {
                                    list.add(new Gson().fromJson(user, clazz));
                                }

                                // An empty array still posts an empty list as a success.
                                UiEvent uiEvent = new UiEvent(list, true, tag);
                                EventBus.getDefault().post(uiEvent);
                            } else {
                                JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                                final T user = new Gson().fromJson(jsonObject, clazz);
                                // A null from Gson posts nothing, so that tag then receives no
                                // event.
                                if (user != null) {
                                    UiEvent uiEvent = new UiEvent(user, true, tag);
                                    EventBus.getDefault().post(uiEvent);
                                }
                            }
                        } else {
                            UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                            EventBus.getDefault().post(uiEvent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                        EventBus.getDefault().post(uiEvent);
                    }
                } else {
                    UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                    EventBus.getDefault().post(uiEvent);
                }
            } else {
                CommonUtils2.postUiEvent("数据错误", false, tag, EventBus.getDefault());
            }
        }
    }

    /**
     * Same checks and failure events as handle for a single object, but the parsed T is returned
     * instead of posted. A null T from Gson also returns null, without any event.
     */
    private T handleT(String json, String tag, Class<T> clazz, boolean isList) {
        if (json.contains("java.net.SocketTimeoutException")) {
            CommonUtils2.postUiEvent("网络请求超时，请检查网络", false, tag, EventBus.getDefault());
        }
        else if (json.contains("UnKnownHostException")) {
            CommonUtils2.postUiEvent("当前网络不可用，请检查网络设置。", false, tag, EventBus.getDefault());
        } else {
            HttpResponse httpResponse = (HttpResponse) CommonUtils2.parseJson(json, HttpResponse.class);
            if (httpResponse != null) {
                if (httpResponse.isSuccess()) {

                    try {
                        JSONObject obj;

                        obj = new JSONObject(json);
                        String data = obj.getString("data");

                        if (data != null && !data.equals("") && !obj.isNull("data")) {
                            JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                            final T user = new Gson().fromJson(jsonObject, clazz);
                            if (user != null) {
                                return user;
                            }
                        } else {
                            UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                            EventBus.getDefault().post(uiEvent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                        EventBus.getDefault().post(uiEvent);
                    }
                } else {
                    UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                    EventBus.getDefault().post(uiEvent);
                }
            } else {
                CommonUtils2.postUiEvent("数据错误", false, tag, EventBus.getDefault());
            }
        }
        return null;
    }

    /**
     * Posts one T as a success event on tag; nothing is returned.
     */
    public void getData(String json, String tag, Class<T> clazz) {
        handle(json, tag, clazz, false);
    }

    public T getDataT(String json, String tag, Class<T> clazz) {
        return handleT(json, tag, clazz, false);
    }

    public void getList(String json, String tag, Class<T> clazz) {
        handle(json, tag, clazz, true);
    }

    /**
     * Resolves to the three-argument handleT, the list variant that also posts code-specific
     * notices.
     */
    public List<T> getListT(String json, String tag, Class<T> clazz) {
        return handleT(json, tag, clazz);
    }

    /**
     * Skips the network-text checks and reports through callBack, which must be non-null whenever
     * a failure occurs. An empty payload reports the envelope's own code and message. A failed
     * envelope, a JSONException or an unparsable response reports 505.
     */
    public T getDataT(String json
            , Class<T> clazz
            , FHCallBack callBack) {
        HttpResponse httpResponse = (HttpResponse) CommonUtils2.parseJson(json, HttpResponse.class);
        if (httpResponse != null) {
            if (httpResponse.isSuccess()) {

                try {
                    JSONObject obj;

                    obj = new JSONObject(json);
                    String data = obj.getString("data");

                    if (data != null && !data.equals("") && !obj.isNull("data")) {
                        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                        final T user = new Gson().fromJson(jsonObject, clazz);
                        if (user != null) {
                            return user;
                        }
                    } else {
                        // Appending "" passes the text "null" instead of null when the envelope
                        // has no message.
                        callBack.onEvent(httpResponse.getCode(), httpResponse.getMsg() + "");
                    }
                } catch (JSONException e) {
                    callBack.onEvent(505,
                            e.toString());
                }
            } else {
                callBack.onEvent(505, httpResponse.getMsg());
            }
        } else {
            callBack.onEvent(505, "数据出错！");
        }
        return null;
    }

    /**
     * Before the success check, code 201 or 305 posts a success-flagged event on tag plus "msg201"
     * or "msg305". Code 510 posts one on the fixed tag "510". These notices ignore isSuccess, so a
     * 510 response that isSuccess rejects yields two events: the 510 notice and the failure on
     * tag.
     */
    private List<T> handleT(String json, String tag, Class<T> clazz) {
        if (json.contains("java.net.SocketTimeoutException")) {
            CommonUtils2.postUiEvent("网络请求超时，请检查网络", false, tag, EventBus.getDefault());
        }
        else if (json.contains("UnKnownHostException")) {
            CommonUtils2.postUiEvent("当前网络不可用，请检查网络设置。", false, tag, EventBus.getDefault());
        } else {
            HttpResponse httpResponse = (HttpResponse) CommonUtils2.parseJson(json, HttpResponse.class);
            if (httpResponse != null) {
                if (httpResponse.getCode() == 201) {
                    UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), true,
                            CommonUtils2.concatTwo(tag, "msg201"));
                    EventBus.getDefault().post(uiEvent);
                }
                else if(httpResponse.getCode() == 305){
                    UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), true
                            , CommonUtils2.concatTwo(tag, "msg305"));
                    EventBus.getDefault().post(uiEvent);
                }
                if (httpResponse.getCode() == 510) {
                    UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), true,
                            "510");
                    EventBus.getDefault().post(uiEvent);
                }

                if (httpResponse.isSuccess()) {

                    try {
                        JSONObject obj;

                        obj = new JSONObject(json);
                        String data = obj.getString("data");

                        if (data != null && !data.equals("") && !obj.isNull("data")) {
                            List<T> list = new ArrayList<>();
                            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
                            for (JsonElement user : jsonArray) {
                                list.add(new Gson().fromJson(user, clazz));
                            }
                            // An empty array gives an empty list, not null, so a null return
                            // always means an event was posted.
                            return list;
                        } else {
                            UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                            EventBus.getDefault().post(uiEvent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                        EventBus.getDefault().post(uiEvent);
                    }
                } else {
                    UiEvent uiEvent = new UiEvent(httpResponse.getMsg(), false, tag);
                    EventBus.getDefault().post(uiEvent);
                }
            } else {
                CommonUtils2.postUiEvent("数据错误", false, tag, EventBus.getDefault());
            }
        }
        return null;
    }

}
