package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.adapter.PayPwdItemAdapter;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;
import com.mivaro.mobile.epa.paypwdmanager.model.PayTypeItem;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesResult;
import com.mivaro.mobile.epa.paypwdmanager.c.CustomParamHolder;
import com.mivaro.mobile.epa.paypwdmanager.c.FingerprintPayManager;
import com.mivaro.mobile.epa.paypwdmanager.c.JsonConfigHolder;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;
import com.mivaro.mobile.epa.paypwdmanager.c.SecureKeyboardSwitch;
import com.mivaro.mobile.epa.paypwdmanager.c.StringResourceHelper;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.bankcardocr.ui.view.LoadingDialogHelper;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.logon.AutoLogonHandler;
import com.mivaro.mobile.epa.riskcheckmanager.logon.LogonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *主页
 */
public class PayPwdResetRiskHomeActivity extends Activity{

    private static String TAG = PayPwdResetRiskHomeActivity.class.getSimpleName();
    private TextView emptyTipView;
    private ListView listView;
    private TextView serviceTipView;

    private SupportTypesResult resetData;

    private boolean listEmpty = false;

    private String sessionKey;
    private String verifyCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_reset_risk_home);
        initViews();
        loadResetData();

    }

    /**
     * The fingerprint manager runs only while this page is in the foreground; start and stop are
     * paired across onResume and onPause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        FingerprintPayManager.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FingerprintPayManager.getInstance().start();
    }

    private void initViews(){
        listView = (ListView)findViewById(R.id.pp_empty_listview);
        emptyTipView = (TextView)findViewById(R.id.pp_list_empty_view);
        serviceTipView = (TextView)findViewById(R.id.pp_service_tips);
    }

    @Override
    public void onBackPressed() {
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if(listener != null){
            listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
        }
        finish();
    }

    boolean singleItem = false;

    /**
     * Reads "reset_data" and "isListEmpty" from the extras. When there are no extras, the
     * empty-list branch is taken.
     */
    private void loadResetData(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            resetData = bundle.getParcelable("reset_data");
            listEmpty = bundle.getBoolean("isListEmpty", false);
        }
        // The null check must stay before supportTypes.size(). Any empty case hides the list and
        // shows the customer service tip instead.
        if(listEmpty || resetData == null || resetData.supportTypes.size() == 0){
            emptyTipView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            serviceTipView.setText("请申请客服协助，完成支付密码修改");
        } else {
            // The adapter gets the application context, not this activity.
            PayPwdItemAdapter adapter = new PayPwdItemAdapter(PpmApplication.getInstance());
            adapter.updateList(resetData.supportTypes);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            // The first method's detail is loaded automatically without a click. singleItem is set
            // only when exactly one method exists.
            PayTypeItem item = resetData.supportTypes.get(0);
            String code = item.getCode();
            loadItemDetail(code);
            if(resetData.supportTypes.size() == 1){
               singleItem = true;
            }
        }
    }

    /**
     * 列表点击监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new ResetItemClickListener(this);

    /**
     * Implemented in native code.
     */
    final native void loadItemDetail(String itemCode);

    /**
     * 风控检测回调
     */
    private RiskCheckManager.ClickTrackListener riskCallback = new RiskClickTrackCallback(this);

    private RiskCheckManager.CallBackListener riskErrorCallback = new RiskCheckResultCallback(this);


    LogonCallback riskChecker;

    /**
     * An empty session string starts a fresh JSON object. verifyCode is added as "code" only when
     * non-empty. The secure keyboard switch picks the entry page, and the result returns under
     * request code 1002. Malformed session JSON shows a toast and opens nothing.
     */
    final void startSetPayPwd(String sessionJsonString){
        JSONObject json = null;
        try {
            if(TextUtils.isEmpty(sessionJsonString)){
                json = new JSONObject();
            } else{
                json = new JSONObject(sessionJsonString);
            }
            if(!TextUtils.isEmpty(verifyCode)) {
                json.put("code", verifyCode);
            }
            Intent intent = null;
            if(SecureKeyboardSwitch.isSecureKeyboardEnabled()) {
                intent = new Intent(PayPwdResetRiskHomeActivity.this, PayPwdSetNewActivity.class);
            } else{
                intent = new Intent(PayPwdResetRiskHomeActivity.this, PayPwdSetActivity.class);
            }
            intent.putExtra("sessionJson", json.toString());
            startActivityForResult(intent, 1002);
        } catch (JSONException e) {
            ToastHelper.showToast("验证返回数据非法");
        }
    }

    /**
     * 自动登录结果回调
     */
    private AutoLogonHandler riskResultCallback = new AutoLogonCallback(this);

    /**
     * 免登录检测回调
     */
    PpmLogonRequest.PpmLogonCallBack logonCallBack = new LogonFinishCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the set-password page. RESULT_OK is success. 1024 reports NEED_LOGON, 1025
        // reports CANCEL, and anything else, including RESULT_CANCELED, reports FAIL. Every non-OK
        // result finishes this page.
        if(requestCode == 1002){
            if(resultCode == RESULT_OK){
                // 密码设置成功回调
                LoadingDialogHelper.getInstance().show(this);
                // The fingerprint status is queried only when the source is EPP or SNEPP, the
                // device supports fingerprints, one is enrolled, and the guide flag is on.
                // Otherwise success is reported at once.
                if((PayPwdManager.getInstance().isFromEPP() || PayPwdManager.getInstance().isFromSNEPP()) &&
                        FpProxyUtils.getInstance().isSupported() && FpProxyUtils.getInstance().hasEnrolled() &&
                        CustomParamHolder.shouldShowFpPayGuide()) {
                    FingerprintPayManager.getInstance().queryFingerprintPayStatus(new RiskVerifyCallback());
                } else {
                    finishWithSuccess();
                }

            } else {
                if(resultCode == 1024){
                    PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
                    if(listener != null){
                        listener.callBack(PayPwdManager.SetPayPwdResult.NEED_LOGON, "");
                        // For the Android SDK source, a login prompt toast is shown. The return
                        // skips the finish at the end of this branch, since finish was already
                        // called.
                        if(PayPwdManager.SourceType.SDK_ANDROID.getResult().equals(PayPwdConfig.getSource())){
                            ToastHelper.showToast(StringResourceHelper.getStringRes(R.string.ppm_sdk_needlogon));
                            finish();
                            return;
                        }
                    }
                } else if(resultCode == 1025) {
                    PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
                    if(listener != null){
                        listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
                    }
                } else {
                    PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
                    if(listener != null){
                        listener.callBack(PayPwdManager.SetPayPwdResult.FAIL, "");
                    }
                }
                finish();
            }
        }

        // Request 1003 always counts as success, whatever its resultCode.
        if(requestCode == 1003){
            finishWithSuccess();
        }

        // closeRequestCode (123) closes this page only on RESULT_OK.
        if(requestCode == closeRequestCode && resultCode == RESULT_OK){
            finish();
        }
    }

    /**
     * The password is already set when this runs, so every branch reports success. The fingerprint
     * status only decides whether a warning toast is shown.
     */
    public class RiskVerifyCallback implements FingerprintPayManager.PayStatusCallback{

        @Override
        public void onSuccess(FingerprintPayManager.PayStatusInfo info) {
            LoadingDialogHelper.getInstance().dismiss();
            if("1".equals(info.isOpen)) {
                finishWithSuccess();
            } else {
                ToastHelper.showToast("指纹支付状态异常");
                finishWithSuccess();
            }
        }

        @Override
        public void onFailure(FingerprintPayManager.PayStatusInfo info) {
            ToastHelper.showToast("查询指纹支付状态异常");
            LoadingDialogHelper.getInstance().dismiss();
            finishWithSuccess();
        }
    }


    /**
     * Success passes the config JSON from JsonConfigHolder to the listener.
     */
    private void finishWithSuccess(){
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if(listener != null){
            listener.callBack(PayPwdManager.SetPayPwdResult.SUCCESS, JsonConfigHolder.getConfigJson());
        }
        finish();
    }

    int closeRequestCode = 123;


}
