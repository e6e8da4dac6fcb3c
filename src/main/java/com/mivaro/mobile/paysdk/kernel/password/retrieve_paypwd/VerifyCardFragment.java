/*
 * First step of quick-card password retrieval: the user types a bound bank card number, with up to
 * three bound cards listed and a footer that shows the rest. The next button is enabled only for
 * 14 to 23 digits, and a click sends the number through PayPwdResetRequester. On code "0000",
 * CardVerifyCallback opens RetrievePwdSmsFragment with method "quickCard" and the SMS details from
 * the response. Page-enter and page-leave statistics are reported in onResume and onPause.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.password.model.CardBinItemInfo;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PayPwdResetRequester;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CommEdit;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;

import java.util.ArrayList;

/**
 * 功能：输入银行卡号找回支付密码
 */

public class VerifyCardFragment extends BaseFragment {
    protected Bundle arguments;
    private String[] merchantOrderIds;
    private Button nextButton;

    /**
     * Holds all bound cards from the arguments, or null when none were passed.
     */
    ArrayList<CardBinItemInfo> cardList;
    /**
     * Holds the cards currently shown in the list, which are a subset of cardList until the footer
     * is clicked.
     */
    ArrayList<CardBinItemInfo> selectedCards;
    PayPwdResetRequester verifyRequestManager;
    String payOrderId;
    ListView bankListView;
    EditText cardNoEdit;
    String cardNo;
    BankCardListAdapter bankAdapter;

    private String findType;

    private TextWatcher cardNoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are removed before the digits are counted. For example, "6222 0200 1234 5678"
            // has 16 digits and enables the button, while 13 or 24 digits disable it.
            cardNo = cardNoEdit.getText().toString().trim().replaceAll(" ", "");
            if (cardNo != null && cardNo.length() > 13 && cardNo.length() < 24) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate. payOrderId and merchantOrderIds are read once
        // here and reused by the requester and the callback.
        arguments = getArguments();
        payOrderId = arguments.getString("payOrderId");
        merchantOrderIds = arguments.getStringArray("merchantOrderIds");
        selectedCards = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pay_kernel_logon_pwd_find_verify_id_num, null, true);
        interceptViewClickListener(rootView);
        BaseActivity activity = (BaseActivity)getActivity();
        TextView tv_hintText = (TextView) rootView.findViewById(R.id.paysdk_comm_subtitle_account_content);
        tv_hintText.setText("请输入已绑定的银行卡号找回密码");
        CommEdit commEdit = (CommEdit) rootView.findViewById(R.id.paysdk_find_IDCard_no);
        commEdit.setMaxLength(23);

        cardNoEdit = commEdit.getEditText();
        cardNoEdit.setHint("请输入银行卡号");

        nextButton = (Button) rootView.findViewById(R.id.paysdk_next_btn);
        nextButton.setEnabled(false);
        nextButton.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_colorWhite));

        bankListView = (ListView) rootView.findViewById(R.id.sdk2_bank_listView);

        // selectedCards outlives the view, so it is emptied before refilling to avoid duplicates
        // when onCreateView runs again.
        selectedCards.clear();
        bankAdapter = new BankCardListAdapter(getActivity());

        if (arguments.getSerializable("cardList") != null) {
            cardList = (ArrayList<CardBinItemInfo>) arguments.getSerializable("cardList");
            final View footerView = getActivity().getLayoutInflater().inflate(R.layout.paysdk2_bank_bottom, null);
            // With more than three cards, only the first three are shown. The footer is added only
            // while the list has none, so at most one exists. Three or fewer cards are all shown
            // with no footer.
            if (cardList.size() > 3) {
                selectedCards.addAll(cardList.subList(0, 3));
                if (bankListView.getFooterViewsCount() == 0) {
                    bankAdapter.setShowLastLine(true);
                    bankListView.addFooterView(footerView, null, true);
                    bankListView.setFooterDividersEnabled(false);
                }
            } else {
                selectedCards.addAll(cardList);
            }

            // The listener is set in both cases, but the footer is shown, and so clickable, only
            // when more than three cards exist.
            footerView.setOnClickListener(new LoadMoreCardsClickListener(this, footerView));
        }
        bankAdapter.addItems(selectedCards);
        bankListView.setAdapter(bankAdapter);

        // 格式化卡号
        EditTextUtils2.applyGroupSpacing(cardNoEdit, new int[]{4});
        cardNoEdit.addTextChangedListener(cardNoWatcher);

        nextButton.setOnClickListener(new VerifyCardClickListener(this));

        findType = arguments.getString("findType");
        verifyRequestManager = new PayPwdResetRequester();
        verifyRequestManager.setQuickCardCallback(new CardVerifyCallback());
        // merchantOrderIds go to the requester here and are not put into the SMS page's arguments.
        verifyRequestManager.setMerchantOrderIds(merchantOrderIds);
        return rootView;
    }

    class CardVerifyCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object object) {
            FindPayPwdMethodBean response = (FindPayPwdMethodBean) object;
            ProgressDialogHelper.getInstance().dismiss();
            // Results that arrive after the activity or this fragment is gone are dropped, but the
            // loading dialog has already been dismissed in either case.
            if (!VoiceUtils.isActivityOrFragmentDetached(getActivity(),VerifyCardFragment.this)) {
                if ("0000".equals(response.getResponseCode())) {
                    Bundle bundle = new Bundle();
                    // The number is re-read from the field with spaces removed. isSendSMS,
                    // hidePhone and smsValidateType come from the verify response.
                    bundle.putString("quickCardNo", cardNoEdit.getText().toString().trim().replaceAll(" ", ""));
                    bundle.putString("method", "quickCard");
                    bundle.putString("findType", findType);
                    bundle.putString("payOrderId", payOrderId);
                    bundle.putBoolean("isSendSMS", response.getIsSendSMS());
                    bundle.putString("hidePhone", response.getHidePhone());
                    bundle.putString("smsValidateType",response.getSmsValidateType());
                    RetrievePwdSmsFragment retrievePwdSmsFragment = new RetrievePwdSmsFragment();
                    retrievePwdSmsFragment.setArguments(bundle);
                    ((BaseActivity) getActivity()).addFragment(retrievePwdSmsFragment, true);
                } else {
                    // A failure with an empty message shows no toast.
                    if (!TextUtils.isEmpty(response.getResponseMsg())) {
                        ToastUtil.showMessage(response.getResponseMsg());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (verifyRequestManager != null) verifyRequestManager.register();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The same statistics string is reported on pause and on resume, so each visit is paired;
        // the pause also passes the name "QuickCardFragment".
        DeviceStatisticsUtil.pausePage(getActivity(),
                VoiceUtils.getKernelString(R.string.sdk_static_pay_findpwd_card), "QuickCardFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        DeviceStatisticsUtil.reportActivityResume(getActivity(),
                VoiceUtils.getKernelString(R.string.sdk_static_pay_findpwd_card));
        super.onResume();
    }
}
