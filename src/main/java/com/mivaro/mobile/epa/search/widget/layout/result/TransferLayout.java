package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.callback2.SearchItemCallback;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.transfermanager.ui.export.ExportTransferPresenter;

public class TransferLayout extends RelativeLayout implements SearchItemCallback {

    private Activity activity;

    private FrameLayout container;
    private ExportTransferPresenter transferManager;

    public TransferLayout(Activity context) {
        super(context);

        activity = context;

        LayoutInflater.from(activity).inflate(R.layout.search_sdk_item_layout_result_transfer, this);

        transferManager = new ExportTransferPresenter(activity);
        container = (FrameLayout) findViewById(R.id.search_sdk_fl_container);
        transferManager.attachTo(container);
    }

    @Override
    public void bindItem(TaggedValue taggedValue, View.OnClickListener listener, boolean needStat) {
        if (needStat) {
            transferManager.reportExposure();
        }
    }
}
