package com.mivaro.mobile.epa.transfermanager.ui.redpacket;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model.UserInfoListResponse;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.transfermanager.util.verify.ResponseValidator;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.PhoneCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RedPacketPresenter2 implements RedPacketPresenter {
    private RedPacketView view;
    private TransferRequestService service;

    public RedPacketPresenter2(RedPacketView view){
        this.view = view;
        service = new TransferRequestService();
    }

    public void queryRedPacket(String redPacketNo) {
        service.setResultListener(new NetDataListener() {
            @Override
            public void onUpdate(Object arg) {
                EPABean epaBean = (EPABean) arg;
                if(epaBean==null){
                    String errorMsg = EpaKitsApplication.getInstance().getString(R.string.network_error_str);
                    ((RedPacketsTransferFragment)view).onRecipientNotFound("", errorMsg );
                    return;
                }
                JSONObject jsonObject = epaBean.getJSONObjectData();
                if(jsonObject==null){
                    String errorMsg = EpaKitsApplication.getInstance().getString(R.string.network_error_str);
                    ((RedPacketsTransferFragment)view).onRecipientNotFound("", errorMsg );
                }else{
                    try {
                        if("0000".equals(epaBean.getResponseCode())){
                            UserInfoListResponse response = new UserInfoListResponse(jsonObject);
                            ((RedPacketsTransferFragment)view).onRecipientListLoaded(response);
                        }else{
                            if(TextUtils.isEmpty(epaBean.getResponseMsg())){
                                String errorMsg = EpaKitsApplication.getInstance().getString(R.string.network_error_str);
                                ((RedPacketsTransferFragment)view).onRecipientNotFound(epaBean.getResponseCode(), errorMsg );
                            }else{
                                ((RedPacketsTransferFragment)view).onRecipientNotFound(epaBean.getResponseCode(), epaBean.getResponseMsg() );
                            }
                        }
                    } catch (Exception e) {
                        epaBean.setErrorCode("define_error");
                        String errorMsg = EpaKitsApplication.getInstance().getString(R.string.network_response_error);

                        // 解析异常时，提示网络异常
                        ((RedPacketsTransferFragment)view).onRecipientNotFound("", errorMsg );
                    }
                }
            }
        });
        service.queryUserInfoByEmailOrMobile(redPacketNo);
    }

    public void openRedPacket(String redPacketNo) {
        service.setAuthListener(new NetDataListener() {
            @Override
            public void onUpdate(Object arg) {
                EPABean epaBean = (EPABean) arg;
                if(epaBean==null){
                    String errorMsg = EpaKitsApplication.getInstance().getString(R.string.network_error_str);
                    ((RedPacketsTransferFragment)view).onQueryError("", errorMsg );
                    return;
                }
                JSONObject jsonObject = epaBean.getJSONObjectData();
                if(jsonObject==null){
                    String errorMsg = EpaKitsApplication.getInstance().getString(R.string.network_error_str);
                    ((RedPacketsTransferFragment)view).onQueryError("", errorMsg );
                }else{
                    try {
                        if("0000".equals(epaBean.getResponseCode())){
                            ((RedPacketsTransferFragment)view).onQueryError(epaBean.getResponseCode(),epaBean.getResponseMsg());
                        }else{
                            if(TextUtils.isEmpty(epaBean.getResponseMsg())){
                                String errorMsg = EpaKitsApplication.getInstance().getString(R.string.network_error_str);
                                ((RedPacketsTransferFragment)view).onQueryError(epaBean.getResponseCode(), errorMsg );
                            }else{
                                ((RedPacketsTransferFragment)view).onQueryError(epaBean.getResponseCode(), epaBean.getResponseMsg() );
                            }
                        }
                    } catch (Exception e) {
                        epaBean.setErrorCode("define_error");
                        String errorMsg = EpaKitsApplication.getInstance().getString(R.string.network_response_error);
                        // 解析异常时，提示网络异常
                        ((RedPacketsTransferFragment)view).onQueryError("", errorMsg );
                    }
                }
            }
        });
        service.queryRealAuthInfo(redPacketNo);
    }

    public void sendTransfer(Activity activity, String payeeUserNo, String payeeUserName, String payeeName,String payeePhoneNo , String transferAmount, String paymentMessage, String orderType ) {
        ResponseValidator validator = new ResponseValidator();
        validator.setPhoneCallback(new PhoneCallback() {
            @Override
            public void onPhoneResult(String result) {

                //处理支付返回的商户订单号
                if(result!=null && !result.equals("")){
                    try {
                        String orderId = extractJsonValue(result,"merchantOrderNo");
                        ((RedPacketsTransferFragment)view).onNoteChanged(orderId);
                    }catch (IndexOutOfBoundsException e){
                        LogUtils.e("orderInfo的数据为空或者数据格式有误.");
                        //此处应对解析获取订单号失败的情况进行处理.
                    }
                }
            }
        });

        Map<String, String> mapParams =  new HashMap<String, String>();
        mapParams.put("payeeUserNo", payeeUserNo);
        mapParams.put("payeeUserName", payeeUserName);
        mapParams.put("payeeName", payeeName);
        String payeePhoneNoAfterFormat = payeePhoneNo.replace(" ", "");
        mapParams.put("payeePhoneNo", payeePhoneNoAfterFormat);
        mapParams.put("transferAmount", AmountUtils.convertY2F(transferAmount));
        if (TextUtils.isEmpty(paymentMessage)){
            mapParams.put("paymentMessage", "");
        }else{
            mapParams.put("paymentMessage", paymentMessage);
        }
        mapParams.put("orderType", orderType);
        mapParams.put("goodsType", "");
        validator.pay(activity, transferAmount, service, new UpdateCallback() {
            @Override
            public void onUpdata() {
                Fragment fragment = (RedPacketsTransferFragment)view;
                ToastUtil.showMessage(fragment.getString(R.string.transfer_red_packets_success));
                fragment.getActivity().finish();
            }
        }, mapParams);
    }

    /**
     * support方法：抽取支付之后返回的Json串中想要获得的子串值
     * @param jsonStr
     * 完整的Json串，值从key之后第3个字符开始，到下一个双引号为止
     * @return
     * 想要抽取的子串值；找不到结尾的双引号时抛出IndexOutOfBoundsException
     */
    private  String extractJsonValue(String jsonStr ,String key){
        int first = jsonStr.indexOf(key);
        int second = first+ key.length()+3;
        int third = second ;

        while(third<jsonStr.length()){
            if(jsonStr.charAt(third)!='"'){
                third++;
            }else{ break;}
        }
        // 没有结尾的双引号时，使substring失败
        if(third>=jsonStr.length()){
            third = 0;
        }
        return jsonStr.substring(second,third );
    }
}
