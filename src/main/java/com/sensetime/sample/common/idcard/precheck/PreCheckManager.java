package com.sensetime.sample.common.idcard.precheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sensetime.sample.common.idcard.STIDCardActivity;
import com.sensetime.sample.common.idcard.activity.STIDPreCheckActivity;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;

/**
 * Process-wide holder for the callbacks and current card activity shared between screens.
 */
public class PreCheckManager {

  private static PreCheckManager instance = null;

  private ConfirmCallback confirmCallback;
  private CancelCallback cancelCallback;
  public IdCardInfo idCardInfo;

  private PreCheckManager() {
  }

  public static PreCheckManager getInstance() {
    if (instance == null) {
      synchronized (PreCheckManager.class) {
        if (instance == null) {
          instance = new PreCheckManager();
        }
      }
    }
    return instance;
  }

  public void start(Context context, ConfirmCallback confirmCallback) {
    startWithType(context, confirmCallback, CardType.TYPE_ALL);
  }

  public CancelCallback getCancelCallback() {
    return cancelCallback;
  }

  private Activity activity;

  public Activity getActivity() {
    return this.activity;
  }

  public void closeCardActivity() {
    if (activity != null && !activity.isFinishing()) {
      if (activity instanceof STIDCardActivity) {
        STIDCardActivity scanActivity = (STIDCardActivity) activity;
        scanActivity.startScanner();
      }
    }
  }

  public void startWithCancelCallback(Context context, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
    startWithType(context, confirmCallback, CardType.TYPE_ALL);
    // This must follow startWithType, because startWithType resets the cancel callback to null.
    this.cancelCallback = cancelCallback;
  }

  public void startWithType(Context context, ConfirmCallback confirmCallback, CardType cardType) {
    this.confirmCallback = confirmCallback;
    // Clearing this stops a plain start from firing a callback left by an earlier start.
    this.cancelCallback = null;

    Intent intent = new Intent(context, STIDPreCheckActivity.class);
    // The key masks split eight bits: front 0b00111111 plus back 0b11000000 gives all 0b11111111
    // (255).
    switch (cardType) {
      case TYPE_FRONT:
        intent.putExtra("extra_scan_mode", 1);
        intent.putExtra("extra_scan_side", 1);
        intent.putExtra("extra_key_require", 0b00111111);
        break;
      case TYPE_BACK:
        intent.putExtra("extra_scan_mode", 1);
        intent.putExtra("extra_scan_side", 2);
        intent.putExtra("extra_key_require", 0b11000000);
        break;
      case TYPE_ALL:
        intent.putExtra("extra_scan_mode", 2);
        intent.putExtra("extra_scan_side", 0);
        intent.putExtra("extra_key_require", 0b11111111);
        break;
    }

    // No new-task flag is added, so the context should normally be an Activity.
    context.startActivity(intent);
  }

  /**
   * The broadcast stays inside this package, and the held activity reference is dropped.
   */
  public void notifyClosing(Context context) {
    //用来通知CardActivity关闭
    Intent intent = new Intent("RESULT_CLOSING_IDPreCheckActivity");
    intent.setPackage(context.getPackageName());
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    this.activity = null;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  public ConfirmCallback getConfirmCallback() {
    return confirmCallback;
  }

  /**
   * Receivers must listen for this exact action, which cancelPreCheck broadcasts.
   */
  public String getCancelAction() {
    return "RESULT_CANCEL_IDPreCheckActivity";
  }

}
