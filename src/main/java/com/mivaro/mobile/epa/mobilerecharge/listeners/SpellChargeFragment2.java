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
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.mivaro.mobile.epa.mobilerecharge.adapter.ContactAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.CorrectNumberAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.FeeCashAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.MyLinearLayoutManager;
import com.mivaro.mobile.epa.mobilerecharge.adapter.PhoneNumberAdapter;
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
import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;
import text.CommonUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpellChargeFragment2 extends AbstractFragment implements RechargeView, View.OnClickListener {
    protected GridView cashChargeGrid;
    ImageView deleteIcon;
    /**
     * 固定金额充值的GridView所使用的数据
     */
    protected LinkedList<ProductInfo> packages = new LinkedList<>();
    protected FeeCashAdapter cashAdapter;
    /**
     * 这个是对应拼充的手机号。
     */
    NoPastedEditText mobileInput;
    ProductInfo selectedPackage;
    /**
     * 手机号码历史记录,PhoneNumberAdapter使用的数据
     */
    static LinkedList<RechargeHistoryResponse.HistoryItem> contactList = new LinkedList<>();
    /**
     * 输入的手机号有匹配的结果时,键盘下显示的历史记录
     */
    public ScrollOverListView suggestListView;
    private PhoneNumberAdapter historyAdapter;
    private ContactAdapter suggestAdapter;
    protected RechargePresenter presenter;
    protected List<GroupProductDetail> offeredItems = new ArrayList<>();
    protected SpellOfferedAdapter offeredAdapter;
    private RecyclerView offeredRecycler;
    private TextView carrierText;
    View divider;
    private UpdateDialog detailDialog;
    private String phoneArg;
    protected SpellSelectAdapter priceAdapter;
    private RecyclerView priceRecycler;
    private View countdownParent;
    private CountdownLayout countdownLayout;
    private TextView countText;
    private TextView timeTipText;
    GroupSummaryList.GroupSummary payMethod;
    ProtocolInfo cardInfo;
    private Map<String, String> phoneCarrierMap = new HashMap<>();
    PopupWindow historyPopup;
    PopupWindow carrierPopup;
    PopupWindow payPopup;
    private LinearLayout noGroupLayout;
    private TextView noOrderTipText;
    private static final int CONTACTS_PICKER_REQUEST = 2;
    protected GroupBuyingResponse groupInfo = new GroupBuyingResponse();
    protected String lastQueriedNumber = "";
    private boolean notInAddressBook = false;
    public SpellChargeFragment2() {

    }

    private TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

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
                if (isPhoneValid()) {
                    dismissAllPopups();
                    RechargeUtil.hideSoftInputFromContext(getActivity(), mobileInput);

                    String phone = getPhoneNumber();
                    if (contactMap != null && queryTask == null) {
                        String s3 = contactMap.get(phone);

                        if (!TextUtils.isEmpty(s3)) {
                            if (phoneCarrierMap != null && !s3.equals(phoneCarrierMap.get(phone))) {
                                phoneCarrierMap.put(phone, s3);
                            }
                        } else if (!matchCorrectNumbers(phone) || isBoundMobile() || hasContactRecord()) {
                            if (phoneCarrierMap != null && TextUtils.isEmpty(phoneCarrierMap.get(phone))) {
                                String bmName = findNameInList(phone);
                                if (!TextUtils.isEmpty(bmName)) {
                                    phoneCarrierMap.put(phone, bmName);
                                }
                            }
                        } else {
                            showCorrectNumberPopup();
                            return;
                        }
                    } else {
                        // 查询是否在通讯录中 如果在 则将通讯录中的名字显示在号码下方
                        try {
                            String dbName = ContactsHelper.lookupContactName(getActivity(), phone);
                            if (!TextUtils.isEmpty(dbName) && phoneCarrierMap != null) {
                                phoneCarrierMap.put(phone, dbName);
                            }
                        } catch (Exception e) {
                        }
                    }
                    LogUtils.d("");
                    refreshGroupForPhone();
                    mobileInput.clearFocus();
                }
            } else {
                dismissCarrierPopup();
                String suggest = s.toString().trim().replace(" ", "");
                if (suggest.length() > 3 && suggest.length() < 11) {
                    showSuggestions();
                    filterSuggestions(suggest);
                    if (historyPopup != null && !historyPopup.isShowing()) {
                        showHistoryPopup();
                    }
                } else {
                    clearSuggestionList();
                    refreshHistory(contactList);
                    if (historyPopup != null && !historyPopup.isShowing()) {
                        showHistoryPopup();
                    }

                }
                carrierText.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 验证电话号码
     */
    final boolean isPhoneValid() {
        if (mobileInput.getText().length() == 13 && mobileInput.getText().toString().trim().replace(" ", "").length() > 11) {
            ToastUtil.showMessage("请输入正确的手机号");
            return false;
        } else if (mobileInput.getText().length() != 13) {
            ToastUtil.showMessage("请输入正确的手机号");
            return false;
        } else if (!mobileInput.getText().toString().startsWith("1")) {
            ToastUtil.showMessage("请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    private void dismissDetailDialog() {
        if (detailDialog != null && detailDialog.getShowsDialog()) {
            detailDialog.dismiss();
        }
    }

    private void closePayOrExit() {
        if (payPopup != null && payPopup.isShowing()) {
            ChargeHelper.dismissPopup(getActivity(), payPopup);
        } else {
            getActivity().finish();
        }
    }

    final void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, CONTACTS_PICKER_REQUEST);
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

    private ContinuousQueryTask queryTask;

    class ContinuousQueryTask extends AsyncTask {
        final SpellChargeFragment2 fragment = SpellChargeFragment2.this;
        @Override
        protected void onPreExecute() {
        }


        @Override
        public Object doInBackground(Object[] params) {
            String value = "";
            try {
                value = ContactsHelper.loadContacts(getActivity(), new ListDataCallback2(this));
            } catch (Exception e) {
                LogUtils.logException(e);
                LogUtils.d("查询连续人异常");
            }
            return value;
        }

        @Override
        public void onPostExecute(Object o) {
            String result = (String) o;
            LogUtils.e("postExecute===" + result);
            if ("true".equals(result) && (contactList != null && contactList.size() > 0)) {
                refreshHistory(contactList);
            }
            queryTask = null;
        }
    }


    final void startContinuousQuery() {
        queryTask = new ContinuousQueryTask();
        queryTask.execute("");
    }

    private void showSuggestions() {
        suggestAdapter = new ContactAdapter(getActivity(), contactEntries, uiHandler);
        suggestListView.setAdapter(suggestAdapter);
    }


    /**
     * 匹配修正的手机号码
     */
    private CorrectNumberAdapter correctAdapter;
    private List<RechargeOption> correctItems;
    Map<String, String> contactMap;
    List<ContactEntry> contactEntries;

    public static SpellChargeFragment2 newInstance(String phonenum) {
        Bundle args = CommonUtils2.createSingleBundle("mobile_phone_key", phonenum);
        SpellChargeFragment2 fragment = new SpellChargeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isBoundMobile() {
        if (mobileInput != null && mobileInput.getText() != null
                && CommonUtils2.replaceText(mobileInput, "", "").equals(EPAModule.getIntance(getActivity()).getAccount_interface().getBindMobile())) {
            return true;
        }
        return false;
    }

    private boolean hasContactRecord() {
        boolean flag = false;
        if (mobileInput != null && mobileInput.getText() != null && contactList != null && contactList.size() > 0) {
            String s = CommonUtils2.replaceText(mobileInput, "", "");
            for (RechargeHistoryResponse.HistoryItem item : contactList) {
                if (item != null && !TextUtils.isEmpty(item.mobileNo)) {
                    if (item.mobileNo.equals(s)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    private void showCorrectNumberPopup() {

        if (carrierPopup == null) {
            correctItems = new ArrayList<>();
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.mobile_charge_correct_phonenumber_dropdown, null);
            ListView listView = (ListView) v.findViewById(R.id.correct_number_list);
            v.findViewById(R.id.correct_number_keep).setOnClickListener(new ClearSearchClickListener2(SpellChargeFragment2.this));
            correctAdapter = new CorrectNumberAdapter(uiHandler, correctItems, getActivity());
            listView.setAdapter(correctAdapter);
            carrierPopup = new PopupWindow(v, divider.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            correctAdapter.setItems(correctItems);
            correctAdapter.notifyDataSetChanged();
        }
        try {
            carrierPopup.showAsDropDown(divider);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    void showHistoryPopup() {

        if (historyPopup == null) {
            historyPopup = new PopupWindow(suggestListView, divider.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        try {
            historyPopup.showAsDropDown(divider);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void clearSuggestionList() {
        suggestListView.setAdapter(historyAdapter);
    }

    boolean isCarrierPopupShowing() {
        return carrierPopup != null && carrierPopup.isShowing();
    }

    public void showCarrierText() {
        if (groupInfo != null) {
            String str = "";
            String carrierHint = "";
            str = getContactHint(lastQueriedNumber);
            carrierHint += str + " ";
            carrierHint += "[" + groupInfo.provName + groupInfo.ispName + "]";
            carrierText.setText(carrierHint);
            carrierText.setVisibility(View.VISIBLE);
            if (notInAddressBook) {
                carrierText.setTextColor(Color.parseColor(""));
            } else {
                carrierText.setTextColor(Color.parseColor(""));
            }
        }
    }

    public void gotoQuickTour() {
        if (isPhoneValid()) {
            KeyValueItem areaItem = new KeyValueItem();
            if (groupInfo != null) {
                areaItem.key = groupInfo.provName;
                areaItem.value = groupInfo.ispName;
            }
            SpellQuickTourListActivity.start(getActivity(), getPhoneNumber(), "1", areaItem, groupInfo == null ? "" : groupInfo.bubbleSwitch);
        }
    }

    @Override
    public Context getCurrentActivity() {
        return getActivity();
    }

    @Override
    protected void initData() {
        this.phoneArg = getArguments().getString("mobile_phone_key");

        presenter = new RechargePresenter(this);
        presenter.init();

        contactMap = new HashMap<>();
        contactEntries = new ArrayList<>();

        presenter.queryBalance("4");

        presenter.loadConfig();

    }

    @Override
    protected void initView() {
        cashChargeGrid = (GridView) rootView.findViewById(R.id.spell_charge_mobile_cash_charge);
        offeredRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_offered);
        TextView tvLookMore = (TextView) rootView.findViewById(R.id.tv_look_more);
        ImageView contactBtn = (ImageView) rootView.findViewById(R.id.mobile_list);
        deleteIcon = (ImageView) rootView.findViewById(R.id.mobile_delete);
        carrierText = (TextView) rootView.findViewById(R.id.mobile_carrier);
        divider = rootView.findViewById(R.id.spell_charge_line_one);
        noGroupLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_group_activity_parent);
        noOrderTipText = (TextView) rootView.findViewById(R.id.tv_not_activity_order_tip);
        mobileInput = (NoPastedEditText) rootView.findViewById(R.id.mobile_num);
        priceRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_price);
        countdownParent = rootView.findViewById(R.id.mobile_charge_spell_count_down_parent);
        countdownLayout = (CountdownLayout) rootView.findViewById(R.id.mobile_charge_spell_count_down_layout);
        countText = (TextView) rootView.findViewById(R.id.mobile_charge_spell_count);
        timeTipText = (TextView) rootView.findViewById(R.id.mobile_charge_spell_time_tip);
        ObservableScrollView scrollView = (ObservableScrollView) rootView.findViewById(R.id.spell_charge_scrollview);

        //注册滚动监听
        scrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrollChanged2(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                if (historyPopup != null && historyPopup.isShowing()) {
                    try {
                        historyPopup.dismiss();
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                }
            }
        });

        mobileInput.setText(TextUtils.isEmpty(phoneArg) ? RechargeUtil.formatMobileNumberOrEmpty(EPAModule.getIntance(getActivity()).getAccount_interface().getBindMobile()) : RechargeUtil.formatMobileNumberOrEmpty(phoneArg));
        mobileInput.addTextChangedListener(numberWatcher);
        // 历史记录列表
        contactList = new LinkedList<>();
        historyAdapter = new PhoneNumberAdapter(getActivity(), contactList, uiHandler);
        suggestListView = new ScrollOverListView(getActivity());
        suggestListView.setAdapter(historyAdapter);
        suggestListView.setDivider(null);
        suggestListView.setBackgroundResource(R.drawable.mobile_charge_frame_bg);

        mobileInput.setOnTouchListener(new TouchListener(SpellChargeFragment2.this));
        final View activityRootView = rootView.findViewById(R.id.spell_root_view);
        KeyboardVisibilityListener visibilityListener = new KeyboardVisibilityListener(activityRootView);
        visibilityListener.setCallback(new PopupDismissListener2(SpellChargeFragment2.this));
        contactBtn.setOnClickListener(this);
        tvLookMore.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        offeredAdapter = new SpellOfferedAdapter(getActivity());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        offeredRecycler.setLayoutManager(linearLayoutManager);
        offeredRecycler.setNestedScrollingEnabled(false);
        offeredRecycler.setHasFixedSize(true);
        offeredAdapter.setOfferedListener(new JoinListener2(SpellChargeFragment2.this));
        offeredAdapter.replaceItems(offeredItems);
        offeredRecycler.setAdapter(offeredAdapter);

        cashAdapter = new FeeCashAdapter(getActivity(), packages);
        cashChargeGrid.setAdapter(cashAdapter);
        cashChargeGrid.setOnItemClickListener(new ItemClickListener2(SpellChargeFragment2.this));

        priceAdapter = new SpellSelectAdapter(getActivity());
        MyLinearLayoutManager linearLayoutManager2 = new MyLinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        priceRecycler.setLayoutManager(linearLayoutManager2);
        priceRecycler.setNestedScrollingEnabled(false);
        priceRecycler.setHasFixedSize(true);
        priceRecycler.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new ChargeIconListener2(SpellChargeFragment2.this));
        carrierText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadInitialData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (CONTACTS_PICKER_REQUEST == requestCode) {
                TokenPair tokenPairHolder = ContactsHelper.readContactFromUri(getActivity(), data.getData());
                if (tokenPairHolder != null && ContactsHelper.isMobileNumber(tokenPairHolder.getLabel())) {
                    phoneCarrierMap.put(tokenPairHolder.getLabel(), tokenPairHolder.getValue());
                    mobileInput.setText(RechargeUtil.formatMobileNumberOrEmpty(tokenPairHolder.getLabel()));
                    refreshGroupForPhone();
                } else {
                    if (tokenPairHolder != null && !ContactsHelper.isMobileNumber(tokenPairHolder.getLabel())) {
                        ToastUtil.showMessage("请选择正确格式的手机号码");
                    } else {
                        MyHintDialog.showWithListeners("", getResources().getString(R.string.mobile_charge_fail_get_addressbook),
                                SpellChargeFragment2.this.getFragmentManager(), "", "", null,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 打开系统设置
                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                        SpellChargeFragment2.this.startActivity(intent);
                                        MyHintDialog.dismissCurrent();
                                    }
                                }
                        );
                    }
                }
            } else if (999 == requestCode) {
                hideProgress();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        closePayOrExit();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_look_more) {//------点击查看更多,跳转quickTourList页面
            gotoQuickTour();
        } else if (viewId == R.id.mobile_delete) {
            // Text input delete icon clicked!
            mobileInput.getEditableText().clear();
            carrierText.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.mobile_list) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                ((SpellChargeActivity) getActivity()).showPermissionDialog(new ContactsPermissionCallback2(SpellChargeFragment2.this, true), Manifest.permission.READ_CONTACTS, "mobile_spell_flow_efb", R.string.mobile_charge_business_recharge_tip);
            }
        }
    }

    @Override
    public void onDestroyView() {
        dismissAllPopups();
        closePayOrExit();
        uiHandler.removeCallbacksAndMessages(null);
        if (queryTask != null) {
            queryTask.cancel(true);
            queryTask = null;
        }
        if (contactMap != null) {
            contactMap.clear();
        }
        if (presenter != null) {
            presenter.release();
        }

        super.onDestroyView();
    }


    private static class MessageHandler extends Handler {
        WeakReference<SpellChargeFragment2> fragmentRef;

        MessageHandler(SpellChargeFragment2 fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                final SpellChargeFragment2 fragment = fragmentRef.get();
                if (fragment == null) {

                } else if (2 == msg.what) {
                    String s = (String) msg.obj;
                    fragment.mobileInput.setText(s);
                } else if (3 == msg.what) {
                    if (contactList == null || contactList.size() == 0) {
                        return;
                    }
                    int id = -1;
                    for (int i = 0; i < contactList.size(); i++) {
                        RechargeHistoryResponse.HistoryItem item = contactList.get(i);
                        if (item.historyId == msg.obj) {
                            id = i;
                        }
                    }
                    if (id != -1) {
                        contactList.remove(id);
                        fragment.historyAdapter.setItems(contactList);
                        fragment.historyAdapter.notifyDataSetChanged();
                    }
                } else if (4 == msg.what) {
                    String s = (String) msg.obj;
                    fragment.mobileInput.setText(RechargeUtil.formatMobileNumberOrEmpty(s));
                } else if (1 == msg.what) {
                    String number = (String) msg.obj;
                    number = number.trim().replace(" ", "");
                    number = RechargeUtil.formatMobileNumberOrEmpty(number);
                    fragment.mobileInput.setText(number);
                }
            }
        }
    }

    private final Handler uiHandler = new MessageHandler(this);
    private int lastLength = -1;

    private String findNameInList(String phone) {
        if (!TextUtils.isEmpty(phone) && contactList != null && contactList.size() > 0) {
            for (RechargeHistoryResponse.HistoryItem item : contactList) {
                if (item != null && phone.equals(item.mobileNo)) {
                    return item.remark;
                }
            }
        }
        return "";
    }

    private void filterSuggestions(String phone) {
        List<ContactEntry> contactEntries2 = new ArrayList<>();
        int length1 = phone.replaceAll(" ", "").length();
        if (length1 > 3) {
            for (int i = 0; i < contactEntries.size(); i++) {
                String phoneNumber = contactEntries.get(i).getPhone().trim().replace(" ", "");
                int length2 = phoneNumber.length();
                if (length2 >= length1 && length2 > 3) {
                    String phoneNumber1 = phoneNumber.substring(0, length1);
                    if (phone.equals(phoneNumber1)) {
                        ContactEntry contactEntry = new ContactEntry();
                        contactEntry.setPhone(contactEntries.get(i).getPhone());
                        contactEntry.setName(contactEntries.get(i).getName());
                        contactEntries2.add(contactEntry);
                    }
                }
            }
        }
        //  联系人，只显示前三个
        if (contactEntries2.size() > 3) {
            List<ContactEntry> contactEntries3 = new ArrayList<>();
            contactEntries3.addAll(contactEntries2);
            contactEntries2.clear();
            for (int i = 0; i < 3; i++) {
                contactEntries2.add(contactEntries3.get(i));
            }
        }
        suggestAdapter.setContacts(contactEntries2);
        suggestAdapter.notifyDataSetChanged();
    }

    public String getContactHint(String phoneNumber) {
        String ret = "";
        if (isBoundMobile()) {
            notInAddressBook = false;
        } else // 查询是否在通讯录中 如果在 则将通讯录中的名字显示在号码下方
            if (!TextUtils.isEmpty(phoneCarrierMap.get(phoneNumber))) {
                ret = phoneCarrierMap.get(phoneNumber);
                notInAddressBook = false;
            } else {
                //未找到联系人且有读取通讯录权限时提示不在通讯录中
                if (ContactsHelper.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    ret = ResUtil.getString(getActivity(), R.string.mobile_charge_mobile_hint_not_in_phonebook);
                    notInAddressBook = true;
                } else {
                    ret = "";
                    notInAddressBook = false;
                }

            }
        return ret;
    }

    public void gotoPaySuccess(String orderId) {
        SpellChargePaySuccessActivity.start(getActivity(), orderId, "home");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_charge_spell_fee_fragment;
    }

    public void dismissAllPopups() {
        dismissCarrierPopup();
        if (historyPopup != null && historyPopup.isShowing()) {
            try {
                historyPopup.dismiss();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    public void loadInitialData() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        presenter.queryPhoneNumber("1", TextUtils.isEmpty(phoneArg) ? EPAModule.getIntance(getActivity()).getAccount_interface().getBindMobile() : phoneArg);
        queryGroupStatus();
    }

    public void requestSpellList() {
        if (presenter != null) {
            presenter.queryBalance("4");
        }
    }

    public String getPhoneNumber() {
        return CommonUtils2.replaceText(mobileInput, "", "");
    }

    public void submitOrder() {
        if (isPhoneValid() && selectedPackage != null) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            presenter.queryPayResult("1", getPhoneNumber(), selectedPackage.facePrice, payMethod == null ? "" : payMethod.activityNo);
        }
    }

    public void queryGroupStatus() {
        if (presenter != null) {
            presenter.queryPackages("", getPhoneNumber(), "1");
        }
    }

    /*号码变化时重新查询，否则显示手机号码下面的归属地和运营商信息*/
    public void refreshGroupForPhone() {
        if (getPhoneNumber().length() == 11 && !lastQueriedNumber.equals(getPhoneNumber())) {
            hideProgress();
        } else if (lastQueriedNumber.equals(getPhoneNumber()) && !lastQueriedNumber.isEmpty()) {
            showCarrierText();
        }
    }

    private void setOfferedVisible(boolean visible) {
        if (visible) {
            offeredRecycler.setVisibility(View.VISIBLE);
            noOrderTipText.setVisibility(View.GONE);
        } else {
            offeredRecycler.setVisibility(View.GONE);
            noOrderTipText.setVisibility(View.VISIBLE);
        }
    }

    public void setPriceVisible(boolean visible) {
        if (visible) {
            cashChargeGrid.setVisibility(View.VISIBLE);
            priceRecycler.setVisibility(View.VISIBLE);
            noGroupLayout.setVisibility(View.GONE);
        } else {
            cashChargeGrid.setVisibility(View.GONE);
            priceRecycler.setVisibility(View.GONE);
            noGroupLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRechargeInfo(OrderStatusDetail detail) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (detail == null) return;
        if (payMethod != null && selectedPackage != null) {
            presenter.queryOneKeyPayment("0", "01", payMethod.salePrice, new FastPayQueryCallback() {
                @Override
                public void onQueryResult(PaySdkFPQueryResult result) {
                    if (payPopup != null && payPopup.isShowing() && getActivity() != null) {
                        ChargeHelper.dismissPopup(getActivity(), payPopup);
                    }
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    PayQueryInfo payInfo = new PayQueryInfo();
                    payInfo.payStatus = groupInfo == null ? "" : selectedPackage.facePrice;
                    String salePrice = payMethod.salePrice;
                    payInfo.success = false;
                    payInfo.payTime = groupInfo == null ? "" : groupInfo.bubbleSwitch;
                    payInfo.orderNo = groupInfo == null ? "" : groupInfo.provName;
                    payInfo.payType = groupInfo == null ? "" : groupInfo.ispName;
                    payInfo.payAmount = getPhoneNumber();
                    payInfo.queryResult = result;
                    payPopup = ChargeHelper.showAkeyPayPopup(getActivity(),
                            rootView.findViewById(R.id.spell_root_view), payInfo, new ViewActionListener() {
                                @Override
                                public void onFirstAction(View view) {
                                    ChargeHelper.dismissPopup(getActivity(), payPopup);
                                    SpellChargeFragment2.this.submitFastPayLoaded(result);
                                }

                                @Override
                                public void onSecondAction(View view) {
                                    ChargeHelper.dismissPopup(getActivity(), payPopup);
                                    SpellChargeFragment2.this.submitFastPayNew(result);
                                }
                            });
                }
            });

        }

    }

    @Override
    public void showOrderResult(GroupProductDetail item, OrderDetail detail) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (detail == null) {
            return;
        }
        presenter.queryOneKeyPayment("0", "01", item.salePrice, new FastPayCallback(this, item));
    }

    @Override
    public void updateRechargeInfo(OrderStatusDetail detail) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        detailDialog = UpdateDialog.newInstance();
        detailDialog.setTitle(detail.mobileNo);
        if (detail.businessType.equals("0")) {
            detailDialog.setContent(AmountFormatUtils.formatAmountFen(detail.facePrice) + "");
        } else if (detail.businessType.equals("1")) {
            int amt = ChargeHelper.parseIntSafely(detail.facePrice);
            if (amt % 1024 == 0) {
                detailDialog.setContent(amt / 1024 + "");
            } else {
                detailDialog.setContent(amt + "");
            }
        }
        detailDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.queryCoupon(detail.userOrderNo, detail.businessType);
                dismissDetailDialog();
            }
        });
        detailDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail.detailPaymentFlag && !TextUtils.isEmpty(detail.groupOrderNo)) {
                    SpellChargeGroupOderDetailsActivity.start(getActivity(), detail.groupOrderNo, detail.userOrderNo, "");
                } else {
                    SpellChargeFragment2.this.payOrder(detail.payInfo, detail.userOrderNo, detail.businessType);
                }
            }
        });
        detailDialog.show(getFragmentManager());
    }


    // 与通讯录号码长度相同且只有一到两位不同的号码作为纠正候选，最多三个
    private boolean matchCorrectNumbers(String phone) {
        if (correctItems != null) {
            correctItems.clear();
        }
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (contactMap == null || contactMap.containsKey(phone)) {
            return false;
        }
        int length = phone.length();
        for (Map.Entry<String, String> entry : contactMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            if (length != key.length()) {
                continue;
            }

            int swapStart = -1;
            int swapEnd = -1;

            int diffCount = 0;
            for (int i = 0; i < length; i++) {
                if (phone.charAt(i) == key.charAt(i)) {
                    continue;
                }

                diffCount = diffCount + 1;
                if (diffCount == 1) {
                    swapStart = i;
                } else if (diffCount == 2) {
                    swapEnd = i;
                } else {
                    swapStart = -1;
                    swapEnd = -1;
                    break;
                }
            }

            if (swapStart == swapEnd) {
                continue;
            }
            RechargeOption item = new RechargeOption(swapStart, swapEnd, value, key);

            if (correctItems == null || correctItems.size() >= 3) {
                continue;
            }
            correctItems.add(item);
            if (correctItems.size() == 3) {
                break;
            }
        }

        if (correctItems == null || correctItems.size() == 0) {
            return false;
        }
        return true;
    }

    public void showGroupDetails(GroupBuyingResponse detail) {
        //报价
        LinkedList<ProductInfo> list = detail.goodsList;
        if (list != null && list.size() > 0) {
            setPriceVisible(true);
            packages.clear();
            packages.addAll(list);
            cashAdapter.setDisplayMode(detail.businessType);
            cashAdapter.notifyDataSetChanged();
            if (packages != null && packages.size() > 0) {
                selectedPackage = packages.get(0);
                packages.get(0).checked = true;
                if (presenter != null) {
                    presenter.queryProducts(selectedPackage.facePrice, getPhoneNumber(), "1");
                }
            }
        } else {
            setPriceVisible(false);
        }
    }

    @Override
    public void showOrderList(List<GroupProductDetail> list) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (list != null && list.size() > 0) {
            setOfferedVisible(true);
            offeredItems.clear();
            offeredItems.addAll(list);
            offeredAdapter.replaceItems(offeredItems);
            offeredAdapter.notifyDataSetChanged();
        } else {
            offeredItems.clear();
            offeredAdapter.replaceItems(offeredItems);
            offeredAdapter.notifyDataSetChanged();
            setOfferedVisible(false);
        }
    }

    @Override
    public void showSpellDetail(RechargeHistoryResponse data) {
        if (ChargeHelper.isActivityInvalid(getActivity())) {
            return;
        }
        if ("5015".equals(data.getCode())) {
            EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity(), new AccountAutoLoginListener() {
                @Override
                public void autoLoginCallBack(boolean isSuccess) {
                    if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                        return;
                    }
                    presenter.loadConfig();
                }
            });
        } else {
            if ("".equals(data.getSuccess())) {
                // 历史号码放入contactList
                contactList.clear();
                contactList.addAll(data.getHistoryList());
                historyAdapter.setItems(contactList);
                historyAdapter.notifyDataSetChanged();
                if (data.getHistoryList().size() > 0) {
                    String phone = data.getHistoryList().get(0).mobileNo;
                    if (phoneCarrierMap != null && TextUtils.isEmpty(phoneCarrierMap.get(phone))) {
                        phoneCarrierMap.put(phone, data.getHistoryList().get(0).remark);
                    }
                }

            }
        }
    }

    private void refreshHistory(LinkedList<RechargeHistoryResponse.HistoryItem> historyItems) {
        //如果历史联系人和通信录联系人为同一个号码，显示通信录联系人姓名
        LinkedList<RechargeHistoryResponse.HistoryItem> list = new LinkedList<>();
        if (mobileInput != null && mobileInput.getText() != null) {
            String input = CommonUtils2.replaceText(mobileInput, "", "");
            int length1 = input.length();
            for (RechargeHistoryResponse.HistoryItem item : historyItems) {
                if (item != null && item.mobileNo != null && item.mobileNo != null && item.mobileNo.length() > input.length() &&
                        item.mobileNo.startsWith(input)) {
                    for (int i = 0; i < contactEntries.size(); i++) {
                        String phoneNumber = contactEntries.get(i).getPhone().trim().replace(" ", "");
                        int length2 = phoneNumber.length();
                        if (length2 >= length1 && item.mobileNo.equals(phoneNumber)) {
                            //当历史号码在通信录中可以找到的时候数据显示通信录联系人姓名
                            if (!TextUtils.isEmpty(contactEntries.get(i).getName())) {
                                item.remark = contactEntries.get(i).getName();
                                break;
                            }

                        }
                    }

                    list.add(item);
                }
            }
        } else {
            for (RechargeHistoryResponse.HistoryItem item : historyItems) {
                if (item != null && item.mobileNo != null) {
                    for (int i = 0; i < contactEntries.size(); i++) {
                        String phoneNumber = contactEntries.get(i).getPhone().trim().replace(" ", "");
                        if (item.mobileNo.equals(phoneNumber)) {
                            //当历史号码在通信录中可以找到的时候数据显示通信录联系人姓名
                            if (!TextUtils.isEmpty(contactEntries.get(i).getName())) {
                                item.remark = contactEntries.get(i).getName();
                                break;
                            }
                        }
                    }
                    list.add(item);
                }
            }
        }
        historyAdapter.setItems(list);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 格式化手机号输入
     */
    private void formatPhoneInput(Editable s) {
        if (lastLength != -1 && s.length() >= 4) {
            if (lastLength == s.length()) {
                return;
            }
            int selection = mobileInput.getSelectionStart();
            mobileInput.removeTextChangedListener(numberWatcher);
            String strResult = s.toString().trim().replace(" ", "");
            if (strResult.length() > 3) {
                mobileInput.setText(RechargeUtil.formatMobileNumberOrEmpty(strResult));
            } else {
                mobileInput.setText(strResult);
            }
            if (selection == 9) {
                if (lastLength > s.length()) {
                    selection = selection - 1;
                } else {
                    selection = selection + 1;
                }
            } else if (selection == 4) {
                if (lastLength > s.length()) {
                    selection = selection - 1;
                } else {
                    selection = selection + 1;
                }
            } else {
                if (selection > mobileInput.getText().length()) {
                    selection = mobileInput.getText().length();
                } else if (selection < 1) {
                    selection = 0;
                }
            }
            mobileInput.setSelection(selection);
            lastLength = mobileInput.getText().length();
            mobileInput.addTextChangedListener(numberWatcher);
        } else {
            lastLength = s.length();
        }
    }

    @Override
    public void showSubmitResult(PayOrderInfo orderResult, String userOrderNo) {
        payOrder(orderResult.payInfo, orderResult.orderNo, userOrderNo);
    }

    @Override
    public void showResultPage(GroupSummaryList data) {
        if (data == null) {
            priceAdapter.setItems((List) null);
        } else {
            LinkedList<GroupSummaryList.GroupSummary> list = data.groupSummaries;
            if (list.size() > 0) {
                priceAdapter.setItems(list);
            } else {
                priceAdapter.setItems((List) null);
            }
        }
    }

    /**
     * The chosen group can no longer be joined: the list is asked for again.
     */
    @Override
    public void showGroupUnavailable() {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(getString(R.string.mobile_charge_group_error));
        requestSpellList();
    }

    @Override
    public void showPaymentInfo(ProtocolInfo cardInfoData) {
        FragmentActivity activity = getActivity();
        if (cardInfoData != null && (!TextUtils.isEmpty(cardInfoData.protocolUrl) && !TextUtils.isEmpty(cardInfoData.protocolVersion) && !TextUtils.isEmpty(cardInfoData.protocolName))) {
            cardInfo = cardInfoData;
            if (activity instanceof SpellChargeActivity) {
                ((SpellChargeActivity) activity).showProtocolInfo(cardInfoData);
            }
        } else if (activity instanceof SpellChargeActivity) {
            ((SpellChargeActivity) activity).showProtocolInfo((ProtocolInfo) null);
        }
    }

    @Override
    public void showSpellList(GroupBuyingResponse data) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        countdownParent.setVisibility(View.GONE);
        countdownLayout.cancel();
        if (data == null) {
            setPriceVisible(false);
            setOfferedVisible(false);
            lastQueriedNumber = "";
            return;
        }
        if (data.groupBuyingSwitch.equals("0")) {
            setPriceVisible(false);
            setOfferedVisible(false);
            if (isAdded()) {
                //拼团功能未开启
                MyHintDialog.showCentered(getResources().getString(R.string.mobile_charge_hint_tip),
                        getResources().getString(R.string.mobile_charge_system_tip),
                        getFragmentManager(), "", getResources().getString(R.string.mobile_charge_ok), null, new BackClickListener2(SpellChargeFragment2.this));
            }
            return;
        }
        // 活动待开始
        if (ChargeHelper.parseIntSafely(data.remainingTime) > 0) {
            groupInfo = data;
            lastQueriedNumber = getPhoneNumber();
            showCarrierText();
            showCountdown(data.remainingTime);
            SpannableTextBuilder builder = new SpannableTextBuilder();
            builder.setText("");
            builder.setText(data.startTime);
            builder.setForegroundColor(getActivity().getResources().getColor(R.color.mobile_charge_c_003200));
            builder.setText("开始，距开售剩余");
            timeTipText.setText(builder.build());
            countText.setText(String.format("已有%s人拼团，拼成%s件", data.purchaserNum, data.orderNum));
        } else {
            groupInfo = data;
            lastQueriedNumber = getPhoneNumber();
            showCarrierText();
            showGroupDetails(data);
        }
    }

    public void showCountdown(String seconds) {
        cashChargeGrid.setVisibility(View.GONE);
        priceRecycler.setVisibility(View.GONE);
        noGroupLayout.setVisibility(View.GONE);
        countdownParent.setVisibility(View.VISIBLE);
        Long remainSecond = ChargeHelper.parseLongSafely(seconds);
        long timeInMillis = ChargeHelper.secondsToMillis(remainSecond);
        countdownLayout.start(timeInMillis);
        countdownLayout.setOnFinishListener(new CountdownLayout.OnFinishListener() {
            @Override
            public void onFinish(CountdownLayout layout) {
                hideProgress();
            }
        });
    }

    @Override
    public void hideProgress() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        presenter.queryPhoneNumber("1", getPhoneNumber());
        queryGroupStatus();
    }

    @Override
    public void showProgress() {
        queryGroupStatus();
    }

    private void payOrder(String payInfo, String orderNo, String phone) {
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
                    presenter.queryCoupon(orderNo, phone);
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
            dismissDetailDialog();
        }
    }

    public void purchaseOffered(GroupProductDetail item) {
        if (isPhoneValid()) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            presenter.queryOrderStatus(item, getPhoneNumber());
        }
    }

    public void submitFastPayOffered(GroupProductDetail item, PaySdkFPQueryResult queryBean) {
        presenter.submitOrder(item.facePrice, getPhoneNumber(), "1", "1", "1", item.groupOrderNo, "", queryBean);
    }

    public void payWithSelected(GroupProductDetail item, PaySdkFPQueryResult queryBean) {
        presenter.submitOrder(item.facePrice, getPhoneNumber(), "0", "1", "1", item.groupOrderNo, "", queryBean);
    }

    public void submitFastPayNew(PaySdkFPQueryResult queryBean) {
        if (payMethod != null && selectedPackage != null) {
            presenter.submitOrder(selectedPackage.facePrice, getPhoneNumber(), "1", "1", "0", "", payMethod == null ? "" : payMethod.activityNo, queryBean);
        }
    }

    public void submitFastPayLoaded(PaySdkFPQueryResult queryBean) {
        if (payMethod != null && selectedPackage != null) {
            presenter.submitOrder(selectedPackage.facePrice, getPhoneNumber(), "0", "1", "0", "", payMethod == null ? "" : payMethod.activityNo, queryBean);
        }
    }

}
