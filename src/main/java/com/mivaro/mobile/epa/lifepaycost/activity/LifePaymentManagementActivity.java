package com.mivaro.mobile.epa.lifepaycost.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.mobile.epa.lifepayment.LifePaymentAccountActivity;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.api.LifePaymentNewNetHelper;
import com.mivaro.mobile.epa.lifepaycost.dialog.DialogHelper;
import com.mivaro.mobile.epa.lifepaycost.model.CostType;
import com.mivaro.mobile.epa.lifepaycost.model.LifePaymentSwitchBean;
import com.mivaro.mobile.epa.lifepaycost.model.RemindBean;
import com.mivaro.mobile.epa.lifepaycost.view.adapter.PaymentItemAdapter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 生活缴费管理
 */
public class LifePaymentManagementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by the history reload in onRestart and the delete confirmation; each path sets its
     * own listener on it before use.
     */
    LifePaymentNewNetHelper serviceManager;
    private ImageView backButton;
    private ListView historyListView;
    private List<RemindBean> historyList;
    private LifePaymentSwitchBean switchBean;
    private PaymentItemAdapter adapter;
    private ListLoadCallback listLoadCallback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lifepaycost_payment_activity);
        Intent intent = getIntent();
        if (intent != null) {
            // The list comes back from the Serializable extra written by start() and stays null if
            // that extra is absent.
            historyList = (List<RemindBean>) intent.getSerializableExtra("historyList");
            switchBean = intent.getParcelableExtra("switchBean");
        }
        setHeadTitle(getString(R.string.life_payment_management));
        backButton = (ImageView) findViewById(R.id.goBack);
        historyListView = (ListView) findViewById(R.id.payment_management_history);
        backButton.setOnClickListener(this);
        listLoadCallback =  new ListLoadCallback();
        serviceManager = new LifePaymentNewNetHelper();
        // The adapter gets the same historyList instance that the reload and delete handlers later
        // change in place.
        adapter = new PaymentItemAdapter(this, historyList);
        historyListView.setAdapter(adapter);
        adapter.setPaymentActionListener(new ManagementItemListener(this));
    }

    /**
     * Runs each time the screen returns from being stopped, for example after the edit screen
     * opened by editAccount, so saved changes are reloaded.
     */
    @Override
    public void onRestart() {
        if (serviceManager != null) {
            serviceManager.requestHistory();
            serviceManager.setHistoryListener(listLoadCallback);
        }
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goBack) {
            finish();
        }
    }

    /**
     * 跳转到本页
     */
    public static void start(Context context, List<RemindBean> historyList, LifePaymentSwitchBean switchBean) {
        Intent intent = new Intent(context, LifePaymentManagementActivity.class);
        intent.putExtra("historyList", (Serializable) historyList);
        intent.putExtra("switchBean", switchBean);
        context.startActivity(intent);
    }

	/*历史记录（历史）获取回调*/
    class ListLoadCallback implements LifePaymentNewNetHelper.UpdateListener{

        // The screen, for the log-on callback that reloads its list.
        final LifePaymentManagementActivity activity = LifePaymentManagementActivity.this;

        @Override
        public void onUpdate(EPABean obj) {
            // Handles the history reload result.
            EPABean response = (EPABean) obj;
            // Dismissed before the early returns, so the spinner never stays up when the activity
            // is gone or the response is null.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(LifePaymentManagementActivity.this)) {
                return;
            }
            if (response == null) {
                return;
            }
            // Response code 5015 sends the user to the login flow.
            if ("5015".equals(response.getResponseCode())) {
                EPAModule.getIntance(LifePaymentManagementActivity.this).getAccount_interface().gotoNeedLogon(LifePaymentManagementActivity.this, new ManagementAutoLoginListener(this));
                return;
            }
            List<RemindBean> remindBeans = response.getData() != null ? (List<RemindBean>) response.getData() : null;

            // A missing or empty result leaves the current rows as they are; existing rows are
            // replaced only by a non-empty list.
            if (remindBeans != null && remindBeans.size() > 0) {
                // Cleared and refilled rather than reassigned, so the adapter and the delete
                // handler keep working on the same list object.
                historyList.clear();
                historyList.addAll(remindBeans);
                adapter.setItems(historyList);
            } else {
                if ("5015".equals(response.getResponseCode())) {
                    EPAModule.getIntance(currentActivity).getAccount_interface().gotoNeedLogon(LifePaymentManagementActivity.this);
                }
            }
        }

    }

    /**
     * 删除弹出框
     */
    final void confirmDelete(final RemindBean item) {
        // Asks before deleting one reminder; OK sends the delete request and Cancel only closes
        // the dialog.
        Bundle remindDialogBundle = new Bundle();
        DialogHelper.putRightButtonText(this, remindDialogBundle, R.string.dialog_ok);
        remindDialogBundle.putString("leftBtnTxt", ResUtil.getString(this, R.string.dialog_cancel));
        remindDialogBundle.putString("content", ResUtil.getString(this, R.string.account_delete_marked_words));

        DialogHelper.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Registered before deleteHistory is called so the reply has a listener; it
                // captures the item to remove.
                serviceManager.setDeleteListener(new NetDataListener() {
                    @Override
                    public void onUpdate(Object obj) {
                        EPABean response = (EPABean) obj;
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        // Only 0000 counts as success; the row is then removed locally instead of
                        // reloading the whole history.
                        if ("0000".equals(response.getResponseCode())) {
                            if(historyList == null || historyList.size() == 0) {
                                return;
                            }
                            Iterator<RemindBean> iterator = historyList.iterator();
                            while(iterator.hasNext()) {
                                RemindBean bean = iterator.next();
                                if(item.getRemindId().equals(bean.getRemindId())) {
                                    iterator.remove();
                                    // remindIds are treated as unique, so only the first match is
                                    // removed.
                                    break;
                                }
                            }
                            adapter.setItems(historyList);
                        } else {
                            // On failure the server message is shown only when it is non-empty.
                            if (!TextUtils.isEmpty(response.getResponseMsg())) {
                                ToastUtil.showMessage(currentActivity, response.getResponseMsg());
                            }
                        }
                    }
                });
                // Stays up until the delete listener dismisses it.
                ProgressViewDialog.getInstance().showProgressDialog(LifePaymentManagementActivity.this, EpaKitsApplication.getInstance(), -1);
                serviceManager.deleteHistory(item.getRemindId());
                // The dialog closes at once; the result arrives later through the listener.
                DialogHelper.dismissDialog();
            }
        });
        DialogHelper.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismissDialog();
            }
        });
        DialogHelper.create(getFragmentManager(), remindDialogBundle);
    }

    /**
     * Ordered to match typeCodes: index i here is the title for typeCodes[i], so both arrays must
     * change together.
     */
    int[] titleResIds = new int[] {
            R.string.water_title,
            R.string.electric_title,
            R.string.gas_title,
            R.string.fixed_title,
            R.string.broad_title,
            R.string.property_title
    };
    /**
     * Charge type codes, matched to titleResIds by position.
     */
    final String[] typeCodes = new String[] {"01", "02", "03", "04", "05", "06"};
    /**
     * 编辑账户
     */
    final void editAccount(RemindBean item) {
        // Opens the account screen in edit mode, prefilled from the reminder, but only if the
        // service switch for that charge type is on.
        boolean isSev = isServiceEnabled(item.getChargeType());
        if(isSev) {
            Bundle bundle = new Bundle();
            bundle.putString("areaName", item.getAreaName());
            bundle.putString("companyName", item.getCompanyName());
            bundle.putString("companyCode", item.getCompanyCode());
            bundle.putString("chargeAccount", item.getChargeAccount());
            bundle.putString("areaCode", item.getAreaCode());
            bundle.putString("companyId", item.getCompanyId());
            bundle.putString("modeCode", item.getModeCode());
            bundle.putString("typeCode", item.getChargeType());
            int[] titleResIds = this.titleResIds;
            String typeCode = item.getChargeType();
            int i;
            // Linear search from the end; i finishes at the matching index, or at -1 when no code
            // matches.
            for(i = typeCodes.length - 1; i >= 0; --i) {
                if(typeCodes[i].equals(typeCode)) {
                    break;
                }
            }
            if(i < 0) {
                i = -1;
            }
            // For example, charge type "03" is at index 2, which gives gas_title.
            if (i >= 0) {
                bundle.putString("title", ResUtil.getString(this, titleResIds[i]));
            }
            bundle.putBoolean("isEdit", true);
            Intent intent = new Intent(this, LifePaymentAccountActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    /**
     * Checks the switch for water, electricity, gas, fixed line and broadband. When a switch is
     * off, it shows the server message, or the default one if that is empty, and returns false.
     * Types that match none of the five are always allowed.
     */
    protected boolean isServiceEnabled(String typeCode) {
        if (typeCode.equals(CostType.WATER.getType())) {
            if (!switchBean.waterSwitch) {
                ToastUtil.showMessage(currentActivity, TextUtils.isEmpty(switchBean.waterSwitchMsg) ? ResUtil.getString(currentActivity, R.string.lifepayment_default_switch_msg) : switchBean.waterSwitchMsg);
                return false;
            }
        }
        if (typeCode.equals(CostType.ELEC.getType())) {
            if (!switchBean.elcSwitch) {
                ToastUtil.showMessage(currentActivity, TextUtils.isEmpty(switchBean.elcSwitchMsg) ? ResUtil.getString(currentActivity, R.string.lifepayment_default_switch_msg) : switchBean.elcSwitchMsg);
                return false;
            }
        }
        if (typeCode.equals(CostType.GAS.getType())) {
            if (!switchBean.gasSwitch) {
                ToastUtil.showMessage(currentActivity, TextUtils.isEmpty(switchBean.gasSwitchMsg) ? ResUtil.getString(currentActivity, R.string.lifepayment_default_switch_msg) : switchBean.gasSwitchMsg);
                return false;
            }
        }
        if (typeCode.equals(CostType.FIXED.getType())) {
            if (!switchBean.telSwitch) {
                ToastUtil.showMessage(currentActivity, TextUtils.isEmpty(switchBean.telSwitchMsg) ? ResUtil.getString(currentActivity, R.string.lifepayment_default_switch_msg) : switchBean.telSwitchMsg);
                return false;
            }
        }
        if (typeCode.equals(CostType.BROAD.getType())) {
            if (!switchBean.wideBandSwitch) {
                ToastUtil.showMessage(currentActivity, TextUtils.isEmpty(switchBean.wideBandSwitchMsg) ? ResUtil.getString(currentActivity, R.string.lifepayment_default_switch_msg) : switchBean.wideBandSwitchMsg);
                return false;
            }
        }
        return true;
    }
}
