package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.QrCodePrefs;
import com.mivaro.mobile.epa.paymentcode.collectmoney.widgets.CollectMoneyDialogFragment;
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics;
import com.mivaro.mobile.epa.paymentcode.popup.PaymentCodePopupWindow;

/**
 * 更多按钮点击事件监听器
 *
 */
class QrCodeMoreClickListener implements View.OnClickListener {
    final CollectMoneyQrCodeActivity activity;
    QrCodeMoreClickListener(CollectMoneyQrCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentCodeStatistics.INSTANCE.reportClick("", "gathering", "gatheringmore");
        PaymentCodePopupWindow.Companion.create(
                activity,
                v,
                activity.getString(R.string.collect_money_pay_record),
                activity.getString(R.string.collect_money_pay_instruction),
                QrCodePrefs.getInstance().getBoolean("collect_money_is_remind", true)?
                        activity.getString(R.string.collect_money_pay_remind_close):
                        activity.getString(R.string.collect_money_pay_remind_open),
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringmore", "gatheringmorebill");
                        activity.openHistory();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringmore", "gatheringmoreshuoming");
                        Intent intent = new Intent(activity, CollectMoneyCodeIntroductionActivity.class);
                        activity.startActivity(intent);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.saveResultDialog == null) {
                            activity.saveResultDialog = new CollectMoneyDialogFragment();
                        }
                        if (activity.remindEnabled) {
                            PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringmore", "gatheringmore1");
                            activity.saveResultDialog.setResult(R.drawable.payment_collect_money_pay_success, "");
                        } else {
                            PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringmore", "gatheringmore0");
                            activity.saveResultDialog.setResult(R.drawable.payment_collect_money_pay_success, "");
                        }
                        activity.saveResultDialog.show(activity.getFragmentManager(), "");
                        activity.remindEnabled = !activity.remindEnabled;
                        QrCodePrefs.getInstance().putValue("collect_money_is_remind", Boolean.valueOf(activity.remindEnabled));
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PaymentCodeStatistics.INSTANCE.reportClick("", "gatheringmore", "gatheringmoreclose");
                    }
                },
                false);
    }
}
