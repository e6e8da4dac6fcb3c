package com.mivaro.mobile.epa.etc.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mivaro.mobile.epa.etc.EtcSdkHolder;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.callback.DeviceResultCallback;
import com.mivaro.mobile.epa.etc.callback.PaymentCallback;
import com.mivaro.mobile.epa.etc.response.AccountDetail;
import com.mivaro.mobile.epa.etc.response.ValueInfo;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

import app.obu.CardInformation2;
import app.obu.CardOwner;
import app.obu.DeviceInformation2;
import app.obu.ObuDeviceManager;
import app.obu.OperationResult;

/**
 * Runs OBU SDK calls on AsyncTasks and reports each result to the DeviceResultCallback from
 * onPostExecute.
 */
public class CardReader implements PaymentCallback {

    private DeviceResultCallback callback;

    public CardReader(DeviceResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 异步读取设备与卡片信息
     */
    @SuppressLint("StaticFieldLeak")
    public void readCardInfo(final Context mContext) {
        //使用异步任务执行一系列接口调用
        new AsyncTask<Void, Void, Object>() {
            // The detail starts with code "0000" and fixed defaults. Each failed step replaces the
            // code with "9999" and a message. An exception sets "9999" with the read-card message.
            @Override
            protected Object doInBackground(Void... params) {
                AccountDetail detail = new AccountDetail();
                detail.setResponseCode("0000");
                detail.setNote("20040001");
                detail.setRemark("200400000001");
                detail.setStatus("02");
                detail.setExtra("01");
                try {
                    ObuDeviceManager manager = EtcSdkHolder.getInstance().sdk;
                    //获取设备信息
                    DeviceInformation2 device = manager.getDeviceInfo();
                    if (device == null) {
                        detail.setResponseCode("9999");
                        detail.setResponseMsg(ResUtil.getString(mContext, R.string.snetc_deposit_fail_read_device));
                        return detail;
                    }
                    device.getAddress();
                    device.getBattery();
                    device.getDeviceName();
                    device.getSn();
                    device.getVerId();
                    device.getVersion();
                    device.getSn();
                    String pid = device.getSn();
                    // The serial may be an &key=value string; then only its a_deviceSN value is
                    // kept. For the length rule below, a 16-character id "ABCD123456789012"
                    // becomes "123456789012".
                    if (pid.contains("a_deviceSN"))
                        pid = extractField(device.getSn(), "a_deviceSN");
                    // 超过12位时去掉前4位
                    detail.setBranch(TextUtils.isEmpty(pid)
                            || pid.length() <= 12 ? pid : pid.substring(4));

                    //读取ETC卡信息
                    CardInformation2 card = new CardInformation2();
                    // Card fields go into setters whose names differ from their contents: vehicle
                    // number into bankCode, card id into cardNo, balance into retryCount, card
                    // version into cardOwner.
                    OperationResult result = manager.readCardInfo(card);
                    if (result.code == 0) {
                        detail.setBankCode(card.getVehicleNumber());
                        detail.setCardNo(card.getCardId());
                        detail.setRetryCount(card.getBalance());
                        detail.setCardOwner(card.getCardVersion());

                        // cardType is a copy of the card id that may be re-prefixed, e.g.
                        // "2012345" becomes "3212345"; cardNo keeps the raw id.
                        detail.setCardType(card.getCardId());
                        // 20开头的卡号改为32开头
                        if (!TextUtils.isEmpty(detail.getCardType())
                                && detail.getCardType().startsWith("20"))
                            detail.setCardType("32" + detail.getCardType().substring(2, detail.getCardType().length()));

                        // The phone field holds the value later passed to readCardOwner. It is
                        // picked by the first character of the card version. When that is neither
                        // "1" nor "4", the card id prefix "20" decides.
                        if (!TextUtils.isEmpty(detail.getCardOwner())) {
                            if (detail.getCardOwner().startsWith("1")) {
                                detail.setPhone("888888");
                            } else if (detail.getCardOwner().startsWith("4")) {
                                detail.setPhone("313233343536");
                            }
                        }

                        if (TextUtils.isEmpty(detail.getPhone())) {
                            if (detail.getCardNo().startsWith("20"))
                                detail.setPhone("888888");
                            else
                                detail.setPhone("313233343536");
                        }

                        // The owner lookup runs only after a successful card read. If it fails,
                        // the card data is kept but the code becomes "9999".
                        if (!TextUtils.isEmpty(detail.getPhone())) {
                            //读取绑定用户信息
                            CardOwner owner = new CardOwner();
                            result = manager.readCardOwner(detail.getPhone(), owner);
                            if (result.code == 0) {
                                detail.setAddress(owner.getOwnerName());
                            } else {
                                detail.setResponseCode("9999");
                                detail.setResponseMsg(ResUtil.getString(mContext, R.string.snetc_deposit_fail_read_own));
                            }

                        }

                    } else {
                        detail.setResponseCode("9999");
                        detail.setResponseMsg(ResUtil.getString(mContext, R.string.snetc_deposit_fail_read_card));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    detail.setResponseCode("9999");
                    detail.setResponseMsg(ResUtil.getString(mContext, R.string.snetc_deposit_fail_read_card));
                }
                return detail;
            }

            @Override
            protected void onPostExecute(Object obj) {
                AccountDetail detail = (AccountDetail)obj;
                // doInBackground always returns an AccountDetail, so success, code and message
                // come from that object.
                callback.onDeviceResult(detail.isSuccess(), detail, detail.getResponseCode(), detail.getResponseMsg());
            }
        }.execute();
    }

    /**
     * 异步获取圈存MAC
     */
    @SuppressLint("StaticFieldLeak")
    public void loadCreditMac(Context mContext, final String useClientWriteCPUCommandSet, final int keyIndex,
                              final String crc, final String witdrawalCCmdAndTime, final String rspWitdrawalCCmd, final String rspWriteOwnInfoCmd) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                ValueInfo mac = new ValueInfo();
                mac.setResponseCode("0000");
                OperationResult result;
                try {
                    // On failure the message is the SDK message followed by every input joined
                    // with "@", so the failing call can be traced from the message alone.
                    result = EtcSdkHolder.getInstance().sdk.loadCreditMac1(useClientWriteCPUCommandSet,
                            keyIndex, crc,
                            witdrawalCCmdAndTime, rspWitdrawalCCmd, rspWriteOwnInfoCmd);
                    if (result.code != 0) {// 返回码为0，直接获取透传的值；否则，需要拼装自定义返回信息
                        mac.setResponseMsg(
                                result.message + "loadCreditGetMacFailed@" + useClientWriteCPUCommandSet
                                        + "@" + keyIndex + "@" + crc + "@" + witdrawalCCmdAndTime
                                        + "@" + rspWitdrawalCCmd + "@" + rspWriteOwnInfoCmd);
                        mac.setResponseCode("9999");
                    } else {
                        // On success the SDK message is an &key=value string. Only a_rnd (stored
                        // as name) and a_on (stored as value) are kept; the other extractions are
                        // discarded.
                        String field = result.message;
                        if (!TextUtils.isEmpty(field)) {
                            extractField(field, "a_cid");
                            extractField(field, "a_pt");
                            mac.setName(extractField(field, "a_rnd"));
                            extractField(field, "a_cbb");
                            extractField(field, "a_m1");
                            mac.setValue(extractField(field, "a_on"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mac.setResponseCode("9999");
                    mac.setResponseMsg(e.getMessage());
                }
                return mac;
            }

            @Override
            protected void onPostExecute(Object obj) {
                ValueInfo mac = (ValueInfo) obj;
                callback.onHelpResult(mac.isSuccess(), mac, mac.getResponseCode(), mac.getResponseMsg());
            }
        }.execute();
    }

    /**
     * 查询卡片操作结果，通过返回的操作结果码回调完成或错误
     */
    @SuppressLint("StaticFieldLeak")
    public void queryCardResult(Context mContext, final String cardId) {
        // This task reports through onIntResult. If the SDK call throws, result stays null and the
        // callback gets code -1 and no message.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                OperationResult result = null;
                try {
                    result = EtcSdkHolder.getInstance().sdk.writeCreditCard(cardId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(Object obj) {
                OperationResult result = (OperationResult) obj;
                if (result == null) {
                    callback.onIntResult(false, -1, null, null);
                } else {
                    callback.onIntResult(result.code == 0, result.code, null, result.message);
                }
            }
        }.execute();
    }

    /**
     * 从 &key=value 形式的字符串中提取字段值
     */
    private String extractField(String str, String key) {
        // Example: in "&a_rnd=12&a_on=34", key a_rnd gives "12" and key a_on gives "34"; the last
        // field runs to the end of the string. Any exception returns "".
        String field = "";
        try {
            String ks = "&" + key + "=";
            int startIdx = str.indexOf(ks) + ks.length();
            int endIdx = str.length();
            for (int i = startIdx; i < str.length(); i++) {
                if (str.charAt(i) == '&') {
                    endIdx = i;
                    break;
                }
            }
            field = str.substring(startIdx, endIdx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return field;
    }
}
