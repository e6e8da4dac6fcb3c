package com.mivaro.mobile.epa.transfermanager.base.billdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.PermissionFragment;
import com.mivaro.mobile.epa.transfermanager.display.ScreenSize;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;

public class BillDetailFragment extends PermissionFragment {


    protected ImageView titleIcon;

    protected TextView titleDetailType;

    protected TextView moneyText;

    protected TextView stateText;

    protected LinearLayout bottomPayLayout;

    protected ViewPager processPager;

    protected LinearLayout infoLayout;

    protected Button payButton;

    protected ImageView barCodeImage;

    protected RelativeLayout billCodeView;

    protected int barCodeWidth;
    protected int barCodeHeight;

    protected TextView transferDescText;

    protected String url;

    protected RelativeLayout helpContainer;

    private LinearLayout.LayoutParams layoutParams;


	/**
	 * Entry point subclasses may override. The default builds the row with buildDetailItem and its
	 * hiding rules.
	 */
	protected View createDetailItem(String title, String content, boolean newStyle){
		return buildDetailItem(title, content, newStyle);
    }

    /**
     * Uses the inflater set in initView, so it must not be called before initView. The returned
     * row is never null, even when hidden.
     */
    protected View buildDetailItem(String title, String content, boolean newStyle) {

        View detailView;
        if (newStyle) {
            detailView = inflater.inflate(R.layout.transfer_manager_bills_detail_item_new, null);
        } else {
            detailView = inflater.inflate(R.layout.transfer_manager_bills_detail_right_icon, null);
        }
        TextView txtTitle = (TextView) detailView.findViewById(R.id.txt_title);
        TextView txtContent = (TextView) detailView.findViewById(R.id.txt_content);
        txtTitle.setText(title);

        // Recolors the content only for the row whose title equals the fail-reason string
        // resource.
        if(CommonUtils2.getStringById(R.string.my_bill_detail_fail_reason).equals(title)){
            txtContent.setTextColor(CommonUtils2.getColorById(R.color.my_bill_discount_amount_color));
        }

        // Null, empty or "--" content hides the row instead of showing a placeholder. The row is
        // still returned, so callers can add it unconditionally.
        if (!TextUtils.isEmpty(content) && !"--".equals(content)) {
            txtContent.setText(content.trim());
        } else {
            detailView.setVisibility(View.GONE);
        }

        return detailView;
    }

    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.transfer_manager_my_bills_detail_info_new;
    }

    @Override
    protected void initView(View view) {
        interceptViewClickListener(view);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        titleIcon = (ImageView) view.findViewById(R.id.title_content_icon);
        titleDetailType = (TextView) view.findViewById(R.id.title_content_detail_type);
        titleDetailType.setText("");
        moneyText = (TextView)view.findViewById(R.id.txt_cost_detil_money);
        stateText = (TextView) view.findViewById(R.id.txt_cost_detail_state);
        TextView gotoRepaymentView = (TextView) view.findViewById(R.id.txt_goto_repayment);

        LinearLayout discountLayout = (LinearLayout) view.findViewById(R.id.layout_discount);

        TextView tvDiscountLine = (TextView) view.findViewById(R.id.tv_discount_line);

        infoLayout = (LinearLayout) view.findViewById(R.id.layout_infos);

        RelativeLayout waitBackMoneyLayout = (RelativeLayout) view.findViewById(R.id.layout_wait_back_money_detail);
        TextView waitBackMoneyView = (TextView) view.findViewById(R.id.wait_back_money_detail);

        RelativeLayout refundProcessLayout = (RelativeLayout) view.findViewById(R.id.refund_process_layout);

        final LinearLayout refundPointLayout = (LinearLayout) view.findViewById(R.id.refund_point_layout);
        processPager = (ViewPager) view.findViewById(R.id.view_pager_process);
        processPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking over swipes so the pager keeps them. Returning
                // false still lets the pager handle the event normally.
                processPager.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        bottomPayLayout = (LinearLayout) view.findViewById(R.id.layout_bottom_pay);
        bottomPayLayout.setVisibility(View.GONE);
        payButton = (Button) view.findViewById(R.id.btn_pay_imme);

        RelativeLayout discountAmountLayout = (RelativeLayout) view.findViewById(R.id.title_content_discount_Amount_layout);
        TextView discountAmountView = (TextView) view.findViewById(R.id.title_content_discount_Amount);


        TextView phoneRechargeReminderView = (TextView) view.findViewById(R.id.phone_rechage_reminder);

        LinearLayout billBarCodeLayout = (LinearLayout) view.findViewById(R.id.layout_bill_bar_code);
        barCodeImage = (ImageView) view.findViewById(R.id.bill_bar_code);
        billCodeView = (RelativeLayout) view.findViewById(R.id.bill_code_view);
        TextView billCodeView = (TextView) view.findViewById(R.id.bill_code_content);

        // Sizes scale with the screen, multiplying before dividing to limit integer truncation. A
        // 1200 x 2668 screen gives a 1000 x 400 box with a 40 px top margin and a 1000 x 360 bar
        // code image.
        LinearLayout.LayoutParams barcodeLayoutparams = new LinearLayout.LayoutParams((ScreenSize.screenWidth * 500 / 600),ScreenSize.screenHeight * 200 / 1334);
        barcodeLayoutparams.gravity = Gravity.CENTER;
        barcodeLayoutparams.topMargin = ScreenSize.screenHeight * 20 / 1334;
        // The local TextView billCodeView shadows the field, so this. is needed to reach the
        // RelativeLayout.
        this.billCodeView.setLayoutParams(barcodeLayoutparams);
        barCodeWidth = ScreenSize.screenWidth * 500 / 600;
        barCodeHeight = ScreenSize.screenHeight * 180 / 1334;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(barCodeWidth,barCodeHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        barCodeImage.setLayoutParams(layoutParams);

        // toefb 需要展示的字段
        transferDescText = (TextView) view.findViewById(R.id.my_bills_detail_transfer_toefb_desc);

        TextView toHelpView = (TextView) view.findViewById(R.id.tohelp_text);

        TextView sendEmailTxt = (TextView)view.findViewById(R.id.send_email_txt);
        LinearLayout emailContainer = (LinearLayout) view.findViewById(R.id.email_usedetail_container);
        RelativeLayout phoneEmailContainer = (RelativeLayout) view.findViewById(R.id.email_container);
        RelativeLayout cardUseDetailContainer = (RelativeLayout) view.findViewById(R.id.card_use_detail_container);

        helpContainer = (RelativeLayout) view.findViewById(R.id.tohelp_text_container);

        helpContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openUrlInHost();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate from application resources. -1 is MATCH_PARENT, and the
        // margins are raw pixels, not dp.
        int size = EpaKitsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.item_height);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        layoutParams.setMargins(0, 20, 0, 10);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        // Subclasses must override this. PermissionFragment.onCreateView always calls it, so the
        // base version throws as soon as the view is created.
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        // Must also be overridden; it runs right after initListener.
        throw new AbstractMethodError();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 在宿主中跳转url
     */
    protected void openUrlInHost() {

        // Falls back to the configured help query URL when url is null or empty.
        String paramUrl = TextUtils.isEmpty(url) ? UrlConfig.getInstance().helpQueryUrl : url;

        Bundle bundle = new Bundle();
        bundle.putString("url", paramUrl);

        FragmentActivity activity = getActivity();
        Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST");
        intent.putExtras(bundle);
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get the intent.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

}
