package com.obrinor.jsykt.http.business;

import com.obrinor.jsykt.http.HttpControllerService;
import com.obrinor.jsykt.http.base.callback.ActionRequestCallback2;
import com.obrinor.jsykt.http.base.callback.TsmActionRequestCallback;
import com.obrinor.jsykt.http.business.action.BindBluetoothCardAction;
import com.obrinor.jsykt.http.business.action.EnrollCardAction;
import com.obrinor.jsykt.http.business.action.GetAppletAidAction;
import com.obrinor.jsykt.http.business.action.QueryBindedBluetoothCardAction;
import com.obrinor.jsykt.http.business.action.QueryOrderDetailAction;
import com.obrinor.jsykt.http.business.action.ThirdLoginAction;
import com.obrinor.jsykt.http.business.action.TsmApduResultAction;
import com.obrinor.jsykt.http.business.action.TsmRechargeAction;
import com.obrinor.jsykt.http.business.action.UnbindBluetoothCardAction;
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
 * 该类为供给外界调用的Service类
 */

public class ApiService extends HttpControllerService implements IApiService {

    /**
     * Each method only wraps the request and callback in its action and hands it to executeAction
     * from HttpControllerService; no work happens here.
     */
    @Override
    public void bindBluetoothCard(BaseRequest<BindBluetoothCardParam> request, ActionRequestCallback2<Object> callback) {
        executeAction(new BindBluetoothCardAction(request, callback));
    }

    @Override
    public void enrollCard(BaseRequest<EnrollCardTsmRequest> request, TsmActionRequestCallback<TsmRechargeResult> callback) {
        executeAction(new EnrollCardAction(request, callback));
    }

    @Override
    public void getAppletAid(BaseRequest<Object> request, ActionRequestCallback2<GetAppletAidResult> callback) {
        executeAction(new GetAppletAidAction(request, callback));
    }

    @Override
    public void queryBindedBluetoothCard(BaseRequest<Object> request, ActionRequestCallback2<QueryBindedBluetoothCardResult> callback) {
        executeAction(new QueryBindedBluetoothCardAction(request, callback));
    }

    @Override
    public void queryOrderDetail(BaseRequest<QueryOrderDetailParam> request, ActionRequestCallback2<QueryOrderDetailResult> callback) {
        executeAction(new QueryOrderDetailAction(request, callback));
    }

    @Override
    public void thirdLogin(BaseRequest<ThirdLoginParam> request, ActionRequestCallback2<ThirdLoginResult> callback) {
        executeAction(new ThirdLoginAction(request, callback));
    }

    @Override
    public void tsmApduResult(BaseRequest<ApduRequest> request, TsmActionRequestCallback<TsmRechargeResult> callback) {
        executeAction(new TsmApduResultAction(request, callback));
    }

    @Override
    public void tsmRecharge(BaseRequest<RechargeRequest> request, TsmActionRequestCallback<TsmRechargeResult> callback) {
        executeAction(new TsmRechargeAction(request, callback));
    }

    @Override
    public void unbindBluetoothCard(BaseRequest<UnbindBluetoothCardParam> request, ActionRequestCallback2<Object> callback) {
        executeAction(new UnbindBluetoothCardAction(request, callback));
    }
}
