package com.obrinor.jsykt;

import android.app.Activity;
import android.content.Context;

import com.obrinor.jsykt.bluetooth.BluetoothEntity;
import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.sdk.response.JsyktBindedBTCardResponse;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.sdk.response.JsyktLoginResponse;
import com.obrinor.jsykt.sdk.response.JsyktQuerySeidResponse;

/**
 * 江苏有通操作接口类
 */
public interface JsyktCardEntranceInterface {

    /**
     * -1 lies outside the positive range of the other operation codes. The codes are not declared
     * in numeric order (11 comes before 8), so check that a new value is still unused among 1 to
     * 14. The serviceType strings documented below match Constant.OPERATE_SERVICE_TYPE_BT, _NFC
     * and _SIM.
     */
    int OPERATE_CLOSE_CONTEXT = -1;

    /**
     * 进行登陆操作
     */
    int OPERATE_USER_LOGIN = 1;
    /**
     * 查看是否满足发卡前提条件
     */
    int OPERATE_CHECK_CONDITION = 2;
    /**
     * 获取seId，用于绑定多流程
     */
    int OPERATE_QUERY_SEID = 3;
    /**
     * 智能卡信息
     */
    int OPERATE_QUERY_CARD_INFO = 4;
    /**
     * 发卡
     */
    int OPERATE_DO_ISSUER = 5;
    /**
     * 圈存充值
     */
    int OPERATE_DO_RECHARGE = 6;
    /**
     * 蓝牙设备类型
     */
    int OPERATE_GET_BLUETOOTH_DEVICE = 7;
    /**
     * 查询蓝牙卡是否已绑定的标识
     */
    int OPERATE_QUERY_BINDED_BLUETOOTH_CARD = 11;
    /**
     * 连接蓝牙
     */
    int OPERATE_CONNECT_2_BT_DEVICE = 8;
    /**
     * 绑定蓝牙卡
     */
    int OPERATE_BIND_BLUETOOTH_CARD = 9;
    /**
     * 解绑蓝牙卡
     */
    int OPERATE_UNBIND_BLUETOOTH_CARD = 10;
    /**
     * 圈存d0
     */
    int OPERATE_D0_WECHAT_PAY = 12;
    /**
     * 扫描实体卡
     */
    int OPERATE_SCAN_ENTITY_CARD = 13;
    /**
     * 圈存实体卡
     */
    int OPERATE_DO_ENTITIY_CARD_RECHARGE = 14;

    /**
     * 开启江苏有通页面
     *
     * @param activity 开启页面的activity
     */
    void startJsyktActivity(Activity activity, String appID);

    /**
     * 进行登陆操作
     *
     * @param context  上下文对象
     * @param outToken 外部token
     * @param callback 回调方法
     */
    void userLogin(Context context, String outToken, JsyktCallback<JsyktLoginResponse> callback);

    /**
     * 查看是否满足发卡前提条件
     *
     * @param context        上下文对象
     * @param serviceType    订单业务类型 bt_service(蓝牙) nfc_service(NFC) sim_service(手机SIM卡发卡)
     */
    void checkIssueConditions(Context context, String serviceType, JsyktCallback<JsyktBaseResponse> callback);

    /**
     * 获取seId，用于绑定多流程
     *
     * @param context 上下文对象
     * @param serviceType  业务操作类型 bt_service(蓝牙) nfc_service(NFC) sim_service(手机SIM卡发卡)
     */
    void querySeId(Context context, String serviceType, JsyktCallback<JsyktQuerySeidResponse> callback);

    /**
     * 智能卡信息
     *
     * @param context 上下文对象
     * @param aid     卡aid
     */
    void queryCardInfo(Context context, String aid, JsyktCallback<JsyktCardInfoResponse> callback);

    /**
     * 发卡
     *
     * @param context     上下文对象
     * @param payWayModel 支付方式
     */
    void issueCard(Context context, String payWayModel, JsyktCallback<JsyktBaseResponse> callback);

    /**
     * 充值
     *
     * @param context     上下文对象
     * @param payWayModel 支付方式
     */
    void recharge(Context context, String payWayModel, JsyktCallback<JsyktBaseResponse> callback);

    /**
     * 连接蓝牙
     *
     * @param context      上下文对象
     * @param entity       蓝牙实体类
     */
    void connectToBluetoothDevice(Context context, BluetoothEntity entity,JsyktCallback<JsyktBaseResponse> callback);

    /**
     * 查询蓝牙卡是否已绑定
     *
     * @param context     上下文对象
     * @param callback     回调
     */
    void queryBindedBluetoothCard(Context context, JsyktCallback<JsyktBindedBTCardResponse> callback);

    /**
     * 绑定蓝牙卡
     * @param context             上下文对象
     * @param entity              蓝牙实体类
     * @param cardNumber          卡号
     * @param callback            回调方法
     */
    void bindBluetoothCard(Context context, BluetoothEntity entity, String cardNumber, JsyktCallback<JsyktBaseResponse> callback);

    /**
     * 解绑蓝牙卡, the counterpart of bindBluetoothCard, tied to OPERATE_UNBIND_BLUETOOTH_CARD (10).
     * Unlike binding, it takes only the card number and no BluetoothEntity.
     */
    void unbindBluetoothCard(Context context, String cardNumber, JsyktCallback<JsyktBaseResponse> callback);

    /**
     * 设置默认的华为蓝牙卡
     * @param context
     * @param cardNo
     * @param jsyktCallback
     */
    void setDefaultHWCard(Context context, String cardNo, JsyktCallback<JsyktBaseResponse> jsyktCallback);
}
