package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.common.SprefsCommon;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.base.BaseActivity2;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 开通指纹TA服务Activity
 */

public class PrnOpenFingerPrintActivity extends BaseActivity2 {
    private View confirmButton;//确认开启按钮
    private View laterButton;//下次再开启按钮

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_activity_fp_open;
    }

    /**
     * Forwards click tracking from the password SDK to the statistics proxy.
     */
    private PayPwdManager.TrackListener trackListener = new PayPwdManager.TrackListener() {
        @Override
        public void clickTrack(String id, String value) {
            CustomStatisticsProxy.setCustomEventOnClick(id, value);
        }
    };

    /**
     * The result is only logged; this screen does not act on the outcome of password setup.
     */
    private PayPwdManager.SetPayPwdListener setPayPwdListener = new PayPwdManager.SetPayPwdListener() {
        @Override
        public void callBack(PayPwdManager.SetPayPwdResult setPayPwdResult, String msg) {
            LogUtils.d("PayPwdFPOpenActivity", "EppPayPwdManager sdk return result code: " + setPayPwdResult);
        }
    };

    /**
     * The business id and app source go as a pair by client source. SN_ANDROID sends 6 and 8; any
     * other source sends 5 and 7.
     */
    private void startSetPayPwd() {
        String busId;
        String appSource;
        if (PrimaryRealNameProxy.ClientSource.SN_ANDROID.getValue().equals(RealNameConfig.getSourceCode())) {
            busId = "6";
            appSource = "8";
        } else {
            busId = "5";
            appSource = "7";
        }
        SprefsCommon sprefsCommon = new SprefsCommon(this);
        // Sends the risk token, city, province and device id; the two middle fields are passed as
        // null.
        PpmInfo ppmInfo = new PpmInfo(RiskTokenUtil.getInstance().getToken(),
                sprefsCommon.getCurrentCity(),
                sprefsCommon.getCurrentProvince(), null, null, DeviceInfoUtil.getDeviceId(this));
        PayPwdManager.getInstance()
                .setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, busId, appSource, DeviceInfoUtil.getVerName(this)
                        , this, ppmInfo, VolleyRequestController.getInstance().getCookieStore(), setPayPwdListener, trackListener, false);
    }

    /**
     * Activity创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle("开启指纹支付");
        titleView.hideRightButtons();
        titleView.setBackButtonVisible(true);
        titleView.setBackClickListener(new FingerPrintBackClickListener(this));

        confirmButton = findViewById(R.id.confirm_btn);
        laterButton = findViewById(R.id.later);

        confirmButton.setOnClickListener(new FingerPrintOpenClickListener(this));
        laterButton.setOnClickListener(new FingerPrintLaterClickListener(this));
    }

    /**
     * 打开TA
     */
    final void openFingerPrintPay() {
        // Starts opening fingerprint pay; the result is dispatched below by its ordinal.
        FpProxyUtils.getInstance().openFpPay(FpProxyUtils.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(this), this, null, DeviceInfoUtil.getDeviceId(this), new FpProxyUtils.OpenFpPayListener() {
            @Override
            public void callBack(FpProxyUtils.OpenFpPayResult openFpPayResult, String rtnMsg) {
                LogUtils.d("PayPwdFPOpenActivity", "IFAA sdk return result code: " + openFpPayResult);
                // Cases match on ordinal, so they depend on the declaration order of
                // OpenFpPayResult, and reordering that enum changes which branch runs. Only
                // ordinal 0 sets RESULT_OK. Ordinals 1, 3 and any above 6 fall to default and
                // close silently.
                switch (openFpPayResult.ordinal()) {
                    case 0:
                        // 开通成功
                        ToastUtil.showMessage(R.string.prn_sdk_fp_pay_open_success);
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    case 6:
                        // 开通失败
                        ToastUtil.showMessage(getString(R.string.prn_sdk_pay_open_fail));
                        break;
                    case 5:
                        // 需要登录
                        if ("com.mivaro.mobile.epa".equals(getPackageName())) {
                            RealNameConfig.requestLogon();
                        } else {
                            if(RealNameConfig.getCallback()!=null) {
                                RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.NEED_LOGON, RealNameConfig.isLoggedIn(), null);
                            }else{
                                finish();
                            }
                        }
                        break;
                    case 4:
                        // Shows the SDK's own message as it is and keeps the page open.
                        LogUtils.d("PayPwdFPOpenActivity", "IFAA sdk return result -- open failed: " + rtnMsg);
                        ToastUtil.showMessage(rtnMsg);
                        break;
                    case 2:
                        // 需要先设置支付密码
                        startSetPayPwd();
                        break;
                    default:
                        finish();
                        break;
                }
            }
        });
    }

}
