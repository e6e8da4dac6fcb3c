package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.dialog.TransferTimeDialog;

import java.util.List;

/**
 * Shows the chosen arrival-time type. The click listener reads payType, items, selectedIndex and
 * fromList from these fields to build the dialog.
 */
public class TransferToAccountTimeView extends FrameLayout {
    TextView typeNameView;
    TransferTimeDialog picker;
    int selectedIndex;
    int payType;
    List<String> items;

    public boolean fromList = false;
    private LinearLayout commLayout;
    public TransferToAccountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_select_transferto_time, this);
        typeNameView = (TextView) view.findViewById(R.id.transfer_toaccount_type_name);
        commLayout = (LinearLayout) view.findViewById(R.id.comm_layout);
        commLayout.setOnClickListener(new TransferToAccountClickListener(this));
    }

    /**
     * Called on a dialog selection. Stores the type code as the index preselected next time,
     * closes the dialog and shows the type's title.
     */
    final void onTimeSelected(final TransferTimeDialog.TransferTimeType type) {
        selectedIndex = type.code;
        final String description = type.description;
        TransferTimeDialog.dismissInstance();
        typeNameView.setText(type.title);
    }
}
