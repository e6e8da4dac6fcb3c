package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.adapter.CheckItemAdapter;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;
import com.mivaro.mobile.epa.logonpwdmanager.net.UserInfoService;
import com.mivaro.mobile.epa.logonpwdmanager.view.SecurityOverlay;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.logon.AutoLogonHandler;
import com.mivaro.mobile.epa.riskcheckmanager.logon.LogonCallback;

import text.CommonUtils2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置登录密码
 * 验证方式列表
 */
public class RLPCheckMethodsActivity extends Activity {

    List<SupportTypeItem> methods;
    CheckItemAdapter methodsAdapter;
    ListView methodListView;
    private Handler handler = new Handler();

    private String methodCode;
    /**
     * True only when a single method was given and no layout is shown, so failed checks close the
     * screen instead of leaving it blank.
     */
    private boolean finishOnFail = false;

    private UomBean uomBean = new UomBean("dlmm", "JR010505005100090076", RLPCheckMethodsActivity.class.getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("RLPCheckMethodsActivity", "onCreate");

        // methods参数
        methods = getIntent().getParcelableArrayListExtra("methods");
        // With nothing to choose from, the screen closes without setting a result.
        if (null == methods || methods.size() == 0) {
            ToastUtil.showMessage(this, "验证列表方式为空");
            finish();
            return;
        }

        if (methods.size() == 1) {
            // With one method no layout is set and the choice is made at once.
            selectMethod(methods.get(0).code);
            finishOnFail = true;
            return;
        }


        setContentView(R.layout.rlp_sdk_activity_methods);
        methodsAdapter = new CheckItemAdapter(this);
        methodsAdapter.setItems(methods);
        methodListView = (ListView) this.findViewById(R.id.rlp_sdk_checklist);
        methodListView.setAdapter(methodsAdapter);
        methodListView.setOnItemClickListener(itemClickListener);
        // 标题
        ((TextView) findViewById(R.id.rlp_activity_title)).setText("重置登录密码");
        findViewById(R.id.rlp_img_back).setOnClickListener(new CheckMethodsBackListener(this));
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adptView, View view, int position, long id) {
            SupportTypeItem item = (SupportTypeItem) adptView.getAdapter().getItem(position);
            //点击埋点
            selectMethod(item.code);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from new-password entry closes this screen; only RESULT_OK is passed upward.
        if (requestCode == 503) {
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除handler事件。
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 选择验证方式
     *
     * @param methodCode 验证方式
     */
    private void selectMethod(String methodCode) {
        // Kept because userInfoCallback and openNewPassword run later and read it.
        this.methodCode = methodCode;
        if ("1000000".equals(methodCode)) {
            EpaCommonUtils.notifyClickTrack("clickno", "140901");
        } else if ("0100000".equals(methodCode)) {
            EpaCommonUtils.notifyClickTrack("clickno", "140902");
        } else if ("0001000".equals(methodCode)) {
            EpaCommonUtils.notifyClickTrack("clickno", "140903");
        } else if ("0000100".equals(methodCode)) {
            EpaCommonUtils.notifyClickTrack("clickno", "140904");
        } else if ("0000010".equals(methodCode)) {
            EpaCommonUtils.notifyClickTrack("clickno", "140905");
        } else if ("0000001".equals(methodCode)) {
            EpaCommonUtils.notifyClickTrack("clickno", "140906");
        } else if ("0010000".equals(methodCode)) {
            EpaCommonUtils.notifyClickTrack("clickno", "140907");
        }

        // "1000000" needs no risk check and opens new-password entry directly. Codes not listed
        // below are only stored, and nothing else happens.
        if ("1000000".equals(methodCode)) {
            // 新密码
            openNewPassword("");
        } else if ("0100000".equals(methodCode) || "0010000".equals(methodCode) ||
                "0001000".equals(methodCode) || "0000001".equals(methodCode)) {
            LogUtils.d("RLPCheckMethodsActivity","checkUserInfo");
            // When the account is "0" (set by RLPManagerActivity.resultCallback) and the bound
            // mobile or user name is still empty, user info is fetched first. Its success callback
            // then starts the risk check.
            if (LogonPwdManager.getInstance() != null && "0".equals(LogonPwdManager.getInstance().getAccount()) &&
                    (TextUtils.isEmpty(LogonPwdState.getBindMobile()) || TextUtils.isEmpty(LogonPwdState.getUserName()))) {
                ProgressViewDialog.getInstance().showProgressDialog(this);
                LogUtils.d("RLPCheckMethodsActivity","send findUserInfoWithNoLogin");
                UserInfoService userInfoService = new UserInfoService();
                userInfoService.queryUserInfo(getIntent().getStringExtra("alias"), userInfoCallback,uomBean);
            } else {
                startRiskCheck(methodCode);
            }
        }else if ("0000100".equals(methodCode) || "0000010".equals(methodCode)) {
            startRiskCheck(methodCode);
        }
    }

    private UserInfoService.UserInfoCallback userInfoCallback = new UserInfoService.UserInfoCallback() {
        @Override
        public void onSuccess() {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            startRiskCheck(methodCode);
        }

        @Override
        public void onFailure(String errorCode, String errorMessage) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // On failure only a toast is shown and no risk check starts.
            EpaCommonUtils.showToast(errorMessage);
        }
    };

    /**
     * 验证通过前往设置新密码
     *
     * @param session 验证返回值
     */
    private void openNewPassword(String session) {
        try {
            // An empty session becomes "{}". Malformed JSON shows a toast, and nothing is opened.
            JSONObject result = TextUtils.isEmpty(session) ? new JSONObject() : new JSONObject(session);
            Intent intent = new Intent(RLPCheckMethodsActivity.this, RLPNewPwdActivity.class);
            intent.putExtra("code", methodCode);
            intent.putExtra("deviceId", LogonPwdState.getUserNo());
            intent.putExtra("source", LogonPwdState.getAuthKey());
            intent.putExtra("sessionJson", result.toString());
            startActivityForResult(intent, 503);
        } catch (JSONException e) {
            EpaCommonUtils.showToast("验证返回数据非法");
        }
    }

    /**
     * 风控验证
     *
     * @param method 验证方式
     */
    private void startRiskCheck(String method) {
        LogUtils.d("RLPCheckMethodsActivity","toRisk");
        RiskCheckManager instance = RiskCheckManager.getInstance();
        instance.setSimpleDeviceValues(LogonPwdState.getUserName(), LogonPwdState.getIdNo(),
                LogonPwdState.getIdType(), LogonPwdState.getBindMobile());
        String payPlatformID = LogonPwdState.getEcardNo();
        String bsaUserNo = LogonPwdState.getCertNo();
        String userName = LogonPwdState.getRealName();
        String lmid = LogonPwdState.getMobile();
        String deviceNo = LogonPwdState.getRiskId();
        String cardNo = LogonPwdState.getUserNo();

        // Built as platform, package part, channel part. For example, package
        // "com.mivaro.mobile.epa" with the SDK channel gives "ANDROID_EPP_SDK" before the two
        // suffixes are added.
        StringBuilder moduleCode = CommonUtils2.newBuilderString("ANDROID");
        if ("com.mivaro.mobile.epa".equals(LogonPwdState.getPackageName3())) {
            moduleCode.append("_EPP");
        } else {
            moduleCode.append("_SN");
        }

        // 追加Channel渠道
        String channels = LogonPwdState.getChannel();
        if (LogonPwdManager.Channel2.SN_ANDROID.getValue().equals(channels)) {
            moduleCode.append("_SN");
        } else if (LogonPwdManager.Channel2.SDK_ANDROID.getValue().equals(channels)) {
            moduleCode.append("_SDK");
        } else {
            // Any channel other than SN or SDK counts as EPP.
            moduleCode.append("_EPP");
        }

        String moduleCodeValue = CommonUtils2.appendTwoReturn(moduleCode, "_ResetLoginPasswordSwitch", "_1.9.0");

        // Gives "EPP_ANDROID" for that package and "SN_ANDROID" for any other.
        StringBuilder sourceModule = new StringBuilder();
        if ("com.mivaro.mobile.epa".equals(LogonPwdState.getPackageName3())) {
            sourceModule.append("EPP");
        } else {
            sourceModule.append("SN");
        }
        sourceModule.append("_ANDROID"); //来源渠道
        instance.setDeviceValues(payPlatformID, bsaUserNo, userName, lmid, deviceNo, cardNo, moduleCodeValue, sourceModule.toString());
        LogUtils.d("RLPCheckMethodsActivity","call riskRLPCheck");
        // Account and token are the ones RLPManagerActivity stored via setAccountInfo.
        instance.riskRLPCheck(LogonPwdState.getChannel(),LogonPwdState.getSignature(),this, riskCallback, trackListener, autoLogonListener, method,
                LogonPwdManager.getInstance().getAccount(), LogonPwdManager.getInstance().getToken(), false);
    }

    /**
     * 监听风控结果
     */
    private RiskCheckManager.CallBackListener riskCallback = new RiskCheckManager.CallBackListener() {
        @Override
        public void callBack(RiskCheckManager.ResultCode2 resultCode, final String msg) {
            if (RiskCheckManager.ResultCode2.SUCCESS == resultCode) {
                // On success the risk result text becomes the session JSON for new-password entry.
                openNewPassword(msg);
            } else if (RiskCheckManager.ResultCode2.FAIL == resultCode) {
                // 风控失败，销毁页面
                if (finishOnFail) {
                    // With a visible list, a failed or switched check leaves the user on the list
                    // to pick again. Only the single-method screen closes.
                    finish();
                }
            } else if (RiskCheckManager.ResultCode2.CHANGE == resultCode) {
                // 切换验证方式
                // 销毁页面
                if (finishOnFail) {
                    finish();
                }
            } else if (RiskCheckManager.ResultCode2.NEED_LOGON == resultCode) {
                SecurityOverlay.showSecurityOverlay(getApplication());
                // After 3000 ms behind the security overlay, the caller is told NEED_LOGON and
                // this screen returns RESULT_OK. onDestroy removes the runnable if the screen is
                // destroyed first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogonPwdManager.getInstance().notifyResult(LogonPwdManager.Result2.NEED_LOGON, msg);
                        setResult(RESULT_OK);
                        finish();
                    }
                },3000);
            }
        }
    };

    private RiskCheckManager.ClickTrackListener trackListener = new RiskCheckManager.ClickTrackListener() {
        @Override
        public void clickTrack(String uomXML, String eventId) {
            // The tracker is optional; events are dropped when none is set.
            if (LogonPwdManager.getInstance().getTracker() != null) {
                LogonPwdManager.getInstance().getTracker().clickTrack(uomXML, eventId);
            }
        }
    };

    private AutoLogonHandler autoLogonListener = new AutoLogonHandler() {
        @Override
        public void gotoAutoLogon(LogonCallback callback) {
            // Always answers that no automatic logon took place.
            callback.logonFinish(false);
        }
    };

}
