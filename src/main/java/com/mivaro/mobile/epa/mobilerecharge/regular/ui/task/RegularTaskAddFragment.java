package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RepeatClickGuard;
import com.mivaro.mobile.epa.mobilerecharge.config.ChargeConfig;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.TokenPair;
import com.mivaro.mobile.epa.mobilerecharge.regular.ui.RegularTaskActivity;
import com.mivaro.mobile.epa.mobilerecharge.adapter2.RegularChargeAdapter;
import com.mivaro.mobile.epa.mobilerecharge.regulartask.api.RegularTaskUrls;
import com.mivaro.mobile.epa.mobilerecharge.contacts.ContactNameResolver;
import com.mivaro.mobile.epa.mobilerecharge.model2.CategoryGroup;
import com.mivaro.mobile.epa.mobilerecharge.model2.ChannelItem;
import com.mivaro.mobile.epa.mobilerecharge.contract.OrderView;
import com.mivaro.mobile.epa.mobilerecharge.presenter2.OrderPresenterImpl;
import com.mivaro.mobile.epa.mobilerecharge.view.EpayGridView;
import com.mivaro.mobile.epa.mobilerecharge.view.KeyboardVisibilityListener;
import com.mivaro.mobile.epa.mobilerecharge.view.MyHintDialog;
import com.mivaro.mobile.epa.mobilerecharge.view.picker.DataHolder;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import java.util.Arrays;
import java.util.List;

public class RegularTaskAddFragment
        extends RegularTaskBaseFragment
        implements OrderView, View.OnClickListener {

    private final static String TAG = RegularTaskAddFragment.class.getSimpleName();
    /**
     * Request code matched in onActivityResult to find the contact-picker result.
     */
    private static final int CONTACT_PICK_REQUEST = 2;
    EditText phoneEt;
    OrderPresenterImpl presenter;
    /**
     * Leaving the phone field starts the number check and lookup.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                checkPhone();
            }
        }
    };
    private TextView phoneLocTv;
    private ImageView avatarIv;
    private EditText remarkEt;
    private ImageView remarkEditFlagIv;
    private EpayGridView chargeDataGrid;
    private ImageView openContactIv;
    TextView chargeDateTv;
    private CheckBox agreementCb;
    private TextView agreementTv;
    private Button submitBtn;
    private RelativeLayout noPriceLayout;

    private RegularChargeAdapter chargeAdapter;

    private String presetPhone;
    private TextView firstChargeDateTv;
    private boolean resultOk;
    private String lastPhone;

    KeyboardVisibilityListener keyboardHelper;
    KeyboardVisibilityListener.KeyboardListener keyboardListener;

    TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // -1 means no length has been recorded yet, so the first change, such as a preset
            // formatted number, is only recorded. After that, text is reformatted only when it has
            // at least 4 chars and the length changed.
            if (lastPhoneLength != -1
                    && s.length() >= 4
                    && lastPhoneLength != s.length()) {
                int selectionStart = phoneEt.getSelectionStart();
                // The watcher is detached while setText runs, otherwise the rewrite would call
                // this method again.
                phoneEt.removeTextChangedListener(phoneWatcher);
                String simpleNumCount = s.toString().trim().replace(" ", "");
                phoneEt.setText(simpleNumCount.length() > 3
                        ? RechargeUtil.formatMobileNumberOrEmpty(simpleNumCount) : simpleNumCount);
                // A caret at 4 or 9 moves one step back on deletion and forward on insertion.
                // Other positions are only clamped to the reformatted length.
                if (selectionStart == 9 || selectionStart == 4) {
                    if (lastPhoneLength > s.length()) {
                        selectionStart--;
                    } else {
                        selectionStart++;
                    }
                } else {
                    if (selectionStart > phoneEt.getText().length()) {
                        selectionStart = phoneEt.getText().length();
                    } else {
                        selectionStart = selectionStart < 1 ? 0 : selectionStart;
                    }
                }
                phoneEt.setSelection(selectionStart);
                // Records the formatted length, so the next change is compared against what is
                // shown.
                lastPhoneLength = phoneEt.getText().length();
                phoneEt.addTextChangedListener(phoneWatcher);

                // 13 chars is treated as a complete number: the keyboard closes and the cleared
                // focus runs checkPhone.
                if (phoneEt.getText().length() >= 13) {
                    RechargeUtil.hideSoftInputFromContext(getContext(), phoneEt);
                    phoneEt.clearFocus();
                }

                String phone = phoneEt.getText().toString();
                // An invalid number must not keep showing a location from an earlier lookup.
                if (!EpaCommonUtils.isValidAfterStripSpaces(phone)) {
                    setPhoneLocation("");
                }
            } else {
                lastPhoneLength = s.length();
            }
            //检测
            updateSubmitButton();
        }
    };
    CompoundButton.OnCheckedChangeListener agreementListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateSubmitButton();
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtils.e(TAG, "item click:" + position);
            chargeAdapter.selectHolder(view, position);
            updateSubmitButton();
            // Reports a click event for the chosen amount. Exposure events are sent from
            // showOrderDetail.
            showDenominationTip((ChannelItem) chargeAdapter.getItem(position), true);
        }
    };

    private int lastPhoneLength = -1;

    /**
     * 1-based day choice: the picker gets selectedIndex - 1, and loadChannels and createOrder get
     * the raw value.
     */
    int selectedIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_charge_regular_task_add_frag;
    }

    @Override
    public void onDestroyView() {
        // The keyboard listener and presenter are released before the views go away, so later
        // callbacks cannot reach destroyed views.
        keyboardHelper.removeKeyboardListener(keyboardListener);
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            presetPhone = args.getString("phone");
        }
        presenter = new OrderPresenterImpl(this);
        phoneEt = findView(R.id.phone_et);
        avatarIv = findView(R.id.avatar_iv);
        remarkEt = findView(R.id.remark_et);
        remarkEditFlagIv= findView(R.id.remark_edit_flag_iv);
        phoneLocTv = findView(R.id.phone_loc_tv);
        chargeDateTv = findView(R.id.charge_date_tv);
        agreementCb = findView(R.id.agreement_cb);
        agreementTv = findView(R.id.agreement_tv);
        submitBtn = findView(R.id.submit_btn);
        openContactIv = findView(R.id.open_contact_iv);
        chargeDataGrid = findView(R.id.charge_data_gv);
        firstChargeDateTv = findView(R.id.first_charge_date_tv);
        noPriceLayout = findView(com.mivaro.mobile.epa.mobilerecharge.R.id.no_price_layout);
        // Making the scroll view focusable lets a touch on it take focus from the text fields.
        ScrollView contentSv = rootView.findViewById(R.id.content_sv);
        //点击scrollView时键盘收起
        contentSv.setFocusable(true);
        contentSv.setFocusableInTouchMode(true);
        contentSv.setOnTouchListener(new TouchHideKeyboardListener(this));
        keyboardHelper = new KeyboardVisibilityListener(rootView);
        keyboardListener = new FocusClearListener(this);
        keyboardHelper.addKeyboardListener(keyboardListener);

        remarkEditFlagIv.setOnClickListener(this);
        chargeDateTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        openContactIv.setOnClickListener(this);
        remarkEt.addTextChangedListener(remarkWatcher);

        chargeAdapter = new RegularChargeAdapter(getActivity(), null);
        chargeDataGrid.setAdapter(chargeAdapter);
        phoneEt.addTextChangedListener(phoneWatcher);
        phoneEt.setOnFocusChangeListener(focusListener);
        chargeDataGrid.setOnItemClickListener(itemClickListener);

        agreementCb.setOnCheckedChangeListener(agreementListener);
        agreementTv.setOnClickListener(this);

        // Only the account's bound number loads its details at once, with remark "我". Any other
        // preset phone is not filled in, and the default amounts are shown.
        if (!TextUtils.isEmpty(presetPhone)
                && presetPhone.equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile())) {
            remarkEt.setText("我");
            // Because lastPhoneLength is still -1, this first setText is only recorded and not
            // reformatted.
            phoneEt.setText(RechargeUtil.formatMobileNumberOrEmpty(presetPhone));
            presenter.loadOrderDetail(presetPhone);
        } else {
            chargeAdapter.setData(EpaCommonUtils.getRechargeAmountOptions());
        }

        presenter.loadChannels(selectedIndex);

        ChargeHelper.reportExposureByResId(getContext(),
                R.string.mobile_charge_regular_pid_task,
                R.string.mobile_charge_regular_mid_Rechargedate,
                R.string.mobile_charge_regular_eid_Selecteddate);
        ChargeHelper.reportExposureByResId(getContext(),
                R.string.mobile_charge_regular_pid_task,
                R.string.mobile_charge_regular_mid_Serviceagreement,
                R.string.mobile_charge_regular_eid_Readingprotocol);
        ChargeHelper.reportExposureByResId(getContext(),
                R.string.mobile_charge_regular_pid_task,
                R.string.mobile_charge_regular_mid_Opening,
                R.string.mobile_charge_regular_eid_Openingservice);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (CONTACT_PICK_REQUEST == requestCode) {//选择联系人回调
            // -1 equals Activity.RESULT_OK. A cancelled pick skips this branch.
            if (-1 == resultCode) {//返回成功
                Uri contactData = data.getData();
                @SuppressLint("Recycle")
                TokenPair pair = null;
                Cursor cursor = getContext().getContentResolver().query(contactData,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int mobileIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

                        String phoneNum = cursor.getString(mobileIndex);
                        String phoneName = cursor.getString(nameIndex);
                        // The cursor is closed on both branches, since only the first row is read.
                        cursor.close();

                        pair = new TokenPair();
                        if (!TextUtils.isEmpty(phoneNum)) {
                            // Example: "+86 138-1234-5678" becomes "13812345678". Any other number
                            // with non-digits becomes empty, so it fails the check below.
                            phoneNum = phoneNum.replaceAll("-", "");
                            phoneNum = phoneNum.replace(" ", "");
                            if (phoneNum.startsWith("+86")) {
                                phoneNum = phoneNum.substring(3);
                            } else if (phoneNum.startsWith("86")) {
                                phoneNum = phoneNum.substring(2);
                            } else if (!TextUtils.isDigitsOnly(phoneNum)) {
                                phoneNum = "";
                            }
                        } else {
                            phoneNum = "";
                        }
                        pair.setLabel(phoneNum);
                        pair.setValue(phoneName);
                    } else {
                        cursor.close();
                    }
                }

                if (pair != null) {
                    String mobileNo = pair.getLabel();
                    // The number must be 11 digits starting with 1. A null cursor, no row, or a
                    // rejected number all fall through to the failure dialog.
                    boolean validMobile = mobileNo.length() == 11 && mobileNo.startsWith("1");
                    if (validMobile) {
                        // The contact name replaces the remark only when it is non-empty.
                        if (!TextUtils.isEmpty(pair.getValue())) {
                            remarkEt.setText(pair.getValue());
                        }
                        phoneEt.setText(RechargeUtil.formatMobileNumberOrEmpty(pair.getLabel()));
                        checkPhone();
                        // super is called here because return skips the call at the end.
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                }

                String content = getResources().getString(R.string.mobile_charge_fail_get_addressbook);
                MyHintDialog.showWithListeners("获取通讯录失败",
                        content, getChildFragmentManager(), "知道了", "去设置", null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去设置
                                Intent intentSetting = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                startActivity(intentSetting);
                                MyHintDialog.dismissCurrent();
                            }
                        });
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Package-private so ContactPermissionCallback can start it. Picking by Phone.CONTENT_TYPE
     * returns a phone data row, which carries the NUMBER column queried in onActivityResult.
     */
    final void startPickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, CONTACT_PICK_REQUEST);
    }

    private void setPhoneLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            phoneLocTv.setVisibility(View.GONE);
            phoneLocTv.setText("");
        } else {
            phoneLocTv.setVisibility(View.VISIBLE);
            phoneLocTv.setText(location);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.charge_date_tv) {
            ChargeHelper.reportClickByResId(getContext(),
                    R.string.mobile_charge_regular_pid_task,
                    R.string.mobile_charge_regular_mid_Rechargedate,
                    R.string.mobile_charge_regular_eid_Selecteddate);
            // The picker is opened on the current choice, converted to a 0-based index.
            DataHolder.setData("充值日期", Arrays.asList(ChargeConfig.DAY_OPTIONS), selectedIndex - 1, new ChargeAmountPickListener(this));
            DataHolder.show(getChildFragmentManager());
        } else if (id == R.id.submit_btn) {
            ChargeHelper.reportClickByResId(getContext(),
                    R.string.mobile_charge_regular_pid_task,
                    R.string.mobile_charge_regular_mid_Opening,
                    R.string.mobile_charge_regular_eid_Openingservice);
            // The order of these checks decides which toast is shown first. The length check comes
            // before isPhoneValid so a wrong length gets its own message.
            if (!hasRemark()) {
                ToastUtil.showMessage("请设置备注名");
            } else if (TextUtils.isEmpty(getPhone())) {
                ToastUtil.showMessage("请输入手机号码");
            } else if (getPhone().length() != 11) {
                ToastUtil.showMessage("目前仅支持11位手机号");
            } else if (!isPhoneValid()) {
                ToastUtil.showMessage("请输入正确的手机号码");
            } else if (chargeAdapter.getCount() <= 0) {
                ToastUtil.showMessage("暂无可充值面额");
            } else if (!hasSelectedAmount()) {
                ToastUtil.showMessage("请选择充值面额");
            } else if (!agreementCb.isChecked()) {
                ToastUtil.showMessage("请阅读并勾选定期充服务协议");
            } else if (RepeatClickGuard.isRepeated() || submitting) {
                // 重复点击或正在提交时忽略
            } else {
                submitting = true;
                String remark = CommonUtils2.getTrimmedText(remarkEt);
                if (TextUtils.isEmpty(remark)) {
                    remark = "未备注";
                }
                presenter.createOrder(getPhone(),
                        remark,
                        ((ChannelItem) chargeAdapter.getSelectedItem()).name,
                        selectedIndex);
            }
        } else if (id == R.id.open_contact_iv) {
            // No permission dialog once the host activity is gone. The cast requires the host to
            // be RegularTaskActivity.
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                ((RegularTaskActivity) getActivity()).showPermissionDialog(new ContactPermissionCallback(this), Manifest.permission.READ_CONTACTS, "mobile_regular_efb", R.string.mobile_charge_business_recharge_tip);
            }
        } else if (id == R.id.remark_edit_flag_iv) {
            remarkEt.requestFocus();
            // A delay of 0 still defers the keyboard toggle until after the focus change is
            // handled.
            remarkEt.postDelayed(new ShowKeyboardRunnable(this), 0);
        } else if (id == R.id.agreement_tv) {
            ChargeHelper.reportClickByResId(getContext(),
                    R.string.mobile_charge_regular_pid_task,
                    R.string.mobile_charge_regular_mid_Serviceagreement,
                    R.string.mobile_charge_regular_eid_Readingprotocol);
            ChargeHelper.routeToPage(getActivity(), RegularTaskUrls.getInstance().ruleUrl);
        }
    }

    /**
     * Only computes and logs the combined state. No view is changed here.
     */
    private void updateSubmitButton() {
        boolean enabled = agreementCb.isChecked()
                && isPhoneValid()
                && hasSelectedAmount()
                && hasRemark();

        LogUtils.e(TAG, "checkButton:" + enabled);
    }

    private boolean hasSelectedAmount() {
        return chargeAdapter.getSelectedItem() != null;
    }

    private boolean isPhoneValid() {
        String phone = getPhone();
        return EpaCommonUtils.isValidAfterStripSpaces(phone);
    }

    private boolean hasRemark() {
        return !CommonUtils2.isTextBlank(remarkEt);
    }

    private String getPhone() {
        return phoneEt.getText().toString().trim().replace(" ", "");
    }

    boolean submitting = false;

    /**
     * The lookup repeats only for a number other than lastPhone, which is set only in
     * showOrderDetail. An invalid number gives a toast and no request.
     */
    private void checkPhone() {
        String phone = getPhone();
        if (EpaCommonUtils.isValidAfterStripSpaces(phone)) {
            if (!phone.equals(lastPhone)) {
                presenter.loadOrderDetail(phone);
            }
        } else {
            ToastUtil.showMessage("请输入正确的手机号");

        }

    }

    @Override
    public void onError(String code, String message) {
        submitting = false;
        ToastUtil.showMessage(message);
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, "开通定期充", "", CustomStatisticsProxy.getSANewPageName("JR011010001100090001", "开通定期充", null), "", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, "开通定期充", CustomStatisticsProxy.getSANewPageName("JR011010001100090001", "开通定期充", null), null);
    }

    @Override
    public boolean handleBackPress() {
        LogUtils.d("press back");
        // The caller gets RESULT_OK only after an order id was received. Returning false leaves
        // the back press itself unhandled here.
        if (resultOk) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        return false;
    }

    private void setNoPriceVisible(boolean noPrice) {
        if (noPrice) {
            noPriceLayout.setVisibility(View.VISIBLE);
        } else {
            noPriceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderId(String orderId) {
        submitting = false;
        // An empty id still clears submitting but leaves resultOk unchanged and does not navigate.
        if (!TextUtils.isEmpty(orderId)) {
            resultOk = true;
            ChargeHelper.routeToPage(getActivity(), orderId);
        }
    }

    private void showDenominationTip(ChannelItem item, boolean clicked) {
        if (item == null) {
            return;
        }
        // item.name is the amount in hundredths of a yuan: "3000" maps to the 30-yuan event id.
        // Other names send no report.
        int eidRes = 0;
        switch (item.name) {
            case "3000":
                eidRes = R.string.mobile_charge_regular_eid_30yuan;
                break;
            case "5000":
                eidRes = R.string.mobile_charge_regular_eid_50yuan;
                break;
            case "10000":
                eidRes = R.string.mobile_charge_regular_eid_100yuan;
                break;
            case "20000":
                eidRes = R.string.mobile_charge_regular_eid_200yuan;
                break;
            case "30000":
                eidRes = R.string.mobile_charge_regular_eid_300yuan;
                break;
            case "50000":
                eidRes = R.string.mobile_charge_regular_eid_500yuan;
                break;
        }
        if (eidRes != 0) {
            if (clicked) {
                ChargeHelper.reportClickByResId(getContext(),
                        R.string.mobile_charge_regular_pid_task,
                        R.string.mobile_charge_regular_mid_Denomination,
                        eidRes);
            } else {
                ChargeHelper.reportExposureByResId(getContext(),
                        R.string.mobile_charge_regular_pid_task,
                        R.string.mobile_charge_regular_mid_Denomination,
                        eidRes);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // On a message, the default amount options return and the no-price notice is hidden.
        chargeAdapter.setData(EpaCommonUtils.getRechargeAmountOptions());
        setNoPriceVisible(false);
    }

    @Override
    public void showOrderDetail(CategoryGroup detail, String code) {
        LogUtils.e(TAG, "手机对应数据加载完成");
        // Stores the current input rather than detail.url, so checkPhone skips repeat lookups for
        // this entry.
        lastPhone = getPhone();
        chargeAdapter.setData(detail.items);

        // An empty or null item list shows the no-price notice. Each listed amount reports one
        // exposure event.
        if (detail.items != null && detail.items.size() > 0) {
            setNoPriceVisible(false);
            for (ChannelItem item : detail.items) {
                showDenominationTip(item, false);
            }
        } else {
            setNoPriceVisible(true);
        }

        ImageLoadHelper.a(avatarIv, detail.code, R.drawable.mobile_charge_ic_regular_avatar_default);
        String locationTip = "";
        if (!TextUtils.isEmpty(detail.subtitle)
                && !TextUtils.isEmpty(detail.title)) {
            // Example: subtitle "A" and title "B" give "[AB]". Without both parts, the location
            // label is hidden.
            String location = String.format("[%s%s]", detail.subtitle, detail.title);
            String phone = detail.url;
            if (phone != null
                    && phone.equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile())) {
                locationTip = CommonUtils2.concatTwo("账户绑定号码 ", location);
                setPhoneLocation(locationTip);
            } else {
                locationTip = location;
                setPhoneLocation(locationTip);
            }
        } else {
            setPhoneLocation(locationTip);
        }

        updateSubmitButton();

        //查询联系人
        String phone = detail.url;
        // The contact name is looked up only for a number other than the bound one, and only with
        // READ_CONTACTS already granted. It is prepended only when a location label is showing.
        if (!TextUtils.isEmpty(phone)
                && !phone.equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile())
                && PermissionUtil.hasSelfPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
            try {
                String name = ContactNameResolver.getContactName(getActivity(), phone);
                if (!TextUtils.isEmpty(name)) {
                    String currentPhoneTip = phoneLocTv.getText().toString();
                    if (!TextUtils.isEmpty(currentPhoneTip)) {
                        phoneLocTv.setText(name + " " + currentPhoneTip);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showOrderStatus(String statusText) {
        firstChargeDateTv.setText(statusText);
    }
}
