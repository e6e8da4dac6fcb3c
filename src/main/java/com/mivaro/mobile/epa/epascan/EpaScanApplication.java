package com.mivaro.mobile.epa.epascan;

import android.content.Context;

import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.scansdk.ScanManager;

/**
 * Process-wide holder for the settings of the current scan. startScan writes every field except
 * the context before opening ScanActivity, so each new scan replaces the previous listener, type
 * and flags.
 */
public class EpaScanApplication {

    public final static String SWITCH_FUNCTION_KEY = "module_Scan";
    public final static String SWITCH_FUNCTION_VERSION = "1.2.3";

    private EpaScanManager.EpaScanListener mEpaScanListener;
    private SourceConfig.SourceType mSourceType;
    private ScanManager.Type mType;
    private Context mContext;
    private boolean needResult = false;
    private static EpaScanApplication mApplication;

    private EpaScanApplication() {

    }

    public static EpaScanApplication getInstance() {
        if (mApplication == null) {
            synchronized (EpaScanApplication.class) {
                if (mApplication == null) {
                    mApplication = new EpaScanApplication();
                }
            }
        }
        return mApplication;
    }

    public EpaScanManager.EpaScanListener getEpaScanListener() {
        return mEpaScanListener;
    }

    public void setEpaScanListener(EpaScanManager.EpaScanListener mEpaScanListener) {
        this.mEpaScanListener = mEpaScanListener;
    }

    public SourceConfig.SourceType getSourceType() {
        return mSourceType;
    }

    public void setSourceType(SourceConfig.SourceType mSourceType) {
        this.mSourceType = mSourceType;
    }

    public ScanManager.Type getType() {
        return mType;
    }

    public void setType(ScanManager.Type mType) {
        this.mType = mType;
    }

    /**
     * The context is not set by startScan. QrCodeRequest calls getPackageName() on it, so it has
     * to be set before a QR code request is built.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isNeedResult() {
        return needResult;
    }

    public void setNeedResult(boolean needResult) {
        this.needResult = needResult;
    }
}
