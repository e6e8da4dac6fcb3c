package com.mivaro.mobile.epa.epascan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.epascan.activity.ScanActivity;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.scansdk.ScanManager;

import text.CommonUtils2;

public class EpaScanManager {
    private static EpaScanManager mEpaScanManager;

    private EpaScanManager() {
    }

    public static EpaScanManager getInstance() {
        if (mEpaScanManager == null) {
            synchronized (EpaScanManager.class) {
                if (mEpaScanManager == null) {
                    mEpaScanManager = new EpaScanManager();
                }
            }
        }
        return mEpaScanManager;
    }

    /**
     * The source, type, listener and result flag go onto the shared EpaScanApplication before the
     * activity starts, because the activity reaches them only through that singleton. Only the
     * scan type travels in the Intent.
     */
    public void startScan(Activity activity, SourceConfig.SourceType sourceType,
                          ScanType scanType, ScanManager.Type type,
                          EpaScanListener epaScanListener, boolean needResult) {
        EpaScanApplication.getInstance().setSourceType(sourceType);
        EpaScanApplication.getInstance().setType(type);
        EpaScanApplication.getInstance().setEpaScanListener(epaScanListener);
        EpaScanApplication.getInstance().setNeedResult(needResult);
        Intent i=new Intent(activity, ScanActivity.class);
        // scanType must not be null. It is sent as its int value under "scanType", e.g.
        // SCAN_CAPTURE is sent as 1.
        i.putExtra("scanType", scanType.getValue());
        activity.startActivity(i);
    }

    public interface EpaScanListener {

        public void scanResult(ScanResult result, String resultData);

        public void toPage(Page pageName, Bundle pageData);
    }

    /**
     * getResult() and toString() return the same lowercase string, e.g. CANCEL gives "cancel".
     */
    public enum ScanResult {
        SUCCESS("success"), FAIL("fail"), CANCEL("cancel");

        ScanResult(String result) {
            this.result = result;
        }

        private String result;

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * 扫一扫入口(扫描类型)
     */
    public enum ScanType {
        SCAN_HOME(0), SCAN_CAPTURE(1), SCAN_AR(2);
        private int value = 0;

        ScanType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Gives the numeric value as text, e.g. SCAN_AR gives "2".
            return CommonUtils2.newBuilderString("").append(value).toString();
        }
    }

    /**
     * getPage() and toString() both return the lowercase key, e.g. PAGE_RXD_PAY gives "rxd_pay".
     */
    public enum Page {
        PAGE_RXD_PAY("rxd_pay"), PAGE_PHONE_RENTAL("phone_rental"), PAGE_MERCHANT_QRCODE("merchant_qrcode"),
        PAGE_COLLECT_MONEY_PAY("collect_money_pay"), PAGE_OPEN_FACE_PAY("open_face_pay"), PAGE_NEED_LOGON(
                "need_logon"), PAGE_GO_ADVANCE("go_advance"), PAGE_CLEARR_TO_LOGONMAIN("clear_to_logonmain"),
        PAGE_REFRESH_USER("refresh_user"),PAGE_BILLS_DETAIL("bills_detail"),
        PAGE_BILLS_MAIN("bills_main"),PAGE_POS_PAY_SUCCESS("pos_pay_success"),PAGE_UPGRADE_PREVIEW("upgrade_preview");
        private String result;

        Page(String result) {
            this.result = result;
        }

        public String getPage() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    public void initAr(Application context){

    }
}
