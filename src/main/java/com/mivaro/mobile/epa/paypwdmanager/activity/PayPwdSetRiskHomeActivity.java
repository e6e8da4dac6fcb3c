package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;
import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.adapter.PayPwdItemAdapter;
import com.mivaro.mobile.epa.paypwdmanager.c.JsonConfigHolder;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;
import com.mivaro.mobile.epa.paypwdmanager.c.SecureKeyboardSwitch;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesByFourCodeResult;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.logon.AutoLogonHandler;
import com.mivaro.mobile.epa.riskcheckmanager.logon.LogonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The methods that can verify the user before a pay password is set, from the "set_data" result
 * of the set-password risk query. A picked method runs the risk check; when it passes, the
 * set-password page opens.
 */
public class PayPwdSetRiskHomeActivity extends Activity {

    private SupportTypesByFourCodeResult setData;

    /** Only one method: a failed or changed check ends the flow instead of leaving the list. */
    boolean singleMethod = false;

    /** The risk check's log-on callback, told when the host's auto log-on finishes. */
    LogonCallback riskManager;

    PpmLogonRequest.PpmLogonCallBack logonCallBack = new RiskLogonFinishListener(this);

    private RiskCheckManager.CallBackListener riskCallback = new SetPwdRiskCallback2(this);

    private RiskCheckManager.ClickTrackListener trackListener = new PayPwdRiskHomeTrackListener(this);

    private AutoLogonHandler autoLogonHandler = new RiskAutoLogonListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_riskcheck_home);
        ListView listView = (ListView) findViewById(R.id.pp_empty_listview);
        TextView serviceTipView = (TextView) findViewById(R.id.pp_service_tips);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setData = bundle.getParcelable("set_data");
        }
        if (setData == null || setData.supportTypes.size() == 0) {
            findViewById(R.id.pp_list_empty_view).setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            serviceTipView.setText("请申请客服协助，完成支付密码设置");
        } else {
            PayPwdItemAdapter adapter = new PayPwdItemAdapter(PpmApplication.getInstance());
            adapter.updateList(setData.supportTypes);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PayPwdRiskHomeItemClickListener(this));
            singleMethod = setData.supportTypes.size() == 1;
            if (singleMethod) {
                handleRiskItem(setData.supportTypes.get(0).getCode());
            }
        }
    }

    @Override
    public void onBackPressed() {
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if (listener != null) {
            listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
        }
        finish();
    }

    /**
     * Runs the risk check of the method with this code; the check reports to SetPwdRiskCallback2.
     */
    final void handleRiskItem(String code) {
        RiskCheckManager.getInstance().riskCheck(PayPwdConfig.getUserId(), PayPwdConfig.getSessionId(), this,
                riskCallback, trackListener, autoLogonHandler, code, true);
    }

    /**
     * The passed check's session JSON goes to the set-password page (the secure keyboard one when
     * the switch is on); its result returns under request code 1002.
     */
    final void startSetPwdActivity(String sessionJsonString) {
        try {
            JSONObject json = TextUtils.isEmpty(sessionJsonString) ? new JSONObject() : new JSONObject(sessionJsonString);
            Intent intent = new Intent(this, SecureKeyboardSwitch.isSecureKeyboardEnabled()
                    ? PayPwdSetNewActivity.class : PayPwdSetActivity.class);
            intent.putExtra("sessionJson", json.toString());
            startActivityForResult(intent, 1002);
        } catch (JSONException e) {
            ToastHelper.showToast("验证返回数据非法");
        }
    }

    /**
     * RESULT_OK from the set-password page is success; 1024 asks for log-on, 1025 is a cancel and
     * anything else a failure. Every result ends this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1002) {
            return;
        }
        PayPwdManager.SetPayPwdListener listener = PayPwdManager.getInstance().getSetPayPwdListener();
        if (listener != null) {
            if (resultCode == RESULT_OK) {
                listener.callBack(PayPwdManager.SetPayPwdResult.SUCCESS, JsonConfigHolder.getConfigJson());
            } else if (resultCode == 1024) {
                listener.callBack(PayPwdManager.SetPayPwdResult.NEED_LOGON, "");
            } else if (resultCode == 1025) {
                listener.callBack(PayPwdManager.SetPayPwdResult.CANCEL, "");
            } else {
                listener.callBack(PayPwdManager.SetPayPwdResult.FAIL, "");
            }
        }
        finish();
    }
}
