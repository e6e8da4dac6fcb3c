package com.obrinor.jsykt.tsm.service.nfc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.channel.IChannel;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.DataUtil;
import com.obrinor.jsykt.utils.ErrorUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Card operations over an IChannel. Every APDU helper returns null when no channel has been set.
 */
public abstract class AbsUnionTsmOperateService implements TsmOperateService {

    protected static final String AID = "00A4040008A000000632010105";
    protected final String TAG = getClass().getSimpleName();
    private IChannel iChannel;
    protected Context mContext;

    /**
     * The 9F0C tag is tried first and BF0C second. Data starts 6 hex chars after the tag and ends
     * 66 after it, so it is 60 hex chars long. If neither tag is present or the response is too
     * short, substring throws.
     */
    private void handleAIDRecv(String aidInfo, TsmCard tsmCard) {
        int startIndex, endIndex;
        startIndex = aidInfo.indexOf("9F0C");
        if (startIndex == -1) {
            startIndex = aidInfo.indexOf("BF0C");
        }
        endIndex = startIndex + 66;
        String externData = aidInfo.substring(startIndex + 6, endIndex);
        //城市代码：
        String cityCode = externData.substring(0, 8);
    }

    /**
     * Runs synchronously. Records are read from 1 to 10 and collected until one has an all-zero
     * timestamp.
     */
    private void readCardRecords(final TsmCallback<ArrayList<CardRecord>> tsmResultCallback) {
        ArrayList<CardRecord> cardRecords = new ArrayList<>();
        TsmReturnApdu tsmReturnApdu = sendApdu(getAid());
        DecimalFormat formater = new DecimalFormat("0.00");
        if (tsmReturnApdu == null || !tsmReturnApdu.getStatus().equals("9000")) {
            excuteException(tsmResultCallback, tsmReturnApdu);
        } else {
            for (int i = 1; i <= 10; i++) {
                // Record numbers are two hex digits: 1 gives "01", 9 gives "09", and 10 gives
                // "0A".
                String n = i < 10 ? String.format("%02d", i) : "0A";
                tsmReturnApdu = sendApdu(new StringBuilder("00B2").append(n).append("C417").toString());
                // A failed record read (e.g. a record the card has not written) is skipped, not
                // reported, so the records read are still delivered once.
                if (tsmReturnApdu == null || !tsmReturnApdu.getStatus().equals("9000")) {
                    continue;
                }

                String dateTime = tsmReturnApdu.getResponseData().substring(32, 46);
                // A timestamp of zero marks the first empty record, so reading stops there.
                if (Long.parseLong(dateTime) == 0) break;
                CardRecord cr = new CardRecord();
                cr.setDateTime(dateTime);

                String amount = tsmReturnApdu.getResponseData().substring(10, 18);
                // The amount is 8 hex chars in cents. For example, "000003E8" is 1000, shown as
                // "10.00".
                cr.setAmount(formater.format(Long.valueOf(amount, 16).doubleValue() / 100d));
                cr.setCardType(tsmReturnApdu.getResponseData().substring(18, 20));
                LogUtil.i("++++++++++++++++++  dateTime:" + cr.getDateTime() + ",amount:" + cr.getAmount() + ",cardType:" + cr.getCardType());
                cardRecords.add(cr);
            }
            if (tsmResultCallback != null) tsmResultCallback.onTsmOperateSuccess(cardRecords);
        }
    }


    /**
     * Returns true whenever a channel is set, even if connect throws. Callers learn of failure
     * only when transceive fails.
     */
    @Override
    public boolean connectService() {

        if (iChannel == null) {
            return false;
        }
        if (!iChannel.isConnect()) {
            try {
                iChannel.connect();
                LogUtil.d(TAG, "-------channel---------: connect");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void destory() {
        if (iChannel != null) {
            iChannel.destory();
        }
    }

    /**
     * With no response, the fallback code is "0000". Otherwise the card's status and response data
     * are passed on.
     */
    protected void excuteException(TsmCallback tsmResultCallback, TsmReturnApdu tsmReturnApdu) {
        if (tsmResultCallback != null) {
            if (tsmReturnApdu != null) {
                tsmResultCallback.onTsmOperateFail(tsmReturnApdu.getStatus(), tsmReturnApdu.getResponseData());
            }else {
                tsmResultCallback.onTsmOperateFail("0000", "TSM操作错误");
            }
        }
    }


    @Override
    public Context getContext() {
        return mContext;
    }


    //TODO:初始化不了会怎样处理，还是执行下去，会在进去的时候返回错误提示？
    @Override
    public void init(Context context, Intent serviceIntent) throws UnknownServiceException {
        this.mContext = context;
    }


    @Override
    public boolean isConnected() {
        if (iChannel != null) {
            return iChannel.isConnect();
        } else {
            return false;
        }
    }

    protected String getAid(){
        return AID;
    }


    /**
     * Steps run in order: select, read the card file, read the balance, then read the records. A
     * failed step reports a failure, but later steps still run.
     */
    @Override
    public void readCardInfo(final TsmCallback<TsmCard> tsmResultCallback, String aid) {

        final TsmCard tsmCard = new TsmCard();
        final boolean[] failed = {false};
        tsmCard.setBusType(getCardType());
        tsmCard.setSetsmCode(getSetsmCode());
        TsmReturnApdu returnApdu = sendApdu(getAid());
        if (returnApdu == null || !returnApdu.getStatus().equals("9000")) {
            excuteException(tsmResultCallback, returnApdu);
        } else {
            handleAIDRecv(returnApdu.getResponseData(), tsmCard);
            returnApdu = sendApdu("00B0950000");
            if (returnApdu == null || !returnApdu.getStatus().equals("9000")) {
                excuteException(tsmResultCallback, returnApdu);
            } else {
                String data = returnApdu.getResponseData();
                tsmCard.setCardNo(data.substring(21, 40));
                tsmCard.setStartDate(data.substring(40, 48));
                tsmCard.setValidityDate(data.substring(48, 56));
            }
            returnApdu = sendApdu("805C000204");
            if (returnApdu == null || !returnApdu.getStatus().equals("9000")) {
                failed[0] = true;
                excuteException(tsmResultCallback, returnApdu);
            } else {
                DecimalFormat df = new DecimalFormat("0.00");
                // The balance is the first 8 hex chars in cents. For example, "00002710" is 10000,
                // shown as "100.00".
                tsmCard.setBalance(df.format(Double.valueOf(Integer.valueOf(returnApdu.getResponseData().substring(0, 8), 16)) / 100d));
                //读取卡交易记录
                readCardRecords(new TsmCallback<ArrayList<CardRecord>>() {
                    @Override
                    public void onTsmOperateSuccess(ArrayList<CardRecord> result) {
                        tsmCard.setCardRecords(result);
                    }

                    @Override
                    public void onTsmOperateFail(String code, String message) {
                        failed[0] = true;
                        TsmReturnApdu tsmReturnApdu = new TsmReturnApdu();
                        tsmReturnApdu.setStatus(code);
                        tsmReturnApdu.setResponseData(message);
                        excuteException(tsmResultCallback, tsmReturnApdu);
                    }
                });
            }
        }
        // Success is sent only when a card number was read and neither the balance nor the
        // record reads failed.
        if (tsmResultCallback != null && !TextUtils.isEmpty(tsmCard.getCardNo()) && !failed[0]) {
            tsmResultCallback.onTsmOperateSuccess(tsmCard);
        }
    }

    protected abstract String getCardType();

    protected abstract String getSetsmCode();

    /**
     * Returns null when there is no channel, connecting reports false, or transceive gives null.
     * Any exception returns ErrorUtil's error APDU instead.
     */
    @Override
    public TsmReturnApdu sendApdu(String apduStr) {
        if (iChannel == null) {
            return null;
        }
        try {
            if (!connectService()) {
                return null;
            }
            LogUtil.d(TAG, "Send: " + apduStr);
            long startTime = System.currentTimeMillis();
            byte[] rb = iChannel.transceive(DataUtil.Byte.hex2byte(apduStr));
            long endTime = System.currentTimeMillis();
            LogUtil.i(TAG, "单步APDU运行时间：" + (endTime - startTime) + "ms");
            LogUtil.d(TAG, "Recv: " + DataUtil.Byte.getHex(rb));
            if (rb == null) return null;
            String responseData = DataUtil.Byte.getHex(rb);
            TsmReturnApdu apdu = new TsmReturnApdu();
            apdu.setResponseData(responseData);
            // The status is the last 4 hex chars of the response. For example, "...9000" gives
            // "9000". A response shorter than 4 chars throws and ends in the error APDU.
            apdu.setStatus(responseData.substring(responseData.length() - 4));
            return apdu;
        } catch (Exception e) {
            e.printStackTrace();
            return ErrorUtil.getErrorReturnApdu();
        }
    }



    /**
     * A null list gives an empty list. A status of "error" aborts with null. A response of exactly
     * FFFF9000, or null, is skipped and not checked. The first status that fails the expected
     * regex is kept, and then sending stops.
     */
    @Override
    public List<TsmReturnApdu> sendApduDatas(List<ApduMode> apduModes) {
        List<TsmReturnApdu> tsmReturnApdus = new ArrayList<>();
        if (apduModes == null) {
            return tsmReturnApdus;
        }
        for (ApduMode apduMode : apduModes) {
            TsmReturnApdu tsmReturnApdu = sendApdu(apduMode.getApdu());
            if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("error")) {
                return null;
            } else if (tsmReturnApdu != null && !tsmReturnApdu.getResponseData().equals("FFFF" + "9000")) {
                tsmReturnApdus.add(tsmReturnApdu);
            } else {
                continue;
            }
            if (!tsmReturnApdu.getStatus().matches(apduMode.getExpStatusRegEx())) {
                break;
            }
        }
        return tsmReturnApdus;
    }


    public void setiChannel(IChannel iChannel){
        this.iChannel = iChannel;
    }

    /**
     * Only disconnects. The channel stays set, so a later sendApdu reconnects it.
     */
    @Override
    public void shutDownService() {
        if (iChannel != null && iChannel.isConnect()) {
            iChannel.disconnect();
            LogUtil.d(TAG, "-------channel---------: close");
        }
    }

}
