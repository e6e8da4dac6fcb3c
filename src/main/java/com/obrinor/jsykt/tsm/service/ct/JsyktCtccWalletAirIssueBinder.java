package com.obrinor.jsykt.tsm.service.ct;

import android.content.Context;
import android.os.RemoteException;

import com.obrinor.jsykt.constant.CityEnv;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.service.cu.AbsJsykt_SWP_SIM_AirIssueBinder;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;

import ctcc.middleware.open.aidl.BankListFragment;
import ctcc.middleware.open.aidl.PayPwdClickListener;

/**
 * Binder that drives card operations through the wallet middleware; ctccMiddlewareInterface stays
 * null until JsyktCtccWalletAirIssueService connects and hands it over.
 */
public class JsyktCtccWalletAirIssueBinder extends AbsJsykt_SWP_SIM_AirIssueBinder {

    private static final String TAG = "CTCC_BINDER";
    private JsyktCtccWalletAirIssueService ctccWalletAirIssueService;
    private JsyktCtccWalletTsmOperateService tsmOperateService;
    BankListFragment ctccMiddlewareInterface;
    /**
     * Only one AC operation can be answered at a time. Each deleteAc or installAccessControl call
     * replaces this, and every middleware notify goes to the latest one.
     */
    private OperACCallback mOperACCallback;

    public JsyktCtccWalletAirIssueBinder(TsmOperateService tsmOperateService, JsyktCtccWalletAirIssueService ctccWalletAirIssueService) {
        super(tsmOperateService, ctccWalletAirIssueService);
        // Taken from the owning service, not the argument, so the service must have created it
        // already or this field stays null.
        this.tsmOperateService = ctccWalletAirIssueService.getJsyktCtccWalletTsmOperateService();
    }

    @Override
    protected String getSmCode() {
        return "CT";
    }

    @Override
    protected String getSEID() {
        return MemberPref.getInstance(context).getSeid();
    }


    @Override
    public void enrollCard(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> tsmCallback) {
        LogUtil.i("ctcc enroll card");
        // Saved before the runnable switches the operate city to JS_CHANZHOU; CtccAppletCallback
        // restores it on both outcomes.
        savedCity = CityEnv.getOperateCityInfo();
        CtccEnrollRunnable ctccEnrollRunnable = new CtccEnrollRunnable(this, tsmCallback, enrollCardTsmRequest);
        // The chain makes blocking remote calls, so it runs off the caller's thread.
        new Thread(ctccEnrollRunnable).start();
    }


    public void setCtccWalletAirIssueService(BankListFragment ctccMiddlewareInterface) {
        this.ctccMiddlewareInterface = ctccMiddlewareInterface;
    }


    // Initializes, registers and logs in with the wallet middleware, then reads the SEID
    @Override
    public void checkDeviceStatus(TsmCallback<Object> tsmCallback) {
        try {
            LogUtil.i("***************** init ctcc start");
            String result = ctccMiddlewareInterface.init("YOUR_CTCC_APP_ID", "com.obrinor.jscizizen");
            LogUtil.i("***************** initValue:" + result);

            // Steps run in order: init, register, login, SEID read. Each continues only if its
            // result contains the expected code (1000, 0400, 0500). isDeviceSupported is only
            // logged.
            if (result.contains("1000")) {
                LogUtil.i("*****************checkDevice Result:" + ctccMiddlewareInterface.isDeviceSupported());
                LogUtil.i("*****************regist ctcc start");
                result = ctccMiddlewareInterface.register();
                LogUtil.i("*****************registerReturn:" + result);
                if (result.contains("0400")) {
                    LogUtil.i("*****************login ctcc start");
                    result = ctccMiddlewareInterface.login();
                    LogUtil.i("*****************loginReturn:" + result);
                    if (result.contains("0500")) {
                        LogUtil.i("*****************get ctcc seid start");
                        String seid = ctccMiddlewareInterface.getSeid();
                        LogUtil.d("*****************get card seid:" + seid);
                        MemberPref.getInstance(context).setSeid(seid);
                        deviceInfo.setSeId(seid);
                        tsmCallback.onTsmOperateSuccess(deviceInfo);
                        return;
                    }
                }
            } else if (result.contains("0501")) {
                ctccMiddlewareInterface.register();
                tsmCallback.onTsmOperateFail("23", "当前手机未注册, 请查收注册短信");
                return;
            }
            // Any other result, at any step, fails with -99 and that step's raw result text.
            tsmCallback.onTsmOperateFail("-99", "设备检测失败:" + result);
        } catch (Exception e) {
            e.printStackTrace();
            // Also catches calls made before the middleware is bound, while the interface is still
            // null.
            tsmCallback.onTsmOperateFail("-1", "err msg:" + e.getMessage());
        }

    }

    @Override
    public void deleteCard(final TsmCallback<Object> tsmCallback) {
        // The existing channel is closed before the middleware works on the applet.
        tsmOperateService.shutDownService();
        checkDeviceStatus(new TsmCallback<Object>() {
            @Override
            public void onTsmOperateSuccess(Object data) {
                deleteAc(context, new OperACCallback() {
                    @Override
                    public void onOperAcResult(String resCode, String resDes) {
                        LogUtil.e("delete CTCC", "code: " + resCode + ", desc: " + resDes);
                        // 0701 or 1200 means success and 1201 means failure. Other codes fail only
                        // when the description contains "reference"; otherwise they count as
                        // progress and the caller waits for a later notify.
                        if ("0701".equals(resCode) || "1200".equals(resCode)) {
                            LogUtil.i("ctcc delete success ");
                            tsmCallback.onTsmOperateSuccess("删除成功");
                        } else if ("1201".equals(resCode)) {
                            LogUtil.i("ctcc delete fail ");
                            tsmCallback.onTsmOperateFail(resCode, resDes);
                        } else {
                            if (resDes.contains("reference")) {
                                tsmCallback.onTsmOperateFail(resCode, resDes);
                            } else {
                                LogUtil.i("ctcc delete not end");
                            }
                        }
                    }
                });
            }

            @Override
            public void onTsmOperateFail(String code, String msg) {
                tsmCallback.onTsmOperateFail("验证设备状态失败 code : " + code, "des : " + msg);
            }
        });
    }


    public boolean checkDevice() {
        // Stays false when the remote call fails or the middleware is not yet bound.
        boolean support = false;
        try {
            support = ctccMiddlewareInterface.isDeviceSupported();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "check device fail:" + e.getMessage());
        } catch (NullPointerException ne) {
            LogUtil.e(TAG, "check device fail null :" + ne.getMessage());
        }
        LogUtil.i("is support nfc :" + support);
        return support;
    }


    public void deleteAc(Context ctx, OperACCallback cb) {
        try {

            mOperACCallback = cb;
            regisiterCallback(oprProgressCallback);
            // Operation 04 deletes access control for the middleware form of the AID; the result
            // arrives later through oprProgressCallback.
            ctccMiddlewareInterface.operateAc("04", getCTCCAid());
        } catch (RemoteException e) {
            LogUtil.e(TAG, "delete ac fail:" + e.getMessage());
        } catch (NullPointerException ne) {
            LogUtil.e(TAG, "delete ac fail null :" + ne.getMessage());
        }
    }

    // The wallet middleware addresses the applet by the ...0106 variant of the AID prefix
    final String getCTCCAid() {
        // For example A0000006320101053000300101403040 becomes A0000006320101063000300101403040;
        // an empty AID (any city but JS_CHANZHOU) stays empty.
        return tsmOperateService.getAid().replace("A000000632010105", "A000000632010106");
    }

    public boolean hasCTCCMiddlewareInstalled(Context context, CtccOperatorCallback callback) {
        boolean isInstalled = CTCCWalletOperator.getInstance().isCTCCPkgInstalled(context);
        if (isInstalled) {
            LogUtil.i("ctcc has installed");
        } else {
            LogUtil.i("need to download ctcc");
        }
        return isInstalled;
    }

    public void installAccessControl(Context context, OperACCallback operACCallback) {
        try {
            mOperACCallback = operACCallback;
            regisiterCallback(oprProgressCallback);
            // Operation 01 installs it. Unlike deleteAc, failure to reach the middleware is
            // reported to the callback as -1.
            ctccMiddlewareInterface.operateAc("01", getCTCCAid());
        } catch (RemoteException e) {
            LogUtil.e(TAG, "install ac fail:" + e.getMessage());
            operACCallback.onOperAcResult("-1", "e:" + e.getMessage());
        } catch (NullPointerException ne) {
            LogUtil.e(TAG, "install ac fail null :" + ne.getMessage());
            operACCallback.onOperAcResult("-1", "ne:" + ne.getMessage());
        }
    }

    public void regisiterCallback(PayPwdClickListener cb) {
        try {
            ctccMiddlewareInterface.registerCallback(cb);
            LogUtil.i("register callback");
        } catch (RemoteException e) {
            LogUtil.e(TAG, "regisiterCallback fail:" + e.getMessage());
        }
    }


    /**
     * Single listener, registered again before each operateAc; notify carries result codes,
     * progress is only logged.
     */
    private final PayPwdClickListener oprProgressCallback = new PayPwdClickListener.Stub() {
        @Override
        public void notify(String resCode, String resDes) throws RemoteException {
            LogUtil.i("*****************收到插件 操作AC通知：resCodeonInstallAcResult" + resCode + " resDes=>" + resDes);
            if (mOperACCallback != null) {
                mOperACCallback.onOperAcResult(resCode, resDes);
            }

        }

        @Override
        public void progress(String aid, String dec, int pos) throws RemoteException {
            LogUtil.i("*****************收到插件 操作AC回调进度：aid=>" + aid + " dec=>" + dec + " progress=>" + pos);
        }
    };

    @Override
    public void readSEIDNow(TsmCallback<String> tsmCallback) {
        try {
            // Reads the SEID straight from the middleware, with no init or login first, and stores
            // it for getSEID.
            String seid = ctccMiddlewareInterface.getSeid();
            LogUtil.d("*****************get card seid only:" + seid);
            MemberPref.getInstance(context).setSeid(seid);
            tsmCallback.onTsmOperateSuccess(seid);
        } catch (RemoteException e) {
            e.printStackTrace();
            tsmCallback.onTsmOperateFail("-1", e.getMessage());
        } catch (NullPointerException ne) {
            LogUtil.e(TAG, "read seid fail null :" + ne.getMessage());
            tsmCallback.onTsmOperateFail("-1", "ne:" + ne.getMessage());
        }
    }

    public interface OperACCallback {
        public void onOperAcResult(String code, String desc);
    }

    final void personalizationData(EnrollCardTsmRequest enrollCardTsmRequest, TsmCallback<TsmApduResult> tsmCallback) {
        try {
            // Device info is set up again before the base enrollment; any exception here becomes
            // failure 111111.
            super.initDeviceInfo(jsyktAirIssueService);
            super.enrollCard(enrollCardTsmRequest, tsmCallback);
        } catch (Exception e) {
            e.printStackTrace();
            tsmCallback.onTsmOperateFail("111111", "电信开卡失败");
        }
    }

    /**
     * Shared by every enroll on this binder; a second enroll started before the first restores it
     * overwrites the saved city.
     */
    CityEnv.Env savedCity;

    final void deleteCityCardApplet(String cityCode, DeleteCallback cb) {
        // Switches the operate city so getAid resolves this city's AID. It is not restored here;
        // the DeleteCallback implementation does that.
        CityEnv.setOperateCityInfo(cityCode);
        // With no applet there is nothing to delete, so noAppletCallback is called at once.
        if (tsmOperateService.isAidExisted(Constant.getAid())) {
            LogUtil.i("disconnect channel...");
            tsmOperateService.shutDownService();

            LogUtil.i("ready to delete ctcc card, check device status");
            checkDeviceStatus(new TsmCallback<Object>() {
                @Override
                public void onTsmOperateSuccess(Object data) {
                    deleteCardInner(new TsmCallback<Object>() {
                        @Override
                        public void onTsmOperateSuccess(Object data) {
                            cb.noAppletCallback();
                        }

                        @Override
                        public void onTsmOperateFail(String code, String msg) {
                            LogUtil.w("delete card err, code : " + code + ", msg : " + msg);
                            cb.deleteAppletFailCallback();
                        }
                    });
                }

                @Override
                public void onTsmOperateFail(String code, String msg) {
                    cb.deleteAppletFailCallback();
                }
            });
        } else {
            cb.noAppletCallback();
        }
    }

    private void deleteCardInner(final TsmCallback<Object> tsmCallback) {

        deleteAc(context, new OperACCallback() {
            @Override
            public void onOperAcResult(String resCode, String resDes) {
                LogUtil.e("delete CTCC inner", "code: " + resCode + ", desc: " + resDes);
                // Stricter than deleteCard: only 1200 succeeds, 0701 is treated as not finished,
                // and 1201 fails.
                if ("1200".equals(resCode)) {
                    LogUtil.i("ctcc delete success ");
                    tsmCallback.onTsmOperateSuccess("删除成功");
                } else if ("1201".equals(resCode)) {
                    LogUtil.i("ctcc delete fail ");
                    tsmCallback.onTsmOperateFail(resCode, resDes);
                } else {
                    LogUtil.i("ctcc delete not end");
                }
            }
        });
    }


    /**
     * Outcome of deleteCityCardApplet; noAppletCallback means the applet was absent or has been
     * deleted.
     */
    interface DeleteCallback {
        void deleteAppletFailCallback();

        void noAppletCallback();
    }

}
