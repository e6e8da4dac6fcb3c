package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.SprefsCommon;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseActivity;
import com.mivaro.mobile.epa.transfermanager.base.PermissionFragment;
import com.mivaro.mobile.epa.transfermanager.callback.TransferCallback;
import com.mivaro.mobile.epa.transfermanager.model.UserAuthInfo;
import com.mivaro.mobile.epa.transfermanager.model.UserInfoListResponse;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.network.TransferService;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.transfermanager.statistics.StatisticsTracker;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.PairCallback;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.PhoneCallback;
import com.mivaro.mobile.epa.transfermanager.util.ClickThrottle;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.transfermanager.util.verify.ResponseValidator;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.ConfirmFullNameDialog;
import com.mivaro.mobile.epa.dialog.ConfirmSimpleDialog;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.MyHintDialog;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime.TransferTimeCallback;
import com.mivaro.mobile.epa.transfermanager.widget.dialog.transfertime.TransferToAccountTimeView;
import com.mivaro.mobile.epa.transfermanager.widget.popwindow.AccountPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferToEfbFillInfoFragment extends PermissionFragment {
    public static final String TAG5 = TransferToEfbFillInfoFragment.class.getSimpleName();

    private AmountLimitListener riskCheckCallback;

    private TransferRequestService transferPresenter;
    private TransferService promptManager = TransferService.getInstance();

    List<String> accountDisplayList;
    private ImageView headImg;
    private TextView accountNameText;
    private ImageView amountDelImg;
    private Button nextButton;
    private TextView accountText;
    private TextView safeTip;
    private TextView safeTip2;
    private EditText amountEdit;
    private CommEdit mobileCommEdit;
    private CommEdit noteCommEdit;
    private EditText noteEdit;
    private EditText mobileEdit;
    private ImageView mobileShowImg;
    private ImageView mobileDelImg;
    private TextView hintTextView;
    private TextView mobileLine;
    EditText memoEdit;
    private List<UserAuthInfo> accountList;
    private AccountPopupWindow accountPopupWindow;
    private boolean hasSelectedAccount = false;
    private String merchantOrderNo = "";
    private boolean paused;
    private UserAuthInfo selectedAccount;
    private ContactInfo transferInfo;    // 从参数传入的联系人
    private TransferToAccountTimeView timeView;
    private View rootView;
    private boolean payeeRealNamed;
    private String payeeLogonId;        // 收款人账号
    private String payeeUserId;         // 收款人用户id
    private String payeeName;           // 收款人姓名
    private String maskedName;

    private boolean nameCheckRequired; // 是否需要显示验证不通过对话框
    private ImageView nameVerifyIcon;

    private boolean cancelled;

    private PayeeQueryListener accountQueryListener;

    RealNameStatusListener statusListener;


    @Override
    protected int getLayoutId() {
        return R.layout.transfer_manager_t_to_efb_fillinfo;
    }

    @Override
    protected void initData() {
        // 初始化presenter
        transferPresenter = new TransferRequestService();

        // 初始化列表的监听器
        accountQueryListener = new PayeeQueryListener();

        if (!hasSelectedAccount) { // 未选择账户，则需要查询
            queryPayeeAccount();
        } else{
            // 已经选择了账户，直接显示信息
            loadPayeeInfo();
        }

    }


    @Override
    protected void initListener() {
        new SprefsCommon(getActivity());
        mobileShowImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                messageHandler.sendEmptyMessage(4);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                StatisticsTracker.sendClick("", "", "");
                if (hasSelectedAccount) {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_to_efb_commit));
                } else {
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_transfer_to_efb_commit_from_list));
                }


                if (hasSelectedAccount || selectedAccount != null) { // 已经选择账户，直接提交转账
                    submitTransfer();
                } else { // 未选择账户，查询账户信息
                    queryPayeeAccount();
                }
            }
        });

        //金额
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (CommonUtils2.isActivityOrFragmentGone(getActivity(), TransferToEfbFillInfoFragment.this)) {
                    return;
                }

                if (hasFocus) {
                    StatisticsTracker.sendClick("", "", "");
                    if (TextUtils.isEmpty(amountEdit.getText().toString().trim()))
                        return;
                    amountDelImg.setVisibility(View.VISIBLE);
                } else {
                    amountDelImg.setVisibility(View.GONE);
                    if (!isAmountValid() && !paused) {
                        showConfirmDialog(null, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
                                    MyHintDialog.dismissDialog();
                                    return;
                                }
                                amountEdit.requestFocus();
                                MyHintDialog.dismissDialog();
                            }
                        }, "", false);
                    }
                }
            }
        });
        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    amountEdit.setTextSize(15);
                    amountDelImg.setVisibility(View.GONE);
                    CommonUtils2.setButtonStateColors(nextButton, false);
                    return;
                } else {
                    amountEdit.setTextSize(30);
                    amountDelImg.setVisibility(View.VISIBLE);
                    String amount = s.toString();
                    int dotIndex = amount.indexOf(".");
                    if (amount.contains(".")) {
                        String str = amount.substring(0, amount.indexOf("."));
                        if (str.length() > 6) {

                            s.delete(str.length() - 1, str.length());
                        }
                        if (amount.length() - dotIndex - 1 > 2) {
                            s.delete(dotIndex + 3, dotIndex + 4);
                        }
                    } else {
                        if (dotIndex <= 0) {
                            if (amount.length() > 6) {
                                s.delete(6, 7);
                            }
                        }
                    }
                }
                CommonUtils2.setButtonTextWhite(nextButton, isAmountValid() && (mobileCommEdit.getVisibility() == View.VISIBLE ? CommonUtils2.isMobileNumber(mobileEdit.getText().toString().trim()) : true));
            }
        });

        mobileEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mobileCommEdit.getVisibility() == View.VISIBLE) {
                    CommonUtils2.setButtonTextWhite(nextButton, isAmountValid() && (mobileCommEdit.getVisibility() == View.VISIBLE ? CommonUtils2.isMobileNumber(mobileEdit.getText().toString().trim()) : true));
                }
            }
        });

        mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (CommonUtils2.isActivityOrFragmentGone(getActivity(), TransferToEfbFillInfoFragment.this)) {
                    return;
                }
                if (hasFocus) {
                    StatisticsTracker.sendClick("", "", "");
                    if (TextUtils.isEmpty(amountEdit.getText().toString().trim()))
                        return;
                    mobileDelImg.setVisibility(View.VISIBLE);
                } else {
                    mobileDelImg.setVisibility(View.GONE);
                    if (mobileCommEdit.getVisibility() == View.VISIBLE) {
                        String mobileStr = mobileEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(mobileStr) && !CommonUtils2.isMobileNumber(mobileStr) && !paused) {
                            showConfirmDialog(null, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mobileEdit.requestFocus();
                                    MyHintDialog.dismissDialog();
                                }
                            }, "请输入正确的收款人手机号码，手机号为1开头的11位数字", false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initView(View contentView) {
        rootView = contentView;
        //设置布局变化监听
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateSafeTipVisibility();
            }
        });
        safeTip = (TextView) contentView.findViewById(R.id.transfer_safe_tip);
        safeTip2 = (TextView) contentView.findViewById(R.id.transfer_safe_tip_2);
        headImg = (ImageView) contentView.findViewById(R.id.account_Head_img);
        amountEdit = (EditText) contentView.findViewById(R.id.fillinfo_money);
        amountDelImg = (ImageView) contentView.findViewById(R.id.amount_del_input_img);
        amountDelImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEdit.setText("");
            }
        });
        mobileCommEdit = (CommEdit) contentView.findViewById(R.id.fillinfo_mobile_no);
        mobileLine = (TextView) contentView.findViewById(R.id.mobileline);
        mobileEdit = mobileCommEdit.getEditText();
        mobileShowImg = mobileCommEdit.getShowImg();

        mobileDelImg = mobileCommEdit.getEditDelImg();
        EditTextUtils.setEditTextAddSpaceForMobile(mobileEdit);

        noteCommEdit = (CommEdit) contentView.findViewById(R.id.fillinfo_noti_txt);
        noteEdit = noteCommEdit.getEditText();

        noteEdit.setFilters(new InputFilter[]{new RemarkLengthFilter(this, 20)});

        nextButton = (Button) contentView.findViewById(R.id.next_btn);
        CommonUtils2.setButtonTextWhite(nextButton, false);
        noteEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                StatisticsTracker.sendClick("", "", "");
            }
        });
        hintTextView = (TextView) contentView.findViewById(R.id.textview_hint);
        timeView = (TransferToAccountTimeView) contentView.findViewById(R.id.transfer_to_account_view);
        timeView.setAccountType(1);
        timeView.setTimeType(1);
        contentView.findViewById(R.id.select_to_limit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getStringById(R.string.statistics_limit_transfer_to_efb));
                if ("01".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple())) {
                    MyHintDialog.showRealNameDialog(getActivity().getSupportFragmentManager(), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TransferNavigator.openAuthPage(getActivity(), "3");
                            MyHintDialog.dismissDialog();
                        }
                    });

                } else {
                    StatisticsTracker.sendClick("", "", "");
                    TransferNavigator.openLimitPage(getActivity(), "3");
                }
            }
        });

        timeView.setListener(new TransferTimeCallback() {
            @Override
            public void onSelected(int type, String text) {
                hintTextView.setText(text);
            }
        });
        accountNameText = (TextView) contentView.findViewById(R.id.account_name);
        accountText = (TextView) contentView.findViewById(R.id.account);
        nameVerifyIcon = (ImageView) contentView.findViewById(R.id.account_name_verify_iv);
        nameVerifyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameVerify();
            }
        });

        // 默认隐藏收款人手机号输入
        setPayeeInfoVisible(false);

        promptManager.loadSingleLimitDesc("3", new NetDataListener<EPABean>() {
            @Override
            public void onUpdate(EPABean protocol) {
                JSONObject jsonObject = protocol.getJSONObjectData();
                String responseCode = "";
                try {
                    responseCode = jsonObject.getString("responseCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("0000".equals(responseCode)) {
                    try {
                        String content = jsonObject.getString("darkShowDesc");
                        SpannableString s = new SpannableString(content);
                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
                        s.setSpan(ass, 0, s.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        amountEdit.setHint(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        Bundle bundle = getArguments();
        if (null != bundle && null != bundle.getSerializable("")) {
            if (bundle.getSerializable("") instanceof UserAuthInfo) {
                selectedAccount = (UserAuthInfo) bundle.getSerializable("");
                TransferUiHelper.loadImageWithPlaceholder(getContext(), headImg, selectedAccount.headImgUrl, R.drawable.transfer_manager_account_icon, R.drawable.transfer_manager_account_icon);
                accountText.setText(FunctionUtil.getFormatLogonId(selectedAccount.userAlias));
                payeeLogonId = selectedAccount.userAlias;
                payeeUserId = selectedAccount.userNo;
                setPayeeName(selectedAccount.userName);
                payeeRealNamed = bundle.getBoolean(AccountTransferFragment.KEY_IS_NEED_TEL_INPUT);
                if (payeeRealNamed) { // 需要输入收款人手机号
                    setPayeeInfoVisible(true);
                } else {
                    setPayeeInfoVisible(false);
                }
                // 添加入口
                if (selectedAccount != null && getActivity() instanceof BaseActivity) {
                    final ContactInfo transferInfo = new ContactInfo();
                    transferInfo.contactUserNo = selectedAccount.userNo;
                    transferInfo.contactName = selectedAccount.userName;
                    transferInfo.contactUserName = selectedAccount.userAlias;
                    ((BaseActivity) getActivity()).setHeadRightBtn("", new RecordClickListener(TransferToEfbFillInfoFragment.this, transferInfo));
                }
                hasSelectedAccount = true;
                timeView.setFromList(false);
            } else {
                transferInfo = (ContactInfo) bundle.getSerializable("");
                TransferUiHelper.loadImageWithPlaceholder(getContext(), headImg, transferInfo.iconUrl, R.drawable.transfer_manager_account_icon, R.drawable.transfer_manager_account_icon);
                accountText.setText(FunctionUtil.getFormatLogonId(transferInfo.contactUserName));
                payeeLogonId = transferInfo.contactUserName;
                payeeUserId = transferInfo.contactUserNo;
                setPayeeName(transferInfo.contactName);
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setHeadRightBtn("", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsTracker.sendClick("", "", "");
                            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                                    CommonUtils2.getStringById(R.string.statistics_transfer_to_efb_record));
                            Intent intent = new Intent(getActivity(),
                                    TransferToEfbHistoryActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("", transferInfo);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    });
                }
                timeView.setFromList(true);
            }
        }
    }

    private void showNameVerify() {

        // 统计点
        CustomStatisticsProxy.setCustomEventOnClick("clickno",
                CommonUtils2.getStringById(R.string.statistics_transfer_to_efb_name_verify));

        nameCheckRequired = true;
        maskedName = maskName(payeeName);
        // 弹出对话框
        String tel = maskedName;
        ConfirmFullNameDialog.title = "";
        ConfirmFullNameDialog.subTitle = "";
        ConfirmFullNameDialog.name = tel;
        ConfirmFullNameDialog.setCallback(nameVerifyListener);
        ConfirmFullNameDialog.show(getFragmentManager());
    }

    // 截取 key 之后到下一个引号之间的值，找不到引号时抛出越界异常
    private String extractValue(String orderInfo, String key) {
        int start, end;
        int keyIndex = orderInfo.indexOf(key);
        start = keyIndex + key.length() + 3;
        for (end = start; end < orderInfo.length(); end++) {
            if (orderInfo.charAt(end) == '\"') {
                break;
            }
        }
        if (end >= orderInfo.length()) {
            end = 0;
        }
        String result = orderInfo.substring(start, end);
        return result;
    }

    private String maskName(String payeeName) {
        if (TextUtils.isEmpty(payeeName))
            return "--";
        if (payeeName.length() >= 1)
            return payeeName.substring(1, payeeName.length());
        return payeeName;
    }

    private void setPayeeName(String name) {
        payeeName = name;
        if (TextUtils.isEmpty(name)) {
            accountNameText.setText("");
        } else {
            accountNameText.setText(CommonUtils2.maskName(name));
        }
    }

    private void submitTransfer() {

        // 控制快速点击
        if (ClickThrottle.isRapidRepeat()) return;

        final ResponseValidator toEfbForwardModel;
        String timeType = String.valueOf(timeView.getTimeType());

        if (selectedAccount.frozen) {
            ToastUtil.showMessage("对方账户已冻结，不能对其转账");
            return;
        }


        String userId = payeeLogonId;
        String mobileNo_str = mobileEdit.getText().toString().trim();
        String amount_str = amountEdit.getText().toString().trim();
        String note_str = noteEdit.getText().toString().trim();

        ProgressViewDialog.getInstance().setCannotDissmis();
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        toEfbForwardModel = new ResponseValidator();
        toEfbForwardModel.setPhoneCallback(new PhoneCallback() {

            @Override
            public void onPhoneResult(String content) {
                if (content != null && !content.equals("")) {
                    LogUtils.d("orderInfo is =" + content);
                    try{
                        merchantOrderNo = extractValue(content, "merchantOrderNo");
                        CustomStatisticsProxy.setOrder(merchantOrderNo, CommonUtils2.buildGoodsDetail(content));
                    }catch (IndexOutOfBoundsException e){
                        LogUtils.e("orderInfo的数据为空或者数据格式有误.");
                    }
                }
            }
        });
        if (riskCheckCallback == null) {
            riskCheckCallback = new AmountLimitListener();
        }
        toEfbForwardModel.setPairCallback(riskCheckCallback);
        toEfbForwardModel.requestTransfer(getActivity(), transferPresenter,
                new UpdateCallback() {
                    @Override
                    public void onUpdata() {
                        if (!CommonUtils2.isActivityOrFragmentGone(getActivity(), TransferToEfbFillInfoFragment.this)) {
                            TransferNavigator.navigateForResult(getActivity(),
                                    10010, merchantOrderNo);
                        }
                    }
                }, selectedAccount.userNo, userId, selectedAccount.userName, mobileNo_str, amount_str, note_str,
                timeType);
    }


    private boolean isAmountValid() {
        String number = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        if (number.contains(".") && (number.startsWith(".") || number.endsWith("."))) {

            return false;
        }
        float moneyNumber_float = Float.parseFloat(number);
        float moneyNumberCent = moneyNumber_float * 100.0f;
        if (moneyNumberCent == 0.0f) {
            return false;
        }

        return true;
    }

    public boolean onBackPressed() {
        LogUtils.e(TAG5, "onBackPressed");
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 103
                && resultCode == Activity.RESULT_OK && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String numberStr = null;
                if (bundle != null) {
                    numberStr = bundle.getString("numberStr");
                }
                mobileEdit.setText(numberStr);
            }
        }
    }

    @Override
    public void onPause() {// 分析使用
        super.onPause();
        paused = true;
        CustomStatisticsProxy.onPause(getActivity());
        StatisticsTracker.onPausePage(this, "", "");
    }

    @Override
    public void onResume() {// 分析使用
        super.onResume();

        paused = false;
        CustomStatisticsProxy.onResume(getActivity(),
                CommonUtils2.getStringById(R.string.app_transfer_transfertoefb));
        StatisticsTracker.onResumePage(this, "03原生转账到宝_输入金额页", "");
    }

    private void requestContactsPermission() {
        // 请求权限
        requestPermission(new TransferCallback() {
            @Override
            public void onTransferDone() {

                if (getActivity() == null || getActivity().isFinishing()) return;

                ((TransferToEfbActivity) getActivity()).requestContactsPermission(new PermissionResultListener(TransferToEfbFillInfoFragment.this));
            }
        }, Manifest.permission.READ_CONTACTS, "transfer_to_efb_notify", R.string.transfer_product_permission_key_contact);
    }

    private void queryPayeeAccount() {
        String phone = payeeLogonId;
        ProgressViewDialog.getInstance().setCannotDissmis();
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        transferPresenter.setResultListener(accountQueryListener);
        if (transferInfo != null) {
            transferPresenter.checkUserByEmailOrMobile(phone, transferInfo.contactUserNo);
        } else {
            transferPresenter.checkUserByEmailOrMobile(phone, null);
        }
    }

    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    setPayeeInfoVisible(true);
                    break;
                case 3:
                    startActivityForResult(new Intent(getActivity(),
                            ContactsEfbListActivity.class), 101);
                    break;
                case 4:
                    requestContactsPermission();
                    break;
            }

        }
    };


    private void updateSafeTipVisibility() {
        LogUtils.d("updateSafeShow");
        int[] location1 = new int[2];
        nextButton.getLocationOnScreen(location1);
        int[] location2 = new int[2];
        safeTip2.getLocationOnScreen(location2);
        int heightDiff = location2[1] - location1[1] - nextButton.getHeight();
        int margin = FunctionUtil.dip2px(getContext(), 30);
        if (heightDiff > margin) {
            safeTip.setVisibility(View.GONE);
            safeTip2.setVisibility(View.VISIBLE);
        } else {
            safeTip.setVisibility(View.VISIBLE);
            safeTip2.setVisibility(View.INVISIBLE);
        }
    }

    private void handleAmountLimitCode(String rspCode) {

        if ("1003".equals(rspCode)) {
            // 需要验证真实姓名
            nameCheckRequired = true;
            maskedName = maskName(payeeName);
            ConfirmFullNameDialog.setTexts("转账金额较大，为保障您的资金安全，请进行姓名验证", "", maskedName);
            ConfirmFullNameDialog.setCallback(nameVerifyCancelListener);
            ConfirmFullNameDialog.show(getFragmentManager());
        }
    }


    ConfirmFullNameDialog.FullNameCallback nameVerifyListener = new ConfirmFullNameDialog.FullNameCallback() {

        @Override
        public boolean validate(String input) {

            if (TextUtils.isEmpty(input)) {
                return false;
            }

            if (statusListener == null) {
                statusListener = new RealNameStatusListener();
            }

            // 提交验证
            transferPresenter.setCheckListener(statusListener);

            transferPresenter.checkPayeeWithName(payeeLogonId, "2", input + maskedName, payeeUserId);

            return true;
        }

        @Override
        public void cancel() {

        }
    };

    ConfirmFullNameDialog.FullNameCallback nameVerifyCancelListener = new ConfirmFullNameDialog.FullNameCallback() {

        @Override
        public boolean validate(String input) {

            if (TextUtils.isEmpty(input)) {
                return false;
            }

            if (statusListener == null) {
                statusListener = new RealNameStatusListener();
            }

            // 提交验证
            transferPresenter.setCheckListener(statusListener);

            transferPresenter.checkPayeeWithName(payeeLogonId, "2", input + maskedName, payeeUserId);

            return true;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    };

    private void updateNameVerifyIcon(boolean verified) {
        if (verified) {
            if (nameCheckRequired) {
                ToastUtil.showMessage(getActivity(), "");
            }
            nameVerifyIcon.setImageResource(R.drawable.transfer_manager_icon_name_verified);
            nameVerifyIcon.setClickable(false);
        } else {
            if (nameCheckRequired) {
                ConfirmSimpleDialog.configure("姓名和账户不匹配，请仔细核对收款人身份，避免转错", "", null, true);
                ConfirmSimpleDialog.show(getFragmentManager());
            }
            nameVerifyIcon.setImageResource(R.drawable.transfer_manager_icon_name_unverified);
            nameVerifyIcon.setClickable(true);
        }
    }

    /**
     * 加载收款人实名信息
     */
    private void loadPayeeInfo() {
        ProgressViewDialog.getInstance().setCannotDissmis();
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        transferPresenter.setAuthListener(payeeCheckListener);
        transferPresenter.queryRealAuthInfo(selectedAccount.userNo);
    }

    /**
     * 设置收款人手机号、备注等信息是否显示
     */
    private void setPayeeInfoVisible(boolean isShow) {
        if (isShow) {
            if (selectedAccount != null && !TextUtils.isEmpty(selectedAccount.remindPhone)) {
                mobileEdit.setText(selectedAccount.remindPhone);
            }
            mobileCommEdit.setVisibility(View.VISIBLE);
            mobileLine.setVisibility(View.VISIBLE);
            noteCommEdit.setNotiTxt("");
        } else {
            mobileCommEdit.setVisibility(View.GONE);
            mobileLine.setVisibility(View.GONE);
            CommonUtils2.setButtonTextWhite(nextButton, false);
            noteCommEdit.setNotiTxt("");
        }
        updateSafeTipVisibility();
    }

    private boolean realNameFlag = true;

    private void updateRealNameFlag(boolean flag) {
        LogUtils.e("updateRealNameFlag", "updateRealNameFlag:" + flag);
        realNameFlag = flag;
        if (realNameFlag) {
            nameVerifyIcon.setVisibility(View.VISIBLE);
        } else {
            nameVerifyIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 根据所选账户的姓名校验状态更新图标，没有所选账户时发起校验
     */
    private void checkNameVerifyStatus() {
        UserAuthInfo info = selectedAccount;
        if (info != null) {
            if (!TextUtils.isEmpty(info.nameCheckStatus)) {
                switch (info.nameCheckStatus) {
                    case "0001":
                        updateNameVerifyIcon(false);
                        break;
                    case "0002":
                        updateNameVerifyIcon(true);
                        break;
                    case "2100":
                        updateRealNameFlag(false);
                        updateNameVerifyIcon(false);
                        break;
                    default:
                        updateNameVerifyIcon(false);
                        break;
                }
            } else {
                updateNameVerifyIcon(false);
            }
        } else {
            if (statusListener == null) {
                statusListener = new RealNameStatusListener();
            }

            transferPresenter.setCheckListener(statusListener);

            transferPresenter.checkPayeeWithName(payeeLogonId, "1", "", payeeUserId);
        }
    }

    NetDataListener<EPABean> payeeCheckListener = new NetDataListener<EPABean>() {

        @Override
        public void onUpdate(EPABean result) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (result == null) {
                ToastUtil.showMessage(CommonUtils2.getStringById(R.string.server_bussy_please_try_later));
            } else if ("0000".equals(result.getResponseCode())) {
                updateRealNameFlag(false);
                setPayeeInfoVisible(false);

                if (!selectedAccount.authenticated) {
                    showConfirmDialog(null, null, "您输入的账号是未实名认证的企业账号，暂不支持转账到该账户", false);
                    CommonUtils2.setButtonTextWhite(nextButton, false);
                }
            } else if (selectedAccount.authenticated) {
                checkNameVerifyStatus();
            }
        }
    };


    private void logException(JSONException e) {
        LogUtils.e(e);
    }

    protected void showConfirmDialog(View.OnClickListener leftListener, View.OnClickListener rightListener, String content, boolean showCancel) {
        Bundle bundle = new Bundle();
        if (showCancel) {
            MyHintDialog.putLeftButtonText(bundle, R.string.cancel);
        }
        MyHintDialog.putRightButtonText(bundle, R.string.ok);
        bundle.putString("content", content);
        MyHintDialog.setRightClickListener(rightListener);
        MyHintDialog.setLeftClickListener(leftListener);
        MyHintDialog.showHintDialog(getFragmentManager(), bundle);
    }


    private class PayeeQueryListener implements NetDataListener<EPABean> {

        @Override
        public void onUpdate(EPABean protocol) {


            boolean respError = true;

            if (getActivity() == null || isDetached() || getActivity().isFinishing()) { // 界面跳转后返回，可能被销毁
                //do nothing
            } else if (ResponseValidator.interceptResponse(protocol, getActivity())) {
                //do nothing
            } else if ("0000".equals(protocol.getResponseCode())) {
                respError = false;
            } else if ("7401".equals(protocol.getResponseCode())) {
                StatisticsTracker.sendClick("", "", "");
                String msg = "该收款账户不是星汇钱包会员，可使用转账到卡服务给对方银行卡转账";
                showConfirmDialog(null, new TransferToCardClickListener2(TransferToEfbFillInfoFragment.this), msg, true);
            } else {
                if (!TextUtils.isEmpty(protocol.getResponseMsg())) {
                    ToastUtil.showMessage(protocol.getResponseMsg());
                } else {
                    ToastUtil.showMessage(CommonUtils2.getStringById(R.string.server_bussy_please_try_later));
                }
            }

            if (respError) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
            } else {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                try {
                    handleAccountQueryResult(protocol);
                } catch (JSONException e) {
                    logException(e);
                }
            }
        }
    }

    private void handleAccountQueryResult(EPABean protocol) throws JSONException {
        if (protocol != null) {
            LogUtils.e(TAG5, "userInfo:" + protocol.getJSONObjectData());
        }

        if (protocol != null && protocol.getJSONObjectData() != null) {
            JSONObject resultTransfer = protocol.getJSONObjectData();
            if (resultTransfer != null && "0001".equals(resultTransfer.optString("remindCode"))) {
                ToastUtil.showMessage(resultTransfer.optString("remindMsg"));
            }
        }

        UserInfoListResponse response = new UserInfoListResponse(protocol.getJSONObjectData());
        accountList = response.getList();

        if (accountList == null || accountList.size() == 0) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            return;
        }
        if (accountList.size() == 1) {
            selectedAccount = accountList.get(0);
            checkSelectedAccount();
        } else {
            accountPopupWindow = new AccountPopupWindow(getActivity());
            accountDisplayList = new ArrayList<String>();
            for (int i = 0; i < accountList.size(); i++) {
                UserAuthInfo account = accountList.get(i);
                accountDisplayList.add(
                        new StringBuilder()
                                .append(TextUtils.isEmpty(account.userName) ? "--" : CommonUtils2.maskName(account.userName))
                                .append("(")
                                .append(FunctionUtil.getFormatLogonId(account.userAlias))
                                .append(")").toString());
            }
            accountPopupWindow.setTitle("该手机号绑定多个星汇钱包账户，请选择");
            accountPopupWindow.setAccountList(accountDisplayList);
            accountPopupWindow.setOnAccountSelectListener(accountSelectListener);
            accountPopupWindow.setPopupCallback(new ClearButtonFocusCallback(this));
            CommonUtils2.hideSoftInput(getActivity());
            accountPopupWindow.showAt(rootView);
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    /**
     * 检查所选账户是否满足要求
     * 如果不满足要求，则需要给出提示
     */
    private void checkSelectedAccount() {
        // 同一个账号不能转账
        String payerLogonId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
        if (payerLogonId != null && payerLogonId.equals(selectedAccount.userAlias)) {
            ToastUtil.showMessage("收款人账户与付款人账户不能相同");
            return;
        }

        if (selectedAccount.frozen) {
            ToastUtil.showMessage("对方账户已冻结，不能对其转账");
        } else {
            if (selectedAccount.authenticated) {
                setPayeeInfoVisible(false);
                accountText.setText(FunctionUtil.getFormatLogonId(selectedAccount.userAlias));
                payeeLogonId = selectedAccount.userAlias;
                payeeUserId = selectedAccount.userNo;
                setPayeeName(selectedAccount.userName);
            } else if (!payeeRealNamed) {
                setPayeeInfoVisible(true);
                showConfirmDialog(null, null, "收款人尚未实名，请仔细核对后付款。付款成功后，我们将短信通知他完成实名认证。如果7日内收款人未实名，资金将原路退回给您的账户", false);
            }
            loadPayeeInfo();
        }
    }

    private AccountPopupWindow.OnAccountSelectListener accountSelectListener = new AccountPopupWindow.OnAccountSelectListener() {

        @Override
        public void onAccountSelected(int position) {
            selectedAccount = accountList.get(position);
            checkSelectedAccount();
            accountPopupWindow.dismiss();
        }
    };


    private class AmountLimitListener implements PairCallback {

        @Override
        public void onPairResult(String respCode, String message) {
            handleAmountLimitCode(respCode);
        }
    }

    private class RealNameStatusListener implements NetDataListener {

        @Override
        public void onUpdate(Object protocol) {
            EPABean response = (EPABean) protocol;
            handlePayeeQueryResult(response);

        }
    }

    private void handlePayeeQueryResult(EPABean protocol) {
        if (protocol == null || getActivity() == null || isDetached() || getActivity().isFinishing()) { // 界面跳转后返回，可能被销毁
            return;
        }


        if (!"0000".equals(protocol.getResponseCode())) {
            ToastUtil.showMessage(protocol.getResponseMsg());
            return;
        }


        if (!TextUtils.isEmpty(protocol.getJSONObjectData().toString())) {

            UserInfoListResponse response = new UserInfoListResponse(protocol.getJSONObjectData());
            accountList = response.getList();
            if (accountList != null && accountList.size() > 0) {
                UserAuthInfo info = accountList.get(0);
                if (info != null) {
                    if (!TextUtils.isEmpty(info.nameCheckStatus)) {
                        switch (info.nameCheckStatus) {
                            case "0001":
                                updateNameVerifyIcon(false);
                                break;
                            case "0002":
                                updateNameVerifyIcon(true);
                                break;
                            case "2100":
                                updateRealNameFlag(false);
                                updateNameVerifyIcon(false);
                                break;
                            default:
                                updateNameVerifyIcon(false);
                                break;
                        }
                    } else {
                        updateNameVerifyIcon(false);
                    }
                } else {
                    updateNameVerifyIcon(false);
                }
            } else {
                updateNameVerifyIcon(false);
            }
        } else {
            updateNameVerifyIcon(false);
        }
    }
}
