/*
 * Lazily created singleton that forwards pay-status display calls to the FastPaySimpleDialog
 * instance. Each forwarding method does nothing when no dialog instance exists.
 * showSafeGuardDialog instead builds a bundle and shows a new dialog through the given
 * FragmentManager.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.common.FastPaySimpleDialog;
import text.CommonUtils2;

/**
 * 支付的加载弹出框控制器
 */
public class PayDialogFacade {

    private static PayDialogFacade instance;

    /**
     * 获取实例
     */
    public static PayDialogFacade getInstance() {
        if (instance == null) {
            instance = new PayDialogFacade();
        }
        return instance;
    }


    /**
     * 关闭弹框
     */
    public void showProgress() {
        // Calls dismissDialog on the existing dialog instance, when there is one.
        if (null != FastPaySimpleDialog.getInstance()) {
            FastPaySimpleDialog.getInstance().dismissDialog();
        }
    }


    /**
     * 支付处理中
     */
    public void showProgressMessage() {
        if (null != FastPaySimpleDialog.getInstance()) {
            // Passes an empty message to showPayProcessing.
            FastPaySimpleDialog.getInstance().showPayProcessing("");
        }
    }


    /**
     * 显示校验提示
     */
    public void showProgressTitle(String message) {
        if (null != FastPaySimpleDialog.getInstance()) {
            FastPaySimpleDialog.getInstance().showVerifyTips(message);
        }
    }


    /**
     * 显示支付失败
     */
    public void showProgressText(String message) {
        if (null != FastPaySimpleDialog.getInstance()) {
            FastPaySimpleDialog.getInstance().showPayFailed(message);
        }
    }

    /**
     * 显示一键付成功
     */
    public void showSingleClickSuccess(SingleClickPaySuccessInfo success) {
        if (null != FastPaySimpleDialog.getInstance()) {
            FastPaySimpleDialog.getInstance().showPaySuccess(success);
        }
    }

    /**
     * 显示一键付的风控的提示(content方式)
     */
    public void showSafeGuardDialog(FragmentManager manager) {
        // The bundle starts with payStatus "0" and the status label. Content text and isCancelable
        // false are added before the dialog is shown.
        Bundle dialogBundle = CommonUtils2.createStringBundle("payStatus", "0", "simpleStatus", "一键付");
        dialogBundle.putString("simpleContent", "智能风控支付保障中");
        dialogBundle.putBoolean("isCancelable", false);
        FastPaySimpleDialog.showFastPayDialog(manager, dialogBundle);
    }
}
