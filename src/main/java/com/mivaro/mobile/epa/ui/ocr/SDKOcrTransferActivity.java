package com.mivaro.mobile.epa.ui.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.meizu.cloud.pushsdk.base.IntentReceiver;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;

/**
 * Bridges callers to the OCR scanner: returns the result as RESULT_OK extras, or closes when a
 * cancel broadcast arrives.
 */
public class SDKOcrTransferActivity
  extends Activity
{
  /**
   * Any broadcast matching either registered filter closes this screen without setting a result.
   */
  private IntentReceiver resultReceiver = new IntentReceiver()
  {
    protected void onHandleIntent(Context context, Intent intent)
    {
      SDKOcrTransferActivity.this.finish();
    }
  };
  




  /**
   * isCCR picks a bank card scan, with ocr_result holding the card number; otherwise an ID scan,
   * with ocr_result and ocr_name.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      boolean isCCR = bundle.getBoolean("isCCR");
      if (isCCR)
      {
        OcrScanner.startScan(this, true, new OcrResultCallback()
        {
          public void onResult(Bundle bundle)
          {
            Intent intent = new Intent();
            intent.putExtra("ocr_result", bundle.getString("BANK_NO"));
            SDKOcrTransferActivity.this.setResult(Activity.RESULT_OK, intent);
            SDKOcrTransferActivity.this.finish();
          }
        });
      }
      else
      {
        OcrScanner.startScan(this, false, new OcrResultCallback()
        {
          public void onResult(Bundle bundle)
          {
            Intent intent = new Intent();
            intent.putExtra("ocr_result", bundle.getString("ID_NO"));
            intent.putExtra("ocr_name", bundle.getString("ID_NAME"));
            SDKOcrTransferActivity.this.setResult(Activity.RESULT_OK, intent);
            SDKOcrTransferActivity.this.finish();
          }
        });
      }
      com.sensetime.bankcard.b.b_2.d().b();
      // The same receiver is registered under both cancel actions whichever scan runs, so either
      // cancel closes this screen.
      LocalBroadcastManager.getInstance(this).registerReceiver(this.resultReceiver, new IntentFilter("RESULT_CANCEL_STBankCardActivity"));
      PreCheckManager.getInstance().getCancelAction();
      LocalBroadcastManager.getInstance(this).registerReceiver(this.resultReceiver, new IntentFilter("RESULT_CANCEL_IDPreCheckActivity"));
    }
    else
    {
      // Without extras there is nothing to scan, so the screen closes at once.
      finish();
    }
  }
  

  protected void onDestroy()
  {
    try
    {
      // One unregister removes the receiver from both filters.
      LocalBroadcastManager.getInstance(this).unregisterReceiver(this.resultReceiver);
    }
    catch (Exception e) {}
    

    super.onDestroy();
  }
}
