package com.mivaro.mobile.yunxin.groupchat.groupvoucher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupResultListener;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponDetailEntity;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.network.CouponDetailProcessor;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.CouponActInfoEntity;

import text.CommonUtils2;

/**
 * Shows one coupon passed in through ACT_INFO. On send, it returns that coupon as JSON under the
 * same ACT_INFO key and closes.
 */
public class GroupCouponDetailActivity extends SuningBaseActivity {
    /**
     * The same key is used twice: for the incoming Parcelable and for the outgoing JSON string in
     * the result intent.
     */
    public static final String ACT_INFO = "act_info";
    public static final String GROUP_ID = "group_id";
    private TextView mCouponValue;
    private TextView mCouponType;
    private CouponDetailView mCouponName;
    private CouponDetailView mCouponDuration;
    private CouponDetailView mCouponRule;
    private CouponDetailView mCouponRemain;
    private CouponDetailView mCouponTotalRemain;
    private TextView mSendButton;
    private CouponActInfoEntity mActInfo;
    private String mGroupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        setContentView(R.layout.activity_group_coupon_detail, true);
        setPageTitle("优惠券详情");
        setBackBtnOnClickListener(null);
        initView();
        initData();
        // The event string is three ids joined by "$@$", matching the key layout used in
        // sendHidePoint.
        sendHidePoint("14315$@$1431501$@$143150101");
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息中心/群聊会话页/发券页" + GroupMessageUtils.handleGroupId(mGroupId);
    }

    private void initData() {
        mActInfo = getIntent().getParcelableExtra(ACT_INFO);
        mGroupId = getIntent().getStringExtra(GROUP_ID);
        // Without act info, nothing is requested and every field keeps its layout default.
        if (mActInfo != null) {
            // The remaining-count rows and the send button's state come only from this request's
            // success callback.
            requestDetailInfo();
            mCouponValue.setText(mActInfo.getCouponValue());
            mCouponType.setText(mActInfo.getPromotionLabel());
            mCouponName.setText(mActInfo.getCouponType());
            final String startTime = formatCouponTime(mActInfo.getVerifyStartTime());
            final String endTime = formatCouponTime(mActInfo.getVerifyEndTime());
            // If the start time is empty or has no '/', only the end time is shown. Otherwise the
            // text reads "start - end".
            mCouponDuration.setText(TextUtils.isEmpty(startTime) ? endTime : CommonUtils2.concat(startTime, " - ", endTime));
            mCouponRule.setText(mActInfo.getCouponRuleName());
        }
    }

    /**
     * Returns "" for null, empty, or slash-free input. Otherwise every '/' becomes '.', so "1/2/3"
     * turns into "1.2.3".
     */
    public String formatCouponTime(String time) {
        if (!TextUtils.isEmpty(time) && time.contains("/")) {
            return time.replaceAll("/", ".");
        }
        return "";
    }


    private void initView() {
        mCouponValue = (TextView) findViewById(R.id.couponValue);
        mCouponType = (TextView) findViewById(R.id.couponType);
        mCouponName = (CouponDetailView) findViewById(R.id.couponName);
        mCouponDuration = (CouponDetailView) findViewById(R.id.couponDuration);
        mCouponRule = (CouponDetailView) findViewById(R.id.couponRule);
        mCouponRemain = (CouponDetailView) findViewById(R.id.couponRemain);
        mCouponTotalRemain = (CouponDetailView) findViewById(R.id.couponTotal);
        mSendButton = (TextView) findViewById(R.id.sendButton);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCouponText();
            }
        });
    }

    private void requestDetailInfo() {
        displayInnerLoadView();
        CouponDetailProcessor processor = new CouponDetailProcessor(that, new GroupResultListener<CouponDetailEntity.ActDetail>() {
            @Override
            public void onSuccess(CouponDetailEntity.ActDetail actDetail) {
                hideInnerLoadView();
                if (actDetail != null) {
                    mCouponRemain.setText(actDetail.getDayRemainCount());
                    mCouponTotalRemain.setText(actDetail.getRemainCount());
                }
                // The button is enabled only when the detail is non-null and isRemain is true. A
                // failure leaves the button as it was.
                mSendButton.setEnabled(actDetail != null && actDetail.isRemain());
            }

            @Override
            public void onFail(String msg) {
                hideInnerLoadView();
                // An empty failure message falls back to a generic network-error toast.
                if (!TextUtils.isEmpty(msg)) {
                    displayToast(msg);
                } else {
                    displayToast("网络连接失败，请重试");
                }
            }
        });
        // mActInfo is non-null here because initData calls this only inside its null check.
        processor.post(mActInfo.getActivityId());
    }


    private void sendCouponText() {
        if (mActInfo != null) {
            // The app code is set on the act info before serializing, so the returned JSON carries
            // it.
            mActInfo.setAppCode(YunXinConfig.getInstance().getAppCode());
            final String actInfoString = new Gson().toJson(mActInfo);
            Intent intent = new Intent();
            intent.putExtra(ACT_INFO, actInfoString);
            setPluginResult(Activity.RESULT_OK, intent);
            sendHidePoint("14316$@$1431601$@$143160101");
            finish();
        }
    }

    private void sendHidePoint(String point) {
        // point holds the three values for the "pageid$@$modid$@$eleid" key, in that order.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", point);
    }
}
