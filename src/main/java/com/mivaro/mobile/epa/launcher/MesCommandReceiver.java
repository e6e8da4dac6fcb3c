package com.mivaro.mobile.epa.launcher;

import com.mivaro.mobile.epa.dialog.GiftDialog;
import com.mivaro.mobile.epa.launcher.home.model.MesCommandBean;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

class MesCommandReceiver implements GiftDialog.GiftReceiveCallback {

    final LauncherActivity.LauncherReceiverHolder holder;
    final MesCommandBean command;

    MesCommandReceiver(LauncherActivity.LauncherReceiverHolder holder, MesCommandBean command) {
        this.holder = holder;
        this.command = command;
    }

    /**
     * The received data is ignored. Only the command's page URL is opened from the launcher
     * activity, with the flag set to true, and nothing happens when command is null.
     */
    @Override
    public void doReceive(String data) {
        if (command != null) {
            PageRouterUtil.getInstance().gotoPageWithFlag(holder.launcherActivity, command.getPageUrl(), true);
        }
    }
}
