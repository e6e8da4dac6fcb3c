package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.EditTextUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnBankListActivity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnDegradeH5Activity;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnInfoChangeGuideActivity;
import com.mivaro.mobile.epa.primaryrealname.base.BaseFragment;
import com.mivaro.mobile.epa.primaryrealname.g.AuthInfo;
import com.mivaro.mobile.epa.primaryrealname.g.BankCardResponse;
import com.mivaro.mobile.epa.primaryrealname.presenter.AccountAuthQuery;
import com.mivaro.mobile.epa.primaryrealname.presenter.QuickPayAuthPresenter;
import com.mivaro.mobile.epa.primaryrealname.url.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.util.PrnViewUtils;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

import java.util.regex.Pattern;

/**
 * Card-number entry step of the primary real-name flow. Input goes through a secure keyboard
 * popup. "Next" sends the digits-only number to a card-BIN query and, on a result, opens
 * BankCardInfoFragment with the card details and the "activated" flag.
 */
public class PrnBankCardInputFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Digits-only card number, kept current by BankCardTextWatcher with spaces removed. It is sent
     * as it stands to the card-BIN query.
     */
    String cardNumber;
    String nonDigitRegex = "[^0-9]";// 定义非数字正则表达式
    Pattern nonDigitPattern = Pattern.compile(nonDigitRegex); // 预编译正则表达式
    private QuickPayAuthPresenter queryPresenter;
    /**
     * Set from the "activated" argument. When true, the user's name row is shown instead of the
     * other input row, and a saved session is cleared if it belongs to someone else.
     */
    private boolean isActivated;

    AccountAuthQuery advancedAuthPresenter;
    AccountAuthQuery.AuthInfoCallback advancedAuthListener;
    EditText bankCardEdit;
    SafeKeyboardPopup safeKeyboard;
    Button nextButton;
    /**
     * One tracking bean is shared by the card-BIN query and the account auth query.
     */
    private UomBean uomBean = new UomBean("cjsmx", "2006", "PrnBankCardInputFragment");

    /**
     * 卡号输入法键盘点击确定事件监听器对象
     */
    private NewSafeKeyboard.ConfirmListener keyboardConfirmListener = new NewSafeKeyboard.ConfirmListener() {

        @Override
        public void OnConfirmClicked() {
            // 键盘点击确定后，调提统一的方法处理后续操作
            onLeave();
        }
    };

    /**
     * Request 1 is the OCR scan started from the camera icon. Request 2000 is the no-card sign-up
     * page. After that page returns, the auth level is queried again, whatever its result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String code = data.getStringExtra("ocr_result");
                    // An empty or missing OCR result leaves the field as it is. setText fires
                    // BankCardTextWatcher, which updates cardNumber and clears the saved session
                    // state.
                    if (!TextUtils.isEmpty(code))
                        bankCardEdit.setText(code);
                }
            }
        } else if (requestCode == 2000){
            queryAdvancedAuth();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click dismisses the secure keyboard first, so no dialog or new screen opens
        // underneath it.
        onLeave();
        if (id == R.id.iv_prn_name_tip) {
            RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_input), getString(R.string.prn_sa_modid_input), getString(R.string.prn_sa_eleid_input_change));
            CustomAlertDialog.showNoTitleTwoBtn(activity, activity.getFragmentManager(),
                    R.string.prn_name_tip_content, R.string.prn_cancel, null,
                    R.string.prn_change_identity_info, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), PrnInfoChangeGuideActivity.class));
                        }
                    }, false);
        } else if (id == R.id.btn_prn_next_step) {
            RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_input), getString(R.string.prn_sa_modid_input), getString(R.string.prn_sa_eleid_input_confirm));
            queryBankCardInfo();
        } else if (id == R.id.tv_prn_support_bankcard_list) {
            RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_input), getString(R.string.prn_sa_modid_input), getString(R.string.prn_sa_eleid_input_list));
            startActivity(new Intent(activity, PrnBankListActivity.class));
        } else if (id == R.id.iv_prn_bankcard_ocr) {
            RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_input), getString(R.string.prn_sa_modid_input), getString(R.string.prn_sa_eleid_input_ocr));
            Intent it = new Intent();
            // Started by class name because this activity is not referenced from this module.
            // initData shows the icon only when that class can be loaded.
            it.setClassName(getActivity(), "com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity");
            it.putExtra("isCCR", true);
            startActivityForResult(it, 1);
        } else if (id == R.id.prn_nocard_sign){
            Intent i = new Intent(getActivity(), PrnDegradeH5Activity.class);
            i.putExtra("url", UrlConfig.getCardListUrl());
            startActivityForResult(i, 2000);
        }
    }

    /**
     * The presenter and callback are built once and reused on later calls. A verified auth level
     * notifies the caller of success, only if a callback is registered, and closes the host
     * activity. Any other level leaves the page open.
     */
    private void queryAdvancedAuth() {
        if (advancedAuthPresenter == null) {
            advancedAuthPresenter = new AccountAuthQuery(activity);
            advancedAuthListener = new AccountAuthQuery.AuthInfoCallback() {
                @Override
                public void onAuthInfo(AuthInfo authInfo) {
                    // Results can arrive after the fragment is gone. Touching its views or dialogs
                    // then would fail, so those results are dropped.
                    if (ActivityLifeCycleUtil.isFragmentDestory(activity, PrnBankCardInputFragment.this)) {
                        return;
                    }
                    ProgressViewDialog.getInstance().dismissProgressDialog();

                    if (handleAuthInfo(authInfo)) {
                        if (RealNameConfig.getCallback() != null)
                            RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.SUCCESS, RealNameConfig.isLoggedIn(),
                                    RealNameConfig.getConfigText());
                        finishHostActivity();
                    }
                }

                @Override
                public void fail(String msg) {
                    if (ActivityLifeCycleUtil.isFragmentDestory(activity, PrnBankCardInputFragment.this)) {
                        return;
                    }
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    ToastUtil.showMessage(activity, msg);
                    LogUtils.e("PrnBankCardInputFragment", "AdvancedAuthInfoQueryListener err: " + msg);
                }
            };
        }

        advancedAuthPresenter.queryAccountAuthInfo(advancedAuthListener, uomBean);
    }

    /**
     * The next button is enabled only once cardNumber has at least 6 digits. The progress dialog
     * shown here is dismissed in the callbacks below.
     */
    private void queryBankCardInfo() {
        onLeave();
        ProgressViewDialog.getInstance().showProgressDialog(activity);

        queryPresenter.queryCardBin(cardNumber, new QuickPayAuthPresenter.CardBinCallback() {

            @Override
            public void onCardInfo(BankCardResponse.BankCardInfo2 info) {

                if (info != null) {

                    if (ActivityLifeCycleUtil.isFragmentDestory(activity, PrnBankCardInputFragment.this)) {
                        return;
                    }
                    ProgressViewDialog.getInstance().dismissProgressDialog();

                    Bundle data = new Bundle();
                    // The entered number is put on the response object so BankCardInfoFragment
                    // receives it along with the card details.
                    info.cardNumber = cardNumber;
                    data.putBoolean("activated", isActivated);
                    data.putSerializable("bankcard", info);
                    startFragment(new BankCardInfoFragment(), data);
                }
            }

            @Override
            public void onFail(String msg) {
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, PrnBankCardInputFragment.this)) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();

                ToastUtil.showMessage(getActivity(), msg);
                LogUtils.e("PrnBankCardInputFragment", "BankCardInfoQueryListener return: " + msg);
            }

            @Override
            public void onCardWarning(String msg) {
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, PrnBankCardInputFragment.this)) {
                    return;
                }

                ProgressViewDialog.getInstance().dismissProgressDialog();

                // A warning only shows a dialog and stays on this page, so the user can correct
                // the number.
                CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), msg, getString(R.string.prn_confirm), null, false);

            }

        }, uomBean);
    }

    @Override
    protected int getTitleRes() {
        return R.string.prn_real_name;
    }

    @Override
    protected void goBack() {
        RechargeUtil.reportClickWithPgcate(getString(R.string.prn_sa_pageid_input), getString(R.string.prn_sa_modid_input), getString(R.string.prn_sa_eleid_input_back));
        // Back always reports CANCEL to the caller and closes the host activity.
        RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.CANCEL, RealNameConfig.isLoggedIn(), null);
        finishHostActivity();
    }

    @Override
    protected void onLeave() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss(true);
        }
    }

    @Override
    protected void initViews() {
        setPageName(getString(R.string.prn_sa_pageid_input), getString(R.string.prn_sa_pagetitle_input));
    }

    @Override
    protected void initData() {
        queryPresenter = new QuickPayAuthPresenter(activity);

        RelativeLayout rl = (RelativeLayout) findView(R.id.rl_prn_active_name);
        TextView shortName = (TextView) findView(R.id.tv_prn_short_name);
        if (isActivated) {
            String userName = ((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).getUserName();
            if (!TextUtils.isEmpty(userName)) {
                shortName.setText(userName);
            }
            rl.setVisibility(View.VISIBLE);
            findView(R.id.prn_rlv).setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.GONE);
            findView(R.id.prn_rlv).setVisibility(View.VISIBLE);
        }

        // The name tip is visible and clickable only when the "PRNChangeInfo" switch exists and
        // its state is "open". Otherwise it is hidden.
        boolean nameTipClickable = PrnViewUtils.getSwitch("PRNChangeInfo") != null && "open".equals(PrnViewUtils.getSwitch("PRNChangeInfo").getStatus());
        if (nameTipClickable) {
            findView(R.id.iv_prn_name_tip).setOnClickListener(this);
            findView(R.id.iv_prn_name_tip).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.iv_prn_name_tip).setVisibility(View.GONE);
        }
        TextView supportBankCardList = (TextView) findView(R.id.tv_prn_support_bankcard_list);
        supportBankCardList.setOnClickListener(this);

        ImageView ocrCameraIcon = (ImageView) findView(R.id.iv_prn_bankcard_ocr);
        final String packageName = activity.getPackageName();
        // OCR is offered only when running inside the package named here and when the OCR activity
        // class is present. In every other case the icon stays hidden.
        if (TextUtils.equals("com.mivaro.mobile.epa", packageName)) {
            try {
                Class.forName("com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity");
                ocrCameraIcon.setVisibility(View.VISIBLE);
                ocrCameraIcon.setOnClickListener(this);
            } catch (ClassNotFoundException e) {
                ocrCameraIcon.setVisibility(View.GONE);
            }
        } else {
            ocrCameraIcon.setVisibility(View.GONE);
        }

        nextButton = (Button) findView(R.id.btn_prn_next_step);
        nextButton.setOnClickListener(this);
        // The no-card sign-up entry becomes visible and clickable only when the tied-card check
        // succeeds. On failure it stays hidden.
        queryPresenter.detectTiedCard(new QuickPayAuthPresenter.SignDetectCallback() {
            @Override
            public void fail() {
                findView(R.id.prn_nocard_sign).setVisibility(View.GONE);
            }

            @Override
            public void success() {
                findView(R.id.prn_nocard_sign).setOnClickListener(PrnBankCardInputFragment.this);
                findView(R.id.prn_nocard_sign).setVisibility(View.VISIBLE);
            }
        });
        CommEdit cetBankCardNum = (CommEdit) findView(R.id.cet_prn_bankcard_num);
        bankCardEdit = cetBankCardNum.getEditText();
        ImageView delImage = cetBankCardNum.getEditDelImg();

        safeKeyboard = new SafeKeyboardPopup(getActivity(), bankCardEdit, 6);
        safeKeyboard.setConsumeLongPress(true);

        safeKeyboard.setInputListener(keyboardConfirmListener);

        bankCardEdit.setOnTouchListener(new BankCardTouchListener(PrnBankCardInputFragment.this));

        bankCardEdit.setOnFocusChangeListener(new BankCardFocusListener(PrnBankCardInputFragment.this, delImage));

        // The watcher strips spaces, so the spacing shown in the field never reaches cardNumber or
        // the query.
        bankCardEdit.addTextChangedListener(new BankCardTextWatcher(PrnBankCardInputFragment.this));

        EditTextUtils.setEditTextAddSpace(bankCardEdit);

        bankCardEdit.requestFocus();

        if (isActivated == false) {
            bankCardEdit.setText(RealNameConfig.sessionState.getBankcardId());
            if (TextUtils.isEmpty(RealNameConfig.sessionState.getBankcardId())) {
                safeKeyboard.show();
            } else {
                keyboardConfirmListener.OnConfirmClicked();
            }
        } else {
            // 已保存的姓名或身份证号与当前用户不一致时，清除已保存的输入状态
            if (!(RealNameConfig.sessionState.getName().equals(((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).getUserName()) &&
                    RealNameConfig.sessionState.getIdNo().equals(((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).getIdNo()))) {
                RealNameConfig.sessionState.clear();
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_fragment_bankcard_input;
    }

    @Override
    protected void initArguments(Bundle data) {
        // A missing argument counts as not activated.
        isActivated = data.getBoolean("activated", false);
    }

    /**
     * If the stored user info is not marked full and the response has both a name and an ID
     * number, those are copied into the current info and it is marked full. Returns true only for
     * a verified level.
     */
    private boolean handleAuthInfo(AuthInfo authInfo) {
        if (!((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).isUserInfoFull()) {
            if (!TextUtils.isEmpty(authInfo.idNo) && !TextUtils.isEmpty(authInfo.name)) {
                RandomPassInfo info = RandomPassManager.getCurrentInfo();
                ((ExchangeRmdNumBean) info).setUserName(authInfo.name);
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setIdNo(authInfo.idNo);
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(true);
            }
        }
        // Levels "01" and "02" mark the user authenticated and logged in, with auth flag "02" and
        // "03" respectively. "00", or any other or null level, returns false.
        if ("00".equals(authInfo.authLevel)) {
            return false;
        } else if ("01".equals(authInfo.authLevel)) {
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthStatus(true);
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthFlagSimple("02");
            RealNameConfig.setLoggedIn(true);
            return true;
        } else if ("02".equals(authInfo.authLevel)) {
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthStatus(true);
            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthFlagSimple("03");
            RealNameConfig.setLoggedIn(true);
            return true;
        }
        return false;
    }

    @Override
    public String getFragmentTag() {
        return "PrnBankCardInputFragment";
    }
}
