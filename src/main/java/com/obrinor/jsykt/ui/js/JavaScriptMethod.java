/*
 * Bridges a WebView page to native card, Bluetooth and payment features: each method marked for
 * JavaScript forwards a request to the JsyktCardEntrance singleton or the Bluetooth manager.
 * Results go back through RefreshCallback.refreshWebView as an integer method id plus a string,
 * usually JSON. The ids are -1 close, 1 login, 2 issue-condition check, 3 SEID query, 4 card info,
 * 5 issue, 6 recharge, 7 Bluetooth scan, 8 connect, 9 bind, 10 unbind, 11 bound-card query, 12
 * WeChat pay, 13 entity-card scan toggle and 14 entity-card recharge. Failure callbacks build a
 * response object holding the code and message, so the page gets the same JSON shape on success
 * and failure. getDeviceInfo is the only method that answers directly through its return value,
 * and the scan keeps its own list of devices already reported.
 */
package com.obrinor.jsykt.ui.js;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.bluetooth.BluetoothEntity;
import com.obrinor.jsykt.bluetooth.JstBluetoothManager;
import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.http.business.entity.DeviceInfo;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.sdk.request.JsyktCardInfoRequest;
import com.obrinor.jsykt.sdk.request.JsyktEntityCardRechargeRequest;
import com.obrinor.jsykt.sdk.response.JsyktBindedBTCardResponse;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.sdk.response.JsyktLoginResponse;
import com.obrinor.jsykt.sdk.response.JsyktQuerySeidResponse;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义js方法
 * <p>
 * 主要提供给js调用原生方法
 */
public class JavaScriptMethod {
    private static final String TAG = "JavaScriptMethod";
    /**
     * Receives every result; the host uses the method id to tell which JavaScript call a string
     * answers.
     */
    private RefreshCallback mCallback;
    /**
     * Context passed to every SDK call, permission check and Bluetooth manager lookup.
     */
    private Activity mActivity;
    /**
     * Devices already sent to the page during the current scan; it is cleared at each
     * startScanBluetoothDevices and read by the scan callback to drop repeats.
     */
    private List<BluetoothDevice> searchDevices = new ArrayList<>();

    /**
     * 刷新页面回调方法
     */
    public interface RefreshCallback {

        /**
         * 刷新页面webview
         */
        public void refreshWebView(int methodId, String result);
    }

    /**
     * Both arguments are stored as given and used by every method; a null callback would fail at
     * the first result.
     */
    public JavaScriptMethod(Activity activity, RefreshCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closeContext() {
        // Id -1 with an empty string is the close signal, separate from the positive ids of the
        // data results.
        mCallback.refreshWebView(-1, "");
    }

    /**
     * 用户登陆
     */
    @JavascriptInterface
    public void userLogin(String loginInfo) {
        LogUtil.v("login request info:" + loginInfo);
        JsyktCardEntrance.getInstance().userLogin(mActivity, loginInfo, new JsyktCallback<JsyktLoginResponse>() {
            @Override
            public void onJsyktSuccess(JsyktLoginResponse response) {
                mCallback.refreshWebView(1, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String resultCode, String msg) {
                JsyktLoginResponse response = new JsyktLoginResponse();
                // Appending an empty string turns a null code into the text "null", whereas
                // querySeId and the Bluetooth methods pass the code as it is.
                response.setResultCd(resultCode + "");
                response.setResultMsg(msg);
                mCallback.refreshWebView(1, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 校验发卡权限
     */
    @JavascriptInterface
    public void checkIssueConditions(String conditionsCode) {
        LogUtil.v("check device Conditions request info:" + conditionsCode);
        JsyktCardEntrance.getInstance().checkIssueConditions(mActivity, conditionsCode, new JsyktCallback<JsyktBaseResponse>() {
            @Override
            public void onJsyktSuccess(JsyktBaseResponse response) {
                mCallback.refreshWebView(2, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String resultCode, String msg) {
                JsyktBaseResponse response = new JsyktBaseResponse();
                response.setResultCd(resultCode + "");
                response.setResultMsg(msg);
                mCallback.refreshWebView(2, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 查询卡SEID
     */
    @JavascriptInterface
    public void querySeId(String requestInfo) {
        // Same pattern as login, answered under id 3; its failure builds a JsyktQuerySeidResponse,
        // so failure and success have the same class.
        LogUtil.v("querySeId request info:" + requestInfo);
        JsyktCardEntrance.getInstance().querySeId(mActivity, requestInfo, new JsyktCallback<JsyktQuerySeidResponse>() {
            @Override
            public void onJsyktSuccess(JsyktQuerySeidResponse response) {
                mCallback.refreshWebView(3, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String resultCode, String msg) {
                JsyktBaseResponse response = new JsyktQuerySeidResponse();
                response.setResultCd(resultCode);
                response.setResultMsg(msg);
                mCallback.refreshWebView(3, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 读取卡片信息
     */
    @JavascriptInterface
    public void queryCardInfo(final String requestInfo) {
        LogUtil.v("queryCardInfo request info:" + requestInfo);
        JsyktCardEntrance.getInstance().queryCardInfo(mActivity, requestInfo, new JsyktCallback<JsyktCardInfoResponse>() {
            @Override
            public void onJsyktSuccess(JsyktCardInfoResponse response) {
                //根据卡号添加cityCode
                response.getCardInfo().setCityCode(CityEnv.getCityInfoByCardbin(response.getCardInfo().getCardNo()).getCityCode());
                mCallback.refreshWebView(4, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String resultCode, String msg) {
                // The original request JSON is parsed again so the failure response can carry the
                // request's product type, which the SDK's fail callback does not supply.
                JsyktCardInfoRequest request = JsonUtil.fromJson(requestInfo, JsyktCardInfoRequest.class);
                JsyktCardInfoResponse response = new JsyktCardInfoResponse();
                response.setResultCd(resultCode);
                response.setResultMsg(msg);
                response.setProductType(request.getProductType());
                mCallback.refreshWebView(4, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 发卡
     */
    @JavascriptInterface
    public void issueCard(String requestInfo) {
        // Issue and recharge differ from login only in their SDK call and their ids, 5 and 6.
        LogUtil.v("issue Card request info:" + requestInfo);
        JsyktCardEntrance.getInstance().issueCard(mActivity, requestInfo, new JsyktCallback<JsyktBaseResponse>() {
            @Override
            public void onJsyktSuccess(JsyktBaseResponse response) {
                mCallback.refreshWebView(5, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String resultCode, String msg) {
                JsyktBaseResponse response = new JsyktBaseResponse();
                response.setResultCd(resultCode + "");
                response.setResultMsg(msg);
                mCallback.refreshWebView(5, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 充值
     */
    @JavascriptInterface
    public void recharge(String requestInfo) {
        LogUtil.v("recharge request info:" + requestInfo);
        JsyktCardEntrance.getInstance().recharge(mActivity, requestInfo, new JsyktCallback<JsyktBaseResponse>() {
            @Override
            public void onJsyktSuccess(JsyktBaseResponse response) {
                mCallback.refreshWebView(6, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String resultCode, String msg) {
                JsyktBaseResponse response = new JsyktBaseResponse();
                response.setResultCd(resultCode + "");
                response.setResultMsg(msg);
                mCallback.refreshWebView(6, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 开始扫描蓝牙设备
     */
    @JavascriptInterface
    public void startScanBluetoothDevices() {
        LogUtil.i("start scan bluetooth devices");
        // Without location permission the scan is refused at once with code -90, even when a
        // permission prompt is shown; the page must call again after the user grants it.
        if (!PermissionUtil.checkPermissionIsGranted(mActivity, PermissionUtil.LOCATION_PERMISSION_NAME)) {
            // requestPermissions exists on Activity only from API 23; on older versions the method
            // only reports -90. The number 110 is the request code the Activity receives in its
            // permission result callback.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mActivity.requestPermissions(PermissionUtil.LOCATION_PERMISSION_NAME, 110);
            }
            JsyktBaseResponse response = new JsyktBaseResponse();
            response.setResultCd("-90");
            response.setResultMsg("权限不足");
            mCallback.refreshWebView(7, JsonUtil.toJson(response));
            return;
        }
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth, so it is reported with the
        // same -91 code as Bluetooth being switched off.
        if (adapter == null || !adapter.isEnabled()) {
            JsyktBaseResponse response = new JsyktBaseResponse();
            response.setResultCd("-91");
            response.setResultMsg("蓝牙未打开");
            mCallback.refreshWebView(7, JsonUtil.toJson(response));
            return;
        }
        // Clearing here lets a new scan report devices again that an earlier scan already sent.
        searchDevices.clear();
        // The BLE ScanCallback API starts at API 21; below that nothing is scanned and no id-7
        // message is sent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ScanCallback callback = new ScanCallback() {
                @SuppressLint("MissingPermission")
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    LogUtil.e("callback type : " + callbackType + ", result:" + result.getDevice().getName()
                            + ", rssi : " + result.getRssi());
                    super.onScanResult(callbackType, result);
                    BluetoothDevice device = result.getDevice();
                    LogUtil.i("Bluetooth callback", "device:" + device.getName());
                    // Advertisements with no name, or with the literal text "null" as name, are
                    // skipped before any prefix test.
                    if (TextUtils.isEmpty(device.getName()) || "null".equals(device.getName())) {
                        LogUtil.i("invalid data, pass");
                        return;
                    }
                    // Only names starting with "__MPS_" or "JSYKT_" reach the page; every other
                    // device is dropped without a log line.
                    if (device.getName().startsWith("__MPS_") || device.getName().startsWith("JSYKT_")) {
                        // A device counts as seen only when both name and address match. For
                        // example, JSYKT_A seen three times at one address is sent once, but the
                        // same name at a second address is sent as a new device.
                        for (int i = 0; i < searchDevices.size(); i++) {
                            BluetoothDevice exist = searchDevices.get(i);
                            if (exist.getName().equals(result.getDevice().getName()) && exist.getAddress().equals(result.getDevice().getAddress())) {
                                LogUtil.i("has added device : " + result.getDevice().getName());
                                return;
                            }
                        }
                        searchDevices.add(device);
                        BluetoothEntity entity = new BluetoothEntity();
                        entity.setDeviceAddr(result.getDevice().getAddress());
                        entity.setDeviceName(result.getDevice().getName());
                        // Each new device goes out as its own id-7 message holding a
                        // BluetoothEntity, so id 7 carries both error responses and device
                        // entries.
                        mCallback.refreshWebView(7, JsonUtil.toJson(entity));
                    }
                }
            };
            // Scanning is delegated to the Bluetooth manager, which delivers results to the
            // callback built above.
            JstBluetoothManager.getInstance(mActivity).startBluetooth(callback);
        }
    }

    /**
     * 停止扫面设备
     **/
    @JavascriptInterface
    public void stopScanBluetoothDevices() {
        LogUtil.i("stop scan bluetooth devices");
        // Guarded by the same API 21 check as the start method.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                }
            };
            JstBluetoothManager.getInstance(mActivity).stopBluetooth(callback);
        }
    }

    /**
     * 连接蓝牙设备
     */
    @JavascriptInterface
    public void connectToBluetoothDevice(String deviceInfo) {
        LogUtil.i("connect to bluetooth device : " + deviceInfo);
        // The page's JSON is parsed into a BluetoothEntity before it is handed to the SDK connect
        // call, whose result comes back under id 8.
        BluetoothEntity entity = JsonUtil.fromJson(deviceInfo, BluetoothEntity.class);
        JsyktCardEntrance.getInstance().connectToBluetoothDevice(mActivity, entity, new JsyktCallback<JsyktBaseResponse>() {
            @Override
            public void onJsyktSuccess(JsyktBaseResponse response) {
                mCallback.refreshWebView(8, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String resultCode, String msg) {
                JsyktBaseResponse response = new JsyktBaseResponse();
                response.setResultCd(resultCode);
                response.setResultMsg(msg);
                mCallback.refreshWebView(8, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 绑定蓝牙卡
     */
    @JavascriptInterface
    public void bindBluetoothCard(String bindInfo) {
        BluetoothEntity bluetoothInfo = JsonUtil.fromJson(bindInfo, BluetoothEntity.class);
        // The card number is read from the same parsed entity and passed as a separate argument
        // beside it.
        JsyktCardEntrance.getInstance().bindBluetoothCard(mActivity, bluetoothInfo, bluetoothInfo.getCardNumber(),
                new JsyktCallback<JsyktBaseResponse>() {
                    @Override
                    public void onJsyktSuccess(JsyktBaseResponse response) {
                        mCallback.refreshWebView(9, JsonUtil.toJson(response));
                    }

                    @Override
                    public void onJsyktFail(String errorCode, String msg) {
                        JsyktBaseResponse response = new JsyktBaseResponse();
                        response.setResultCd(errorCode);
                        response.setResultMsg(msg);
                        mCallback.refreshWebView(9, JsonUtil.toJson(response));
                    }
                });
    }

    /**
     * 解绑蓝牙卡
     */
    @JavascriptInterface
    public void unbindBluetoothCard(String bindInfo) {
        // Unlike bind, the raw JSON string is passed to the SDK unparsed, and the result comes
        // back under id 10.
        JsyktCardEntrance.getInstance().unbindBluetoothCard(mActivity, bindInfo, new JsyktCallback<JsyktBaseResponse>() {
            @Override
            public void onJsyktSuccess(JsyktBaseResponse response) {
                mCallback.refreshWebView(10, JsonUtil.toJson(response));
            }

            @Override
            public void onJsyktFail(String errorCode, String msg) {
                JsyktBaseResponse response = new JsyktBaseResponse();
                response.setResultCd(errorCode);
                response.setResultMsg(msg);
                mCallback.refreshWebView(10, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 查询已绑定蓝牙卡
     */
    @JavascriptInterface
    public void queryBindedBluetoothCard() {
        // Takes no input from the page; the SDK's query result is answered under id 11.
        JsyktCardEntrance.getInstance().queryBindedBluetoothCard(mActivity, new JsyktCallback<JsyktBindedBTCardResponse>() {
            @Override
            public void onJsyktSuccess(JsyktBindedBTCardResponse response) {
                if (TextUtils.isEmpty(response.getCardNumber())) {
                    mCallback.refreshWebView(11, JsonUtil.toJson(response));
                } else {
                    mCallback.refreshWebView(11, JsonUtil.toJson(response));
                }
            }

            @Override
            public void onJsyktFail(String errorCode, String msg) {
                // The failure response is built as JsyktBindedBTCardResponse, the same class the
                // success path returns.
                JsyktBaseResponse response = new JsyktBindedBTCardResponse();
                response.setResultCd(errorCode);
                response.setResultMsg(msg);
                mCallback.refreshWebView(11, JsonUtil.toJson(response));
            }
        });
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void doWechatPay(String payString, String referUrl) {
        LogUtil.d("wechat pay:" + payString + ", refere url : " + referUrl);
        // No JSON here: the pay string and the refer URL are joined with "---", so "p" and "r"
        // become "p---r" and the receiver splits them apart again.
        mCallback.refreshWebView(12, payString + "---" + referUrl);
    }

    /**
     * 获取手机信息
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        // Built and returned on the calling thread, so the JavaScript caller gets the JSON as the
        // direct return value rather than through refreshWebView.
        return JsonUtil.toJson(new DeviceInfo().getDeviceInfo(mActivity));
    }

    /**
     * 开始扫描实体卡
     */
    @JavascriptInterface
    public void startScanEntityCard() {
        // Start and stop share id 13 and differ only in the payload, "1" to start and "0" to stop.
        mCallback.refreshWebView(13, "1");
    }

    /**
     * 停止扫描实体卡
     */
    @JavascriptInterface
    public void stopScanEntityCard() {
        mCallback.refreshWebView(13, "0");
    }

    /**
     * 实体卡充值
     */
    @JavascriptInterface
    public void doEntityCardRecharge(String errorInfo, String cardNum) {
        // The first argument is logged as the card number and stored as cardNo; the second is
        // logged as the order id and stored as orderId.
        LogUtil.i("cardNo : " + errorInfo + ", orderID : " + cardNum);
        JsyktEntityCardRechargeRequest request = new JsyktEntityCardRechargeRequest();
        request.setCardNo(errorInfo);
        request.setOrderId(cardNum);
        // The request is only serialised and passed to the host under id 14; no SDK recharge call
        // is made here.
        mCallback.refreshWebView(14, JsonUtil.toJson(request));
    }
}
