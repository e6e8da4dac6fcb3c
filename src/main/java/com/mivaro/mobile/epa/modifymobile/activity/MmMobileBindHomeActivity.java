package com.mivaro.mobile.epa.modifymobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.modifymobile.R;
import com.mivaro.mobile.epa.modifymobile.model.MmCheckConfig;
import com.mivaro.mobile.epa.modifymobile.model.MmCheckMethodModel;
import com.mivaro.mobile.epa.modifymobile.request.ModifyMobileApi;
import com.mivaro.mobile.epa.modifymobile.support.ModifySession;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Entry screen where the user says whether the current phone is still usable. The server reply
 * picks the next screen.
 */
public class MmMobileBindHomeActivity extends MmBaseActivity implements View.OnClickListener
{
    private ModifyMobileApi bindService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_sdk_activity_change_mobile_binded);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView inUseBtn = (TextView) findViewById(R.id.mobile_use);
        TextView outUseBtn = (TextView) findViewById(R.id.mobile_nouse);
        // The "not usable" button appears only when the "ModifyTel" switch exists and is "open". A
        // missing switch hides it.
        outUseBtn.setVisibility(ModifySession.findSwitchItem("ModifyTel") != null
                && "open".equals(ModifySession.findSwitchItem("ModifyTel").getStatus())? View.VISIBLE : View.GONE);
        inUseBtn.setOnClickListener(this);
        outUseBtn.setOnClickListener(this);

        bindService = new ModifyMobileApi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(this, RechargeUtil.getStringRes(R.string.mm_sdk_person_info_mobile_modify));
    }
    
    private UomBean uom = new UomBean(
            "xgsj",
            "JR010505005100090028", MmMobileBindHomeActivity.class.getName());
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.mobile_use) {
            // The rule is inverted compared with "ModifyTel": the usable path is blocked only when
            // "ModifyTelSource" exists and is "close". A missing switch lets it through.
            if (ModifySession.findSwitchItem("ModifyTelSource") != null
                    && "close".equals(ModifySession.findSwitchItem("ModifyTelSource").getStatus())) {
                ToastUtil.showMessage(RechargeUtil.getStringRes(R.string.mm_sdk_change_mobile_bind_remind));
                return;
            }
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    RechargeUtil.getStringRes(R.string.mm_sdk_statistics_account_mobile_available));
            ProgressViewDialog.getInstance().showProgressDialog(this);
            // Both buttons send the same first argument. The second is "0" for usable here and "1"
            // for not usable below.
            bindService.submitMobileChange("0", "0", useCallback,uom);
        } else if (id == R.id.mobile_nouse) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno",
                    RechargeUtil.getStringRes(R.string.mm_sdk_statistics_account_mobile_unavailable));
            ProgressViewDialog.getInstance().showProgressDialog(this);
            bindService.submitMobileChange("0", "1", useCallback,uom);
        }
    }
    
    private ModifyMobileApi.UpdateCallback useCallback = new ModifyMobileApi.UpdateCallback()
    {
        @Override
        public void onResult(MmCheckConfig config)
        {
            // The reply can arrive after the activity is destroyed, so the UI is not touched in
            // that case.
            if (ActivityLifeCycleUtil.isActivityDestory(MmMobileBindHomeActivity.this)) {
                return;
            }
    
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // When validation is enabled, the server's method list goes to the picker. Otherwise
            // verification is skipped and a session holding only the code "000000" goes straight
            // to the new-mobile screen.
            if (config.validateEnabled){
                startCheckMethods(config.checkMethods);
            }else {
                JSONObject session = new JSONObject();
                try {
                    session.put("code", "000000");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(MmMobileBindHomeActivity.this, MmMobileBindNewAcitivity.class);
                intent.putExtra("sessionJson", session.toString());
                startActivityForResult(intent, 10039);
            }
        }
    
        @Override
        public void onSuccess()
        {
            ProgressViewDialog.getInstance().dismissProgressDialog();
    
            Intent intent = new Intent();
            intent.setClass(MmMobileBindHomeActivity.this, MmMobileNoBindActivity.class);
            startActivityForResult(intent, 10050);
        }
    
        @Override
        public void onError(String msg){
            CommonUtils2.showToastDismiss(msg);
        }
    };
    
    private void startCheckMethods(ArrayList<MmCheckMethodModel> models)
    {
        Intent intent = new Intent();
        intent.setClass(this, MmCheckMethodsActivity.class);
        intent.putParcelableArrayListExtra("checkmethods",models);
        startActivityForResult(intent,203);
    }
    
    /**
     * RESULT_OK from any child screen, whatever the request code, is passed up and closes this
     * screen too. Other results go to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
