package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.ScrollOverListView;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellChargeActivity;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellChargeGroupOderDetailsActivity;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellChargePaySuccessActivity;
import com.mivaro.mobile.epa.mobilerecharge.activity.SpellQuickTourListActivity;
import com.mivaro.mobile.epa.mobilerecharge.adapter.MyLinearLayoutManager;
import com.mivaro.mobile.epa.mobilerecharge.adapter.CorrectNumberAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.ContactAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.PhoneNumberAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.FeeCashAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.SpellOfferedAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.SpellSelectAdapter;
import com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback;
import com.mivaro.mobile.epa.mobilerecharge.callback.PaymentStateListener;
import com.mivaro.mobile.epa.mobilerecharge.callback.UpdateListener;
import com.mivaro.mobile.epa.mobilerecharge.callback.ViewActionListener;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.ContactsHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.KeyboardVisibilityListener;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.SpannableTextBuilder;
import com.mivaro.mobile.epa.mobilerecharge.contract.RechargeView;
import com.mivaro.mobile.epa.mobilerecharge.countdown.CountdownLayout;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupBuyingResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupSummaryList;
import com.mivaro.mobile.epa.mobilerecharge.model.KeyValueItem;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderStatusDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.PayOrderInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.PayQueryInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.ProductInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeOption;
import com.mivaro.mobile.epa.mobilerecharge.model.TokenPair;
import com.mivaro.mobile.epa.mobilerecharge.presenter.RechargePresenter;
import com.mivaro.mobile.epa.mobilerecharge.view.MyHintDialog;
import com.mivaro.mobile.epa.mobilerecharge.view.NoPastedEditText;
import com.mivaro.mobile.epa.mobilerecharge.view.ObservableScrollView;
import com.mivaro.mobile.epa.mobilerecharge.view.UpdateDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;
import text.CommonUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpellChargeFragment extends AbstractFragment implements RechargeView,
        View.OnClickListener {

    protected SpellOfferedAdapter offeredAdapter;
    protected FeeCashAdapter cashAdapter;
    protected SpellSelectAdapter priceAdapter;
    protected RechargePresenter presenter;
    private final Handler handler = new SpellMessageHandler(this);
    private int lastLength = -1;
    protected GroupBuyingResponse groupInfo;
    protected String lastPhone = "";
    protected LinkedList<ProductInfo> spellItems = new LinkedList<>();
    protected List<GroupProductDetail> offeredList = new ArrayList<>();
    ProductInfo selectedItem;
    protected GridView cashGrid;
    private RecyclerView offeredRecycler;
    private TextView countText;
    private View countDownParent;
    private TextView timeTipText;
    private CountdownLayout countDownLayout;
    private RecyclerView priceRecycler;
    // 选中的卡片
    GroupSummaryList.GroupSummary selectedCard;
    private LinearLayout noActivityLayout;
    private TextView noActivityTip;

    private UpdateDialog resultDialog;
    private String phoneArg;
    private Map<String, String> phoneNameCache = new HashMap<>();

    PopupWindow contactPopup;
    public ScrollOverListView contactListView;
    private PhoneNumberAdapter contactAdapter;
    private ContactAdapter suggestionAdapter;
    ImageView deleteIcon;
    private TextView carrierText;
    NoPastedEditText mobileInput;
    View lineOne;
    // 号码纠错弹出框
    PopupWindow carrierPopup;
    private ContactQueryTask queryTask;
    List<ContactEntry> phoneSuggestions;
    Map<String, String> phoneCarrierMap;
    //保存常联系人
    static LinkedList<RechargeHistoryResponse.HistoryItem> contactList = new LinkedList<>();
    private boolean nameFromContacts = false;
    // 付款框
    PopupWindow payPopup;
    // 错误提示列表
    private List<RechargeOption> correctNumberList;
    private CorrectNumberAdapter correctNumberAdapter;

    //协议
    ProtocolInfo rechargeConfig;

    private static class SpellMessageHandler extends Handler {

        WeakReference<SpellChargeFragment> mActivity;

        SpellMessageHandler(SpellChargeFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity == null) {
                return;
            }
            SpellChargeFragment mobileChargeActivity = mActivity.get();
            if (mobileChargeActivity == null) {
                return;
            }
            int what = msg.what;
            if (2 == what) {
                mobileChargeActivity.mobileInput.setText((String) msg.obj);
            } else if (3 == what) {
                if (contactList == null || contactList.size() == 0) {
                    return;
                }
                int index = -1;
                for (int i = 0; i < contactList.size(); i++) {
                    if (contactList.get(i).historyId == msg.obj) {
                        index = i;
                    }
                }
                if (index != -1) {
                    contactList.remove(index);
                    mobileChargeActivity.contactAdapter.setItems(contactList);
                    mobileChargeActivity.contactAdapter.notifyDataSetChanged();
                }
            } else if (4 == what) {
                mobileChargeActivity.mobileInput.setText(RechargeUtil
                        .formatMobileNumberOrEmpty((String) msg.obj));
            } else if (1 == what) {
                String phone = ((String) msg.obj).trim().replace(" ", "");
                mobileChargeActivity.mobileInput.setText(RechargeUtil
                        .formatMobileNumberOrEmpty(phone));
            }
        }
    }

    final boolean isValidPhone() {
        if (this.mobileInput.getText().length() == 13
                && mobileInput.getText().toString().trim().replace(" ", "")
                .length() > 11) {
            ToastUtil.showMessage("请输入正确的手机号");
            return false;
        } else {
            if (this.mobileInput.getText().length() != 13) {
                ToastUtil.showMessage("请输入正确的手机号");
                return false;

            } else if (!mobileInput.getText().toString().startsWith("1")) {
                ToastUtil.showMessage("请输入正确的手机号");
                return false;
            }
        }
        return true;
    }

    public void jumpToQuickTour() {
        if (isValidPhone()) {
            final KeyValueItem code = new KeyValueItem();
            if (groupInfo != null) {
                code.key = groupInfo.provName;
                code.value = groupInfo.ispName;
            }
            SpellQuickTourListActivity.start(getActivity(),
                    getPhoneNumber(), "0", code, groupInfo == null ? "" : groupInfo.bubbleSwitch);
        }
    }

    public static SpellChargeFragment newInstance(String phone) {
        Bundle args = CommonUtils2.createSingleBundle("mobile_phone_key", phone);
        SpellChargeFragment fragment = new SpellChargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context getCurrentActivity() {
        return getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_charge_spell_fee_fragment;
    }

    @Override
    protected void initData() {
        phoneArg = getArguments().getString("mobile_phone_key");
        presenter = new RechargePresenter(this);
        presenter.init();
        phoneCarrierMap = new HashMap<>();
        phoneSuggestions = new ArrayList<>();
        presenter.queryBalance("2");
        presenter.loadConfig();
    }

    @Override
    protected void initView() {
        cashGrid = (GridView) rootView.findViewById(R.id.spell_charge_mobile_cash_charge);
        offeredRecycler = (RecyclerView) rootView
                .findViewById(R.id.recycler_offered);
        TextView lookMore = (TextView) rootView.findViewById(R.id.tv_look_more);
        ImageView peopleBtn = (ImageView) rootView
                .findViewById(R.id.mobile_list);
        deleteIcon = (ImageView) rootView.findViewById(R.id.mobile_delete);
        carrierText = (TextView) rootView.findViewById(R.id.mobile_carrier);
        lineOne = rootView.findViewById(R.id.spell_charge_line_one);

        noActivityLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_group_activity_parent);
        noActivityTip = (TextView) rootView.findViewById(R.id.tv_not_activity_order_tip);
        mobileInput = (NoPastedEditText) rootView.findViewById(R.id.mobile_num);
        priceRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_price);

        countDownParent = rootView
                .findViewById(R.id.mobile_charge_spell_count_down_parent);
        countDownLayout = (CountdownLayout) rootView
                .findViewById(R.id.mobile_charge_spell_count_down_layout);
        countText = (TextView) rootView.findViewById(R.id.mobile_charge_spell_count);
        timeTipText = (TextView) rootView.findViewById(R.id.mobile_charge_spell_time_tip);

        ObservableScrollView spellChargeScrollView = (ObservableScrollView) rootView.findViewById(R.id.spell_charge_scrollview);
        spellChargeScrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrollChanged2(NestedScrollView scrollView, int x, int y,
                                         int oldX, int oldY) {
                if (contactPopup != null && contactPopup.isShowing()) {
                    try {
                        contactPopup.dismiss();
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            }
        });

        if (null != EPAModule.getIntance(getActivity())) {
            mobileInput
                    .setText(TextUtils.isEmpty(phoneArg) ?
                            RechargeUtil
                                    .formatMobileNumberOrEmpty(EPAModule.getIntance(getActivity()).getAccount_interface().getBindMobile())
                            : RechargeUtil
                            .formatMobileNumberOrEmpty(phoneArg));
        }
        mobileInput.addTextChangedListener(textWatcher);

        contactList = new LinkedList<>();
        contactAdapter = new PhoneNumberAdapter(getActivity(), contactList,
                handler);
        contactListView = new ScrollOverListView(getActivity());
        contactListView.setAdapter(contactAdapter);
        contactListView.setDivider(null);
        contactListView
                .setBackgroundResource(R.drawable.mobile_charge_frame_bg);

        mobileInput.setOnTouchListener(new SpellTouchListener(this));

        new KeyboardVisibilityListener(rootView.findViewById(R.id.spell_root_view))
                .setCallback(new PopupDismissListener(this));

        peopleBtn.setOnClickListener(this);
        lookMore.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        // 初始化
        offeredAdapter = new SpellOfferedAdapter(getActivity());
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        offeredRecycler.setLayoutManager(layoutManager);
        offeredRecycler.setNestedScrollingEnabled(false);
        offeredRecycler.setHasFixedSize(true);
        offeredAdapter.setOfferedListener(new JoinListener(this));
        offeredAdapter.replaceItems(offeredList);
        offeredRecycler.setAdapter(offeredAdapter);

        // 面额
        cashAdapter = new FeeCashAdapter(getActivity(), spellItems);
        cashGrid.setAdapter(cashAdapter);
        cashGrid.setOnItemClickListener(new ItemClickListener(this));
        // 卡金额
        priceAdapter = new SpellSelectAdapter(getActivity());
        MyLinearLayoutManager priceLayoutManager = new MyLinearLayoutManager(getActivity());
        priceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        priceRecycler.setLayoutManager(priceLayoutManager);
        priceRecycler.setNestedScrollingEnabled(false);
        priceRecycler.setHasFixedSize(true);
        priceRecycler.setAdapter(priceAdapter);
        priceAdapter
                .setOnItemClickListener(new ChargeIconListener(this));
        carrierText.setVisibility(View.INVISIBLE);
    }

    /**
     * 更新运营商
     */
    public void updateCarrierText() {
        if (groupInfo != null) {
            String hint = getContactHint(lastPhone);
            String tip = CommonUtils2.appendTwoReturn(new StringBuilder().append(hint)
                    .append(" [").append(groupInfo.provName), groupInfo.ispName, "]");
            carrierText.setText(tip);
            carrierText.setVisibility(View.VISIBLE);
            if (nameFromContacts) {
                carrierText.setTextColor(Color.parseColor(""));
            } else {
                carrierText.setTextColor(Color.parseColor(""));
            }
        }
    }

    public String getContactHint(String phone) {
        if (isSelfPhone()) {
            nameFromContacts = false;
            return "";
        } else {
            if (!TextUtils.isEmpty(phoneNameCache.get(phone))) {
                nameFromContacts = false;
                return phoneNameCache.get(phone);
            }
            if (ContactsHelper.hasPermission(getActivity(),
                    Manifest.permission.READ_CONTACTS)) {
                nameFromContacts = true;
                return ResUtil.getString(getActivity(),R.string.mobile_charge_mobile_hint_not_in_phonebook);
            }
            nameFromContacts = false;
            return "";
        }
    }

    public void loadData() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        presenter.queryPhoneNumber(
                "0",
                TextUtils.isEmpty(phoneArg) ? EPAModule.getIntance(getActivity()).getAccount_interface().getBindMobile()
                        : phoneArg);
        queryMobileInfo();
    }

    public void refreshSpell() {
        if (presenter != null) {
            presenter.queryBalance("2");
        }
    }

    final void pickContact() {
        Intent contactIntent = new Intent(Intent.ACTION_PICK);
        contactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactIntent, 2);
    }

    final void dismissCarrierPopup() {
        if (carrierPopup != null && carrierPopup.isShowing()) {
            try {
                carrierPopup.dismiss();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    public void submitSpell() {
        if (isValidPhone() && selectedItem != null) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            presenter.queryPayResult("0", getPhoneNumber(), selectedItem.facePrice,
                    selectedCard == null ? "" : selectedCard.activityNo);
        }
    }

    public void queryMobileInfo() {
        if (presenter != null) {
            presenter.queryPackages("", getPhoneNumber(), "0");
        }
    }

    @Override
    public void showProgress() {
        queryMobileInfo();
    }

    @Override
    public void hideProgress() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        presenter.queryPhoneNumber("0", getPhoneNumber());
        queryMobileInfo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    public void onPhoneChanged() {
        if (getPhoneNumber().length() == 11
                && !lastPhone.equals(getPhoneNumber())) {
            hideProgress();
            return;
        }
        if (lastPhone.equals(getPhoneNumber()) && !lastPhone.isEmpty()) {
            updateCarrierText();
        }
    }

    private void setOfferedVisible(boolean visble) {
        if (visble) {
            offeredRecycler.setVisibility(View.VISIBLE);
            noActivityTip.setVisibility(View.GONE);
        } else {
            offeredRecycler.setVisibility(View.GONE);
            noActivityTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOrderList(List<GroupProductDetail> orders) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (orders != null && orders.size() > 0) {
            setOfferedVisible(true);
            offeredList.clear();
            offeredList.addAll(orders);
            offeredAdapter.replaceItems(offeredList);
            offeredAdapter.notifyDataSetChanged();
        } else {
            offeredList.clear();
            offeredAdapter.replaceItems(offeredList);
            offeredAdapter.notifyDataSetChanged();
            setOfferedVisible(false);
        }
    }

    public void purchaseOffer(GroupProductDetail product) {
        if (isValidPhone()) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            presenter.queryOrderStatus(product, getPhoneNumber());
        }
    }

    public void showSpellInfo(GroupBuyingResponse response) {
        LinkedList<ProductInfo> goodList = response.goodsList;
        if (goodList != null && goodList.size() > 0) {
            setPriceVisible(true);
            spellItems.clear();
            spellItems.addAll(goodList);
            cashAdapter.setDisplayMode(response.businessType);
            cashAdapter.notifyDataSetChanged();
            if (spellItems != null && spellItems.size() > 0) {
                ProductInfo item = spellItems.get(0);
                item.checked = true;
                selectedItem = item;
                if (presenter != null) {
                    presenter.queryProducts(selectedItem.facePrice, getPhoneNumber(), "0");
                }
            }
        } else {
            setPriceVisible(false);
        }
    }

    /**
     * The chosen group can no longer be joined: the list is asked for again.
     */
    @Override
    public void showGroupUnavailable() {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(getString(R.string.mobile_charge_group_error));
        refreshSpell();
    }

    @Override
    public void showPaymentInfo(ProtocolInfo info) {
        Activity activity = getActivity();
        if (info == null || TextUtils.isEmpty(info.protocolUrl)
                || TextUtils.isEmpty(info.protocolVersion)
                || TextUtils.isEmpty(info.protocolName)) {
            if (activity instanceof SpellChargeActivity) {
                ((SpellChargeActivity) activity).showProtocolInfo((ProtocolInfo) null);
            }
            return;
        }
        rechargeConfig = info;
        if (activity instanceof SpellChargeActivity) {
            ((SpellChargeActivity) activity).showProtocolInfo(info);
        }
    }

    @Override
    public void showSubmitResult(PayOrderInfo info, String amount) {
        showPayResult(info.payInfo, info.orderNo, amount);
    }

    @Override
    public void showSpellDetail(RechargeHistoryResponse data) {
        if (ChargeHelper.isActivityInvalid(getActivity())) {
            return;
        }

        final String code = data.getCode();
        if ("5015".equals(code)) {
            EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity(),new AccountAutoLoginListener() {
                @Override
                public void autoLoginCallBack(boolean isSuccess) {
                    if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                        return;
                    }
                    presenter.loadConfig();
                }
            });
            return;
        }

        if ("".equals(data.getSuccess())) {
            contactList.clear();
            contactList.addAll(data.getHistoryList());
            contactAdapter.setItems(contactList);
            contactAdapter.notifyDataSetChanged();
            if (data.getHistoryList().size() > 0) {
                String phone = data.getHistoryList().get(0).mobileNo;
                if (phoneNameCache != null) {
                    if (TextUtils.isEmpty(phoneNameCache.get(phone))) {
                        phoneNameCache.put(phone, data.getHistoryList().get(0).remark);
                    }
                }
            }
        }
    }

    @Override
    public void showRechargeInfo(OrderStatusDetail info) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (null == info) {
            return;
        }
        if (selectedCard != null && selectedItem != null) {
            presenter.queryOneKeyPayment("0", "01", selectedCard.salePrice,
                    new FastPayQueryCallback() {
                        @Override
                        public void onQueryResult(PaySdkFPQueryResult result) {
                            if (payPopup != null && payPopup.isShowing()
                                    && getActivity() != null) {
                                ChargeHelper.dismissPopup(getActivity(), payPopup);
                            }
                            if (getActivity() == null
                                    || getActivity().isFinishing()) {
                                return;
                            }
                            PayQueryInfo info = new PayQueryInfo();

                            info.payStatus = groupInfo == null ? "" : selectedItem.facePrice;
                            String cardPrice = selectedCard.salePrice;

                            info.success = true;
                            info.payTime = groupInfo == null ? "" : groupInfo.bubbleSwitch;
                            info.orderNo = groupInfo == null ? "" : groupInfo.provName;
                            info.payType = groupInfo == null ? "" : groupInfo.ispName;
                            info.payAmount = getPhoneNumber();
                            info.queryResult = result;

                            payPopup = ChargeHelper.showAkeyPayPopup(
                                    getActivity(),
                                    rootView.findViewById(R.id.spell_root_view), info,
                                    new ViewActionListener() {
                                        @Override
                                        public void onFirstAction(View confirm) {
                                            ChargeHelper.dismissPopup(getActivity(), payPopup);
                                            payGroupByFastPay(result);
                                        }

                                        @Override
                                        public void onSecondAction(
                                                View confirm) {
                                            ChargeHelper.dismissPopup(getActivity(), payPopup);
                                            payCurrentByFastPay(result);
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void updateRechargeInfo(OrderStatusDetail info) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        resultDialog = UpdateDialog.newInstance();
        resultDialog.setTitle(info.mobileNo);
        if (info.businessType.equals("0")) {
            String facePrice = info.facePrice;
            resultDialog.setContent(AmountFormatUtils.formatAmountFen(facePrice) + "");
        } else if (info.businessType.equals("1")) {
            int flow = ChargeHelper.parseIntSafely(info.facePrice);
            if (flow % 1024 == 0) {
                resultDialog.setContent(flow / 1024 + "");
            } else {
                resultDialog.setContent(flow + "");
            }
        }
        resultDialog.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.queryCoupon(info.userOrderNo, info.businessType);
                dismissResultDialog();
            }
        });

        resultDialog.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (info.detailPaymentFlag
                        && !TextUtils.isEmpty(info.groupOrderNo)) {
                    SpellChargeGroupOderDetailsActivity.start(
                            getActivity(),
                            info.groupOrderNo, info.userOrderNo, "");
                } else {
                    showPayResult(info.payInfo, info.userOrderNo, info.businessType);
                }
            }
        });
        resultDialog.show(getFragmentManager());
    }

    public void gotoPaySuccess(String orderNo) {
        SpellChargePaySuccessActivity.start(getActivity(), orderNo, "home");
    }

    /**
     * 一键支付
     */
    public void payGroupByFastPay(PaySdkFPQueryResult result) {
        if (selectedCard != null && selectedItem != null) {
            presenter.submitOrder(selectedItem.facePrice, getPhoneNumber(),
                    "0", "0", "0", "", selectedCard == null ? "" : selectedCard.activityNo,
                    result);
        }
    }

    public void payCurrentByFastPay(PaySdkFPQueryResult result) {
        if (selectedCard != null && selectedItem != null) {
            presenter.submitOrder(selectedItem.facePrice, getPhoneNumber(),
                    "1", "0", "0", "", selectedCard == null ? "" : selectedCard.activityNo,
                    result);
        }
    }

    /**
     * 一键支付
     */
    public void payOfferedGroupByFastPay(GroupProductDetail product,
                                         PaySdkFPQueryResult result) {
        presenter.submitOrder(product.facePrice, getPhoneNumber(), "0", "0",
                "1",
                product.groupOrderNo, "", result);
    }

    /**
     * 一键支付
     */
    public void payOfferedByFastPay(GroupProductDetail product,
                                    PaySdkFPQueryResult result) {
        presenter.submitOrder(product.facePrice, getPhoneNumber(), "1", "0",
                "1",
                product.groupOrderNo, "", result);
    }

    @Override
    public void showOrderResult(GroupProductDetail product, OrderDetail info) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (info == null) {
            return;
        }
        presenter.queryOneKeyPayment("0", "01",
                product.salePrice, new PayQueryCallback(this, product));
    }

    @Override
    public void showResultPage(GroupSummaryList response) {
        if (response == null) {
            priceAdapter.setItems(null);
            return;
        }
        LinkedList<GroupSummaryList.GroupSummary> summaries = response.groupSummaries;
        if (summaries.size() > 0) {
            priceAdapter.setItems(summaries);
        } else {
            priceAdapter.setItems(null);
        }
    }

    @Override
    public void showSpellList(GroupBuyingResponse response) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        countDownParent.setVisibility(View.GONE);
        countDownLayout.cancel();
        if (response == null) {
            setPriceVisible(false);
            setOfferedVisible(false);
            lastPhone = "";
        } else {
            // 判断是否有拼充活动
            if (response.groupBuyingSwitch.equals("0")) {
                setPriceVisible(false);
                setOfferedVisible(false);
                if (isAdded()) {
                    MyHintDialog
                            .showCentered(
                                    getResources().getString(R.string.mobile_charge_hint_tip),
                                    getResources()
                                            .getString(R.string.mobile_charge_system_tip),
                                    getFragmentManager(), "",
                                    getResources()
                                            .getString(R.string.mobile_charge_ok), null, new BackClickListener(this));
                }
            } else {
                if (ChargeHelper.parseIntSafely(response.remainingTime) > 0) {
                    groupInfo = response;
                    lastPhone = getPhoneNumber();
                    updateCarrierText();
                    showCountdown(response.remainingTime);
                    SpannableTextBuilder builder = new SpannableTextBuilder();
                    builder.setText("");
                    builder.setText(response.startTime);
                    builder.setForegroundColor(getActivity().getResources().getColor(
                            R.color.mobile_charge_c_003200));
                    builder.setText("开始，距开售剩余");
                    timeTipText.setText(builder.build());
                    countText.setText(String.format(
                            "已有%s人拼团，拼成%s件",
                            response.purchaserNum, response.orderNum));

                } else {
                    groupInfo = response;
                    lastPhone = getPhoneNumber();
                    updateCarrierText();
                    showSpellInfo(response);
                }
            }
        }
    }

    public void dismissPopups() {
        dismissCarrierPopup();
        if (contactPopup != null && contactPopup.isShowing()) {
            try {
                contactPopup.dismiss();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    public void setPriceVisible(boolean visble) {
        if (visble) {
            cashGrid.setVisibility(View.VISIBLE);
            priceRecycler.setVisibility(View.VISIBLE);
            noActivityLayout.setVisibility(View.GONE);
        } else {
            cashGrid.setVisibility(View.GONE);
            priceRecycler.setVisibility(View.GONE);
            noActivityLayout.setVisibility(View.VISIBLE);
        }
    }

    boolean isCarrierPopupShowing() {
        return carrierPopup != null && carrierPopup.isShowing();
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mobileInput.hasFocus()) {
                if (s.length() == 0) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }

            formatPhoneInput(s);

            if (s.length() == 13) {
                if (isValidPhone()) {
                    dismissPopups();
                    RechargeUtil.hideSoftInputFromContext(getActivity(), mobileInput);
                    String phone = getPhoneNumber();
                    if (phoneCarrierMap == null || queryTask != null) {
                        try {
                            String name = ContactsHelper.lookupContactName(
                                    getActivity(), phone);
                            if (!TextUtils.isEmpty(name) && phoneNameCache != null) {
                                phoneNameCache.put(phone, name);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        String carrier = phoneCarrierMap.get(phone);
                        if (!TextUtils.isEmpty(carrier)) {
                            if (phoneNameCache != null && !carrier
                                    .equals(phoneNameCache.get(phone))) {
                                phoneNameCache.put(phone, carrier);
                            }
                        } else {
                            if (findSimilarPhones(phone) && !isSelfPhone()
                                    && !isInContactList()) {
                                showCorrectNumberPopup();
                                return;
                            } else if (phoneNameCache != null && TextUtils
                                    .isEmpty(phoneNameCache.get(phone))) {
                                String name = findNameByPhone(phone);
                                if (!TextUtils.isEmpty(name)) {
                                    phoneNameCache.put(phone, name);
                                }
                            }
                        }
                    }
                    LogUtils.d("");
                    onPhoneChanged();
                    mobileInput.clearFocus();
                    return;
                }
            } else {
                dismissCarrierPopup();
                String input = s.toString().trim().replace(" ", "");
                if (input.length() > 3 && input.length() < 11) {
                    showSuggestions();
                    filterSuggestions(input);
                    if (contactPopup != null && !contactPopup.isShowing()) {
                        showContactPopup();
                    }
                } else {
                    showContactAdapter();
                    fillSuggestionNames(contactList);
                    if (contactPopup != null && !contactPopup.isShowing()) {
                        showContactPopup();
                    }
                }
                carrierText.setVisibility(View.INVISIBLE);
            }
        }
    };

    private boolean findSimilarPhones(String input) {
        if (correctNumberList != null) {
            correctNumberList.clear();
        }
        if (TextUtils.isEmpty(input) || phoneCarrierMap == null
                || phoneCarrierMap.containsKey(input)) {
            return false;
        }
        int length = input.length();
        for (Map.Entry<String, String> entry : phoneCarrierMap.entrySet()) {
            String number = entry.getKey();
            String carrier = entry.getValue();
            if (TextUtils.isEmpty(number) || TextUtils.isEmpty(carrier)
                    || length != number.length()) {
                continue;
            }
            int firstError = -1;
            int secondError = -1;
            int errorCount = 0;
            for (int i = 0; i < length; i++) {
                if (input.charAt(i) != number.charAt(i)) {
                    errorCount++;
                    if (errorCount == 1) {
                        firstError = i;
                    } else if (errorCount == 2) {
                        secondError = i;
                    } else {
                        // 超过两位不同，不作为纠错候选
                        firstError = -1;
                        secondError = -1;
                        break;
                    }
                }
            }
            if (firstError == secondError) {
                continue;
            }
            RechargeOption option = new RechargeOption(
                    firstError, secondError, carrier, number);
            if (correctNumberList != null && correctNumberList.size() < 3) {
                correctNumberList.add(option);
                if (correctNumberList.size() == 3) {
                    break;
                }
            }
        }
        if (correctNumberList == null || correctNumberList.size() == 0) {
            return false;
        }
        return true;
    }

    private boolean isSelfPhone() {
        return mobileInput != null
                && mobileInput.getText() != null
                && CommonUtils2.replaceText(mobileInput, "", "")
                .equals(
                        EPAModule.getIntance(getActivity()).getAccount_interface().getBindMobile());
    }

    private boolean isInContactList() {
        if (mobileInput == null || mobileInput.getText() == null
                || contactList == null || contactList.size() <= 0) {
            return false;
        }
        String phone = CommonUtils2.replaceText(mobileInput, "", "");
        for (RechargeHistoryResponse.HistoryItem item : contactList) {
            if (item != null && !TextUtils.isEmpty(item.mobileNo)
                    && item.mobileNo.equals(phone)) {
                return true;
            }
        }
        return false;
    }

    private void showCorrectNumberPopup() {
        if (carrierPopup == null) {
            correctNumberList = new ArrayList<>();
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.mobile_charge_correct_phonenumber_dropdown, null);
            ListView listview = (ListView) view
                    .findViewById(R.id.correct_number_list);
            view.findViewById(R.id.correct_number_keep).setOnClickListener(new ClearSearchClickListener(this));
            correctNumberAdapter = new CorrectNumberAdapter(handler,
                    correctNumberList, getActivity());
            listview.setAdapter(correctNumberAdapter);
            carrierPopup = new PopupWindow(view, lineOne.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            correctNumberAdapter.setItems(correctNumberList);
            correctNumberAdapter.notifyDataSetChanged();
        }
        try {
            carrierPopup.showAsDropDown(lineOne);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void formatPhoneInput(Editable s) {
        if (lastLength != -1
                && s.length() >= 4
                && lastLength != s.length()) {
            int cursorPosition = mobileInput.getSelectionStart();
            mobileInput.removeTextChangedListener(textWatcher);
            String content = s.toString().trim().replace(" ", "");
            if (content.length() > 3) {
                content = RechargeUtil.formatMobileNumberOrEmpty(content);
            }
            mobileInput.setText(content);
            if (cursorPosition == 9 || cursorPosition == 4) {
                if (lastLength > s.length()) {
                    cursorPosition--;
                } else {
                    cursorPosition++;
                }
            } else {
                int length = mobileInput.getText().length();
                if (cursorPosition > length) {
                    cursorPosition = length;
                } else if (cursorPosition < 1) {
                    cursorPosition = 0;
                }
            }
            mobileInput.setSelection(cursorPosition);
            lastLength = mobileInput.getText().length();
            mobileInput.addTextChangedListener(textWatcher);
        } else {
            lastLength = s.length();
        }
    }

    private void fillSuggestionNames(
            LinkedList<RechargeHistoryResponse.HistoryItem> contactList) {
        LinkedList<RechargeHistoryResponse.HistoryItem> suggestions = new LinkedList<>();
        if (mobileInput == null || mobileInput.getText() == null) {
            for (RechargeHistoryResponse.HistoryItem suggestion : contactList) {
                if (suggestion != null && suggestion.mobileNo != null) {
                    for (int i = 0; i < phoneSuggestions.size(); i++) {
                        ContactEntry item = phoneSuggestions.get(i);
                        String number = item.getNumber().trim().replace(" ", "");
                        if (suggestion.mobileNo.equals(number)
                                && !TextUtils.isEmpty(item.getName())) {
                            suggestion.remark = item.getName();
                            break;
                        }
                    }
                    suggestions.add(suggestion);
                }
            }
        } else {
            String phone = CommonUtils2.replaceText(mobileInput, "", "");
            int length = phone.length();
            for (RechargeHistoryResponse.HistoryItem suggestion : contactList) {
                if (suggestion != null && suggestion.mobileNo != null
                        && suggestion.mobileNo.length() > phone.length()
                        && suggestion.mobileNo.startsWith(phone)) {
                    for (int i = 0; i < phoneSuggestions.size(); i++) {
                        ContactEntry item = phoneSuggestions.get(i);
                        String number = item.getNumber().trim().replace(" ", "");
                        if (number.length() >= length
                                && suggestion.mobileNo.equals(number)
                                && !TextUtils.isEmpty(item.getName())) {
                            suggestion.remark = item.getName();
                            break;
                        }
                    }
                    suggestions.add(suggestion);
                }
            }
        }
        contactAdapter.setItems(suggestions);
        contactAdapter.notifyDataSetChanged();
    }

    private String findNameByPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && contactList != null
                && contactList.size() > 0) {
            for (RechargeHistoryResponse.HistoryItem item : contactList) {
                if (item != null && phone.equals(item.mobileNo)) {
                    return item.remark;
                }
            }
        }
        return "";
    }

    private void filterSuggestions(String input) {
        List<ContactEntry> items = new ArrayList<>();
        int length = input.replaceAll(" ", "").length();
        if (length > 3) {
            for (int i = 0; i < phoneSuggestions.size(); i++) {
                String number = phoneSuggestions.get(i).getNumber().trim().replace(" ", "");
                if (number.length() >= length && number.length() > 3) {
                    if (input.equals(number.substring(0, length))) {
                        ContactEntry contact = new ContactEntry();
                        contact.setNumber(phoneSuggestions.get(i).getNumber());
                        contact.setName(phoneSuggestions.get(i).getName());
                        items.add(contact);
                    }
                }
            }
        }
        if (items.size() > 3) {
            List<ContactEntry> list = new ArrayList<>();
            list.addAll(items);
            items.clear();
            for (int j = 0; j < 3; j++) {
                items.add(list.get(j));
            }
        }
        suggestionAdapter.setContacts(items);
        suggestionAdapter.notifyDataSetChanged();
    }

    private void showSuggestions() {
        suggestionAdapter = new ContactAdapter(getActivity(), phoneSuggestions,
                handler);
        contactListView.setAdapter(suggestionAdapter);
    }

    private void showContactAdapter() {
        contactListView.setAdapter(contactAdapter);
    }

    void showContactPopup() {
        if (contactPopup == null) {
            contactPopup = new PopupWindow(contactListView,
                    lineOne.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        try {
            contactPopup.showAsDropDown(lineOne);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (2 == requestCode) {
                TokenPair pair = ContactsHelper.readContactFromUri(getActivity(),
                        data.getData());
                if (pair != null
                        && ContactsHelper.isMobileNumber(pair.getLabel())) {
                    phoneNameCache.put(pair.getLabel(), pair.getValue());
                    mobileInput.setText(RechargeUtil
                            .formatMobileNumberOrEmpty(pair.getLabel()));
                    onPhoneChanged();
                } else if (null != pair
                        && !ContactsHelper.isMobileNumber(pair.getLabel())) {
                    ToastUtil.showMessage("请选择正确格式的手机号码");
                } else {
                    MyHintDialog.showWithListeners("", getResources().getString(R.string.mobile_charge_fail_get_addressbook),
                            getFragmentManager(), "", "", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(i);
                                    MyHintDialog.dismissCurrent();
                                }
                            });
                }
            } else if (999 == requestCode) {
                hideProgress();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_look_more) {
            ChargeHelper.reportPageClick("查看更多（拼充）", getString(R.string.mobile_spell_charge_icon_four),
                    getString(R.string.mobile_spell_charge_icon_pos_six));
            jumpToQuickTour();
        } else if (viewId == R.id.mobile_delete) {
            mobileInput.getEditableText().clear();
            carrierText.setVisibility(View.INVISIBLE);
        } else {
            if (viewId == R.id.mobile_list && !ActivityLifeCycleUtil.isActivityDestory(getActivity
                    ())) {
                ((SpellChargeActivity) getActivity()).showPermissionDialog(
                        new ContactsPermissionCallback(this, true),
                        Manifest.permission.READ_CONTACTS,
                        "mobile_spell_fee_efb",
                        R.string.mobile_charge_business_recharge_tip);
            }
        }
    }

    private void handleBack() {
        if (payPopup != null && payPopup.isShowing()) {
            ChargeHelper.dismissPopup(getActivity(), payPopup);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public String getPhoneNumber() {
        return CommonUtils2.replaceText(mobileInput, "", "");
    }

    private void dismissResultDialog() {
        if (null != resultDialog && resultDialog.getShowsDialog()) {
            resultDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissPopups();
        handleBack();
        handler.removeCallbacksAndMessages(null);
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
        if (phoneCarrierMap != null) {
            phoneCarrierMap.clear();
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }

    final void queryContacts() {
        queryTask = new ContactQueryTask();
        queryTask.execute("");
    }

    public void showCountdown(String remainTime) {
        cashGrid.setVisibility(View.GONE);
        priceRecycler.setVisibility(View.GONE);
        noActivityLayout.setVisibility(View.GONE);
        countDownParent.setVisibility(View.VISIBLE);
        Long time = ChargeHelper.parseLongSafely(remainTime);
        countDownLayout.start(ChargeHelper.secondsToMillis(time));
        countDownLayout
                .setOnFinishListener(new CountdownLayout.OnFinishListener() {
                    @Override
                    public void onFinish(CountdownLayout layout) {
                        hideProgress();
                    }
                });
    }

    private void showPayResult(String payInfo, String orderNo, String businessType) {
        try {
            ChargeHelper.startPay(payInfo, new UpdateListener() {
                @Override
                public void onUpdata() {
                    gotoPaySuccess(orderNo);
                }
            }, new PaymentStateListener() {
                @Override
                public void onCancel() {
                    ChargeHelper.requireLogin(getActivity());
                }

                @Override
                public void onConfirm() {
                    ToastUtil.showMessage(getString(R.string.mobile_charge_operation_has_been_cancelled));
                    mobileInput.setFocusable(true);
                    mobileInput.requestFocus();
                    mobileInput.requestFocusFromTouch();
                    presenter.queryCoupon(orderNo, businessType);
                }

                @Override
                public void onFailure() {
                    ToastUtil.showMessage(getString(R.string.mobile_charge_payment_failure));
                    mobileInput.setFocusable(true);
                    mobileInput.requestFocus();
                    mobileInput.requestFocusFromTouch();
                }

                @Override
                public void onUnknown() {
                }
            }, getActivity(), this);
        } catch (Exception e) {
        } finally {
            dismissResultDialog();
        }
    }

    class ContactQueryTask extends AsyncTask<String, Void, String> {
        final SpellChargeFragment fragment = SpellChargeFragment.this;

        @Override
        public String doInBackground(String... params) {
            String result;
            try {
                result = ContactsHelper.loadContacts(getActivity(),
                        new ListDataCallback(this));
            } catch (Exception e) {
                LogUtils.logException(e);
                LogUtils.d("查询连续人异常");
                result = "";
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            LogUtils.e("postExecute===" + result);
            if ("true".equals(result) && contactList != null && contactList.size() > 0) {
                fillSuggestionNames(contactList);
            }
            queryTask = null;
        }

        @Override
        protected void onPreExecute() {
        }
    }

}
