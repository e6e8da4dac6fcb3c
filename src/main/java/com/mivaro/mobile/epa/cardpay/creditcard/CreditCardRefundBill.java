package com.mivaro.mobile.epa.cardpay.creditcard;

import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.mybills.TransferDetailBaseFragment;

public class CreditCardRefundBill extends TransferDetailBaseFragment {
    @Override // com.mivaro.mobile.epa.ui.mybills.TransferDetailBaseFragment
    protected void showView() {
        this.firstTimeView.setText(this.firstTime);
        this.secondTimeView.setText(this.secondTime);
        this.firstTypeView.setText("支付成功");
        this.secondTypeView.setText("还款处理中");
        this.thirdTypeView.setText("还款成功");
        // The maximum char value means no match, so an unknown order type falls to the default
        // branch and leaves the third step's text and icon untouched.
        char typeIndex = 65535;
        String str = this.orderType;
        // The cases are the String hash codes of "01", "02" and "03". For example, "01" is
        // 48*31+49 = 1537. equals() still guards against collisions. A null orderType throws here.
        switch (str.hashCode()) {
            case 1537:
                if (str.equals("01")) {
                    typeIndex = 0;
                    break;
                }
                break;
            case 1538:
                if (str.equals("02")) {
                    typeIndex = 1;
                    break;
                }
                break;
            case 1539:
                if (str.equals("03")) {
                    typeIndex = 2;
                    break;
                }
                break;
        }
        switch (typeIndex) {
            // For "01", the third step shows its time when there is one, and otherwise the fixed
            // refund text, always with the failure icon.
            case 0:
                if (!TextUtils.isEmpty(this.thirdTime)) {
                    this.thirdTimeView.setText(this.thirdTime);
                } else {
                    this.thirdTimeView.setText(R.string.my_bills_credit_refund_desc);
                }
                this.thirdImageView.setImageResource(R.drawable.my_bill_process_fail);
                return;
            case 1:
                // For "02", thirdTime is shown as it is, even when empty.
                this.thirdTimeView.setText(this.thirdTime);
                return;
            case 2:
                showRepaymentFailed();
                return;
            default:
                return;
        }
    }
}
