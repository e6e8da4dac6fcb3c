package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.logical.CancelSubscriptionProcessor;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

/**
 * Detail page for one subscription, read from the "subscribe" Parcelable extra. It offers the
 * message history, opening the chat, and unsubscribing from the navi_yi button.
 */
public class SubscribeInfoActivity extends SuningBaseActivity implements View.OnClickListener {
    /**
     * 日志标记
     */
    protected static final String TAG = "SubscribeInfoActivity";

    private SuningBaseActivity mActivity;
    private Context mContext;
    /**
     * 订阅号实体
     */
    private SubscriptionEntity mSubscription;
    private TextView mTitleView;  //标题

    private LinearLayout mSubHeaderLL; //头部订阅号信息
    private ImageView mSubLogoIV;      //订阅号logo
    private TextView mSubNameTV;       //订阅号名称
    private TextView mSubDescTV;       //订阅号描述
    private RelativeLayout mSubHistoryRL; //历史消息
    private Button mSubBtn;            //订阅按钮


    /**
     * 处理取消订阅相关信息
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The what values arrive from the CancelSubscriptionProcessor created in onClick,
            // which is given this handler. Both outcomes close the loading view opened before the
            // request.
            switch (msg.what) {
                case 524388: //取消订阅失败
                    hideInnerLoadView();
                    if (mActivity != null) {
                        mActivity.displayToast("取消订阅失败，请重试");
                    }
                    break;
                case 524387: //取消订阅成功
                    hideInnerLoadView();
                    // The broadcast goes out before finish(), through LocalBroadcastManager, so
                    // only receivers in this process registered for this action get it.
                    LocalBroadcastManager.getInstance(that).sendBroadcast(new Intent("intent.action.yunxin.activity.destory"));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化 控件
     */
    private void initView() {
        //title_view
        ImageView search = (ImageView) mActivity.findViewById(R.id.navi_yi);
        // navi_yi is reused as the unsubscribe trigger. onClick shows the confirmation dialog for
        // it.
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(this);

        mActivity.findViewById(R.id.btn_right).setVisibility(View.GONE);
        mActivity.setBackBtnOnClickListener(null);

        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mSubHeaderLL = (LinearLayout) mActivity.findViewById(R.id.subscription_header_layout);
        mSubLogoIV = (ImageView) mActivity.findViewById(R.id.subscription_logo);
        mSubNameTV = (TextView) mActivity.findViewById(R.id.subscription_name);
        mSubDescTV = (TextView) mActivity.findViewById(R.id.subscription_desc);
        mSubHistoryRL = (RelativeLayout) mActivity.findViewById(R.id.subscription_history_layout);
        mSubHistoryRL.setOnClickListener(this);
        mSubBtn = (Button) mActivity.findViewById(R.id.subscription_subscribe);
        mSubBtn.setOnClickListener(this);
    }

    /**
     * 初始化 数据
     */
    private void initData() {
        Intent intent = getIntent();
        // finish() does not stop this method, so the return keeps the rest from running with
        // mSubscription unset.
        if (intent == null) {
            SuningLog.w(TAG, "_fun#getIntentData:intent data is null!");
            displayToast(mContext.getResources().getString(R.string.search_no_data));
            finish();
            return;
        } else {
            mSubscription = (SubscriptionEntity) intent.getParcelableExtra("subscribe");
            SuningLog.i(TAG, "_fun#getIntentData:mSubscription = " + mSubscription);
        }
        //title view
        mTitleView.setText(mContext.getResources().getString(R.string.subscription_info));
        //header view
        if (mSubscription != null) {
            if (mContext != null) {
                // The logo loads asynchronously; ic_conversation_default is the placeholder.
                Meteor.with(mContext).loadImage(mSubscription.getSubscriptionLogo(), mSubLogoIV, R.drawable.ic_conversation_default);
            }
            mSubNameTV.setText(mSubscription.getSubscriptionName());
            mSubDescTV.setText(mSubscription.getSubscriptionDesc());
        }


    }

    /**
     * 统计title
     */
    @Override
    public String getStatisticsTitle() {
        return "云信订阅号消息_详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
        setContentView(R.layout.activity_subscribe_info, true);
        // mContext and mActivity must be set before initView and initData, which dereference them.
        // initView must run before initData, which writes into the views it finds.
        mContext = that;
        mActivity = this;
        initView();
        initData();
        startChatService();
    }


    @Override
    public void onDestroy() {
        SuningLog.i(TAG, "_fun#onDestroy");
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        SuningLog.i(TAG, "_fun#onPause");
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.subscription_history_layout == id) {
            //点击历史消息
            if (mSubscription == null) {
                return;
            }
            YunXinDepend.getInstance().setClickEvent("1431107");
            //跳转到聊天页面
            Intent intent = new Intent(mActivity, SubscribeMsgActivity.class);
            intent.putExtra("subscribe", mSubscription);
            // History and the subscribe button open the same screen; only "from" tells them apart.
            intent.putExtra("from", "subscribeHistory");
            if (mActivity != null) {
                mActivity.startPluginActivity(intent);
            }
        } else if (R.id.subscription_subscribe == id) {
            //点击订阅
            if (mSubscription == null) {
                return;
            }
            //跳转到聊天页面
            Intent intent = new Intent(mActivity, SubscribeMsgActivity.class);
            intent.putExtra("subscribe", mSubscription);
            intent.putExtra("from", "subscribeInfo");
            if (mActivity != null) {
                mActivity.startPluginActivity(intent);
            }
        } else if (R.id.navi_yi == id) {
            //弹出提示框
            if (mActivity == null || mActivity.isFinishing() || !isMyResumed() || mSubscription == null) {
                return;
            }
            mActivity.displayChatAlertMessage("取消订阅“" + mSubscription.getSubscriptionName() + "”后将不再\n接收其推送的消息", "取消", null,
                    "不再订阅", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When offline, only a toast is shown: no loading view and no request.
                            if (!NetworkUtil.isNetworkAvailable(that)) {
                                mActivity.displayToast(mContext.getResources().getString(R.string.no_network));
                            } else {
                                displayInnerLoadView();
                                YunxinChatConfig.getInstance(that).getUserInfo();
                                /*
                                 * 取消订阅
                                 */
                                String customerCode = YXUserService.getInstance().getUserId();
                                // The result comes back asynchronously on handler, never as a
                                // return value here.
                                new CancelSubscriptionProcessor(that, handler).post(mSubscription, customerCode);
                            }
                        }
                    });
        }
    }
}
