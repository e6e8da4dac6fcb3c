package com.mivaro.mobile.epa.kits.safe;

import com.ijm.security.api.ScanningListener;
import com.ijm.security.bean.BaseInfoAPP;

import java.util.List;

/**
 * Adapts the engine callbacks to ScanResultListener. Only scanningFoundDangerApp reaches it;
 * progress and success are ignored.
 */
public class ScanningListenerImpl implements ScanningListener {
    private ScanResultListener scanResultListener;

    public ScanningListenerImpl(ScanResultListener scanningSuccessListener) {
        this.scanResultListener = scanningSuccessListener;
    }

    @Override
    public void scanningFoundDangerApp(List<BaseInfoAPP> mList) {
        /**只要查到所有的有风险的列表，就算找到风险了**/
        boolean resultFound = mList != null && !mList.isEmpty();
        // A null listener drops the result. A null or empty list reports resultFound false, and
        // the list is passed on as given.
        if(scanResultListener != null){
            scanResultListener.result(resultFound,mList);
        }
    }

    @Override
    public void scanningProcess(int progress, int total,BaseInfoAPP apkinfo) {
        /**扫描程度，可做进度条等操作**/
    }

    @Override
    public void scanningSuccess(List<BaseInfoAPP> scanReslut) {
    }

    public interface ScanResultListener{
        void result(boolean resultFound, List<BaseInfoAPP> scanReslut);
    }
}
