package com.mivaro.mobile.epa.creditcard.reminder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.network.RepayNetHelper;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import org.json.JSONObject;

/**
 * Fetches a bank's SMS bill-query template and opens the SMS composer prefilled with it.
 */
public class BillQueryPresenter implements BillQueryApi {

    private RepayNetHelper billService;
    private Activity activity;

    public BillQueryPresenter(Activity activity) {
        this.activity = activity;
        billService = new RepayNetHelper(activity);
    }

    /**
     * 查询账单
     *
     * @param cardId 卡银行卡id
     * @param cardNo 银行卡号后4位
     */
    public void queryBill(String cardId, String cardNo) {
        // This dialog is dismissed only in BillQueryListener.onUpdate.
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        if (billService != null) {
            billService.queryRepayTemplate(cardId, new BillQueryListener(cardNo));
        }
    }

    /**
     * Keeps the card digits passed to queryBill so they can fill in the template later.
     */
    private class BillQueryListener implements NetDataListener {

        private String cardNo;

        public BillQueryListener(String cardNo) {
            this.cardNo = cardNo;
        }

        @Override
        public void onUpdate(Object object) {
            EPABean packetData = (EPABean) object;
            // Dismissed before the activity check, so the dialog closes even when the activity is
            // finishing.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // "0000" is the only code treated as success. Any other code shows the unsupported
            // message.
            if ("0000".equals(packetData.getResponseCode())) {
                try {
                    JSONObject jsonObject = packetData.getJSONObjectData();
                    String bankTelNo = jsonObject.optString("bankTelNo");  //营业厅电话号码
                    String templateContent = jsonObject.optString("templateContent");  //短信模版内容
                    String isNeedCardNo = jsonObject.optString("isNeedCardNo");  //是否需要银行卡号，Y：需要，N：不需要

                    sendBillSms(isNeedCardNo, cardNo, bankTelNo, templateContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showMessage("暂不支持账单查询");
            }
        }
    }

    /**
     * 发送短信
     *
     * @param isNeedCardNo    是否需要银行卡号
     * @param cardNo          银行卡号后四位
     * @param bankTelNo       营业厅和客服号
     * @param templateContent 短信模版内容
     */
    public void sendBillSms(String isNeedCardNo, String cardNo, String bankTelNo, String templateContent) {
        // All three fields must be non-empty. Otherwise the same message as for a failed query is
        // shown.
        if (!TextUtils.isEmpty(bankTelNo) && !TextUtils.isEmpty(templateContent) && !TextUtils.isEmpty(isNeedCardNo)) {
            String smsbody;
            if ("Y".equalsIgnoreCase(isNeedCardNo)) {  //需要加上银行卡后4位
                // Every "XXXX" is replaced. For example, "ZD XXXX" with cardNo "1234" becomes "ZD
                // 1234". cardNo must be non-null here, because String.replace throws on null.
                smsbody = templateContent.replace("XXXX", cardNo);
            } else {  //不需要加银行卡
                smsbody = templateContent;
            }
            // ACTION_SENDTO with an smsto: URI opens the messaging app with the text prefilled.
            // The user still sends the message.
            Uri uri = Uri.parse("smsto:" + bankTelNo);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", smsbody);
            activity.startActivity(intent);
        } else {
            ToastUtil.showMessage("暂不支持账单查询");
        }
    }
}
