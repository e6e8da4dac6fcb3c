package com.mivaro.mobile.epa.redpacket.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PacketNumTextWatcher implements TextWatcher {
    final PublishTimeView owner;

    PacketNumTextWatcher(PublishTimeView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // Non-positive counts such as "0" or "00" are cleared. Deleting from the Editable
            // re-enters this watcher with empty text, which takes the else branch and hides the
            // unit.
            int number = Integer.valueOf(s.toString());
            if (number <= 0) {
                s.delete(0, s.length());
                owner.packetNumEdit.setText(s);
                PublishTimeView.onInputStateChanged(owner, this.owner.packetNumEdit, true);
            } else {
                PublishTimeView.onInputStateChanged(owner, this.owner.packetNumEdit, false);
                owner.packetNumUnit.setVisibility(View.VISIBLE);
            }
        } else {
            PublishTimeView.onInputStateChanged(owner, this.owner.packetNumEdit, true);
            owner.packetNumUnit.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
