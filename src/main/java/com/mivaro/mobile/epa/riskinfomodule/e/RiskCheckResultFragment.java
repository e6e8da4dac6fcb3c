package com.mivaro.mobile.epa.riskinfomodule.e;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.TitleBarView;
import com.mivaro.mobile.epa.riskinfomodule.R;
import com.mivaro.mobile.epa.riskinfomodule.RiskCheckProxy.ResultCode2;
import com.mivaro.mobile.epa.riskinfomodule.activity.BaseRiskActivity;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.model.AuthResponse;

/**
 * 风控检测结果页面
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class RiskCheckResultFragment extends BaseRiskFragment implements View.OnClickListener {

    private Activity activity;
    private AuthResponse checkResult;


    // Without a result, the listener gets FAIL once and the host is finished.
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            // The key must match the one written by RiskCheckFragment after a successful check.
            checkResult = arguments.getParcelable("checkResult");
        }
        if (checkResult == null){
            LogUtils.i(logTag, "safeCheckBean == null");
            if(DeviceInfoUtils2.getListener()!=null){
                DeviceInfoUtils2.getListener().callBack(ResultCode2.FAIL, "", null);
                DeviceInfoUtils2.clearListener();
            }
            activity.finish();
        }
    }

    // Reports CHECK_FINISH with the result's message and the result itself. The listener is then
    // cleared so it fires only once.
    public void finishWithResult(){
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            activity.finish();
        }
        if(DeviceInfoUtils2.getListener()!=null){
            DeviceInfoUtils2.getListener().callBack(ResultCode2.CHECK_FINISH, checkResult.getResponseMsg(), checkResult);
            DeviceInfoUtils2.clearListener();
        }
    }

    @Override
    public void onClick(View v) {
        // Only btn_complete has this fragment as its click listener.
        if(v.getId() == R.id.btn_complete){
            finishWithResult();
        }
    }

    @Override
    public String getPageName() {
        // Null turns off the pause and resume statistics in BaseRiskFragment.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so the base class logs with these names. logTag is
        // static and shared with the other fragments.
        logTag = "RiskCheckResultFragment";
        pageName = "RiskCheckResultFragment";
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
        // After recreation, the saved state holds the arguments copied by
        // BaseRiskFragment.onSaveInstanceState.
        if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        } else {
            Bundle arguments = getArguments();
            readArguments(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.risk_info_check_result_layout, container, false);
        interceptClicks(rootView);
        // The host must be a BaseRiskActivity. The back widget is hidden on this page.
        if (activity != null){
            TitleBarView titleBar = ((BaseRiskActivity) activity).getTitleBar();
            if (titleBar != null) {
                titleBar.hideBackWidget();
            }
        }
        ImageView markImage = (ImageView) rootView.findViewById(R.id.img_check_result);
        TextView resultText = (TextView) rootView.findViewById(R.id.tv_check_result);
        TextView hintText = (TextView) rootView.findViewById(R.id.tv_check_result_hint);
        if (checkResult == null) {
            return rootView;
        }
        // check() alone decides pass or fail. The hint text is shown only on failure.
        if(checkResult.check()){
            markImage.setImageResource(R.drawable.risk_info_pass_icon);
            resultText.setText(R.string.risk_info_check_result_pass);
            hintText.setVisibility(View.GONE);
        }else{
            markImage.setImageResource(R.drawable.risk_info_no_pass_icon);
            resultText.setText(R.string.risk_info_check_result_no_pass);
            hintText.setVisibility(View.VISIBLE);
        }
        Button button = (Button) rootView.findViewById(R.id.btn_complete);
        button.setOnClickListener(this);
        return rootView;
    }
}
