package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.basic.components.view.banner.BannerStyle;
import com.mivaro.mobile.epa.basic.components.view.banner.BannerView;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.ScrollOverListView;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.ContactAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.CorrectNumberAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.GprsAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.PhoneNumberAdapter;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.mobile.epa.mobilerecharge.callback.PaymentStateListener;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResultCallback;
import com.mivaro.mobile.epa.mobilerecharge.callback.UpdateListener;
import com.mivaro.mobile.epa.mobilerecharge.model.BillDetail2;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;
import com.mivaro.mobile.epa.mobilerecharge.model.NoticeResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.PayConfirmInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.PriceGoods;
import com.mivaro.mobile.epa.mobilerecharge.model.PriceInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.PriceListResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse.HistoryItem;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeOption;
import com.mivaro.mobile.epa.mobilerecharge.model.Token;
import com.mivaro.mobile.epa.mobilerecharge.model.TokenPair;
import com.mivaro.mobile.epa.mobilerecharge.coupon.GroupChargeApi;
import com.mivaro.mobile.epa.mobilerecharge.coupon.NoticeNetHelper;
import com.mivaro.mobile.epa.mobilerecharge.coupon.RechargeDataRequester;
import com.mivaro.mobile.epa.mobilerecharge.coupon.TypeListQuery;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.KeyboardVisibilityListener;
import com.mivaro.mobile.epa.mobilerecharge.common.NoticeBanner;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.mobilerecharge.view.MyHintDialog;
import com.mivaro.mobile.epa.mobilerecharge.view.NoPastedEditText;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.paysdk.pay.PayQueryManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;
import com.mivaro.mobile.permission2.AppSettingsOpener;
import text.CommonUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataChargeActivity extends MrBaseActivity {
    private static final String TAG = DataChargeActivity.class.getSimpleName();
    private static final String[] CONTACT_NAME_COLUMNS =
    { ContactsContract.Contacts.DISPLAY_NAME };
    private static final String[] CONTACT_PHONE_COLUMNS =
    { ContactsContract.Contacts.DISPLAY_NAME,
      ContactsContract.CommonDataKinds.Phone.NUMBER };
    private int flagTab = 1;
    private String lastPhone = "";
    private int pendingAction = 0;
    String mobileNoSource = "";
    String contactsCount = "";
    private boolean notInPhonebook = false;
    private int lastInputLength = -1;
    List<Token> bannerItems = new ArrayList<Token>();
    private LinkedList<PriceGoods> goodsList;
    NoPastedEditText mobileInput;
    TextView layoutLine;
    ImageView clearButton;
    private TextView carrierView;
    private TextView promotionInfoView;
    private TextView promotionTipView;
    private GridView goodsGrid;
    private LinearLayout goodsLayout;
    private TextView noGoodsView;
    View agreementParent;
    private BannerView banner;
    private TextView couponView;
    private TextView helpView;
    GprsAdapter goodsAdapter;
    String selectedFaceValue;
    private PhoneNumberAdapter contactAdapter;
    private CorrectNumberAdapter correctNumberAdapter;
    String extraData;
    private ContactQueryTask contactQueryTask;
    private ContactAdapter contactSuggestAdapter;
    PopupWindow suggestPopup;
    public ScrollOverListView suggestListView;
    PopupWindow correctNumberPopup;
    PopupWindow payPopup;
    RechargeDataRequester rechargeApi;
    private NoticeNetHelper chargeQueryApi;

    private Map<String, String> contactNamesByPhone;
    private List<ContactEntry> contactList;
    private Map<String, String> contactNameCache;
    LinkedList<RechargeHistoryResponse.HistoryItem> contactSuggestions;
    private List<RechargeOption> correctNumbers;
    private String fastPayBizNo = "";
    private String noticeText;
    private String orderNo;
    PriceListResponse productInfo;
    BillDetail2 agreement;
    private final Handler messageHandler = new MessageHandler(this);
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.mobile_list) { // 手机图标
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.mobile_charge_statistics_datacharge_contact));
                requestContactAccess(true);
            } else if (id == R.id.mobile_delete) { // 删号
                // Clearing the text runs the watcher, which resets the suggestion and correction
                // popups.
                mobileInput.getEditableText().clear();
                carrierView.setVisibility(View.INVISIBLE);
            } else if (id == R.id.tv_my_coupon) { // 我的卡券
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.mobile_charge_statistics_datacharge_gprs_my_coupon));
                ChargeHelper.routeToJrUrl(DataChargeActivity.this, "Coupon");
            } else if (id == R.id.tv_help) { // 帮助中心
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.mobile_charge_statistics_datacharge_help));
                ChargeHelper.routeToPage(DataChargeActivity.this, UrlConfig.getInstance().rechargeCenterUrl);
            } else if (id == R.id.rl_agreement_parent
                    && agreement != null && !TextUtils.isEmpty(agreement.url)) {
                ChargeHelper.routeToPage(DataChargeActivity.this, agreement.url);
            }
        }
    };
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s,
                int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is toggled only while the field has focus. Programmatic fills
            // without focus leave it as it was.
            if (mobileInput.hasFocus()) {
                if (s.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            formatPhoneInput(s);

            // Thirteen characters is the complete formatted number. isValidPhoneInput also rejects
            // it unless at most 11 of those characters are non-spaces and it starts with 1.
            if (s.length() == 13) {
                if (isValidPhoneInput()) {
                    dismissPopups();
                    RechargeUtil.hideSoftInputFromContext(DataChargeActivity.this, mobileInput);
                    // The stored map is used only when no contact query is running
                    // (contactQueryTask is cleared in onPostExecute). While a load is in progress
                    // the name is looked up directly through PhoneLookup instead.
                    String phone = getPhoneNumber();
                    // 联系人查询未进行时，从contactNamesByPhone查询
                    if (contactNamesByPhone != null && contactQueryTask == null) {
                        String name = contactNamesByPhone.get(phone);
                        if (!TextUtils.isEmpty(name)) {
                            if (contactNameCache != null && !name.equals(contactNameCache.get(phone))) {
                                contactNameCache.put(phone, name);
                            }
                        } else {
                            // 弹出纠错号码弹窗
                            boolean filled = fillCorrectNumbers(phone);
                            // The correction popup is shown only when a near match exists, the
                            // number is not the account's bound number, and it is not a recently
                            // recharged number.
                            if (filled && !isBoundPhone() && !hasExactSuggestion()) {
                                showCorrectNumberPopup();
                                // Returns before refreshPhoneHint and clearFocus. No price query
                                // runs until the user keeps the number or picks a correction.
                                return;
                            }

                            // 通讯录中找不到，从suggestion中查找
                            if (contactNameCache != null && TextUtils.isEmpty(contactNameCache.get(phone))) {
                                String convertname = getSuggestName(phone);
                                if (!TextUtils.isEmpty(convertname)) {
                                    contactNameCache.put(phone, convertname);
                                }
                            }
                        }
                    } else {
                        // Lookup failures are swallowed, and the number is then shown without a
                        // name.
                        try {
                            String name = queryContactNameByPhone(phone);
                            if (!TextUtils.isEmpty(name)) {
                                if (contactNameCache != null) {
                                    contactNameCache.put(phone, name);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    LogUtils.d("调用处1");
                    refreshPhoneHint();
                    mobileInput.clearFocus();
                }
            } else {
                // Any length other than 13 counts as incomplete. A correction popup from an
                // earlier full number is closed.
                dismissCorrectPopup();

                // With 4 to 10 digits typed, the list shows contacts whose numbers start with
                // those digits. Otherwise it falls back to the recent recharge history.
                if (s.length() > 3 && s.toString().trim().replace(" ", "").length() < 11) {
                    initSuggestAdapter();
                    filterSuggestions(s.toString().trim().replace(" ", ""));
                    if (null != suggestPopup && !suggestPopup.isShowing()) {// 判断popupWindow的状态
                        showSuggestPopup();
                    }
                } else {
                    // Puts the history adapter back, because initSuggestAdapter replaces it with
                    // the contact adapter.
                    suggestListView.setAdapter(contactAdapter);
                    updateSuggestions(contactSuggestions);
                    if (null != suggestPopup && !suggestPopup.isShowing()) {// 判断popupWindow的状态
                        showSuggestPopup();
                    }
                }
                carrierView.setVisibility(View.INVISIBLE);
            }
        }
    };

    void showSuggestPopup() {
        // The suggestion popup is created once, with layoutLine's width at that moment.
        if (suggestPopup == null) {
            suggestPopup = new PopupWindow(suggestListView, layoutLine.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // showAsDropDown can throw when the window is not ready. The failure is only logged.
        try {
            suggestPopup.showAsDropDown(layoutLine);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    boolean isCorrectNumberPopupShowing() {
        return correctNumberPopup != null && correctNumberPopup.isShowing();
    }

    /**
     * 读取通讯录中的联系人及号码
     */
    private String loadContactNames() throws Exception {
        // Runs on the ContactQueryTask background thread. It returns the string "true" once the
        // phone rows were read with both columns present, and "" in every other case.
        // onPostExecute relies on exactly that value.
        ContentResolver cr = getContentResolver();
        if (cr != null) {
            // data1 is the column behind Phone.NUMBER, so the provider already drops numbers of 10
            // characters or fewer.
            Cursor cursor = cr.query(Phone.CONTENT_URI, CONTACT_PHONE_COLUMNS,
                    "length(data1)>10", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                int nameIndex = cursor.getColumnIndex(Contacts.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(Phone.NUMBER);
                if (nameIndex >= 0 && numberIndex >= 0) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String number = cursor.getString(numberIndex);
                        ContactEntry entry = new ContactEntry();
                        entry.setName(name);
                        entry.setNumber(number);
                        // Every row goes into contactList, even unnamed or non-mobile ones, so
                        // prefix search and getMobileNoSource see them all. Only named rows with a
                        // valid mobile reach contactNamesByPhone.
                        contactList.add(entry);
                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }
                        String phone = normalizePhone(number);
                        if (isValidMobile(phone)) {
                            // When several contacts share a number, the first name read is kept.
                            if (contactNamesByPhone != null && !contactNamesByPhone.containsKey(phone)) {
                                contactNamesByPhone.put(phone, name);
                            }
                        }
                    }
                    if (contactList != null) {
                        contactsCount = String.valueOf(contactList.size());
                    }
                    cursor.close();
                    // contactsCount is set only on this path and is sent as "contacts" with each
                    // order. It stays "" if contacts were never loaded.
                    return "true";
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    void showCorrectNumberPopup() {
        // The popup and its adapter are built once around correctNumbers. Later calls only refresh
        // the items.
        if (correctNumberPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.mobile_charge_correct_phonenumber_dropdown, null);
            ListView listView = (ListView) view.findViewById(R.id.correct_number_list);
            view.findViewById(R.id.correct_number_keep).setOnClickListener(new KeepNumberClickListener(this));
            correctNumberAdapter = new CorrectNumberAdapter(messageHandler, correctNumbers, this);
            listView.setAdapter(correctNumberAdapter);
            // The width is taken from layoutLine at creation, so it stays fixed after the first
            // show.
            correctNumberPopup = new PopupWindow(view, layoutLine.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            correctNumberAdapter.setItems(correctNumbers);
            correctNumberAdapter.notifyDataSetChanged();
        }
        try {
            correctNumberPopup.showAsDropDown(layoutLine);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * A touch that starts outside the focused EditText hides the keyboard and both suggestion
     * popups. Other events go to the window and then onTouchEvent, the same path Activity takes
     * for them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!EpaCommonUtils.isTouchInEditText(getCurrentFocus(), ev)) {
                RechargeUtil.hideKeyboard(this);
                dismissPopups();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Only ACTION_DOWN goes through super, which is where Activity calls onUserInteraction.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Request code 2 comes from pickContact, and -1 is RESULT_OK. Any other result is passed
        // straight to super.
        if ((2 == (reqCode)) &&
                -1 == resultCode) {

            // Get the URI and query the content provider for the phone number
            Uri contactUri = data.getData();
            String[] projection = { Phone.NUMBER,
                                    Contacts.DISPLAY_NAME };

            Cursor cursor = getContentResolver().query(contactUri,
                    projection, null, null, null);

            // If the cursor returned is valid, get the phone number
            TokenPair p = null;
            // The cursor is closed only when it has a row. An empty pick leaves p null, which
            // leads to the permission dialog below.
            if (null != cursor && cursor.moveToFirst()) {
                // Retrieve the phone number from the NUMBER column
                int column = cursor.getColumnIndex(Phone.NUMBER);
                int nameColumn = cursor.getColumnIndex(Contacts.DISPLAY_NAME);
                String number = cursor.getString(column);
                String name = cursor.getString(nameColumn);

                cursor.close();

                p = new TokenPair();
                p.setLabel(normalizePhone(number));
                p.setValue(name);
            }

            // If the number is valid, fill it in
            if (p != null && isValidMobile(p.getLabel())) {
                // The picked name is cached before setText, so the watcher and refreshPhoneHint
                // can show it for this number.
                contactNameCache.put(p.getLabel(), p.getValue());
                mobileInput.setText(RechargeUtil.formatMobileNumberOrEmpty(p.getLabel()));
                LogUtils.d("调用处5");
                refreshPhoneHint();
            } else if (p != null && !isValidMobile(p.getLabel())) {
                ToastUtil.showMessage("请选择正确格式的手机号码");
            } else {
                // Reached when the picker returned no readable row. The dialog can open system
                // settings, since that is where contact access is granted.
                MyHintDialog.showWithListeners("获取通讯录失败", getResources()
                        .getString(R.string.mobile_charge_fail_get_addressbook),
                        getSupportFragmentManager(),
                        "知道了",
                        "去设置",
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent("android.settings.SETTINGS");
                                startActivity(intent);
                                MyHintDialog.dismissCurrent();
                            }
                        });
            }
        }
        super.onActivityResult(reqCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An open pay popup takes the back press instead of closing the page.
        if (null != payPopup && payPopup.isShowing()) {
            ChargeHelper.dismissPopup(DataChargeActivity.this, payPopup);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_flow_activity);
        // 标题栏
        TextView mBarTitle = (TextView) findViewById(R.id.tv_blue_title_text);
        mBarTitle.setText("流量充值");
        findViewById(R.id.tv_blue_title_right).setOnClickListener(new TitleRightClickListener(this));
        findViewById(R.id.bt_blue_title_back).setOnClickListener(new BackClickListener(this));

        // 获取页面传值
        Bundle extras = getIntent().getExtras();
        // Without a flagTab extra, or without extras, the page uses tab 1, the only tab that
        // triggers price lookups.
        if (extras != null) { // 默认页面是gprs
            if (extras.containsKey("flagTab")) {
                flagTab = extras.getInt("flagTab");
            } else {
                flagTab = 1;
            }
        }

        // 获得手机图标并添加点击事件
        ImageView mobileListIcon = (ImageView) findViewById(R.id.mobile_list);
        mobileListIcon.setOnClickListener(clickListener);
        layoutLine = (TextView) findViewById(R.id.mobile_layout_line);

        // 充值号码输入框
        mobileInput = (NoPastedEditText) findViewById(R.id.mobile_num);
        mobileInput.setHint("请输入手机号码");
        mobileInput.setHintTextColor(Color.parseColor("#E5E5E5"));
        // From here on every setText on the field runs phoneWatcher. That includes the
        // bound-number fill at the end of onCreate, so the adapters, lists and suggestion view it
        // touches must be created before that fill.
        mobileInput.addTextChangedListener(phoneWatcher);
        carrierView = (TextView) findViewById(R.id.mobile_carrier);
        clearButton = (ImageView) findViewById(R.id.mobile_delete);
        clearButton.setOnClickListener(clickListener);
        clearButton.setVisibility(View.GONE);

        promotionInfoView = (TextView) findViewById(R.id.tv_promotion_info);
        promotionTipView = (TextView) findViewById(R.id.tv_promotion_tip);

        goodsGrid = (GridView) findViewById(R.id.mobile_gprs_charge);
        goodsLayout = (LinearLayout) findViewById(R.id.layout_gprs_goods);
        noGoodsView = (TextView) findViewById(R.id.no_gprs_good_layout);
        agreementParent = findViewById(R.id.rl_agreement_parent);
        agreementParent.setOnClickListener(clickListener);

        // 设置banner
        banner = (BannerView) findViewById(R.id.banner);
        banner.setImageListener(new BannerImageListener(this));
        banner.setBannerStyle(BannerStyle.DEFAULT);
        banner.setDelayTime(6);
        banner.setOnBannerClickListener(new BannerItemClickListener(this));

        // 设置我的卡券和帮助
        couponView = (TextView) findViewById(R.id.tv_my_coupon);
        couponView.setOnClickListener(clickListener);
        ImageView couponDot = (ImageView) findViewById(R.id.my_coupon_dot);

        helpView = (TextView) findViewById(R.id.tv_help);
        helpView.setOnClickListener(clickListener);

        contactNameCache = new HashMap<String, String>();
        // 纠错号码列表初始化
        correctNumbers = new ArrayList<RechargeOption>();
        contactNamesByPhone = new HashMap<String, String>();
        contactList = new ArrayList<ContactEntry>();
        contactSuggestions = new LinkedList<RechargeHistoryResponse.HistoryItem>();
        // 输入框候选列表适配器
        contactAdapter = new PhoneNumberAdapter(this,
                contactSuggestions, messageHandler);
        // 输入框候选列表
        suggestListView = new ScrollOverListView(this);
        suggestListView.setDivider(null);
        suggestListView.setAdapter(contactAdapter);
        suggestListView.setBackgroundResource(R.drawable.mobile_charge_frame_bg); // 设置背景

        mobileInput.setOnTouchListener(new MobileInputTouchListener(this));
        mobileInput.setOnFocusChangeListener(new MobileInputFocusListener(this));
        // 流量包列表初始化
        goodsList = new LinkedList<PriceGoods>();
        goodsAdapter = new GprsAdapter(this, goodsList);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));
        resetGoodsList();

        rechargeApi = new RechargeDataRequester(this);
        // This progress dialog is dismissed by PhoneSuggestListener when the history response
        // arrives.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        rechargeApi.setPreviewListener(new PhoneSuggestListener());
        rechargeApi.queryRechargeHistory();
        rechargeApi.setPriceInfoListener(new ProductListListener());
        rechargeApi.setSdkPaymentCallback(new FlowOrderCallback());
        rechargeApi.setOneKeyPaymentCallback(new RechargeOrderCallback());
        rechargeApi.setOneKeyQueryListener(new PaySdkListener());

        // 广告公告板
        chargeQueryApi = new NoticeNetHelper(this);
        chargeQueryApi.setListener(new NoticeAdListener());
        // 获取广告
        TypeListQuery bannerAdYuFacade = new TypeListQuery();
        bannerAdYuFacade.setListener(new BannerAdListener());
        bannerAdYuFacade.queryByTypes("phoneRecharge");
        //查询缴费协议
        GroupChargeApi groupChargeApi = new GroupChargeApi(this);
        MessageRepository messageRepository = new MessageRepository(this);
        groupChargeApi.getUserProtocol("3", messageRepository);
        noticeText = ResUtil.getString(this, R.string.mobile_charge_statistics_notice_mobilecharge);
        // 填入账户绑定手机号
        mobileInput.setText(RechargeUtil.formatMobileNumberOrEmpty(EPAModule.getIntance(this).getAccount_interface().getBindMobile()));
        // Closes the suggestion list when the keyboard hides, so it does not hang over the page.
        new KeyboardVisibilityListener(findViewById(R.id.root_view)).setCallback(new KeyboardVisibilityListener.KeyboardVisibilityCallback() {
            
            @Override
            public void onKeyboardVisibilityChanged(boolean visible, int bottom) {
                if(!visible){
                    if (null != suggestPopup && suggestPopup.isShowing()) {
                        try {
                            suggestPopup.dismiss();
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                    }
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The popups, pending handler messages and the contact task are cleared before
        // super.onDestroy, so none of them outlive the window.
        dismissPopups();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (contactQueryTask != null) {
            contactQueryTask.cancel(true);
            contactQueryTask = null;
        }
        if (contactNamesByPhone != null) {
            contactNamesByPhone.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NoticeBanner.hideNotice();
        ChargeHelper.onPagePause(this, "充值中心首页", "JR011010001100010003");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e(TAG, "onRequestPermissionsResult");
        if (permissionRequester != null) {
            ((AppSettingsOpener)getPermissionRequester()).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        // Focus is cleared on each resume, and the notice banner is requested again.
        mobileInput.clearFocus();
        ChargeHelper.onPageResume(this, "充值中心首页", "JR011010001100010003");
        NoticeBanner.hideNotice();
        chargeQueryApi.requestNotices("phoneCharge");
        super.onResume();
    }

    /**
     * 填充三个纠错号码
     *
     * @param phone 输入的电话号码
     * @return 是否有纠错号码
     */
    private boolean fillCorrectNumbers(String phone) {
        // The list is cleared on every call, so a failed lookup also empties what the correction
        // popup would show.
        if (correctNumbers != null) {
            correctNumbers.clear();
        }

        if (TextUtils.isEmpty(phone) || contactNamesByPhone == null) {
            return false;
        }

        // A number already in the contacts needs no correction, and an empty map produces no
        // candidates. So until contacts are loaded this always returns false.
        if (contactNamesByPhone.containsKey(phone)) {
            // 号码已在通讯录中，无需纠错
            return false;
        }

        // Only same-length numbers are compared, so only substituted digits are detected, not
        // missing or extra ones.
        int len = phone.length();
        for (Map.Entry<String, String> entry : contactNamesByPhone.entrySet()) {
            String contact = entry.getKey();
            String name = entry.getValue();

            if (TextUtils.isEmpty(contact) || TextUtils.isEmpty(name)) {
                // 过滤异常数据
                continue;
            }

            if (len != contact.length()) {
                // 只过滤长度一样的作为纠错号码
                continue;
            }

            // 计算最多有两个相异字符的才进入纠错号码推荐列表
            int start = -1;
            // Compares the input with one contact number of the same length, position by position.
            // start holds the first differing index and end the second. A third difference resets
            // both to -1. Example: 13812345678 against 13812345679 gives start 10 and end -1, a
            // single-digit candidate. Two differing digits set both values.
            int end = -1;
            int diffCount = 0;
            int i = 0;
            while (i < len) {
                if (phone.charAt(i) != contact.charAt(i)) {
                    diffCount++;
                    if (diffCount == 1) {
                        start = i;
                    } else if (diffCount == 2) {
                        end = i;
                    } else { // 大于二个相异字符的直接跳出去
                        start = -1;
                        end = -1;
                        break;
                    }
                }
                i++;
            }

            // start equals end only when nothing differed (both -1) or when more than two digits
            // differed (reset to -1). Either way the contact is not a correction candidate.
            if (start == end) {
                continue;
            }

            RechargeOption number = new RechargeOption(start, end, name, contact);

            // At most three candidates are kept. They come from a HashMap walk, so which three are
            // chosen follows map iteration order, not closeness.
            if (correctNumbers != null && correctNumbers.size() < 3) {
                // 最多保留三个纠错号码
                correctNumbers.add(number);

                if (correctNumbers.size() == 3) {
                    // 目前正常情况下只显示三个推荐纠错
                    break;
                }
            }
        }
        boolean filled = correctNumbers != null && correctNumbers.size() != 0;
        return filled;
    }

    /**
     * A 13-character input is valid only if it holds at most 11 non-space characters and starts
     * with 1. Each rejection shows the same toast.
     */
    private boolean isValidPhoneInput() {
        int inputLenth = mobileInput.getText().length();
        boolean isValid = false;
        if (inputLenth == 13 && mobileInput.getText().toString().trim().replace(" ", "").length() > 11) {
            ToastUtil.showMessage("请输入正确的手机号");
        } else if (mobileInput.getText().length() != 13) {
            ToastUtil.showMessage("请输入正确的手机号");
        } else if (!mobileInput.getText().toString().startsWith("1")) {
            ToastUtil.showMessage("请输入正确的手机号");
        } else {
            isValid = true;
        }
        return isValid;
    }

    private String getSuggestName(String phone) {
        if (!TextUtils.isEmpty(phone) && contactSuggestions != null
                && contactSuggestions.size() > 0) {
            for (HistoryItem item : contactSuggestions) {
                if (item != null && phone.equals(item.mobileNo)) {
                    return item.remark;
                }
            }
        }
        return "";
    }

    /**
     * Strips dashes and spaces, then drops a +86 or 86 prefix. Example: "+86 138-1234-5678"
     * becomes "13812345678". Without a prefix, a string with any non-digit gives "", so the result
     * is never null.
     */
    private String normalizePhone(String number) {
        // 去除连接线和中间空格
        String result = "";

        if (TextUtils.isEmpty(number)) {
            return result;
        }

        number = number.replaceAll("-", "").replace(" ", "");

        // The prefix branches do not check for digits. Any number beginning with 86 loses those
        // two characters.
        if (number.startsWith("+86")) {
            result = number.substring(3);
        } else if (number.startsWith("86")) {
            result = number.substring(2);
        } else {
            if (TextUtils.isDigitsOnly(number)) {
                result = number;
            }
        }

        return result;
    }

    /**
     * Returns "2" when the number is in the recharge history or matches a contact number with
     * spaces removed. Otherwise it returns "1". Contact numbers written with dashes or +86 do not
     * match here.
     */
    final String getMobileNoSource(String phoneNo) {
        String source = "2";
        if (hasExactSuggestion()) {
            return source;
        }

        // 是否为通讯录中的号码
        if (contactList != null && contactList.size() > 0) {
            for (int i = 0; i < contactList.size(); i++) {
                if (contactList.get(i).getNumber().trim().replace(" ", "").equals(phoneNo)) {
                    return source;
                }
            }
        }
        source = "1";

        return source;
    }

    /**
     * Fields missing from responseData stay "" in the URL. The first missing key also skips the
     * keys after it.
     */
    private void openOrderPage(String responseData) {
        String dialogFlag = "";
        String merchantNo = "";
        String orderCreateTime = "";

        try {
            JSONObject json = new JSONObject(responseData);
            dialogFlag = json.getString("dialogFlag");
            merchantNo = json.getString("merchantNo");
            orderCreateTime = json.getString("orderCreateTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The order number is appended straight after successUrl, followed by the dialogFlag,
        // merchantNo and orderCreateTime parameters.
        StringBuilder request = new StringBuilder();
        request.append(UrlConfig.getInstance().successUrl);
        CommonUtils2.appendFourStrings(request, orderNo, "&dialogFlag=", dialogFlag, "&merchantNo=");
        request.append(merchantNo).append("&orderCreateTime=").append(orderCreateTime);
        ChargeHelper.routeToPage(DataChargeActivity.this, request.toString());
    }

    /**
     * Keeps contacts whose space-stripped number starts with the typed digits, capped at the first
     * three in contactList order. Example: "1381" matches "138 1234 5678".
     */
    private void filterSuggestions(String input) {
        List<ContactEntry> searchFilterList = new ArrayList<ContactEntry>();
        int inputLen = input.replaceAll(" ", "").length();
        if (inputLen > 3) {
            // 添加前缀匹配的手机号
            for (int i = 0; i < contactList.size(); i++) {
                // 依次取值出来,实现前缀查找
                String e = contactList.get(i).getNumber().trim().replace(" ", "");
                // Shorter numbers are skipped so substring cannot go past the end.
                if (e.length() >= inputLen && e.length() > 3) {
                    if (input.equals(e.substring(0, inputLen))) {
                        ContactEntry entry = new ContactEntry();
                        entry.setNumber(contactList.get(i).getNumber());
                        entry.setName(contactList.get(i).getName());
                        searchFilterList.add(entry);
                    }
                }
            }
        }
        if (searchFilterList.size() > 3) {
            List<ContactEntry> tempList = new ArrayList<ContactEntry>();
            tempList.addAll(searchFilterList);
            searchFilterList.clear();
            // 添加到需要显示的搜索结果List中
            for (int i = 0; i < 3; i++) {
                searchFilterList.add(tempList.get(i));
            }
        }
        contactSuggestAdapter.setContacts(searchFilterList);
        contactSuggestAdapter.notifyDataSetChanged();
    }

    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        // Request code 2 must match the check in onActivityResult.
        startActivityForResult(intent, 2);
    }

    final void dismissCorrectPopup() {
        if (correctNumberPopup != null) {
            if (correctNumberPopup.isShowing()) {
                try {
                    correctNumberPopup.dismiss();
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    }

    /**
     * Starts a fresh load on each grant unless one is still running. Earlier results are cleared
     * first.
     */
    private void queryContacts() {
        if (contactQueryTask != null) {
            return;
        }
        contactList.clear();
        contactQueryTask = new ContactQueryTask();

        contactQueryTask.execute("");
    }

    private void initSuggestAdapter() {
        contactSuggestAdapter = new ContactAdapter(
                this, contactList,
                messageHandler);
        suggestListView.setAdapter(contactSuggestAdapter);
    }

    /**
     * Compares the space-stripped input with the account's bound mobile.
     */
    private boolean isBoundPhone() {
        return mobileInput != null
                && mobileInput.getText() != null
                && CommonUtils2.replaceText(mobileInput, " ", "")
                        .equals(EPAModule.getIntance(this).getAccount_interface().getBindMobile());
    }

    /**
     * True when the space-stripped input equals a number from the recent recharge history.
     */
    final boolean hasExactSuggestion() {
        if (mobileInput == null
                || mobileInput.getText() == null
                || contactSuggestions == null
                || contactSuggestions.size() <= 0) {
            return false;
        }

        String phone = CommonUtils2.replaceText(mobileInput, " ", "");

        for (HistoryItem item : contactSuggestions) {
            if (item == null || TextUtils.isEmpty(item.mobileNo)) {
                continue;
            }

            if (item.mobileNo.equals(phone)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs only on the default tab (flagTab 1). A new complete number starts a price query.
     * Re-entering the last priced number redraws its label from productInfo without a request.
     */
    final void refreshPhoneHint() {
        if (1 == flagTab) {
            // lastPhone is set only by a successful price response, so a failed query is retried
            // on the next call.
            if (getPhoneNumber().length() == 11 && !lastPhone.equals(getPhoneNumber())) {
                resetGoodsList();
                ProgressViewDialog.getInstance().showProgressDialog(this);
                rechargeApi.queryNumPrice(getPhoneNumber(),
                        "3");
            } else if (lastPhone.equals(getPhoneNumber()) && !lastPhone.isEmpty()) {
                // This branch needs productInfo from an earlier success. lastPhone is non-empty
                // only after such a response.
                carrierView.setText(String.format(
                        "%s [%s%s]",
                        getPhoneDisplayName(lastPhone),
                        productInfo.getProvinceName(),
                        productInfo.getIspName()));
                if (notInPhonebook) {
                    carrierView.setTextColor(Color.parseColor("#" + "FE3225"));
                } else {
                    carrierView.setTextColor(Color.parseColor("#" + "999999"));
                }
                carrierView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the grid with six fixed placeholder face values before real prices arrive. It also
     * clears selectedFaceValue, so nothing can be ordered until a successful price response
     * selects one.
     */
    private void resetGoodsList() {
        selectedFaceValue = "";
        goodsList.clear();
        carrierView.setVisibility(View.INVISIBLE);
        PriceGoods good_30 = new PriceGoods("30");
        PriceGoods good_50 = new PriceGoods("50");
        PriceGoods good_100 = new PriceGoods("100");
        PriceGoods good_300 = new PriceGoods("300");
        PriceGoods good_500 = new PriceGoods("500");
        PriceGoods good_1024 = new PriceGoods("1024");
        goodsList.add(good_30);
        goodsList.add(good_50);
        goodsList.add(good_100);
        goodsList.add(good_300);
        goodsList.add(good_500);
        goodsList.add(good_1024);
        goodsAdapter.notifyDataSetChanged();
    }

    public void startPay(final String responseData , final String orderOrBizNo ) {
        try {
            JSONObject json = new JSONObject(responseData);

            final String orderinfo = json.getString("orderInfo");
            // orderNo is kept on the activity for the success page URL and for closing the order
            // when payment is abandoned.
            orderNo = json.getString("Order_no");

            ChargeHelper.startPay(orderinfo,
                    new UpdateListener() {
                        @Override
                        public void onUpdata() {
                            openOrderPage(responseData);
                        }
                    },
                    new PaymentStateListener() {
                        @Override
                        public void onFailure() {
                            ToastUtil.showMessage(getString(R.string.mobile_charge_payment_failure));
                            mobileInput.setFocusable(true);
                        }

                        @Override
                        public void onUnknown() {
                        }

                        @Override
                        public void onCancel() {
                            ChargeHelper.requireLogin(DataChargeActivity.this);
                        }

                        @Override
                        public void onConfirm() {
                            ToastUtil.showMessage(getString(R.string.mobile_charge_operation_has_been_cancelled));
                            mobileInput.setFocusable(true);
                            DataChargeActivity.this.onRestart();
                            // Closes the merchant order created for this payment, using the same
                            // order and business numbers.
                            rechargeApi.closeMerchantOrder(orderNo, orderOrBizNo);
                        }
                    },
                    this,
                    null);
        } catch (Exception e) {
            return;
        }
    }

    public boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install, so this reports true. Apps targeting
        // below M go through PermissionChecker, which also honours app-ops.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                // targetVersion >= Android M, we can use Context#checkSelfPermission
                return (info.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) ? checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED
                        : PermissionChecker.checkSelfPermission(this, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Also reached when the package lookup fails, so that case counts as granted.
        return true;
    }

    public void relogin() {
        ProgressViewDialog.getInstance().showProgressDialog(this);
        EPAModule.getIntance(this).getAccount_interface()
                .gotoNeedLogon(this, new AutoLoginListener());
    }

    /**
     * 获取手机通讯录权限
     * 
     * @param needPick 授权后是否打开联系人选择页
     */
    private void requestContactAccess(final boolean needPick) {

        // The contacts are loaded only after READ_CONTACTS is granted. needPick additionally opens
        // the system picker.
        showPermissionDialog(new PermissionCallback() {

            @Override
            public void onGranted() {
                LogUtils.e("获取联系人权限--->");
                queryContacts();
                if (needPick) {
                    pickContact();
                }
            }
        }, Manifest.permission.READ_CONTACTS, "mobile_data_charge_efb", R.string.mobile_charge_business_recharge_tip);
    }

    /**
     * Requires exactly 11 characters starting with 1. Callers pass normalizePhone output, which is
     * never null.
     */
    private boolean isValidMobile(String phone) {
        return phone.length() == 11 && phone.startsWith("1");
    }

    static void trackPayClick(DataChargeActivity activity, Boolean oneKey) {
        activity.recordPayClick(oneKey);
    }

    private String queryContactNameByPhone(String phoneNumber) throws Exception {
        String phoneName = "";
        ContentResolver cr = getContentResolver();
        if (cr != null) {
            Cursor pCur = null;
            try {
                pCur = cr.query(Uri
                        .withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, phoneNumber),
                        CONTACT_NAME_COLUMNS, null, null, null);
                if (pCur != null && pCur.getCount() > 0) {
                    int titleIndex = pCur.getColumnIndex(Contacts.DISPLAY_NAME);
                    if (titleIndex >= 0) {
                        String name = "";
                        if (pCur.moveToFirst()) {
                            name = pCur.getString(titleIndex);
                        }

                        phoneName = name;
                        pCur.close();
                    } else {
                        pCur.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (pCur != null && !pCur.isClosed()) {
                    pCur.close();
                }
            }
        }
        return phoneName;
    }

    static void submitOrder(DataChargeActivity activity, String facePrice, String businessType,
            String ispType, String provinceId) {
        activity.createOrder(facePrice, businessType, ispType, provinceId);
    }

    /**
     * Besides returning the label, this sets notInPhonebook, which the callers read right after to
     * choose red text. Priority: bound number, cached name, then the not-in-phonebook hint (only
     * when contact access is granted), else "".
     */
    public String getPhoneDisplayName(String phone) {
        if (isBoundPhone()) {
            notInPhonebook = false;
            return "账户绑定号码";
        } else if (!TextUtils.isEmpty(contactNameCache
                .get(phone))) {
            notInPhonebook = false;
            return contactNameCache
                    .get(phone);
        } else if (hasPermission(Manifest.permission.READ_CONTACTS)) {
            notInPhonebook = true;
            return ResUtil.getString(this, R.string.mobile_charge_mobile_hint_not_in_phonebook);
        }
        notInPhonebook = false;
        return "";
    }

    public String getPhoneNumber() {

        return CommonUtils2.replaceText(mobileInput, " ", "");
    }

    /**
     * 选择支付方式后发起下单
     */
    final void startRecharge(String payType, String bizNo, String businessType) {
        // Pay type "01" first queries fast-pay channels and keeps bizNo for the later order. Every
        // other type orders at once with the selected face value and the last price response's
        // carrier and province.
        if (!TextUtils.isEmpty(payType) && "01".equals(payType)) {
            mobileNoSource = getMobileNoSource(getPhoneNumber());
            fastPayBizNo = bizNo;
            ProgressViewDialog.getInstance().showProgressDialog(this);
            rechargeApi.queryFastPayChannels("1,2", "02", bizNo);
        } else {
            createOrder(selectedFaceValue, businessType, productInfo.getIspType(), productInfo.getProvinceId());
        }
    }

    /**
     * An open pay popup is closed before a new one is shown. Nothing is shown once the activity is
     * finishing.
     */
    void showPayConfirm(PaySdkFPQueryResult queryResult, String payMessage) {
        if (payPopup != null && payPopup.isShowing()) {
            ChargeHelper.dismissPopup(this, payPopup);
        }
        if (!isFinishing()) {
            PayConfirmInfo info = new PayConfirmInfo();
            info.faceValue = selectedFaceValue;
            info.checked = false;
            PriceInfo areaInfo = productInfo;
            info.areaName = areaInfo == null ? "" : areaInfo.getAreaName();
            PriceInfo provinceInfo = productInfo;
            info.provinceName = provinceInfo == null ? "" : provinceInfo.getProvinceName();
            PriceInfo ispInfo = productInfo;
            info.ispName = ispInfo != null ? ispInfo.getIspName() : "";
            info.payMessage = payMessage;
            info.queryResult = queryResult;
            payPopup = ChargeHelper.showPayPopup(this, findViewById(R.id.root_view),
                    info, new PayConfirmClickListener(this, queryResult));
        }
    }

    final void dismissPopups() {
        dismissCorrectPopup();
        if (suggestPopup != null && suggestPopup.isShowing()) {
            try {
                suggestPopup.dismiss();
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    private void recordPayClick(Boolean oneKey) {
        if (oneKey) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    getString(R.string.mobile_charge_statistics_datacharge_one_key_global));
        } else {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    getString(R.string.mobile_charge_statistics_datacharge_to_pay_global));
        }
    }

    private void createOrder(String facePrice, String businessType, String ispType, String provinceId) {
        String phone = getPhoneNumber();
        mobileNoSource = getMobileNoSource(phone);
        Bundle bundle = CommonUtils2.bundleOf("mobileNum", phone, "facePrice", facePrice);
        bundle.putString("businessType", businessType);
        bundle.putString("ispType", ispType);
        bundle.putString("provinceId", provinceId);
        bundle.putString("mobileNoSource", mobileNoSource);
        // contactsCount is "" until a contact load has completed.
        bundle.putString("contacts", contactsCount);
        ProgressViewDialog.getInstance().showProgressDialog(this);
        rechargeApi.submitOrder(bundle);
    }

    void createFastPayOrder(String facePrice, String businessType, String ispType, String provinceId,
            String queryBizNo, String merchantOrderNo, String outOrderNo) {
        String phone = getPhoneNumber();
        mobileNoSource = getMobileNoSource(phone);
        Bundle bundle = CommonUtils2.bundleOf("mobileNum", phone, "facePrice", facePrice);
        bundle.putString("businessType", businessType);
        bundle.putString("ispType", ispType);
        bundle.putString("provinceId", provinceId);
        bundle.putString("mobileNoSource", mobileNoSource);
        bundle.putString("contacts", contactsCount);
        bundle.putString("queryBizNo", queryBizNo);
        bundle.putString("merchantOrderNo", merchantOrderNo);
        bundle.putString("outOrderNo", outOrderNo);
        ProgressViewDialog.getInstance().showProgressDialog(this);
        rechargeApi.submitFastPayOrder(bundle);
    }

    /**
     * 根据输入过滤最近充值号码，并用通讯录补全姓名
     */
    private void updateSuggestions(LinkedList<HistoryItem> contactSuggestionList) {
        // Builds a new list each time. The shared history items get their remark overwritten with
        // a matching contact name.
        LinkedList<HistoryItem> newList = new LinkedList<HistoryItem>();
        if (mobileInput != null && mobileInput.getText() != null) {
            String phone = CommonUtils2.replaceText(mobileInput, " ", "");
            int numLen = phone.length();
            for (HistoryItem history : contactSuggestionList) {
                if (history != null && history.mobileNo != null) {
                    // Only numbers longer than the input that start with it are offered. An exact
                    // full match is not listed.
                    if (history.mobileNo.length() > phone.length()) {
                        if (history.mobileNo.startsWith(phone)) {
                            for (int i = 0; i < contactList.size(); i++) {
                                String e = contactList.get(i).getNumber().trim().replace(" ", "");
                                if (e.length() >= numLen) {
                                    if (history.mobileNo.equals(e)
                                            && !TextUtils.isEmpty(contactList.get(i).getName())) {
                                        history.remark = contactList.get(i).getName();
                                        break;
                                    }
                                }
                            }
                            newList.add(history);
                        }
                    }
                }

            }
        } else {
            for (HistoryItem history : contactSuggestionList) {
                if (history != null && history.mobileNo != null) {
                    for (int i = 0; i < contactList.size(); i++) {
                        String entry = contactList.get(i).getNumber().trim().replace(" ", "");
                        if (history.mobileNo.equals(entry)
                                && !TextUtils.isEmpty(contactList.get(i).getName())) {
                            history.remark = contactList.get(i).getName();
                            break;
                        }
                    }
                    newList.add(history);
                }
            }
        }
        contactAdapter.setItems(newList);
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts the display separators while the user types. The first change only records the
     * length (lastInputLength starts at -1), so the bound number filled in by onCreate is not
     * reformatted here. Later changes are reformatted only when the length actually changed and is
     * at least 4.
     */
    private void formatPhoneInput(Editable s) {
        if (lastInputLength != -1 && s.length() >= 4
                && lastInputLength != s.length()) {
            int index = mobileInput.getSelectionStart();
            // setText below would call afterTextChanged again. The watcher is detached for the
            // rewrite and re-attached after it, so the reformat does not recurse.
            mobileInput.removeTextChangedListener(phoneWatcher);
            String temp = s.toString().trim().replace(" ", "");
            mobileInput.setText((temp.length() > 3 ? RechargeUtil.formatMobileNumberOrEmpty(temp)
                    : temp));
            // A caret at index 4 or 9 sits next to a separator. It is moved one step back after a
            // deletion and one step forward after an insertion, so it skips over the space instead
            // of landing beside it. Other indexes are only clamped to the new text length.
            if (index == 9 || index == 4) {
                if (lastInputLength > s.length()) {
                    index = index - 1;
                } else {
                    index = index + 1;
                }
            } else if (index > mobileInput.getText().length()) {
                index = mobileInput.getText().length();
            } else if (index < 1) {
                index = 0;
            }
            mobileInput.setSelection(index);
            // Records the length of the reformatted text, not of the edit. The next change is
            // compared against what is actually shown.
            lastInputLength = mobileInput.getText().length();
            mobileInput.addTextChangedListener(phoneWatcher);

        } else {
            // Short inputs (under 4 characters) and unchanged lengths are left as typed. Only the
            // length is recorded.
            lastInputLength = s.length();
        }
    }

    /**
     * While this task exists the watcher reads names through PhoneLookup. Setting it back to null
     * in onPostExecute switches it to the loaded map.
     */
    private class ContactQueryTask extends AsyncTask<String, Object, Object> {

        ContactQueryTask() {}

        @Override
        protected void onPreExecute() {}

        @Override
        protected Object doInBackground(String... arg0) {
            String result;
            try {
                // Any failure while reading contacts yields "", which onPostExecute treats as
                // nothing loaded.
                result = loadContactNames();
            } catch (Exception e) {
                LogUtils.logException(e);
                LogUtils.d("查询连续人异常");
                result = "";
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object arg0) {
            if (((String) arg0).equals("true") && contactSuggestions != null
                    && contactSuggestions.size() > 0) {
                updateSuggestions(contactSuggestions);
            }
            contactQueryTask = null;
        }
    }
    
    /**
     * 广告banner数据回调
     */
    private class BannerAdListener implements NetDataListener {
        List<String> bannerImages;

        BannerAdListener() {
            bannerImages = new ArrayList<String>();
        }

        @Override
        public void onUpdate(Object response) {
            EPABean responseBean = (EPABean) response;
            if (isFinishing()) {
                return;
            }
            if (responseBean == null) {
                banner.setVisibility(View.GONE);
                return;
            }

            JSONObject json = responseBean.getJSONObjectData();
            if (json == null) {
                banner.setVisibility(View.GONE);
                return;
            }
            bannerImages.clear();
            try {
                if ("0000".equals(json.getString("responseCode"))) {
                    List<Token> itemsTemp = new ArrayList<Token>();

                    JSONArray adverts = json.getJSONArray("adverts");
                    JSONObject jo = null;
                    // When several adverts carry "phoneRecharge", the last one is used.
                    for (int i = 0; i < adverts.length(); i++) {
                        if (adverts.getJSONObject(i).has("phoneRecharge")) {
                            jo = adverts.getJSONObject(i);
                        }

                    }
                    if (jo == null) {
                        banner.setVisibility(View.GONE);
                        return;
                    }
                    JSONArray images = jo.getJSONArray("phoneRecharge");
                    for (int i = 0; i < images.length(); i++) {
                        JSONObject imageInfo = images.getJSONObject(i);
                        Token token = new Token();
                        token.setValue(imageInfo.getString("url"));
                        imageInfo.getString("bimage");
                        itemsTemp.add(token);
                        bannerImages.add(imageInfo.getString("bimage"));
                    }
                    if (itemsTemp.size() > 0 || bannerImages.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                    }
                    bannerItems.clear();
                    bannerItems.addAll(itemsTemp);
                } else {
                    banner.setVisibility(View.GONE);
                    // On a non-0000 code the banner is hidden, but it is still given a single
                    // "null" image and started.
                    bannerImages.add("null");
                    bannerItems.clear();
                }
                banner.setImages(bannerImages);
                banner.start();
            } catch (JSONException e) {
                banner.setVisibility(View.GONE);
                LogUtils.e(e);
            }
        }
    }

    /**
     * Replays the request that ran into code 5015: 1 is the history query, 2 the price query with
     * "0", 3 the price query with "3". Nothing is replayed when login fails or the activity is
     * gone.
     */
    class AutoLoginListener implements AccountAutoLoginListener {
        @Override
        public void autoLoginCallBack(boolean isSuccess) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(DataChargeActivity.this)) {
                return;
            }
            if (isSuccess) {
                if (pendingAction == 1) {
                    rechargeApi.queryRechargeHistory();
                } else if (pendingAction == 2) {
                    rechargeApi.queryNumPrice(getPhoneNumber(), "0");
                } else if (pendingAction == 3) {
                    rechargeApi.queryNumPrice(getPhoneNumber(),
                            "3");
                }
            }
        }
    }

    class RechargeOrderCallback implements ResultCallback {

        RechargeOrderCallback() {}

        @Override
        public void onResult(Object response, String orderOrBizNo) {
            EPABean responseBean = (EPABean) response;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ChargeHelper.isActivityInvalid(DataChargeActivity.this)) {
                return;
            }
            if ("0000".equals(responseBean.getResponseCode())) {
                try {
                    JSONObject json = responseBean.getJSONObjectData();
                    if (json.has("responseData")) {
                        // 获得返回的跳转参数
                        String responseData = json.getString("responseData");
                        startPay(responseData, orderOrBizNo);
                    }
                } catch (Exception e) {
                }
                return;
            }
            // 5015 sends the user to login with a retry listener instead of showing the error
            // message.
            if ("5015".equals(responseBean.getErrorCode())) {
                // 用户登录信息获取或刷新
                EPAModule.getIntance(DataChargeActivity.this).getAccount_interface()
                        .gotoNeedLogon(DataChargeActivity.this, new LoginRetryListener(this));
                return;
            }
            if (!TextUtils.isEmpty(responseBean.getResponseMsg())) {
                ToastUtil.showMessage(responseBean.getResponseMsg());
            }
        }
    }

    class FlowOrderCallback implements ResultCallback {

        FlowOrderCallback() {}

        @Override
        public void onResult(Object response, String bizNo) {
            EPABean responseBean = (EPABean) response;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ChargeHelper.isActivityInvalid(DataChargeActivity.this)) {
                return;
            }
            if ("0000".equals(responseBean.getResponseCode())) {
                try {
                    JSONObject json = responseBean.getJSONObjectData();
                    // This callback reads the "response" key, while the one-key callback reads
                    // "responseData".
                    if (json.has("response")) {
                        String responseData = json.getString("response");
                        startPay(responseData, bizNo);
                    }
                } catch (Exception e) {
                }
                return;
            }
            if ("5015".equals(responseBean.getErrorCode())) {
                // 用户登录信息获取或刷新
                EPAModule.getIntance(DataChargeActivity.this).getAccount_interface()
                        .gotoNeedLogon(DataChargeActivity.this, new FlowLoginRetryListener(this));
                return;
            }
            if (!TextUtils.isEmpty(responseBean.getResponseMsg())) {
                ToastUtil.showMessage(responseBean.getResponseMsg());
            }
        }
    }

    class ProductListListener implements NetDataListener {
        @Override
        public void onUpdate(Object response) {
            PriceListResponse priceInfo = (PriceListResponse) response;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ChargeHelper.isActivityInvalid(DataChargeActivity.this)) {
                return;
            }
            // 5015 means the login must be refreshed. pendingAction 3 lets AutoLoginListener
            // repeat this same price query once login succeeds.
            if ("5015".equals(priceInfo.getCode())) {
                pendingAction = 3;
                relogin();
                return;
            }

            if ("T".equals(priceInfo.getSuccess())) {
                lastPhone = getPhoneNumber();
                // A response for a number other than the one now in the field leaves the label and
                // goods untouched.
                if (lastPhone.equals(priceInfo.getMobileNum())) {
                    productInfo = priceInfo;
                    carrierView.setText(String.format(
                            "%s [%s%s]",
                            getPhoneDisplayName(lastPhone),
                            productInfo.getProvinceName(),
                            productInfo.getIspName()));
                    carrierView.setVisibility(View.VISIBLE);

                    if (notInPhonebook) {
                        carrierView.setTextColor(Color.parseColor("#" + "FE3225"));
                    } else {
                        carrierView.setTextColor(Color.parseColor("#" + "999999"));
                    }

                    if (!TextUtils.isEmpty(productInfo.getPromotionBanner())) {
                        promotionInfoView.setText(productInfo.getPromotionBanner());
                        promotionInfoView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(productInfo.getPromotionUrl())) {
                            promotionInfoView.setOnClickListener(new PromotionClickListener(this));
                        } else {
                            promotionInfoView.setOnClickListener(null);
                        }
                    } else {
                        promotionInfoView.setVisibility(View.GONE);
                    }

                    if (null == priceInfo.getGoodsList() || priceInfo.getGoodsList().size() == 0) {
                        noGoodsView.setVisibility(View.VISIBLE);
                        promotionTipView.setVisibility(View.GONE);
                        layoutLine.setVisibility(View.GONE);
                        goodsLayout.setVisibility(View.GONE);
                    } else {
                        noGoodsView.setVisibility(View.GONE);
                        goodsLayout.setVisibility(View.VISIBLE);
                        promotionTipView.setVisibility(View.VISIBLE);
                        layoutLine.setVisibility(View.VISIBLE);

                        goodsList.clear();
                        goodsList.addAll(priceInfo.getGoodsList());

                        // The goods whose facePrice is "100" is preselected. Without one, the
                        // first item is. The list is non-empty on this path.
                        int selectedPosition = -1;
                        // 查找默认选中的100面值，并清除原有的选中标志
                        for (int position = 0; position < priceInfo.getGoodsList().size(); position++) {
                            if (((PriceGoods) priceInfo.getGoodsList().get(position)).facePrice.equals("100")) {
                                selectedPosition = position;
                                break;
                            }
                        }
                        // Earlier marks are cleared first, so only one item carries the hidden
                        // flag used here as the selection.
                        goodsAdapter.clearSelection();

                        if (selectedPosition != -1) {
                            // 选中默认面值
                            goodsList.get(selectedPosition).hidden = true;

                            selectedFaceValue = goodsList.get(selectedPosition).facePrice;
                        } else {
                            goodsList.get(0).hidden = true;

                            selectedFaceValue = goodsList.get(0).facePrice;
                        }
                        goodsAdapter.notifyDataSetChanged();

                    }
                }
                return;
            }
            // Any unsuccessful response falls back to the placeholder face values and clears the
            // selection.
            resetGoodsList();
            if (!TextUtils.isEmpty(priceInfo.getError())) {
                ToastUtil.showMessage(priceInfo.getError());
            }
        }
    }

    private class PhoneSuggestListener implements NetDataListener {
        @Override
        public void onUpdate(Object response) {
            RechargeHistoryResponse queryResponse = (RechargeHistoryResponse) response;

            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ChargeHelper.isActivityInvalid(DataChargeActivity.this)) {
                return;
            }
            // A 5015 response replays the history query through pendingAction 1 after login.
            if ("5015".equals(queryResponse.getCode())) {
                pendingAction = 1;
                relogin();
                return;
            }
            if ("T".equals(queryResponse.getSuccess())) {
                contactSuggestions.clear();
                contactSuggestions.addAll(queryResponse.getHistoryList());
                contactAdapter.setItems(contactSuggestions);
                contactAdapter.notifyDataSetChanged();
                // 获取最近一次充值的手机号，添加到连续人的姓名中，姓名保存在contactNameCache中
                if (queryResponse.getHistoryList().size() > 0) {
                    // Only the most recent recharge (index 0) seeds the name cache, and only when
                    // no name is cached for it yet.
                    String mobile = ((HistoryItem) queryResponse.getHistoryList()
                            .get(0)).mobileNo;
                    if (contactNameCache != null && TextUtils.isEmpty(contactNameCache.get(mobile))) {
                        contactNameCache.put(mobile,
                                ((HistoryItem) queryResponse.getHistoryList().get(0)).remark);
                    }
                }
            }
        }
    }

    /**
     * A 0000 response hands responseData to the pay SDK order query. Other codes are ignored
     * without any message.
     */
    class PaySdkListener implements NetDataListener {
        @Override
        public void onUpdate(Object response) {
            EPABean responseBean = (EPABean) response;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ChargeHelper.isActivityInvalid(DataChargeActivity.this)) {
                return;
            }
            if ("0000".equals(responseBean.getResponseCode())) {
                JSONObject json = responseBean.getJSONObjectData();
                try {
                    if (json.has("responseData")) {
                        String responseData = json.getString("responseData");

                        PayQueryManager.getInstance().queryOrder(responseData,
                                new PaySdkResultListener(this));
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * 静态内部Handler 避免内存泄露
     */
    private static class MessageHandler extends Handler {

        /**
         * The activity is held weakly so queued adapter messages do not keep it alive. onDestroy
         * also drops pending messages.
         */
        WeakReference<DataChargeActivity> activityRef;

        MessageHandler(DataChargeActivity activity) {
            activityRef = new WeakReference<DataChargeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DataChargeActivity activity = null;
            if (activityRef != null) {
                activity = activityRef.get();
            }
            if (activity == null) {
                return;
            }
            // 监听suggest列表点击，删除最近用过手机号信息
            if (3 == msg.what) {
                // Message 3 deletes a history entry whose historyId is the same object as msg.obj.
                // The comparison uses ==, not equals. If several match, the last one wins.
                if (activity.contactSuggestions == null
                        || activity.contactSuggestions.size() == 0) {
                    return;
                }
                int index = -1;
                for (int i = 0; i < activity.contactSuggestions.size(); i++) {
                    if (activity.contactSuggestions.get(i).historyId == msg.obj) {
                        index = i;
                    }
                }
                if (index != -1) {
                    activity.contactSuggestions.remove(index);
                    activity.contactAdapter.setItems(activity.contactSuggestions);
                    activity.contactAdapter.notifyDataSetChanged();
                }
            } else if (2 == msg.what) {
                // Message 2 sets the text as given. Message 4 formats it first. Message 1 strips
                // spaces and then formats. Each of these runs phoneWatcher.
                activity.mobileInput.setText((String) msg.obj);
            } else if (4 == msg.what) {
                activity.mobileInput.setText(RechargeUtil.formatMobileNumberOrEmpty((String) msg.obj));
            } else if (1 == msg.what) {
                String phone = ((String) msg.obj).trim().replace(" ", "");
                activity.mobileInput.setText(RechargeUtil.formatMobileNumberOrEmpty(phone));
            }
        }
    }

    class NoticeAdListener implements NetDataListener {
        @Override
        public void onUpdate(Object response) {
            EPABean responseBean = (EPABean) response;
            ProgressViewDialog.getInstance().dismissProgressDialog();

            if (ActivityLifeCycleUtil.isActivityDestory(DataChargeActivity.this)) {
                return;
            }
            // 获取数据
            if (responseBean != null) {
                JSONObject json = responseBean.getJSONObjectData();
                try {

                    if ("0000".equals(json.getString("responseCode"))) {
                        JSONArray adverts = json.getJSONArray("adverts");
                        JSONArray images = null;
                        JSONObject temp = null;
                        // Uses the last advert holding "phoneCharge" and, within it, the last
                        // image. An empty adesc shows no notice.
                        for (int i = 0; i < adverts.length(); i++) {
                            if (adverts.getJSONObject(i).has("phoneCharge")) {
                                temp = adverts.getJSONObject(i);
                            }
                        }
                        images = temp.getJSONArray("phoneCharge");
                        if (images != null && images.length() > 0) {

                            int index = images.length() - 1;
                            JSONObject imageInfo = images.getJSONObject(index);
                            String adesc = imageInfo.getString("adesc");
                            String url = imageInfo.getString("url");
                            String aname = imageInfo.getString("aname");
                            NoticeResponse noticeInfo = new NoticeResponse();
                            if (TextUtils.isEmpty(adesc)) {
                                return;
                            }
                            noticeInfo.setNoticeInfo(adesc);
                            noticeInfo.setUrl(url);
                            noticeInfo.setNoticeTitle(aname);
                            NoticeBanner.showNotice(DataChargeActivity.this, noticeInfo, R.id.ll_notice_parent);
                            NoticeBanner.setClickStatistic(noticeText);
                        }

                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }
    }
}
