package com.mivaro.mobile.epa.logon.autologon;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.AutoLogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

/**
 * Re-runs auto-logon on a timer. enabled and failCount are static, so all instances share them.
 */
public class AutoLogonTicker extends Ticker {
  public static boolean enabled = true;
  public static int failCount;

  /**
   * Only this re-enables auto-logon once the failure limit has disabled it.
   */
  public static void reset() {
    AutoLogonTicker.failCount = 0;
    AutoLogonTicker.enabled = true;
  }

  @Override
  public void doTask() {
    // failCount is not raised here. At 3 or more failures auto-logon stays off until reset().
    if (AutoLogonTicker.failCount >= 3) {
      AutoLogonTicker.enabled = false;
    }
    if (AutoLogonTicker.enabled && DeviceInfoUtil.isHaveInternet(EpaKitsApplication.getInstance())) {
      // Without a stored user there is nothing to log on with.
      if (LogonUserInfoUtil.getUserLogonInfo() == null){
        LogUtils.d("database no user info!!");
        return;
      }
      LogUtils.d("AutoLogonTicker", "sendAutoLogon");
      String channel = "CHANNEL_AUTOLOGON_SERVICE";
      AutoLogonOperationUtil.getInstance().autoLogon(new AutoLogonListener(),channel);
    }

  }

  @Override
  public long getPeriod() {
    // 14 min = 840000 ms.
    return 14 * 60 * 1000;
  }
}
