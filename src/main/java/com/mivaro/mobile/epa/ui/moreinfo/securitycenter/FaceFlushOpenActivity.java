package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.paymentsetting.FaceFlushNetHelper;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.FaceFlushSwitchBean;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

/**
 * Description:人脸识别开通界面
 */

public class FaceFlushOpenActivity extends BaseActivity {

    ImageView switchImage;

    //刷脸认证请求实体类
    FaceFlushNetHelper faceFlushService;

    //刷脸开关实体类
    FaceFlushSwitchBean switchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_flush);
        faceFlushService = new FaceFlushNetHelper();
        switchImage = (ImageView) findViewById(R.id.face_flush_switch);
        switchImage.setOnClickListener(switchClickListener);
        setHeadTitle(R.string.faceflush);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "");
        // The screen's data comes only from the "bean" extra; if it is missing or of another type,
        // switchBean stays null and the switch does nothing.
        Parcelable parcelable = getIntent().getParcelableExtra("bean");
        if (parcelable != null && parcelable instanceof FaceFlushSwitchBean) {
            switchBean = (FaceFlushSwitchBean) parcelable;
            // Only status "1" shows the switch as on; any other value, including null, shows it
            // off.
            updateSwitchImage(switchBean.faceLoginStatus);
        }
    }

    private View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FaceFlushSwitchBean bean = switchBean;
            // No bean has been passed in, so a tap is ignored.
            if (bean == null) {
                return;
            }
            // Both codes lead to the real-name dialog. 7563 also clears the user-info and
            // complete-info flags. Each cast assumes the current RandomPassInfo is an
            // ExchangeRmdNumBean.
            if ("7703".equals(bean.getResponseCode()) || "7563".equals(switchBean.getResponseCode())) {
                if ("7563".equals(switchBean.getResponseCode())) {
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setUserInfoFull(false);
                    ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setCompleteInfo(false);
                }
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setAuthStatus(false);
                HotLineDialog.showRealNameDialogWithListeners(getSupportFragmentManager(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotLineDialog.dismissDialog();

                        AuthManager2.getInstance().authenticate(FaceFlushOpenActivity.this,
                                AuthManager2.AuthSource.SOURCE_DEFAULT, AuthManager2.AuthSource.SOURCE_DEFAULT, false, new AuthManager2.AuthCallback() {
                                    @Override
                                    public void onResponse() {
                                        // Marks the bean as "0000" after authentication, so the
                                        // next tap takes the open/close branch instead of this
                                        // dialog.
                                        switchBean.setResponseCode("0000");
                                    }
                                }, null);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotLineDialog.dismissDialog();
                    }
                });
            } else if ("7706".equals(switchBean.getResponseCode())) {
                // Shows the server message; confirming it finishes this page.
                CustomAlertDialog.showTitleRightBtn(getFragmentManager(), "刷脸登录", switchBean.getResponseMsg(), "确定", new FinishActivityListener(FaceFlushOpenActivity.this), false);
            } else if ("7846".equals(switchBean.getResponseCode())) {
                // Clears the stored face-login account before showing the same finishing dialog.
                CommonPreferences.getInstance().putValue("face_flush_account", "");
                CustomAlertDialog.showTitleRightBtn(getFragmentManager(), "刷脸登录", switchBean.getResponseMsg(), "确定", new FinishActivityListener(FaceFlushOpenActivity.this), false);
            } else if ("0000".equals(switchBean.getResponseCode()) || "8245".equals(switchBean.getResponseCode())) {
                // Status "1" means the feature is on, so this tap switches it off.
                if ("1".equals(switchBean.faceLoginStatus)) {//进入关闭流程
                    ProgressDialogManager.getInstance().showProgress(FaceFlushOpenActivity.this);
                    faceFlushService.updateFaceLoginStatus("0", "", "", new UpdateCallback() {

                        @Override
                        public void onUpdate(Object result) {
                            ApiResponse closeResponse = (ApiResponse) result;
                            // The reply can arrive after the page is gone; the view and bean are
                            // only touched while it is still alive.
                            if (!CommonUtils2.isActivityGone(FaceFlushOpenActivity.this)) {
                                if (text.CommonUtils2.isResponseCodeHandled(closeResponse, "0000")) {
                                    switchBean.faceLoginStatus = "0";
                                    updateSwitchImage(switchBean.faceLoginStatus);
                                    // After a successful close, no account stays linked to face
                                    // login.
                                    CommonPreferences.getInstance().putValue("face_flush_account", "");
                                } else {
                                    ToastUtil.showMessage(closeResponse.getResponseMsg());
                                }
                            }

                        }
                    });
                } else {//进入开启流程
                    final RandomPassInfo rmdInfo = RandomPassManager.getCurrentInfo();
                    // When not logged in, a tap to open does nothing.
                    if (EPApp.instance.isLoggedIn()) {
                        // If a pay password must be set first, the guide opens only after one is
                        // set. The result is recorded as simplepwdStatus "1" or "-1".
                        if (PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(rmdInfo)){
                            PayPwdDialogHelper.getInstance().showSetPayPwdDialog(FaceFlushOpenActivity.this, new PayPwdDialogHelper.PayPwdResultCallback() {
                                @Override
                                public void onResponse(boolean hasSetPwd) {
                                    text.CommonUtils2.concatBooleanLocal("set pay password return result: ", hasSetPwd);
                                    if (hasSetPwd) {
                                        ((ExchangeRmdNumBean)rmdInfo).setSimplepwdStatus("1");
                                        launchGuidActivity();

                                    } else {
                                        ((ExchangeRmdNumBean)rmdInfo).setSimplepwdStatus("-1");
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // nothing to do
                                }
                            });
                        } else {
                            launchGuidActivity();
                        }
                    }
                }
            } else {
                // Any other response code only shows the server message.
                ToastUtil.showMessage(switchBean.getResponseMsg());
            }
        }
    };

    public void updateSwitchImage(String faceLoginStatus) {
        if ("1".equals(faceLoginStatus)) {
            switchImage.setImageResource(R.drawable.on);
        } else {
            switchImage.setImageResource(R.drawable.off);
        }
    }

    /**
     * Passes the current bean to the guide. Request code 10045 must match the check in
     * onActivityResult.
     */
    public void launchGuidActivity() {
        Intent intent = new Intent(this, FaceFlushGuidActivity.class);
        intent.putExtra("bean", switchBean);
        startActivityForResult(intent, 10045);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful guide result turns the switch on and stores the current logon account
        // as the face-login account.
        if (requestCode == 10045 && resultCode == RESULT_OK) {
            //认证成功开启了刷脸功能
            CommonPreferences.getInstance().putValue("face_flush_account", LogonUserInfoUtil.getUserLogonInfo().getLogonAccount());
            switchBean.faceLoginStatus = "1";
            updateSwitchImage(switchBean.faceLoginStatus);
            ToastUtil.showMessage("刷脸登录开启成功");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The statistics event is sent after the default back handling.
        CustomStatisticsProxy.setCustomEvent("click", "clickno", "061005");
    }
}
