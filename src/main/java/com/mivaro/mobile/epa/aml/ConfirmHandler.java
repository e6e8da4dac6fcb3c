package com.mivaro.mobile.epa.aml;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sensetime.sample.common.idcard.precheck.ConfirmCallback;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.aml.activity.AMLResultActivity;
import com.mivaro.mobile.epa.aml.session.AmlSession;
import com.mivaro.mobile.epa.aml.verify.AmlVerifier;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import text.CommonUtils2;

final class ConfirmHandler implements ConfirmCallback {
    final Context context;

    ConfirmHandler(Context context) {
        this.context = context;
    }

    @Override
    public void confirm() {
        //CommonUtils2.isIdCardActivityDestroyed() 返回true则不应往下执行
        if (CommonUtils2.isIdCardActivityDestroyed()) {
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(PreCheckManager.getInstance().getActivity());

        ArrayList<String> postfixs = new ArrayList<>();
        String idCardFrontPostfix = ".jpeg";
        String idCardFrontCutPostfix = ".jpeg";
        String idCardBackPostfix = ".jpeg";
        postfixs.add(idCardFrontPostfix);
        postfixs.add(idCardBackPostfix);
        postfixs.add(idCardFrontCutPostfix);
        //bitmap转换成jpeg或empty字符串
        final HashMap<String, byte[]> jpegs = new HashMap<>();
        jpegs.put("frontObjectId",
                EpaCommonUtils.compressBitmapToJpegOrEmpty(PreCheckManager.getInstance().idCardInfo.getOriginalFrontImage()));
        jpegs.put("backObjectId",
                EpaCommonUtils.compressBitmapToJpegOrEmpty(PreCheckManager.getInstance().idCardInfo.getOriginalBackImage()));
        jpegs.put("frontCutObjectId",
                EpaCommonUtils.compressBitmapToJpegOrEmpty(PreCheckManager.getInstance().idCardInfo.getFrontImage()));
        //上传身份证裁切图片到oss
        OssManager.getInstance().uploadBatch(AmlSession.getChannel(), postfixs, jpegs, new OssManager.MapCallback() {
            @Override
            public void success(Map<String, String> ossInfo) {
                //CommonUtils2.isIdCardActivityDestroyed() 返回true则不应往下执行
                if (CommonUtils2.isIdCardActivityDestroyed()) {
                    return;
                }
                AmlManager.flowController.verifyIdCardOcr(ossInfo, new AmlVerifier.VerifyResultCallback() {

                    @Override
                    public void onDenied() {
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        Intent intent = new Intent(context, AMLResultActivity.class);
                        intent.putExtra("", "2");
                        context.startActivity(intent);
                        PreCheckManager.getInstance().notifyClosing(context);
                    }

                    @Override
                    public void onDeniedWithMessage(String message) {
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        if (ActivityLifeCycleUtil.isActivityDestory(PreCheckManager.getInstance().getActivity()))
                            return;
                        CustomAlertDialog.showNoTitleRightBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(), message, "", new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PreCheckManager.getInstance().getActivity().finish();
                                if (AmlManager.callback == null) return;
                                AmlManager.callback.onResult(ResultCode2.FAIL, message);
                            }
                        }, false);
                    }

                    @Override
                    public void fail(String msg) {
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        PreCheckManager.getInstance().notifyClosing(context);
                        if (AmlManager.callback == null) return;
                        AmlManager.callback.onResult(ResultCode2.FAIL, msg);
                    }

                    @Override
                    public void success() {
                        Intent intent = new Intent(context, AMLResultActivity.class);
                        intent.putExtra("", "1");
                        context.startActivity(intent);
                        PreCheckManager.getInstance().notifyClosing(context);
                    }
                });
            }
        }, new OssManager.FailCallback() {

            @Override
            public void fail(String message) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (ActivityLifeCycleUtil.isActivityDestory(PreCheckManager.getInstance().getActivity()))
                    return;
                CustomAlertDialog.showNoTitleTwoBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(), message, "", new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreCheckManager.getInstance().notifyClosing(context);
                    }
                }, "", new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AmlManager.idCardConfirmHandler != null)
                            AmlManager.idCardConfirmHandler.confirm();
                    }
                }, false);
            }
        });
    }
}
