package com.mivaro.mobile.epa.modifymobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.modifymobile.R;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileProxy;
import com.mivaro.mobile.epa.modifymobile.model.MmCheckConfig;
import com.mivaro.mobile.epa.modifymobile.model.MmCheckMethodModel;
import com.mivaro.mobile.epa.modifymobile.request.ModifyMobileApi;
import com.mivaro.mobile.epa.modifymobile.support.ModifySession;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MmMobileInfoActivity extends MmBaseActivity implements View.OnClickListener {
    private TextView mobileNumView;
    private TextView changeMobileView;
    private TextView tipView;
    private TextView secondTipView;
    private ImageView tipImageView;
    ModifyMobileApi mobileInfoRequest;
    RandomPassInfo userInfo;
    boolean isEmailAccountBound = false;

    private ModifyMobileApi.ApplyCallback checkBindCallback = new ModifyMobileApi.ApplyCallback() {
        @Override
        public void onSuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(MmMobileInfoActivity.this)) {
                return;
            }
            mobileInfoRequest.queryCanChangeBindMobile(queryCallback, new UomBean("", "", MmMobileInfoActivity.class.getName()));
        }

        @Override
        public void onError(String msg) {
            CommonUtils2.showToastDismiss(msg);
        }
    };

    private ModifyMobileApi.QueryCallback queryCallback = new ModifyMobileApi.QueryCallback() {
        @Override
        public void onSuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(MmMobileInfoActivity.this)) {
                return;
            }
            mobileInfoRequest.checkMobilePriorRisk(new CheckMethodsCallback(MmMobileInfoActivity.this));
        }

        @Override
        public void onError(String msg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(MmMobileInfoActivity.this)) {
                return;
            }
            ToastUtil.showMessage(msg);
        }
    };

    ModifyMobileApi.UpdateCallback bindStatusCallback = new ModifyMobileApi.UpdateCallback() {
        @Override
        public void onSuccess() {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            Intent mobileNoBind = new Intent();
            mobileNoBind.setClass(MmMobileInfoActivity.this, MmMobileNoBindActivity.class);
            startActivity(mobileNoBind);
        }

        @Override
        public void onResult(MmCheckConfig c) {
            if (ActivityLifeCycleUtil.isActivityDestory(MmMobileInfoActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();

            if (c.validateEnabled) {
                openCheckMethods(c.checkMethods);
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", "000000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent mobileBind = new Intent(MmMobileInfoActivity.this, MmMobileBindNewAcitivity.class);
                mobileBind.putExtra("sessionJson", object.toString());
                startActivityForResult(mobileBind, 10039);
            }
        }

        @Override
        public void onError(String msg) {
            CommonUtils2.showToastDismiss(msg);
        }
    };

    // Chooses the next binding step once the risk check has passed
    static void onPriorRiskChecked(MmMobileInfoActivity activity) {
        if (activity.isEmailAccountBound) {
            if (((ExchangeRmdNumBean) activity.userInfo).canBindMobileDirectly()) {
                activity.mobileInfoRequest.submitMobileChange("0", "1", activity.bindStatusCallback,
                        new UomBean("", "", MmMobileInfoActivity.class.getName()));
            } else {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                Intent emailBind = new Intent();
                emailBind.setClass(activity, MmEmailAccountBindMobileActivity.class);
                activity.startActivityForResult(emailBind, 203);
            }
        } else {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            Intent bindHome = new Intent();
            bindHome.setClass(activity, MmMobileBindHomeActivity.class);
            activity.startActivityForResult(bindHome, 203);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_sdk_activity_mobile_binded);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        userInfo = RandomPassManager.getCurrentInfo();
        if (savedInstanceState != null) {
            isEmailAccountBound = savedInstanceState.getBoolean("emailAccountBind");
        } else {
            isEmailAccountBound = ModifySession.isAutoLogon() || !((ExchangeRmdNumBean) userInfo).hasBindMobile();
        }

        mobileNumView = (TextView) findViewById(R.id.mobileNum);
        changeMobileView = (TextView) findViewById(R.id.change_mobile);
        changeMobileView.setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.tip1);
        secondTipView = (TextView) findViewById(R.id.tip2);
        tipImageView = (ImageView) findViewById(R.id.image_tip);

        if (isEmailAccountBound) {
            tipView.setText("\u60a8\u7684\u8d26\u53f7\u6682\u672a\u7ed1\u5b9a\u624b\u673a");
            mobileNumView.setText("\u7ed1\u5b9a\u540e\u4f7f\u7528\u66f4\u65b9\u4fbf");
            secondTipView.setVisibility(View.GONE);
            changeMobileView.setText("");
            tipImageView.setImageResource(R.mipmap.mm_sdk_mobile_bind);
        } else {
            tipView.setText("\u4f60\u7684\u7ed1\u5b9a\u624b\u673a\u53f7");
            mobileNumView.setText(((ExchangeRmdNumBean) userInfo).getBindMobile() != null ? ((ExchangeRmdNumBean) userInfo).getBindMobile().replaceAll("", "*") : "");
            secondTipView.setVisibility(View.VISIBLE);
            changeMobileView.setText("\u4fee\u6539\u7ed1\u5b9a\u624b\u673a\u53f7");
            tipImageView.setImageResource(R.mipmap.mm_sdk_mobile_change);
        }

        mobileInfoRequest = new ModifyMobileApi();
    }

    public boolean isMobileBound() {
        if (userInfo != null && !TextUtils.isEmpty(((ExchangeRmdNumBean) userInfo).getAccountNo())) {
            return true;
        }
        return false;

    }

    @Override
    public void onClick(View v) {
        if (!isEmailAccountBound && !((ExchangeRmdNumBean) userInfo).isAuthStatus()) {
            CustomAlertDialog.showTitleTwoBtn(getFragmentManager(), "", "\u4e3a\u4e86\u60a8\u66f4\u597d\u5730\u4eab\u53d7\u793a\u4f8b\u670d\u52a1\uff0c\u8bf7\u60a8\u5148\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1", "", null, "", new RealNameDialogListener(this), false);
        } else if (isMobileBound()) {
            ProgressViewDialog.getInstance().showProgressDialog(this);
            mobileInfoRequest.queryModBindMobileApply(checkBindCallback, new UomBean("", "", MmMobileInfoActivity.class.getName()));
        }
    }

    private void openCheckMethods(ArrayList<MmCheckMethodModel> methodModels) {
        Intent selectMethods = new Intent();
        selectMethods.setClass(MmMobileInfoActivity.this, MmCheckMethodsActivity.class);
        selectMethods.putParcelableArrayListExtra("checkmethods", methodModels);
        startActivityForResult(selectMethods, 203);
    }

    @Override
    public void onBackPressed() {
        if (isEmailAccountBound) {
            ModifySession.getLogonHandler().onResult(ModifyMobileProxy.ResultCode2.FORCE_LOGOUT, false, null);
        }
        ModifySession.getLogonHandler().onResult(ModifyMobileProxy.ResultCode2.CANCEL, false, null);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this, RechargeUtil.getStringRes(R.string.mm_sdk_person_info_mobile));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("emailAccountBind", isEmailAccountBound);
        super.onSaveInstanceState(outState);
    }

    PrimaryRealNameProxy.ResultCallback realNameCallback = new PrimaryRealNameProxy.ResultCallback() {
        @Override
        public void callBack(PrimaryRealNameProxy.ProcessResult processResult, boolean isKilledByUser, String resultMsg) {
            switch (processResult) {
                case SUCCESS:
                    userInfo = RandomPassManager.getCurrentInfo();
                    if (userInfo != null) {
                        ((ExchangeRmdNumBean) userInfo).setAuthStatus(true);
                        ((ExchangeRmdNumBean) userInfo).setAuthFlagSimple("02");
                        isEmailAccountBound = false;
                    }
                    LogUtils.d("MmMobileInfoActivity", "PRN SUCCESS");
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", "");
                    break;
                case FAIL:
                    LogUtils.d("MmMobileInfoActivity", "");
                    ToastUtil.showMessage(resultMsg);
                    break;
                case NEED_LOGON:
                    ModifySession.getLogonHandler().onResult(ModifyMobileProxy.ResultCode2.NEED_LOGON, false, null);
                    LogUtils.d("MmMobileInfoActivity", "PRN NEED_LOGON");
                    break;
                case CANCEL:
                    LogUtils.d("MmMobileInfoActivity", "PRN CANCEL");
                    ToastUtil.showMessage("");
                    break;
            }
        }
    };
}
