package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.Manifest;
import android.app.Activity;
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
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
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

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.kits.view.ScrollOverListView;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.CashItemAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.ContactAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.CorrectNumberAdapter;
import com.mivaro.mobile.epa.mobilerecharge.adapter.PhoneNumberAdapter;
import com.mivaro.mobile.epa.mobilerecharge.callback.PaymentStateListener;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResultCallback;
import com.mivaro.mobile.epa.mobilerecharge.callback.UpdateListener;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.KeyboardVisibilityListener;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.mobile.epa.mobilerecharge.coupon.GroupChargeApi;
import com.mivaro.mobile.epa.mobilerecharge.coupon.RechargeDataRequester;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;
import com.mivaro.mobile.epa.mobilerecharge.model.FaceValueItem;
import com.mivaro.mobile.epa.mobilerecharge.model.FastPayPopupInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.GoodsListResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse.HistoryItem;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeOption;
import com.mivaro.mobile.epa.mobilerecharge.model.TokenPair;
import com.mivaro.mobile.epa.mobilerecharge.view.NoPastedEditText;
import com.mivaro.mobile.epa.mobilerecharge.view.ViewPlaceholder;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.paysdk.pay.PayQueryManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FastPayActivity2 {
	ImageView clearButton;								// 删除手机号按钮
	public ScrollOverListView suggestList;				// 号码联想列表
	static NoPastedEditText phoneInput;					// 输入手机号
	private TextView carrierText;						// 运营商显示
	private GridView faceGrid;							// 网格显面值
	private LinearLayout cashChargeLayout;				// 现金充值图层
	private LinearLayout couponsRemindLayout;			// 优惠券提醒的图层
	private TextView promotionText;						// 促销活动说明文字
	TextView layoutLine;								// 下拉框的锚点
	private View rootView = null;						// 根视图
	String selectedFace;								// 当前选择面值
	private String orderNo;								// 当前订单号
	private String lastQueriedNumber = "";				// 前一次查询号码
	private int inputMode = 0;							// 输入模式
	PopupWindow correctNumberPopup;
	PopupWindow suggestPopup;
	public PopupWindow payPopup;
	private CorrectNumberAdapter correctNumberAdapter;
	private Map<String, String> cachedNames;			// 缓存号码和姓名
	private List<ContactEntry> contacts;				// 联系人列表
	private List<RechargeOption> correctNumbers;		// 疑似输错号码的纠正候选
	private ContactAdapter phoneSuggestAdapter;
	static LinkedList<HistoryItem> recentContacts;
	private ArrayList<ViewPlaceholder> helpItems;

	String mobileNoSource = ""; // 手机号来源：在最近充值记录或通讯录中为"2"，否则为"1"
	String contactCount = ""; // 联系人总数
	private boolean showHint = false; // 号码不在通讯录时标红提示
	private int lastLength = -1;
	private int loginAction = 0;
	String fastPayParam = "";

	Activity activity = null;
	RandomPassInfo randomNumHelper;
	ProtocolInfo orderModel;
	RechargeDataRequester rechargeController;

	// 读取通讯录
	private ContactLoadTask contactLoadTask;
	private Map<String, String> contactNameMap;
	private static PhoneNumberAdapter contactSuggestAdapter;

	public FastPayActivity2(Activity act) {
		activity = act;
	}

	private void loadContacts() throws Exception {
		ContentResolver cr = activity.getContentResolver();
		if (cr == null) {
			return;
		}
		// 构造查询条件，查询非空记录
		Cursor phones = cr.query(Phone.CONTENT_URI, CONTACT_PROJECTION, "length(data1)>10", null, null);
		if (phones != null && phones.getCount() > 0) {
			int indexPerson = phones.getColumnIndex(Phone.DISPLAY_NAME);
			int indexPhone = phones.getColumnIndex(Phone.NUMBER);
			if (indexPerson < 0 || indexPhone < 0) {// 获取不到系统数据
				phones.close();
				return;
			}
			while (phones.moveToNext()) {
				String displayName = phones.getString(indexPerson);
				String phoneNumber = phones.getString(indexPhone);
				ContactEntry contact = new ContactEntry();
				contact.setName(displayName);
				contact.setNumber(phoneNumber);
				// Every row goes into contacts, including unnamed ones and non-mobile numbers.
				// contactNameMap only receives named rows that normalize to an 11-digit number
				// starting with "1".
				contacts.add(contact);
				if (TextUtils.isEmpty(displayName)) {
					continue;
				}
				String mobile = normalizeNumber(phoneNumber);
				if (!isValidMobile(mobile)) {
					continue;
				}
				// If several contacts share a number, the first name read is the one kept.
				if (contactNameMap != null && !contactNameMap.containsKey(mobile)) {
					contactNameMap.put(mobile, displayName);
				}
			}
			if (contacts != null) {
				contactCount = String.valueOf(contacts.size());
			}
			phones.close();
		}
	}

	private void showCorrectNumberPopup() {
		// The popup is built once, with the anchor's width at that moment. Later calls only
		// refresh the candidate list.
		if (correctNumberPopup == null) {
			View promptView = LayoutInflater.from(activity).inflate(R.layout.mobile_charge_correct_phonenumber_dropdown, null);
			ListView correctList = (ListView) promptView.findViewById(R.id.correct_number_list);
			promptView.findViewById(R.id.correct_number_keep).setOnClickListener(new KeepNumberClickListener(this));
			correctNumberAdapter = new CorrectNumberAdapter(handler, correctNumbers, activity);
			correctList.setAdapter(correctNumberAdapter);
			correctNumberPopup = new PopupWindow(promptView, layoutLine.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			correctNumberAdapter.setItems(correctNumbers);
			correctNumberAdapter.notifyDataSetChanged();
		}
		try {
			// Showing a popup can throw depending on window state. The failure is logged and the
			// screen carries on without it.
			correctNumberPopup.showAsDropDown(layoutLine);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
	}

	void showSuggestPopup() {
		if (suggestPopup == null) {
			suggestPopup = new PopupWindow(suggestList, layoutLine.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		try {
			suggestPopup.showAsDropDown(layoutLine);
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
	}

	boolean isCorrectPopupShowing() {
		return correctNumberPopup != null && correctNumberPopup.isShowing();
	}

	/**
	 * 手机号来源：在最近充值记录或通讯录中为"2"，否则为"1"
	 */
	final String getContactStatus(String editMobile) {
		// "2" means the number is in the recent list or matches an address-book entry after spaces
		// are removed. Anything else is "1".
		String contactStatus = "1";
		if (!isInRecentList()) {// 不是最近联系人
			if (contacts != null && contacts.size() > 0) {// 遍历通讯录
				for (int i = 0; i < contacts.size(); i++) {
					String curNum = contacts.get(i).getNumber().trim().replace(" ", "");
					if (curNum.equals(editMobile)) {// 在通讯里找到该号码
						contactStatus = "2";
						break;
					}
				}
			}
		} else {
			contactStatus = "2";
		}
		return contactStatus;
	}

	void hideAllPopups() {
		hideCorrectPopup();
		if (suggestPopup != null && suggestPopup.isShowing()) {
			try {
				suggestPopup.dismiss();
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}
	}

	final boolean checkMobileInput() {
		// The order of checks matters. A 13-character text holding more than 11 digits is rejected
		// as malformed. Any other length means input is incomplete. The 13 characters are 11
		// digits plus the two inserted spaces.
		if (phoneInput.getText().length() == 13 && phoneInput.getText().toString().trim().replace(" ", "").length() > 11) {
			ToastUtil.showMessage("请输入正确的手机号");
			return false;
		}
		if (phoneInput.getText().length() != 13) {
			ToastUtil.showMessage("请先输入手机号");
			return false;
		}
		if (!phoneInput.getText().toString().startsWith("1")) {
			ToastUtil.showMessage("请输入正确的手机号");
			return false;
		}
		return true;
	}

	private void pickContact() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("vnd.android.cursor.dir/phone_v2");
		activity.startActivityForResult(intent, PICK_CONTACT);
	}

	final void hideCorrectPopup() {
		if (correctNumberPopup != null && correctNumberPopup.isShowing()) {
			try {
				correctNumberPopup.dismiss();
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}
	}

	private boolean isOwnBindMobile() {
		return phoneInput != null && phoneInput.getText() != null && phoneInput.getText().toString().replace(" ", "").equals(EPAModule.getIntance(activity).getAccount_interface().getBindMobile());
	}

	final boolean isInRecentList() {
		if (phoneInput != null && phoneInput.getText() != null && recentContacts != null && recentContacts.size() > 0) {
			String mobileNum = phoneInput.getText().toString().replace(" ", "");
			for (HistoryItem item : recentContacts) {
				if (item != null && !TextUtils.isEmpty(item.mobileNo) && item.mobileNo.equals(mobileNum)) {
					return true;
				}
			}
		}
		return false;
	}

	GoodsListResponse queryResult;
	private LinkedList<FaceValueItem> faceList;
	CashItemAdapter faceAdapter;
	private static final String[] DISPLAY_NAME_PROJECTION = new String[] { PhoneLookup.DISPLAY_NAME };
	private static final String[] CONTACT_PROJECTION = new String[] { Phone.DISPLAY_NAME, Phone.NUMBER };

	final void refreshCarrierInfo() {
		if (inputMode == 0) {// 0=输入号码
			// A new 11-digit number resets the faces and starts a price query. The same number
			// already queried is only redrawn from the cached queryResult, with no network call.
			if (getMobileNum().length() == 11 && !lastQueriedNumber.equals(getMobileNum())) {
				loadDefaultFaces();
				ProgressViewDialog.getInstance().showProgressDialog(activity);
				rechargeController.queryNumPrice(getMobileNum(), "0");
			} else if (lastQueriedNumber.equals(getMobileNum()) && !lastQueriedNumber.isEmpty()) {
				// getContactHint sets showHint as a side effect. It has to run before showHint is
				// read to pick the colour.
				carrierText.setText(getContactHint(lastQueriedNumber) + " [" + queryResult.getProvinceName() + queryResult.getIspName() + "]");
				if (showHint) {
					carrierText.setTextColor(Color.parseColor("#FE3225"));
				} else {
					carrierText.setTextColor(Color.parseColor("#999999"));
				}
				carrierText.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadDefaultFaces() {
		// Resetting clears the chosen face and hides the carrier line, so a stale selection cannot
		// be paid for a different number.
		selectedFace = "";
		faceList.clear();
		carrierText.setVisibility(View.INVISIBLE);
		FaceValueItem itemValue0 = new FaceValueItem("1000");
		FaceValueItem itemValue1 = new FaceValueItem("2000");
		FaceValueItem itemValue2 = new FaceValueItem("3000");
		FaceValueItem itemValue3 = new FaceValueItem("5000");
		FaceValueItem itemValue4 = new FaceValueItem("10000");
		FaceValueItem itemValue5 = new FaceValueItem("20000");
		FaceValueItem itemValue6 = new FaceValueItem("30000");
		FaceValueItem itemValue7 = new FaceValueItem("50000");
		faceList.add(itemValue0);
		faceList.add(itemValue1);
		faceList.add(itemValue2);
		faceList.add(itemValue3);
		faceList.add(itemValue4);
		faceList.add(itemValue5);
		faceList.add(itemValue6);
		faceList.add(itemValue7);
		faceAdapter.notifyDataSetChanged();
	}

	public View buildView() {
		ExchangeRandomNumUtils.sendExchangeRequest("", ExchangeRandomNumUtils.PlatformType.EPP_ANDROID, "1.0.0", "", activity, VolleyRequestController.getInstance().getCookieStore(),
				new RandomNumExchangeListener(this));

		rootView = activity.getLayoutInflater().inflate(R.layout.mobile_recharge_view_main, null);

		faceGrid = (GridView) rootView.findViewById(R.id.mobile_cash_charge);

		// 通讯录选号
		ImageView historyIcon = (ImageView) rootView.findViewById(R.id.mobile_list);
		historyIcon.setOnClickListener(clickListener);
		// 下拉框锚点
		layoutLine = (TextView) rootView.findViewById(R.id.mobile_layout_line);
		// 手机号
		phoneInput = (NoPastedEditText) rootView.findViewById(R.id.mobile_num);
		phoneInput.setHint("请输入手机号码");
		phoneInput.setHintTextColor(Color.parseColor("#E5E5E5"));
		phoneInput.addTextChangedListener(textWatcher);
		carrierText = (TextView) rootView.findViewById(R.id.mobile_carrier);
		// 删除号码
		clearButton = (ImageView) rootView.findViewById(R.id.mobile_delete);
		clearButton.setOnClickListener(clickListener);
		clearButton.setVisibility(View.GONE);

		cashChargeLayout = (LinearLayout) rootView.findViewById(R.id.layout_cash_charge);

		couponsRemindLayout = (LinearLayout) rootView.findViewById(R.id.layout_coupons_remind);
		couponsRemindLayout.setOnClickListener(clickListener);
		promotionText = (TextView) rootView.findViewById(R.id.tv_promotion_info);

		helpItems = new ArrayList<ViewPlaceholder>();

		ViewPlaceholder viewRecord = new ViewPlaceholder();
		ResUtil.getString(activity, R.string.mobile_charge_mobile_pop_record);
		helpItems.add(viewRecord);

		ViewPlaceholder viewHelp = new ViewPlaceholder();
		ResUtil.getString(activity, R.string.mobile_charge_function_pop_help);
		helpItems.add(viewHelp);

		// These collections must exist before ContactLoadTask starts, because loadContacts fills
		// them on a background thread.
		cachedNames = new HashMap<String, String>();
		contactNameMap = new HashMap<String, String>();
		contacts = new ArrayList<ContactEntry>();
		contactLoadTask = new ContactLoadTask();
		contactLoadTask.execute("");
		correctNumbers = new ArrayList<RechargeOption>();
		recentContacts = new LinkedList<HistoryItem>();
		contactSuggestAdapter = new PhoneNumberAdapter(activity, recentContacts, handler);

		suggestList = new ScrollOverListView(activity);
		suggestList.setAdapter(contactSuggestAdapter);
		suggestList.setDivider(null);
		suggestList.setBackgroundResource(R.drawable.mobile_charge_frame_bg);

		phoneInput.setOnTouchListener(new MobileTouchListener(this));
		cashChargeLayout.setVisibility(View.VISIBLE);
		faceList = new LinkedList<FaceValueItem>();
		faceAdapter = new CashItemAdapter(activity, faceList);
		faceGrid.setAdapter(faceAdapter);
		faceGrid.setOnItemClickListener(new FaceItemClickListener(this));
		loadDefaultFaces();

		phoneInput.setOnFocusChangeListener(new MobileFocusChangeListener(this));

		rechargeController = new RechargeDataRequester(activity);
		ProgressViewDialog.getInstance().showProgressDialog(activity);
		rechargeController.setPreviewListener(new ContactsListListener());
		rechargeController.queryRechargeHistory();
		rechargeController.setPriceInfoListener(new QueryResultListener());
		rechargeController.setSdkPaymentCallback(new PayQueryListener());
		rechargeController.setOneKeyPaymentCallback(new PayOrderListener());
		rechargeController.setOneKeyQueryListener(new PayFastQueryListener());
		new GroupChargeApi(activity).getUserProtocol("1", new UserProtocolListener(this));

		// 自动填上已登录用户的号码
		phoneInput.setText(RechargeUtil.formatMobileNumberOrEmpty(EPAModule.getIntance(activity).getAccount_interface().getBindMobile()));

		// 检测软键盘的显示与隐藏
		KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener(activity.findViewById(R.id.root_view));
		keyboardVisibilityListener.setCallback(new KeyboardStateCallback(this));
		return rootView;
	}

	public void showProgress() {
		ProgressViewDialog.getInstance().showProgressDialog(activity);
	}

	/**
	 * 去掉横线、空格和国家码，非纯数字时返回空串
	 */
	private String normalizeNumber(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return "";
		}
		// Dashes and spaces are removed first. Then a leading "+86" or "86" is cut off, and in
		// that case the digits-only check is not applied. Example: "+86 138-0013-8000" becomes
		// "13800138000", while "138a" becomes "".
		String standardNumber = phoneNumber.replaceAll("-", "");
		standardNumber = standardNumber.replace(" ", "");
		if (standardNumber.startsWith("+86")) {
			return standardNumber.substring(3);
		}
		if (standardNumber.startsWith("86")) {
			return standardNumber.substring(2);
		}
		return (TextUtils.isDigitsOnly(standardNumber) ? standardNumber : "");
	}

	private boolean isValidMobile(String mobile) {
		return mobile.length() == 11 && mobile.startsWith("1");
	}

	private void filterContacts(String content) {
		List<ContactEntry> filteredContacts = new ArrayList<ContactEntry>();
		int modeMark = content.replaceAll(" ", "").length();
		if (modeMark > 3) {
			for (int i = 0; i < contacts.size(); i++) {
				String ci = contacts.get(i).getNumber().trim().replace(" ", "");
				// Matching is by prefix on the space-stripped number. It starts only after more
				// than three digits are typed.
				if (ci.length() >= modeMark && ci.length() > 3 && content.equals(ci.substring(0, modeMark))) {
					ContactEntry contact = new ContactEntry();
					contact.setNumber(contacts.get(i).getNumber());
					contact.setName(contacts.get(i).getName());
					filteredContacts.add(contact);
				}
			}
		}
		// Only the first three matches, in contact order, are shown.
		if (filteredContacts.size() > 3) {// 只显示前3条
			List<ContactEntry> lis = new ArrayList<ContactEntry>();
			lis.addAll(filteredContacts);
			filteredContacts.clear();
			for (int i = 0; i < 3; i++) {
				filteredContacts.add(lis.get(i));
			}
		}
		phoneSuggestAdapter.setContacts(filteredContacts);
		phoneSuggestAdapter.notifyDataSetChanged();
	}

	public String getMobileNum() {
		return phoneInput.getText().toString().replace(" ", "");
	}

	private TextWatcher textWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (phoneInput.hasFocus()) {
				if (s.length() == 0) {
					clearButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
			}
			// 处理手机号输入框，添加空格
			formatPhoneInput(s);
			// 输入满13位（含空格）时校验并查询号码信息
			if(s.length() == 13){
				if (!checkMobileInput()) {
					return;
				}
				hideAllPopups();
				RechargeUtil.hideSoftInputFromContext(activity, phoneInput);
				String mobile = getMobileNum();
				// While ContactLoadTask is still running (it nulls itself in onPostExecute),
				// contactNameMap may be incomplete. The name is then looked up directly in the
				// contacts provider instead. Lookup errors are ignored, and the number simply gets
				// no cached name.
				if (contactNameMap == null || contactLoadTask != null) {
					try {
						String name = queryContactName(mobile);
						if (!TextUtils.isEmpty(name) && cachedNames != null) {
							cachedNames.put(mobile, name);
						}
					} catch (Exception e) {
					}
				} else {
					String name = contactNameMap.get(mobile);
					if (!TextUtils.isEmpty(name)) {
						if (cachedNames != null && !name.equals(cachedNames.get(mobile))) {
							cachedNames.put(mobile, name);
						}
					} else {
						// The correction popup is offered only for a number that is not in the
						// contacts, not the account's bound number and not in the recent list.
						// Returning here skips the carrier query and keeps focus on the input
						// until the user picks or keeps a number.
						if (buildCorrectNumbers(mobile) && !isOwnBindMobile() && !isInRecentList()) {
							showCorrectNumberPopup();
							return;
						}
						if (cachedNames != null && TextUtils.isEmpty(cachedNames.get(mobile))) {
							String recentName = findRecentName(mobile);
							if (!TextUtils.isEmpty(recentName)) {
								cachedNames.put(mobile, recentName);
							}
						}
					}
				}
				LogUtils.d("调用处1");
				refreshCarrierInfo();
				phoneInput.clearFocus();
			}else{	// 未输完时显示联想列表
				hideCorrectPopup();
				String trimedStr = s.toString().trim().replace(" ", "");
				// Between 4 and 10 digits the suggestions come from the address book. Otherwise
				// the recent-recharge list is shown, filtered by prefix.
				if (trimedStr.length() > 3 && trimedStr.length() < 11) {
					initSuggestAdapter();
					filterContacts(trimedStr);
					if (suggestPopup != null && !suggestPopup.isShowing()) {
						showSuggestPopup();
					}
				} else {
					suggestList.setAdapter(contactSuggestAdapter);
					updateRecentList(recentContacts);
					if (suggestPopup != null && !suggestPopup.isShowing()) {
						showSuggestPopup();
					}
				}
				carrierText.setVisibility(View.INVISIBLE);
			}

		}

	};

	// 在通讯录中找只差一两位的号码，作为纠正候选
	private boolean buildCorrectNumbers(String mobile) {
		if (correctNumbers != null) {
			correctNumbers.clear();
		}
		if (!TextUtils.isEmpty(mobile) && contactNameMap != null && !contactNameMap.containsKey(mobile)) {
			int length = mobile.length();
			for (Map.Entry<String, String> contact : contactNameMap.entrySet()) {
				// Each candidate must be the same length as the typed number and differ from it in
				// exactly one or two positions. firstIndex and endIndex hold the first and second
				// differing positions. At three or more differences both are reset to -1 and the
				// candidate is skipped. Example: "13800138000" against "13800138001" gives
				// firstIndex 10 and endIndex -1, so it is kept.
				int count = 0, firstIndex = -1, endIndex = -1;
				String numCont = contact.getKey();
				String name = contact.getValue();
				if (TextUtils.isEmpty(numCont) || TextUtils.isEmpty(name) || length != numCont.length()) {
					continue;
				}
				for (int i = 0; i < length; i++) {
					if (mobile.charAt(i) != numCont.charAt(i)) {
						count++;
						if (count == 1) {
							firstIndex = i;
						} else if (count == 2) {
							endIndex = i;
						} else {
							firstIndex = endIndex = -1;
							break;
						}
					}
				}
				// Both indexes equal only when both are -1: either nothing differs or more than
				// two positions differ. One difference leaves endIndex at -1 with firstIndex set,
				// so it passes.
				if (firstIndex == endIndex) {
					continue;
				}
				RechargeOption option = new RechargeOption(firstIndex, endIndex, name, numCont);
				// At most three candidates are collected, and the scan stops at the third. Which
				// three are kept depends on HashMap iteration order.
				if (correctNumbers != null && correctNumbers.size() < 3) {
					correctNumbers.add(option);
					if (correctNumbers.size() == 3) {
						break;
					}
				}
			}
			return correctNumbers != null && correctNumbers.size() != 0;
		}
		return false;
	}

	private void initSuggestAdapter() {
		phoneSuggestAdapter = new ContactAdapter(activity, contacts, handler);
		suggestList.setAdapter(phoneSuggestAdapter);
	}

	private String findRecentName(String mobile) {
		if (!TextUtils.isEmpty(mobile) && recentContacts != null && recentContacts.size() > 0) {
			for (HistoryItem item : recentContacts) {
				if (item != null && mobile.equals(item.mobileNo)) {
					return item.remark;
				}
			}
		}
		return "";
	}

	/**
	 * 查询号码对应的联系人姓名，查不到返回空串
	 */
	private String queryContactName(String phoneNumber) throws Exception {
		ContentResolver cr = activity.getContentResolver();
		if (cr == null) {
			return "";
		}
		Cursor cursor = null;
		try {
			// PhoneLookup matches the number the way the contacts provider does. Only the first
			// row's display name is used. No match or any error yields "".
			cursor = cr.query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, phoneNumber), DISPLAY_NAME_PROJECTION, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {

				int indexPerson = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
				if (indexPerson < 0) {
					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
					return "";
				}

				String contactName = "";
				if (cursor.moveToFirst()) {
					contactName = cursor.getString(indexPerson);
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}

				return contactName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return "";
	}

	public void reportExposure() {
		ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_input_box), null);
		ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_address_list), null);
		// Exposure is reported for at most nine face positions. Positions beyond the ninth are not
		// reported.
		if (faceList != null) {
			for (int i = 0; i < faceList.size(); i++) {
				if (i == 0) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_1), null);
				} else if (i == 1) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_2), null);
				} else if (i == 2) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_3), null);
				} else if (i == 3) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_4), null);
				} else if (i == 4) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_5), null);
				} else if (i == 5) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_6), null);
				} else if (i == 6) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_7), null);
				} else if (i == 7) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_8), null);
				} else if (i == 8) {
					ChargeHelper.reportExposureWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_9), null);
				}
			}
		}
	}

	void reportFaceClick(int position) {
		switch (position) {
		case 0:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_1), null);
			break;
		case 1:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_2), null);
			break;
		case 2:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_3), null);
			break;
		case 3:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_4), null);
			break;
		case 4:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_5), null);
			break;
		case 5:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_6), null);
			break;
		case 6:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_7), null);
			break;
		case 7:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_8), null);
			break;
		case 8:
			ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_cash_face_9), null);
			break;
		default:
			break;
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// 通讯录选号
			if (id == R.id.mobile_list) {
				if (inputMode == 0) {
					ChargeHelper.reportClickWithText("UsmyU", "XGgLF", activity.getString(R.string.mobile_charge_statistics_search_address_list), null);
				}
				pickContact();
				// 清空手机号
			} else if (id == R.id.mobile_delete) {
				phoneInput.getEditableText().clear();
				carrierText.setVisibility(View.INVISIBLE);
			}
		}
	};

	public void payByOrderInfo(String mResponse, final String oldOrderno) {
		try {
			JSONObject jsonResult = new JSONObject(mResponse);
			// Both "orderInfo" and "Order_no" are required. A missing key throws, the exception is
			// swallowed here, and no payment is started.
			String orderInfo = jsonResult.getString("orderInfo");
			orderNo = jsonResult.getString("Order_no");
			ChargeHelper.startPay(orderInfo, new UpdateListener() {
				@Override
				public void onUpdata() {
					// orderNo is read when the success callback runs, not when payment starts.
					ChargeHelper.routeToPage(activity, UrlConfig.getInstance().successUrl + orderNo);
				}
			}, new PaymentStateListener() {
				@Override
				public void onCancel() {
					ChargeHelper.requireLogin(activity);
				}

				@Override
				public void onUnknown() {
				}

				@Override
				public void onFailure() {
					ToastUtil.showMessage(activity.getString(R.string.mobile_charge_payment_failure));
					phoneInput.setFocusable(true);
					phoneInput.requestFocus();
					phoneInput.requestFocusFromTouch();
				}

				@Override
				public void onConfirm() {
					ToastUtil.showMessage(activity.getString(R.string.mobile_charge_operation_has_been_cancelled));
					phoneInput.setFocusable(true);
					phoneInput.requestFocus();
					phoneInput.requestFocusFromTouch();
					// A cancelled payment closes the merchant order using both the new and the
					// previous order numbers.
					rechargeController.closeMerchantOrder(orderNo, oldOrderno);
				}
			}, activity, null);
		} catch (Exception e) {
		}
	}

	public String getContactHint(String mobile) {
		if (isOwnBindMobile()) {
			showHint = false;
			return "账户绑定号码";
		}
		// The bound account number takes precedence over any cached contact name. Both cases clear
		// showHint so the text is drawn grey.
		if (!TextUtils.isEmpty(cachedNames.get(mobile))) {
			showHint = false;
			return cachedNames.get(mobile);
		}
		boolean preMarshmallow = true;
		// From API 23 on, the "not in phonebook" hint is shown only when READ_CONTACTS is granted.
		// Without the permission, an unknown number gets an empty hint rather than a misleading
		// one. Below API 23 the hint is always shown. If the package lookup fails, the flag stays
		// true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				if (packageInfo.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
					preMarshmallow = activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
				} else {
					preMarshmallow = (PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}
		if (preMarshmallow) {
			showHint = true;
			return ResUtil.getString(activity, R.string.mobile_charge_mobile_hint_not_in_phonebook);
		}
		showHint = false;
		return "";
	}

	void startPay(String payMode, String fastPayValue) {
		if (checkMobileInput()) {
			// Paying requires both a chosen face value and a completed price query.
			if (!TextUtils.isEmpty(selectedFace) && queryResult != null) {
				CustomStatisticsProxy.setCustomEventOnClick("clickno", activity.getString(R.string.mobile_charge_statistics_mobilecharge_cash_start));
				// Only pay mode "01" goes through the fast-pay query, which stores fastPayParam
				// for later use. Every other mode creates an SDK payment order directly.
				if (!TextUtils.isEmpty(payMode) && "01".equals(payMode)) {
					mobileNoSource = getContactStatus(getMobileNum());
					fastPayParam = fastPayValue;
					ProgressViewDialog.getInstance().showProgressDialog(activity);
					rechargeController.queryFastPayChannels("0", "02", fastPayValue);
				} else {
					submitOrder(selectedFace, "0", queryResult.getIspType(), queryResult.getProvinceId());
				}
			} else {
				ToastUtil.showMessage("请选择面额");
			}
		}
	}

	void showFastPayDialog(PaySdkFPQueryResult fpQueryResult, String message) {
		if (payPopup != null && payPopup.isShowing()) {
			ChargeHelper.dismissPopup(activity, payPopup);
		}
		if (activity != null && !activity.isFinishing()) {
			FastPayPopupInfo info = new FastPayPopupInfo();
			info.facePrice = selectedFace;
			info.fastPay = true;
			info.mobileNo = queryResult == null ? "" : queryResult.getMobileNum();
			info.provinceName = queryResult == null ? "" : queryResult.getProvinceName();
			info.ispName = queryResult != null ? queryResult.getIspName() : "";
			info.message = message;
			info.queryResult = fpQueryResult;
			payPopup = ChargeHelper.showFastPayPopup((FragmentActivity) activity, activity.findViewById(R.id.root_view), info, new FastPayPopupListener(this, fpQueryResult));
		}
	}

	void submitFastPayOrder(String facePrice, String businessType, String ispType, String provinceId, String queryBizNo, String merchantOrderNo, String outOrderNo) {
		String mobile = getMobileNum();
		mobileNoSource = getContactStatus(mobile);
		Bundle requestData = new Bundle();
		requestData.putString("mobileNum", mobile);
		requestData.putString("facePrice", facePrice);
		requestData.putString("businessType", businessType);
		requestData.putString("ispType", ispType);
		requestData.putString("provinceId", provinceId);
		requestData.putString("mobileNoSource", mobileNoSource);
		requestData.putString("contacts", contactCount);
		// This is the same request as submitOrder, plus the three order numbers produced by the
		// fast-pay query.
		requestData.putString("queryBizNo", queryBizNo);
		requestData.putString("merchantOrderNo", merchantOrderNo);
		requestData.putString("outOrderNo", outOrderNo);
		ProgressViewDialog.getInstance().showProgressDialog(activity);
		rechargeController.submitFastPayOrder(requestData);
	}

	final void submitOrder(String facePrice, String businessType, String ispType, String provinceId) {
		String mobile = getMobileNum();
		mobileNoSource = getContactStatus(mobile);
		Bundle requestData = new Bundle();
		requestData.putString("mobileNum", mobile);
		requestData.putString("facePrice", facePrice);
		requestData.putString("businessType", businessType);
		requestData.putString("ispType", ispType);
		requestData.putString("provinceId", provinceId);
		requestData.putString("mobileNoSource", mobileNoSource);
		requestData.putString("contacts", contactCount);
		ProgressViewDialog.getInstance().showProgressDialog(activity);
		rechargeController.submitOrder(requestData);
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		if (PICK_CONTACT == requestCode && Activity.RESULT_OK == responseCode) {
			Uri uri = data.getData();
			String[] projection = { Phone.NUMBER, Phone.DISPLAY_NAME };
			Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);

			TokenPair contact = null;
			if (cursor != null && cursor.moveToFirst()) {
				int numberIndex = cursor.getColumnIndex(Phone.NUMBER);
				int indexPerson = cursor.getColumnIndex(Phone.DISPLAY_NAME);
				String number = cursor.getString(numberIndex);
				String displayName = cursor.getString(indexPerson);
				cursor.close();

				contact = new TokenPair();
				contact.setLabel(normalizeNumber(number));
				contact.setValue(displayName);
			}

			// The picked name is cached under the normalized number so getContactHint can show it.
			// A number that is not an 11-digit mobile is rejected with a toast.
			if (contact != null && isValidMobile(contact.getLabel())) {
				cachedNames.put(contact.getLabel(), contact.getValue());
				phoneInput.setText(RechargeUtil.formatMobileNumberOrEmpty(contact.getLabel()));
				refreshCarrierInfo();
			} else {
				ToastUtil.showMessage(activity.getResources().getString(R.string.mobile_charge_fail_get_addressbook));
			}

		}
	}

	/**
	 * The handler holds the outer object only weakly. Messages arriving after it is collected are
	 * dropped instead of keeping it alive.
	 */
	private static class UiHandler extends Handler {
		WeakReference<FastPayActivity2> activityRef;

		UiHandler(FastPayActivity2 activity) {
			activityRef = new WeakReference<FastPayActivity2>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef != null && activityRef.get() != null) {
				// Message 2 sets the text as given. Messages 1 and 4 set it through the formatter,
				// and 1 strips spaces first. Message 3 removes a recent-recharge record.
				if (2 == msg.what) {
					phoneInput.setText((String) msg.obj);
				} else if (3 == msg.what) {// 删除一条最近充值记录
					if (recentContacts == null || recentContacts.size() == 0) {
						return;
					}
					int selectedIndex = -1;
					// The loop does not stop at a match, so if several records match, the last one
					// is removed.
					for (int i = 0; i < recentContacts.size(); i++) {
						if (recentContacts.get(i).historyId == msg.obj) {
							selectedIndex = i;
						}
					}
					if (selectedIndex != -1) {
						recentContacts.remove(selectedIndex);
						contactSuggestAdapter.setItems(recentContacts);
						contactSuggestAdapter.notifyDataSetChanged();
					}
				} else if (4 == msg.what) {
					phoneInput.setText(RechargeUtil.formatMobileNumberOrEmpty((String) msg.obj));
				} else if (1 == msg.what) {
					String chooseStr = ((String) msg.obj).trim().replace(" ", "");
					phoneInput.setText(RechargeUtil.formatMobileNumberOrEmpty(chooseStr));
				}
			}
		}
	}

	private void updateRecentList(LinkedList<HistoryItem> recentList) {
		LinkedList<HistoryItem> suggestList = new LinkedList<HistoryItem>();
		if (phoneInput != null && phoneInput.getText() != null) {
			String editContent = phoneInput.getText().toString().replace(" ", "");
			if (editContent.length() > 0) {
				for (HistoryItem item : recentList) {
					// A recent entry is suggested only if it is strictly longer than the typed
					// digits and starts with them. Empty input lists every entry.
					if (item != null && item.mobileNo != null && item.mobileNo.length() > editContent.length() && item.mobileNo.startsWith(editContent)) {
						suggestList.add(item);
					}
				}
			} else {
				suggestList.addAll(recentList);
			}
		} else {
			suggestList.addAll(recentList);
		}
		contactSuggestAdapter.setItems(suggestList);
		contactSuggestAdapter.notifyDataSetChanged();
	}

	private class ContactLoadTask extends AsyncTask {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Object[] v) {
			try {
				loadContacts();
			} catch (Exception e) {
				LogUtils.logException(e);
				LogUtils.d("查询连续人异常");
			}
			return "";
		}

		@Override
		protected void onPostExecute(Object result) {
			// Clearing the task reference is what tells the text watcher that contactNameMap is
			// complete.
			contactLoadTask = null;
		}
	}

	private void formatPhoneInput(Editable s) {
		// The first call only records the length, so the text present when the watcher first fires
		// is left unformatted.
		if (lastLength == -1) {
			lastLength = s.length();
			return;
		}
		if (s.length() >= 4) {
			if (lastLength != s.length()) {// 长度改变
				int curPos = phoneInput.getSelectionStart();
				// setText below fires the watcher again. The watcher is detached around the
				// rewrite so formatting does not recurse, and it is reattached only after
				// lastLength is updated.
				phoneInput.removeTextChangedListener(textWatcher);
				String str = s.toString().trim().replace(" ", "");
				// 超过3位时插入空格
				if (str.length() > 3) {
					phoneInput.setText(RechargeUtil.formatMobileNumberOrEmpty(str));
				} else {
					phoneInput.setText(str);
				}
				// 重置游标位置
				if (curPos == 9 || curPos == 4) {
					if (lastLength > s.length()) {
						curPos--;
					} else {
						curPos++;
					}
				} else if (curPos > phoneInput.getText().length()) {
					curPos = phoneInput.getText().length();
				} else if (curPos < 1) {
					curPos = 0;
				}
				phoneInput.setSelection(curPos);
				lastLength = phoneInput.getText().length();
				phoneInput.addTextChangedListener(textWatcher);
			} else {
				lastLength = s.length();
			}
		} else {
			lastLength = s.length();
		}

	}

	/**
	 * PICK_CONTACT is the request code checked again in onActivityResult.
	 */
	private final Handler handler = new UiHandler(this);
	private static final int PICK_CONTACT = 2;

	class QueryResultListener implements NetDataListener {

		@Override
		public void onUpdate(Object result) {
			GoodsListResponse resultResp = (GoodsListResponse) result;
			// The progress dialog is dismissed before the lifecycle check, so it is never left
			// showing when the activity is gone.
			ProgressViewDialog.getInstance().dismissProgressDialog();
			if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
				return;
			}
			// Error code "5015" sends the user to login. loginAction records which request
			// AutoLoginCallback must repeat afterwards.
			if ("5015".equals(resultResp.getCode())) {
				showProgress();
				loginAction = 2;
				EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity, new AutoLoginCallback());
				return;
			}

			// 查询成功且号码未变时刷新面值和运营商信息
			if ("T".equals(resultResp.getSuccess())) {
				// lastQueriedNumber is updated from the current input even when the response
				// belongs to another number. The result is applied only when the response number
				// still matches what is typed, so a late answer for an old number is dropped.
				lastQueriedNumber = getMobileNum();
				if (lastQueriedNumber.equals(resultResp.getMobileNum())) {
					queryResult = resultResp;
					faceList.clear();
					faceList.addAll(queryResult.getGoodsList());
					carrierText.setText(getContactHint(lastQueriedNumber) + " [" + queryResult.getProvinceName() + queryResult.getIspName() + "]");
					carrierText.setVisibility(View.VISIBLE);
					if (showHint) {
						carrierText.setTextColor(Color.parseColor("#FE3225"));
					} else {
						carrierText.setTextColor(Color.parseColor("#999999"));
					}
					if (!TextUtils.isEmpty(queryResult.getPromotionBanner())) {
						promotionText.setText(queryResult.getPromotionBanner());
						promotionText.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(queryResult.getPromotionUrl())) {
							promotionText.setOnClickListener(new PromotionClickListener(FastPayActivity2.this));
						} else {
							promotionText.setOnClickListener(null);
						}
					} else {
						promotionText.setVisibility(View.GONE);
					}
					// New goods replace the list, so any earlier selection is cleared.
					faceAdapter.clearSelection();
					faceAdapter.notifyDataSetChanged();
				}
			} else {
				// On failure the default faces are restored so the grid is never left empty. The
				// server error text, if any, is shown.
				loadDefaultFaces();
				if (!TextUtils.isEmpty(resultResp.getError())) {
					ToastUtil.showMessage(resultResp.getError());
				}
			}
		}
	}

	class PayQueryListener implements ResultCallback {

		@Override
		public void onResult(Object result, String oldOrderno) {

			EPABean responseBean = (EPABean) result;
			ProgressViewDialog.getInstance().dismissProgressDialog();
			if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
				return;
			}
			// 判断 如果返回响应码是0000 成功
			if ("0000".equals(responseBean.getResponseCode())) {
				try {
					JSONObject js = responseBean.getJSONObjectData();
					if (js.has("response")) {
						String response = js.getString("response");
						payByOrderInfo(response, oldOrderno);
					}
				} catch (Exception e) {

				}
			} else if ("5015".equals(responseBean.getErrorCode())) {
				// After login, LoginActionForPayListener2 takes over the retry of this payment
				// query.
				EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity, new LoginActionForPayListener2(FastPayActivity2.this));
				return;
			} else {
				if (!TextUtils.isEmpty(responseBean.getResponseMsg())) {
					ToastUtil.showMessage(responseBean.getResponseMsg());
				}
			}
		}
	}

	class AutoLoginCallback implements AccountAutoLoginListener {

		@Override
		public void autoLoginCallBack(boolean success) {
			if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
				return;
			}
			if (success) {
				// loginAction selects the retried request: 1 reloads the recharge history, 2
				// repeats the price query with "0", 3 repeats it with "3", and 4 repeats the
				// fast-pay channel query. Any other value retries nothing.
				if (loginAction == 1) {
					rechargeController.queryRechargeHistory();
				} else if (loginAction == 2) {
					rechargeController.queryNumPrice(getMobileNum(), "0");
				} else if (loginAction == 3) {
					rechargeController.queryNumPrice(getMobileNum(), "3");
				} else if (loginAction == 4) {
					showProgress();
					rechargeController.queryFastPayChannels("0", "02", fastPayParam);
				}
			}
		}

	}

	class PayOrderListener implements ResultCallback {
		@Override
		public void onResult(Object result, String oldOrderno) {
			EPABean response = (EPABean) result;
			ProgressViewDialog.getInstance().dismissProgressDialog();
			if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
				return;
			}
			// 判断 如果返回响应码是0000 成功
			if ("0000".equals(response.getResponseCode())) {
				try {
					JSONObject responseData = response.getJSONObjectData();
					if (responseData.has("responseData")) {
						payByOrderInfo(responseData.getString("responseData"), oldOrderno);
					}
				} catch (Exception e) {

				}
			} else if ("5015".equals(response.getErrorCode())) {
				EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity, new LoginActionForPayListener(FastPayActivity2.this));
				return;
			} else {
				if (!TextUtils.isEmpty(response.getResponseMsg())) {
					ToastUtil.showMessage(response.getResponseMsg());
				}
			}
		}
	}

	class PayFastQueryListener implements NetDataListener {

		@Override
		public void onUpdate(Object result) {
			EPABean responseBean = (EPABean) result;
			ProgressViewDialog.getInstance().dismissProgressDialog();
			if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
				return;
			}
			// 判断 如果返回响应码是0000 成功
			if ("0000".equals(responseBean.getResponseCode())) {
				JSONObject js = responseBean.getJSONObjectData();
				try {
					if (js.has("responseData")) {
						String response = js.getString("responseData");
						PayQueryManager.getInstance().querySingleClickStatus(response, new FastPayResultListener(FastPayActivity2.this));
					}
				} catch (Exception e) {

				}
			} else if ("5015".equals(responseBean.getErrorCode())) {
				loginAction = 4;
				EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity, new AutoLoginCallback());
			} else {
				if (!TextUtils.isEmpty(responseBean.getResponseMsg())) {
					ToastUtil.showMessage(responseBean.getResponseMsg());
				}
			}
		}
	}

	private class ContactsListListener implements NetDataListener {

		@Override
		public void onUpdate(Object result) {
			RechargeHistoryResponse recentHistory = (RechargeHistoryResponse) result;
			ProgressViewDialog.getInstance().dismissProgressDialog();
			if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
				return;
			}
			if ("5015".equals(recentHistory.getCode())) {
				showProgress();
				loginAction = 1;
				EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity, new AutoLoginCallback());
				return;
			}
			if ("T".equals(recentHistory.getSuccess())) {
				recentContacts.clear();
				recentContacts.addAll(recentHistory.getHistoryList());
				contactSuggestAdapter.setItems(recentContacts);
				contactSuggestAdapter.notifyDataSetChanged();
				if (recentHistory.getHistoryList().size() > 0) {
					// Only the newest history entry's name is cached, and only if its number has
					// no name yet.
					String mobile = ((HistoryItem) recentHistory.getHistoryList().get(0)).mobileNo;
					if (cachedNames != null && TextUtils.isEmpty(cachedNames.get(mobile))) {
						cachedNames.put(mobile, ((HistoryItem) recentHistory.getHistoryList().get(0)).remark);
					}
				}
			}
		}
	}

}
