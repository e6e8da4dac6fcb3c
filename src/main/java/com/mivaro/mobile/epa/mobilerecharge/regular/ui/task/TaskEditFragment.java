package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.basic.components.dialog.CommonDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter2.RegularChargeAdapter;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.mobilerecharge.config.ChargeConfig;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.contract.RegularTaskView;
import com.mivaro.mobile.epa.mobilerecharge.model2.ChannelItem;
import com.mivaro.mobile.epa.mobilerecharge.model2.RegularTask;
import com.mivaro.mobile.epa.mobilerecharge.presenter2.RegularTaskPresenterImpl;
import com.mivaro.mobile.epa.mobilerecharge.response.RechargeDetailResponse;
import com.mivaro.mobile.epa.mobilerecharge.view.EpayGridView;
import com.mivaro.mobile.epa.mobilerecharge.view.picker.DataHolder;

import java.util.Arrays;
import java.util.List;
import text.CommonUtils2;

public class TaskEditFragment extends RegularTaskBaseFragment implements RegularTaskView, View.OnClickListener {

    private static final String TAG = TaskEditFragment.class.getSimpleName();

    TextView chargeDateView;

    private TextView nameView;

    private TextView phoneView;

    private TextView phoneLocView;

    private ImageView avatarView;

    private TextView firstChargeDateView;

    private TextView openPaymentView;

    private TextView deleteView;

    private TextView saveView;

    private RelativeLayout noPriceLayout;

    private EpayGridView chargeDataGrid;

    private RegularChargeAdapter amountAdapter;

    RegularTask task;

    RegularTaskPresenterImpl presenter;


    CommonDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_charge_regular_task_edit_frag;
    }

    @Override
    protected void initView() {
        task = (RegularTask) getArguments().getSerializable("task");
        presenter = new RegularTaskPresenterImpl(this);
        chargeDateView = (TextView) findView(R.id.charge_date_tv);
        nameView = (TextView) findView(R.id.name_tv);
        phoneView = (TextView) findView(R.id.phone_tv);
        avatarView = (ImageView) findView(R.id.avatar_iv);
        phoneLocView = (TextView) findView(R.id.phone_loc_tv);
        firstChargeDateView = (TextView) findView(R.id.first_charge_date_tv);
        openPaymentView = (TextView) findView(R.id.open_payment_tv);
        noPriceLayout = (RelativeLayout) findView(R.id.no_price_layout);
        deleteView = (TextView) findView(R.id.del_tv);
        saveView = (TextView) findView(R.id.save_tv);
        chargeDataGrid = (EpayGridView) findView(R.id.charge_data_gv);
        chargeDateView.setOnClickListener(this);
        openPaymentView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        amountAdapter = new RegularChargeAdapter(getActivity(), null);
        chargeDataGrid.setAdapter(amountAdapter);
        chargeDataGrid.setOnItemClickListener(itemClickListener);
        phoneView.setText(RechargeUtil.formatMobileNumberOrEmpty(task.mobileNo));
        presenter.loadTaskDetail(task.mobileNo, task.taskNo);
        if (!TextUtils.isEmpty(task.rechargeDay) && TextUtils.isDigitsOnly(task.rechargeDay)) {
            chargeDay = Integer.valueOf(task.rechargeDay);
            chargeDateView.setText(String.format("", chargeDay));
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            amountAdapter.selectHolder(view, position);
        }
    };

    int chargeDay = 1;

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.open_payment_tv) {
            // no action for open payment
        } else if (clickId == R.id.charge_date_tv) {
            DataHolder.setData("", Arrays.asList(ChargeConfig.DAY_OPTIONS), chargeDay - 1, new ChargeDayPickListener(this));
            DataHolder.show(getChildFragmentManager());
        } else if (clickId == R.id.del_tv) {
            String tip = getResources().getString(R.string.mobile_charge_regular_del_tip);
            if (deleteDialog == null) {
                deleteDialog = new CommonDialog(getActivity());
                deleteDialog.setContent(tip);
                deleteDialog.getTitleView().setVisibility(View.GONE);
                TextView msgView = deleteDialog.getMessageView();
                msgView.setTextColor(getResources().getColor(R.color.mobile_charge_c_333333));
                msgView.setTextSize(16);
                deleteDialog.getConfirmButton().setTextColor(getResources().getColor(R.color.mobile_charge_c_3399FF));
                deleteDialog.getCancelButton().setTextColor(getResources().getColor(R.color.mobile_charge_c_3399FF));
                deleteDialog.setConfirmText("");
                deleteDialog.setCancelText("");
                deleteDialog.setCancelListener(new DismissClickListener(this));
                deleteDialog.setConfirmListener(new DeleteClickListener(this));
            }
            deleteDialog.show();
        } else if (clickId == R.id.save_tv) {
            LogUtils.e(TAG, "save task");
            int count = amountAdapter.getCount();
            boolean canSubmit = false;
            if (count <= 0) {
                ToastUtil.showMessage("暂无可充值面额");
            } else {
                ChannelItem item = amountAdapter.getSelectedItem();
                if (item == null) {
                    ToastUtil.showMessage("请选择充值面额");
                } else {
                    canSubmit = true;
                }
            }

            if (canSubmit) {
                ChannelItem channelItem = amountAdapter.getSelectedItem();
                String goodId = channelItem != null ? channelItem.name : null;
                presenter.saveRegularTask(task.mobileNo, task.remarkName, task.taskNo, goodId, String.valueOf(chargeDay));
            }
        }
    }

    final void deleteTask() {
        LogUtils.d(TAG, "del task");
        presenter.verifyTask(task.taskNo, task.rechargeDay);
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onError(String errCode, String errMsg) {
        hideLoading();
        ToastUtil.showMessage(errMsg);
    }

    @Override
    public void showTaskDetail(RechargeDetailResponse response, String goodId) {
        amountAdapter.setData(response.goodsList);
        amountAdapter.setSelectedPosition(response.selectedIndex);
        List<ChannelItem> list = response.goodsList;
        if (list != null && list.size() > 0) {
            showNoPrice(false);
        } else {
            showNoPrice(true);
        }
        nameView.setText(response.remarkName);
        ImageLoadHelper.a(avatarView, response.roleImage, R.drawable.mobile_charge_ic_regular_avatar_default);
        if (!TextUtils.isEmpty(response.provName) && !TextUtils.isEmpty(response.extraText)) {
            phoneLocView.setVisibility(View.VISIBLE);
            String phoneLoc = String.format("", response.provName, response.extraText);
            if (response.mobileNo != null && response.mobileNo.equals(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getBindMobile())) {
                CommonUtils2.setTextWithPrefix("", phoneLoc, phoneLocView);
            } else {
                phoneLocView.setText(phoneLoc);
            }
        } else {
            phoneLocView.setVisibility(View.GONE);
            phoneLocView.setText("");
        }
        showTaskNo(response.nextRechargeDate);
    }

    private void showNoPrice(boolean showFlag) {
        if (showFlag) {
            noPriceLayout.setVisibility(View.VISIBLE);
        } else {
            noPriceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTaskMessage(String errorMsg) {
        amountAdapter.setData(EpaCommonUtils.getRechargeAmountOptions());
        showNoPrice(false);
    }

    @Override
    public void showTaskCreated() {
        LogUtils.d(TAG, "save task succ");
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showTaskUpdated() {
        LogUtils.d(TAG, "del task succ");
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showTaskNo(String nextChargeDate) {
        firstChargeDateView.setText(nextChargeDate);
    }
}
