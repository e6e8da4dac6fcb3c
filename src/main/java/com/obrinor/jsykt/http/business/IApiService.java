package com.obrinor.jsykt.http.business;

import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.request.BaseRequest;
import com.obrinor.jsykt.http.business.request.BindBluetoothCardParam;
import com.obrinor.jsykt.http.business.request.QueryOrderDetailParam;
import com.obrinor.jsykt.http.business.request.ThirdLoginParam;
import com.obrinor.jsykt.http.business.request.UnbindBluetoothCardParam;
import com.obrinor.jsykt.http.business.response.GetAppletAidResult;
import com.obrinor.jsykt.http.business.response.QueryBindedBluetoothCardResult;
import com.obrinor.jsykt.http.business.response.QueryOrderDetailResult;
import com.obrinor.jsykt.http.business.response.ThirdLoginResult;
import com.obrinor.jsykt.http.business.response.TsmRechargeResult;
import com.obrinor.jsykt.tsm.entity.cu.ApduRequest;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;

/**
 * Public entry points of the SDK. Each call pairs a typed BaseRequest with a callback. The three
 * TSM calls use TsmActionRequestCallback and share TsmRechargeResult as their result type; the
 * others use ActionRequestCallback2.
 */
public interface IApiService {

    /**
     * 第三方登录接口
     *
     * @param request
     * @param callback
     */
    void thirdLogin(BaseRequest<ThirdLoginParam> request, ActionRequestCallback2<ThirdLoginResult> callback);

    /**
     * 查询订单信息接口
     *
     * @param request
     * @param callback
     */
    void queryOrderDetail(BaseRequest<QueryOrderDetailParam> request, ActionRequestCallback2<QueryOrderDetailResult> callback);

    /**
     * 请求TSM建卡接口
     *
     * @param request
     * @param callback
     */
    void enrollCard(BaseRequest<EnrollCardTsmRequest> request, TsmActionRequestCallback<TsmRechargeResult> callback);

    /**
     * 请求TSM充值接口
     *
     * @param request
     * @param callback
     */
    void tsmRecharge(BaseRequest<RechargeRequest> request, TsmActionRequestCallback<TsmRechargeResult> callback);

    /**
     * 绑定蓝牙卡
     *
     * @param request
     * @param callback
     */
    void bindBluetoothCard(BaseRequest<BindBluetoothCardParam> request, ActionRequestCallback2<Object> callback);

    /**
     * 解绑蓝牙卡
     *
     * @param request
     * @param callback
     */
    void unbindBluetoothCard(BaseRequest<UnbindBluetoothCardParam> request, ActionRequestCallback2<Object> callback);

    /**
     * 查询已绑的蓝牙卡
     *
     * @param request
     * @param callback
     */
    void queryBindedBluetoothCard(BaseRequest<Object> request, ActionRequestCallback2<QueryBindedBluetoothCardResult> callback);

    /**
     * 获取appletAid
     *
     * @param request
     * @param callback
     */
    void getAppletAid(BaseRequest<Object> request, ActionRequestCallback2<GetAppletAidResult> callback);

    /**
     * Tsm执行apdu结果
     *
     * @param request
     * @param callback
     */
    void tsmApduResult(BaseRequest<ApduRequest> request, TsmActionRequestCallback<TsmRechargeResult> callback);

}
