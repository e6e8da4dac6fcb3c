package com.mivaro.mobile.epa.bankcard.view.card;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.BankCardBean;
import com.mivaro.mobile.epa.bankcard.model.PayPwdValidateInfo;
import com.mivaro.mobile.epa.bankcard.request.CardInfoService;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

/**
 * @category 添加银行卡短信验证
 */
public class CardSmsVerifyFragment extends BCBaseFragment implements View.OnClickListener {

    private LinearLayout phoneInfoLayout;
    private TextView phoneNumberView;
    private EditText codeEdit;
    private TextView getSmsButton;
    private Button submitButton;
    private TextView notReceiveView;

    private String authPk;
    private String smsSessionId;

    private BCBaseActivity baseActivity;
    private BankCardBean carBin;
    private String pageName;

    private CardInfoService cardRequest;

    private boolean isOcr = false;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Re-evaluated on every edit: submit is enabled only while the field holds at least 4
            // characters.
            if(editable != null && editable.length() >= 4) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };

    /**
     * This handler handles no messages. It only posts and removes the countdown runnable on the
     * thread that created the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_fragment_sms_verify_comm, container, false);
        view.setClickable(true);
        setActivityTitleRes(R.string.bc_verify_sms_code_info);
        // The host activity must be a BCBaseActivity, or this cast throws.
        baseActivity = (BCBaseActivity) getActivity();
        baseActivity.hideRightButton();
        phoneInfoLayout = (LinearLayout) view.findViewById(R.id.ll_phone_number_info);
        phoneNumberView = (TextView) view.findViewById(R.id.tv_phone_number_info);
        codeEdit = ((CommEdit) view.findViewById(R.id.code_check)).getEditText();
        SmsFocusListener focusListener = new SmsFocusListener(this);
        codeEdit.setOnFocusChangeListener(focusListener);
        getSmsButton = (TextView) view.findViewById(R.id.get_sms);
        submitButton = (Button) view.findViewById(R.id.submit_btn);
        submitButton.setText("提交");
        if(codeEdit.length() >= 6) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
        notReceiveView = (TextView) view.findViewById(R.id.not_receive_sms);

        authPk = getArguments().getString("authPK");
        smsSessionId = getArguments().getString("smsSessionId");
        cardRequest = new CardInfoService();

        getSmsButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(inputWatcher);
        notReceiveView.setOnClickListener(this);

        Bundle bundle = getArguments();
        if(bundle != null) {
            // Defaults to false when the flag is absent.
            isOcr = bundle.getBoolean("isOCR");
        }

        String phonenumber = getArguments().getString("phonenumber");

        carBin = (BankCardBean) getArguments().getSerializable("carBin");
        // Only an exact empty string hides the phone row. INVISIBLE keeps the row's space in the
        // layout.
        if("".equals(phonenumber)) {
            phoneInfoLayout.setVisibility(View.INVISIBLE);
        } else {
            phoneInfoLayout.setVisibility(View.VISIBLE);
            phoneNumberView.setText(FunctionUtil.getFormatLogonId(phonenumber));
        }

        // Starts the countdown as soon as the page opens, so the get-SMS button stays disabled for
        // the first 60 seconds.
        handler.post(countdownRunnable);

        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.bc_sa_add_sms_pageId), getString(R.string.bc_sa_add_sms_pagetitle), null);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null) {
            // A null token removes every pending callback and message, including the
            // self-reposting countdown, so it stops touching views after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the title this page replaced in onCreateView.
        setActivityTitleRes(R.string.bc_complete_bank_info);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.get_sms) {
            handler.post(countdownRunnable);
            // The countdown and progress dialog start before the request. smsCallback dismisses
            // the dialog on both success and failure.
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            String year = getArguments().getString("expirationYear");
            String month = getArguments().getString("expirationMonth");
            String commMobile = getArguments().getString("phonenumber");
            cardRequest.sendSmsVerify(carBin, commMobile, year, month,
                    smsCallback);
        } else if (id == R.id.submit_btn) {
            EpaCommonUtils.trackClick(getString(R.string.bc_sa_add_sms_pageId), getString(R.string.bc_sa_add_sms_modid), getString(R.string.bc_sa_add_sms_eleid2));
            EpaCommonUtils.hideKeyboardViaApp(getActivity());
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            try {
                // Any exception thrown while starting the bind request is only logged.
                cardRequest.bindCard(codeEdit.getText()
                        .toString(), authPk, smsSessionId, "", isOcr, verifyCallback);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

        } else if (id == R.id.not_receive_sms) {
            String url = Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=yzm_qbwt";
            BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOH5, url);
        }
    }

    /**
     * Counts down from 60 in one-second steps. While counting, the get-SMS button is disabled and
     * shows the seconds left. At 0 the counter resets to 60, the button is re-enabled and the
     * runnable stops reposting itself. Example: the first run shows "59秒", the 60th shows "0秒",
     * and the 61st restores the button about 60 s after the first post.
     */
    Runnable countdownRunnable = new Runnable() {
        // The counter lives in the runnable itself, so it keeps its value between posts and is
        // reset only when it reaches 0.
        private int countdown = 60;

        @Override
        public void run() {
            if (countdown == 0) {
                countdown = 60;
                getSmsButton.setTextColor(ResUtil.getColor(getActivity(), R.color.bg_title_blue));
                getSmsButton.setText(ResUtil.getString(getActivity(), R.string.bc_card_sms_get_verify));
                getSmsButton.setEnabled(true);
            } else {
                countdown--;
                getSmsButton.setTextColor(ResUtil.getColor(getActivity(), R.color.bc_666666));
                getSmsButton.setText(Integer.toString(countdown) + "秒");
                getSmsButton.setEnabled(false);
                handler.postDelayed(this, 1000);
            }
        }
    };

    CardInfoService.ResultCallback smsCallback = new CardInfoService.ResultCallback() {
        @Override
        public void onSuccess(String token, String sessionId) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The shared progress dialog is dismissed before the lifecycle check, so it never
            // stays up when the page has gone away. Nothing else runs once the activity is
            // finishing or the fragment is detached.
            if(getActivity() == null || getActivity().isFinishing() || CardSmsVerifyFragment.this.isDetached()) {
                return;
            }
            // A fresh SMS replaces the token and session id from the arguments. Submit always
            // sends the most recently received pair.
            authPk = token;
            smsSessionId = sessionId;
        }

        @Override
        public void onFailure(String code, String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if(getActivity() == null || getActivity().isFinishing() || CardSmsVerifyFragment.this.isDetached()) {
                return;
            }
            ToastUtil.showMessage(errorMsg);
        }
    };

    CardInfoService.BindCardCallback verifyCallback = new CardInfoService.BindCardCallback() {
        @Override
        public void onSuccess(NetworkBean networkBean) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if(getActivity() == null || getActivity().isFinishing() || CardSmsVerifyFragment.this.isDetached()) {
                return;
            }

            BankcardSession.cardInfo = new PayPwdValidateInfo(networkBean.result);
            // In debug mode with the success page turned off, the result goes straight back to the
            // caller and the activity closes. cardInfo must be set before getCardInfoString is
            // read, and it is cleared only after the callback.
            if(BankcardSession.isDebugMode() && !BankcardSession.getCardConfig().needAddSuccessPage) {
                BankcardSession.notifyCallBack(GoBankcardProxy.ResultCode2.SUCCESS, BankcardSession.getCardInfoString());
                BankcardSession.cardInfo = null;
                getActivity().finish();
            } else {
                // Otherwise the success page is shown, built from this page's arguments and the
                // card bean.
                Fragment newFragment = new SuccessFragment();
                Bundle bundle = CommonUtils2.createSingleBundle("open_success", "bcm_shortcut");
                bundle.putString("certNo", getArguments().getString("certNo"));
                bundle.putString("cardName", getArguments().getString("cardName"));
                bundle.putString("bankName", carBin.bankName);
                // Keeps the last four characters of bankCardName: a name ending in 5678 gives
                // "5678".
                bundle.putString("cardNum", carBin.bankCardName.substring(carBin.bankCardName.length() - 4));
                newFragment.setArguments(bundle);
                baseActivity.addFragment(newFragment,"add_shortcut_card", false);
            }
        }

        @Override
        public void onFailure(String code, String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if(getActivity() == null || getActivity().isFinishing() || CardSmsVerifyFragment.this.isDetached()) {
                return;
            }
            ToastUtil.showMessage(errorMsg);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The same pageName is passed on pause and resume so the statistics pair up.
        CustomStatisticsProxy.onPauseForSA(getActivity(), "", "", pageName, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(getActivity(), "", pageName, null);
    }
}
