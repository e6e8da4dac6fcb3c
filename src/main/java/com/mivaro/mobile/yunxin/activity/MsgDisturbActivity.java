package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.network.logical.ConfigPushProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.GetCategoryDirSwitchProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryFloorMsgProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a subscription floor's logo, name and description, plus a do-not-disturb switch that is
 * saved on the server through ConfigPushProcessor.
 */
public class MsgDisturbActivity extends SuningBaseActivity implements View.OnClickListener{
    private static final String TAG = "MsgDisturbActivity";
    private SuningBaseActivity mActivity;
    private Context mContext;
    private LinearLayout mBackBtn;
    private RoundImageView mSubscribeLogoIv;
    private TextView mSubscribeNameTv;
    private TextView mSubscribeProfieTv;
    private RelativeLayout mDisturbSwitchRL;
    private ImageView mDisturbSwitchIV;

    private String mFloorId;
    private MsgBlockEntity mMsgBlockInfo;
    /**
     * True means do-not-disturb is on. This is the inverse of the server's category switch flag.
     */
    private boolean isDisturb;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the screen starts finishing are dropped, so views are not
            // touched then.
            final Activity activity = that;
            if ((activity != null) && !activity.isFinishing()) {
                switch (msg.what) {
                    // category switch state loaded
                    case 589831:
                        hideInnerLoadView();
                        // Only one category code is ever requested in initData, so only the first
                        // entry is read. Null or empty leaves isDisturb and the switch image
                        // unchanged.
                        List<CategorySwitchEntity> dirList = (List<CategorySwitchEntity>) msg.obj;
                        if ((dirList != null) && (dirList.size() > 0)) {
                            CategorySwitchEntity entity =  dirList.get(0);
                            isDisturb = !entity.isCategorySwitch();
                            setSwitchStyle(mDisturbSwitchIV, isDisturb);
                        }
                        break;
                    // category switch state could not be loaded
                    case 589832:
                        // On load failure the switch is never redrawn and isDisturb keeps its
                        // current value.
                        hideInnerLoadView();
                        break;
                    // push config saved
                    case 458839:
                        hideInnerLoadView();
                        // The switch is redrawn only once the server confirms, so the image
                        // follows the saved state.
                        setSwitchStyle(mDisturbSwitchIV, isDisturb);
                        break;
                    // push config failed, revert the local state
                    case 458840:
                        // switchCategory flipped isDisturb before sending. Flipping it back
                        // restores the value the switch image still shows.
                        hideInnerLoadView();
                        displayToast("设置失败，请稍后重试");
                        isDisturb = !isDisturb;
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
        mContext = that;
        mActivity = this;
        setContentView(R.layout.activity_msg_disturb, false);
        initView();
        initData();
    }

    private void initView() {
        mBackBtn = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this);

        mSubscribeLogoIv = (RoundImageView) mActivity.findViewById(R.id.subscription_logo);
        mSubscribeNameTv = (TextView) mActivity.findViewById(R.id.subscription_name);
        mSubscribeProfieTv = (TextView) mActivity.findViewById(R.id.subscription_desc);
        mDisturbSwitchRL = (RelativeLayout) mActivity.findViewById(R.id.subscription_disturb_switch_rl);
        mDisturbSwitchIV = (ImageView) mActivity.findViewById(R.id.subscription_disturb_switch);
        mDisturbSwitchIV.setOnClickListener(this);
    }
    private void initData() {
        mFloorId = getIntent().getStringExtra("floorId");
        SuningLog.i(TAG, "_fun#getIntentData:mFloorId = " + mFloorId);
        // No floor info means the screen shows a toast and then closes. The switch stays inert
        // because mMsgBlockInfo stays null.
        new QueryFloorMsgProcessor(that, new QueryFloorMsgProcessor.OnQueryFloorMsgListener() {
            @Override
            public void onResult(MsgBlockEntity entity) {
                if (entity != null) {
                    mMsgBlockInfo = entity;
                    if (mContext != null) {
                        Meteor.with(mContext).loadImage(entity.getBlockImage(), mSubscribeLogoIv, R.drawable.manyi_n);
                    }
                    mSubscribeNameTv.setText(entity.getBlockName());
                    if (TextUtils.isEmpty(entity.getFloorDesc())) {
                        mSubscribeProfieTv.setVisibility(View.GONE);
                    } else {
                        mSubscribeProfieTv.setVisibility(View.VISIBLE);
                        mSubscribeProfieTv.setText(entity.getFloorDesc());
                    }

                    // Hidden again by the 589831 or 589832 handler result.
                    displayInnerLoadView();
                    List<CategorySwitchEntity> list = new ArrayList<>();
                    CategorySwitchEntity categoryEntity = new CategorySwitchEntity();
                    // An empty code or the literal text "null" falls back to the floor code.
                    // onClick applies the same rule, and the two must agree.
                    if (TextUtils.isEmpty(entity.getCategoryCode()) || "null".equals(entity.getCategoryCode())) {
                        categoryEntity.setCategoryCode(entity.getFloorCode());
                    } else {
                        categoryEntity.setCategoryCode(entity.getCategoryCode());
                    }
                    list.add(categoryEntity);
                    GetCategoryDirSwitchProcessor processor = new GetCategoryDirSwitchProcessor(that, mHandler);
                    processor.post(ConnectionManager.getInstance().getSessionId(), list);
                } else {
                    finishLater();
                }
            }
        }).post(mFloorId);
    }
    private void finishLater() {
        if (mActivity != null) {
            mActivity.displayToast("没有找到楼层信息");
        }
        if (mHandler != null) {
            // Posted as a Runnable, so the finishing check in handleMessage does not apply. The
            // close happens 1000 ms later, after the toast has appeared.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }
    private void setSwitchStyle(View v, boolean isChecked) {
        if (v != null) {
            // An exposure event is sent on every redraw, including after each confirmed save.
            YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$targeturl", "14320$@$1432001$@$143200100");
            if (isChecked){
                v.setBackgroundResource(R.drawable.yunxin_switch_open);
            } else {
                v.setBackgroundResource(R.drawable.yunxin_switch_off);
            }
        }
    }
    private void switchCategory(String categoryCode) {
        // Without a network, isDisturb is not flipped and nothing is sent.
        if (NetworkUtil.isNetworkAvailable(that)) {
            displayInnerLoadView();
            // The flip happens before the request. The 458839 result draws it and the 458840
            // result reverts it.
            isDisturb = !isDisturb;
            ConfigPushProcessor configPushProcessor = new ConfigPushProcessor(that, mHandler);
            configPushProcessor.post(categoryCode, isDisturb ? 2 : 4);
        } else {
            displayToast("网络不可用,请检查网络设置");
        }
    }
    @Override
    public void onClick(View v) {
        if (v == mDisturbSwitchIV) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14320$@$1432001$@$143200100");
            // Taps are ignored until floor info has loaded.
            if (mMsgBlockInfo != null) {
                if (!TextUtils.isEmpty(mMsgBlockInfo.getCategoryCode()) && !"null".equals(mMsgBlockInfo.getCategoryCode())) {
                    switchCategory(mMsgBlockInfo.getCategoryCode());
                } else {
                    switchCategory(mMsgBlockInfo.getFloorCode());
                }
            }
        } else if (v == mBackBtn) {
            onBackPressed();
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息/消息免打扰";
    }
}
