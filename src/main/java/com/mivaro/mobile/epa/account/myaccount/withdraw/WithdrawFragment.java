package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.captcha.SnCaptchaApp;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.ActivateQuickCardActivity;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.BankCardInfoBean;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net.PasswordStatusOberver;
import com.mivaro.mobile.epa.account.myaccount.mobileverify.MobileVerifyFragmentDialog;
import com.mivaro.mobile.epa.account.myaccount.model.DialogTipsModel;
import com.mivaro.mobile.epa.account.myaccount.model.WithDrawQuotaModel;
import com.mivaro.mobile.epa.account.myaccount.model.WithdrawFeeDetailModel;
import com.mivaro.mobile.epa.account.myaccount.mybankcard.BankCardActivity;
import com.mivaro.mobile.epa.account.myaccount.mybankcard.BankSwitchFragment;
import com.mivaro.mobile.epa.account.myaccount.ui.WithdrawAnnouncementDialog;
import com.mivaro.mobile.epa.account.myaccount.ui.WithdrawFaceDialog;
import com.mivaro.mobile.epa.account.myaccount.ui.WithdrawFeeConfirmDialog;
import com.mivaro.mobile.epa.account.net.WithdrawNetDataHelper;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.NetEnvironment;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.dialog.SimplePwdDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.facepay.open.FacePayPwdInput;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.withdraw.WithdrawBankList;
import com.mivaro.mobile.epa.model.withdraw.WithdrawCardBean;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.notice.FunctionNoticeRequest;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.paymentsetting.SimplePwdStatusNet;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.guideSpwd.GuideSimplePWDActivity;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SimplePasswordEditText;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.DateUtils;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NotificationHelper;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.SimplePwdGuideManager;
import com.mivaro.mobile.epa.utils.bankicon.BankIconLoader;
import com.mivaro.mobile.epa.utils.fingerprintlogon.FingerprintStatusManager;
import com.mivaro.mobile.epaencryption.RSAEncrypt;


import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "WithdrawFragment";
    private TextView mTxtWithdrawLimit, mTvBankName, mTvCardTailNo, mTvCardType,
            mTvArrivalTime, mTvWithDrawFee;
    private ImageView mTvWithDrawTip;
    private EditText mTxtWithdrawAmount;
    private TextView tvLimitHint;
    /**
     * 全部提现
     */
    private TextView tvWithdrawAll;
    private TextView tvWithdrawWarning;
    private ImageView mIvBankIcon;
    private Button mBtnConfirmWithdraw, mBtnDelWithdrawAmount;
    // 添加银行卡提示
    private FrameLayout framelayoutHavecard;
    private ViewGroup mNoticeAddBankCardLp;
    private RelativeLayout mSelectBankCardLayout;
    private LinearLayout mCardInfoLayout;
    private WithdrawCardBean mSelectBankcard;
    private FunctionNoticeRequest mNoticeNetHelper;
    private NoticeUpdateListener noticeObserver;
    private BankCardListListener mBankCardListObserver;
    private View withDrawParent;
    private View separateOne;
    WithdrawNetDataHelper mNetHelper;
    private final static int BANK_ICON_WIDTH = 60;
    private final static int BANK_ICON_HEIGHT = 60;
    private boolean mHaveChosenBankCard = false;
    private Bundle mBindBankCardData = null;
    private View mView;
    private BaseActivity mBaseActivity;
    /**
     * 所有可提现的金额，以元为单位
     */
    private String allCanWithdrawAmount;
    private BankIconLoader mBankLogoUtil;
    private SimplePwdStatusNet mMobilePasswordNetDataHelper;
    WithdrawBindCardListener mWithdrawBindBankCardObserver;
    private BindWithDrawCardListObserver mBindBankCardListObserver;
    private CheckBeforeWithdrawListener mCheckBeforeWithDrawObserver;
    private String responseDesc;
    private String mCardTypeToDialog;
    private String mSuffixNumToDialog;
    private String mBankNameToDialog;
    private PasswordStatusOberver mPasswordObserver;
    private static final String SUCCESS = "";
    private static final String MOBILEVERIFY_CODE_WITHDRAW = "3602";
    private static final String FREEZE_ERROR_CODE_WITHDRAW = "3608";
    private static final String PWD_ERROR_CODE = "4001";
    private String iffaDeviceId;
    private String iffaVersion;
    private String bankName;
    String cardNo;
    String withdrawnAmountInCent;
    String bankCode;
    private String normalPwd;
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                mTxtWithdrawAmount.setTextSize(20);
            } else {
                mTxtWithdrawAmount.setTextSize(33);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = text.CommonUtils2.getTrimmedText(mTxtWithdrawAmount);
            if (content.contains(".")) {
                mTxtWithdrawAmount.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(8)
                });
            } else {
                if (content.length() == 6) {
                    if (content.endsWith(".")) {
                        mTxtWithdrawAmount.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(8)  //允许输小数点
                        });
                    } else {
                        mTxtWithdrawAmount.setTextKeepState(content.substring(0, 5));
                    }
                } else {
                    mTxtWithdrawAmount.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(6)
                    });
                }
            }
            changeButton();
            refreshTvWithdrawHintAndBtnConfirmWithdraw();
            refreshTvWithdrawAll();
            if (isOpenWithdraw) {
                calculateFee();
            }
        }
    };

    private Response.Listener<ApiResponse> mWithdrawLimitListener = new Response.Listener<ApiResponse>() {
        public void onResponse(ApiResponse response) {
            ProgressDialogManager.getInstance().dismissProgress();
            if (response == null) {
                text.CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                    String rspCode = response.getResponseCode();
                    if ("0000".equals(rspCode)) {
                        String amountCent = "";
                        try {
                            amountCent = response.getJSONObjectData().getString("transactionLimit");
                            strWithdrawLimitPerTimeInCent = response.getJSONObjectData().getString("transactionLimit");
                            mTxtWithdrawLimit.setText(Integer.parseInt(amountCent) / 100 + "");
                            refreshTvAllCanWithDrawAmout();
                        } catch (Exception e) {

                        }

                    } else {
                        String rspDesc = response.getResponseMsg();
                        ToastUtil.showMessage(rspDesc);
                    }
                }
            }
        }
    };
    /**
     * 单张信用卡提现额度查询回调
     */
    private Response.Listener<ApiResponse> mWithdrawSnCardLimitListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(final ApiResponse response) {
            ProgressDialogManager.getInstance().dismissProgress();
            if (response == null) {
                text.CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                    String rspCode = response.getResponseCode();
                    if ("0000".equals(rspCode)) {
                        String amountCent = "";
                        try {
                            amountCent = response.getJSONObjectData().optString("residueWithdrawAmount", "");
                            strWithdrawSnCardLimitInCent = amountCent;
                            strWithdrawSnCardLimitHint = response.getJSONObjectData().optString("residueWithdrawContent", "");
                            if (!TextUtils.isEmpty(strWithdrawSnCardLimitHint)) {
                                tvLimitHint.setText(strWithdrawSnCardLimitHint);
                                tvLimitHint.setVisibility(View.GONE);
                            }
                            refreshTvAllCanWithDrawAmout();
                        } catch (Exception e) {

                        }
                    } else {
                        String rspDesc = response.getResponseMsg();
                        ToastUtil.showMessage(rspDesc);
                    }
                }
            }
        }
    };

    /**
     * 银行卡列表观察者
     */
    private class BankCardListListener implements UpdateCallback {
        @Override
        public void onUpdate(Object data) {
            ProgressDialogManager.getInstance().dismissProgress();
            ApiResponse response = (ApiResponse) data;
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                return;
            }
            if (!TextUtils.isEmpty(response.getErrorCode())) {
                ToastUtil.showMessage(response.getErrorMessage());
            }
            if (("").equals(response.getIsSuccess())) {
                WithdrawBankList bankCardList = (WithdrawBankList) response.getData();
                if (bankCardList.getBankList() != null
                        && bankCardList.getBankList().size() != 0) {
                    BankSwitchFragment fragment = new BankSwitchFragment("WithdrawFragment");
                    Bundle bundle = new Bundle();
                    bundle.putInt("headTitle", R.string.yfb_withdraw);
                    bundle.putSerializable("bankCardBean", bankCardList);
                    fragment.setArguments(bundle);
                    mBaseActivity.addFragment(fragment, BankSwitchFragment.TAG, true);
                    mBaseActivity.hideHeadRightBtn();
                } else {
                    ToastUtil.showMessage("");
                }
            }
        }
    }

    /**
     * 提现前的观察者
     */
    private class CheckBeforeWithdrawListener implements UpdateCallback {
        public CheckBeforeWithdrawListener() {
        }

        @Override
        public void onUpdate(Object data) {
            ProgressDialogManager.getInstance().dismissProgress();
            ApiResponse response = (ApiResponse) data;
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                return;
            }
            if (response == null) {
                setBtnStatus(mBtnConfirmWithdraw, true);
            } else {
                String rspCode = response.getResponseCode();
                if ("0000".equals(rspCode)) {
                    payAmount = response.getJSONObjectData().optString("payAmount");
                    poundageAmount = response.getJSONObjectData().optString("poundageAmount");
                    sendPasswordStatusRequest();
                } else {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }
    }

    /**
     * 提现请求后的观察者
     */
    class WithdrawBindCardListener implements UpdateCallback {
        @Override
        public void onUpdate(Object data) {
            ProgressDialogManager.getInstance().dismissProgress();
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                return;
            }
            ApiResponse response = (ApiResponse) data;
            if (response == null) {
                return;
            } else {
                String rspCode = response.getResponseCode();
                if ("0000".equals(rspCode)) {
                    acqOrderId = CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "");
                    long guideTime = (long) CommonPreferences.getInstance().getValue(text.CommonUtils2.newBuilderString("withdraw_fp_guide").append(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId()).toString(), 0L);
                    if (SimplePwdGuideManager.getInstance().shouldShowSimplePwdGuide() && (!isFpNeedGuide || (guideTime + 1000L * 60 * 60 * 24 * 30) >= System.currentTimeMillis())) {
                        if (!(mBaseActivity == null || mBaseActivity.isFinishing() || isDetached())) {
                            Intent intent = new Intent(mBaseActivity, GuideSimplePWDActivity.class);
                            startActivityForResult(intent, 0x272b);
                        }
                    } else {
                        dismissPwdDialog();
                        goForwardToWithdrawResultTimelineActivity();
                    }
                } else if ("1".equals(response.getJSONObjectData().optString("needUpdateAuthdata"))) {
                    isFpInfoChanged = true;
                    isPwdDialogFromUpFp = true;
                    mPasswordObserver =
                            new PasswordStatusOberver(mBaseActivity, WithdrawFragment.this, securityEditCompleListener, confirmBtnListener, false
                                    , false, CommonUtils2.getAppStringById(R.string.withdraw_update_fp_info_tips));
                    mPasswordObserver.setPwdCloseListener(pwdCloseListener);
                    mPasswordObserver.setSimplePwdCloseListener(simpleCloseListener);
                    mMobilePasswordNetDataHelper.setStatusCallback(mPasswordObserver);
                    PassWordVerify();
                } else {
                    if (!(PWD_ERROR_CODE.equals(response.getResponseCode()) && isPwdDialogFromUpFp)) {
                        isFpInfoChanged = false;
                    }
                    if (FREEZE_ERROR_CODE_WITHDRAW.equals(rspCode)) {
                        dismissPwdDialog();
                        try {
                            if (response.getJSONObjectData().has("isExistsAdvanced") && "1".equals(response.getJSONObjectData().getString("isExistsAdvanced"))) {
                                ToastUtil.showMessage("提现金额已超额，完善的身份信息正在审核中");
                            } else {
                                HotLineDialog.showContentDialogCancelable(response.getResponseMsg(), CommonUtils2.getAppStringById(R.string.primary_success_go_to_upload_credential),
                                        CommonUtils2.getAppStringById(R.string.cancel), new WithdrawActionClickListener(WithdrawFragment.this), new StatisticsClickListener(WithdrawFragment.this), getActivity().getSupportFragmentManager(), false);
                            }
                        } catch (JSONException e) {
                            e.getStackTrace().toString();
                        }
                    } else if (MOBILEVERIFY_CODE_WITHDRAW.equals(rspCode)) {

                        acqOrderId = CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "");
                        payOrderId = CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "payOrderId");
                        updateFingureError = response.getJSONObjectData().optString("updateFingureError");
                        if (!TextUtils.isEmpty(updateFingureError)) {
                            ToastUtil.showMessage(updateFingureError);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("", acqOrderId);
                        bundle.putString("bindMobile", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile());
                        bundle.putString("payOrderId", payOrderId);
                        bundle.putString("from", "withdraw");
                        dismissPwdDialog();
                        MobileVerifyFragmentDialog.getInstance().setMobileVerifyEditCompleListener(new SmsCodeCompletedListener(WithdrawFragment.this));
                        MobileVerifyFragmentDialog.getInstance().showDialog(getFragmentManager(), bundle);
                    } else if ("3610".equals(response.getResponseCode())) {
                        WithdrawFaceDialog.newInstance()
                                .setLeftBtnClick(view -> dismissPwdDialog())
                                .setRightBtnClick(view -> {
                                    acqOrderId = CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "");
                                    payOrderId = CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "payOrderId");
                                    String orderIdLog = text.CommonUtils2.newBuilderString("").append(acqOrderId).toString();
                                    String payOrderLog = "payOrderId==" + payOrderId;
                                    String userNoTime = DateUtils.getCurrentCompactDateTime();
                                    String serialNo = "withdraw" + userNoTime;
                                    String serialNoLog = "" + serialNo;
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("merchantNo", "");
                                        jsonObject.put("serialNo", serialNo);
                                        jsonObject.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                                        jsonObject.put("sourceNo", "6005");
                                        jsonObject.put("sceneSource", "");
                                        FaceCheckManager.instance.startUserNoVerify(
                                                getActivity(),
                                                jsonObject,
                                                new FaceCheckResultListener(WithdrawFragment.this, userNoTime, serialNo),
                                                SourceConfig.SourceType.EPP_ANDROID,
                                                "6.7.23");
                                        dismissPwdDialog();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                })
                                .show(getFragmentManager());
                    } else if ("1037".equals(response.getResponseCode())) {
                        if (!TextUtils.isEmpty(response.getResponseMsg())) {
                            ToastUtil.showMessage(response.getResponseMsg());
                        } else {
                            ToastUtil.showMessage(text.CommonUtils2.newBuilderString("").append(response.getResponseCode()).append("").toString());
                        }
                        dismissPwdDialog();
                    } else {
                        if (!TextUtils.isEmpty(response.getResponseMsg())) {
                            ToastUtil.showMessage(response.getResponseMsg());
                        } else {
                            ToastUtil.showMessage(text.CommonUtils2.newBuilderString("").append(response.getResponseCode()).append("").toString());
                        }
                    }
                }
            }
        }

    }

    /**
     * 银行卡列表回调
     */
    private BindWithDrawCardListListener bindWithDrawCardListListener = new BindWithDrawCardListListener() {
        public void onRefresh(List<WithdrawCardBean> cardList) {
            showWithdrawCard(cardList);
        }
    };

    public static final int REQUEST_CODE_TO_BANKCARD = 3;
    public static final int REQUEST_CODE_WITHDRAW_RESULT_TIMELINE = 5;
    /**
     * 查询快捷支付状态成功，已经开通快捷
     */
    public static final int QUICK_TYPE_OPEN = 2;
    /**
     * 查询快捷支付状态成功，没有开通快捷，但是支持开通快捷
     */
    public static final int QUICK_TYPE_NOTOPEN_SUPPORT = 1;

    private static final String SUNING_CARD_BIN_PREFIX = "";
    private String payAmount;
    private String poundageAmount;
    private String updateFingureError;
    String acqOrderId;
    String payOrderId;
    private String strWithdrawLimitPerTimeInCent;
    private String strWithDrawLimitInCent;
    private String strWithdrawSnCardLimitInCent;
    private String strWithdrawSnCardLimitHint;
    private Boolean isSuningCard = false;
    private boolean noCalculate = false; // 金额超限时不试算手续费
    private boolean isOpenWithdraw;
    String mActualAmount;
    /**
     * 试算手续费用
     */
    private String mCurrentPoundageAmount;
    private WithDrawQuotaModel mWithDrawQuotaModel;
    private WithdrawAnnouncementDialog announcementDialog;
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                setBtnStatus(mBtnConfirmWithdraw, true);
            }
        }
    };
    private boolean isFpFailed;
    private boolean isFpNeedGuide = false;
    // is support fp & open fp
    private String mFtrSwitchStatus;
    private String mIsOpen;

    private boolean isFpInfoChanged = false;
    private boolean isPwdDialogFromUpFp = false;
    private String mToken;
    private String mIfaaMessage;
    private String mOutBizNo = FpProxyUtils.getInstance().getOutBizNo();

    SimplePasswordEditText.PasswordCompleteListener securityEditCompleListener =
            new SimplePasswordEditText.PasswordCompleteListener() {
                @Override
                public void onNumCompleted(String pwdinput) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_confirm_simple));
                    if (!TextUtils.isEmpty(pwdinput)) {
                        try {
                            final String pwdmd5 = PbeCrypto.md5Hex(pwdinput);
                            final String pwdmd5tmp = TextUtils.isEmpty(pwdmd5) ? null :
                                    RSAEncrypt.encryptByPublicKey(pwdmd5,
                                            EndpointConfig.EnvType.PRD.equals(EndpointConfig.currentEnv) ?
                                                    "" :
                                                    "");
                            sendWithdrawRequest("00", pwdmd5tmp, isFpInfoChanged);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    SimplePwdDialog.clearEdittext();
                }
            };

    SimplePasswordEditText.SimplePwdCloseListener simpleCloseListener = new SimplePasswordEditText.SimplePwdCloseListener() {
        @Override
        public void onClose() {
            if (isFpFailed) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_fp_failed_pwd_back));
                isFpFailed = false;
            } else {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_close_simple));
            }
        }
    };

    View.OnClickListener confirmBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_confirm_pwd));
            ProgressDialogManager.getInstance().showProgress(mBaseActivity);
            normalPwd = FacePayPwdInput.getInstance().getPassword();
            sendWithdrawRequest("01", FacePayPwdInput.getInstance().getPassword(), isFpInfoChanged);
            FacePayPwdInput.getInstance().clearPassword();
        }
    };

    View.OnClickListener pwdCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFpFailed) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_fp_failed_pwd_back));
                isFpFailed = false;
            } else {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_close_pwd));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            isOpenWithdraw = bundle.getBoolean("isOpenWithdraw");
        mNetHelper = new WithdrawNetDataHelper();
        if (isOpenWithdraw) {
            mNetHelper.queryDialogTips(new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    ApiResponse response = (ApiResponse) o;
                    ProgressDialogManager.getInstance().dismissProgress();
                    if (response == null) {
                        text.CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
                    } else {
                        if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                            String rspCode = response.getResponseCode();
                            if ("0000".equals(rspCode)) {
                                try {
                                    JSONObject jsonObject = response.getResponseData();
                                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                                        DialogTipsModel model = new DialogTipsModel(jsonObject);
                                        showAnnouncementDialog(model);
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                String rspDesc = response.getResponseMsg();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_withdraw, container, false);
        Bundle bundle = getArguments();
        interceptViewClickListener(mView);
        setHeadTitle(R.string.my_balance_withdraw);
        mBaseActivity = (BaseActivity) getActivity();
        mBankLogoUtil = new BankIconLoader(mBaseActivity, BANK_ICON_WIDTH, BANK_ICON_HEIGHT);
        initComponents(mView);
        initNetDataHelper();
        ProgressDialogManager.getInstance().showProgress(getActivity());
        mNetHelper.sendQueryWithdrawLimitRequest(mWithdrawLimitListener);
        mNoticeNetHelper = new FunctionNoticeRequest();
        noticeObserver = new NoticeUpdateListener();
        mNoticeNetHelper.setNoticeObserver(noticeObserver);
        if (bundle != null) {
            List<WithdrawCardBean> bankCardInfos = bundle.getParcelableArrayList("bankCardInfoList");
            if (bankCardInfos == null || bankCardInfos.size() == 0) {
                mNetHelper.sendQueryWithdrawBankCardListRequest();
            } else {
                showWithdrawCard(bankCardInfos);
            }
        }
        refreshTvWithdrawAll();
        return mView;
    }

    private void showWithdrawCard(List<WithdrawCardBean> bankCardInfos) {
        allCanWithdrawAmount = null;
        tvLimitHint.setVisibility(View.GONE);
        if (bankCardInfos == null || bankCardInfos.size() == 0) {
            framelayoutHavecard.setVisibility(View.GONE);
            mNoticeAddBankCardLp.setVisibility(View.VISIBLE);
            return;
        }
        framelayoutHavecard.setVisibility(View.VISIBLE);
        mNoticeAddBankCardLp.setVisibility(View.GONE);
        WithdrawCardBean defaultBankcard = null;
        String cardId = getArguments().getString("cardId");
        if (cardId == null || cardId.trim().equals("")) {
            int index = -1;
            for (WithdrawCardBean bankcard : bankCardInfos) {
                if ("1".equals(bankcard.getOpenQuickFlag())) {
                    defaultBankcard = bankcard;
                    break;
                }
                if ("1".equals(bankcard.getSupportQuickFlag())) {
                    index = bankCardInfos.indexOf(bankcard);
                }
            }
            if (defaultBankcard == null && index != -1) {
                defaultBankcard = bankCardInfos.get(index);
            }
        } else {
            for (int i = 0; i < bankCardInfos.size(); i++) {
                WithdrawCardBean bankcard = bankCardInfos.get(i);
                if (cardId.equals(bankcard.getCardId())) {
                    defaultBankcard = bankcard;
                    break;
                }
            }
        }
        if (defaultBankcard == null) {
            defaultBankcard = bankCardInfos.get(0);
        }
        mSelectBankcard = defaultBankcard;
        if (isOpenWithdraw) {
            mNetHelper.queryQuotaAndBankFeeRate(new QuotaQueryListener("0"), mSelectBankcard.getBankCode());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("bankCard", defaultBankcard);
        fillBankCardLayout(bundle);
        //查询联名信用卡额度
        if (mSelectBankcard.getCardNo().startsWith(SUNING_CARD_BIN_PREFIX)) {
            isSuningCard = true;
            mNetHelper.sendQuerySuningCardLimitRequest(mWithdrawSnCardLimitListener, mSelectBankcard.getCardNo());
        } else {
            isSuningCard = false;
        }
        int quickType = checkOpenQuick();
        if (quickType != QUICK_TYPE_OPEN) {
            if (quickType == QUICK_TYPE_NOTOPEN_SUPPORT) {
                HotLineDialog.showTitledDialog(CommonUtils2.getAppStringById(R.string.withdraw_remain), 0, CommonUtils2.getAppStringById(R.string.not_open_quick),
                        CommonUtils2.getAppStringById(R.string.cancel), CommonUtils2.getAppStringById(R.string.goto_open_quick), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goToActivateQuickCard();
                            }
                        }, getFragmentManager(), false);
            } else {
                HotLineDialog.showTitledDialog(CommonUtils2.getAppStringById(R.string.withdraw_remain), 0, CommonUtils2.getAppStringById(R.string.not_support_withdraw_add_new_card),
                        CommonUtils2.getAppStringById(R.string.cancel),
                        CommonUtils2.getAppStringById(R.string.add), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goToAddShortCutCard();
                            }
                        }, getFragmentManager(), false);
            }

        }
    }

    private class QuotaQueryListener implements Response.Listener {

        public String quotaType = "";

        QuotaQueryListener(String type) {
            quotaType = type;
        }

        public void onResponse(Object reponseObj) {
            ApiResponse response = (ApiResponse) reponseObj;
            ProgressDialogManager.getInstance().dismissProgress();

            if (response == null) {
                text.CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                    String rspCode = response.getResponseCode();
                    if ("0000".equals(rspCode)) {
                        try {
                            JSONObject jsonObject = response.getResponseData();
                            if (!TextUtils.isEmpty(jsonObject.toString())) {
                                mWithDrawQuotaModel = new WithDrawQuotaModel(jsonObject);
                                jsonObject.toString();
                                if (quotaType.equals("1")) {
                                    changeButton();
                                    refreshTvWithdrawHintAndBtnConfirmWithdraw();
                                    refreshTvWithdrawAll();
                                    calculateFee();
                                } else {
                                    if (!TextUtils.isEmpty(mWithDrawQuotaModel.totalQuota)) {
                                        withDrawParent.setVisibility(View.VISIBLE);
                                        separateOne.setVisibility(View.VISIBLE);
                                        String quotaAmout = CommonUtils2.fenToYuan(mWithDrawQuotaModel.totalQuota);
                                        mTvWithDrawFee.setText(String.format("当前剩余免费额度为%s元", quotaAmout));
                                        mTvWithDrawTip.setVisibility(android.view.View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        String rspDesc = response.getResponseMsg();
                        ToastUtil.showMessage(rspDesc);
                        withDrawParent.setVisibility(View.GONE);
                        separateOne.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public String calculatePoundage(String withdrawPayAmount, String freeAmount, String feeRate) {
        Long withdrawPayAmountLong = CommonUtils2.parseLongOrZero(withdrawPayAmount);
        Long freeAmountLong = CommonUtils2.parseLongOrZero(freeAmount);
        double feeRateDouble = CommonUtils2.parseDoubleOrZero(feeRate);
        if (feeRate.equals("0")) {
            return "0.0";
        }
        Long poundageAmount = 0l;
        if (withdrawPayAmountLong > freeAmountLong) {  //超免费额度
            Double CalculateAmount = (double) (withdrawPayAmountLong - freeAmountLong) * feeRateDouble;
            if (Math.round(CalculateAmount) < 10l) {
                poundageAmount = 10l;
            } else {
                poundageAmount = Math.round(CalculateAmount);
            }
        }
        String poundageAmountStr = "0";
        if (poundageAmount != null && poundageAmount > 0l) {
            try {
                poundageAmountStr = poundageAmount + "";
            } catch (Exception e) {
            }
        }
        return poundageAmountStr;
    }

    private void calculateFee() {
        String hintText = "";
        if (mTxtWithdrawAmount != null) {
            hintText = text.CommonUtils2.getTrimmedText(mTxtWithdrawAmount);
            if (TextUtils.isEmpty(hintText)) {  //没输值，取后台剩余免费金额
                if (mWithDrawQuotaModel != null && !TextUtils.isEmpty(mWithDrawQuotaModel.totalQuota)) {
                    String quotaAmout = CommonUtils2.fenToYuan(mWithDrawQuotaModel.totalQuota);
                    withDrawParent.setVisibility(View.VISIBLE);
                    separateOne.setVisibility(View.VISIBLE);
                    mTvWithDrawFee.setText(String.format("当前剩余免费额度为%s元", quotaAmout));
                }
                return;
            }
        }
        if (noCalculate) {   //超限时不显示手续费
            withDrawParent.setVisibility(View.GONE);
            separateOne.setVisibility(View.GONE);
            return;
        }
        if (CommonUtils2.parseDoubleOrZero(allCanWithdrawAmount) <= 0.1) {
            withDrawParent.setVisibility(View.VISIBLE);
            separateOne.setVisibility(View.VISIBLE);
            mTvWithDrawFee.setText(String.format("预计手续费为%s元", 0.0 + ""));
            return;
        }
        if (mWithDrawQuotaModel != null && !TextUtils.isEmpty(mWithDrawQuotaModel.totalQuota) &&
                !TextUtils.isEmpty(mWithDrawQuotaModel.bankFeeRate)) {
            String withdrawPayAmount = CommonUtils2.yuanToFen(hintText);
            String poundageAmount = calculatePoundage(withdrawPayAmount, mWithDrawQuotaModel.totalQuota, mWithDrawQuotaModel.bankFeeRate);
            if (!TextUtils.isEmpty(poundageAmount)) {
                poundageAmount += "";
                poundageAmount = CommonUtils2.fenToYuan(poundageAmount);
                withDrawParent.setVisibility(View.VISIBLE);
                separateOne.setVisibility(View.VISIBLE);
                mTvWithDrawFee.setText(String.format("预计手续费为%s元", poundageAmount));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_TO_BANKCARD && resultCode == 7) {
            Bundle bundle = data.getExtras();
            framelayoutHavecard.setVisibility(View.VISIBLE);
            mNoticeAddBankCardLp.setVisibility(View.GONE);
            mSelectBankcard = (WithdrawCardBean) bundle.getParcelable("bankCard");
            allCanWithdrawAmount = null;
            strWithDrawLimitInCent = null;
            refreshTvWithdrawHintAndBtnConfirmWithdraw();
            tvLimitHint.setVisibility(View.GONE);
            if (mSelectBankcard.getCardNo().startsWith(SUNING_CARD_BIN_PREFIX)) {
                isSuningCard = true;
                fillBankCardLayout(bundle);
                refreshTvWithdrawHintAndBtnConfirmWithdraw();
                ProgressDialogManager.getInstance().showProgress(getActivity());
                mNetHelper.sendQuerySuningCardLimitRequest(mWithdrawSnCardLimitListener, mSelectBankcard.getCardNo());
            } else {
                isSuningCard = false;
                fillBankCardLayout(bundle);
                refreshTvAllCanWithDrawAmout();
                refreshTvWithdrawHintAndBtnConfirmWithdraw();
            }
            if (isOpenWithdraw) {
                mNetHelper.queryQuotaAndBankFeeRate(new QuotaQueryListener("1"), mSelectBankcard.getBankCode());
            }
        }
        if (requestCode == 4 && resultCode == 1) {
            ProgressDialogManager.getInstance().showProgress(getActivity());
            mNetHelper.sendQueryWithdrawBankCardListRequest();
        }
        if (10027 == requestCode) {
            goBackMyAccount();
        }
        if (REQUEST_CODE_WITHDRAW_RESULT_TIMELINE == requestCode && Activity.RESULT_OK == resultCode) {
            goBackMyAccount();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NotificationHelper.hideNotice();
        mNoticeNetHelper.sendNoticeActivateRequest("withdraw");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_bank_card_layout:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_select_bankcard));
                toBankCardList();
                break;

            case R.id.btn_confirm_withdraw:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_confirm_withdraw));
                beforehandRisk();
                break;

            case R.id.layout_notice_add_bankcard:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_mybankcard_addcard_balance));
                toBankCardList();
                break;

            case R.id.tv_withdraw_all:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_all));
                mTxtWithdrawAmount.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(8)
                });
                mTxtWithdrawAmount.setText(allCanWithdrawAmount);
                break;
            case R.id.tv_withdraw_tip:
                PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(),
                        "https://help.example/fipces/help/route.htm?chnCd=zzsfgz&helpId=1518071364651", true);
                break;
            default:
                break;
        }
    }

    private void changeButton() {
        if (text.CommonUtils2.isTextEmpty(mTxtWithdrawAmount) || !mHaveChosenBankCard) {
            setBtnStatus(mBtnConfirmWithdraw, false);
        } else {
            setBtnStatus(mBtnConfirmWithdraw, true);
        }
    }

    @Override
    public void onDestroy() {
        if (mNetHelper != null)
            mNetHelper.cancelPendingRequests();
        if (null != mNoticeNetHelper)
            mNoticeNetHelper.cancelPendingRequests();
        super.onDestroy();
    }

    private void goBackMyAccount() {
        Intent intent = new Intent(getActivity(), MyAccountMainActivity.class);
        intent.putExtra("isSuccess", SUCCESS);
        intent.putExtra("amount", com.mivaro.mobile.epa.utils.CommonUtils2.formatAmount(Double.valueOf(mTxtWithdrawAmount.getText().toString()).doubleValue()));
        intent.putExtra("bankName", mBankNameToDialog);
        intent.putExtra("cardType", mCardTypeToDialog);
        intent.putExtra("suffixNum", mSuffixNumToDialog);
        String arrivalTime = mTvArrivalTime.getText().toString();
        if (arrivalTime != null && arrivalTime.length() > 7) {
            intent.putExtra("arrival", arrivalTime.substring(0, arrivalTime.length() - 7));
        } else {
            intent.putExtra("arrival", arrivalTime);
        }
        getActivity().setResult(1, intent);
        getActivity().finish();
    }

    final void goForwardToWithdrawResultTimelineActivity() {
        Intent intentToWithdrawResultTimeline = new Intent(mBaseActivity, WithdrawResultTimelineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bankName", bankName);
        bundle.putString("cardNo", cardNo);
        bundle.putString("withdrawnAmountInCent", withdrawnAmountInCent);
        bundle.putString("actualAmount", mActualAmount);
        bundle.putString("responseDesc", responseDesc);
        bundle.putString("", acqOrderId);
        bundle.putBoolean("isFpNeedGuide", isFpNeedGuide);
        intentToWithdrawResultTimeline.putExtras(bundle);
        startActivityForResult(intentToWithdrawResultTimeline, REQUEST_CODE_WITHDRAW_RESULT_TIMELINE);
    }

    /**
     * 响应选择银行卡页面
     */
    private void toBankCardList() {
        if (mHaveChosenBankCard) {
            Bundle bundle = text.CommonUtils2.createBooleanBundle("isItemOptional", true);
            Intent intent = new Intent(getActivity(), BankCardActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_TO_BANKCARD);
        } else {
            goToAddShortCutCard();
        }
    }

    private void initComponents(View view) {
        framelayoutHavecard = (FrameLayout) view.findViewById(R.id.framelayout_have_card);
        mSelectBankCardLayout = (RelativeLayout) view.findViewById(R.id.select_bank_card_layout);
        mSelectBankCardLayout.setOnClickListener(this);
        mIvBankIcon = (ImageView) view.findViewById(R.id.bank_icon);
        mNoticeAddBankCardLp = (ViewGroup) view.findViewById(R.id.layout_notice_add_bankcard);
        mCardInfoLayout = (LinearLayout) view.findViewById(R.id.card_info);
        mTvBankName = (TextView) view.findViewById(R.id.bank_name);
        mTvCardTailNo = (TextView) view.findViewById(R.id.card_tail_no);
        mTvCardType = (TextView) view.findViewById(R.id.card_type);
        mTvArrivalTime = (TextView) view.findViewById(R.id.arrival_time);
        separateOne = view.findViewById(R.id.separate_one);
        withDrawParent = view.findViewById(R.id.withdraw_parent);
        mTvWithDrawFee = (TextView) view.findViewById(R.id.tv_withdraw_fee);
        mTvWithDrawTip = (ImageView) view.findViewById(R.id.tv_withdraw_tip);
        mTvWithDrawTip.setOnClickListener(this);
        mTxtWithdrawLimit = (TextView) view.findViewById(R.id.withdraw_limit);
        mTxtWithdrawAmount = (EditText) view.findViewById(R.id.et_withdraw_amount);
        mTxtWithdrawAmount.addTextChangedListener(mTextWatcher);
        mTxtWithdrawAmount.setTextSize(20);
        mBtnDelWithdrawAmount = (Button) view.findViewById(R.id.withdraw_amount_delete);
        EpaUtils.bindEditTextWithView(mTxtWithdrawAmount, mBtnDelWithdrawAmount);
        mBtnConfirmWithdraw = (Button) view.findViewById(R.id.btn_confirm_withdraw);

        tvWithdrawWarning = (TextView) view.findViewById(R.id.tv_withdraw_warning);
        tvLimitHint = (TextView) view.findViewById(R.id.tv_withdraw_limit_hint);

        tvWithdrawAll = (TextView) view.findViewById(R.id.tv_withdraw_all);

        CommonUtils2.setButtonWhiteText(mBtnConfirmWithdraw, false);
        mBtnConfirmWithdraw.setOnClickListener(this);
        mNoticeAddBankCardLp.setOnClickListener(this);
        tvWithdrawAll.setOnClickListener(this);
        if (isOpenWithdraw) {
            withDrawParent.setVisibility(View.VISIBLE);
            separateOne.setVisibility(View.VISIBLE);
        } else {
            withDrawParent.setVisibility(View.GONE);
            separateOne.setVisibility(View.GONE);
        }
    }

    private void initNetDataHelper() {
        mBindBankCardListObserver = new BindWithDrawCardListObserver(mBaseActivity, this, bindWithDrawCardListListener);
        mWithdrawBindBankCardObserver = new WithdrawBindCardListener();
        mBankCardListObserver = new BankCardListListener();
        mCheckBeforeWithDrawObserver = new CheckBeforeWithdrawListener();
        mNetHelper.setBindBankCardList(mBindBankCardListObserver);
        mNetHelper.setWithdrawBindBankCard(mWithdrawBindBankCardObserver);
        mNetHelper.setBankCardList(mBankCardListObserver);
        mNetHelper.setmCheckBeforeWithdraw(mCheckBeforeWithDrawObserver);
    }

    /**
     * 填充选中的银行卡信息
     */
    private void fillBankCardLayout(Bundle data) {
        mHaveChosenBankCard = true;
        boolean isItemClick = data.getBoolean("isItemClick");
        // 已经有银行卡选中，但未点击，直接返回
        if (!(mBindBankCardData == null) && !isItemClick) {
            return;
        }
        mBindBankCardData = data;
        WithdrawCardBean bankCard = data.getParcelable("bankCard");
        String bankName = bankCard.getBankName();
        String cardType = bankCard.getCardType();
        String cardNo = bankCard.getCardNo();
        String arrivalTime = bankCard.getArrivalTime();
        responseDesc = arrivalTime;
        mBankNameToDialog = bankCard.getBankName(); // 银行名称
        mSuffixNumToDialog = bankCard.getCardNo();// 银行卡卡号

        if ("1".equals(cardType)) {
            mCardTypeToDialog = CommonUtils2.getAppStringById(R.string.deposit_card_head);
        } else if ("2".equals(cardType)) {
            mCardTypeToDialog = CommonUtils2.getAppStringById(R.string.credit_card_head);
        }

        EPApp.instance.getImageLoader().loadImage(bankCard.getIconUrl(), mIvBankIcon, R.drawable.bank_default);
        mTvBankName.setText(bankName);
        mTvCardTailNo.setText(getString(R.string.trail_number) + cardNo.substring(cardNo.length() - 4));
        
        if ("1".equals(cardType)) {
            mTvCardType.setText(getString(R.string.debit_card));
        } else if ("2".equals(cardType)) {
            mTvCardType.setText(getString(R.string.credit_card));
        }
        mCardInfoLayout.setVisibility(View.VISIBLE);
        mTvArrivalTime.setText(arrivalTime);
    }

    private void setBtnStatus(Button btnBind, boolean b) {
        if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), this)) {
            return;
        }
        if (btnBind == null) {
            return;
        }
        btnBind.setEnabled(b);
        btnBind.setTextColor(CommonUtils2.getAppColorById(R.color.white));
        btnBind.setSelected(b);
    }

    private boolean checkWithdrawAmount() {
        String balance = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountBalance();
        String input = mTxtWithdrawAmount.getText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showMessage(R.string.sum_wrong_input_tip);
            return false;
        }
        double balanceNum = Double.valueOf(balance);
        double inputNum = Double.valueOf(input);
        if (inputNum > balanceNum) {
            ToastUtil.showMessage(EPApp.instance.getResources().getString(R.string.beyond_withdraw_limit, balance));
            return false;
        }
        if (inputNum == 0) {
            ToastUtil.showMessage(R.string.sum_wrong_input_tip);
            return false;
        }
        return true;
    }

    private void WithDraw() {
        InputMethodManager inputManager = (InputMethodManager) mBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mBaseActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        int quickType = checkOpenQuick();
        if (quickType == QUICK_TYPE_OPEN) {
            if (checkWithdrawAmount()) {
                ProgressDialogManager.getInstance().showProgress(getActivity());
                sendCheckBeforeWithDraw();
            }
        } else {
            if (quickType == QUICK_TYPE_NOTOPEN_SUPPORT) {
                HotLineDialog.showTitledDialog(CommonUtils2.getAppStringById(R.string.withdraw_remain), 0, CommonUtils2.getAppStringById(R.string.not_open_quick),
                        CommonUtils2.getAppStringById(R.string.cancel), CommonUtils2.getAppStringById(R.string.goto_open_quick), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goToActivateQuickCard();
                            }
                        }, getFragmentManager(), false);
            } else {
                HotLineDialog.showTitledDialog(CommonUtils2.getAppStringById(R.string.withdraw_remain), 0, CommonUtils2.getAppStringById(R.string.not_support_withdraw_add_new_card),
                        CommonUtils2.getAppStringById(R.string.cancel),
                        CommonUtils2.getAppStringById(R.string.add), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goToAddShortCutCard();
                            }
                        }, getFragmentManager(), false);
            }
            setBtnStatus(mBtnConfirmWithdraw, true);

        }
    }

    private void goToActivateQuickCard() {
        HotLineDialog.dismissDialog();
        Intent intent = new Intent(mBaseActivity, ActivateQuickCardActivity.class);
        Bundle bundle = new Bundle();
        BankCardInfoBean.BankCardInfo enableCardInfo = new BankCardInfoBean().new BankCardInfo();
        enableCardInfo.bankName = mSelectBankcard.getBankName();
        enableCardInfo.cardType = mSelectBankcard.getCardType();
        enableCardInfo.userName = mSelectBankcard.getCardHolderName();
        enableCardInfo.cardFullNo = mSelectBankcard.getCardNo();
        enableCardInfo.iconUrl = mSelectBankcard.getIconUrl();
        bundle.putSerializable("bankcard_bundle_key", enableCardInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4);
    }

    private void goToAddShortCutCard() {
        BankCardProxy.goBankCard(getActivity(), true, "withdraw", new GoBankcardProxy.ProxyCallback() {
            @Override
            public void callBack(GoBankcardProxy.ResultCode2 rusultCode, String result) {
            }

            @Override
            public void jumpFunction(GoBankcardProxy.JumpType type, String url) {
                if (type.ordinal() == 1) {
                    if (PageRouterProxy.isMatchPageRouterRule(url)) {
                        PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), url, true);
                    }
                }
            }
        });
    }

    private int checkOpenQuick() {
        if ("1".equals(mSelectBankcard.getOpenQuickFlag())) {
            return QUICK_TYPE_OPEN;
        } else if ("1".equals(mSelectBankcard.getSupportQuickFlag())) {
            return QUICK_TYPE_NOTOPEN_SUPPORT;
        } else {
            return 0;
        }
    }

    private void sendCheckBeforeWithDraw() {
        try {
            mNetHelper.sendCheckBeforeWithdrawRequest(mSelectBankcard.getCardNo(),
                    CommonUtils2.yuanToFen(mTxtWithdrawAmount.getText().toString()),
                    mSelectBankcard.getBankCode());
        } catch (Exception e) {
            e.getStackTrace().toString();
        }

    }

    private void sendPasswordStatusRequest() {
        mMobilePasswordNetDataHelper = new SimplePwdStatusNet();
        mPasswordObserver = new PasswordStatusOberver(mBaseActivity, this, securityEditCompleListener, confirmBtnListener, false);
        mPasswordObserver.setSimplePwdCloseListener(simpleCloseListener);
        mPasswordObserver.setPwdCloseListener(pwdCloseListener);
        mMobilePasswordNetDataHelper.setStatusCallback(mPasswordObserver);
        mMobilePasswordNetDataHelper.setPwdStatusCallback(new UpdateCallback() {
            @Override
            public void onUpdate(Object data) {
                Integer time = (Integer) data;
                mHandle.sendEmptyMessageDelayed(0, time);
            }
        });
        getSwitchAndToken();
    }

    private void getSwitchAndToken() {
        isPwdDialogFromUpFp = false;
        iffaDeviceId = FpProxyUtils.getInstance().getIfaaDeviceId();
        iffaVersion = FpProxyUtils.getInstance().getIfaaVersion();
        if (TextUtils.isEmpty(iffaDeviceId)
                || !FpProxyUtils.getInstance().isSupported()) {
            PassWordVerify();
            return;
        }
        FingerprintStatusManager.getInstance().queryPayStatus(new FingerprintStatusManager.StatusCallback() {
            @Override
            public void onStatusLoaded(FingerprintStatusManager.PayStatusInfo statusInfo) {
                mHandle.sendEmptyMessageDelayed(0, 1000);
                mToken = statusInfo.token;
                mIsOpen = statusInfo.isOpen;
                mFtrSwitchStatus = statusInfo.ftrSwitchStatus;
                // if is support fp & open fp
                if ("1".equals(mFtrSwitchStatus) && "1".equals(mIsOpen) && !TextUtils.isEmpty(mToken)) {
                    FpProxyUtils.UserStatus status = FpProxyUtils.getInstance().checkUserStatus(mToken);
                    if (status.equals(FpProxyUtils.UserStatus.FP_REGISTERED)) {
                        if (FpProxyUtils.getInstance().hasEnrolled()) {
                            FpVerify(mToken);
                        } else {
                            PassWordVerify();
                        }
                    } else if (status.equals(FpProxyUtils.UserStatus.FP_REGISTERED_NO_NATIVE)) {
                        FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                                EpaUtils.getVersionName(EPApp.instance), RequestManager.getInstance().getCookieStore(),
                                DeviceInfoUtil.getDeviceId(EPApp.instance), false, mToken, null);
                        PassWordVerify();
                    } else {
                        PassWordVerify();
                    }
                } else {
                    PassWordVerify();
                }

                if ("1".equals(mFtrSwitchStatus) && "-1".equals(mIsOpen)){
                    isFpNeedGuide = true;
                }

            }

            @Override
            public void onStatusFailed(FingerprintStatusManager.PayStatusInfo statusInfo) {
                mHandle.sendEmptyMessageDelayed(0, 1000);
                if (statusInfo != null && !TextUtils.isEmpty(statusInfo.responseCode)) {
                    PassWordVerify();
                }
            }
        });
    }

    private void FpVerify(String token) {
        FpProxyUtils.getInstance().veriyFpPay(FpProxyUtils.SourceType.EPP_ANDROID,
                EpaUtils.getVersionName(EPApp.instance), getActivity(), RequestManager.getInstance().getCookieStore(),
                DeviceInfoUtil.getDeviceId(EPApp.instance), token, new FpProxyUtils.VerifyFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.VerifyFpPayResult result, String ifaaMessage, String mobileNo) {
                        if(result.equals(FpProxyUtils.VerifyFpPayResult.SUCCESS)){
                            isFpFailed = false;
                            ProgressDialogManager.getInstance().showProgress(mBaseActivity);
                            mIfaaMessage = ifaaMessage;
                            try {
                                sendWithdrawRequest("02", "", isFpInfoChanged);
                            } catch (Exception e) {
                            }

                        }else if(result.equals(FpProxyUtils.VerifyFpPayResult.FAIL)){
                            isFpFailed = true;
                            PassWordVerify();
                        }else if(result.equals(FpProxyUtils.VerifyFpPayResult.NEED_LOGON)){
                            CommonUtils2.logonIfNeeded(getActivity());
                            setBtnStatus(mBtnConfirmWithdraw, true);
                        }else if(result.equals(FpProxyUtils.VerifyFpPayResult.GOTO_PWD_PAY)){
                            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_fp_goto_pwd));
                            PassWordVerify();
                        }else if(result.equals(FpProxyUtils.VerifyFpPayResult.CANCEL)){
                            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_fp_cancel));
                            setBtnStatus(mBtnConfirmWithdraw, true);
                        }else if(result.equals(FpProxyUtils.VerifyFpPayResult.RESULT_NO_MATCH)){
                            mPasswordObserver =
                                    new PasswordStatusOberver(mBaseActivity, WithdrawFragment.this, securityEditCompleListener, confirmBtnListener, false
                                            , false, CommonUtils2.getAppStringById(R.string.withdraw_verify_tips));
                            mPasswordObserver.setPwdCloseListener(pwdCloseListener);
                            mPasswordObserver.setSimplePwdCloseListener(simpleCloseListener);
                            mMobilePasswordNetDataHelper.setStatusCallback(mPasswordObserver);
                            PassWordVerify();
                        }
                    }
                });
    }

    private void PassWordVerify() {
        mMobilePasswordNetDataHelper.querySimplePwdStatus(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(), null);
    }

    private void sendWithdrawRequest(String passwordType, String password, Boolean isChange) {
        ProgressDialogManager.getInstance().showProgressDialog(getActivity(), -1, false);
        String amount = mTxtWithdrawAmount.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("payAmount", payAmount);
        bundle.putString("withdrawAmount", CommonUtils2.yuanToFen(amount));
        if (isOpenWithdraw) {
            bundle.putString("poundageAmount", TextUtils.isEmpty(mCurrentPoundageAmount) ? "0" : mCurrentPoundageAmount);
        } else {
            bundle.putString("poundageAmount", poundageAmount);
        }
        bundle.putString("userName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
        bundle.putString("userAlias", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId());
        bundle.putString("remark", "");
        bundle.putString("cardNo", mSelectBankcard.getCardNo());
        bundle.putString("bankName", mSelectBankcard.getBankName());
        bundle.putString("bankCode", mSelectBankcard.getBankCode());
        bundle.putString("cardHolderName", mSelectBankcard.getCardHolderName());
        bundle.putString("password", password);
        bundle.putString("passwordType", passwordType);
        bundle.putString("cellPhoneNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile());
        bundle.putString("", iffaDeviceId);
        bundle.putString("", mOutBizNo);
        bundle.putString("message", mIfaaMessage);
        bundle.putString("iffaVersion", iffaVersion);
        bundle.putString("deviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));
        bundle.putString("fpTerminalType", "EPP_ANDROID");
        bundle.putString("appId", getActivity().getPackageName());
        if (isChange) {
            bundle.putString("needUpdateAuthdata", "1");
        } else {
            bundle.putString("needUpdateAuthdata", "0");
        }
        bankName = mSelectBankcard.getBankName();
        cardNo = mSelectBankcard.getCardNo();
        withdrawnAmountInCent = CommonUtils2.yuanToFen(amount);
        bankCode = mSelectBankcard.getBankCode();
        try {
            mNetHelper.sendWithdrawBindBankCardRequest(bundle);
        } catch (JSONException e) {
            e.getStackTrace().toString();
        }
    }

    /**
     * 风控预检测，需要时先做滑块验证
     */
    private void beforehandRisk() {
        String amount = mTxtWithdrawAmount.getText().toString();
        mNetHelper.queryRiskControlPriorDetection(getActivity(), mSelectBankcard.getBindId(),
                CommonUtils2.yuanToFen(amount), mSelectBankcard.getCardHolderName(), mSelectBankcard.getCardNo(),
                mSelectBankcard.getBankName(), new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        NetworkBean bean = (ApiResponse) o;
                        String rspCode = bean.result.optString("responseCode", "");
                        String ticket = bean.result.optString("ticket", "");
                        String serialNo = bean.result.optString("serialNo", "");
                        if ("0000".equals(rspCode) && !ticket.isEmpty()) {
                            slidingCaptcha(ticket, serialNo);
                        } else {
                            toWithdraw();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }

    private void slidingCaptcha(String ticket, String serialNo) {
        SnCaptchaApp.getInstance().init(getActivity(), ticket, 0, 0, NetEnvironment.getInstance().getEnvName());
        SnCaptchaApp.getInstance().setSnListener(new SnCaptchaApp.SnListener() {
            @Override
            public void snGetDialogResult(String token) {
                mNetHelper.verifySliderToken(token, serialNo, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        if (!"0000".equals(((ApiResponse) o).getResponseCode())) {
                            ToastUtil.showMessage("");
                        } else {
                            toWithdraw();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            @Override
            public void snCancelDialog() {
            }

            @Override
            public void snDialogClose() {
            }

            @Override
            public void snDialogOnError() {
            }

            @Override
            public void snDialogReady() {
            }

            @Override
            public void snDialogSuccess() {
            }
        });
    }

    private void toWithdraw() {
        if (!isOpenWithdraw) {
            mSelectBankcard.getBindId();
            setBtnStatus(mBtnConfirmWithdraw, false);
            WithDraw();
            return;
        }
        withdrawBefore();
    }

    /**
     * 提现前试算手续费
     */
    private void withdrawBefore() {
        setBtnStatus(mBtnConfirmWithdraw, false);
        String amount = mTxtWithdrawAmount.getText().toString();
        if (mNetHelper != null) {
            mNetHelper.calculateWithdrawFeeDetail(new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    ApiResponse response = (ApiResponse) o;
                    ProgressDialogManager.getInstance().dismissProgress();
                    setBtnStatus(mBtnConfirmWithdraw, true);
                    if (response == null) {
                        text.CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
                    } else if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                        if (!"0000".equals(response.getResponseCode())) {
                            ToastUtil.showMessage(response.getResponseMsg());
                        } else {
                            try {
                                JSONObject jsonObject = response.getResponseData();
                                if (!TextUtils.isEmpty(jsonObject.toString())) {
                                    WithdrawFeeDetailModel model = new WithdrawFeeDetailModel(jsonObject);
                                    if (!TextUtils.isEmpty(model.poundageAmount)) {
                                        mCurrentPoundageAmount = model.poundageAmount;
                                        if (CommonUtils2.parseLongOrZero(model.poundageAmount) > 0L) {
                                            mActualAmount = CommonUtils2.fenToYuan(model.actualAmount);
                                            showSecondWithDrawDialog(model);
                                        } else {
                                            WithDraw();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }, CommonUtils2.yuanToFen(amount), mSelectBankcard.getBankCode());
        }
    }

    private void dismissPwdDialog() {
        // 简易密码和普通密码使用不同的弹框
        if ("1".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getSimplepwdStatus())) {
            SimplePwdDialog.getInstance().dissmissDialog();
        } else {
            FacePayPwdInput.getInstance().dismissInput();
        }
    }

    private void closeTipsDialog(String noticeId) {
        if (mNetHelper == null || TextUtils.isEmpty(noticeId)) {
            return;
        }
        mNetHelper.closeDialogTips(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                ApiResponse response = (ApiResponse) o;
                ProgressDialogManager.getInstance().dismissProgress();

                if (response == null) {
                    text.CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
                } else {
                    if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                        String rspCode = response.getResponseCode();
                        if ("0000".equals(rspCode)) {

                        } else {
                            String rspDesc = response.getResponseMsg();
                        }
                    }
                }
            }
        }, noticeId);
    }

    /**
     * 通知观察者
     *
     */
    private class NoticeUpdateListener implements UpdateCallback {
        @Override
        public void onUpdate(Object data) {
            NoticeResponse response = (NoticeResponse) data;
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), WithdrawFragment.this)) {
                return;
            }
            if (response == null) {
                return;
            }
            if ("0000".equals(response.getResponseCode())) {
                if (!TextUtils.isEmpty(response.getNoticeInfo())) {
                    NotificationHelper.showNotice(getActivity(), response, R.id.layout_withdraw);
                }
            }
        }
    }

    private void showSecondWithDrawDialog(WithdrawFeeDetailModel withdrawFeeDetailModel) {
        WithdrawFeeConfirmDialog withdrawFeeConfirmDialog = WithdrawFeeConfirmDialog.newInstance()
                .setWithDrawMoney(CommonUtils2.fenToYuan(withdrawFeeDetailModel.payAmount))
                .setWithDrawActualMoney(CommonUtils2.fenToYuan(withdrawFeeDetailModel.actualAmount))
                .setWithDrawFeeMoney(CommonUtils2.fenToYuan(withdrawFeeDetailModel.poundageAmount))
                .setWithDrawFreeMoney(CommonUtils2.fenToYuan(withdrawFeeDetailModel.availableQuota))
                .setWithDrawNotice(withdrawFeeDetailModel.noticeContent)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WithDraw();
                    }
                });
        withdrawFeeConfirmDialog.show(getFragmentManager(), "");
    }

    private void showAnnouncementDialog(DialogTipsModel tipsModel) {
        announcementDialog = WithdrawAnnouncementDialog.newInstance().setAnnouncementModel(tipsModel).setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTipsDialog(tipsModel.noticeId);
                if (announcementDialog != null) {
                    announcementDialog.dismiss();
                }
            }
        }).show(getActivity().getSupportFragmentManager());
    }

    private void refreshTvWithdrawHintAndBtnConfirmWithdraw() {

        String balance = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountBalance();
        String inputAmount = mTxtWithdrawAmount.getText().toString();

        if (TextUtils.isEmpty(inputAmount)) {
            tvWithdrawWarning.setText("");
            setBtnStatus(mBtnConfirmWithdraw, false);
            return;
        }

        if (".".equals(inputAmount.substring(0, 1))) {
            tvWithdrawWarning.setText("");
            setBtnStatus(mBtnConfirmWithdraw, false);
            return;
        }

        if (TextUtils.isEmpty(strWithdrawLimitPerTimeInCent)) {
            tvWithdrawWarning.setText("");
            setBtnStatus(mBtnConfirmWithdraw, false);
            return;
        }

        double withdrawAmountDouble = 0;
        if (CommonUtils2.isValidAmount(balance)) {
            withdrawAmountDouble = Double.valueOf(balance);
        }
        String perTimeAmount = CommonUtils2.fenToYuan(strWithdrawLimitPerTimeInCent);
        double perTimeDouble = Double.valueOf(perTimeAmount);
        if (TextUtils.isEmpty(perTimeAmount)) {
            tvWithdrawWarning.setText("");
            setBtnStatus(mBtnConfirmWithdraw, false);
            return;
        }
        double inputDouble = Double.valueOf(inputAmount);
        if (inputDouble == 0) {
            tvWithdrawWarning.setText("");
            setBtnStatus(mBtnConfirmWithdraw, false);
            return;
        }

        if (inputDouble > withdrawAmountDouble) {
            tvWithdrawWarning.setText("提现金额已超出当前余额");
            noCalculate = true;
            setBtnStatus(mBtnConfirmWithdraw, false);
            return;
        }

        if (inputDouble > perTimeDouble) {
            tvWithdrawWarning.setText("提现金额已超出上限");
            noCalculate = true;
            setBtnStatus(mBtnConfirmWithdraw, false);
            return;
        }

        if (isSuningCard) {
            if (TextUtils.isEmpty(allCanWithdrawAmount)) {
                tvWithdrawWarning.setText("");
                setBtnStatus(mBtnConfirmWithdraw, false);
                return;
            }
            if (TextUtils.isEmpty(strWithdrawSnCardLimitInCent)) {
                tvWithdrawWarning.setText("");
                setBtnStatus(mBtnConfirmWithdraw, false);
                return;
            }
            if (inputDouble > Double.valueOf(allCanWithdrawAmount)) {
                tvWithdrawWarning.setText("提现金额已超出额度");
                noCalculate = true;
                setBtnStatus(mBtnConfirmWithdraw, false);
                return;
            }
        }
        noCalculate = false;
        tvWithdrawWarning.setText("");
        setBtnStatus(mBtnConfirmWithdraw, true);
        return;
    }

    private void refreshTvWithdrawAll() {
        String balance = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountBalance();
        String inputAmount = mTxtWithdrawAmount.getText().toString();

        if (TextUtils.isEmpty(balance)) {
            tvWithdrawAll.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(strWithdrawLimitPerTimeInCent)) {
            tvWithdrawAll.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(allCanWithdrawAmount)) {
            tvWithdrawAll.setVisibility(View.GONE);
            return;
        }
        if (isSuningCard) {
            if (TextUtils.isEmpty(strWithdrawSnCardLimitInCent) || TextUtils.isEmpty(strWithDrawLimitInCent)) {
                tvWithdrawAll.setVisibility(View.GONE);
                return;
            }
        }

        // 余额大于最高单笔限额
        double perTimeAmount = Double.valueOf(balance);
        double tsPerTimeAmount = Double.valueOf(CommonUtils2.fenToYuan(strWithdrawLimitPerTimeInCent));

        if (isSuningCard) {
            if (perTimeAmount > Double.valueOf(CommonUtils2.fenToYuan(strWithDrawLimitInCent))) {
                tvWithdrawAll.setVisibility(View.GONE);
                return;
            } else {
                tvWithdrawAll.setVisibility(View.VISIBLE);
            }
        } else {
            if (perTimeAmount > tsPerTimeAmount) {
                tvWithdrawAll.setVisibility(View.GONE);
                return;
            } else {
                tvWithdrawAll.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(inputAmount)) {
            return;
        }
        if (".".equals(inputAmount.substring(0, 1))) {
            return;
        }
        double allCanWithdrawAmountDouble = Double.valueOf(allCanWithdrawAmount);
        double inputDouble = Double.valueOf(inputAmount);
        if (allCanWithdrawAmountDouble == inputDouble) {
            tvWithdrawAll.setVisibility(View.GONE);
            return;
        }

        if (allCanWithdrawAmountDouble == 0) {
            tvWithdrawAll.setVisibility(View.GONE);
            return;
        } else {
            tvWithdrawAll.setVisibility(View.VISIBLE);
        }
    }

    private void refreshTvAllCanWithDrawAmout() {

        String withdrawLimitStr = getResources().getString(R.string.my_cash_limit_amount);
        String balanceStr = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountBalance();

        // 元为单位先转化为分，运算后再转化为元
        BigDecimal balanceBigDecimal = new BigDecimal(balanceStr).multiply(new BigDecimal(100));
        int balance = balanceBigDecimal.intValue();
        if (!isSuningCard) {
            if (!TextUtils.isEmpty(strWithdrawLimitPerTimeInCent)) {
                BigDecimal withdrawLimitBigDecimal = new BigDecimal(strWithdrawLimitPerTimeInCent);
                int withdrawLimit = withdrawLimitBigDecimal.intValue();
                int max = (balance < withdrawLimit) ? balance : withdrawLimit;

                DecimalFormat moneyFormat = new DecimalFormat("0.00");
                String result = moneyFormat.format((double) max / 100);
                String allCanWithdrawAmountWithUnit = result + "";
                mTxtWithdrawAmount.setHint(allCanWithdrawAmountWithUnit);
                this.allCanWithdrawAmount = result;
            } else {
                mTxtWithdrawAmount.setHint(withdrawLimitStr);
                allCanWithdrawAmount = null;
            }
        } else if (!(TextUtils.isEmpty(strWithdrawLimitPerTimeInCent) || TextUtils.isEmpty(strWithdrawSnCardLimitInCent))) {
            BigDecimal withdrawLimitBigDecimal = new BigDecimal(strWithdrawLimitPerTimeInCent);
            int withdrawLimit = withdrawLimitBigDecimal.intValue();
            BigDecimal withdrawSnCardLimitBigDecimal = new BigDecimal(strWithdrawSnCardLimitInCent);
            int withdrawSnCardLimit = withdrawSnCardLimitBigDecimal.intValue();
            if (withdrawSnCardLimit >= 0) {
                int cardLimit = (withdrawLimit > withdrawSnCardLimit) ? withdrawSnCardLimit : withdrawLimit;
                int max = balance < cardLimit ? balance : cardLimit;

                DecimalFormat moneyFormat = new DecimalFormat("0.00");
                String result = moneyFormat.format((double) max / 100);
                String allCanWithdrawAmountWithUnit = result + "";
                mTxtWithdrawAmount.setHint(allCanWithdrawAmountWithUnit);
                this.allCanWithdrawAmount = result;
                this.strWithDrawLimitInCent = String.valueOf(cardLimit);
                if (withdrawSnCardLimit < withdrawLimit && withdrawSnCardLimit < balance)
                    tvLimitHint.setVisibility(View.VISIBLE);
                else
                    tvLimitHint.setVisibility(View.GONE);
            } else {
                tvLimitHint.setVisibility(View.VISIBLE);
                mTxtWithdrawAmount.setHint("");
                this.allCanWithdrawAmount = "";
            }
        } else {
            mTxtWithdrawAmount.setHint("");
            allCanWithdrawAmount = null;
        }
        refreshTvWithdrawAll();
    }
}
