package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

/**
 * 机器人问答中发票展示
 */

public class RobotInvoiceView extends LinearLayout {
    private static final String TAG = "RobotInvoiceView";
    private TextView invoiceTypeTv;
    private TextView invoicePriceTv;

    public RobotInvoiceView(Context context) {
        this(context, null);
    }

    public RobotInvoiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotInvoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this view, so both lookups search its children.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.yx_view_robot_invoice, this);
        invoiceTypeTv = (TextView) view.findViewById(R.id.invoice_type_tv);
        invoicePriceTv = (TextView) view.findViewById(R.id.invoice_price_tv);
    }

    /**
     * 填充数据
     *
     * @param invoiceObj
     */
    public void setData(Template2MsgEntity.InvoiceObj invoiceObj) {
        // A null invoice leaves the previously shown text in place.
        if (invoiceObj == null) {
            return;
        }
        ViewUtils.setViewText(invoiceTypeTv, invoiceObj.getType());
        // The amount is shown as returned with a prefix, for example an amount of 58.00 gives
        // "￥58.00".
        ViewUtils.setViewText(invoicePriceTv, new StringBuilder("￥")
                .append(invoiceObj.getAmount()).toString());
    }
}
