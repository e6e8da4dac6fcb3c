package com.mivaro.mobile.epa.cardpay.deditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.LifePaymentSource;
import com.mivaro.mobile.epa.lifepayment.phone.ContactListViewActivity;
import com.mivaro.mobile.epa.transfer2.BankImageLoader;
import com.mivaro.mobile.epa.transfer2.TransferApiClient;
import com.mivaro.mobile.epa.transfer.flow.TransferController;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

/**
 * Transfer form for a scanned payee. The mobile field appears only when authFlag is "4".
 */
public class TransferQRCodeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView avatarImage;
    private TextView nameText;
    private TextView loginIdText;
    private EditText amountEdit;
    private EditText mobileEdit;
    private String userName;
    private String loginId;
    private String authFlag;
    private String accountNo;
    private String activityName;
    private LinearLayout mobileLayout;
    private CommonPrefs phoneContactHelper;
    private Button transferButton;
    private Button phoneListButton;
    private Bundle arguments = new Bundle();
    private String userIconUrl;
    ImageView clearAmountButton;
    ImageView clearMobileButton;
    private TransferApiClient transferHelper;
    /**
     * Read by the focus listeners. It is true only between onResume and onPause.
     */
    boolean resumed = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 2 is the contact picker. The progress shown before launching it is
            // dismissed whatever the result.
            case 2:
                ProgressDialog2.dismissProgress();
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String typeStr = null;
                    if (bundle != null) {
                        typeStr = bundle.getString("numberStr");
                    }
                    // If the result carries no bundle, the field is set to null text.
                    mobileEdit.setText(typeStr);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm action for the contacts-permission prompt. It records acceptance so later taps
        // skip the prompt, then opens the picker.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneContactHelper.setPhonebook(true);
                ProgressDialog2.show(getFragmentManager());
                startActivityForResult(new Intent(getActivity(), ContactListViewActivity.class), 2);
                HotLineDialog.dismissDialog();
            }
        };
        switch (v.getId()) {
            case R.id.transfer:
                if (!isAmountValid()) { // 转账金额格式校验
                    amountEdit.requestFocus();
                    transferButton.setEnabled(false);
                    return;
                }
                // A trailing point is completed. For example, "12." becomes "12.00" before it is
                // sent.
                if (amountEdit.getText().charAt(amountEdit.length() - 1) == '.') {
                    amountEdit.setText(amountEdit.getText().append("00"));
                }
                // Stays empty when the mobile field is hidden.
                String payerTel = new String();
                if (mobileLayout.getVisibility() == View.VISIBLE) {
                    payerTel = mobileEdit.getText().toString();
                }
                ProgressDialogManager.getInstance().showProgressDialog(getActivity(), -1, false);
                TransferController mTransferController = new TransferController();
                mTransferController.startTransfer(getActivity(), transferHelper, new UpdateCallback() {
                    @Override
                    public void onUpdata() {
                        if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), TransferQRCodeFragment.this)) {
                            return;
                        }
                        // Only these two callers get a follow-up after a successful transfer. Any
                        // other name leaves the screen open.
                        if (activityName.equals("HomeWithInfoFragment")) {
                            Intent intent = new Intent(getActivity(), MyBillsMainActivity.class);
                            intent.putExtra(LifePaymentSource.class.getSimpleName(), TransferQRCodeFragment.class.getSimpleName());
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else if (activityName.equals("TransferHistoryByAccountFragment")) {
                            // Result 103, matching finishWithResult in the bill fragments.
                            getActivity().setResult(103);
                            getActivity().finish();
                        }
                    }
                }, accountNo, loginId, userName, payerTel, amountEdit.getText().toString(), "", "1");
                break;
            case R.id.phonelist:
                if (phoneContactHelper.isPhonebook()) {
                    ProgressDialog2.show(getFragmentManager());
                    startActivityForResult(new Intent(getActivity(), ContactListViewActivity.class), 2);
                } else {
                    Bundle bundle = new Bundle();
                    String contentText = CommonUtils2.getAppStringById(R.string.phone_dialog_content);
                    bundle.putString("content", contentText);
                    String leftButtonText = CommonUtils2.getAppStringById(R.string.dialog_cancel);
                    bundle.putString("leftBtnTxt", leftButtonText);
                    String rightButtonText = CommonUtils2.getAppStringById(R.string.dialog_confirm);
                    bundle.putString("rightBtnTxt", rightButtonText);
                    HotLineDialog.showHotLine(getFragmentManager(), bundle);
                    HotLineDialog.setRightClickListener(clickListener);
                }
                break;
            case R.id.del_amount:
                amountEdit.getText().clear();
                break;
            case R.id.del_mobile:
                mobileEdit.getText().clear();
                break;
            default:
                break;
        }
    }

    /**
     * Normalizes the amount as typed and updates the transfer and clear buttons. Edits made here
     * re-enter this watcher.
     */
    private class AmountTextWatcher implements TextWatcher {
        private int lengthBefore = 0;
        private int lengthAfter = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lengthBefore = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lengthAfter = s.length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Growing to "." gives "0.". Deleting the "0" from "0.5" leaves ".5", and the point is
            // then removed, giving "5". The re-entered call updates the buttons, which is why this
            // call returns early.
            if (s.toString().startsWith(".")) {
                if (lengthAfter > lengthBefore) {
                    s.insert(0, "0");
                } else if (lengthAfter < lengthBefore) {
                    s.delete(0, 1);
                }
                return;
            }
            //小数点后2位限制
            if (s.toString().indexOf(".") != -1) {
                // Keeps two decimals. For "12.345", index is 2 and len is 5, and 5 > 4, so
                // characters from 5 on are cut, giving "12.34".
                int index = s.toString().indexOf(".");
                int len = s.length() - 1;
                if (len > index + 2) {
                    s.delete(index + 2 + 1, s.length());
                }
            }
            if (mobileLayout.getVisibility() == View.VISIBLE) { //控制转账按钮是否可以点击
                // Length 13 is counted on the text as shown, with the phone format watcher
                // applied, and the first character must be "1".
                if (TextUtils.isEmpty(amountEdit.getText()) || mobileEdit.getText().length() != 13
                        || mobileEdit.getText().charAt(0) != '1') {
                    transferButton.setEnabled(false);
                } else {
                    transferButton.setEnabled(true);
                }
            } else {
                if (TextUtils.isEmpty(amountEdit.getText())) {
                    transferButton.setEnabled(false);
                } else {
                    transferButton.setEnabled(true);
                }
            }

            if (!TextUtils.isEmpty(amountEdit.getText())) { //控制清除金额按钮是否显示
                // Going over 999999.99 drops the last character typed. For example, "1000000"
                // becomes "100000".
                if (Double.valueOf(s.toString()) > 999999.99) {
                    s.delete(s.length() - 1, s.length());
                }
                clearAmountButton.setVisibility(View.VISIBLE);
            } else {
                clearAmountButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only attached when the mobile field is shown. It keeps the same button rule as the amount
     * watcher.
     */
    private class MobileTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(mobileEdit.getText())) {
                clearMobileButton.setVisibility(View.VISIBLE);
            } else {
                clearMobileButton.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(amountEdit.getText()) || mobileEdit.getText().length() != 13
                    || mobileEdit.getText().charAt(0) != '1') {
                transferButton.setEnabled(false);
            } else {
                transferButton.setEnabled(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_transfer_qrcode, container, false);
        // 1.设置标题
        setHeadTitle(R.string.transfer_scaner);
        if (getArguments() != null) {
            arguments = getArguments();
            userName = arguments.getString("name");
            loginId = arguments.getString("loginId");
            authFlag = arguments.getString("authFlag");
            accountNo = arguments.getString("accountNo");
            activityName = arguments.getString("ACTIVITY_NAME_KEY");
            userIconUrl  = arguments.getString("userIconUrl");
        }

        avatarImage = (ImageView) rootView.findViewById(R.id.account_Head_img);
        BankImageLoader.load(avatarImage,userIconUrl);

        phoneContactHelper = new CommonPrefs(getActivity());
        nameText = (TextView) rootView.findViewById(R.id.transfer_name);
        // An empty name shows a dash placeholder instead of a masked name.
        if (userName.equals("")) {
            nameText.setText("— —");
        } else {
            nameText.setText(EpaUtils.maskFirstChar(userName));
        }
        loginIdText = (TextView) rootView.findViewById(R.id.transfer_loginId);
        loginIdText.setText(EpaUtils.maskEmail(loginId));
        amountEdit = (EditText) rootView.findViewById(R.id.transfer_balance);
        amountEdit.addTextChangedListener(new AmountTextWatcher());
        amountEdit.setOnFocusChangeListener(new AmountFocusListener(TransferQRCodeFragment.this));
        mobileEdit = (EditText) rootView.findViewById(R.id.transfer_mobile);
        mobileLayout = (LinearLayout) rootView.findViewById(R.id.transfer_mobile_layout);
        // For any flag but "4" the mobile field stays hidden, and the transfer needs only an
        // amount.
        if (!authFlag.equals("4")) {
            mobileLayout.setVisibility(View.GONE);
        } else {
            EditTextUtils.addMobileTextWatcher(mobileEdit);
            mobileEdit.setOnFocusChangeListener(new MobileFocusListener(TransferQRCodeFragment.this));
            mobileEdit.addTextChangedListener(new MobileTextWatcher());
        }
        transferButton = (Button) rootView.findViewById(R.id.transfer);
        phoneListButton = (Button) rootView.findViewById(R.id.phonelist);
        clearAmountButton = (ImageView) rootView.findViewById(R.id.del_amount);
        clearMobileButton = (ImageView) rootView.findViewById(R.id.del_mobile);
        transferButton.setOnClickListener(this);
        phoneListButton.setOnClickListener(this);
        clearAmountButton.setOnClickListener(this);
        clearMobileButton.setOnClickListener(this);

        transferHelper = new TransferApiClient();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 功能描述：转账金额校验方法
     *
     * @return true表示校验成功，false表示校验失败
     */
    public boolean isAmountValid() {
        // Accepted range is 0.01 to 999999.99 inclusive. An empty field fails with the same toast.
        if (TextUtils.isEmpty(amountEdit.getText()) || (Double.parseDouble(amountEdit.getText().toString()) > 999999.99)
                || (Double.parseDouble(amountEdit.getText().toString()) < 0.01)) {
            ToastUtil.showMessage("请输入正确的转账金额");
            return false;
        }
        return true;
    }

    /**
     * 功能描述：转账手机号校验方法
     *
     * @return true表示校验成功，false表示校验失败
     */
    public boolean isMobileValid() {
        String mobileStr = mobileEdit.getText().toString();
        // Same 13-character, leading "1" rule as the button check, applied to the formatted text.
        if (mobileStr.length() != 13 || mobileStr.charAt(0) != '1') {
            ToastUtil.showMessage("请输入正确的收款人手机号码,手机号为1开头的11位数字.");
            return false;
        }
        return true;
    }
}
