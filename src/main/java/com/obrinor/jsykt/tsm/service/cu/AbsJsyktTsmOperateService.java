package com.obrinor.jsykt.tsm.service.cu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.channel.IChannel;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.utils.DataUtil;
import com.obrinor.jsykt.utils.ErrorUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.net.UnknownServiceException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class AbsJsyktTsmOperateService implements TsmOperateService {

    protected final String TAG = this.getClass().getSimpleName();


    protected Context mContext;
    /**
     * Full SELECT command (header plus AID), not a bare AID. getAid() returns it as is, and
     * readCardRecords still prefixes "00A4040010" to it.
     */
    protected static final String AID = "00A4040008A000000632010105";
    private IChannel iChannel;

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void init(Context context, Intent intent) throws UnknownServiceException {
        mContext = context;
    }

    @Override
    public boolean connectService() {
        if (iChannel == null) {
            return false;
        }

        if (!isConnected()) {
            try {
                iChannel.connect();
                LogUtil.d(TAG, "AbsJsyktTsmOperateService -> -------channel---------: connect");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean isConnected() {
        return iChannel != null && iChannel.isConnect();
    }

    @Override
    public TsmReturnApdu sendApdu(String apdu) {
        if (iChannel != null) {
            LogUtil.i(TAG, "AbsJsyktTsmOperateService -> iChannel not null");
            try {
                if (connectService()) {
                    LogUtil.d(TAG, "AbsJsyktTsmOperateService -> Send: " + apdu);
                    long startTime = System.currentTimeMillis();
                    byte[] result = iChannel.transceive(DataUtil.Byte.hex2byte(apdu));
                    long endTime = System.currentTimeMillis();
                    LogUtil.i(TAG, "AbsJsyktTsmOperateService -> 单步APDU运行时间：" + (endTime - startTime) + "ms");
                    LogUtil.d(TAG, "AbsJsyktTsmOperateService -> Recv: " + DataUtil.Byte.getHex(result));
                    if (result == null) {
                        return null;
                    }
                    String responseData = DataUtil.Byte.getHex(result);
                    TsmReturnApdu resultApdu = new TsmReturnApdu();
                    resultApdu.setResponseData(responseData);
                    // The last 4 hex chars are the status word, e.g. "0123459000" gives "9000". A
                    // response shorter than 2 bytes would throw here and be turned into the error
                    // APDU by the catch.
                    String status = responseData.substring(responseData.length() - 4);
                    resultApdu.setStatus(status);
                    return resultApdu;
                }
            } catch (NoSuchElementException e) {
                LogUtil.e("no applet installed : " + apdu + ", error :" + e.getMessage());
                // 未安装Applet
                return ErrorUtil.getErrorReturnApdu();
            } catch (Exception e) {
                e.printStackTrace();
                return ErrorUtil.getErrorReturnApdu();
            }
        }
        return null;
    }

    @Override
    public List<TsmReturnApdu> sendApduDatas(List<ApduMode> apduModes) {
        List<TsmReturnApdu> tsmReturnApduList = new ArrayList<>();
        if (apduModes != null) {
            TsmReturnApdu apduReturn;
            for (ApduMode mode : apduModes) {
                LogUtil.i("AbsJsyktTsmOperateService -> sendApduDatas send - > " + mode.getApdu());
                apduReturn = sendApdu(mode.getApdu());
                // 遇到异常，停止发送
                if (apduReturn != null && apduReturn.getStatus().equals("error")) {
                    return null;
                }
                if (apduReturn != null && !apduReturn.getResponseData().equals("FFFF9000")) {
                    LogUtil.i("AbsJsyktTsmOperateService -> sendApduDatas add - > " + apduReturn);
                    tsmReturnApduList.add(apduReturn);
                    if (!apduReturn.getStatus().matches(mode.getExpStatusRegEx())) {
                        break;
                    }
                }
            }
        }
        return tsmReturnApduList;
    }

    /**
     * 查询芯片卡中是否安装指定应用
     */
    @Override
    public boolean isAidExisted(String aid) {
        LogUtil.i("AbsJsyktTsmOperateService isAidExisted-----------------------> abs aid:" + "00A4040010" + ", opr aid:" + aid);
        TsmReturnApdu resultApm = sendApdu("00A4040010" + aid);
        LogUtil.i("AbsJsyktTsmOperateService -> status: " + resultApm.getStatus() + ", response: " + resultApm.getResponseData());
        if (resultApm.getStatus().equals("9000")) {
            LogUtil.i("AbsJsyktTsmOperateService isAidExisted-----------------------> true");
            return true;
        }
        LogUtil.i("AbsJsyktTsmOperateService isAidExisted-----------------------> false");
        return false;
    }

    @Override
    public void readCardInfo(final TsmCallback<TsmCard> callback, String aid) {
        if (TextUtils.isEmpty(aid)) {
            callback.onTsmOperateFail("-11", "无效的aid");
            return;
        }
        final TsmCard tsmCard = new TsmCard();
        tsmCard.setBusType(getCardType());
        tsmCard.setSetsmCode(getSetsmCode());
        LogUtil.i("AbsJsyktTsmOperateService -----------------------> abs aid:" + "00A4040010" + ", opr aid:" + aid);
        TsmReturnApdu resultApm = sendApdu("00A4040010" + aid);
        LogUtil.i("AbsJsyktTsmOperateService -> status: " + resultApm.getStatus() + ", response: " + resultApm.getResponseData());
        if (resultApm.getStatus().equals("9000")) {
            LogUtil.i("AbsJsyktTsmOperateService -----------------------> get card info:00B0950000");
            resultApm = sendApdu("00B0950000");
            LogUtil.i("AbsJsyktTsmOperateService -> status: " + resultApm.getStatus() + ", response: " + resultApm.getResponseData());
            if (resultApm.getStatus().equals("9000")) {
                // Fixed hex offsets into the card-info response: card number 21..40 (19 chars),
                // start date 40..48, validity date 48..56.
                tsmCard.setCardNo(resultApm.getResponseData().substring(21, 40));
                tsmCard.setStartDate(resultApm.getResponseData().substring(40, 48));
                tsmCard.setValidityDate(resultApm.getResponseData().substring(48, 56));
                LogUtil.i("AbsJsyktTsmOperateService -----------------------> get card balance:" + "805C000204");
                resultApm = sendApdu("805C000204");
                LogUtil.i("AbsJsyktTsmOperateService -> status: " + resultApm.getStatus() + ", response: " + resultApm.getResponseData());
                if (resultApm.getStatus().equals("9000")) {
                    // The first 8 hex chars are the balance in cents, e.g. "000003E8" = 1000 gives
                    // "10.00".
                    String balance = resultApm.getResponseData().substring(0, 8);
                    int balanceInt = Integer.valueOf(balance, 16);
                    DecimalFormat format = new DecimalFormat("0.00");
                    balance = format.format((double) balanceInt / 100);
                    tsmCard.setBalance(balance);
                    // Records are read from getAid(), not from the aid passed in. The channel is
                    // shut down before the caller's callback runs on both outcomes.
                    readCardRecords(new TsmCallback<ArrayList<CardRecord>>() {
                        @Override
                        public void onTsmOperateSuccess(ArrayList<CardRecord> cardRecords) {
                            shutDownService();
                            if (callback != null) {
                                // Even with records read, a card with no card number is reported
                                // as failure with the generic "-9999" error.
                                if (tsmCard != null && !TextUtils.isEmpty(tsmCard.getCardNo())) {
                                    tsmCard.setCardRecords(cardRecords);
                                    LogUtil.i("------> read card record end succ");
                                    callback.onTsmOperateSuccess(tsmCard);
                                } else {
                                    LogUtil.i("------> read card record end invalid");
                                    excuteException(callback, null);
                                }
                            }
                        }

                        @Override
                        public void onTsmOperateFail(String errorCode, String errorMessage) {
                            shutDownService();
                            LogUtil.i("------> read card record end fail");
                            TsmReturnApdu apdu = new TsmReturnApdu();
                            apdu.setStatus(errorCode);
                            apdu.setResponseData(errorMessage);
                            excuteException(callback, apdu);
                        }
                    });
                    return;
                }
            }
        }
        LogUtil.i("------> read card info error");
        // The channel is closed before failure is reported, so the callback sees a disconnected
        // channel.
        shutDownService();
        excuteException(callback, resultApm);
    }

    /**
     * 关闭连接
     */
    @Override
    public void shutDownService() {
        if (iChannel != null && iChannel.isConnect()) {
            iChannel.disconnect();
            LogUtil.d(TAG, "AbsJsyktTsmOperateService -> -------channel---------: close");
        }
    }

    public void setiChannel(IChannel iChannel) {
        this.iChannel = iChannel;
    }

    /**
     * 读取交易记录
     */
    private void readCardRecords(final TsmCallback<ArrayList<CardRecord>> callback) {
        ArrayList<CardRecord> cardRecords = new ArrayList<>();
        String aid = getAid();
        LogUtil.i("read records aid: " + "00A4040010" + ", opr aid:" + aid);
        TsmReturnApdu apdu = sendApdu("00A4040010" + aid);
        CardRecord record;
        DecimalFormat format = new DecimalFormat("0.00");
        double d = 0;
        if (apdu != null && apdu.getStatus().equals("9000")) {
            for (int i = 1; i <= 10; i++) {
                StringBuilder builder = new StringBuilder();
                builder.append("00B2");
                // %02d gives decimal digits, which equal the hex record number only for 1..9.
                // Record 10 must be "0A", not "10".
                String s = i == 10 ? "0A" : String.format("%02d", i);
                builder.append(s);
                // Le 0x17 asks for 23 bytes = 46 hex chars of data, which is why the timestamp
                // offset 32..46 fits.
                builder.append("C417");
                apdu = sendApdu(builder.toString());
                LogUtil.i("records status: " + apdu.getStatus() + ", response: " + apdu.getResponseData());
                // A record without status "9000" is skipped, and reading goes on with the next
                // number.
                if (apdu.getStatus().equals("9000")) {
                    String dateTimeStr = apdu.getResponseData().substring(32, 46);
                    long time = Long.parseLong(dateTimeStr);
                    // An all-zero timestamp marks an unused slot, and no later record is read.
                    if (time == 0) {
                        break;
                    }
                    String amounts = apdu.getResponseData().substring(10, 18);
                    record = new CardRecord();
                    record.setSource(apdu.getResponseData());
                    record.setDateTime(dateTimeStr);
                    // Amount is 8 hex chars in cents, e.g. "00000064" = 100 gives "1.00".
                    long value = Long.valueOf(amounts, 16);
                    d = (double) value / 100;
                    record.setAmount(format.format(d));
                    record.setCardType(apdu.getResponseData().substring(18, 20));
                    LogUtil.i("AbsJsyktTsmOperateService -> ++++++++  dateTime:" + record.getDateTime() + ",amount:" + record.getAmount() + ",cardType:" + record.getCardType());
                    cardRecords.add(record);
                }
            }
            if (callback != null) {
                LogUtil.i("----->in read card records succ");
                callback.onTsmOperateSuccess(cardRecords);
                return;
            }
        }
        LogUtil.i("----->in read card records fail");
        excuteException(callback, apdu);
    }

    /**
     * With no response to report, the generic "-9999" code is used. Does nothing when callback is
     * null.
     */
    protected void excuteException(TsmCallback callback, TsmReturnApdu apdu) {
        if (callback != null) {
            if (apdu != null) {
                callback.onTsmOperateFail(apdu.getStatus(), apdu.getResponseData());
            } else {
                callback.onTsmOperateFail("-9999", "TSM操作错误");
            }
        }
    }

    @Override
    public void destory() {
        if (iChannel != null) {
            iChannel.destory();
        }
    }

    protected abstract String getCardType();

    protected abstract String getSetsmCode();

    /**
     * Subclasses may override this to read records from another application.
     */
    protected String getAid() {
        return AID;
    }
}
