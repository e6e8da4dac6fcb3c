package com.mivaro.mobile.epa.account.myaccount.eticket;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Bottom-anchored dialog showing one e-ticket's details, filled from the "couponStatus" and
 * "ticketBean" arguments.
 */
public class EticketDetailFragment extends DialogFragment {

    private String couponStatus;
    private ETicketBean ticketBean;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The window feature and background must be set before the content view is attached, which
        // is why this runs at the top of onCreateView.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(
                    Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
        Bundle args = getArguments();

        View v = inflater.inflate(
                R.layout.electronic_ticket_detail_fragment, container,
                false);
        TextView eticket_title = (TextView) v.findViewById(R.id.eticket_title);
        TextView eticket_charge = (TextView) v.findViewById(R.id.eticket_charge);
        TextView effective = (TextView) v.findViewById(R.id.expiry_date);
        TextView eticket_no = (TextView) v.findViewById(R.id.eticket_no);
        final TextView charge_limit = (TextView) v.findViewById(R.id.charge_limit_2);
        TextView use_rule = (TextView) v.findViewById(R.id.use_rule);
        TextView use_range = (TextView) v.findViewById(R.id.use_range);
        TextView bottom_text = (TextView) v.findViewById(R.id.bottom_text);
        ImageView overdue_icon = (ImageView) v.findViewById(R.id.overdue_icon);
        TextView confirm_txt = (TextView) v.findViewById(R.id.confirm_txt);
        TextView rmb_icon = (TextView) v.findViewById(R.id.rmb_icon);

        // If either argument is missing the layout is returned unfilled and the confirm button
        // gets no listener.
        if (args != null && args.getString("couponStatus") != null && args.getSerializable("ticketBean") != null) {
            couponStatus = args.getString("couponStatus");
            ticketBean = (ETicketBean) args.getSerializable("ticketBean");

            eticket_title.setText(ticketBean.getCouponName());
            // Status "4" shows the full face value; every other status shows what is left.
            if ("4".equals(couponStatus)) {
                eticket_charge.setText(ticketBean.getCouponValue());
            } else {
                eticket_charge.setText(ticketBean.getRemainValue());
            }
            // Only the date part before the first space is kept, and dashes become dots, so
            // "2020-01-05 10:00:00" shows as "2020.01.05". A null time shows as an empty string.
            String start_date = ticketBean.getStartTime() == null ? "" : ticketBean.getStartTime().split(" ")[0];
            String end_date = ticketBean.getEndTime() == null ? "" : ticketBean.getEndTime().split(" ")[0];
            effective.setText("有效期: " + start_date.replace("-", ".")
                    + " - " + end_date.replace("-", "."));
            eticket_no.setText("券        号:    " + ticketBean.getCouponId());
            use_rule.setText("使用规则:    " + ticketBean.getPromotionLabel());
            use_range.setText("适用范围:    " + ticketBean.getCouponRuleName());

            // Both values must parse as numbers; a null or non-numeric value throws here and
            // aborts view creation.
            float remainValue = Float.parseFloat(ticketBean.getRemainValue());
            float couponValue = Float.parseFloat(ticketBean.getCouponValue());

            // Only statuses "2", "4" and "5" change styling; any other status keeps the layout
            // defaults.
            switch (couponStatus) {
                case "2":
                    // The bottom text appears only when part of the coupon has been spent,
                    // compared as exact float equality.
                    if (remainValue != couponValue) {
                        bottom_text.setVisibility(View.VISIBLE);
                    } else {
                        bottom_text.setVisibility(View.INVISIBLE);
                    }
                    // Status "2" clears any stamp icon and uses the highlight colour for the
                    // amount.
                    overdue_icon.setBackgroundDrawable(null);
                    eticket_charge.setTextColor(0xFFFF5A00);
                    rmb_icon.setTextColor(0xFFFF5A00);
                    break;
                // Status "4" always shows the bottom text and greys out the amount, with the used
                // stamp.
                case "4":
                    bottom_text.setVisibility(View.VISIBLE);
                    eticket_charge.setTextColor(0xFFaaaaaa);
                    rmb_icon.setTextColor(0xFFaaaaaa);
                    overdue_icon.setBackgroundResource(R.drawable.eticket_used_full_icon);
                    break;
                // Status "5" greys out the amount and shows the overdue stamp, with the bottom
                // text only when part of the value was spent.
                case "5":
                    eticket_charge.setTextColor(0xFFaaaaaa);
                    rmb_icon.setTextColor(0xFFaaaaaa);
                    if (remainValue != couponValue) {
                        bottom_text.setVisibility(View.VISIBLE);
                    } else {
                        bottom_text.setVisibility(View.INVISIBLE);
                    }
                    overdue_icon.setBackgroundResource(R.drawable.eticket_overdue_full_icon);
                    break;
                default:
                    break;
            }

            charge_limit.setText("面        额:    " + ticketBean.getCouponValue() + "元 ,  剩余" + ticketBean.getRemainValue() + "元");

            confirm_txt.setOnClickListener(new ConfirmClickListener(this));
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Layout is applied in onStart because the dialog window only exists once the dialog is
        // shown.
        if (getDialog() != null) {
            int dialogWidth;
            // API 13 added Display.getSize; older devices fall back to the deprecated getWidth.
            if (Build.VERSION.SDK_INT >= 13) {
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                dialogWidth = size.x;
            } else {
                dialogWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            }
            // The height is fixed at 280dp, converted to pixels for the current density; at
            // density 2.0 this is 560px.
            int pix = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    280f, getResources().getDisplayMetrics());
            int dialogHeight = pix;
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
            getDialog().getWindow().setGravity(
                    Gravity.BOTTOM);
        }
    }

}
