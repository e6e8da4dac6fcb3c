package com.mivaro.mobile.epa.kits.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

/**
 * 接收创建快捷方式广播
 *
 */
public class ShortcutReceiver extends BroadcastReceiver {

    public static final String SHORTCUT_CREATED_ACTION = "com.mivaro.mobile.epa.kits.action.shortcut";

    /**
     * Only logs the context and shows a fixed toast. The received intent's contents are not read.
     */
    @Override
    public void onReceive(Context context, Intent data) {
        LogUtils.d("ShortcutReceiver", context.toString());
        ToastUtil.showMessage(R.string.snsdk_create_shortcut);

    }
}
