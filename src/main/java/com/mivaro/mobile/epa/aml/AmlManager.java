package com.mivaro.mobile.epa.aml;

import android.content.Context;
import android.content.Intent;

import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.aml.activity.AMLResultActivity;
import com.mivaro.mobile.epa.aml.session.AmlSession;
import com.mivaro.mobile.epa.aml.verify.AmlVerifier;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import org.apache.http.client.CookieStore;

/**
 * 反洗钱管理类
 */

public class AmlManager {

    public static ResultCallback callback;
    static ConfirmCallback idCardConfirmHandler;
    static AmlVerifier flowController;


    /**
     * 开始校验 cookies可置为null
     */
    public static void startWithParams(Context context, ResultCallback callback, AmlParams params) {
        AmlSession.init(params.appKey, params.sourceType, params.token, "", params.extraInfo);
        requestVerify(params.appKey, params.sourceType, params.token, context, params.returnUrl, params.cookies, callback);
    }

    public static void startWithArgs(String appKey, SourceConfig.SourceType sourceType, String token, Context context, String returnUrl, CookieStore cookies, ResultCallback callback) {
        AmlSession.init(appKey, sourceType, token, "", "");
        requestVerify(appKey, sourceType, token, context, returnUrl, cookies, callback);
    }

    private static void requestVerify(String appKey, SourceConfig.SourceType sourceType, String token, final Context context, String returnUrl, CookieStore cookies, final ResultCallback callback) {
        flowController = new AmlVerifier();
        AmlManager.callback = callback;
        ExchangeRandomNumUtils.sendExchangeRequest(appKey,
                ExchangeRandomNumUtils.PlatformType.fromValue(sourceType.getResult()),
                token,
                returnUrl, context, cookies, new ExchangeRandomNumUtils.ResultCallback() {
                    @Override
                    public void callBack(ExchangeRandomNumUtils.ResultCode resultCode, RandomPassInfo info, String msg) {
                        ProgressViewDialog.getInstance().dismissProgressDialog();

                        switch (resultCode) {
                            case FAIL:
                                if (AmlManager.callback == null) return;
                                AmlManager.callback.onResult(ResultCode2.FAIL, msg);
                                break;
                            case SUCCESS:
                                flowController.queryUnauditedApply(new AmlVerifier.OcrCheckCallback() {
                                    @Override
                                    public void onNoUnauditedApply() {
                                        idCardConfirmHandler = new ConfirmHandler(context);
                                        PreCheckManager.getInstance().start(context, idCardConfirmHandler);
                                    }

                                    @Override
                                    public void onHasUnauditedApply() {
                                        Intent intent = new Intent(context, AMLResultActivity.class);
                                        intent.putExtra("", "");
                                        context.startActivity(intent);
                                    }

                                    @Override
                                    public void fail(String errMsg) {
                                        ToastUtil.showMessage(errMsg);
                                    }
                                });
                                break;
                            case NEED_LOGON:
                                if (AmlManager.callback == null) return;
                                AmlManager.callback.onResult(ResultCode2.NEED_LOGON, msg);
                                break;
                        }
                    }
                });
    }
}
