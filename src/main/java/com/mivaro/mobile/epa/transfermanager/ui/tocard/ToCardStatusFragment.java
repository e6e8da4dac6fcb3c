package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.view.View;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.ui.bill.TransferDetailFragment;

/**
 * Timeline for a transfer to card. The base class supplies the views and times; this class only
 * sets texts per order type.
 */
public class ToCardStatusFragment extends TransferDetailFragment implements View.OnClickListener {
    
    
    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }
    
    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getStringById(R.string.transfer_histroy_timeline));
        super.onResume();
    }

    @Override
    protected void showView() {
        String statusType = orderType;
        firstTypeView.setText("支付成功");
        firstTimeView.setText(firstTime);
        secondTimeView.setText(secondTime);
        thirdTimeView.setText(thirdTime);

        // orderType must not be null, since a switch on a null String throws. "00", "99" and
        // unknown codes keep only the first-step text. "01" and "02" share texts and differ only
        // in the third-step image.
        switch (statusType) {
            case "00":
                break;
            case "01":
                secondTypeView.setText("转账处理中");
                thirdTypeView.setText("转账成功");
                thirdImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.transfer_manager_my_bill_process_fail));
                break;
            case "02":
                secondTypeView.setText("转账处理中");
                thirdTypeView.setText("转账成功");
                break;
            // "03" turns the later steps into refund steps and lets the base class show the refund
            // status.
            case "03":
                secondTypeView.setText("退款处理中");
                thirdTypeView.setText("退款成功");
                showRefundStatus();
                break;
            case "99":
                break;
            default:
                break;
        }
    }
}
