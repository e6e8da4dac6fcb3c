package com.mivaro.mobile.epa.ui.mybills;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

/**
 * 账单详情基类: the header (icon, title, amount, status), the refund pages, the rows of the bill,
 * the bar code, the receipt entry and the second-payment bar of my_bills_detail_info_new. Each
 * detail screen fills them in initData.
 */
public abstract class BaseBillFragment extends AccountBaseFragment {

    /** Opened by the help entry at the bottom of the page; the screens set it from their input. */
    protected String helpUrl;

    protected View headerView;
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView amountView;
    protected TextView statusView;
    protected TextView detailButton;

    protected View discountLayout;
    protected TextView discountText;
    protected TextView rechargingView;
    protected TextView tipView;

    protected View refundSection;
    protected TextView discountView;
    protected View refundPanel;
    protected ViewPager viewPager;
    protected LinearLayout dotContainer;

    protected View progressLayout;
    protected LinearLayout detailContainer;
    protected View payTypesLayout;
    protected LinearLayout payTypesContainer;

    protected View qrLayout;
    protected ImageView qrImageView;
    protected TextView qrTextView;
    protected Bitmap qrBitmap;
    protected int qrWidth;
    protected int qrHeight;

    protected TextView receiptTitleView;
    protected TextView receiptContentView;
    protected View emailContainer;

    protected View secondPayLayout;
    protected TextView payButton;

    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.my_bills_detail_info_new;
    }

    @Override
    protected void initView(View view) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        headerView = view.findViewById(R.id.layout_bill_header);
        iconView = (ImageView) view.findViewById(R.id.title_content_icon);
        titleView = (TextView) view.findViewById(R.id.title_content_detail_type);
        amountView = (TextView) view.findViewById(R.id.txt_cost_detil_money);
        statusView = (TextView) view.findViewById(R.id.txt_cost_detail_state);
        detailButton = (TextView) view.findViewById(R.id.txt_goto_repayment);

        discountLayout = view.findViewById(R.id.title_content_discount_Amount_layout);
        discountText = (TextView) view.findViewById(R.id.title_content_discount_Amount);
        rechargingView = (TextView) view.findViewById(R.id.phone_rechage_reminder);
        tipView = (TextView) view.findViewById(R.id.my_bills_detail_transfer_toefb_desc);

        refundSection = view.findViewById(R.id.layout_wait_back_money_detail);
        discountView = (TextView) view.findViewById(R.id.wait_back_money_detail);
        refundPanel = view.findViewById(R.id.refund_process_layout);
        dotContainer = (LinearLayout) view.findViewById(R.id.refund_point_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_process);

        progressLayout = view.findViewById(R.id.fragment_container);
        detailContainer = (LinearLayout) view.findViewById(R.id.layout_infos);
        payTypesLayout = view.findViewById(R.id.layout_pay_types);
        payTypesContainer = (LinearLayout) view.findViewById(R.id.pay_types_container);

        // The bar code takes 5/6 of the screen width and 180/1334 of its height.
        qrLayout = view.findViewById(R.id.layout_bill_bar_code);
        qrImageView = (ImageView) view.findViewById(R.id.bill_bar_code);
        qrTextView = (TextView) view.findViewById(R.id.bill_code_content);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        qrWidth = metrics.widthPixels * 500 / 600;
        qrHeight = metrics.heightPixels * 180 / 1334;

        receiptTitleView = (TextView) view.findViewById(R.id.receipt_title);
        receiptContentView = (TextView) view.findViewById(R.id.receipt_content);
        emailContainer = view.findViewById(R.id.email_container);

        secondPayLayout = view.findViewById(R.id.layout_bottom_pay);
        payButton = (TextView) view.findViewById(R.id.btn_pay_imme);

        view.findViewById(R.id.tohelp_text_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelp();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    /**
     * Opens helpUrl in the web page screen; without a help address the entry does nothing.
     */
    protected void openHelp() {
        if (TextUtils.isEmpty(helpUrl)) {
            return;
        }
        Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", helpUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows fragment in the page's fragment_container (the progress steps of a transfer or
     * refund).
     */
    public void replaceChildFragment(Fragment fragment, String tag, boolean isBack) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment, tag);
        if (isBack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * A row whose label is the string resource resId.
     */
    protected View createItemView(int resId, String content) {
        return createBillItemView(CommonUtils2.getAppStringById(resId), content, true);
    }

    protected View createTextRow(String title, String content) {
        return createBillItemView(title, content, true);
    }

    /**
     * A row of the bill. plain false gives the row with the arrow that the screens make clickable;
     * it always shows. A plain row with null, empty or "--" content is hidden; it is still
     * returned, so callers can add it.
     */
    protected View createBillItemView(String title, String content, boolean plain) {
        View row = inflater.inflate(plain ? R.layout.my_bills_detail_info_item_new
                : R.layout.my_bills_detail_info_item_arrow, null);
        TextView titleText = (TextView) row.findViewById(R.id.txt_title);
        TextView contentText = (TextView) row.findViewById(R.id.txt_content);
        titleText.setText(title);
        if (!TextUtils.isEmpty(content) && !"--".equals(content)) {
            contentText.setText(content.trim());
        } else if (plain) {
            row.setVisibility(View.GONE);
        }
        return row;
    }
}
