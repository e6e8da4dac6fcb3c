package com.mivaro.mobile.epa.redpacket.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.CreateSuccessActivity;
import com.mivaro.mobile.epa.redpacket.activity.CreateSuccessShardTwoActivity;
import com.mivaro.mobile.epa.redpacket.hall.PublishSuccessFragment;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketPayInfo;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskStatus;
import com.mivaro.mobile.epa.redpacket.request.CreateTaskOrderRequest;
import com.mivaro.mobile.epa.redpacket.request.QueryOrderInfoRequest;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.util.Map;

import text.CommonUtils2;

/**
 * 红包发布基类
 *
 */
public abstract class RedPacketPublishBase {

    protected Activity activity;
    protected CreateTaskOrderRequest publishRequest;
    protected QueryOrderInfoRequest queryRequest;
    protected RedPacketPayInfo publishResult;
    protected int pollCount;
    protected int maxAmount = 0;

    public class PublishInfo {
        public String shareUrl;
        public String orderNo;
        public String taskId;
        public String secretCode;
        public long deadline;
    }

    /**
     * 发布参数
     */
    public class PublishParams {
        public String theme;
        public String count;
        public String money;
        public String isHall;
    }

    protected RedPacketPublishBase(Activity activity) {
        this.activity = activity;
        publishRequest = new CreateTaskOrderRequest();
        publishRequest.context = activity;

        queryRequest = new QueryOrderInfoRequest();
        queryRequest.context = activity;
    }

    /**
     * 发布结果回调
     */
    Response.Listener<NetworkBean> publishListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean bean) {
            //未登录
            if (CommonUtils2.isResponseCode(bean, "")) {
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
                return;
            }
            publishResult = new RedPacketPayInfo(bean.getResult());
            if (!"0000".equals(publishResult.mCode)) {
                ToastUtil.showMessage(activity, publishResult.mErrorMsg);
                return;
            }
            String orderInfo = publishResult.getOrderInfo();
            if (orderInfo != null) {
                RenbeNix.getInstance().setCashierInterface(cashierCallback);

                Bundle bundle = new Bundle();
                bundle.putString("orderInfo", orderInfo);
                bundle.putString("AccountType", "");
                RenbeNix.getInstance().pay(bundle, activity);
            }
        }
    };

    /**
     * 收银台回调
     */
    CashierInterface cashierCallback = new CashierInterface() {
        @Override
        public void onCashierUpdate(RenbeNix.SDKResult code, Map<String, Object> result) {
            switch (code.ordinal()) {
                case 0:
                    ProgressViewDialog.getInstance().showProgressDialog(activity, EpaKitsApplication.getInstance(), -1);
                    ProgressViewDialog.getInstance().setCannotDissmis();
                    queryRequest.queryOrderInfo("", publishResult.getSubTaskOrderNo(), pollListener);
                    break;
                case 1:
                    ToastUtil.showMessage(activity, R.string.payment_failure);
                    break;
                case 2:
                    ToastUtil.showMessage(activity, R.string.operation_has_been_cancelled);
                    break;
                //未登录
                case 3:
                    EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 轮询结果回调
     */
    Response.Listener<NetworkBean> pollListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean bean) {
            //未登录
            if (CommonUtils2.isResponseCode(bean, "")) {
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
                return;
            }
            RedPacketTaskStatus result = new RedPacketTaskStatus(bean.getResult());
            if (!"0000".equals(result.mCode)) {
                ToastUtil.showMessage(activity, result.mErrorMsg);
            } else {
                String status = result.getStatus();
                //11-发送成功；00-处理中，继续轮询
                if (status.equals("11")) {
                    setTaskAmount(result.getCurrentTime());

                    navigateToSuccess(result);
                } else if (status.equals("00")) {
                    //轮询次数超限
                    if (pollCount > 5) {
                        ToastUtil.showMessage(activity, R.string.red_packet_polling_fail);
                        pollCount = 0;
                        return;
                    }
                    ProgressViewDialog.getInstance().showProgressDialog(activity, EpaKitsApplication.getInstance(), -1);
                    ProgressViewDialog.getInstance().setCannotDissmis();
                    pollHandler.sendEmptyMessageDelayed(0, 1000);
                    pollCount++;
                    return;
                } else {
                    ToastUtil.showMessage(activity, R.string.red_packet_publish_task_error);
                }
                pollCount = 0;
            }
        }
    };

    private void setTaskAmount(long amount) {
        RedPacketConfig.getInstance().expireTime = amount;
    }

    /**
     * 跳转到发布成功界面
     */
    protected void navigateToSuccess(RedPacketTaskStatus result) {
        if (result == null) {
            return;
        }
        String shareURL = result.getShareUrl();
        String orderNo = result.getTaskOrderNo();

        String secretCode = result.getSecretCode();
        if (shareURL == null) {
            shareURL = "";
        }
        resetForm();

        Intent intent = new Intent(activity, CreateSuccessActivity.class);
        if ("2".equals(RedPacketConfig.getInstance().defaultType)) {
            intent = new Intent(activity, CreateSuccessShardTwoActivity.class);
            intent.putExtra("TAG", PublishSuccessFragment.class.getSimpleName());
            intent.putExtra("task_type", "0");
        }
        if (this instanceof RedPacketPublishView) {
            intent.putExtra("publish_taskType", "1");
            intent.putExtra("maxMoney", AmountUtils.convertF2Y(String.valueOf(maxAmount)));
        }
        //定时
        else if (this instanceof PublishTimeView) {
            intent.putExtra("publish_taskType", "2");
            intent.putExtra("maxMoney", AmountUtils.convertF2Y(result.getMaxGetAmount() + ""));
            intent.putExtra("taskEndTime", result.getTaskEndTime());
        }
        intent.putExtra("shareUrl", shareURL);
        if (!TextUtils.isEmpty(orderNo)) {
            intent.putExtra("taskOrderNo", orderNo);
        }
        if (!TextUtils.isEmpty(secretCode)) {
            intent.putExtra("secretCode", secretCode);
        }
        activity.startActivity(intent);
    }

    protected abstract void resetForm();

    /**
     * 轮询Handler
     */
    Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                queryRequest.queryOrderInfo("", publishResult.getSubTaskOrderNo(), pollListener);
            }
        }
    };

    /**
     * 输入数字的小数点格式化
     */
    protected InputFilter amountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //允许长度为0，删除所有数字
            if ("".equals(source.toString())) {
                return null;
            }
            //输入框的原始数字
            String dValue = dest.toString();
            //待添加的新字符串
            int lenSource = source.length();
            //限制长度
            if (dValue.length() + lenSource > 8) {
                return "";
            }
            //查找是否有小数点
            String[] sArray = dValue.split("\\.");
            if (sArray.length > 1) {
                //输入框中小数位数，比2多出几个小数点
                int lenTmp = sArray[1].length() + 1 - 2;
                if (lenTmp > 0) {
                    int dIndex = dValue.indexOf(".");
                    //输入的.在小数区域，或插入最后一位,则截取最后的字段
                    if (dend > dIndex) {
                        return source.subSequence(start, end - lenTmp);
                    }
                }
            }
            return null;
        }
    };
}
