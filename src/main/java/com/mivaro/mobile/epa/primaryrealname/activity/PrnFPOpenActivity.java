package com.mivaro.mobile.epa.primaryrealname.activity;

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
 * 指纹支付开通
 */
public class PrnFPOpenActivity extends BaseActivity2 {

    private View confirmButton;
    private View laterButton;

    /**
     * Forwards click tracking from the pay-password flow to the statistics proxy.
     */
    private PayPwdManager.TrackListener trackListener = new PayPwdManager.TrackListener() {

        @Override
        public void clickTrack(String eventLabel, String eventPage) {
            CustomStatisticsProxy.setCustomEventOnClick(eventLabel, eventPage);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleView mTitleView = (TitleView) findViewById(R.id.title_view);
        mTitleView.setTitle("开启指纹支付");
        mTitleView.hideRightButtons();
        mTitleView.setBackButtonVisible(true);
        // Back, confirm and later each go through a listener class bound to this activity.
        mTitleView.setBackClickListener(new FpOpenBackClickListener(this));

        // 确认、以后再说按钮
        confirmButton = this.findViewById(R.id.confirm_btn);
        laterButton = this.findViewById(R.id.later);

        // 设置监听
        confirmButton.setOnClickListener(new FpOpenRetryClickListener(this));
        laterButton.setOnClickListener(new FpOpenCloseClickListener(this));
    }

    /**
     * Receives the result of setPayPwd, to which it is passed below.
     */
    private PayPwdManager.SetPayPwdListener setPayPwdListener = new PayPwdManager.SetPayPwdListener() {
        @Override
        public native void callBack(PayPwdManager.SetPayPwdResult errorCode, String errorMsg);
    };

    /**
     * Starts fingerprint opening with the app version and device id, then acts on the returned
     * result.
     */
    final void openFingerprintPay() {
        FpProxyUtils.getInstance().openFpPay(FpProxyUtils.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(this),
                this, null, DeviceInfoUtil.getDeviceId(this), new FpProxyUtils.OpenFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.OpenFpPayResult errorCode, String errorMsg) {
                        LogUtils.d("PayPwdFPOpenActivity", "IFAA sdk return result code: " + errorCode);
                        // Matches on ordinal, so the branches follow the declaration order of
                        // OpenFpPayResult; reordering its constants changes behaviour. Ordinals 1,
                        // 3 and any above 6 fall to default and close the page.
                        switch (errorCode.ordinal()) {
                            case 0:
                                // 开通成功
                                ToastUtil.showMessage(R.string.prn_sdk_fp_pay_open_success);
                                PrnFPOpenActivity.this.setResult(RESULT_OK);
                                PrnFPOpenActivity.this.finish();
                                break;
                            case 2:
                                // 需先设置支付密码
                                setPayPassword();
                                break;
                            case 4:
                                LogUtils.d("PayPwdFPOpenActivity", "IFAA sdk return result -- open failed: " + errorMsg);
                                // Shows the SDK's own message; case 6 shows a fixed string
                                // instead.
                                ToastUtil.showMessage(errorMsg);
                                break;
                            case 5:
                                // 需要登录
                                if ("com.mivaro.mobile.epa".equals(getPackageName())) {
                                    RealNameConfig.requestLogon();
                                } else {
                                    if (RealNameConfig.getCallback() != null) {
                                        RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.NEED_LOGON, RealNameConfig.isLoggedIn(), null);
                                    } else {
                                        PrnFPOpenActivity.this.finish();
                                    }
                                }
                                break;
                            case 6:
                                ToastUtil.showMessage(PrnFPOpenActivity.this.getString(R.string.prn_sdk_pay_open_fail));
                                break;
                            default:
                                PrnFPOpenActivity.this.finish();
                                break;
                        }
                    }
                }
        );
    }

    private void setPayPassword() {
        // The cardFrom and logonId pair depends only on the source: SN_ANDROID takes the first
        // pair, any other value, including null, takes the second.
        String source = RealNameConfig.getSourceCode();
        String cardFrom = "";
        String logonId = "";

        if (PrimaryRealNameProxy.ClientSource.SN_ANDROID.getValue().equals(source)) {
            cardFrom = "6";
            logonId = "8";
        } else {
            cardFrom = "5";
            logonId = "7";
        }

        SprefsCommon spMgr = new SprefsCommon(this);
        PayPwdManager manager = PayPwdManager.getInstance();
        // Built from the risk token, current city and province, and device id; the two middle
        // fields are null.
        PpmInfo ppmInfo = new PpmInfo(RiskTokenUtil.getInstance().getToken(), spMgr.getCurrentCity(), spMgr.getCurrentProvince(), null, null, DeviceInfoUtil.getDeviceId(this));
        manager.setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, cardFrom, logonId, DeviceInfoUtil.getVerName(PrnFPOpenActivity.this),
                this, ppmInfo, VolleyRequestController.getInstance().getCookieStore()
                , setPayPwdListener, trackListener, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_activity_fp_open;
    }
}
