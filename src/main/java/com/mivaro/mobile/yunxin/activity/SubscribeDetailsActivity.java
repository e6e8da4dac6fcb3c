package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.BrandConfigAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.ui.bean.FeedEachPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.OfficalBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.BrandFollowProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.CancelSubscribeProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.ConfigPushProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.GetCategoryDirSwitchProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.GetPushCategoryInfoProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.GetSubscriptionInfoProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QuerySubscriptionMenuNewProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.OfficalUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 品牌号／企业服务号的详情页
 */
public class SubscribeDetailsActivity extends SuningBaseActivity implements View.OnClickListener {
    private static final String TAG = "SubscribeDetailsActivit";
    private SuningBaseActivity mActivity;
    private Context mContext;
    private RoundImageView mSubscribeLogoIv;
    private TextView mSubscribeNameTv;
    private TextView mSubscribeProfieTv;
    private LinearLayout mSubscribeLL;//已订阅 区域
    private RelativeLayout mSubscribeRel;//未订阅 区域
    private TextView mEnterSubscriptionTv;//进入品牌号／企业服务号
    private TextView mChangeStateTv;//更改关注状态
    private LinearLayout mBackBtn;//导航返回按钮
    private RelativeLayout mRelDetailAction; //描述栏 解析-结构
    private LinearLayout mActionDetail;//是否到转详情
    private LinearLayout mDescArea; //描述栏 相关参数
    /**
     * True means do-not-disturb is on, and the switch icon is drawn open. The server status answer
     * and every toggle request are derived from this flag.
     */
    private boolean isDisturb; //是否免打扰
    private LinearLayout mFixedArea;//固定配置项目
    private RelativeLayout mDisturbSwitchRL;//免打扰开关父布局
    private ImageView mDisturbSwitchIV;//免打扰开关图标
    private RelativeLayout mQRCodeRL;//二维码
    private RelativeLayout mQRCodeIV;
    private RelativeLayout mAllMsgRL;//查看全部消息
    private RelativeLayout mAllMsgIV;

    private TextView mTvTitle;//描述栏 标题
    private TextView mTvDesc;//描述栏 描述
    private RecyclerView mCustomerArea;//自定义项目
    private BrandConfigAdapter mBrandConfigAdapter;
    private SubscriptionEntity mSubscription;
    /**
     * This is set only from scanned content and is used as the lookup key for getSubscriptionInfo.
     */
    private String mSubscriptionCode = "";
    private boolean isScan = false;
    private static final String BRAND_QR_CONTENT = "brand_qr_content";
    /**
     * This stays empty unless the page was opened by scan.
     */
    private String mFeedType = "";  //判断页面是否跳转到 企业服务号 还是品牌号界面
    private TextView mFocusTv; //关注

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Replies that arrive after the page is finishing are dropped, so no views or database
            // rows are touched.
            if (that != null && !that.isFinishing()) {
                if (589881 == msg.what) {//取消关注成功
                    hideInnerLoadView();
                    // Local push messages and the conversation are removed before finishing. The
                    // UNFOLLOW extra lets the caller drop the entry too.
                    DataBaseManager.deletePushMessage(that, mSubscription.getSubscriptionCode());
                    DataBaseManager.deleteConversation(that, mSubscription.getSubscriptionCode());
                    Intent intent = new Intent();
                    intent.putExtra(AbsSubscribeMsgActivity.UNFOLLOW, true);
                    setPluginResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (589888 == msg.what) {//取消关注失败
                    hideInnerLoadView();
                    displayToast("\u8bbe\u7f6e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                } else if (589831 == msg.what) { //获取免打扰开关状态成功
                    hideInnerLoadView();
                    List<CategorySwitchEntity> info = (List<CategorySwitchEntity>) msg.obj;
                    if (info != null && info.size() > 0) {
                        CategorySwitchEntity entity = info.get(0);
                        ViewUtils.setViewVisibility(mFixedArea, View.VISIBLE);
                        ViewUtils.setViewVisibility(mQRCodeRL, View.GONE);
                        ViewUtils.setViewVisibility(mAllMsgRL, View.GONE);
                        ViewUtils.setViewVisibility(mDescArea, View.GONE);
                        ViewUtils.setViewVisibility(mCustomerArea, View.GONE);
                        // Do-not-disturb is the inverse of the category switch. A switched-on
                        // category shows the do-not-disturb icon as off.
                        isDisturb = !entity.isCategorySwitch();
                        setSwitchStyle(mDisturbSwitchIV, isDisturb);
                    }
                } else if (589832 == msg.what) { //获取免打扰开关状态失败
                    hideInnerLoadView();
                    ViewUtils.setViewVisibility(mFixedArea, View.GONE);
                    ViewUtils.setViewVisibility(mDescArea, View.GONE);
                    ViewUtils.setViewVisibility(mCustomerArea, View.GONE);
                } else if (458839 == msg.what) {//开关操作成功
                    hideInnerLoadView();
                    setSwitchStyle(mDisturbSwitchIV, isDisturb);
                } else if (458840 == msg.what) {//开关操作失败
                    hideInnerLoadView();
                    displayToast("\u8bbe\u7f6e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    // This undoes the early flip made in switchCategory. The icon was never
                    // redrawn for that flip, so restoring the flag is enough to keep flag and icon
                    // in step.
                    isDisturb = !isDisturb;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == mChangeStateTv) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14320$@$1432000$@$143200001");
            //取消关注
            displayChatAlertMessage(
                    "\u53d6\u6d88\u5173\u6ce8\u540e,\u4f60\u5c06\u4e0d\u518d\u6536\u5230\u5176\u6d88\u606f",
                    "\u4ecd\u7136\u5173\u6ce8",
                    null,
                    "\u53d6\u6d88\u5173\u6ce8",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a network or a subscription no request is sent, and the only
                            // feedback is a toast.
                            if (!NetworkUtil.isNetworkAvailable(that) || mSubscription == null) {
                                hideInnerLoadView();
                                if (mActivity != null) {
                                    mActivity.displayToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                                }
                                return;
                            }
                            displayInnerLoadView();
                            String unprefixedSubscriptionId = PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode());
                            // The reply comes back through mHandler as the cancel success or
                            // failure message.
                            new CancelSubscribeProcessor(that, mHandler).post(unprefixedSubscriptionId, "" + mSubscription.getSubscriptionType());
                        }
                    });
        } else if (v == mEnterSubscriptionTv) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14320$@$1432000$@$143200000");
            // A page opened by scan has no caller to return to, so it opens the home page instead
            // of going back.
            if (isScan) {
                goHomePage(); //扫码来跳转到企业服务号以及品牌号的首页
            } else {
                onBackPressed();
            }
        } else if (v == mDisturbSwitchIV) { //免打扰开关
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14320$@$1432001$@$143200100");
            if (mSubscription != null) {
                String categoryCode = PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode());
                switchCategory(categoryCode);
            }
        } else if (v == mFocusTv) {
            if (!NetworkUtil.isNetworkAvailable(that) || mSubscription == null) {
                hideInnerLoadView();
                if (mActivity != null) {
                    mActivity.displayToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                }
                return;
            }
            // The loading view is hidden again in the follow callback, whatever the status.
            displayInnerLoadView();
            String unprefixedSubscriptionId = PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode());
            new BrandFollowProcessor(mActivity.that, new BrandFollowProcessor.BrandFollowCallback() {
                @Override
                public void onResult(String status) {
                    hideInnerLoadView();
                    // Status "0" means the follow succeeded. The page then switches to the
                    // subscribed area and reloads its layout.
                    if ("0".equals(status)) {
                        if (mActivity != null) {
                            mActivity.displayToast("关注成功");
                            ViewUtils.setViewVisibility(mSubscribeLL, View.VISIBLE);
                            ViewUtils.setViewVisibility(mSubscribeRel, View.GONE);
                            refreshPage();
                        }
                    } else {
                        mActivity.displayToast("关注失败");
                    }
                }
            }).post(unprefixedSubscriptionId, YXUserService.getInstance().getUserId(), String.valueOf(mSubscription.getSubscriptionType()), "0");
        } else if (v == mQRCodeIV) {
            Intent intent = new Intent(mActivity, BrandQRCodeActivity.class);
            intent.putExtra("feedId", mSubscription.getSubscriptionCode());
            intent.putExtra("feedLogo", mSubscription.getSubscriptionLogo());
            intent.putExtra("feedType", mSubscription.getSubscriptionType());
            intent.putExtra("feedName", mSubscription.getSubscriptionName());
            startPluginActivity(intent);
        } else if (v == mAllMsgIV) { //查看全部消息
            Intent intent = new Intent(mActivity, BrandAllMsgListActivity.class);
            intent.putExtra("feedId", PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode()));
            startPluginActivity(intent);
        } else if (v == mBackBtn) {
            onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
        mContext = that;
        mActivity = this;
        setContentView(R.layout.activity_subscribe_details, false);
        initView();
        initData();
        // The scan path has already started its own fetch in initData. Only an entry that carried
        // a subscription is refreshed here.
        if (!isScan) {
            updateInfo();
        }
    }

    private void initView() {
        // Views are looked up after setContentView. mCustomerArea is the only lookup checked for
        // null.
        mBackBtn = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(this);
        mSubscribeLogoIv = (RoundImageView) mActivity.findViewById(R.id.subscription_logo);
        mSubscribeNameTv = (TextView) mActivity.findViewById(R.id.subscription_name);
        mSubscribeProfieTv = (TextView) mActivity.findViewById(R.id.subscription_desc);
        mSubscribeLL = (LinearLayout) mActivity.findViewById(R.id.subscription_ll);
        mEnterSubscriptionTv = (TextView) mActivity.findViewById(R.id.subscription_enter);
        mChangeStateTv = (TextView) mActivity.findViewById(R.id.subscription_change_state);
        mSubscribeRel = (RelativeLayout) mActivity.findViewById(R.id.subscription_rel);

        mFocusTv = (TextView) mActivity.findViewById(R.id.subscription_has_focus); //关注
        mFocusTv.setOnClickListener(this);

        mDescArea = (LinearLayout) mActivity.findViewById(R.id.brand_descArea);
        mRelDetailAction = (RelativeLayout) mActivity.findViewById(R.id.rel_detail);
        mTvTitle = (TextView) mActivity.findViewById(R.id.brand_title);
        mActionDetail = (LinearLayout) mActivity.findViewById(R.id.brand_detail);
        mTvDesc = (TextView) mActivity.findViewById(R.id.brand_desc);
        mFixedArea = (LinearLayout) mActivity.findViewById(R.id.brand_fixedArea);
        mDisturbSwitchRL = (RelativeLayout) mActivity.findViewById(R.id.subscription_disturb_switch_rl);
        mDisturbSwitchIV = (ImageView) mActivity.findViewById(R.id.subscription_disturb_switch);
        mQRCodeRL = (RelativeLayout) mActivity.findViewById(R.id.subscription_qr_code);
        mQRCodeIV = (RelativeLayout) mActivity.findViewById(R.id.img_code);
        mQRCodeIV.setOnClickListener(this);
        mAllMsgRL = (RelativeLayout) mActivity.findViewById(R.id.subscription_all_msg);
        mAllMsgIV = (RelativeLayout) mActivity.findViewById(R.id.img_msg);
        mAllMsgIV.setOnClickListener(this);
        mCustomerArea = (RecyclerView) mActivity.findViewById(R.id.subscription_config);
        if (mCustomerArea != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mCustomerArea.setLayoutManager(linearLayoutManager);
        }
        mEnterSubscriptionTv.setOnClickListener(this);
        mChangeStateTv.setOnClickListener(this);
        mDisturbSwitchIV.setOnClickListener(this);
    }

    private void initData() {
        // The flag is reset so that only a successful parse of scanned content marks the page as
        // scanned.
        isScan = false;
        Intent intent = getIntent();
        mSubscription = intent.getParcelableExtra("subscribe");
        SuningLog.i(TAG, "_fun#getIntentData:mSubscription = " + mSubscription);
        // A missing "subscribe" extra means the page was opened from a QR scan, and the details
        // must be fetched from the scanned JSON. If that extra is absent or not valid JSON the
        // exception is ignored: isScan stays false and nothing is fetched.
        if (mSubscription == null) {// 扫码进入时，直接在这里获取详情
            String jsonString = intent.getStringExtra(BRAND_QR_CONTENT);
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                mSubscriptionCode = jsonObject.optString("feedId");
                mFeedType = jsonObject.optString("feedType");
                if (!TextUtils.isEmpty(mSubscriptionCode)) {
                    // Every "X" in the scanned feedId becomes "_" before the lookup, so "AXBX" is
                    // sent as "A_B_". An empty id is left as it is.
                    mSubscriptionCode = mSubscriptionCode.replace("X", "_");
                }
                isScan = true;
                getSubscriptionInfo();
            } catch (Exception e) {
            }
        } else {
            setPageData();
        }
    }

    private void getSubscriptionInfo() {
        new GetPushCategoryInfoProcessor(mContext, new GetPushCategoryInfoProcessor.OnGetPushCategoryInfoListener() {
            public void onSuccess(PushCategoryInfoEntity info) {
                // A null answer is handled like a failure: a toast is shown and the page closes.
                if (info == null) {
                    hideInnerLoadView();
                    finishLater();
                    return;
                }
                mSubscription = OfficalUtils.createSubscriptionByPushCategoryInfo(info);
                // Feed types "4" and "5" are also stored as block entities so the message list
                // shows them. Every type updates the stored conversation name and avatar.
                if ("4".equals(info.getFeedType()) || "5".equals(info.getFeedType())) {
                    OfficalBlockEntity officalBlockEntity = OfficalUtils.createOfficalByPushCategoryInfo(info);
                    DataBaseManager.addOfficalBlockEntity(mContext, officalBlockEntity);
                }
                DataBaseManager.updateConversationNameAndAvatar(mContext, mSubscription.getSubscriptionName(),
                        mSubscription.getSubscriptionLogo(), mSubscription.getSubscriptionCode());
                setPageData();
                updateView();
            }

            public void onFailed() {
                hideInnerLoadView();
                finishLater();
            }
        }).post(YXUserService.getInstance().getUserId(), mSubscriptionCode, false, ConnectionManager.getInstance().getSessionId());
    }

    private void goHomePage() {
        Intent intent = new Intent();
        intent.putExtra("categoryType", mSubscription.getCategoryType());
        intent.putExtra("categoryCode", PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode()));
        intent.putExtra("subscriptionShopId", mSubscription.getShopCode());
        // isScan is passed as the string "true", not as a boolean extra.
        intent.putExtra("isScan", "true");
        // mFeedType is set only from scanned content. Here "5" opens BrandActivity and anything
        // else opens NewSubscribeMsgActivity.
        if ("5".equals(mFeedType)) {
            intent.setClass(mActivity, BrandActivity.class);
        } else {
            intent.setClass(mActivity, NewSubscribeMsgActivity.class);
        }
        startPluginActivity(intent);
    }

    private void finishLater() {
        if (mActivity != null) {
            mActivity.displayToast("没有找到相关订阅信息");
        }
        if (mHandler != null) {
            // The page closes one second later, so the toast appears before the finish.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    private void setPageData() {
        if (mSubscription == null) {
            return;
        }
        if (mContext != null) {
            Meteor.with(mContext).loadImage(mSubscription.getSubscriptionLogo(),
                    mSubscribeLogoIv, R.drawable.manyi_n);
        }
        mSubscribeNameTv.setText(mSubscription.getSubscriptionName());
        mSubscribeProfieTv.setText(mSubscription.getSubscriptionDesc());
        // A positive category type hides the unsubscribe button, marks the page as subscribed and
        // asks only for the switch state. Otherwise the profile text is hidden and the full page
        // layout is queried.
        if (mSubscription.getCategoryType() > 0) {
            mChangeStateTv.setVisibility(View.GONE);
        } else {
            mSubscribeProfieTv.setVisibility(View.GONE);
        }
        if (mSubscription.getCategoryType() > 0) {
            // get info
            ViewUtils.setViewVisibility(mSubscribeLL, View.VISIBLE);
            ViewUtils.setViewVisibility(mSubscribeRel, View.GONE);
            displayInnerLoadView();

            // The request carries one entry with the unprefixed code. The handler reads only the
            // first entry of the reply, and an empty reply leaves the areas unchanged.
            List<CategorySwitchEntity> list = new ArrayList();
            CategorySwitchEntity entity = new CategorySwitchEntity();
            entity.setCategoryCode(PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode()));
            list.add(entity);
            GetCategoryDirSwitchProcessor processor = new GetCategoryDirSwitchProcessor(that, mHandler);
            processor.post(ConnectionManager.getInstance().getSessionId(), list);
        } else {
            refreshPage();
        }
    }

    private void refreshPage() {
        // mSubscription must be non-null here; both callers reach this only after it is set.
        String unprefixedSubscriptionId = PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode());
        QuerySubscriptionMenuNewProcessor querySubscriptionMenuProcessor = new QuerySubscriptionMenuNewProcessor(mActivity.that, new QuerySubscriptionMenuNewProcessor.QueryMenuCallback() {
            @Override
            public void onResult(FeedEachPageInfoEntity feedEachPageInfoEntity) {
                if (feedEachPageInfoEntity == null) return;
                // Status "0" shows the subscribed area. Any other value shows the follow button
                // area instead.
                if ("0".equals(feedEachPageInfoEntity.getSubscribeStatus())) {
                    ViewUtils.setViewVisibility(mSubscribeLL, View.VISIBLE);
                    ViewUtils.setViewVisibility(mSubscribeRel, View.GONE);
                } else {
                    ViewUtils.setViewVisibility(mSubscribeLL, View.GONE);
                    ViewUtils.setViewVisibility(mSubscribeRel, View.VISIBLE);
                }

                FeedEachPageInfoEntity.DescArea descArea = feedEachPageInfoEntity.getDescArea();
                if (descArea != null) {

                    ViewUtils.setViewVisibility(mDescArea, View.VISIBLE);
                    mTvTitle.setText(descArea.getItemName());
                    mTvDesc.setText(descArea.getItemDesc());
                    //不跳转
                    if (TextUtils.isEmpty(descArea.getAction()) && TextUtils.isEmpty(descArea.getActionParam()) && TextUtils.isEmpty(descArea.getActionType())) {
                        ViewUtils.setViewVisibility(mActionDetail, View.GONE);
                    } else {//跳转详情
                        ViewUtils.setViewVisibility(mActionDetail, View.VISIBLE);
                        mRelDetailAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(descArea.getAction())) {
                                    ActivityJumpUtils.jumpPageRouter(mActivity.that, descArea.getAction());
                                } else {
                                    ActivityJumpUtils.pageRouter(mActivity.that, 0, descArea.getActionParam(), descArea.getActionType(), null);
                                }
                            }
                        });
                    }
                } else {
                    ViewUtils.setViewVisibility(mDescArea, View.GONE);
                }
                List<FeedEachPageInfoEntity.FixedArea> fexedArea = feedEachPageInfoEntity.getFexedArea();
                if (fexedArea != null && fexedArea.size() > 0) {
                    ViewUtils.setViewVisibility(mFixedArea, View.VISIBLE);
                    ViewUtils.setViewVisibility(mQRCodeRL, View.VISIBLE); //显示二维码
                    ViewUtils.setViewVisibility(mAllMsgRL, View.VISIBLE); //显示查看全部消息

                    // Which fixed rows show depends on the count and the order of the ids ND, QR
                    // and AW. Rows start from the defaults set just above: QR code and
                    // all-messages shown, disturb row left as the layout had it. A status of "2"
                    // on the ND entry draws the switch open.
                    if (fexedArea.size() == 1) { //根据固定区的个数来显示
                        if ("ND".equals(fexedArea.get(0).getId())) { //说明只有消息免打扰
                            ViewUtils.setViewVisibility(mQRCodeRL, View.GONE);   //二维码id
                            ViewUtils.setViewVisibility(mDisturbSwitchRL, View.VISIBLE);
                            ViewUtils.setViewVisibility(mAllMsgRL, View.GONE);//消息全文
                            if ("2".equals(fexedArea.get(0).getStatus())) {
                                setSwitchStyle(mDisturbSwitchIV, true);
                            } else {
                                setSwitchStyle(mDisturbSwitchIV, false);
                            }
                        }
                        if ("QR".equals(fexedArea.get(0).getId())) {  //说明有二维码
                            ViewUtils.setViewVisibility(mQRCodeRL, View.VISIBLE);   //二维码id
                            ViewUtils.setViewVisibility(mDisturbSwitchRL, View.GONE);
                            ViewUtils.setViewVisibility(mAllMsgRL, View.GONE);//消息全文
                        }
                        if ("AW".equals(fexedArea.get(0).getId())) {  //说明只有消息全文
                            ViewUtils.setViewVisibility(mQRCodeRL, View.GONE);   //二维码id
                            ViewUtils.setViewVisibility(mDisturbSwitchRL, View.GONE);
                            ViewUtils.setViewVisibility(mAllMsgRL, View.VISIBLE);//消息全文
                        }
                    } else if (fexedArea.size() == 2) {
                        // Only the orders ND-QR, ND-AW and QR-AW are matched here. Any other pair
                        // of two ids keeps the defaults set above the count check.
                        if ("ND".equals(fexedArea.get(0).getId()) && "QR".equals(fexedArea.get(1).getId())) {//2 说明有二维码 消息免打扰
                            ViewUtils.setViewVisibility(mQRCodeRL, View.VISIBLE);   //二维码id
                            ViewUtils.setViewVisibility(mDisturbSwitchRL, View.VISIBLE);
                            ViewUtils.setViewVisibility(mAllMsgRL, View.GONE);//消息全文
                            if ("ND".equals(fexedArea.get(0).getId())) { //消息免打扰
                                if ("2".equals(fexedArea.get(0).getStatus())) { //打开开关
                                    setSwitchStyle(mDisturbSwitchIV, true);
                                } else {
                                    setSwitchStyle(mDisturbSwitchIV, false);
                                }
                            } else {
                                if ("2".equals(fexedArea.get(1).getStatus())) { //打开开关
                                    setSwitchStyle(mDisturbSwitchIV, true);
                                } else {
                                    setSwitchStyle(mDisturbSwitchIV, false);
                                }
                            }
                        }
                        if ("ND".equals(fexedArea.get(0).getId()) && "AW".equals(fexedArea.get(1).getId())) {//2 消息免打扰  消息全文
                            ViewUtils.setViewVisibility(mQRCodeRL, View.GONE);   //二维码id
                            ViewUtils.setViewVisibility(mDisturbSwitchRL, View.VISIBLE);
                            ViewUtils.setViewVisibility(mAllMsgRL, View.VISIBLE);//消息全文
                            if ("ND".equals(fexedArea.get(0).getId())) { //消息免打扰
                                if ("2".equals(fexedArea.get(0).getStatus())) { //打开开关
                                    setSwitchStyle(mDisturbSwitchIV, true);
                                } else {
                                    setSwitchStyle(mDisturbSwitchIV, false);
                                }
                            } else {
                                if ("2".equals(fexedArea.get(1).getStatus())) { //打开开关
                                    setSwitchStyle(mDisturbSwitchIV, true);
                                } else {
                                    setSwitchStyle(mDisturbSwitchIV, false);
                                }
                            }
                        }
                        if ("QR".equals(fexedArea.get(0).getId()) && "AW".equals(fexedArea.get(1).getId())) {//2 二维码  消息全文
                            ViewUtils.setViewVisibility(mQRCodeRL, View.VISIBLE);   //二维码id
                            ViewUtils.setViewVisibility(mDisturbSwitchRL, View.GONE);
                            ViewUtils.setViewVisibility(mAllMsgRL, View.VISIBLE);//消息全文
                        }
                    } else if (fexedArea.size() == 3) {
                        ViewUtils.setViewVisibility(mQRCodeRL, View.VISIBLE);   //二维码id
                        ViewUtils.setViewVisibility(mDisturbSwitchRL, View.VISIBLE);
                        ViewUtils.setViewVisibility(mAllMsgRL, View.VISIBLE);//消息全文
                        if ("ND".equals(fexedArea.get(0).getId())) { //消息免打扰
                            if ("2".equals(fexedArea.get(0).getStatus())) { //打开开关
                                setSwitchStyle(mDisturbSwitchIV, true);
                            } else {
                                setSwitchStyle(mDisturbSwitchIV, false);
                            }
                        } else {
                            if ("ND".equals(fexedArea.get(1).getId())) { //消息免打扰
                                if ("2".equals(fexedArea.get(1).getStatus())) { //打开开关
                                    setSwitchStyle(mDisturbSwitchIV, true);
                                } else {
                                    setSwitchStyle(mDisturbSwitchIV, false);
                                }
                            } else {
                                if ("2".equals(fexedArea.get(2).getStatus())) { //打开开关
                                    setSwitchStyle(mDisturbSwitchIV, true);
                                } else {
                                    setSwitchStyle(mDisturbSwitchIV, false);
                                }
                            }
                        }

                    }

                } else {
                    ViewUtils.setViewVisibility(mFixedArea, View.GONE);
                }
                List<FeedEachPageInfoEntity.CustomArea> customArea = feedEachPageInfoEntity.getCustomArea();
                if (customArea != null && customArea.size() > 0) {
                    ViewUtils.setViewVisibility(mCustomerArea, View.VISIBLE);
                    // The adapter is built on the first non-empty result only. Later results
                    // re-attach that same adapter.
                    if (mBrandConfigAdapter == null) {
                        mBrandConfigAdapter = new BrandConfigAdapter(customArea, mActivity);
                    }
                    mCustomerArea.setAdapter(mBrandConfigAdapter);
                } else {
                    ViewUtils.setViewVisibility(mCustomerArea, View.GONE);
                }
            }
        });
        // Subscription type 5 uses theme "12" and every other type uses "13".
        String themeId = mSubscription.getSubscriptionType() == 5 ? "12" : "13";//12品牌号，13服务号
        querySubscriptionMenuProcessor.post(unprefixedSubscriptionId, YXUserService.getInstance().getUserId(), String.valueOf(mSubscription.getSubscriptionType()), themeId);
    }

    private void setSwitchStyle(View v, boolean isOpened) {
        // The flag follows the drawn state, so a tap flips what the switch shows.
        isDisturb = isOpened;
        if (v != null) {
            // An exposure event is logged on every redraw of the switch, not only when it is first
            // shown.
            YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$targeturl", "14320$@$1432001$@$143200100");
            if (isOpened) {
                v.setBackgroundResource(R.drawable.yunxin_switch_open);
            } else {
                v.setBackgroundResource(R.drawable.yunxin_switch_off);
            }
        }
    }

    private void switchCategory(String categoryCode) {
        if (!NetworkUtil.isNetworkAvailable(that)) {
            displayToast("\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            return;
        }
        displayInnerLoadView();
        // The flag is flipped before the request is sent, and the switch icon is redrawn only when
        // the success message arrives. The server gets 2 when do-not-disturb ends up on and 4 when
        // it ends up off, so from off a tap sends 2.
        isDisturb = !isDisturb;
        // 4关；2开
        new ConfigPushProcessor(that, mHandler).post(categoryCode, isDisturb ? 2 : 4);
    }

    private void updateInfo() {
        if (mSubscription == null) {
            return;
        }
        // Entities with a category type of 0 or less are refreshed from push category info using
        // the unprefixed code. The rest are refreshed from subscription info using the full code
        // and the category type. In both cases mSubscription is replaced with the result.
        if (mSubscription.getCategoryType() <= 0) {
            GetPushCategoryInfoProcessor processor = new GetPushCategoryInfoProcessor(mContext, new GetPushCategoryInfoProcessor.OnGetPushCategoryInfoListener() {
                public void onSuccess(PushCategoryInfoEntity info) {
                    if (info == null) {
                        return;
                    }
                    mSubscription = OfficalUtils.createSubEntity(info);
                    SuningLog.i(TAG, "_fun#get:on success info = " + mSubscription);
                    //更新消息列表里面的品牌号数据
                    if ("4".equals(info.getFeedType()) || "5".equals(info.getFeedType())) {
                        OfficalBlockEntity officalBlockEntity = OfficalUtils.createOfficalByPushCategoryInfo(info);
                        DataBaseManager.addOfficalBlockEntity(mContext, officalBlockEntity);
                    }
                    DataBaseManager.updateConversationNameAndAvatar(mContext, mSubscription.getSubscriptionName(),
                            mSubscription.getSubscriptionLogo(), mSubscription.getSubscriptionCode());
                    updateView();
                }

                // A failed refresh keeps the data already shown on the page.
                public void onFailed() {//获取失败（更新失败，不做处理）
                }
            });
            String unprefixedCode = PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode());
            processor.post(YXUserService.getInstance().getUserId(), unprefixedCode, false, ConnectionManager.getInstance().getSessionId());
        } else {
            GetSubscriptionInfoProcessor processer = new GetSubscriptionInfoProcessor(that, new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {
                public void onFailed() {
                    hideInnerLoadView();
                    SuningLog.i(TAG, "_fun#updateSubscribeInfo:on failed");
                }

                public void onSuccess(SubscriptionEntity subscriptionEntity) {
                    hideInnerLoadView();
                    SuningLog.i(TAG, "_fun#get:on success info = " + subscriptionEntity);
                    mSubscription = subscriptionEntity;
                    //更新消息列表里面的品牌号数据
                    DataBaseManager.updateSubscriptionInfo(mContext, subscriptionEntity);
                    DataBaseManager.updateConversationNameAndAvatar(mContext, mSubscription.getSubscriptionName(),
                            mSubscription.getSubscriptionLogo(), mSubscription.getSubscriptionCode());
                    updateView();
                }
            });
            // The user id comes from the chat config when it is available.
            processer.post(getUserIdByActivity(that, mActivity),
                    mSubscription.getSubscriptionCode(), mSubscription.getCategoryType());
        }
    }

    /**
     * This refreshes only the logo, name and description. Visibility set by setPageData is left
     * unchanged.
     */
    private void updateView() {
        if (mSubscription == null) {
            return;
        }
        if (mContext != null) {
            Meteor.with(mContext).loadImage(mSubscription.getSubscriptionLogo(),
                    mSubscribeLogoIv, R.drawable.manyi_n);
        }
        mSubscribeNameTv.setText(mSubscription.getSubscriptionName());
        mSubscribeProfieTv.setText(mSubscription.getSubscriptionDesc());

    }

    @Override
    public String getStatisticsTitle() {
        // Type 5 gets its own statistics title, and every other type uses the base title.
        if (mSubscription != null && mSubscription.getSubscriptionType() == 5) {//品牌号
            return "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3/\u54c1\u724c\u53f7\u8bbe\u7f6e\u9875";
        } else {//非品牌号
            return super.getStatisticsTitle();
        }
    }


    /**
     * Returns "-1" when context is null. Otherwise it uses custNum from the chat config and falls
     * back to the user service id when that is empty or there is no user info.
     */
    public String getUserIdByActivity(Context context, SuningBaseActivity activity) {
        String userId = "-1";
        if (context != null) {
            YunxinChatConfig config = YunxinChatConfig.getInstance(context);
            YXUserInfo userInfo = config.getUserInfo();
            if (userInfo == null) {
                userId = "";
            } else {
                userId = userInfo.custNum;
            }
        }
        if (TextUtils.isEmpty(userId)) {
            userId = YXUserService.getInstance().getUserId();
        }
        return userId;
    }
}
