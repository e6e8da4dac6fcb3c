package com.mivaro.mobile.paysdk.pay.common.face;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivaro.mobile.epa.facecheck.FaceCheckCallback;
import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.faceverify.PayFaceVerifyActivity;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

public class FaceVerifyManager {

    private JSONObject verifyParams;
    private int checkedModel = -1; //未传入时为-1
    private boolean isFromSinglePay = true; //是否从单击支付触发的人脸识别
    private boolean isEbuy = true; //是否是易购频道

    /**
     * 前往人脸识别通用页面
     */
    private void startFaceVerifyActivity(FragmentActivity activity, Bundle bundle) {
        Intent intent = new Intent(activity, PayFaceVerifyActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 显示人脸识别弹窗
     */
    public void showRiskDialog(FragmentActivity activity, Bundle bundle, ValidateFaceElement element) {
        DeviceStatisticsUtil.reportActivityResume(activity, VoiceUtils.getPayString(R.string.paysdk_static_face_risk));
        buildVerifyParams(element);
        bundle.putString("faceVerifySerialNo", element.getSerialNo());
        readArguments(bundle);

        Bundle dialogBundle = new Bundle();

        CustomDialog2.putLeftBtnTxt(dialogBundle, R.string.paysdk_continue_dailig_otherway);
        CustomDialog2.putLeftBtnColor(dialogBundle, R.color.paysdk_color_333333);
        CustomDialog2.putRightBtnTxt(dialogBundle, R.string.paysdk_face_verify_start);
        View view = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_face_authority, null);
        dialogBundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);

        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceStatisticsUtil.reportClickMap(buildEventParams(false));
                DeviceStatisticsUtil.pauseActivity(activity, VoiceUtils.getPayString(R.string.paysdk_static_face_risk));
                if (checkedModel != -1) {
                    PayResultUtils.startPayEntryByModel(activity, checkedModel);
                } else {
                    if (isFromSinglePay) {
                        if (isEbuy) {
                            PayResultUtils.handleSingleClickError(VoiceUtils.getPayString(R.string.paysdk_gitup_pay), true);
                        } else {
                            FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
                        }
                    } else {
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                }
                CustomDialog2.dismissDialog();
            }

        });

        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceStatisticsUtil.reportClickMap(buildEventParams(true));
                DeviceStatisticsUtil.pauseActivity(activity, VoiceUtils.getPayString(R.string.paysdk_static_face_risk));
                startFaceSdk(activity, bundle);
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setContentView(view);
        dialogBundle.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(activity.getSupportFragmentManager(), dialogBundle);
    }

    private void readArguments(Bundle bundle) {
        if (bundle.containsKey("isFromSinglePay")) {
            isFromSinglePay = bundle.getBoolean("isFromSinglePay");
        }
        if (bundle.containsKey("isEbuy")) {
            isEbuy = bundle.getBoolean("isEbuy");
        }
        if (bundle.containsKey("checkedModel")) {
            checkedModel = bundle.getInt("checkedModel");
        }
    }

    /**
     * 读取参数后按来源返回中止结果
     */
    public void onVerifyAborted(FragmentActivity activity, Bundle bundle) {
        readArguments(bundle);
        if (checkedModel != -1) {
            PayResultUtils.startPayEntryByModel(activity, checkedModel);
        } else {
            if (isFromSinglePay) {
                FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
            } else {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        }

    }

    /**
     * 开人脸sdk
     */
    private void startFaceSdk(final FragmentActivity activity, final Bundle bundle) {
        RenbeNix.getInstance().setInFaceVerify(true);
        LogUtils2.logWarn("PaySdkFaceVerifyManager", "-------start face verify-------");
        FaceCheckManager.instance.startUserNoVerify(activity, verifyParams, new FaceCheckCallback() {
            @Override
            public void onResult(FaceCheckResult faceCheckResult, String s) {
                RenbeNix.getInstance().setInFaceVerify(false);
                LogUtils2.logDebug("PaySdkFaceVerifyManager", "update：" + faceCheckResult + "::" + s);
                switch (faceCheckResult) {
                    case SUCCESS:
                        bundle.putString("faceVerifyToken", s);
                        bundle.putBoolean("isFromSinglePay", isFromSinglePay);
                        bundle.putBoolean("isFaceMode", true);
                        startFaceVerifyActivity(activity, bundle);
                        break;
                    // Every other outcome of the face check (failure, log-on lost, cancel) goes back.
                    case FAILURE:
                    case NEEDLOGON:
                    case CANCEL:
                        if (checkedModel != -1) {
                            PayResultUtils.startPayEntryByModel(activity, checkedModel);
                        } else {
                            if (isFromSinglePay) {
                                if (isEbuy) {
                                    PayResultUtils.handleSingleClickError(VoiceUtils.getPayString(R.string.paysdk_gitup_pay), true);
                                } else {
                                    FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
                                }
                            } else {
                                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                            }
                        }
                        break;

                }
            }
        }, SourceConfig.SourceType.SDK_ANDROID, KernelConfig.productId);
    }

    private Map<String, String> buildEventParams(boolean isRightButton) {
        Map<String, String> statisticsMap = CommonUtils2.createMap("pageid", "", "modid", "div20200212100323657");
        if (isRightButton) {
            statisticsMap.put("eleid", "");
        } else {
            statisticsMap.put("eleid", "");
        }
        return statisticsMap;
    }

    private void buildVerifyParams(final ValidateFaceElement element) {
        verifyParams= new JSONObject();
        try {
            verifyParams.put("merchantNo", "EPPSSSCS");
            verifyParams.put("serialNo", element.getSerialNo());
            verifyParams.put("userNo", element.getUserNo());
            verifyParams.put("sourceNo", "6004");
            verifyParams.put("sceneSource", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void startVerify(FragmentActivity activity, Bundle bundle, ValidateFaceElement element) {
        buildVerifyParams(element);
        bundle.putString("faceVerifySerialNo", element.getSerialNo());
        readArguments(bundle);
        startFaceSdk(activity, bundle);
    }


}
