package com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;

import java.util.List;

/**
 * 到账时间Custom
 * 
 *
 */
public class TransferToAccountTimeView extends FrameLayout {

    TextView typeNameView;
    int timeType;
    int accountType;
    private TransferTimeCallback listener;
    TransferTimeDialog dialog;
    List<String> options;
    private LinearLayout commLayout;

    public TransferToAccountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view= FrameLayout.inflate(context, R.layout.transfer_manager_view_select_transferto_time, this);
        this.typeNameView = (TextView) view.findViewById(R.id.transfer_toaccount_type_name);
        commLayout =(LinearLayout) view.findViewById(R.id.comm_layout);
        commLayout.setOnClickListener(new TransferTimeClickListener(this));
    }
    public void setTimeType(int type) {
        this.timeType = type;
        switch (timeType) {
            case 1:
                typeNameView.setText("");//设置文案
                if(2 == accountType){
                    typeNameView.setText("");//设置文案
                }
                break;
            case 2:
                typeNameView.setText("");//设置文案
                break;
            case 3:
                typeNameView.setText("");//设置文案
                break;
            default:
                typeNameView.setText("");//设置文案
                break;
        }
    }

    public boolean fromList = false;

    /**
     * 是否是列表列表跳入页面
     */
    public void setFromList(boolean isFromList) {
        this.fromList = isFromList;

    }
    void onTimeSelected(TransferTimeDialog.TimeOption option) {
        this.timeType = option.type;
        String subtitle = option.subtitle;
        TransferTimeDialog.dismissCurrent();
        typeNameView.setText(option.title);
        if (listener != null) {
            if (accountType == 1) {
                if (timeType == 1) {
                   StatisticsTracker.sendClick("","","");
                } else if (timeType == 3) {
                    StatisticsTracker.sendClick("","","");
                }
            } else if (accountType == 2) {
                if (timeType == 1) {
                   StatisticsTracker.sendClick("","","");
                } else if (timeType == 3) {
                    StatisticsTracker.sendClick("","","");
                }
            }
            listener.onSelected(timeType, subtitle);
        }
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getTimeType() {
        return this.timeType;
    }

    public void setListener(TransferTimeCallback listener) {
        this.listener = listener;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

}
