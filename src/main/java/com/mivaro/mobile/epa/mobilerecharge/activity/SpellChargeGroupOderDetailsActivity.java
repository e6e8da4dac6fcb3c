package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.epa.basic.components.dialog.CommonDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.JoinUserAdapter;
import com.mivaro.mobile.epa.mobilerecharge.callback.PaymentStateListener;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.callback.UpdateListener;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.SpannableTextBuilder;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.mobile.epa.mobilerecharge.countdown.CountdownView;
import com.mivaro.mobile.epa.mobilerecharge.coupon.GroupChargeApi;
import com.mivaro.mobile.epa.mobilerecharge.coupon.RechargeDataRequester;
import com.mivaro.webview.share.ShareDialogFragment;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupOrderInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.ShareBean2;
import com.mivaro.mobile.epa.mobilerecharge.model.StatusResponse;
import com.mivaro.mobile.epa.mobilerecharge.view.GroupOrderDetailsText;

import java.util.ArrayList;
import java.util.List;

public class SpellChargeGroupOderDetailsActivity extends MrBaseActivity implements View
        .OnClickListener {
    private String fromPage;
    private String groupOrderNo;
    private String userOrderNo;

    private TextView originalPriceText;//原价
    private TextView groupPriceText;
    private CountdownView countdownView;
    private ImageView statusImage;
    private TextView statusText;
    private TextView statusTipText;
    private TextView groupCountText;//已参与拼团人数
    private TextView surplusNumberText;//还剩多少
    private TextView phoneText;
    private TextView requestFriendsButton;
    private TextView timeTipText;
    private GroupOrderDetailsText orderNumberItem;
    private GroupOrderDetailsText orderTimeItem;
    private GroupOrderDetailsText childStatusItem;
    private GroupOrderDetailsText childNumberItem;
    GroupChargeApi groupChargeApi;

    private View userDetailParent;
    private View newcomerDetailParent;
    private ImageView priceIcon;
    private TextView newcomerPriceText;
    private TextView actuallyPayText;

    private RelativeLayout pickCouponsParent;
    private View couponsLine;
    private TextView payButton;
    private TextView requestTipText;
    private TextView couponsTipText;
    TextView couponsClickButton;

    private View joinUserLine;
    private TextView joinUserTitle;

    private RecyclerView userRecycler;
    GroupOrderInfo orderInfo;
    private RechargeDataRequester dataRequester;
    private Handler handler;
    private List<GroupOrderInfo.JoinUserInfo> joinUsers;
    private JoinUserAdapter joinUserAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and only request codes 999 and 991. Both reload the
        // detail without a progress dialog. For 991, a "finish" extra of true closes this screen
        // instead.
        if (RESULT_OK == resultCode) {
            if (999 == requestCode) {
                refreshDetail(false);
            } else if (991 == requestCode) {
                if (data != null && data.getBooleanExtra("finish", false)) {
                    // Skipped when the activity is already finishing, so finish is not called
                    // twice.
                    if (!isFinishing()) {
                        finish();
                    }
                } else {
                    refreshDetail(false);
                }
            }
        }
        // super is called after the handling above, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_group_order_request_friends) {
            share();
        } else if (v.getId() == R.id.tv_coupons_click) {
            // Without loaded order info there is no order number to send, so the click does
            // nothing.
            if (orderInfo != null) {
                String orderNo = orderInfo.groupOrderNo;
                if (groupChargeApi != null) {
                    ProgressViewDialog.getInstance().showProgressDialog(this);
                    groupChargeApi.getCouponToGroupHolder(orderNo, new CouponClickCallback(this));
                }
            }
        } else if (v.getId() == R.id.tv_group_order_pay) {
            // groupChargeApi is created in onCreate before any click listener is attached. Unlike
            // the coupon branch, this branch does not check it for null.
            if (orderInfo != null) {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                groupChargeApi.createGroupPaymentUrl(orderInfo.childOrderNo, orderInfo.groupOrderNo, new PayOrderCallback(this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_spell_group_order_details_activity);
        setHeadTitle(R.string.mobile_charge_spell_group_order_details);
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        // The API and requester must exist before refreshDetail at the end of onCreate and before
        // any click can reach onClick.
        groupChargeApi = new GroupChargeApi(this);
        dataRequester = new RechargeDataRequester(this);
        Intent intent_page_in = getIntent();
        if (intent_page_in != null) {
            groupOrderNo = intent_page_in.getStringExtra("groupOrderNo");
            userOrderNo = intent_page_in.getStringExtra("userOrderNo");
            fromPage = intent_page_in.getStringExtra("fromPage");
        }

        userDetailParent = this.findViewById(R.id.user_detail_parent);
        newcomerDetailParent = this.findViewById(R.id.user_detail_newcomer_parent);

        //订单状态部分
        statusImage = (ImageView) findViewById(R.id
                .iv_group_order_image);
        pickCouponsParent = (RelativeLayout) findViewById(R.id
                .rl_pick_coupons_parent);
        couponsLine = findViewById(R.id.group_order_line_three);
        payButton = (TextView) findViewById(R.id
                .tv_group_order_pay);

        requestTipText = (TextView) findViewById(R.id
                .tv_request_tip);

        couponsTipText = (TextView) findViewById(R.id
                .tv_coupons_tip);
        couponsClickButton = (TextView) findViewById(R.id
                .tv_coupons_click);
        statusText = (TextView) findViewById(R.id
                .tv_group_oder_status);
        statusTipText = (TextView) findViewById(R.id
                .tv_group_order_status_tip);
        requestFriendsButton = (TextView) findViewById(R.id
                .tv_group_order_request_friends);
        //订单详情部分
        orderNumberItem = (GroupOrderDetailsText) findViewById(R.id
                .group_order_number);
        orderTimeItem = (GroupOrderDetailsText) findViewById(R.id
                .group_order_time);
        childStatusItem = (GroupOrderDetailsText) findViewById(R.id
                .group_order_child_status);
        childNumberItem = (GroupOrderDetailsText) findViewById(R.id
                .group_order_child_number);
        joinUserLine = findViewById(R.id.group_order_line_six);
        joinUserTitle = (TextView) findViewById(R.id.tv_join_user_details);

        userRecycler = (RecyclerView) findViewById(R.id.recycler_user_list);
        joinUsers = new ArrayList<>();
        joinUserAdapter = new JoinUserAdapter(this);
        // Participants are laid out five per row.
        userRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        joinUserAdapter.listener = new GroupOrderItemClickListener(this);
        userRecycler.setAdapter(joinUserAdapter);

        //添加监听
        payButton.setOnClickListener(this);
        couponsClickButton.setOnClickListener(this);
        requestFriendsButton.setOnClickListener(this);

        refreshDetail(true);
    }

    @Override
    protected void onDestroy() {
        // Removes any queued retry so it cannot run against a destroyed activity. handler stays
        // null until a retry has been scheduled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extras of the new intent are not read. The refresh uses the order numbers taken from
        // the intent in onCreate.
        refreshDetail(false);
        super.onNewIntent(intent);
    }

    final void share() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable
                .mobile_charge_spell_share);
        Bundle bund = new Bundle();
        // Uses the order's own share URL when there is one. Before the first load, or when
        // shareUrl is empty, it falls back to the configured spell recharge URL.
        bund.putSerializable("shareBean", new ShareBean2((orderInfo != null && !TextUtils.isEmpty(orderInfo.shareUrl)) ?
                orderInfo.shareUrl
                : UrlConfig.getInstance().spellRechargeUrl, "", getResources().getString(R
                .string.mobile_charge_spell_share_title), getResources().getString(R.string
                .mobile_charge_spell_share_content)));
        ShareDialogFragment.show(this, getFragmentManager(), true, bund, bitmap);
    }

    void refreshDetail(boolean showProgress) {
        // The progress dialog is shown only for the first load from onCreate. Refreshes after
        // results, new intents or the countdown ending run quietly.
        if (showProgress) {
            ProgressViewDialog.getInstance().showProgressDialog(this);
        }

        // Both order numbers are needed for the query. If either is missing, nothing is requested.
        if (TextUtils.isEmpty(groupOrderNo) || TextUtils.isEmpty(userOrderNo)) {
            return;
        }

        groupChargeApi.queryGroupOrderDetail(userOrderNo, groupOrderNo, new ResponseCallback() {
            @Override
            public void onSuccess(Object data, String resultCode) {
                GroupOrderInfo res3 = (GroupOrderInfo) data;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // Only result code "8010" schedules another detail query, 2000 ms later. Any other
                // failure just dismisses the progress dialog and leaves the screen as it was.
                if ("8010".equals(resultCode)) {
                    // The handler is kept in a field so onDestroy can drop the pending retry once
                    // the activity goes away.
                    handler = new Handler();
                    handler.postDelayed(new DetailRetryRunnable(SpellChargeGroupOderDetailsActivity.this), 2000);
                }
            }

            @Override
            public void onSuccess(Object model) {
                GroupOrderInfo res = (GroupOrderInfo) model;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (res != null) {
                    orderInfo = res;
                    String lowPPrice = res.newcomerPrice;
                    String payAmount = res.actualPay;
                    boolean isNewComer = false;
                    // A user counts as a newcomer only when both newcomerPrice and actualPay are
                    // non-empty. If either is empty, the regular panel is shown.
                    if (!TextUtils.isEmpty(lowPPrice) && !TextUtils.isEmpty(payAmount)) {
                        isNewComer = true;
                    }
                    // Both panels contain views with the same ids, so bindPriceViews must run
                    // before any price, phone, count or countdown field is used below. It repoints
                    // those fields into the panel that will be visible.
                    if (isNewComer) {
                        //新注册用户
                        bindPriceViews(newcomerDetailParent);
                        newcomerDetailParent.setVisibility(View.VISIBLE);
                        userDetailParent.setVisibility(View.GONE);
                    } else {
                        bindPriceViews(userDetailParent);
                        userDetailParent.setVisibility(View.VISIBLE);
                        newcomerDetailParent.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(res.priceIconUrl)) {
                        ImageLoadHelper.a(priceIcon, res.priceIconUrl);
                    }

                    // findViewById returns null when the chosen panel has no such ids. This check
                    // then skips the newcomer price and actual-pay lines instead of failing.
                    if (newcomerPriceText != null && actuallyPayText != null) {
                        newcomerPriceText.setText(String.format(getResources().getString(R.string
                                .mobile_charge_newcomer_price), AmountFormatUtils.formatAmountFen(res
                                .newcomerPrice)));
                        actuallyPayText.setText(String.format(getResources().getString(R.string
                                .mobile_charge_newcomer_actually_pay), AmountFormatUtils
                                .formatAmountFen(res.actualPay)));//实付
                    }
                    originalPriceText.setText(String.format(getResources().getString(R.string
                            .mobile_charge_original_price), AmountFormatUtils.formatAmountFen(res
                            .originalPrice)));//原价
                    phoneText.setText(res.phone);
                    SpannableTextBuilder builder = new SpannableTextBuilder();
                    builder.setText("拼团价:");
                    builder.setText(new StringBuilder("￥").append(AmountFormatUtils.formatAmountFen(res
                            .groupPrice)).toString());
                    int red = getResources().getColor(R.color.mobile_charge_c_FF3535);
                    builder.setForegroundColor(red);
                    groupPriceText.setText(builder.build());

                    groupCountText.setText(String.format(getResources().getString(R.string
                            .mobile_charge_group_count), res.groupCount));

                    couponsTipText.setText(res.couponTip);
                    // The coupon row and its divider line are hidden together when there is no
                    // coupon tip.
                    if (!TextUtils.isEmpty(res.couponTip)) {
                        //赠送优惠券
                        pickCouponsParent.setVisibility(View.VISIBLE);
                        couponsLine.setVisibility(View.VISIBLE);
                    } else {
                        pickCouponsParent.setVisibility(View.GONE);
                        couponsLine.setVisibility(View.GONE);
                    }
                    // When the coupon cannot be received, the button is grayed and made
                    // unclickable. This keeps onClick from sending a second receive request.
                    if (res.canReceiveCoupon) {
                        couponsClickButton.setBackgroundResource(R.drawable.mobile_charge_orange_roundcorner_bg);
                        couponsClickButton.setTextColor(getResources().getColor(R.color.mobile_charge_white));
                        couponsClickButton.setText("领取优惠券");
                        couponsClickButton.setClickable(true);
                    } else {
                        couponsClickButton.setBackgroundResource(R.drawable.mobile_charge_gray_roundcorner_bg);
                        couponsClickButton.setTextColor(getResources().getColor(R.color.mobile_charge_white));
                        couponsClickButton.setText("优惠券已领取");
                        couponsClickButton.setClickable(false);
                    }
                    // The pay button is shown only when the server asks for it. The pay click
                    // itself only checks that order info is loaded.
                    if (res.showPayButton) {
                        payButton.setVisibility(View.VISIBLE);
                    } else {
                        payButton.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(res.requestTip)) {
                        requestTipText.setVisibility(View.VISIBLE);
                        requestTipText.setText(res.requestTip);
                    } else {
                        requestTipText.setVisibility(View.GONE);

                    }
                    List<GroupOrderInfo.JoinUserInfo> joinUsersInfo = res.joinUsers;
                    if (joinUsersInfo != null && joinUsersInfo.size() > 0) {
                        joinUserLine.setVisibility(View.VISIBLE);
                        joinUserTitle.setVisibility(View.VISIBLE);
                        userRecycler.setVisibility(View.VISIBLE);
                    } else {
                        joinUserLine.setVisibility(View.GONE);
                        joinUserTitle.setVisibility(View.GONE);
                        userRecycler.setVisibility(View.GONE);
                    }
                    updateStatusView(res);
                    bindOrderDetail(res);
                }
            }

            @Override
            public void onError(VolleyError error) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(SpellChargeGroupOderDetailsActivity.this, error
                        .getMessage(), 0);
            }
        });
    }

    private void updateStatusView(GroupOrderInfo res) {
        String statu = res.status;
        // Statuses other than 2, 3, 4 and 5, and an empty status, leave the image, text and
        // buttons as they were.
        if (!TextUtils.isEmpty(statu)) {
            if (statu.equals("3")) {
                //组团中
                statusImage.setImageResource(R.drawable.mobile_charge_grouping);
                statusText.setText(getResources().getString(R.string.mobile_charge_grouping_two));
                // Status 3 is the only one that can show the invite button and its tip. It shows
                // them only when the server gave a share URL.
                if (!TextUtils.isEmpty(res.shareUrl)) {
                    requestFriendsButton.setVisibility(View.VISIBLE);
                    statusTipText.setVisibility(View.VISIBLE);
                } else {
                    requestFriendsButton.setVisibility(View.GONE);
                    statusTipText.setVisibility(View.GONE);
                }
            } else if (statu.equals("2")) {
                //已取消
                statusImage.setImageResource(R.drawable.mobile_charge_group_cancel);
                statusText.setText(getResources().getString(R.string.mobile_charge_group_cancel_two));
                requestFriendsButton.setVisibility(View.GONE);
                statusTipText.setVisibility(View.GONE);
            } else if (statu.equals("4")) {
                //拼团成功
                statusImage.setImageResource(R.drawable.mobile_charge_group_success);
                statusText.setText(getResources().getString(R.string.mobile_charge_group_success_two));
                statusTipText.setVisibility(View.GONE);
                requestFriendsButton.setVisibility(View.GONE);
            } else if (statu.equals("5")) {
                //拼团失败
                statusImage.setImageResource(R.drawable.mobile_charge_group_fail);
                statusText.setText(getResources().getString(R.string.mobile_charge_group_error_two));
                requestFriendsButton.setVisibility(View.GONE);
                statusTipText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The extra keys must match the ones read in onCreate, or the detail query will not run.
     */
    public static void start(Context context, String orderNo, String userOrderNo, String fromPage) {
        Intent intent = new Intent(context, SpellChargeGroupOderDetailsActivity.class);
        intent.putExtra("groupOrderNo", orderNo);
        intent.putExtra("userOrderNo", userOrderNo);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    /**
     * Reassigns every price-related field to the views inside parentView. It is called on each
     * successful refresh, so the fields always follow the panel currently shown. The finish
     * listener is set again each time on the countdown view of that panel.
     */
    private void bindPriceViews(View parentView) {
        priceIcon = (ImageView) parentView.findViewById(R.id
                .iv_group_detail_price_icon);
        phoneText = (TextView) parentView.findViewById(R.id
                .tv_group_order_phone);
        timeTipText = (TextView) parentView.findViewById(R.id
                .tv_group_order_time_tip);
        countdownView = (CountdownView) parentView.findViewById(R.id
                .tv_group_order_time);
        groupCountText = (TextView) parentView.findViewById(R.id
                .tv_group_order_number);
        surplusNumberText = (TextView) parentView.findViewById(R.id
                .tv_group_order_surplus_number);
        groupPriceText = (TextView) parentView.findViewById(R.id
                .tv_group_order_discount_price);
        originalPriceText = (TextView) parentView.findViewById(R.id
                .tv_group_order_price);
        newcomerPriceText = (TextView) parentView.findViewById(R.id
                .tv_group_order_preferential);
        actuallyPayText = (TextView) parentView.findViewById(R.id
                .tv_group_order_actually_pay);
        timeTipText.setText(getResources().getString(R.string.mobile_charge_from_the_end));
        // The strike-through flag marks the original price as replaced by the group price.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        countdownView.setVisibility(View.VISIBLE);
        timeTipText.setVisibility(View.VISIBLE);

        countdownView.setOnFinishListener(new CountdownView.OnFinishListener() {
            @Override
            public void onFinish(CountdownView finishedView) {
                timeTipText.setText("已结束");
                timeTipText.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.INVISIBLE);
                refreshDetail(false);
            }
        });
    }

    private void bindOrderDetail(GroupOrderInfo orderInfo) {
        // remainingTime is read as seconds and handed to the countdown in milliseconds. For
        // example, 90 starts a 90000 ms countdown. Zero, negative or unparsable values go to the
        // finished branch instead.
        Long countdownTime = ChargeHelper.parseLongSafely(orderInfo.remainingTime);
        if (countdownTime <= 0) {
            timeTipText.setText(getResources().getString(R.string.mobile_charge_finished));
            timeTipText.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.INVISIBLE);
        } else {
            timeTipText.setVisibility(View.VISIBLE);
            countdownView.start(ChargeHelper.secondsToMillis(countdownTime));
        }
        // An empty surplus text leaves the previous value in place rather than clearing it.
        if (!TextUtils.isEmpty(orderInfo.surplusText)) {
            surplusNumberText.setText(orderInfo.surplusText);
        }
        List<GroupOrderInfo.JoinUserInfo> joinUsersInfo = orderInfo.joinUsers;
        // The adapter is refilled only when the response has at least one participant. onSuccess
        // hides the list for an empty or null list, so older items remain but are not shown.
        if (joinUsersInfo != null && joinUsersInfo.size() > 0) {
            // joinUsers is cleared before adding, so repeated refreshes do not pile up duplicate
            // participants.
            joinUsers.clear();
            joinUsers.addAll(orderInfo.joinUsers);
            joinUserAdapter.replaceItems(joinUsers);
        }
        orderNumberItem.setRightContent(orderInfo.groupOrderNo);
        orderTimeItem.setRightContent(orderInfo.orderTime);
        childNumberItem.setRightContent(orderInfo.childOrderNo);
        childStatusItem.setRightContent(orderInfo.childStatus);
    }

    final void payOrderAndVerify(String payUrl, final String merchantOrderNo, final String
            merchantOrderId) {
        try {
            ChargeHelper.startPay(payUrl, new UpdateListener() {
                @Override
                public void onUpdata() {
                    // Only "launcher" is passed on to the success screen as it is. Every other or
                    // empty fromPage is replaced by "orderList".
                    if (!TextUtils.isEmpty(fromPage) && fromPage.equals("launcher")) {
                        SpellChargePaySuccessActivity.start(SpellChargeGroupOderDetailsActivity
                                .this, merchantOrderNo, fromPage);
                    } else {
                        SpellChargePaySuccessActivity.start(SpellChargeGroupOderDetailsActivity
                                .this, merchantOrderNo, "orderList");
                    }
                }
            }, new PaymentStateListener() {
                @Override
                public void onCancel() {
                    ChargeHelper.requireLogin(SpellChargeGroupOderDetailsActivity.this);
                }

                @Override
                public void onConfirm() {
                    ToastUtil.showMessage(getString(R.string
                            .mobile_charge_operation_has_been_cancelled));
                }

                @Override
                public void onUnknown() {
                    // A payment left unfinished closes the merchant order using both its number
                    // and its id.
                    dataRequester.closeMerchantOrder(merchantOrderNo, merchantOrderId);
                }

                @Override
                public void onFailure() {
                    ToastUtil.showMessage(getString(R.string
                            .mobile_charge_payment_failure));
                }
            }, this, null);
        } catch (Exception e) {
        }
    }

    /**
     * Both buttons dismiss the dialog. The right button also opens the coupon page.
     */
    void showCouponDialog(StatusResponse statusResponse) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.setContent(statusResponse.content);
        dialog.getLeftButton().setText("确定");
        dialog.getRightButton().setTextColor(getResources().getColor(R.color.mobile_charge_c_1f86ed));
        dialog.getRightButton().setText("去查看");
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                ChargeHelper.routeToJrUrl(SpellChargeGroupOderDetailsActivity.this, "Coupon");
            }
        });
        dialog.show();
    }
}
