package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.BottomItemViewAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.bean.FeedEachPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.OfficalBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscribeChildHomeMenuEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscribeHomeMenuEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.GetPushCategoryInfoProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.GetSubscriptionInfoProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QuerySubscriptionMenuNewProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.OfficalUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.view.AdptionHorizontalView;
import com.mivaro.mobile.yunxin.ui.view.fullbackground.FullScreenBackgroundView;
import com.mivaro.mobile.yunxin.view.CustomBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号消息界面 基类
 */
public abstract class AbsSubscribeMsgActivity extends SuningBaseActivity implements BackHandledInterface {
    private static final String TAG = "AbsSubscribeMsgActivity";
    public static String UNFOLLOW = "unfollow";
    private static String MENU_CHAT = "在线客服";
    private static String MENU_ENTER_SHOP = "官方店铺";
    protected int REQUEST_DETAIL = 100;
    protected boolean showBottomItem = false;
    protected SuningBaseActivity mActivity;
    protected FullScreenBackgroundView backgroundView;
    protected int mCategoryType;
    protected SubscriptionEntity mSubscription;
    protected CustomBannerView customBanner;
    protected List<FeedEachPageInfoEntity.Banner> bannerList = new ArrayList<>();
    protected RecyclerView mBottomItemView;
    protected View mBottomViewDivier;
    protected FeedEachPageInfoEntity.HomePage mHomePage;
    protected Context mContext;
    private ImageView mAvatar;
    private TextView mName;
    private List<String> listImgs = new ArrayList<>();
    private BottomItemViewAdapter mBottomItemViewAdapter;
    private String mBgImage;
    /**
     * Clicks are ignored until a subscription is loaded. A non-empty URL takes precedence over the
     * action param and action type.
     */
    private AdptionHorizontalView.OnItemClickListener bottomItemClick = new AdptionHorizontalView.OnItemClickListener() {
        @Override
        public void onItemClick(SubscribeHomeMenuEntity entity) {
            if (entity == null) {
                return;
            }
            if (mSubscription == null) {
                return;
            }
            if (!TextUtils.isEmpty(entity.getUrl())) {
                ActivityJumpUtils.jumpPageRouter(mActivity.that, entity.getUrl());
            } else {
                ActivityJumpUtils.pageRouter(mActivity.that, 0, entity.getActionParam(),
                        entity.getActionType(), null);
            }
        }
    };

    /**
     * initialize view
     */
    protected abstract void onCreateViewPre();

    /**
     * subscription obtain end
     */
    protected abstract void onSubscriptionObtained();

    /**
     * show end of subscription
     */
    protected abstract void onShowSubscriptionEnd();

    /**
     * bottom menu click event
     */
    protected void handleBottomMenu() {
    }

    /**
     * cancel current page
     */
    private void finishLater() {
        // The toast is shown first. The activity closes 1000 ms later, so the message stays
        // readable; if mHandler is null the activity is never finished here.
        if (mActivity != null) {
            mActivity.displayToast("没有找到相关订阅信息");
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * get intent data
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // With a null intent nothing happens: no loading view is shown and the activity stays
        // open.
        if (intent != null) {
            final String categoryCode = intent.getStringExtra("categoryCode");
            if (!TextUtils.isEmpty(categoryCode)) {
                displayInnerLoadView(); // 显示加载数据
                // mCategoryType defaults to 0 when the extra is missing, so zero or negative takes
                // the new official-account path and any positive value takes the old subscription
                // path.
                if (mCategoryType <= 0) { // 新数据
                    handleNewSubscription(categoryCode);
                } else {
                    handleOldSubscription(categoryCode);
                }
            } else {
                finishLater();
            }
        }
    }

    /**
     * process new subscription data
     */
    private void handleNewSubscription(String code) {
        // The local database is checked first; the server is queried only on a miss.
        final OfficalBlockEntity offical = DataBaseManager.queryOfficalByFeedId(this.that, code);
        if (offical != null) {
            // 存在 直接使用offical 新公众号处理
            mSubscription = OfficalUtils.createSubscriptionByOfficalInfo(offical);
            if (mSubscription != null) {
                // mBgImage is only set on this database path, so a subscription built from the
                // server response gets no background reset in handleFirstPage.
                mBgImage = mSubscription.getBgImage();
            }
            subscriptionObtainEnd();
        } else {
            // 不存在 查询服务端
            GetPushCategoryInfoProcessor categoryProcessor = new GetPushCategoryInfoProcessor(
                    mContext, new GetPushCategoryInfoProcessor.OnGetPushCategoryInfoListener() {
                @Override
                public void onSuccess(PushCategoryInfoEntity categoryInfoEntity) {
                    mSubscription = OfficalUtils.createSubscriptionByPushCategoryInfo(categoryInfoEntity);
                    SuningLog.i(TAG, "_fun#get:on success info = " + mSubscription);
                    // Only feed types "4" and "5" are cached locally; other types are fetched from
                    // the server every time the page opens.
                    if ("4".equals(categoryInfoEntity.getFeedType())
                            || "5".equals(categoryInfoEntity.getFeedType())) {
                        OfficalBlockEntity entity = OfficalUtils.createOfficalByPushCategoryInfo
                                (categoryInfoEntity);
                        DataBaseManager.addOfficalBlockEntity(mContext, entity);
                    }
                    subscriptionObtainEnd();
                }

                @Override
                public void onFailed() {
                    // The loading view is hidden before the delayed finish so it does not sit over
                    // the toast.
                    hideInnerLoadView();
                    finishLater();
                }
            });
            categoryProcessor.post(YXUserService.getInstance().getUserId(), code, false, ConnectionManager.getInstance().getSessionId());
        }
    }

    /**
     * process old subscription data
     */
    private void handleOldSubscription(String code) {
        mSubscription = DataBaseManager.querySubscriptionItem(that, code, mCategoryType);
        // Cached data is shown immediately, and a refresh may follow, so subscriptionObtainEnd can
        // run twice for one open.
        if (mSubscription != null) {
            subscriptionObtainEnd();
            // update subscription information
            updateSubscribeInfo();
        } else {
            // 服务端获取公众号信息
            GetSubscriptionInfoProcessor processor = new GetSubscriptionInfoProcessor(that, new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {
                @Override
                public void onSuccess(SubscriptionEntity entity) {
                    SuningLog.i(TAG, "_fun#get:on success info = " + entity);
                    mSubscription = entity;
                    DataBaseManager.updateSubscriptionInfo(mContext, entity);
                    subscriptionObtainEnd();
                }

                @Override
                public void onFailed() {
                    SuningLog.i(TAG, "_fun#updateSubscribeInfo:on failed");
                    hideInnerLoadView();
                    finishLater();
                }
            });
            processor.post(getUserIdByActivity(that, mActivity), code, mCategoryType);
        }
    }

    /**
     * With a null context this returns "-1". Otherwise a null user info or empty custNum falls
     * back to the id from YXUserService.
     */
    public String getUserIdByActivity(Context context, SuningBaseActivity activity) {
        String userId = "-1";
        if (context != null) {
            YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
            userId = userInfo == null ? "" : userInfo.custNum;
        }
        if (TextUtils.isEmpty(userId)) {
            userId = YXUserService.getInstance().getUserId();
        }
        return userId;
    }

    /**
     * user if update subscription information
     *
     * @return true : update
     */
    private boolean updateSubscribeInfo() {
        // 新数据不做该操作
        if (mSubscription == null || mSubscription.getCategoryType() <= 0) {
            SuningLog.w(TAG, "_fun#updateSubscribeInfo:conversation is empty");
            return false;
        }
        if (TextUtils.isEmpty(mSubscription.getSubscriptionCode())) {
            SuningLog.w(TAG, "_fun#updateSubscribeInfo:conversation subscription code is empty");
            return false;
        }
        long lastUpdate = mSubscription.getLastUpdateTime();
        long now = DataUtils.getStepMessageTime();
        // check time
        if ((now - lastUpdate) > 24 * 60 * 60 * 1000) {
            SuningLog.i(TAG, "_fun#updateSubscribeInfo:need update subscribe information");
            GetSubscriptionInfoProcessor processor = new GetSubscriptionInfoProcessor(that, new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {
                @Override
                public void onSuccess(SubscriptionEntity entity) {
                    SuningLog.i(TAG, "_fun#updateSubscribeInfo:on success info = " + entity);
                    DataBaseManager.updateSubscriptionInfo(that, entity);
                    mSubscription = entity;
                    subscriptionObtainEnd();
                }

                @Override
                public void onFailed() {
                    // A failed refresh still completes the screen with the cached entity.
                    // handleFirstPage returns at once because mCategoryType is positive on this
                    // path, so only the title is redrawn.
                    subscriptionObtainEnd();
                    SuningLog.i(TAG, "_fun#updateSubscribeInfo:on failed");
                }
            });
            processor.post(getUserIdByActivity(that, mActivity), mSubscription.getSubscriptionCode(),
                    mSubscription.getSubscriptionType());
            // True means a request was posted, not that the update succeeded.
            return true;
        }
        return false;
    }

    /**
     * subscribe obtain end
     */
    private void subscriptionObtainEnd() {
        // The loader is hidden even when the activity is finishing. The views are only touched
        // while both activity references are alive.
        hideInnerLoadView();
        // check subscription
        if (mActivity == null || mActivity.isFinishing() || this.isFinishing()) {
            return;
        }
        // process homePage
        handleFirstPage();
        // process title
        handleTitle();
        // call back
        onSubscriptionObtained();
    }

    /**
     * 处理banner
     */
    private void handleFirstPage() {
        // The home page menu and banners are only loaded for new-path subscriptions (mCategoryType
        // 0 or below).
        if (mSubscription == null || mCategoryType > 0) {
            return;
        }
        QuerySubscriptionMenuNewProcessor processor = new QuerySubscriptionMenuNewProcessor(mActivity.that, new QuerySubscriptionMenuNewProcessor.QueryMenuCallback() {
            @Override
            public void onResult(FeedEachPageInfoEntity homePage) {
                if (homePage == null) {
                    return;
                }
                if (backgroundView != null && !TextUtils.isEmpty(mBgImage)) {
                    backgroundView.resetBackground(mBgImage, null);
                }
                // Each server button maps its action to the URL. Child buttons are only attached
                // when the list is non-empty.
                if (homePage.getBottomBtn() != null && !homePage.getBottomBtn().isEmpty()) {
                    List<FeedEachPageInfoEntity.BottomBtn> bottomBtns = homePage.getBottomBtn();
                    List<SubscribeHomeMenuEntity> subscribeHomeMenuList = new ArrayList<>();
                    for (FeedEachPageInfoEntity.BottomBtn menu : bottomBtns) {
                        SubscribeHomeMenuEntity entityNew = new SubscribeHomeMenuEntity();
                        entityNew.setUrl(menu.getAction());
                        entityNew.setName(menu.getBtnName());
                        entityNew.setActionParam(menu.getActionParam());
                        entityNew.setActionType(menu.getActionType());
                        List<FeedEachPageInfoEntity.ChildBtn> childBtns = menu.getChildBtn();
                        if (childBtns != null && childBtns.size() > 0) {
                            List<SubscribeChildHomeMenuEntity> list = new ArrayList<>();
                            for (FeedEachPageInfoEntity.ChildBtn child : childBtns) {
                                SubscribeChildHomeMenuEntity entityChildNew = new SubscribeChildHomeMenuEntity();
                                entityChildNew.setActionParam(child.getActionParam());
                                entityChildNew.setActionType(child.getActionType());
                                entityChildNew.setUrl(child.getAction());
                                entityChildNew.setName(child.getBtnName());
                                list.add(entityChildNew);
                            }
                            entityNew.setSubscribeChildHomeMenuEntityList(list);
                        }
                        subscribeHomeMenuList.add(entityNew);
                    }
                    updateBottomView(subscribeHomeMenuList);
                }
                if (homePage.getBanner() != null && !homePage.getBanner().isEmpty()) {
                    final List<FeedEachPageInfoEntity.Banner> banners = homePage.getBanner();
                    // bannerList and listImgs are appended to and never cleared. Null banners are
                    // skipped, and banners without an image are kept in bannerList but not in
                    // listImgs.
                    for (FeedEachPageInfoEntity.Banner banner : banners) {
                        if (banner != null) {
                            bannerList.add(banner);
                            // 添加banner地址
                            if (!TextUtils.isEmpty(banner.getImage())) {
                                listImgs.add(banner.getImage());
                            }
                        }
                    }
                    if (!listImgs.isEmpty()) {
                        customBanner.setVisibility(View.VISIBLE);
                        // 在主线程设置banner
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                customBanner.setTimeSecond(3);
                                customBanner.setImageUrls(listImgs);
                                customBanner.setClickListner(new CustomBannerView.OnClickLisner() {

                                    @Override
                                    public void onItemClick(int position) {
                                        FeedEachPageInfoEntity.Banner banner = banners.get(position);
                                        // Acts only if the banner at this index has the same image
                                        // as the displayed one. A null or image-less banner
                                        // earlier in the list shifts the indexes, and such clicks
                                        // do nothing.
                                        if (banner != null && banner.getImage() != null && banner.getImage().equals(listImgs.get(position))) {
                                            if (!TextUtils.isEmpty(banner.getAction())) {
                                                ActivityJumpUtils.jumpPageRouter(mActivity.that, banner.getAction());
                                            } else {
                                                ActivityJumpUtils.pageRouter(mActivity.that, 0, banner.getActionParam(),
                                                        banner.getActionType(), null);
                                            }
                                        }
                                    }
                                });
                            }
                        });

                    } else {
                        customBanner.setVisibility(View.GONE);
                    }
                } else {
                    customBanner.setVisibility(View.GONE);
                }
                // An existing mHomePage is kept when the result has no home page.
                if (homePage.getHomePage() != null) {
                    mHomePage = homePage.getHomePage();
                }
                // Subclasses get this callback only when the menu query returned a non-null
                // result; a null result returns early above.
                onShowSubscriptionEnd();
            }
        });
        String feedId = PushUtils.unprefixPushChannelId(mSubscription.getSubscriptionCode());
        // The feed type is "10" by default and "11" when the subscription type is 5.
        String feedType = "10";
        if (mSubscription.getSubscriptionType() == 5){
            feedType = "11";
        }
        processor.post(feedId, YXUserService.getInstance().getUserId(), String.valueOf(mSubscription.getSubscriptionType()), feedType);
    }

    /**
     * init view
     */
    private void initView() {
        // 底部Item
        mBottomViewDivier = mActivity.findViewById(R.id.bottom_item_divider);
        mBottomItemView = (RecyclerView) mActivity.findViewById(R.id.bottom_item_view);
        // title layout
        mAvatar = (ImageView) mActivity.findViewById(R.id.subs_avatar);
        mName = (TextView) mActivity.findViewById(R.id.subs_title);
        backgroundView = (FullScreenBackgroundView) mActivity.findViewById(R.id.fullscreen_content);
        customBanner = (CustomBannerView) mActivity.findViewById(R.id.custom_banner);
    }

    /**
     * handle subscription title
     */
    private void handleTitle() {
        if (mAvatar != null && mSubscription != null) {
            Meteor.with(this.that).loadImage(mSubscription.getSubscriptionLogo(), mAvatar);
        }
        if (mName != null && mSubscription != null) {
            mName.setText(mSubscription.getSubscriptionName());
        }
    }

    /**
     * Update Bottom View
     *
     * @param menuList data
     */
    private void updateBottomView(List<SubscribeHomeMenuEntity> menuList) {
        if (mBottomItemView == null) {
            return;
        }
        if (menuList != null && menuList.size() > 0) {
            // The adapter is built once from the first menu list. Later calls reuse it with its
            // original data but recompute the span count.
            if (mBottomItemViewAdapter == null) {
                mBottomItemViewAdapter = new BottomItemViewAdapter(menuList, mActivity);
            }
            if (mBottomItemView != null) {
                // The span count equals the number of menus, so every button sits in one row; for
                // example, 3 menus give 3 columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, menuList.size(), GridLayoutManager.VERTICAL, false);
                mBottomItemView.setLayoutManager(gridLayoutManager);
            }
            mBottomItemView.setAdapter(mBottomItemViewAdapter);
            mBottomItemView.setVisibility(View.VISIBLE);
            ViewUtils.setViewVisibility(mBottomViewDivier, View.VISIBLE);
            showBottomItem = true;
        } else {
            mBottomItemView.setVisibility(View.GONE);
            ViewUtils.setViewVisibility(mBottomViewDivier, View.GONE);
            showBottomItem = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These references must be set before onCreateViewPre, since the subclass and the
        // listeners read them.
        mActivity = this;
        mContext = that;
        if (getIntent() != null) {
            mCategoryType = getIntent().getIntExtra("categoryType", 0);
        }
        // initView looks up views by id, so the subclass must set the layout in onCreateViewPre.
        onCreateViewPre();
        // 初始化View
        initView();
        // 获取数据
        getIntentData();
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {

    }

}
