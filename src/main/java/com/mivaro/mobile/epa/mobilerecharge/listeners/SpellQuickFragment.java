package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellChargePaySuccessActivity;
import com.mivaro.mobile.epa.mobilerecharge.adapter.SpellOfferedAdapter;
import com.mivaro.mobile.epa.mobilerecharge.callback.PaymentStateListener;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.callback.UpdateListener;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.coupon.GroupChargeApi;
import com.mivaro.mobile.epa.mobilerecharge.coupon.RechargeDataRequester;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductList;
import com.mivaro.mobile.epa.mobilerecharge.model.KeyValueItem;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.QuickPayParams;
import com.mivaro.mobile.epa.mobilerecharge.view.UpdateDialog;
import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.CuteRecyclerView;
import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.MRefreshView;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists group-charge products for one mobile number; tapping an item leads through product query,
 * fast-pay query and the pay popup.
 */
public class SpellQuickFragment extends LazyFragment implements View.OnClickListener {
    private String title;
    String mobileNo;
    String businessType;
    String bubbleSwitch;
    KeyValueItem cityInfo;
    GroupChargeApi chargeService;
    RechargeDataRequester payService;

    LinearLayout emptyView;
    LinearLayout rootView2;
    MRefreshView refreshView;
    private CuteRecyclerView recyclerView;
    private TextView openGroupButton;
    private List<GroupProductDetail> dataList = new ArrayList<>();
    SpellOfferedAdapter adapter;
    boolean isFlowBusiness;

    ProtocolInfo selectedChargeInfo;
    private UpdateDialog dialog;

    // Shows the empty view when the adapter has no items, the list otherwise
    static void refreshEmptyView(SpellQuickFragment fragment) {
        // A count of zero or less shows the empty view; the two views are never visible together.
        if (fragment.adapter.getSize() <= 0) {
            fragment.refreshView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.refreshView.setVisibility(View.VISIBLE);
        }
    }

    private void dismissDialog() {
        // Dismisses only a dialog that exists and is showing; safe to call when none was created.
        if (dialog != null && dialog.getShowsDialog()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            mobileNo = bundle.getString("mobileNo");
            businessType = bundle.getString("businessType");
            bubbleSwitch = bundle.getString("bubbleSwitch");
            cityInfo = (KeyValueItem) bundle.getSerializable("cityInfoModel");
            // Only "1" and "0" set the flag; any other or missing businessType leaves
            // isFlowBusiness false.
            if ("1".equals(businessType)) {
                isFlowBusiness = true;
            } else if ("0".equals(businessType)) {
                isFlowBusiness = false;
            }
        }
        // The services are created even without arguments, so later calls never find them null.
        chargeService = new GroupChargeApi(getActivity());
        payService = new RechargeDataRequester(getActivity());
    }


    @Override
    protected void initView() {
        rootView2 = (LinearLayout) findView(R.id.spell_quick_root_view);
        recyclerView = (CuteRecyclerView) findView(R.id.rv_spell_quick);
        refreshView = (MRefreshView) findView(R.id.quick_fresh_view);
        emptyView = (LinearLayout) findView(R.id.ll_quick_group_parent);
        openGroupButton = (TextView) findView(R.id.quick_charge_open_group);
        openGroupButton.setOnClickListener(this);
        refreshView.setPinnedTime(300);
        refreshView.setScrollBackDuration(300);
        refreshView.setPullLoadEnable(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setRefreshListener(new RefreshListener(this));
        adapter = new SpellOfferedAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOfferedListener(new OrderItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    PopupWindow popupWindow;

    @Override
    public void onBackPressed() {
        // Back closes an open pay popup first; only a second press finishes the activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            ChargeHelper.dismissPopup(getActivity(), popupWindow);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        // openGroupButton is the only view registered here, so this click finishes the activity.
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_charge_spell_quick_fragment;
    }

    @Override
    public void loadData() {
        refreshView.startRefresh();
    }

    /**
     * Starts two independent requests, the group list and the user protocol; their callbacks may
     * arrive in either order.
     */
    public void loadData2() {
        chargeService.queryGroupList(title, mobileNo, businessType, new ResponseCallback<GroupProductList>() {
            @Override
            public void onSuccess(GroupProductList response) {
                GroupProductList groupList = response;
                refreshView.stopRefresh();
                // Cleared before copying so each load replaces the list instead of appending.
                dataList.clear();
                // A non-null groupList must carry a non-null groupProducts; an empty list shows
                // the empty view.
                if (groupList != null && groupList.groupProducts.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    LinkedList<GroupProductDetail> products = groupList.groupProducts;
                    dataList.addAll(products);
                    adapter.replaceItems(dataList);
                    adapter.notifyDataSetChanged();
                } else {
                    refreshView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On error the list is hidden; the log gets "" when the error has no message.
                refreshView.stopRefresh();
                refreshView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.showMessage(SpellQuickFragment.this.getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                LogUtils.e("SpellChargeLogHelp", TextUtils.isEmpty(error.getMessage()) ? "" : error.getMessage());
            }
        });
        // Protocol type is "4" for flow business and "2" otherwise.
        chargeService.getUserProtocol(isFlowBusiness ? "4" : "2",
                new ResponseCallback<ProtocolInfo>() {
                    @Override
                    public void onSuccess(ProtocolInfo response) {
                        ProtocolInfo protocol = (ProtocolInfo) response;
                        // Kept only when url, version and name are all non-empty; otherwise the
                        // previous protocol stays.
                        if (null != protocol && !TextUtils.isEmpty(protocol.protocolUrl)
                                && !TextUtils.isEmpty(protocol.protocolVersion) && !TextUtils.isEmpty(protocol.protocolName)) {
                            selectedChargeInfo = protocol;
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A failed request clears any protocol taken from an earlier load.
                        selectedChargeInfo = null;
                    }
                });
    }

    /**
     * The listener is set on the shared payService before the query, so the result is tied to this
     * detail; a later call replaces it.
     */
    static void queryProduct(SpellQuickFragment fragment, GroupProductDetail detail) {
        fragment.payService.setQueryListener(new ProductQueryListener(fragment, detail));
        fragment.payService.queryProductInfo(fragment.businessType, "01", detail.productId);
    }

    static void queryFastPay(SpellQuickFragment fragment, GroupProductDetail detail) {
        fragment.chargeService.queryFastPayInfo(detail.activityCode, fragment.mobileNo, new FastPayQueryListener(fragment, detail));
    }

    /**
     * Closes any open popup before showing a new one, so only one is ever stored in
     * fragment.popupWindow for onBackPressed.
     */
    static void showPayWindow(SpellQuickFragment fragment, PaySdkFPQueryResult result, GroupProductDetail detail) {
        PopupWindow popupWindow = fragment.popupWindow;
        if (popupWindow != null && popupWindow.isShowing() && fragment.getActivity() != null) {
            ChargeHelper.dismissPopup(fragment.getActivity(), fragment.popupWindow);
        }
        // Nothing is shown once the activity is gone or finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            QuickPayParams params = new QuickPayParams();
            params.groupId = detail.groupId;
            String productId = detail.productId;
            params.isFlowBusiness = fragment.isFlowBusiness;
            params.bubbleSwitch = fragment.bubbleSwitch;
            KeyValueItem cityInfo = fragment.cityInfo;
            // City key and value fall back to "" when no city was passed.
            params.cityKey = cityInfo == null ? "" : cityInfo.key;
            KeyValueItem city = fragment.cityInfo;
            params.cityValue = city != null ? city.value : "";
            params.mobileNo = fragment.mobileNo;
            params.fastPayResult = result;
            fragment.popupWindow = ChargeHelper.showPayPopup(fragment.getActivity(), fragment.rootView2, params,
                    new FastPayChoiceListener(fragment, detail, result));
        }
    }

    /**
     * Confirms an order before paying. businessType must be non-null; values other than "0" and
     * "1" leave the content unset.
     */
    final void showChargeDialog(final OrderDetail detail) {
        dialog = UpdateDialog.newInstance();
        dialog.setTitle(detail.mobileNo);
        if (detail.businessType.equals("0")) {
            // For "0", facePrice is in fen and shown in yuan.
            dialog.setContent(AmountFormatUtils.formatAmountFen(detail.facePrice) + "元");
        } else if (detail.businessType.equals("1")) {
            int faceValue = ChargeHelper.parseIntSafely(detail.facePrice);
            // For "1", an exact multiple of 1024 is shown in G, e.g. 2048 gives "2G", while 1500
            // gives "1500M".
            if (faceValue % 1024 != 0) {
                dialog.setContent(faceValue + "M");
            } else {
                dialog.setContent(faceValue / 1024 + "G");
            }
        }
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the merchant order before dismissing the dialog.
                payService.closeMerchantOrder(detail.userOrderNo, detail.businessType);
                dialog.dismiss();
            }
        });
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quickPay(detail.payInfo, detail.userOrderNo,detail.businessType);
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * The fast-pay result is passed through with the order; orderAmount also goes to the listener.
     */
    static void submitOrder(SpellQuickFragment fragment, GroupProductDetail detail, String payMode, String orderAmount,
            PaySdkFPQueryResult result) {
        fragment.chargeService.createGroupOrder(detail.groupId, fragment.mobileNo, payMode, orderAmount, "1", detail.activityCode, "",
                result, new OrderResponseCallback(fragment, orderAmount));
    }

    /**
     * The dialog is dismissed in finally, so it closes whether or not startPay throws.
     */
    final void quickPay(final String payInfo,final String userOrderNo,final String businessType) {
        try {
            ChargeHelper.startPay(payInfo, new UpdateListener() {
                @Override
                public void onUpdata() {
                        SpellChargePaySuccessActivity.start(getActivity(),userOrderNo,"quickPage");
                }
            }, new PaymentStateListener() {
                @Override
                public void onCancel() {
                    ChargeHelper.requireLogin(getActivity());
                }

                @Override
                public void onConfirm() {
                    // In this flow onConfirm reports cancellation and closes the merchant order.
                    ToastUtil.showMessage(getString(R.string.mobile_charge_operation_has_been_cancelled));
                    payService.closeMerchantOrder(userOrderNo,businessType);
                }

                @Override
                public void onFailure() {
                    ToastUtil.showMessage(getString(R.string.mobile_charge_payment_failure));
                }

                @Override
                public void onUnknown() {}
            }, getActivity(), this);
        } catch (Exception e) {
        } finally {
            dismissDialog();
        }
    }



}
