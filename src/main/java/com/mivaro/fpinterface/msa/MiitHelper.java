package com.mivaro.fpinterface.msa;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.supplier.IdSupplier;

import text.CommonUtils2;

/**
 * Passes identifier-supplier results to an AppIdsUpdater. Every outcome reaches the listener as
 * three strings, including errors.
 */
public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener = null;

    private int errorCode = 0;

    public MiitHelper(Context context, AppIdsUpdater _listener) {
        try {
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this._listener = _listener;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Any throwable from the supplier or the listener is swallowed, so a failing listener ends
        // the callback without notice.
        try {
            // With no supplier, all three slots get "err_" plus the code stored by
            // reportErrorCode, or "err_0" if it never ran.
            if (_supplier == null) {
                if (_listener != null) {
                    String err = "err_" + errorCode;
                    _listener.OnIdsAvalid(err, err, err);
                }
                return;
            }
            String oaid = _supplier.getOAID();
            String vaid = _supplier.getVAID();
            String aaid = _supplier.getAAID();

            if (_listener != null) {
                _listener.OnIdsAvalid(oaid, vaid, aaid);
            }
        } catch (Throwable ex) {
        }
    }


    private native int b(Context mContext);

    public interface AppIdsUpdater {

        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }

    public void reportErrorCode(Context mContext) {
        // The code is kept so a later OnSupport without a supplier reports it. Only the two codes
        // below call back at once.
        this.errorCode = b(mContext);
        // 对这两个错误码直接回调错误信息
        if (errorCode == 1008612 || errorCode == 1008615)
        {
            if (_listener != null) {
                String err = CommonUtils2.newBuilderString("err_").append(errorCode).toString();
                _listener.OnIdsAvalid(err, err, err);
            }
        }
    }
}
