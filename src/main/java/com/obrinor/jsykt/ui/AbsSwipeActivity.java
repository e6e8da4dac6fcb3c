/*
 * Base activity that turns NFC tag discoveries into card-read or recharge results and hands them
 * to subclasses. onCreate starts the NFC service through JsyktIssueCardHandler and onDestroy stops
 * it, while onResume routes tags to this activity so they arrive in onNewIntent. onNewIntent
 * checks oprNFCType, then processIntent reads the card through the TSM operate service. In read
 * mode it builds a JsyktCardInfoResponse for getEntityCard; in recharge mode it matches the card
 * number against mRequestInfo and calls recharge, which reports through getRechargeResult.
 * Subclasses must set oprNFCType, and mRequestInfo for recharges, before a card is tapped.
 */
package com.obrinor.jsykt.ui;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.obrinor.jsykt.sdk.JsyktBaseResponse;
import com.obrinor.jsykt.sdk.request.JsyktEntityCardRechargeRequest;
import com.obrinor.jsykt.sdk.response.JsyktCardInfoResponse;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.JsyktIssueCardHandler;
import com.obrinor.jsykt.tsm.service.JustGoAirIssueServiceHelper;
import com.obrinor.jsykt.tsm.service.ServiceOperator;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardAirIssueBinder;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardTsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;

/**
 * 实体卡Activity基类
 */
public abstract class AbsSwipeActivity extends AppCompatActivity {

    /**
     * 读取NFC数据
     */
    protected static final int TYPE_NFC_READ_CARD    = 0x01;
    /**
     * 不关心NFC事件,但是又要保证处理后面的流程
     */
    protected static final int TYPE_DONT_CARE_NFC    = -1;
    /**
     * 实体卡充值
     */
    protected static final int TYPE_NFC_RECHARGE_CARD = 0x02;

    private NfcAdapter nfcAdapter;
    /**
     * Passed as the tech lists to foreground dispatch in onResume; all five classes sit in one
     * inner array.
     */
    private String techList[][] = new String[][]{
            new String[]{
                    NfcA.class.getName(),
                    NfcB.class.getName(),
                    NfcF.class.getName(),
                    NfcV.class.getName(),
                    IsoDep.class.getName()}};
    /**
     * 记录当前存储的是哪种NFC数据
     */
    protected int oprNFCType = TYPE_DONT_CARE_NFC;

    /**
     * Application context set in onCreate and used for the NFC service, the dispatch
     * PendingIntent, the binder lookup and toasts.
     */
    private Context mContext;

    /**
     * 充值订单
     */
    protected String mOrderID = null;
    /**
     * 在线充值订单信息
     */
    protected JsyktEntityCardRechargeRequest mRequestInfo;

    /**
     * Stops the NFC service that onCreate started, pairing the two lifecycle calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JsyktIssueCardHandler.getInstance().stopNFCService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the subclass, so views exist by the time a subclass's onCreate
        // calls findViewById after super.onCreate.
        setContentView(getLayoutId());
        mContext = getApplicationContext();

        //  启动NFC rf module
        JsyktIssueCardHandler.getInstance().startNFCService(mContext);
    }

    /**
     * Reached when foreground dispatch delivers a tag to this already running instance, which the
     * SINGLE_TOP PendingIntent built in onResume arranges.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 当前不需要处理NFC数据
        if (oprNFCType == TYPE_DONT_CARE_NFC) {
            // With no mode set, a tag still yields a response with code -101 and hasCard "0", so
            // the subclass can recognise and ignore it.
            JsyktCardInfoResponse response = new JsyktCardInfoResponse();
            response.setResultCd("-101");
            response.setResultMsg("请设置NFC读取开关");
            response.setHasCard("0");
            getEntityCard(response);
            return;
        }

        // Only the three NFC discovery actions reach processIntent; any other intent is dropped
        // here.
        String action = intent.getAction();
        if (action != null
                && (action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)
                || action.equals(NfcAdapter.ACTION_NDEF_DISCOVERED)
                || action.equals(NfcAdapter.ACTION_TAG_DISCOVERED))) {
            processIntent(intent);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();

        // Checked again on every resume; if there is no adapter or NFC is off, a toast is shown
        // and no dispatch is set up, so tags never reach onNewIntent.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null || !nfcAdapter.isEnabled()) {
            showToast("该手机无NFC功能或者NFC功能未开启，您可以先进行充值预约");
            return;
        }

        // The intent targets getClass(), so it reopens whichever subclass is running, and
        // SINGLE_TOP delivers it to onNewIntent instead of creating a new instance.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(mContext, getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        ndef.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED);
        ndef.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, new IntentFilter[]{ndef}, techList);
    }

    /**
     * 处理NFC消息
     *
     * @param intent
     */
    private void processIntent(Intent intent) {
        // Looks up the NFC binder by the NFC_CARD key; refreshIntent must hand over the tag intent
        // before readCardInfo so the service reads the tag just tapped.
        UnionNfcCardAirIssueBinder binder = (UnionNfcCardAirIssueBinder) ServiceOperator.getInstance().getBinder(mContext, JsyktIssueCardHandler.NFC_CARD);
        UnionNfcCardTsmOperateService tsmService = (UnionNfcCardTsmOperateService) binder.getOperateService();
        tsmService.refreshIntent(intent);

        tsmService.readCardInfo(new TsmCallback<TsmCard>() {
            @Override
            public void onTsmOperateSuccess(TsmCard result) {
                // The read card is stored in the handler in every mode, before the mode is
                // checked.
                JsyktIssueCardHandler.getInstance().putNFCCardInfo(result);

                // 获取实体卡信息
                if (oprNFCType == TYPE_NFC_READ_CARD) {
                    JsyktCardInfoResponse response = new JsyktCardInfoResponse();
                    response.setProductType("YT");
                    response.setResultCd("0");
                    response.setResultMsg("获取实体卡信息成功");

                    // A successful read with a null card still reports code "0", but with hasCard
                    // "0" and an error message.
                    if (result != null) {
                        JsyktCardInfoResponse.CardInfo cardInfo = new JsyktCardInfoResponse.CardInfo();
                        cardInfo.setCardInfoFromTsmCard(result);
                        response.setHasCard("1");
                        response.setCardInfo(cardInfo);
                    } else {
                        response.setResultMsg("获取卡片异常");
                        response.setHasCard("0");
                    }

                    getEntityCard(response);
                }
                // 准备[充值]
                else if (oprNFCType == TYPE_NFC_RECHARGE_CARD) {
                    // In recharge mode with no order recorded, the read succeeds but nothing is
                    // reported.
                    if (mRequestInfo != null) {
                        // 校验卡片卡号与订单卡号是否一致
                        if (mRequestInfo.getCardNo().equals(result.getCardNo())) {
                            // The card's balance replaces the order's balance field; recharge then
                            // converts that same field to fen.
                            mRequestInfo.setBalance(result.getBalance());
                            //  开始充值
                            recharge(mRequestInfo);

                        } else {
                            // Card-number mismatch is reported as code -88 and no recharge is
                            // attempted.
                            JsyktBaseResponse baseEntity = new JsyktBaseResponse();
                            baseEntity.setResultCd("-88");
                            baseEntity.setResultMsg("充值失败: 订单卡号和当前卡片不一致");
                            getRechargeResult(baseEntity);
                        }
                    }
                }
            }

            @Override
            public void onTsmOperateFail(String code, String message) {
                // Failures are reported only in read or recharge mode; in TYPE_DONT_CARE_NFC a
                // failed read is silent.
                if (oprNFCType == TYPE_NFC_READ_CARD) {
                    JsyktCardInfoResponse response = new JsyktCardInfoResponse();
                    response.setResultCd(code);
                    response.setResultMsg("获取实体卡信息失败");
                    response.setHasCard("0");
                    getEntityCard(response);
                } else if (oprNFCType == TYPE_NFC_RECHARGE_CARD) {
                    JsyktBaseResponse baseEntity = new JsyktBaseResponse();
                    baseEntity.setResultCd(code);
                    baseEntity.setResultMsg("充值失败:" + message);
                    getRechargeResult(baseEntity);
                }
            }
        }, "");
    }

    protected void recharge(JsyktEntityCardRechargeRequest request) {

        // The helper's service class must be set to NFC_CARD before getNfcBinder below, so the
        // binder it returns is the NFC one.
        JustGoAirIssueServiceHelper.getInstance().setServiceClazz(JsyktIssueCardHandler.NFC_CARD);
        //  组装充值请求
        RechargeRequest rechargeRequest = new RechargeRequest();
        rechargeRequest.setCardNumber(request.getCardNo());
        // 充值金额以分为单位
        String fen = Math.round(Double.parseDouble(request.getBalance()) * 100) + "";
        rechargeRequest.setBalance(fen);
        rechargeRequest.setOrderID(request.getOrderId());
        rechargeRequest.setOrderType("PRE-ORDER");
        UnionNfcCardAirIssueBinder binder = (UnionNfcCardAirIssueBinder) JustGoAirIssueServiceHelper.getInstance().getNfcBinder();
        binder.recharge(rechargeRequest, new TsmCallback<TsmApduResult>() {
            @Override
            public void onTsmOperateSuccess(TsmApduResult ex) {
                // Success ignores the APDU result and reports code "0" to the subclass.
                LogUtil.i("recharge", "++++++++++++++++充值成功");

                // 返回充值结果
                JsyktBaseResponse baseEntity = new JsyktBaseResponse();
                baseEntity.setResultCd("0");
                baseEntity.setResultMsg("充值成功");
                getRechargeResult(baseEntity);
            }

            @Override
            public void onTsmOperateFail(String code, String message) {
                // The TSM code is passed through unchanged, and its message is prefixed with the
                // failure text.
                LogUtil.e("recharge", "+++++++++++++++++onFail: code:" + code
                        + "    msg:" + message + "++++++++++++++++++");
                JsyktBaseResponse baseEntity = new JsyktBaseResponse();
                baseEntity.setResultCd(code);
                baseEntity.setResultMsg("充值失败:" + message);
                getRechargeResult(baseEntity);
            }
        });
    }

    /**
     * Called from onCreate to choose the content view.
     */
    protected abstract int getLayoutId();

    /**
     * 获取实体卡,然后开始充值
     */
    protected abstract void getCardAndStartRecharge();

    /**
     * 发通知给h5,通知充值结果。
     *
     * @param entity
     */
    protected abstract void getRechargeResult(JsyktBaseResponse entity);

    /**
     * 发通知给h5,通知实体卡信息。
     *
     * @param info
     */
    protected abstract void getEntityCard(JsyktCardInfoResponse info);

    /**
     * 显示提示信息
     *
     * @param msg
     */
    protected void showToast(String msg) {
    	// Uses the application context, so it needs onCreate to have run first.
    	Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
