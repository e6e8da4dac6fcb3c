package com.mivaro.mobile.epa.ui.mybills;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;

/**
 * Shows a fixed three-step progress view whose labels, times and states come from the fragment
 * arguments.
 */
public class TransferProgressFragment extends AccountBaseFragment {
    /**
     * 进展详情的图片资源
     */
    protected ImageView firstIcon;
    protected ImageView secondIcon;
    protected ImageView thirdIcon;

    /**
     * 进展详情的内容
     */
    protected TextView firstTypeTv;
    protected TextView secondTypeTv;
    protected TextView thirdTypeTv;

    /**
     * 进展详情的文字
     */
    protected TextView firstTimeTv;
    protected TextView secondTimeTv;
    protected TextView thirdTimeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_progressbar;
    }


    /**
     * 根据传入参数填充三个进展步骤
     */
    @Override
    protected void initData() {
        // Arguments must be set: they are read without a null check. A missing key leaves that
        // view as the layout defines it. For each *ProgressBar key, "1" shows the success icon and
        // any other value shows the fail icon.
        Bundle arguments = this.getArguments();
        if (arguments.getString("firstName") != null) {
            firstTypeTv.setText(arguments.getString("firstName"));
        }
        if (arguments.getString("firstValue") != null) {
            firstTimeTv.setText(arguments.getString("firstValue"));
        }
        if (arguments.getString("firstProgressBar") != null) {
            if ("1".equals(arguments.getString("firstProgressBar"))) {
                firstIcon.setImageResource(R.drawable.transfer_toefb_success);
            } else {
                firstIcon.setImageResource(R.drawable.my_bill_process_fail);
            }
        }
        if (arguments.getString("secondName") != null) {
            secondTypeTv.setText(arguments.getString("secondName"));
        }
        if (arguments.getString("secondValue") != null) {
            secondTimeTv.setText(arguments.getString("secondValue"));
        }
        if (arguments.getString("secondProgressBar") != null) {

            if ("1".equals(arguments.getString("secondProgressBar"))) {
                secondIcon.setImageResource(R.drawable.transfer_toefb_success);
            } else {
                secondIcon.setImageResource(R.drawable.my_bill_process_fail);
            }
        }
        if (arguments.getString("thirdName") != null) {
            thirdTypeTv.setText(arguments.getString("thirdName"));
        }
        if (arguments.getString("thirdValue") != null) {
            thirdTimeTv.setText(arguments.getString("thirdValue"));
        }
        if (arguments.getString("thirdProgressBar") != null) {
            if ("1".equals(arguments.getString("thirdProgressBar"))) {
                thirdIcon.setImageResource(R.drawable.transfer_toefb_success);
            } else {
                thirdIcon.setImageResource(R.drawable.my_bill_process_fail);
            }
        }
    }

    /**
     * Method initView
     *
     * @param view View
     */
    @Override
    protected void initView(View view) {
        // All three step layouts reuse the same child ids. Each text view is therefore looked up
        // inside its own step layout, because a lookup from the root would always find the first
        // step's views.
        firstIcon = (ImageView) view.findViewById(R.id.transfer_detail_first_img);
        LinearLayout transfer_detail_first_layout = (LinearLayout) view
                .findViewById(R.id.transfer_detail_first_layout);
        firstTypeTv = (TextView) transfer_detail_first_layout.findViewById(R.id.transfer_history_detail_type);
        firstTimeTv = (TextView) transfer_detail_first_layout.findViewById(R.id.transfer_history_detail_time);

        secondIcon = (ImageView) view.findViewById(R.id.transfer_detail_second_img);
        LinearLayout transfer_detail_second_layout = (LinearLayout) view
                .findViewById(R.id.transfer_detail_second_layout);
        secondTypeTv = (TextView) transfer_detail_second_layout.findViewById(R.id.transfer_history_detail_type);
        secondTimeTv = (TextView) transfer_detail_second_layout.findViewById(R.id.transfer_history_detail_time);

        thirdIcon = (ImageView) view.findViewById(R.id.transfer_detail_third_img);
        LinearLayout transfer_detail_third_layout = (LinearLayout) view
                .findViewById(R.id.transfer_detail_third_layout);
        thirdTypeTv = (TextView) transfer_detail_third_layout.findViewById(R.id.transfer_history_detail_type);
        thirdTimeTv = (TextView) transfer_detail_third_layout.findViewById(R.id.transfer_history_detail_time);

    }

    /**
     * Method initListener
     */
    @Override
    protected void initListener() {
    }

}
