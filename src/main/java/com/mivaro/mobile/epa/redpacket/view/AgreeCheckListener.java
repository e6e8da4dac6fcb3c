package com.mivaro.mobile.epa.redpacket.view;

import android.widget.CompoundButton;

/**
 * 协议选择监听器
 */
class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RedPacketPublishView owner;

    AgreeCheckListener(RedPacketPublishView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean disabled = owner.peopleValid || owner.moneyValid || !isChecked;
        RedPacketPublishView.setCommitDisabled(owner, disabled);
    }
}
