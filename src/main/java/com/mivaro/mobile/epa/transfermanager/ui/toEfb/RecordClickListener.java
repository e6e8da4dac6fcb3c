package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;

class RecordClickListener implements View.OnClickListener {
    final TransferToEfbFillInfoFragment fragment;
    final ContactInfo toEfb;

    RecordClickListener(TransferToEfbFillInfoFragment fragment, ContactInfo toEfb) {
        this.fragment = fragment;
        this.toEfb = toEfb;
    }

    @Override
    public void onClick(View view) {
        // The statistics event is sent before navigation, so every tap on the record entry is
        // counted.
        CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_to_efb_record));
        // The contact is passed under the key "toEfb", the same key TransferHistoryFragment reads
        // from its arguments to know whose transfer history to load.
        Intent intent = new Intent(this.fragment.getActivity(), TransferToEfbHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("toEfb", this.toEfb);
        intent.putExtras(bundle);
        this.fragment.getActivity().startActivity(intent);
    }
}
