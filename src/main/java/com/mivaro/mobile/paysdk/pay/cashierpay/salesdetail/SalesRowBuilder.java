/*
 * Builds one detail row view per discount or payment item for the sales-detail area. Each addRow
 * call inflates a fresh row layout, picks a label and a value text from the type code, and returns
 * the view without attaching it. The money format string is read once in the constructor and
 * reused for every row. clear removes all rows from the container.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.salesdetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

/**
 * 构建sales_detail的行
 */
public class SalesRowBuilder {
    /**
     * the container to provide the root view
     */
    private LinearLayout container;

    /**
     * the cached format string
     */
    private String moneyFormat;

    /**
     * the inflater for the row views
     */
    private LayoutInflater inflater;

    /**
     * The container must be non-null. It supplies the inflater's context and is the view that
     * clear empties.
     */
    public SalesRowBuilder(LinearLayout container) {
        this.container = container;
        this.inflater = LayoutInflater.from(container.getContext());
        this.moneyFormat = VoiceUtils.getPayString(R.string.sheet_pay_salse_detail_money);
    }

    /**
     * 构建一条明细的行
     */

    public View addRow(int type, String val, String extra) {
        // Inflating with a null parent leaves the row detached and drops the layout root's params.
        // The caller must add the returned view itself.
        View rowView = this.inflater.inflate(R.layout.sheet_main_salse, null);
        TextView nameTV = (TextView) rowView.findViewById(R.id.heet_pay_main_salse_name);
        TextView valTV = (TextView) rowView.findViewById(R.id.heet_pay_main_salse_val);
        // Types 1, 2, 4, 5 and 6 run val through AmountFormatter.fenToYuan and then into
        // moneyFormat. Type 3 shows fixed text. Types 7 and 8 show extra and val verbatim. Any
        // other type returns the row with its layout's default texts.
        switch (type) {
            case 1:
                // 电子券
                if (TextUtils.isEmpty(extra)) {
                    nameTV.setText("电子券");
                } else {
                    nameTV.setText(extra);
                }
                valTV.setText(String.format(this.moneyFormat, AmountFormatter.fenToYuan(val)));
                break;
            case 2:
                // 立减
                nameTV.setText("立减");
                // When extra is blank, val is formatted as an amount. When extra is not blank, it
                // replaces the amount text entirely.
                if (FunctionUtils2.isBlankString(extra)) {
                    valTV.setText(String.format(this.moneyFormat, AmountFormatter.fenToYuan(val)));
                } else {
                    valTV.setText(extra);
                }
                break;
            case 3:
                // 立减-随机类型
                nameTV.setText("立减");
                valTV.setText("金额随机");
                break;
            case 4:
                // 奖励金
                nameTV.setText("奖励金");
                valTV.setText(String.format(this.moneyFormat, AmountFormatter.fenToYuan(val)));
                break;
            case 5:
                // 其他优惠
                nameTV.setText("其他优惠");
                valTV.setText(String.format(this.moneyFormat, AmountFormatter.fenToYuan(val)));
                break;
            case 6:
                nameTV.setText("铜板");
                valTV.setText(String.format(this.moneyFormat, AmountFormatter.fenToYuan(val)));
                break;
            case 7:
                nameTV.setText(extra);
                valTV.setText(val);
                break;
            case 8:
                nameTV.setText(extra);
                valTV.setText(val);
                break;
        }
        return rowView;
    }

    /**
     * 清空容器中的行
     */
    public void clear() {
        // The child-count check only skips removeAllViews when the container is already empty.
        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }
    }


}
