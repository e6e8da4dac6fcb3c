package com.mivaro.mobile.epa.ui.ocr;

import android.app.Activity;
import android.os.Bundle;

import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.sensetime.sample.common.idcard.precheck.CardType;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

public class OcrScanner
{
  /**
   * A null callback returns before any scan starts.
   */
  public static void startScan(final Activity activity, boolean isBankCard, final OcrResultCallback callback)
  {
    if (null == callback)
    {
      return;
    }
    
    if (isBankCard)
    {
      com.sensetime.bankcard.b.b_2.d().a(activity, new com.sensetime.bankcard.b.a_2()
      {
        public void confirm()
        {
          // If the calling activity is gone, the result is dropped and the callback never runs.
          if (CommonUtils2.isActivityGone(activity)) {
            return;
          }
          // Any still-live activity returned by the library is finished before the result is
          // handed back.
          if (!CommonUtils2.isActivityGone(com.sensetime.bankcard.b.b_2.d().c())) {
            com.sensetime.bankcard.b.b_2.d().c().finish();
          }
          Bundle bundle = new Bundle();
          bundle.putString("BANK_NO", com.sensetime.bankcard.b.b_2.d().c.getCardNumber());
          callback.onResult(bundle);
        }
      });
    }
    else
    {
      PreCheckManager.getInstance().startWithType(activity, new com.sensetime.sample.common.idcard.precheck.ConfirmCallback()
      {
        public void confirm()
        {
          if (CommonUtils2.isActivityGone(activity)) {
            return;
          }
          if (!CommonUtils2.isActivityGone(PreCheckManager.getInstance().getActivity())) {
            PreCheckManager.getInstance().getActivity().finish();
          }
          Bundle bundle = new Bundle();
          bundle.putString("ID_NO", PreCheckManager.getInstance().idCardInfo.getNumber());
          bundle.putString("ID_NAME", PreCheckManager.getInstance().idCardInfo.getName());
          callback.onResult(bundle);
        }
      }, CardType.TYPE_FRONT);
    }
  }
}
