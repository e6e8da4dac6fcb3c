package com.mivaro.mobile.epa.scanentry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.auth.AuthActivityLauncher;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.net.RegisterNetDataHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.facepay.activity.OpenFacePayActivity;
import com.mivaro.mobile.epa.billpay.RxdInfo;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.merchant.MerchantActivity;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.response.ErrorHolder;
import com.mivaro.mobile.epa.scancode.result.POSPaySuccessActivity;
import com.mivaro.mobile.epa.scansdk.ScanManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.mobile.epa.waywardloanpay.phonerental.PhoneRentalActivity;
import com.mivaro.mobile.epa.waywardloanpay.rxdcashier.WayWardLoanPayActivity;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 路由扫码的功能
 */

public class ScanRouter {
    public interface ScanCallback2 {
        void onScanResult(String stringResult);
    }
    /**
     * 扫码主页的二维码
     */
    public static void startScanHome(Activity activity) {
        startScan2(activity, EpaScanManager.ScanType.SCAN_HOME, SwitchConfigManager2.getInstance().isItemOpen("aLiScanSwitch", true) ?
                ScanManager.Type.ANTFIN : ScanManager.Type.ZXING, null);
    }

    public static void startScanHomeWithCallback(Activity activity, ScanCallback2 callback) {
        startScan2(activity, EpaScanManager.ScanType.SCAN_HOME, SwitchConfigManager2.getInstance().isItemOpen("aLiScanSwitch", true) ?
                ScanManager.Type.ANTFIN : ScanManager.Type.ZXING, callback);
    }

    public static void startScan2(final Activity activity, EpaScanManager.ScanType scanType, ScanManager.Type subType, final ScanCallback2 callback) {
        final boolean hasCallback = callback != null;
        EpaScanManager.getInstance().startScan(activity, SourceConfig.SourceType.EPP_ANDROID, scanType, subType,
                new EpaScanManager.EpaScanListener() {
                    @Override
                    public void scanResult(EpaScanManager.ScanResult result, String content) {
                        switch (result) {
                            case SUCCESS:
                                if (hasCallback) {
                                    callback.onScanResult(content);
                                }
                                break;
                        }
                    }

                    @Override
                    public void toPage(EpaScanManager.Page page, Bundle bundle) {
                        switch (page) {
                            case PAGE_RXD_PAY: {
                                Intent intent = new Intent(activity, WayWardLoanPayActivity.class);
                                String rxdJson = bundle.getString("");
                                bundle.remove("");
                                try {
                                    if (!TextUtils.isEmpty(rxdJson)) {
                                        RxdInfo info = new RxdInfo(new JSONObject(rxdJson));
                                        bundle.putSerializable("", info);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                break;
                            }
                            case PAGE_PHONE_RENTAL: {
                                Intent intent = new Intent(activity, PhoneRentalActivity.class);
                                String rxdJson = bundle.getString("");
                                bundle.remove("");
                                try {
                                    if (!TextUtils.isEmpty(rxdJson)) {
                                        RxdInfo info = new RxdInfo(new JSONObject(rxdJson));
                                        bundle.putSerializable("", info);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                break;
                            }
                            case PAGE_NEED_LOGON: {
                                CommonUtils2.logonIfNeeded((Context) activity);
                                break;
                            }
                            case PAGE_GO_ADVANCE: {
                                new AuthActivityLauncher(activity);
                                break;
                            }
                            case PAGE_CLEARR_TO_LOGONMAIN: {
                                YunxinChatManager.getInstance().logout(EPApp.instance,
                                        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                                HandlerLogonOperation.getInstance().logonOut("SCANCODE_ACCOUNT_DIFF");
                                CustomStatisticsProxy.setLogout();
                                Intent intent = new Intent(activity, LogonSdkProxyActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                break;
                            }
                            case PAGE_REFRESH_USER: {
                                new RegisterNetDataHelper().queryUserInfo();
                                break;
                            }
                            case PAGE_BILLS_DETAIL: {
                                Intent intent = new Intent(activity, MyBillsDetailActivity.class);
                                final String orderNo = bundle.getString("orderNo");
                                BillDetail billDetail = new BillDetail();
                                billDetail.setOrderNo(orderNo);
                                billDetail.setBillType(7);
                                intent.putExtra("bill", billDetail);
                                activity.startActivity(intent);
                                break;
                            }
                            case PAGE_BILLS_MAIN: {
                                Intent intent = new Intent(activity, MyBillsMainActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                break;
                            }
                            case PAGE_POS_PAY_SUCCESS: {
                                Intent intent = new Intent(activity, POSPaySuccessActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                break;
                            }
                            case PAGE_COLLECT_MONEY_PAY: {
                                TransferManagerProxy.getInstance().withDefaultChannel().startCollectMoneyPay(activity, bundle);
                                break;
                            }
                            case PAGE_UPGRADE_PREVIEW: {
                                String result = bundle.getString("token");
                                ErrorHolder errorHolder = new ErrorHolder(result);
                                EventBus.getDefault().post(errorHolder);
                                break;
                            }
                            case PAGE_MERCHANT_QRCODE: {
                                Intent intent = new Intent(activity, MerchantActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                break;
                            }
                            case PAGE_OPEN_FACE_PAY: {
                                Intent intent = new Intent(activity, OpenFacePayActivity.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                break;
                            }
                        }
                    }
                }, hasCallback);
    }

}
