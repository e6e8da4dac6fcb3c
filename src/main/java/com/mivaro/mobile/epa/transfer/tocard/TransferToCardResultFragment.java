package com.mivaro.mobile.epa.transfer.tocard;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.mybills.TransferDetailBaseFragment;

/**
 * 转账至银行卡结果Fragment
 * /交易记录-转账到银行卡界面进度
 */
public class TransferToCardResultFragment extends TransferDetailBaseFragment implements View.OnClickListener {

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getString(R.string.transfer_histroy_timeline));
        super.onResume();

    }
    @Override
    protected void showView() {

        String orderType = this.orderType;
        firstTypeView.setText("支付成功");
        firstTimeView.setText(firstTime);
        secondTimeView.setText(secondTime);
        thirdTimeView.setText(thirdTime);
        // orderType must be non-null, because a switch on a null String throws
        // NullPointerException. Codes "00" and "99", and unknown codes, keep only the times and
        // the first label.
        switch (orderType) {
            case "00":
                break;

            case "03"://退款成功
                secondTypeView.setText("退款处理中");
                thirdTypeView.setText("退款成功");
                showTransferFailed();
                break;

            case "99":
                break;

            // Failure is shown only by the third icon. The label text stays the same as on
            // success.
            case "01"://转账失败

                secondTypeView.setText("转账处理中");
                thirdTypeView.setText("转账成功");
                thirdImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.my_bill_process_fail));
                break;

            case "02"://转账成功
                secondTypeView.setText("转账处理中");
                thirdTypeView.setText("转账成功");
                break;

            default:
                break;
        }

    }
}
