package com.mivaro.mobile.paysdk.kernel.paySwitch;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd.RetrievePayPwdActivity;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

/**
 * 去找回支付密码
 **/

public class FindPayPwdCallback implements UpdateCallback {
    private FragmentActivity activity = null;
    /**
     * 是否为手机支付密码
     */
    private boolean isMobilePwdType = false;
    private String payOrderId;
    private String[] merchantOrderIds;

    public FindPayPwdCallback(FragmentActivity activityy, boolean isMobilePwsType,  String payOrderId,String[] merchantOrderIds) {
        activity = activityy;
        this.isMobilePwdType = isMobilePwsType;
        this.payOrderId = payOrderId;
        this.merchantOrderIds = merchantOrderIds;
    }

    /**
     * Handles the validate-rule response. Nothing happens once the activity is finished. Any code
     * other than "0000" only shows the server message.
     */
    @Override
    public void onUpdate(Object object) {
        final FindPayPwdMethodBean bean = (FindPayPwdMethodBean)object;
        if (!VoiceUtils.isActivityFinishedSimple(activity)) {
            if ("0000".equals(bean.getResponseCode())) {
                Intent intent = new Intent(activity, RetrievePayPwdActivity.class);
                if (TextUtils.isEmpty(String.valueOf(bean.getIsQuickCard())) || TextUtils.isEmpty(String.valueOf(bean.getIsSendSMS()))) {
                    ToastUtil.showMessage("服务器忙，请稍后再试");
                }
                // payOrderId is always passed. cardList is passed only for a quick card with a
                // non-null list, and merchantOrderIds only when non-null.
                intent.putExtra("payOrderId", payOrderId);
                if (bean.getIsQuickCard() && bean.getCardBinItemList() != null) {
                    //快捷卡
                    intent.putExtra("cardList",bean.getCardBinItemList());
                }
                if (merchantOrderIds != null) {
                    intent.putExtra("merchantOrderIds", merchantOrderIds);
                }

                if(isMobilePwdType){
                    intent.putExtra("findType", "MobilePayPwd");
                }else{
                    intent.putExtra("findType", "PayPwd");
                }

                intent.putExtra("isQuickCard", bean.getIsQuickCard());
                intent.putExtra("isSendSMS", bean.getIsSendSMS());
                intent.putExtra("hidePhone", bean.getHidePhone());
                intent.putExtra("smsValidateType", bean.getSmsValidateType());
                // Request code 11 lets the calling activity pick out this result in
                // onActivityResult.
                activity.startActivityForResult(intent, 11);

            } else {
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }
}
