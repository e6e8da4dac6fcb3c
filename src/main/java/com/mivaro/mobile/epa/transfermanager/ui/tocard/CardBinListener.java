package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.callback.TransferMarker;

import org.json.JSONObject;

/**
 * 验证银行卡Bin
 */
class CardBinListener implements NetDataListener {
    final String bin;
    final TransferMarker callback;
    final TransferToCardFillInfoFragment owner;

    CardBinListener(TransferToCardFillInfoFragment fragment, TransferMarker callback, String binNo) {
        this.owner = fragment;
        this.callback = callback;
        this.bin = binNo;
    }

    @Override
    public void onUpdate(Object o) {
        //请求完成
        EPABean epaBean = (EPABean) o;
        if (CommonUtils2.isActivityOrFragmentGone(owner.getActivity(), owner))
            return;
        //关闭进度条
        ProgressViewDialog.getInstance().dismissProgressDialog();
        //取出返回数据
        JSONObject jsonObject = epaBean.getJSONObjectData();
        LogUtils.e(new StringBuilder("cardBin2:").append(jsonObject.toString()).toString());

        //如果校验成功，那么response中有数据
        if ("".equals(epaBean.getIsSuccess())) {
            JSONObject responseJson = jsonObject.optJSONObject("response");
            if ("".equals(responseJson.optString("cardType"))) {//借记卡
                ((CardCheckCallback) callback).onCardBinChecked(true);
            } else if ("".equals(responseJson.optString("cardType"))) {//信用卡
                ((CardCheckCallback) callback).onCardBinChecked(false);
                owner.onCreditCardFound(responseJson, bin);
            } else {//未知卡类型
                ((CardCheckCallback) callback).onCardBinChecked(true);
            }
        } else {//校验失败
            ((CardCheckCallback) callback).onCardBinChecked(true);
        }
    }
}
