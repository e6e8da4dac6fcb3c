package com.mivaro.mobile.epa.creditcard.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseFragment;
import com.mivaro.mobile.epa.creditcard.model.BaseModel;
import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;
import com.mivaro.mobile.epa.creditcard.model.verifyDeleteModel;
import com.mivaro.mobile.epa.creditcard.network.CreditCardRequestHelper;
import com.mivaro.mobile.epa.creditcard.reminder.CardApi;
import com.mivaro.mobile.epa.creditcard.reminder.CardRequest;
import com.mivaro.mobile.epa.creditcard.reminder.RepayTaskApi;
import com.mivaro.mobile.epa.creditcard.reminder.RepayTaskRequest;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.creditcard.util.AlertHelper;
import com.mivaro.mobile.epa.creditcard.widget.PickerDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 银行卡管理
 */
public class CardDetailFragment extends CreditCardBaseFragment {
    ImageView bankIcon;
    TextView bankNameText;
    TextView cardNoText;
    TextView holderNameText;
    CardInfoModel cardInfo;
    String remindDay;
    String remindAction;
    TextView remindDateText;
    View appointLayout;
    TextView appointDateText;
    TextView appointAmountText;
    View appointTypeView;
    TextView appointTypeText;
    TextView appointRegularDateText;
    TextView appointFirstDateText;
    TextView appointPeriodText;
    View appointOneTimeView;
    View appointRegularView;
    private RelativeLayout paymentHistoryLayout;
    private ImageView remindOffIcon;
    private ImageView remindOnIcon;
    private View remindRelativeView;
    private CreditCardRequestHelper remindDataManager;
    private RemindUpdateListener remindUpdateListener;
    DialogFragment passwordDialog;
    private TextView appointCancelText;
    private CardApi remindService;
    private RepayTaskApi taskService;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 156) {
            getActivity().setResult(156);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remindService = new CardRequest();
        taskService = new RepayTaskRequest();
        String remindId = getArguments().getString("remindId");
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        ((CardRequest) remindService).queryCardInfo(remindId,
                new CardInfoCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.creditcard_repayment_fragment_creditcard_manage, container, false);
        interceptViewClickListener(rootView);
        setHeadTitle(R.string.pcc_card_detail);
        setHeadLeftBtn();
        View.OnClickListener deleteClick = new DeleteCardClickListener(this);
        FragmentActivity mActivity = getActivity();
        if (mActivity instanceof CreditCardBaseActivity) {
            ((CreditCardBaseActivity) mActivity).setHeadRightBtn("", deleteClick);
        }
        bankIcon = (ImageView) rootView.findViewById(R.id.pcc_manage_bankicon);
        bankNameText = (TextView) rootView.findViewById(R.id.pcc_manage_bankname);
        cardNoText = (TextView) rootView.findViewById(R.id.pcc_manage_cardNo);
        holderNameText = (TextView) rootView.findViewById(R.id.pcc_manage_userInfo);
        paymentHistoryLayout = (RelativeLayout) rootView.findViewById(R.id.pcc_manage_payment_history);
        remindOffIcon = (ImageView) rootView.findViewById(R.id.pcc_manage_off);
        remindOnIcon = (ImageView) rootView.findViewById(R.id.pcc_manage_on);
        remindRelativeView = rootView.findViewById(R.id.pcc_manage_relative);
        remindDateText = (TextView) rootView.findViewById(R.id.pcc_add_reminddate);
        appointLayout = rootView.findViewById(R.id.pcc_manage_appoint_layout);
        appointCancelText = (TextView) rootView.findViewById(R.id.pcc_manage_appoint_cancel);
        appointDateText = (TextView) rootView.findViewById(R.id.pcc_manage_appoint_date);
        appointAmountText = (TextView) rootView.findViewById(R.id.pcc_manage_appoint_amount);
        appointTypeView = rootView.findViewById(R.id.pcc_manage_appoint_type_view);
        appointTypeText = (TextView) rootView.findViewById(R.id.pcc_manage_appoint_type);
        appointRegularDateText = (TextView) rootView.findViewById(R.id.pcc_manage_appoint_date_regular);
        appointFirstDateText = (TextView) rootView.findViewById(R.id.pcc_manage_appoint_first_date);
        appointPeriodText = (TextView) rootView.findViewById(R.id.pcc_manage_appoint_period);
        appointOneTimeView = rootView.findViewById(R.id.pcc_manage_appoint_one_time);
        appointRegularView = rootView.findViewById(R.id.pcc_manage_appoint_regular);
        remindDataManager = new CreditCardRequestHelper(getActivity());
        remindUpdateListener = new RemindUpdateListener();
        remindDataManager.setAddCardListener(remindUpdateListener);
        paymentHistoryLayout.setOnClickListener(new OpenRecordClickListener(this));
        remindOffIcon.setOnClickListener(new RemindDateClickListener(this));
        remindOnIcon.setOnClickListener(new ClearClickListener(this));
        remindDateText.setOnClickListener(new ToggleClickListener(this));
        appointCancelText.setOnClickListener(new ReloadClickListener(this));
        return rootView;
    }

    void showAlert() {
        AlertHelper.showAlert(getActivity(), "", "", new TrackClickListener(this));
    }

    // Fills the card, appointment and remind views from cardInfo
    void showCardInfo() {
        cardNoText.setText(cardInfo.cardNo);
        bankNameText.setText(cardInfo.bankName);
        holderNameText.setText(cardInfo.showHoldName());
        cardInfo.showIcon(bankIcon);
        if (cardInfo.taskType > 0) {
            appointLayout.setVisibility(View.VISIBLE);
            appointAmountText.setText(cardInfo.showRepayAmount());
            if (TextUtils.isEmpty(cardInfo.payType)) {
                appointTypeView.setVisibility(View.GONE);
            } else {
                appointTypeView.setVisibility(View.VISIBLE);
                appointTypeText.setText(cardInfo.payType);
            }
            if (cardInfo.taskType == 1) {
                appointOneTimeView.setVisibility(View.VISIBLE);
                appointRegularView.setVisibility(View.GONE);
                appointDateText.setText(cardInfo.firstRepayDay);
            } else {
                appointOneTimeView.setVisibility(View.GONE);
                appointRegularView.setVisibility(View.VISIBLE);
                appointFirstDateText.setText(cardInfo.firstRepayDay);
                appointRegularDateText.setText(String.format(Locale.getDefault(), "", cardInfo.repayDay));
                appointPeriodText.setText(String.format(Locale.getDefault(), "", cardInfo.totalPeriods));
            }
        } else {
            appointLayout.setVisibility(View.GONE);
        }
        remindDay = cardInfo.remindDay;
        if (cardInfo.isRemindOpen()) {
            showRemindOpened();
            remindDateText.setText(String.format(ResUtil.getString(getActivity(), R.string.card_remind_date),
                    Integer.valueOf(Integer.parseInt(cardInfo.remindDay))));
        } else {
            showRemindClosed();
            remindDay = "";
        }
    }

    // The picker preselects the day currently shown in remindDateText
    void showRemindDayPicker() {
        String currentDay = RemindDayOptions.matchDay(getActivity(), remindDateText.getText().toString());
        List<PickerDialog.PickerItem> items = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < RemindDayOptions.DAYS.length; i++) {
            if (RemindDayOptions.DAYS[i].equals(currentDay)) {
                selected = i;
            }
            items.add(new PickerDialog.PickerItem(RemindDayOptions.DAYS[i]));
        }
        PickerDialog picker = PickerDialog.newInstance();
        picker.setItems(items);
        picker.setSelection(selected, 0, 0);
        picker.setOnResultListener(new ValueChangeListener(this, currentDay));
        picker.show(getFragmentManager(), "");
    }

    void dismissPasswordDialog() {
        if (passwordDialog != null) {
            passwordDialog.dismissAllowingStateLoss();
            passwordDialog = null;
        }
    }

    void showPasswordDialog(boolean deleteCard, boolean bool) {
        if (passwordDialog == null) {
            if ("1".equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthLevel())) {
                passwordDialog = PwdInputDialogFragment.getInstance();
            } else {
                passwordDialog = PayPwdInputDialog.newInstance();
            }
        }
        if (passwordDialog instanceof PwdInputDialogFragment) {
            ((PwdInputDialogFragment) passwordDialog).showPwdDialog(getActivity().getFragmentManager(),
                    new PwdCloseCallback(this), new PwdInputCallback(this, deleteCard, bool),
                    new PayPwdInputCallback(this));
        } else if (passwordDialog instanceof PayPwdInputDialog) {
            ((PayPwdInputDialog) passwordDialog).show(getActivity().getFragmentManager(),
                    new PwdInputCloseListener(this), new PayPwdCallback(this, deleteCard, bool),
                    new PwdCompleteCallback(this));
        }
    }

    /**
     * The user forgot the pay password: the dialog goes and setting a new one starts.
     */
    void startResetPayPwd() {
        dismissPasswordDialog();
        PayPwdManager.getInstance().setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, "", "", "", getActivity(), null,
                VolleyRequestController.getInstance().getCookieStore(), new SetPayPwdCallback(this), null, true);
    }

    final void updateRemindDay(String newRemindDay) {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        Bundle bundle = getArguments();
        bundle.putString("remindId", getArguments().getString("remindId"));
        bundle.putString("remindDay", newRemindDay);
        bundle.putString("isDelete", "");
        remindDay = newRemindDay;
        remindDataManager.addOrModifyCard(bundle);
    }

    final void showRemindClosed() {
        remindOffIcon.setVisibility(View.VISIBLE);
        remindOnIcon.setVisibility(View.GONE);
        remindRelativeView.setVisibility(View.GONE);
    }

    final void showRemindOpened() {
        remindOffIcon.setVisibility(View.GONE);
        remindOnIcon.setVisibility(View.VISIBLE);
        remindRelativeView.setVisibility(View.VISIBLE);
    }

    final void deleteCreditCard() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onResult(Object model, String resultCode, String message) {
                verifyDeleteModel mModel;
                mModel = (verifyDeleteModel) model;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                if (mModel != null && mModel.isSuccess()) {
                    if (mModel.passwordType > 0) {
                        CustomAlertDialog.showByMsg(getActivity().getFragmentManager(), null, null, null, "删除信用卡后，已办理的预约还款到期将不再自动还款，确认是否删除该卡？",
                                "", ResUtil.getColor(getContext(), R.color.selectpopwin_text_blue), new StatClickListener(CardDetailFragment.this),
                                "", ResUtil.getColor(getContext(), R.color.selectpopwin_text_blue), new DeleteConfirmListener(CardDetailFragment.this, mModel),
                                true);
                    } else {
                        cancelAppointment(true, "", false);
                    }
                } else if ("CREDIT_DEL_9997".equals(resultCode)) {
                    getActivity().setResult(5);
                    getActivity().finish();
                } else {
                    CustomAlertDialog.showNoTitleRightBtn(getActivity().getFragmentManager(), message, "", new StatClickListener(CardDetailFragment.this), false);
                }
            }

        };
        ((CardRequest) remindService).deleteReminder(cardInfo.remindId, callback);
    }

    final void cancelAppointTask() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object model, String resultCode, String message) {
                verifyDeleteModel mModel;
                mModel = (verifyDeleteModel) model;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                if (mModel != null && mModel.isSuccess()) {
                    CustomAlertDialog.showByMsg(getActivity().getFragmentManager(), null, null, null, "解除预约功能后，到期将不再自动还款",
                            "", ResUtil.getColor(getContext(), R.color.selectpopwin_text_blue), new StatisticsClickListener(this),
                            "", ResUtil.getColor(getContext(), R.color.selectpopwin_text_blue), new VerifyDeleteClickListener(CardDetailFragment.this, mModel),
                            false);
                } else if ("CTASK_DEL_0004".equals(resultCode)) {
                    ToastUtil.showMessage(message);
                    appointLayout.setVisibility(View.GONE);
                    cardInfo.taskNo = "";
                } else {
                    CustomAlertDialog.showNoTitleRightBtn(getActivity().getFragmentManager(), message, "", new TrackClickListener(CardDetailFragment.this), false);
                }
            }

        };
        ((RepayTaskRequest) taskService).deleteRepayTask(cardInfo.taskNo, callback);
    }

    final void cancelAppointment(boolean deleteCard, String pwd, boolean bool) {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        if (deleteCard) {
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(Object model, String resultCode, String message) {
                    BaseModel mModel = (BaseModel) model;
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    if (getActivity() == null) {
                        return;
                    }
                    if (mModel != null && mModel.isSuccess()) {
                        getActivity().setResult(7);
                        getActivity().finish();
                    } else if ("CREDIT_DEL_9997".equals(resultCode)) {
                        getActivity().setResult(5);
                        getActivity().finish();
                    } else {
                        ToastUtil.showMessage(message);
                    }
                }
            };
            ((CardRequest) remindService).deleteReminderWithPassword(cardInfo.remindId, pwd, bool, callback);
        } else {
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(Object model, String resultCode, String message) {
                    BaseModel mModel = (BaseModel) model;
                    ProgressViewDialog.getInstance().dismissProgressDialog();
                    if (getActivity() == null) {
                        return;
                    }
                    if (mModel != null && mModel.isSuccess()) {
                        appointLayout.setVisibility(View.GONE);
                        cardInfo.taskNo = "";
                    } else if ("CTASK_DEL_0004".equals(resultCode)) {
                        ToastUtil.showMessage(message);
                        appointLayout.setVisibility(View.GONE);
                        cardInfo.taskNo = "";
                    } else {
                        ToastUtil.showMessage(message);
                    }
                }
            };
            ((RepayTaskRequest) taskService).deleteRepayTaskWithPassword(cardInfo.taskNo, pwd, bool, callback);
        }
    }

    private class RemindUpdateListener implements NetDataListener {
        @Override
        public void onUpdate(Object value) {
            EPABean bean = (EPABean) value;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (getActivity() == null || getActivity().isFinishing() || isDetached() || bean == null) {
                return;
            }
            if ("0000".equals(bean.getResponseCode())) {
                if ("open".equals(remindAction)) {
                    remindOffIcon.setVisibility(View.GONE);
                    remindOnIcon.setVisibility(View.VISIBLE);
                    remindRelativeView.setVisibility(View.VISIBLE);
                    ToastUtil.showMessage(R.string.pcc_open_remindDate_hint);
                    ((CreditCardManageActivity) getActivity()).needResult = true;
                    ((CreditCardManageActivity) getActivity()).remindDay = remindDay;
                } else if ("close".equals(remindAction)) {
                    remindOffIcon.setVisibility(View.VISIBLE);
                    remindOnIcon.setVisibility(View.GONE);
                    remindRelativeView.setVisibility(View.GONE);
                    ToastUtil.showMessage(R.string.pcc_close_remindDate_hint);
                    ((CreditCardManageActivity) getActivity()).needResult = true;
                    ((CreditCardManageActivity) getActivity()).remindDay = "";
                } else if ("alter".equals(remindAction)) {
                    ToastUtil.showMessage(R.string.pcc_alter_remindDate_hint);
                    ((CreditCardManageActivity) getActivity()).needResult = true;
                    ((CreditCardManageActivity) getActivity()).remindDay = remindDay;
                } else {
                    getActivity().setResult(5);
                    getActivity().finish();
                }
            } else {
                ToastUtil.showMessage(bean.getErrorMessage());

            }
        }
    }
}
