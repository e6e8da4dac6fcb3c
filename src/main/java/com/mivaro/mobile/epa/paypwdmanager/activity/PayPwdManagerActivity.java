package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdRiskApi;
import com.mivaro.mobile.epa.paypwdmanager.request.PaypwdRequester;

/**
 * 支付密码管理
 */
public class PayPwdManagerActivity extends Activity{

    /**
     * Lifecycle order matters: initData must run before initViews, because initViews sends the
     * first dot message, whose ticks reach updateLoadingDots.
     */
    static String TAG = PayPwdManagerActivity.class.getSimpleName();

    boolean firstRun = true;

    private TextView loadingView;

    PayPwdRiskApi pwdSetHelper;

    PaypwdRequester pwdCheckHelper;

    String defaultState = "0";

    String activeState = "1";

    UomBean uomBean = new UomBean("zfmm", "JR010505005100090041", PayPwdManagerActivity.class.getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypwdmanager);
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Pending tick 1000 is dropped so updateLoadingDots is not called after the activity is
        // destroyed. The handler is nulled only when a tick was pending.
        if(dotHandler != null && dotHandler.hasMessages(1000)){
            dotHandler.removeMessages(1000);
            dotHandler = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back reports CANCEL, which is distinct from the FAIL sent by
        // finishWithFail.
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if(listener != null){
            listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
        }
        finish();
    }


    final void finishWithFail(){
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if(listener != null){
            listener.callBack(PayPwdManager.SetPayPwdResult.FAIL, "");
        }

        finish();
    }

    final void initViews(){
        loadingView = (TextView)findViewById(R.id.loading_view);
        if(dotHandler != null) {
            dotHandler.sendEmptyMessage(1000);
        }
    }

    private Handler dotHandler = new ManagerMessageHandler(this);

    private void initData(){
        pwdCheckHelper = new PaypwdRequester();
        pwdCheckHelper.setUomBean(uomBean);
        pwdSetHelper = new PayPwdRiskApi();
    }

    /**
     * Cycles the loading text "." -> ".." -> "..." -> "." on each tick. For example, 1 dot becomes
     * 2, and 3 dots reset to 1. Any pending tick is removed first so only one 1000 message is ever
     * queued, then the next is posted 1000 ms later.
     */
    final void updateLoadingDots(){
        StringBuilder dotString = new StringBuilder();
        if(loadingView.getText().length() < 3){
            for (int i = 0; i < loadingView.getText().length() + 1; i++) {
                dotString.append(".");
            }
            loadingView.setText(dotString.toString());
        } else {
            loadingView.setText(".");
        }
        if(dotHandler.hasMessages(1000)) {
            dotHandler.removeMessages(1000);
        }
        dotHandler.sendEmptyMessageDelayed(1000, 1000);
    }



    /**
     * 检测支付密码状态
     */
    final void checkPayPwd(){
        // The result arrives in checkCallback, which keeps a reference to this activity.
        pwdCheckHelper.queryApplyStatus(checkCallback, uomBean);
    }

    PaypwdRequester.ApplyStatusCallback checkCallback = new ReviewStatusCallback(this);

    /**
     * 没有人工审核申请时继续：先做前置风险校验，结果见 PayPwdQueryCallback
     */
    final void continueSetPwd(){
        pwdCheckHelper.checkMobilePriorRisk(new PayPwdQueryCallback(this));
    }

    /**
     * 风险校验通过（或无需校验）后查询可用的设置方式，结果见 SetPwdRiskCallback
     */
    final void startSetPwdFlow(){
        firstRun = false;
        pwdSetHelper.queryPwdRisk(setCallback, new UomBean("zfmm", "JR010505005100090041_2", PayPwdManagerActivity.class.getName()));
    }

    /**
     * 查询人工审核状态失败时结束流程
     */
    final void handleQueryFailure(){
        finishWithFail();
    }



    PayPwdRiskApi.QueryPwdRiskCallback setCallback = new SetPwdRiskCallback(this);

    private PayPwdRiskApi.UpdatePwdRiskCallback setListener = new ResetPwdCallback(this);

}
