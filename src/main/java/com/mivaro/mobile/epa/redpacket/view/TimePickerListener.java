package com.mivaro.mobile.epa.redpacket.view;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.redpacket.R;

class TimePickerListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final PublishTimeView owner;

    TimePickerListener(PublishTimeView owner) {
        this.owner = owner;
    }

    /**
     * Only the first column is used, with options1 indexing owner.timeOptions. selectedIndex is
     * stored before selectTimeOption runs, and the field shows the chosen option followed by the
     * unit string.
     */
    @Override
    public void onOptionsSelect(int options1, int options2, int options3) {
        owner.pickerView.dismiss();
        owner.selectedIndex = options1;
        owner.inputTimeEdit.setText(owner.timeOptions.get(options1) + ResUtil.getString(owner.activity, R.string.red_packet_red_packets_publish_time_inputTime_edit_unit_str));
        PublishTimeView.selectTimeOption(owner, options1);
    }

    @Override
    public void a() {
        owner.pickerView.dismiss();
    }
}
