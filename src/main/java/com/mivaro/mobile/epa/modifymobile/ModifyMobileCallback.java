package com.mivaro.mobile.epa.modifymobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.modifymobile.activity.MmMobileInfoActivity;

final class ModifyMobileCallback implements ExchangeRandomNumUtils.ResultCallback {
    final Context context;
    final ModifyMobileProxy.ResultCallback listener;

    ModifyMobileCallback(Context context, ModifyMobileProxy.ResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void callBack(ExchangeRandomNumUtils.ResultCode statusCode, RandomPassInfo randomPassInfo, String otherMsg) {
        // Dismissed first for every status, matching the progress dialog bindPhone shows for
        // Activity contexts.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        // Any status code other than these three only dismisses the dialog.
        switch (statusCode) {
            case SUCCESS:
                // On success the mobile info screen opens, and the listener is not called here.
                Intent intent = new Intent(context, MmMobileInfoActivity.class);
                if (!(context instanceof Activity)) {
                    //非Activity上下文启动Activity需要NEW_TASK标志
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
            case FAIL:
                LogUtils.e(ModifyMobileProxy.class.getSimpleName(), "ExchangeRmdNumListener FAIL");
                {
                    if (listener != null) {
                        // bindPhoneFlag is always false on failure, and otherMsg is passed through
                        // as returnUrl.
                        listener.onResult(ModifyMobileProxy.ResultCode2.FAIL, false, otherMsg);
                    }
                }
                break;
            case NEED_LOGON:
                LogUtils.d(ModifyMobileProxy.class.getSimpleName(), "ExchangeRmdNumListener NEED_LOGON");
                {
                     if (listener != null) {
                         // No message accompanies NEED_LOGON.
                         listener.onResult(ModifyMobileProxy.ResultCode2.NEED_LOGON, false, null);
                     }
                    break;
                }
        }
    }
}
