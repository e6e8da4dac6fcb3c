package com.mivaro.mobile.epa.ui.mybills;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.CommMainActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.model.bill.BillDetailCommonBean;
import com.mivaro.mobile.epa.paymentcode.BarcodeEncoder;
import com.mivaro.mobile.epa.paymentcode.ScanCodeFragment;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.net.BillCommonPresenter;
import com.mivaro.mobile.epa.utils.cashier.PayDataCallback;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import outline.text.builder.util.StringBuilderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情
 */

public class BillDetailFragment extends BaseBillFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private String orderId;
    private BillDetail billDetail;
    private BillDetailCommonBean billDetailBean;
    private BillCommonPresenter billPresenter;
    private RefundPagerAdapter pagerAdapter;
    View[] dotViews;
    private List<Fragment> fragments = new ArrayList<>();
    private String pageName = "";
    
    @Override
    protected void initData() {
        billPresenter = new BillCommonPresenter();
        Intent intent = getActivity().getIntent();
        billDetail = (BillDetail) intent.getSerializableExtra("bill");
        if (billDetail != null) {
            // A bill type of 0 leaves goodsType at 0. Type 7 uses the shopping icon and -1 uses
            // the default icon only. Type 0 uses the default icon and then a remote icon if
            // iconUrl is set. Any other type loads only the remote icon, and only when iconUrl is
            // non-empty.
            int goodsType = 0;
            if (0 != billDetail.getBillType()) {
                goodsType = billDetail.getBillType();
            }
            helpUrl = billDetail.getHelpUrl();
            setHeadTitle(R.string.my_bills_detail_title_1);
            if (goodsType == 7) {
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_shopping_new));
            } else if (goodsType == 0) {
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_all_new));
                if (!TextUtils.isEmpty(billDetail.getIconUrl())) {
                    LoadImageSetBackground.sycIconPicture(iconView, billDetail.getIconUrl(),
                            R.drawable.my_bill_detail_all_new);
                }
            } else if (goodsType == -1) {
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_all_new));
            } else {
                if (!TextUtils.isEmpty(billDetail.getIconUrl())) {
                    LoadImageSetBackground.sycIconPicture(iconView, billDetail.getIconUrl(),
                            R.drawable.my_bill_detail_all_new);
                }
            }

            // A non-empty orderId takes precedence over orderNo as the query key.
            String orderNo = billDetail.getOrderNo();
            if (!TextUtils.isEmpty(billDetail.getOrderId())) {
                orderNo = billDetail.getOrderId();
            }
            billPresenter.sendQueryBillDetailReq(orderNo,billDetail.getMerOrderNo(), queryCallBack);
        } else {
            // This path uses only an "orderId" extra and sends an empty merchant order number.
            // Without that extra, no title is set and no query is sent.
            orderId = getActivity().getIntent().getStringExtra("orderId");
            if (!TextUtils.isEmpty(orderId)) {
                setHeadTitle(R.string.my_bills_detail_title_1);
                billPresenter.sendQueryBillDetailReq(orderId,"", queryCallBack);
            }
        }
    }

    /**
     * Success and failure both post message 1. Failure carries no obj, so it only ends the loading
     * state. Nothing is posted once the activity is destroyed or this fragment is detached.
     */
    private BillCommonPresenter.BillDetailQueryCallBack queryCallBack = new BillCommonPresenter.BillDetailQueryCallBack() {
        @Override
        public void queryFail(String requestTag, String errorMessage) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())){
                if (!isDetached() && handler != null){
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void querySuccess(ApiResponse billDetail) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())){
                if (!isDetached() && handler != null){
                    Message msg = handler.obtainMessage(1);
                    msg.obj = billDetail;
                    handler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Callbacks are handed to this handler so that rendering runs on the thread that created the
     * fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the activity is gone are dropped.
            if (CommonUtils2.isActivityGone(getActivity())) {
                return;
            }
            if (msg.what == 1) {
                // A missing or non-ApiResponse obj is passed on as null, and rendering then stops
                // right after the progress dialog closes.
                if (msg.obj != null && msg.obj instanceof ApiResponse) {
                    ApiResponse billDetail = (ApiResponse) msg.obj;
                    renderBillDetail(billDetail);
                }else{
                    renderBillDetail(null);
                }
            }
        };
    };

    private void renderBillDetail(ApiResponse billDetail) {
        // The progress dialog is dismissed before any early return, so it closes on every outcome,
        // including a failed query that arrives here as null.
        CrossProgressDialog.dismissProgress();
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        if (billDetail == null) {
            return;
        }
        JSONObject response = billDetail.getJSONObjectData();
        if (response == null) {
            return;
        }
        boolean showErrorView_NETWORK = false;
        try {
            // Only "0000" counts as success. Any other code shows responseMsg if present and
            // stops. A missing responseCode throws JSONException, which is treated as success, so
            // rendering continues.
            if ("0000".equals(response.getString("responseCode"))) {
                showErrorView_NETWORK = false;
            } else {
                if (response.has("responseMsg")) {
                    ToastUtil.showMessage(response.getString("responseMsg"));
                }
                showErrorView_NETWORK = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView_NETWORK = false;
        }
        if (showErrorView_NETWORK)
            return;
        billDetailBean = new BillDetailCommonBean();
        JSONObject jsonObject = response.optJSONObject("responseResult");
        // billDetailBean has already been replaced, so later clicks read this new bean even when
        // nothing was parsed into it.
        if (jsonObject == null) {
            ToastUtil.showMessage("数据还没加载出来，请返回账单列表查看");
            return;
        }
        billDetailBean.paraseJson(jsonObject);
        String titleString = billDetailBean.getGoodsTypeName();
        titleView.setText(titleString);
        if (!TextUtils.isEmpty(billDetailBean.getStatusColor()))
            statusView.setTextColor(Color.parseColor(billDetailBean.getStatusColor()));
        if(!TextUtils.isEmpty(billDetailBean.getPayStatusName()))
            statusView.setText(billDetailBean.getPayStatusName());
        if (billDetailBean.isPayment()) {
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current screen finishes, so the opened detail screen replaces it.
                    Intent intent = new Intent(getActivity(), MyBillsDetailActivity.class);
                    intent.putExtra("orderId", billDetailBean.getMerchantOrderId());
                    getActivity().startActivityForResult(intent, 1);
                    getActivity().finish();
                }
            });
            detailButton.setVisibility(View.VISIBLE);
        } else
            detailButton.setVisibility(View.GONE);
        // Only "EX" gets a minus sign. Every other flag, including null, gets a plus, so payAmount
        // "12.50" shows as "-12.50" or "+12.50".
        if ("EX".equals(billDetailBean.getInExpFlag())) {
            amountView.setText(StringBuilderHelper.newBuilderString("-").append(billDetailBean.getPayAmount()).toString());
        } else {
            amountView.setText(StringBuilderHelper.newBuilderString("+").append(billDetailBean.getPayAmount()).toString());
        }

        if (!billDetailBean.getRefund().isEmpty()) {
            refundSection.setVisibility(View.VISIBLE);
            discountView.setText(String.format(CommonUtils2.getAppStringById(R.string.discount_amount), billDetailBean.getRefundAmount()));
            viewPager.setOnPageChangeListener(this);
            refundPanel.setVisibility(View.VISIBLE);
            // Cleared first so a repeated render does not keep refund pages from an earlier
            // response.
            fragments.clear();
            for (int i = 0; i < billDetailBean.getRefund().size(); i++) {
                BillDetailCommonBean.Refund refund = (BillDetailCommonBean.Refund) billDetailBean.getRefund().get(i);
                // index is 1-based and account is the total. With three refunds, the last one gets
                // index "3" and account 3.
                refund.index = String.valueOf(i + 1);
                refund.account = billDetailBean.getRefund().size();
                fragments.add(new RefundDetailFragment(refund, billDetailBean.getPsTime()));
            }

            //多于一页时创建页面指示点
            if (fragments != null && fragments.size() > 1) {
                dotContainer.setVisibility(View.VISIBLE);
                int size = fragments.size();
                dotViews = new View[size];

                for (int i = 0; i < size; i++) {
                    ImageView iv = new ImageView(EPApp.instance);
                    // Seven density-independent pixels, rounded to pixels. At density 3.0, 7 * 3.0
                    // + 0.5 = 21.5 gives 21 px. Below density 1.0 the size is clamped to 7 px. The
                    // 10 px side margins are raw pixels.
                    int w = (int) (getResources().getDisplayMetrics().density * 7 + 0.5f);
                    if (w < 7) w = 7;
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(w, w);
                    ll.setMargins(10, 0, 10, 0);
                    iv.setLayoutParams(ll);
                    dotViews[i] = iv;
                    dotContainer.addView(dotViews[i]);
                }

                // The first dot is lit to match setCurrentItem(0) below.
                updateDots(0);
            } else {
                dotContainer.setVisibility(View.GONE);
            }

            //放入viewPager
            pagerAdapter = new RefundPagerAdapter(getFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            pagerAdapter.notifyDataSetChanged();
            // The limit equals the page count, so every refund page stays created while swiping.
            viewPager.setOffscreenPageLimit(fragments.size());

        }
        if (billDetailBean.getProgressBarList() != null && billDetailBean.getProgressBarList().size() > 0) {
            Bundle bundle = new Bundle();
            List<BillDetailCommonBean.ProgressBar> pbList =  billDetailBean.getProgressBarList();
            int size = pbList.size();
            // Only the first three progress steps are passed on, under first/second/third keys.
            // Further steps are ignored, and a null step leaves its keys absent.
            if(size > 0 && pbList.get(0) != null) {
                bundle.putString("firstName", pbList.get(0).name);
                bundle.putString("firstValue", pbList.get(0).value);
                bundle.putString("firstProgressBar", pbList.get(0).ischeck);
            }
            if(size > 1 && pbList.get(1) != null) {
                bundle.putString("secondName", pbList.get(1).name);
                bundle.putString("secondValue", pbList.get(1).value);
                bundle.putString("secondProgressBar", pbList.get(1).ischeck);
            }

            if(size > 2 && pbList.get(2) != null) {
                bundle.putString("thirdName", pbList.get(2).name);
                bundle.putString("thirdValue", pbList.get(2).value);
                bundle.putString("thirdProgressBar", pbList.get(2).ischeck);
            }
            Fragment transfrgment = new TransferProgressFragment();
            transfrgment.setArguments(bundle);
            replaceChildFragment(transfrgment, BillDetailFragment.class.getSimpleName(), false);
        }
        if (billDetailBean.getPaytypeList() != null && billDetailBean.getPaytypeList().size() > 0) {
            payTypesLayout.setVisibility(View.VISIBLE);
            for (BillDetailCommonBean.PayType payType : billDetailBean.getPaytypeList()) {
                View view = createTextRow(payType.payTypeName, payType.payTypeAmount);
                // The generic row built above is replaced for "优惠". Each newline-separated line is
                // coloured dark orange from its first space to its end. For "满减 5.00\n券 2.00",
                // both " 5.00" and " 2.00" are coloured. The first line without a space stops the
                // loop, dropping it and all later lines; the newline after the last kept line
                // stays.
                if (payType.payTypeName.equals("优惠")) {
                    String[] result = payType.payTypeAmount.split("\\n");
                    SpannableStringBuilder orPromotionText = new SpannableStringBuilder();
                    SpannableString keywordTitleStyle;
                    for (int i = 0; i < result.length; i++) {
                        if (result[i].contains(" ")) {
                            keywordTitleStyle = new SpannableString(result[i]);
                            keywordTitleStyle.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.dark_orange)),
                                    result[i].indexOf(" "), result[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            orPromotionText.append(keywordTitleStyle);
                            if (i != result.length - 1) {
                                orPromotionText.append("\n");
                            }
                        } else {
                            break;
                        }
                    }
                    LayoutInflater newTitleInflater = (LayoutInflater) getActivity().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
                    view = newTitleInflater.inflate(R.layout.my_bills_detail_info_item_new, null);
                    TextView titleTV = (TextView) view.findViewById(R.id.txt_title);
                    TextView contentTV = (TextView) view.findViewById(R.id.txt_content);
                    titleTV.setText(payType.payTypeName);
                    contentTV.setText(orPromotionText);
                }
                payTypesContainer.addView(view);
            }
        } else {
            payTypesLayout.setVisibility(View.GONE);
        }
        for (BillDetailCommonBean.BillInfo info : billDetailBean.getBillInfoList()) {
            View view;
            // Row behaviour depends on exact server title text. billTitle must not be null, since
            // a switch on a null String throws NullPointerException.
            switch (info.billTitle) {
                case "商品名称":
                    if (!TextUtils.isEmpty(billDetailBean.getTypejumpurl())) {
                        view = createBillItemView(info.billTitle, info.billContent, false);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUrl(billDetailBean.getTypejumpurl());
                            }
                        });
                    } else {
                        view = createTextRow(info.billTitle, info.billContent);
                    }
                    break;
                case "支付方式":
                    if (!TextUtils.isEmpty(billDetailBean.getPayjumpurl())) {
                        view = createBillItemView(info.billTitle, info.billContent, false);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUrl(billDetailBean.getPayjumpurl());
                            }
                        });
                    } else {
                        view = createTextRow(info.billTitle, info.billContent);
                    }
                    break;
                case "还款进度":
                    if (!TextUtils.isEmpty(billDetailBean.getDetailjumpurl())) {
                        view = createBillItemView(info.billTitle, info.billContent, false);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUrl(billDetailBean.getDetailjumpurl());
                            }
                        });
                    } else {
                        view = createTextRow(info.billTitle, info.billContent);
                    }
                    break;
                // Same target as the detail button: the merchant order id is shown in a new detail
                // screen that replaces this one.
                case "原订单":
                    view = createBillItemView(info.billTitle, info.billContent, false);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyBillsDetailActivity.class);
                            intent.putExtra("orderId", billDetailBean.getMerchantOrderId());
                            getActivity().startActivityForResult(intent, 1);
                            getActivity().finish();
                        }
                    });
                    break;
                // "订单编号" shares the default handling. Content starting with "http" becomes a link
                // row. "U|查看" opens U and shows "查看", splitting at the first "|". Without "|", the
                // whole content is the URL and the label is empty.
                case "订单编号":
                default:
                    if (!TextUtils.isEmpty(info.billContent) && info.billContent.startsWith("http")) {
                        String url;
                        String title;
                        int indexOf = info.billContent.indexOf("|");
                        if (indexOf == -1) {
                            url = info.billContent;
                            title = "";
                            view = createBillItemView(info.billTitle, title, false);
                        } else {
                            url = info.billContent.substring(0, indexOf);
                            title = info.billContent.substring(indexOf + 1);
                            view = createBillItemView(info.billTitle, title, false);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUrl(url);
                            }
                        });
                    } else {
                        view = createTextRow(info.billTitle, info.billContent);
                    }
                    break;
            }
            detailContainer.addView(view);
        }
        // A server-sent icon overrides the header image chosen from the bill type in initData.
        if (!TextUtils.isEmpty(billDetailBean.iconUrl)) {
            LoadImageSetBackground.sycIconPicture(iconView, billDetailBean.iconUrl, R.drawable.my_bill_detail_all_new);
        }
        if (!TextUtils.isEmpty(billDetailBean.getqRcode())) {
            qrLayout.setVisibility(View.VISIBLE);
            String qrText = billDetailBean.getqRcode();
            // The previous bitmap is kept until the new one is on screen. It is recycled only when
            // it differs from the new one and is not already recycled, so the image view never
            // shows a recycled bitmap.
            Bitmap qrTempBitmap = qrBitmap;
            qrBitmap = BarcodeEncoder.encodeBarcode(qrText, qrWidth, qrHeight);
            qrBitmap.toString();

            if (qrBitmap != null) {
                qrImageView.setImageBitmap(qrBitmap);
                qrImageView.setOnClickListener(new BarcodeClickListener(this, qrText));
                qrTextView.setText(qrText);
                if (qrTempBitmap != qrBitmap && qrTempBitmap != null && !qrTempBitmap.isRecycled()) {
                    qrTempBitmap.recycle();
                }
            }
            CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "barcode", null, null, null, null, null);
        }
        // The receipt and email entry appear only when receiptDisplay is exactly "1".
        if ("1".equals(billDetailBean.getReceiptDisplay())) {
            receiptContentView.setVisibility(View.VISIBLE);
            receiptTitleView.setVisibility(View.VISIBLE);
            emailContainer.setVisibility(View.VISIBLE);
            emailContainer.setOnClickListener(this);
            CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "emailbotton", null, null, null, null, null);
        }
        // The title gets an arrow and becomes clickable only when an operation URL is present.
        if (!TextUtils.isEmpty(billDetailBean.getOperationUrl())) {
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
            titleView.setCompoundDrawablePadding(5);
            titleView.setOnClickListener(this);
        }
        //二次支付
        if (billDetailBean.isTwoPayment()) {
            payButton.setVisibility(View.VISIBLE);
            payButton.setText("立即还款");
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils2.trackCommonClick("billingdetail", "clickarea", "secondpay", null, null, null, null);
                    // The order id from the response is preferred. The orderId field is set only
                    // when the screen was opened with an "orderId" extra instead of a "bill"
                    // extra.
                    if (!TextUtils.isEmpty(billDetailBean.getOrderId())) {
                        startPayment(billDetailBean.getOrderId());
                    } else if (!TextUtils.isEmpty(orderId)) {
                        startPayment(orderId);
                    }
                }
            });
            secondPayLayout.setVisibility(View.VISIBLE);
            CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null, null, null);
        }
    }

    public void openUrl(String url) {
        Intent i = new Intent(getActivity(), H5UCBaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_container:
                // This listener is registered only after a response has been parsed, so
                // billDetailBean is set by the time it runs.
                Intent intent = new Intent(mBaseActivity, SendEmailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("acqId", billDetailBean.getAcqId());
                bundle.putString("acqType", billDetailBean.getAcqType());
                bundle.putString("orderShardTime", billDetailBean.getOrderShardTime());
                intent.putExtras(bundle);
                startActivity(intent);
                CommonUtils2.trackCommonClick("billingdetail", "clickarea", "emailbotton", null, null, null, null);
                break;
            case R.id.title_content_detail_type:
                openUrl(billDetailBean.getOperationUrl());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pageName must be set here, before onPause and onResume report it.
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_billdetail_pageid), getString(R.string.sa_billdetail_pagetitle), null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The payment code text is shown in ScanCodeFragment inside CommMainActivity, with codetype 1.
     */
    final void showPaymentCode(String qrText) {
        Intent intent = new Intent(getActivity(), CommMainActivity.class);
        intent.putExtra("fragment", ScanCodeFragment.class.getName());
        intent.putExtra("codetype", 1);
        intent.putExtra("codeStr", qrText);
        startActivityForResult(intent, 1);
    }

    /**
     * The only user feedback is payErrorMsg from the result map; failure, cancel and login
     * callbacks do nothing. After an update, the host activity shows a new BillDetailFragment,
     * which reloads from the same intent.
     */
    private synchronized void startPayment(String order) {
        PaymentLauncher.payByOrderIdWithModule(order, "付款码", new UpdateCallback() {
            @Override
            public void onUpdata() {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).initFragment(new BillDetailFragment());
                }
            }
        }, new PayDataCallback() {
            @Override
            public void onPayResult(Map<String, Object> resultInfo) {
                if (resultInfo != null) {
                    if (resultInfo.containsKey("payErrorMsg")) {
                        String errorMsg = (String) resultInfo.get("payErrorMsg");
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.showMessage(errorMsg);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNeedLogin() {

            }
        }, getActivity(), "merchantOrderIds");
    }


    /**
     * 退款模块中的adapter
     */
    class RefundPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        public RefundPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // The adapter keeps the same list instance as the fragment, so clearing or refilling
            // that list changes what the pager reports.
            this.fragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return (fragments == null) ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position must be below getCount().
            return (fragments == null) ? null : fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container,
                    position);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so a refilled refund list is always shown fresh.
            return POSITION_NONE;
        }

    }

    /**
     * The indicator drawables are loaded from application resources when the fragment is
     * constructed.
     */
    private Drawable pointOnDrawable = EPApp.instance.getResources().getDrawable(R.drawable.home_top_view_point_on);
    private Drawable pointOffDrawable = EPApp.instance.getResources().getDrawable(R.drawable.home_top_view_point_off);

    /**
     * pos must be a valid index into dotViews. dotViews is null when there is only one refund
     * page, which makes this a no-op.
     */
    private void updateDots(int pos) {
        if (dotViews == null) return;

        int size = fragments.size();
        {
            ImageView iv = (ImageView) dotViews[pos];
            iv.setImageDrawable(pointOnDrawable);
        }

        for (int i = 0; i < size; i++) {
            if (pos != i) {
                ImageView iv = (ImageView) dotViews[i];
                iv.setImageDrawable(pointOffDrawable);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getAppStringById(R.string.mybills_detail_bill), "",pageName, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.mybills_detail_bill), pageName, null);
    }
}
