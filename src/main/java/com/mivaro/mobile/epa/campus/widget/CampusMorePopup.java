package com.mivaro.mobile.epa.campus.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.input.IndexSelectedListener;
import com.mivaro.mobile.epa.ui.view.BasePopupWindow;

/**
 * 校园卡更多面板
 */
public class CampusMorePopup extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout cardBalanceLayout;    // 卡余额
    private LinearLayout chargeRecordLayout;    // 充值记录
    private LinearLayout commonQuestionLayout;    // 常见问题
    private Button cancelButton;    // 取消
    private IndexSelectedListener listener;

    public CampusMorePopup(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.campus_more_popwindow, null),
                width,
                height);
    }

    /**
     * With no listener set, taps on the panel do nothing.
     */
    public void setListener(IndexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Relies on initViews having filled the fields; they are null before that.
     */
    @Override
    public void bindListeners() {
        cardBalanceLayout.setOnClickListener(this);
        chargeRecordLayout.setOnClickListener(this);
        commonQuestionLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        cardBalanceLayout = (LinearLayout) findViewById(R.id.campus_card_balance_layout);
        chargeRecordLayout = (LinearLayout) findViewById(R.id.campus_charge_record_layout);
        commonQuestionLayout = (LinearLayout) findViewById(R.id.campus_common_quetion_layout);
        cancelButton = (Button) findViewById(R.id.camp_pop_cancle);
    }

    /**
     * Each item is reported as an index from 1 to 4, and cancel is reported too. The popup never
     * dismisses itself here; the listener must do it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 余额
            case R.id.campus_card_balance_layout:
                if (listener != null) {
                    listener.onItemSelected(1);
                }
                break;
            // 充值记录
            case R.id.campus_charge_record_layout:
                if (listener != null) {
                    listener.onItemSelected(2);
                }
                break;
            // 常见问题
            case R.id.campus_common_quetion_layout:
                if (listener != null) {
                    listener.onItemSelected(3);
                }
                break;
            // 取消
            case R.id.camp_pop_cancle:
                if (listener != null) {
                    listener.onItemSelected(4);
                }
                break;
        }
    }


	/**
	 * Nothing extra is done when the panel closes.
	 */
	@Override
	public void onDismissed() {
		
	}
}
