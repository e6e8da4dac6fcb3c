package com.mivaro.mobile.epa.modifymobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.modifymobile.ModifyMobileProxy;
import com.mivaro.mobile.epa.modifymobile.R;
import com.mivaro.mobile.epa.modifymobile.adapter.CheckMethodAdapter;
import com.mivaro.mobile.epa.modifymobile.model.MmCheckMethodModel;
import com.mivaro.mobile.epa.modifymobile.support.ModifyConfig;
import com.mivaro.mobile.epa.modifymobile.support.ModifySession;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class MmCheckMethodsActivity extends MmBaseActivity
{
    ArrayList<MmCheckMethodModel> checkMethods;
    ListView methodList;
    
    public int checkFlags=-2;
    public String code="";
    public boolean finishOnSuccess=false;
    
    /**
     * Parses cd as a binary string, so "100000" gives 32 and "10" gives 2. Input that is not
     * binary leaves checkFlags unchanged (-2 at first), except "onlyFace", which maps to -1.
     */
    final void startVerify(String cd)
    {
        try {
            checkFlags = Integer.parseInt(cd,2);
        }catch (Exception e){
            if ("onlyFace".equals(cd)){
                checkFlags=-1;
            }
        }
        RiskCheckManager riskCheckManager = RiskCheckManager.getInstance();
        String district = ModifyConfig.getDistrict();
        String city = ModifyConfig.getCity();
        String province = ModifyConfig.getProvince();
        String latitude = ModifyConfig.getLatitude();
        String longitude = ModifyConfig.getLongitude();
        String userId = ModifyConfig.getUserId();
        // Appends the package tag, then the channel tag, then the fixed suffixes. For example, an
        // SDK channel in the com.mivaro.mobile.epa package adds "_EPP_SDK_BindPhoneSwitch_1.1.0".
        // An unknown channel falls back to "_EPP".
        StringBuilder longSource= CommonUtils2.newBuilderString("ANDROID");
        if ("com.mivaro.mobile.epa".equals(ModifyConfig.getPackageName4())) {
            longSource.append("_EPP");
        } else {
            longSource.append("_SN");
        }
        String chan = ModifyConfig.getChannelCode();
        if (ModifyMobileProxy.AppSourceType.SN_ANDROID.getValue().equals(chan)) {
            longSource.append("_SN");
        } else if (ModifyMobileProxy.AppSourceType.SDK_ANDROID.getValue().equals(chan)) {
            longSource.append("_SDK");
        } else {
            longSource.append("_EPP");
        }
        longSource.append("_BindPhoneSwitch");
        longSource.append("_1.1.0");
        String app_version = longSource.toString();
    
        // Gives "EPP_ANDROID" for the com.mivaro.mobile.epa package and "SN_ANDROID" for any other
        // package.
        StringBuilder longInstance =  new StringBuilder();
        if ("com.mivaro.mobile.epa".equals(ModifyConfig.getPackageName4())) {
            longInstance.append("EPP");
        } else {
            longInstance.append("SN");
        }
        longInstance.append("_ANDROID");
        String long_instance = longInstance.toString();
        riskCheckManager.setDeviceValues(district, city, province, latitude, longitude, userId, app_version, long_instance);

        String mCustomerNo = ModifyConfig.getChannelCode();
        String mSessionId = ModifyConfig.getUserToken();
    
        // The eye-hiding flag is true only when the switch exists and its status is exactly
        // "open". A missing switch means false.
        ModuleSwitchBean hideEyeSwitch = ModifySession.findSwitchItem("BPHiddenPasswordEye");
        riskCheckManager.riskCheckModifyMobile(mCustomerNo,mSessionId,this,mCallbackListener, null, null,code, false,
                hideEyeSwitch == null ? false : "open".equals(hideEyeSwitch.getStatus()));
    
        // Only -1 and the single-bit values listed fire an event. Flags 0 and -2, and values with
        // several bits set such as 6, send nothing.
        String sensorsEventId=null;
        switch (checkFlags){
            case -1:sensorsEventId="170309"; break;
            case 1: sensorsEventId="170307"; break;
            case 32:sensorsEventId="170302"; break;
            case 16:sensorsEventId="170303"; break;
            case 8: sensorsEventId="170304"; break;
            case 4: sensorsEventId="170305"; break;
            case 2: sensorsEventId="170306"; break;
            case 0:
            default:break;
        }
        if (sensorsEventId != null){
            CustomStatisticsProxy.setCustomEventOnClick("clickno",sensorsEventId);
        }
    }
    
    private RiskCheckManager.CallBackListener mCallbackListener = new RiskCheckManager.CallBackListener() {
        @Override
        public void callBack(RiskCheckManager.ResultCode2 resultCode, String data) {
            // Only SUCCESS moves on to the new-mobile screen. The chosen method code is added to
            // the returned session JSON so the bind step receives it. Data that is not JSON shows
            // a toast and starts nothing.
            if (RiskCheckManager.ResultCode2.SUCCESS.getLabel().equals(resultCode.getLabel())) {
                LogUtils.i("MmCheckMethodsActivity", "MmCheckMethodsActivity=======SUCCESS=====" + data);
                Intent intent = new Intent(MmCheckMethodsActivity.this, MmMobileBindNewAcitivity.class);
                try {
                    JSONObject session = new JSONObject(data);
                    session.put("code",code);
                    intent.putExtra("sessionJson", session.toString());
                    startActivityForResult(intent, 10039);
                } catch (JSONException e) {
                    ToastUtil.showMessage("验证返回数据非法");
                }
            } else if (RiskCheckManager.ResultCode2.CHANGE.getLabel().equals(resultCode.getLabel())) {
                //切换验证方式
            } else if (RiskCheckManager.ResultCode2.FAIL.getLabel().equals(resultCode.getLabel())) {
                //验证失败
        
            } else if (RiskCheckManager.ResultCode2.NEED_LOGON.getLabel().equals(resultCode.getLabel())) {
                //重新登录
            }
            
            // finishOnSuccess is set only when there is a single method, so the list was never
            // shown. In that case the screen closes on any result code, not just success. With
            // several methods it stays open so the user can pick again.
            if (finishOnSuccess){
                finish();
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mm_sdk_layout_check_method);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // The intent extra is read first, then the saved state. If neither has the list, the
        // screen cannot proceed and finishes at once.
        checkMethods = getIntent().getParcelableArrayListExtra("checkmethods");
        if (checkMethods==null && savedInstanceState!=null){
            checkMethods = savedInstanceState.getParcelableArrayList("checkmethods");
        }
        if (checkMethods==null){
            finish();
            return;
        }
        methodList = (ListView) findViewById(R.id.check_methods);
        
        // An empty list shows only the rengong entry. One method starts verification directly. Two
        // or more let the user choose from the list.
        if (checkMethods.size()==0){
            methodList.setVisibility(View.GONE);
            TextView rengong = (TextView) findViewById(R.id.rengong);
            rengong.setVisibility(View.VISIBLE);
            rengong.setOnClickListener(new ChangeMobileTipListener(this));
        }else if (checkMethods.size()==1){
            finishOnSuccess=true;
            code = checkMethods.get(0).code;
            startVerify(code);
        } else {
            methodList.setVisibility(View.VISIBLE);
            findViewById(R.id.rengong).setVisibility(View.GONE);
            methodList.setAdapter(new CheckMethodAdapter(this,checkMethods));
            methodList.setOnItemClickListener(new PayPwdClickListener(this));
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saved under the same key that onCreate reads back after the activity is recreated.
        outState.putParcelableArrayList("checkmethods",checkMethods);
        super.onSaveInstanceState(outState);
    }
}
