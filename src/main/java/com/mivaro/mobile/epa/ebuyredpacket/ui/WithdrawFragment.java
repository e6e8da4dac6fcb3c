package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.realname.RedPacketRealNameAuth;
import com.mivaro.mobile.epa.ebuyredpacket.base.RedPacketBaseFragment;
import com.mivaro.mobile.epa.ebuyredpacket.bean.NewRedPacketWithdrawOrderInfoBean;
import com.mivaro.mobile.epa.ebuyredpacket.helper.PayPwdDialogHelper;
import com.mivaro.mobile.epa.ebuyredpacket.request.RedPacketBalanceRequest;
import com.mivaro.mobile.epa.ebuyredpacket.widget.CommEditNew;
import com.mivaro.mobile.epa.ebuyredpacket.widget.HintDialogFragment;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboardPopWindow;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 
 * 红包提现
 *
 */
public class WithdrawFragment extends RedPacketBaseFragment {

    //可提现的最大值
    private String maxAmount = "";
    private TextView maxErrorView;
    private TextView withdrawAllButton;
    private CommEditNew amountInput;
    private TextView submitText;
    private View submitButton;
    private ImageView submitIconLeft;
    private ImageView submitIconRight;

    private EditText amountEdit;
    /**
     * Created in onCreateView, before any click can reach it. It serves both the balance query and
     * the order request.
     */
    private RedPacketBalanceRequest withdrawModel;
    private NewSafeKeyboardPopWindow keyboard;

    /**
     * Empty by default. It is replaced by the "faresAccountType" argument, which is null when the
     * bundle lacks that key.
     */
    private String faresAccountType = "";

    /**
     * 输入框变化监听
     */
    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This snapshot is taken before any trimming. Later checks on amount still see the
            // untrimmed text, while s.length() reflects the deletions.
            String amount = s.toString();
            // Each rule drops only the last character. Editing s fires this watcher again, so
            // repeated passes trim until every rule holds.
            if (amount.length()> 0) {
                if (".".equals(amount)) {
                    s.clear();
                } else if (amount.startsWith("0") && !amount.startsWith("0.")
                        && amount.length() > 1) {
                    // A leading zero must be followed by a point, so "05" becomes "0".
                    s.delete(s.length() - 1, s.length());
                } else if (amount.contains(".")) {
                    int length = s.length();
                    // At most two digits are allowed after the point. For "1.234" the point index
                    // is 1 and the length is 5 > 4, so it becomes "1.23".
                    if (length > 3 + amount.indexOf(".")) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Length caps: 8 characters without a point, or 11 with one, e.g. "12345678.90".
                if (amount.contains(".")) {
                    if (s.length() > 11) {
                        s.delete(s.length() - 1, s.length());
                    }
                } else {
                    if (s.toString().length() > 8) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
            }

            // With no field yet, keep submit off and hide the limit error.
            if (null == amountEdit || amountEdit.getText() == null) {
                setSubmitEnabled(false);
                if (maxErrorView.getVisibility() != View.GONE) {
                    maxErrorView.setVisibility(View.GONE);
                }
                return;
            }
            String amountStr = amountEdit.getText().toString();
            // Zero-like or unfinished input, such as a value ending in ".", cannot be submitted.
            if (TextUtils.isEmpty(amountStr) || "0".equals(amountStr) 
                    || "0.".equals(amountStr) || "0.0".equals(amountStr)
                    || "0.00".equals(amountStr) || amountStr.endsWith(".")) {
                setSubmitEnabled(false);
                // A value with a trailing point still gets the limit check, so an over-limit
                // amount keeps its error while being typed.
                if (!TextUtils.isEmpty(maxAmount) 
                        && AmountUtils.compare(AmountUtils.convertY2F(amountStr), maxAmount) > 0) {
                    // The text is set only when the error first appears, not on every keystroke.
                    if (maxErrorView.getVisibility() != View.VISIBLE) {   
                        String hint = String.format(getString(R.string.new_redpkg_withdraw_max_error), 
                                AmountUtils.convertF2Y(maxAmount));
                        maxErrorView.setText(hint);
                        maxErrorView.setVisibility(View.VISIBLE);
                    }
                    // Returning skips the hide step below, so the error stays shown.
                    return;
                }
            } else {
                // An empty maxAmount means no limit is known, so any well-formed amount enables
                // submit.
                if (!TextUtils.isEmpty(maxAmount) 
                        && AmountUtils.compare(AmountUtils.convertY2F(amountStr), maxAmount) > 0) {
                    setSubmitEnabled(false);
                    if (maxErrorView.getVisibility() != View.VISIBLE) {
                        String hint = String.format(getString(R.string.new_redpkg_withdraw_max_error), 
                                AmountUtils.convertF2Y(maxAmount));
                        maxErrorView.setText(hint);
                        maxErrorView.setVisibility(View.VISIBLE);
                    }
                    return;
                } else {
                    setSubmitEnabled(true);
                }
            }
            // Reached only when the input is within the limit or no limit is known.
            if (maxErrorView.getVisibility() != View.GONE) {
                maxErrorView.setVisibility(View.GONE);
            }

        }
    };

    /**
     * 按钮点击监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_submit_to_confirm) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        getString(R.string.statistics_ebuy_redpkg_transfer_now));
                // Close the secure keyboard before any dialog or progress view appears.
                if (null != keyboard) {
                    keyboard.dismiss();
                }
                // Without session info or an attached activity, the click does nothing.
                if (EpaKitsApplication.getInstance() == null
                        || RandomPassManager.getCurrentInfo() == null
                        || getActivity() == null) {
                    return;
                }

                final RandomPassInfo info = RandomPassManager.getCurrentInfo();
                // When auto logon is not valid, the click has no effect.
                if (LogonHelper.isAutoLogonValid()) {

                    // The cast assumes the current RandomPassInfo is an ExchangeRmdNumBean; any
                    // other type throws ClassCastException. Flag "01" routes through real-name
                    // auth before ordering.
                    if ("01".equals(((ExchangeRmdNumBean) info).getAuthFlagSimple())){
                        //提示未开启实名功能
                        HintDialogFragment.showRealNameAuthDialog(getFragmentManager(), false,
                                new View.OnClickListener(){
                                    @Override
                                    public void onClick(View v) {
                                        RedPacketRealNameAuth.getInstance().doPrimaryRealNameAuth(getActivity(),
                                                RedPacketRealNameAuth.AuthSource.SOURCE_EBUY_REDPKG,
                                                RedPacketRealNameAuth.AuthSource.SOURCE_EBUY_REDPKG, new RedPacketRealNameAuth.AuthCallback() {
                                                    @Override
                                                    public void onResponse() {
                                                    	// Auth may finish after the page is gone, in which
                                                    	// case no order is created.
                                                    	if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
															return;
														}
														if (amountEdit != null && amountEdit.getText() != null) {
															// The amount is read when auth completes, not when
															// submit was tapped.
															String amount = amountEdit.getText().toString();
															ProgressViewDialog.getInstance().showProgressDialog(getActivity());
															withdrawModel.createConsumeOrder(AmountUtils.convertY2F(amount), faresAccountType,
																	orderCallback);
														}
                                                    }
                                                });
                                        // The hint closes as soon as auth starts, without waiting
                                        // for its result.
                                        HintDialogFragment.dismissInstance();
                                    }
                                },new View.OnClickListener(){
                                    @Override
                                    public void onClick(View v) {
                                        HintDialogFragment.dismissInstance();
                                    }
                                });
                    }else if (PayPwdDialogHelper.getInstance().isPayPwdSwitchOpen((ExchangeRmdNumBean) info)){
                        //已开启实名，判断是否需要支付密码
                        PayPwdDialogHelper.getInstance().showPayPwdDialog(getActivity(),
                                new PayPwdDialogHelper.OnPayPwdResultListener() {
                                    @Override
                                    public void onResponse(boolean isSuccess) {
                                        // The pay password result is recorded on the session bean:
                                        // "1" on success, "-1" on failure. Only success goes on to
                                        // create the order.
                                        if (isSuccess) {
                                            ((ExchangeRmdNumBean) info).setSimplepwdStatus("1");
                                            if (amountEdit != null && amountEdit.getText() != null) {
                                                String amount = amountEdit.getText().toString();
                                                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                                                withdrawModel.createConsumeOrder(AmountUtils.convertY2F(amount), faresAccountType,
                                                        orderCallback);
                                            }
                                        } else {
                                            ((ExchangeRmdNumBean) info).setSimplepwdStatus("-1");
                                        }
                                    }
                                    // Cancelling leaves the status unchanged and creates no order.
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }else {
                        //已开启实名，不需要支付密码
                        if (amountEdit != null && amountEdit.getText() != null) {
                            String amount = amountEdit.getText().toString();
                            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                            // The order takes the input converted by convertY2F, the same unit
                            // maxAmount is held in.
                            withdrawModel.createConsumeOrder(AmountUtils.convertY2F(amount), faresAccountType,
                                    orderCallback);
                        }
                    }

                }
            } else if (viewId == R.id.new_redpkg_withdraw_all) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno",
                        getString(R.string.statistics_ebuy_redpkg_transfer_all));
                // Only a limit above zero fills the field. The button is hidden while maxAmount is
                // empty; see updateHint.
                if (AmountUtils.compare(AmountUtils.convertY2F("0.00"), maxAmount) < 0) {
                    // setText runs amountWatcher, which validates the value and enables submit.
                    amountEdit.setText(AmountUtils.convertF2Y(maxAmount));
                    amountEdit.setSelection(amountEdit.length());
                }
            }

        }
    };

    /**
     * 结束按钮点击监听
     */
    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Used by the dialogs for failure codes "0003" and "H0037". Confirming closes the
            // whole activity.
            HintDialogFragment.dismissInstance();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.erp_fragment_redpacket_withdraw, 
                container, false);
        interceptViewClickListener(mainView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            faresAccountType = bundle.getString("faresAccountType");
        }

        TextView titleView = (TextView) mainView.findViewById(R.id.title);
        titleView.setText(EpaCommonUtils.getResourceString(R.string.new_redpkg_title_withdraw));

        // 返回图标点击事件
        ImageView backIcon = (ImageView) mainView.findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new BackClickListener2(this));

        amountInput = (CommEditNew) mainView.findViewById(R.id.new_redpkg_withdraw_amount);
        amountEdit = amountInput.getInputEdit();
        keyboard = new NewSafeKeyboardPopWindow(getActivity(), amountEdit, 
                2);
        // The watcher is active before the balance arrives; until then maxAmount is empty and no
        // limit applies.
        amountEdit.addTextChangedListener(amountWatcher);

        withdrawAllButton = (TextView) mainView.findViewById(R.id.new_redpkg_withdraw_all);
        withdrawAllButton.setOnClickListener(clickListener);

        maxErrorView = (TextView) mainView.findViewById(R.id.new_redpkg_withdraw_max_error);
        maxErrorView.setVisibility(View.GONE);

        submitButton = mainView.findViewById(R.id.btn_submit_to_confirm);
        submitButton.setOnClickListener(clickListener);
        submitText = (TextView) mainView.findViewById(R.id.txt_submit);
        submitIconLeft = (ImageView) mainView.findViewById(R.id.new_redpkg_submit_icon_left);
        submitIconRight = (ImageView) mainView.findViewById(R.id.new_redpkg_submit_icon_right);
        // Submit stays off until the watcher sees a valid amount.
        setSubmitEnabled(false);

        // 获取余额信息
        withdrawModel = new RedPacketBalanceRequest();
        
        // Dismissed in both balance callbacks.
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        withdrawModel.queryBalance(faresAccountType, requestCallback);

        return mainView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hide the keyboard popup so it does not outlive the paused page.
        if (null != keyboard) {
            keyboard.dismiss();
        }
    	CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(getActivity(),
        		EpaCommonUtils.getResourceString(R.string.page_ebuy_redpkg_withdraw));
    }

    /**
     * 余额查询回调
     */
    private RedPacketBalanceRequest.BalanceCallback requestCallback = 
            new RedPacketBalanceRequest.BalanceCallback() {

        @Override
        public void getSuccess(String maxAmount) {
        	// Dismiss before the page check, so the progress dialog never stays up after the page
        	// is gone.
        	ProgressViewDialog.getInstance().dismissProgressDialog();
        	if (EpaCommonUtils.isActivityUnavailable(getActivity()) || isDetached()) {
				return;
			}
            // Drop any pending result, so only the latest one reaches the handler.
            handler.removeMessages(111);
            Message msg = handler.obtainMessage(111);
            // An empty result sends no obj, which the handler turns into an empty maxAmount.
            if (!TextUtils.isEmpty(maxAmount)) {
                msg.obj = maxAmount;
            }
            handler.sendMessage(msg);
        }

        @Override
        public void getFailed(String failCode, String failReason) {
        	ProgressViewDialog.getInstance().dismissProgressDialog();
        	if (EpaCommonUtils.isActivityUnavailable(getActivity()) || isDetached()) {
				return;
			}
            // "0003" shows a dialog whose only button finishes the activity. Other failures fall
            // back to the no-limit state.
            if ("0003".equals(failCode)) {
                HintDialogFragment.showWithButtons(failReason, "", 
                        EpaCommonUtils.getResourceString(R.string.new_redpkg_confirm),
                        null, finishClickListener, 
                        getFragmentManager(), false);
            } else {
                handler.removeMessages(111);
                Message msg = handler.obtainMessage(111);
                handler.sendMessage(msg);
            }
        }

    };

    /**
     * 提现请求回调
     */
    private RedPacketBalanceRequest.OrderCallback orderCallback = 
            new RedPacketBalanceRequest.OrderCallback() {

        @Override
        public void onSuccess(NewRedPacketWithdrawOrderInfoBean orderInfo) {
        	ProgressViewDialog.getInstance().dismissProgressDialog();
        	if (EpaCommonUtils.isActivityUnavailable(getActivity()) || isDetached()) {
				return;
			}
            Intent intent = new Intent(getActivity(), NewRedPacketPwdCheckActivity.class);
            intent.putExtra("orderInfo", orderInfo);
        	// Passed on only when set, since the argument may be missing or empty.
        	if(!TextUtils.isEmpty(faresAccountType)) {
        		intent.putExtra("faresAccountType", faresAccountType);
        	}
            // Started through the activity, so the result for request code 666 reaches the
            // activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(intent, 666);
        }

        @Override
        public void onFailure(String failCode, String failReason) {
        	ProgressViewDialog.getInstance().dismissProgressDialog();
        	if (EpaCommonUtils.isActivityUnavailable(getActivity()) || isDetached()) {
				return;
			}
            // "H0037" ends the flow through the finish dialog. Other failures show a toast with
            // the server reason, or the network error text when none is given.
            if ("H0037".equals(failCode)) {
                HintDialogFragment.showWithButtons(failReason, "", 
                        EpaCommonUtils.getResourceString(R.string.new_redpkg_confirm),
                        null, finishClickListener, 
                        getFragmentManager(), false);
            } else {
                if (!TextUtils.isEmpty(failReason)) {
                    ToastUtil.showMessage(getActivity(), failReason, 
                            Toast.LENGTH_LONG);
                } else {
                    ToastUtil.showMessage(getActivity().getResources()
                            .getString(R.string.networkerror));
                }
            }
        }

    };

    /**
     * 提现按钮状态
     */
    private void setSubmitEnabled(boolean enabled) {
        // Needs an attached activity for its colors; it is called from onCreateView and from the
        // watcher.
        if (enabled) {
            submitButton.setEnabled(true);
            submitText.setTextColor(getActivity().getResources().getColor(
                    R.color.white));
            submitIconLeft.setBackgroundResource(
                    R.drawable.erp_new_redpkg_submit_icon_enable);
            submitIconRight.setBackgroundResource(
                    R.drawable.erp_new_redpkg_submit_icon_enable);
        } else {
            submitButton.setEnabled(false);
            submitText.setTextColor(getActivity().getResources()
                    .getColor(R.color.new_bottom_halving_bg));
            submitIconLeft.setBackgroundResource(
                    R.drawable.erp_new_redpkg_submit_icon_disable);
            submitIconRight.setBackgroundResource(
                    R.drawable.erp_new_redpkg_submit_icon_disable);
        }
    }

    /**
     * 更新提示
     */
    private void updateHint(String maxAmount) {
        // Only ever called with the field itself, so the check and the formatted value agree. A
        // known limit appears in the hint and reveals withdraw-all; without one, the button is
        // hidden.
        if (!TextUtils.isEmpty(maxAmount)) {
            String hint = String.format(getString(R.string.new_redpkg_withdraw_hint_amount),
                    AmountUtils.convertF2Y(this.maxAmount));
            amountEdit.setHint(hint);
            withdrawAllButton.setVisibility(View.VISIBLE);
        } else {
            String hint = getString(R.string.new_redpkg_withdraw_hint_noamount);
            amountEdit.setHint(hint);
            withdrawAllButton.setVisibility(View.GONE);
        }
    }

    /**
     * 更新消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null == msg) {
                return;
            }
            switch (msg.what) {
            case 111:
                // Anything but a String, including null, clears the limit. The current input is
                // not rechecked here; the new limit applies from the next edit.
                if (null != msg.obj && msg.obj instanceof String) {
                    maxAmount = (String) msg.obj;
                    updateHint(maxAmount);
                } else {
                    maxAmount = "";
                    updateHint(maxAmount);
                }
                break;
            }
        }
    };
}
