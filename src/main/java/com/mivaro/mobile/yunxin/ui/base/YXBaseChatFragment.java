package com.mivaro.mobile.yunxin.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.PermissionResult;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.activity.adapter.BaseChatMsgAdapter;
import com.mivaro.mobile.yunxin.ui.activity.adapter.ChatMsgViewAdapter;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.bean.MarketingRecommendEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductListDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.SmartAssociationEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.helper.ChatLabelManager;
import com.mivaro.mobile.yunxin.ui.helper.MoreChatItemViewMgr;
import com.mivaro.mobile.yunxin.ui.helper.OrderListDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.ProductSelectListDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.WebViewDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.aftersale.AlterationApplyDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.aftersale.LogisticsProgressDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.aftersale.RushDeliverCauseDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.coupon.SelectCouponsDialogHelper;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.Bimp;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.ImageItem;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.SystemPhotoSelector;
import com.mivaro.mobile.yunxin.ui.helper.media.VoicePlayManager;
import com.mivaro.mobile.yunxin.ui.helper.media.VoiceRecorder;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.helper.text.SmartAssociationWatcher;
import com.mivaro.mobile.yunxin.ui.network.logical.SmartAssociationProcessor;
import com.mivaro.mobile.yunxin.ui.permissionhelper.YXPermissionHelperCreater;
import com.mivaro.mobile.yunxin.ui.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.IPictureResultContract;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.OpenCameraUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.CameraHelper;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.ChatFullScreenView;
import com.mivaro.mobile.yunxin.ui.view.dialog.AddNickNameDialog;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话收发消息基类
 */
//CHECKSTYLE:OFF
public abstract class YXBaseChatFragment extends YXBaseFragment<YXChatContract.BaseChatView, YXChatPresenter> implements XListView.IXListViewListener, YXChatToolsView.IChatBottomViewListener
        , YXChatContract.BaseChatView, MoreChatItemViewMgr.ChatItemShowListener, YXCommentLabelView.OnCommentClickListener, IPictureResultContract.PictureResultListener {

    public static final int MSG_QUERY_NUMBER = 30;
    public static final String INTENT_ACTION_RECORD_SUCCESS = "intent.action.video.record.success";
    private static final String TAG = "YXBaseChatFragment";
    /**
     * These are request codes dispatched in onActivityResult. They must stay distinct from each
     * other, from 10014 and from the codes the camera selector handles there. They are not final,
     * so reassigning one changes the dispatch.
     */
    public static int REQUEST_CODE_ORDER_SELECT = 10;
    public static int REQUEST_CODE_IMAGE_SELECT = 11;
    public static int REQUEST_CODE_AFTER_ORDER_SELECT_JUMP_CHANNEL = 12;
    public static int REQUEST_CODE_PRODUCT_SELECTED = 13;
    public static int REQUEST_CODE_TEMPLATE_HTML_BACK = 14;
    public static int REQUEST_CODE_APPOINT_HTML_BACK = 15;
    public static int REQUEST_CODE_RED_PACKET_RAIN = 16;
    public static int REQUEST_CODE_RED_PACKET = 17;
    /**
     * The host activity passed to the constructor. It is null for a fragment built with the no-arg
     * constructor.
     */
    protected Activity that = null;
    protected ConversationEntity mConversation;
    protected BaseChatMsgAdapter mAdapter;
    protected YXUserInfo mUserInfo;
    protected YXChatToolsView mBottomView;
    protected LinearLayout mBottomLL;
    protected ShortcutButtonListAdapter shortcutBtnAdapter;
    protected YXCommentLabelView mCommentLabelView;
    protected View mShortcutView;

    protected boolean isVoiceShow;
    protected InputMethodManager mInputMethodManager;
    protected View mHeadView;
    protected List<MsgEntity> mMsgList = new ArrayList<>();
    protected XListView xListView;
    /**
     * onScroll sets this to firstVisibleItem + visibleItemCount, one past the last visible row.
     * scrollToBottom zeroes it, and lastMsgIsShow may overwrite it with the first visible
     * position.
     */
    protected int listSelection = 0;
    protected SuningBaseActivity mActivity;
    protected int startIndex = 0;
    protected TextView mTitleView;
    protected ImageView mTitleIcon;
    protected RelativeLayout mTitleLL;
    protected ImageView mOlderTitleIcon;
    protected TextView mOlderTitleView;
    protected AudioManager audioManager;
    protected String mNavServiceCode;
    protected boolean mIsQueryChannel;
    protected InputManagerUtils mInputManagerUtils;
    /**
     * 接收消息冲突与小视频录制完成的广播
     */
    private YXCommunicationReceiver mCommunicationReceiver;
    protected TextView btnEnterShop;
    protected RushDeliverCauseDialogHelper mRushDeliverCauseDialogHelper;
    protected LogisticsProgressDialogHelper mLogisticsProgressDialogHelper;
    private AlterationApplyDialogHelper mAlterationApplyDialogHelper;
    /**
     * 是否点击+展开了工具栏
     */
    protected boolean mIsToolCancel = false;
    protected RecyclerView shortcutBtnRecyclerView;

    protected OrderListDialogHelper orderListDialogHelper;
    protected ProductSelectListDialogHelper mProductListDialogHelper;

    protected SelectCouponsDialogHelper mSelectCouponsDialogHelper;
    protected View mChatLabel;
    protected SmartAssociationAdapter mAssociationAdapter;
    protected ListView mSAListView;
    protected LinearLayout mSAContent;
    protected View mNewMsgLayout;
    protected TextView mNewMsgNumTV;
    protected int mCurrentUnreadMsgNum = 0;
    protected View mIvJumpBottom;
    private WebViewDialogHelper mWebViewDialog;
    private OpenCameraUtils mOpenCameraUtils;
    protected List<ChatLabelEntity> chatLabels = new ArrayList<>();
    private boolean isAssociate = false;
    /**
     * Field initializers run before the constructor assigns that, so initBottomTools reads this
     * preference again once the activity is known.
     */
    protected boolean isVoiceMode = YunxinPreferenceUtil.getChatVoiceMode(that);
    private AddNickNameDialog addNickNameDialog;

    /**
     * 智能语聊侦听器
     */
    private SmartAssociationWatcher.OnAssociationInputListener mAssociationListener = new SmartAssociationWatcher.OnAssociationInputListener() {
        // This flag is never reset, so the single "0" request happens once per fragment instance.
        boolean isFirst = true;

        @Override
        public void onTextInput(String text) {
            if (mConversation == null || mUserInfo == null || mAssociationAdapter == null || mSAListView == null
                    || mSAContent == null || !isSupportSmartAssociate() || mBottomView == null) {
                return;
            }
            String dealInput = StringUtils.delBlank(text);
            if (TextUtils.isEmpty(dealInput) || dealInput.length() > 6) {
                mAssociationAdapter.replaceAll(null);
                mSAContent.setVisibility(View.GONE);
                return;
            }
            // Contact type "1", or a server reply that set isAssociate, requests with type "1" on
            // every keystroke. Otherwise only the first qualifying input in the fragment's life
            // requests with type "0", and later input waits until the server turns isAssociate on.
            if (isAssociate || "1".equals(mConversation.getContactType())) {
                requestSmartAssociation(dealInput, "1");
            } else if (isFirst) {
                requestSmartAssociation(dealInput, "0");
                isFirst = false;
            }
        }
    };

    /**
     * 输入框长按：切换底部视图并弹出键盘
     */
    private View.OnLongClickListener etcLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            controlBottomView();
            if (mBottomView != null && mInputMethodManager != null && mInputMethodManager.isActive()
                    && mBottomView.getContentEditText() != null) {
                mInputMethodManager.showSoftInput(mBottomView.getContentEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
            return false;
        }
    };

    public YXBaseChatFragment() {
    }

    /**
     * When the system recreates the fragment it uses the no-arg constructor, which leaves
     * mActivity and that null. That is why most methods here null-check them.
     */
    @SuppressLint("ValidFragment")
    public YXBaseChatFragment(SuningBaseActivity suningActivity) {
        super(suningActivity);
        mActivity = suningActivity;
        that = suningActivity.that;
    }

    @Override
    public String getPagerStatistics() {
        return null;
    }

    /**
     * 底部视图初始化
     *
     * @param view
     */
    private void initBottomTools(View view) {
        mBottomView = (YXChatToolsView) view.findViewById(R.id.bottom_tools_view);
        mBottomLL = (LinearLayout) view.findViewById(R.id.bottom_view_ll);
        mBottomView.init(mActivity);
        mBottomView.initData(mActivity);
        mBottomView.setListener(this);
        mBottomView.setOnChatItemShowListener(this);
        // setInputManagerUtils must be called before initView, otherwise null is handed to the
        // bottom view and clickPlus cannot wait for the keyboard to hide.
        mBottomView.setInputManagerUitls(mInputManagerUtils);
        if (null != mBottomView.getContentEditText()) {
            mBottomView.getContentEditText().setOnLongClickListener(etcLongClick);
        }
        isVoiceMode = YunxinPreferenceUtil.getChatVoiceMode(that);
        if (isVoiceMode) {
            mBottomView.showVoiceStartUI(true);
        }

        addBottomToolBackground();
    }

    protected void addBottomToolBackground() {
        //底部视图背景的设置
        mBottomView.setBackgroundColor(ContextCompat.getColor(that, R.color.yx_white));
    }

    /**
     * Order matters here. initSystemManager must come first because initXListView passes
     * mInputMethodManager on. initBottomTools must precede initChatAssociation and initXListView,
     * which dereference mBottomView. initXListView must precede initGifViewPager, which pushes the
     * gif map into the adapter it creates.
     */
    protected void initView(View view) {
        initSystemManager();
        initTitleView();//无标题栏跟标题栏初始化
        initBottomTools(view);//底部视图初始化
        initJumpToBottom(view);//跳转底部按钮初始化
        initNewMsgView(view);//新消息条初始化
        initChatLabel(view);//常用语标签初始化
        initChatAssociation(view);//智能语聊初始化
        initXListView(view);//列表初始化
        initGifViewPager();
        initReceiver();
    }

    protected void initTitleView() {
        if (null != mActivity) {
            LinearLayout back = (LinearLayout) mActivity.findViewById(R.id.btn_back);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
            mTitleLL = (RelativeLayout) mActivity.findViewById(R.id.base_view_header);

            mTitleView = (TextView) mActivity.findViewById(R.id.title);
            mTitleView.setVisibility(View.VISIBLE);

            mOlderTitleView = (TextView) mActivity.findViewById(R.id.older_title_tv);

            // The title width is capped at the screen width minus 220dp for the side buttons. For
            // example, 1080px at density 3 gives 1080 - 660 = 420px. The cap is skipped when the
            // width reads 0.
            int calcu = DimenUtils.getWindowDisplayWidth(mActivity.that.getWindowManager());
            if (0 != calcu) {
                calcu = calcu - DimenUtils.dip2px(mActivity.that, 220.0f);
                mTitleView.setMaxWidth(calcu);
                mOlderTitleView.setMaxWidth(calcu);
            }

            mTitleIcon = (ImageView) mActivity.findViewById(R.id.title_middle_iv);
            mTitleIcon.setImageDrawable(null);

            mOlderTitleIcon = (ImageView) mActivity.findViewById(R.id.older_title_middle_iv);
            Button right = (Button) mActivity.findViewById(R.id.btn_right);
            right.setVisibility(View.GONE);
            btnEnterShop = (TextView) mActivity.findViewById(R.id.enter_shop);
        }
    }

    private void initSystemManager() {
        if (mActivity == null) {
            return;
        }
        try {
            // On failure both managers stay null; the callers check for null before use.
            mInputMethodManager = (InputMethodManager) mActivity.that.getSystemService(Context.INPUT_METHOD_SERVICE);
            audioManager = (AudioManager) mActivity.that.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            SuningLog.e(TAG, "initSystemManager occurred exception");
        }
    }

    /**
     * 新消息条初始化
     *
     * @param view
     */
    private void initNewMsgView(View view) {
        mNewMsgLayout = view.findViewById(R.id.rl_new_message);
        mNewMsgNumTV = (TextView) view.findViewById(R.id.txt_new_message_num);
        mNewMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToBottom(false);
            }
        });
    }

    /**
     * 聊天记录列表初始化
     *
     * @param view
     */
    protected void initXListView(View view) {
        //聊天记录
        xListView = (XListView) view.findViewById(R.id.xlistview);
        if (mActivity != null) {
            // Without an activity no adapter is created, and the list is given null.
            mAdapter = createMsgAdapter();
        }
        xListView.setAdapter(mAdapter);
        // Normal transcript mode scrolls to new rows only when the last row is already visible.
        xListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        //列表不允许上拉加载更多，只允许下拉从数据库加载数据
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        xListView.pullRefreshing();
        xListView.setDividerHeight(0);
        // mBottomView must already exist; initBottomTools runs first for this reason.
        xListView.setBottomViewAndSoftInput(mInputMethodManager, mBottomView.getExpressionButton());
        xListView.setOnScrollListener(new XListView.OnXScrollListener() {
            // Keyed by distance from the end of the list (totalItemCount - listSelection). Each
            // entry holds the height and bottom of the row that was last visible at that distance.
            private SparseArray<ItemRecord> recordSp = new SparseArray<>(0);

            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the order dialog is showing, listSelection is frozen so that list movement
                // behind the dialog does not change it.
                if (null == orderListDialogHelper || (null != orderListDialogHelper && !orderListDialogHelper.isShow())) {
                    listSelection = firstVisibleItem + visibleItemCount;
                }
                View lastChildView = view.getChildAt(view.getChildCount() - 1); //获取可见的最后一个view
                if (lastChildView != null) {
                    // For example, with 50 items, firstVisibleItem 40 and 8 visible, listSelection
                    // is 48 and the record key is 2.
                    int index = totalItemCount - listSelection;
                    ItemRecord itemRecord = recordSp.get(index);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecord();
                    }
                    itemRecord.height = lastChildView.getHeight();
                    itemRecord.bottom = lastChildView.getBottom();
                    recordSp.append(index, itemRecord);
                }
                // 更新跳转底部View的可见性
                if (isExceedHalfScreen(view, totalItemCount)) {
                    ViewUtils.setViewVisibility(mIvJumpBottom, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(mIvJumpBottom, View.GONE);
                }
            }

            // This adds up the recorded heights of rows below the visible area, at offsets 0 to
            // total-listSelection-1 from the end, and stops as soon as the sum passes half the
            // screen. For example, on a 1920px screen the half is 960, and three hidden rows of
            // 400px reach 1200 on the third row, so it returns true. Offsets never seen as a last
            // visible row count as 0. Any exception hides the jump button.
            private boolean isExceedHalfScreen(AbsListView view, int totalItemCount) {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenHeight = dm.heightPixels;
                    int halfScreenHeight = screenHeight / 2;

                    int finalHeight = 0;
                    int pos = totalItemCount;
                    while (pos > listSelection) {
                        ItemRecord itemRecord = recordSp.get(totalItemCount - pos);
                        if (null != itemRecord) {
                            finalHeight += itemRecord.height;
                            if (finalHeight > halfScreenHeight) {
                                return true;
                            }
                        }
                        pos--;
                    }
                    //总高度大于半屏时返回
                    ItemRecord itemRecord = recordSp.get(totalItemCount - listSelection);
                    // This adds the overhang of the current last visible row below the list's
                    // bottom edge. For example, bottom 1100 on a 1000px list gives 100, which is
                    // added to the hidden-row sum.
                    if (null != itemRecord && (itemRecord.bottom - view.getHeight()) + finalHeight > halfScreenHeight) {
                        return true;
                    }
                } catch (Exception e) {

                }
                return false;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops at the last row, the unread count resets and the bar hides.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (null != view && view.getLastVisiblePosition() == view.getCount() - 1) {
                        mCurrentUnreadMsgNum = 0;
                        hideNewMsgView();
                    }
                }
                handleSpecialScroll();
            }

            class ItemRecord {
                int height = 0;
                int bottom = 0;
            }
        });
    }

    protected void handleSpecialScroll() {
    }

    /**
     * 常用语标签初始化
     *
     * @param view
     */
    private void initChatLabel(View view) {
        mChatLabel = view.findViewById(R.id.chat_label);
        mShortcutView = view.findViewById(R.id.shortcut_view);
        mCommentLabelView = (YXCommentLabelView) view.findViewById(R.id.comment_label_view);
        mCommentLabelView.setOnCommentClick(this);
        // Runs before the support check so the label and shortcut row get their initial state even
        // when labels are off.
        canNotUpdateLabelView(chatLabels, mCommentLabelView, mShortcutView);
        if (!isSupportChatLabel()) {
            mShortcutView.setVisibility(View.GONE);
            return;
        }
        shortcutBtnRecyclerView = (RecyclerView) view.findViewById(R.id.shortcut_button_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(that);
        shortcutBtnRecyclerView.setVisibility(View.VISIBLE);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shortcutBtnRecyclerView.setLayoutManager(layoutManager);
        shortcutBtnAdapter = new ShortcutButtonListAdapter(that, chatLabels, mPresenter);
        shortcutBtnRecyclerView.setAdapter(shortcutBtnAdapter);
        shortcutBtnAdapter.setItemClickListener(new ShortcutButtonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String content, int position) {
                // Bounds are checked because showLabel can replace chatLabels after the row was
                // bound.
                if (mActivity != null && chatLabels != null && position >= 0 && position < chatLabels.size()) {
                    ChatLabelManager.getInstance().clickChatLabel(mActivity, YXBaseChatFragment.this, chatLabels.get(position));

                }
            }
        });
    }

    /**
     * 此方法可以重写，用来控制是否需要详细显示chatLabels
     */
    protected boolean canNotUpdateLabelView(List<ChatLabelEntity> chatLabels, YXCommentLabelView commentLabelView, View shortcutView) {
        // Empty or null labels count as "cannot update". The shortcut row becomes INVISIBLE rather
        // than GONE, so it keeps its layout space.
        boolean canNotUpdate = true;
        canNotUpdate = chatLabels == null || chatLabels.isEmpty();
        if (commentLabelView != null) {//评论label
            mCommentLabelView.notifyUpdateLabelBackground(!canNotUpdate && isSupportChatLabel() ? false : true);
        }
        if (shortcutView != null) {
            shortcutView.setVisibility(canNotUpdate  || !isSupportChatLabel()? View.INVISIBLE : View.VISIBLE);
        }
        return canNotUpdate;
    }

    protected boolean isSupportChatLabel() {
        return true;
    }

    private void initJumpToBottom(View view) {
        mIvJumpBottom = view.findViewById(R.id.iv_jump_bottom);
        mIvJumpBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToBottom(true);
            }
        });
    }

    /**
     * Zeroes the unread counter and listSelection and marks every loaded message read before
     * moving. Without a list it jumps immediately.
     */
    protected void scrollToBottom(boolean isSmooth) {
        listSelection = 0;
        mCurrentUnreadMsgNum = 0;
        hideNewMsgView();
        if (mPresenter != null) {
            mPresenter.setJudgeMsgIsRead(false);
        }
        MessageUtils.updateDataListToRead(mMsgList);
        if (!isSmooth || null == xListView) {
            notifyToBottom();
        } else {
            xListView.smoothScrollToPosition(mAdapter.getCount() - 1);
            // The hard jump after 200 ms makes the list end at the bottom even if the smooth
            // scroll has not reached it by then.
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyToBottom();
                }
            }, 200);
        }
    }

    private void initReceiver() {
        mCommunicationReceiver = new YXCommunicationReceiver(new YXCommunicationReceiver.CommunicationReceiverListener() {
            @Override
            public void onReceiver(String action, Intent intent) {
                // Any action other than record success, meaning the message-conflict broadcast,
                // closes the chat.
                if (TextUtils.isEmpty(action) || !INTENT_ACTION_RECORD_SUCCESS.equals(action)) {
                    back();
                    return;
                }
                File videoFile = new File(intent.getStringExtra("path"));
                String curConversationTag = intent.getStringExtra("from");
                YunXinDepend.getInstance().setClickEvent("1430223");
                onActivityForResultForVideoComplete(videoFile, curConversationTag);
            }
        });
        IntentFilter filter = new IntentFilter("intent.action.message.conflict");
        filter.addAction(INTENT_ACTION_RECORD_SUCCESS);
        // Registered each time the view is created and unregistered in onDestroyView. This keeps
        // one registration per view.
        LocalBroadcastManager.getInstance(that).registerReceiver(mCommunicationReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (that != null && mCommunicationReceiver != null) {//传入的that可能是null
            LocalBroadcastManager.getInstance(that).unregisterReceiver(mCommunicationReceiver);
        }
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Voice playback stops before the fragment pauses so audio does not continue off screen.
        VoicePlayManager.getInstance(mActivity).stopPlayVoice();
        super.onPause();
    }

    protected void onActivityForResultForVideoComplete(File videoFile, String curConversationTag) {
        if (null == videoFile) {
            return;
        }
        // A small video is sent as code 6. The conversation tag is ignored in the base class.
        sendMessage(6, null, videoFile, null);
    }

    protected void AlterationApplyDialogJump(MsgEntity msgEntity, AlterationApplyDialogHelper.SendMsgListener listener) {
        // The first listener passed in is kept for the helper's lifetime.
        if (mAlterationApplyDialogHelper == null) {
            mAlterationApplyDialogHelper = new AlterationApplyDialogHelper(that, listener);
        }
        mAlterationApplyDialogHelper.showView(msgEntity);
    }

    protected void LogisticsProgressDialogJump(Template2MsgEntity entity) {
        if (mLogisticsProgressDialogHelper == null) {
            mLogisticsProgressDialogHelper = new LogisticsProgressDialogHelper(that);
        }
        mLogisticsProgressDialogHelper.setData(entity);
        mLogisticsProgressDialogHelper.showDialog();
    }

    protected void RushDeliverCauseDialogJump(Template2MsgEntity msgEntity, RushDeliverCauseDialogHelper.SendMsgListener listener) {

        // The helper is built once with the first listener; later listeners passed here are not
        // used.
        if (mRushDeliverCauseDialogHelper == null)
            mRushDeliverCauseDialogHelper = new RushDeliverCauseDialogHelper(that, listener);
        mRushDeliverCauseDialogHelper.setData(msgEntity);
        mRushDeliverCauseDialogHelper.showDialog();
    }

    /**
     * 设置输入法状态监听工具
     */
    public void setInputManagerUtils(InputManagerUtils inputManagerUtils) {
        mInputManagerUtils = inputManagerUtils;
    }

    @Override
    public void onResendMessage(int position, MsgEntity msgFile) {
    }

    protected void setCurrentConversation() {
        if (mAdapter != null) {
            mAdapter.setCurConversation(mConversation);
        }
    }

    protected void showLabel() {
        List<ChatLabelEntity> label = null;
        if (null != mConversation && null != mUserInfo) {
            // The sub channel is used when present; otherwise the main channel id.
            String channelId = !TextUtils.isEmpty(mConversation.getSubChannelId()) && null != mConversation.getSubChannelId() ? mConversation.getSubChannelId() : mConversation.getChannelId();
            label = ChatLabelManager.getInstance().getChatLabel(that, mConversation.getContactType(), mUserInfo.custNum, channelId);
            // An empty or null lookup keeps the previous labels rather than clearing them.
            if (null != chatLabels && null != label && !label.isEmpty()) {
                chatLabels.clear();
                chatLabels.addAll(label);
            }
        }
        if (canNotUpdateLabelView(chatLabels, mCommentLabelView, mShortcutView)) {
            return;
        }
        SuningLog.i(TAG, "fun#showLabel:" + chatLabels);
        if (null != shortcutBtnAdapter) {
            shortcutBtnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化Gifviewpager view
     */
    protected void initGifViewPager() {
        if (null != mBottomView) {
            mBottomView.initGifViewPager(that);
            if (null != mBottomView.getGifView()) {
                HashMap<String, GifResourseEntity> gifresMap = mBottomView.getGifView().getGifresMap();
                if (null != mAdapter) {
                    mAdapter.setGifresMap(gifresMap);
                }
            }
        }
    }

    @Override
    public void onScrollToBottom() {
        if (null == xListView) {
            return;
        }
        // Posted so the jump runs after the list has laid out rows added in the same pass.
        xListView.post(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(false);
            }
        });
    }

    @Override
    public void onSelectToBottom() {
        if (null == xListView) {
            return;
        }
        // The list only follows new messages when the user is already at the end and not
        // scrolling, so reading older history is not interrupted.
        if (lastMsgIsShow() && xListView.isScrollStop()) {
            notifyToBottom();
        }
    }

    /**
     * 最后一条消息可见时，滚动到指定位置
     *
     * @param position 如果需要滚动，则滚动到某个位置
     */
    @Override
    public void onSelectToPosition(int position) {
        if (null == xListView) {
            return;
        }
        if (lastMsgIsShow() && xListView.isScrollStop()) {
            // Only the final message position is selected; other positions are ignored.
            if (mMsgList != null && mMsgList.size() > 0 && position == (mMsgList.size() - 1)) {
                xListView.setSelection(position);
            }
        }
    }

    /**
     * 最后一条消息是否可见
     *
     * @return
     */
    public boolean lastMsgIsShow() {
        // This also has a side effect. When the shortcut check fails, listSelection is replaced by
        // the first visible position, which changes the keys used by the scroll height records.
        // For example, with 20 items and listSelection 20, 20 >= 19 returns true immediately.
        if (mAdapter != null && xListView != null) {
            if (listSelection >= mAdapter.getCount() - 1) {
                return true;
            }
            int lastItemPosition = mAdapter.getCount() - 1;
            int lastVisiblePosition = xListView.getLastVisiblePosition();
            listSelection = xListView.getFirstVisiblePosition();
            SuningLog.i(TAG, "lastVisiblePosition = " + lastVisiblePosition + "--FirstVisiblePosition = " + listSelection + " lastItemPosition = " + lastItemPosition);
            if (lastVisiblePosition >= lastItemPosition) {
                return true;
            }
        }
        return false;
    }

    /**
     * 无历史消息时在列表头部添加提示
     * <p>
     * 加一个条件，避免不停的贴无消息记录提示
     */
    public boolean listViewAddNoMsgTip() {
        // The header count check stops repeated calls from stacking tips. An existing tip view is
        // removed before it is added again, so it never appears twice.
        if (that != null && xListView != null && mAdapter != null && xListView.getHeaderViewsCount() <= 1) {              //处理无历史消息记录的Header view
            // Detaching the adapter first lets addHeaderView run on Android versions that reject
            // headers added after setAdapter. The adapter is reattached afterwards.
            xListView.setAdapter(null);
            if (mHeadView != null) {
                xListView.removeHeaderView(mHeadView);
            } else {
                mHeadView = that.getLayoutInflater().inflate(R.layout.chat_no_hismsg_tip_layout, null);
            }
            if (mHeadView != null) {
                ((TextView) mHeadView.findViewById(R.id.tv_his_tip)).setVisibility(View.VISIBLE);
                xListView.addHeaderView(mHeadView, null, false);
            }
            xListView.setAdapter(mAdapter);
            return true;
        }
        return false;
    }

    /**
     * 点击+按钮，展开或收起工具栏
     */
    @Override
    public void clickPlus() {
        if (null == mBottomView || null == mBottomLL || null == mBottomView.getToolsBtn() || null == mBottomView.getGifView()
                || null == mBottomView.getMoreChatItemMgr() || null == mBottomView.getExpressionButton() || null == mActivity) {
            return;
        }

        // Cleared because the closing animation leaves the button rotated 45 degrees.
        mBottomView.getToolsBtn().setRotation(0);
        // mIsToolCancel true means the tools panel is open and the plus shows as a close button.
        // This branch opens the panel; the else branch closes it.
        if (!mIsToolCancel) {
            mBottomView.getExpressionButton().setBackgroundResource(R.drawable.bg_chat_tools_emoji);
            mIsToolCancel = true;
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430602$@$143060202");
            mBottomView.dismissRecordVoice();
            mBottomView.getGifView().hideGifView();

            // Slide the bottom bar in only when neither the keyboard nor the more panel is already
            // up, so it does not animate twice.
            if (!InputManagerUtils.isInputMethodShow() && !mBottomView.getMoreChatItemMgr().isShow()) {
                mBottomLL.startAnimation(AnimationUtils.loadAnimation(mActivity.that, R.anim.activity_translate_in));
            }

            if (null != mBottomView.getMoreChatItemMgr()) {
                if (!mBottomView.getMoreChatItemMgr().isShow()) {//控制更多视图的收起
                    mBottomView.controlGifInputBottomView(false, false, true);
                } else {
                    if (that != null) {
                        if (!InputManagerUtils.isInputMethodShow()) {
                            mBottomView.getMoreChatItemMgr().show(true);
                            if (mBottomView.getMoreChatItemMgr().getAdapter() != null) {
                                mBottomView.getMoreChatItemMgr().getAdapter().notifyDataSetChanged();
                            }
                            if (null != mInputMethodManager && null != mBottomView.getContentEditText()) {
                                mInputMethodManager.hideSoftInputFromWindow(mBottomView.getContentEditText().getWindowToken(), 0);
                            }
                        } else {
                            if (null != mInputMethodManager && null != mBottomView.getContentEditText()) {
                                mInputMethodManager.hideSoftInputFromWindow(mBottomView.getContentEditText().getWindowToken(), 0);
                            }
                            if (null != mInputManagerUtils) {
                                mInputManagerUtils.registerInputMethodListener(new InputManagerUtils.IInputMethodListener() {
                                    @Override
                                    public void hide() {
                                        mBottomView.getMoreChatItemMgr().show(true);
                                        if (mBottomView.getMoreChatItemMgr().getAdapter() != null) {
                                            mBottomView.getMoreChatItemMgr().getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    }
                    mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                    Animation mAnimation = AnimationUtils.loadAnimation(that, R.anim.chat_tools_rotate);
                    mAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (null != mBottomView && null != mBottomView.getToolsBtn()) {
                                mBottomView.getToolsBtn().setBackgroundResource(R.drawable.close_tools);
                                mBottomView.getToolsBtn().clearAnimation();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mBottomView.getToolsBtn().startAnimation(mAnimation);
                }
            }
            //当点+时，语音终止
            if (isVoiceShow) {
                mBottomView.setModeKeyboard(false);
                isVoiceShow = false;
            }
            mBottomView.showVoiceStartUI(false);
        } else {
            mIsToolCancel = false;
            int shortcutHeight  = mShortcutView == null ? 0 :  mShortcutView.getHeight();
            // Moves the bottom container down by its height minus the edit row and shortcut row,
            // so only those remain visible. For example, a 700px container with a 120px edit row
            // and an 80px shortcut row moves 500px.
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, mBottomLL.getHeight() - mBottomView.getEditLayout().getHeight() - shortcutHeight);
            mHiddenAction.setDuration(50);
            // Fill-after holds the slid position until onAnimationEnd clears the animation and
            // dismisses the panels.
            mHiddenAction.setFillAfter(true);
            mHiddenAction.setInterpolator(new AccelerateDecelerateInterpolator());
            mBottomLL.startAnimation(mHiddenAction);

            mBottomView.getToolsBtn().setBackgroundResource(R.drawable.close_tools);
            Animation mAnimation = AnimationUtils.loadAnimation(that, R.anim.chat_tools_rotate_contrary);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (null != mBottomView && null != mBottomView.getToolsBtn()) {
                        mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                        mBottomView.getToolsBtn().setRotation(45);
                        if (mBottomView.getExpressionButton() != null) {
                            mBottomView.getExpressionButton().setBackgroundResource(R.drawable.bg_chat_tools_emoji);
                        }
                        mBottomLL.clearAnimation();
                        mBottomLL.invalidate();
                        mBottomView.getMoreChatItemMgr().dismiss();
                        if (mBottomView.getGifView().getBottomBiaoQinLayout() != null) {
                            mBottomView.getGifView().getBottomBiaoQinLayout().setVisibility(View.GONE);
                        }
                        mBottomView.hideFromVoiceMode(isVoiceMode);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mBottomView.getToolsBtn().startAnimation(mAnimation);
            if (null != mInputMethodManager) {
                mInputMethodManager.hideSoftInputFromWindow(mBottomView.getContentEditText().getWindowToken(), 0);
            }
        }
    }

    /**
     * 展示图片文件列表
     */

    @Override
    public void gallery() {
        checkImagePermission();
    }

    /**
     * 展示taken photo
     */
    @Override
    public void camera() {
        checkCameraPermission();
    }

    /**
     * 显示小视频界面
     */

    @Override
    public void video() {
        checkVideoPermission();
    }

    /**
     * 显示语音界面
     */

    @Override
    public void clickVoice() {
        checkVoicePermission();
    }

    /**
     * 智能语聊初始化
     */
    private void initChatAssociation(View view) {
        if (null == mActivity) {
            return;
        }
        mAssociationAdapter = new SmartAssociationAdapter(mActivity.that);
        mSAContent = (LinearLayout) view.findViewById(R.id.sa_content);
        mSAListView = (ListView) view.findViewById(R.id.sa_listview);
        mBottomView.setAssociationListener(mAssociationListener);
        if (null != mSAListView) {
            mSAListView.setAdapter(mAssociationAdapter);
            mSAListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    String contentHtml;
                    // A click on an empty list does nothing.
                    if (mAssociationAdapter.getCount() != 0) {
                        if (mAssociationAdapter.getItem(pos) == null)
                            return;
                        if (mBottomView != null && mBottomView.getContentEditText() != null) {
                            try {
                                // fromHtml strips the markup the adapter adds around the matched
                                // key. If the item is not a String, its toString is sent instead.
                                // A tap sends the suggestion at once and clears the input.
                                contentHtml = Html.fromHtml((String) mAssociationAdapter.getItem(pos)).toString();
                            } catch (Exception ex) {
                                contentHtml = mAssociationAdapter.getItem(pos).toString();
                            }
                            sendMessage(0, contentHtml, null, "");
                            mBottomView.getContentEditText().setText("");
                        }
                    }
                }
            });
        }
        // 监听键盘高度的变化，控制智能语聊提示的显示
        mBottomView.getContentEditText().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (InputManagerUtils.isInputMethodShow() && mBottomView != null
                        && null != mBottomView.getContentEditText() && mBottomView.getContentEditText().isFocused()) {
                    showAssociateView(true);
                } else {
                    showAssociateView(false);
                }
            }
        });
    }

    /**
     * 切换焦点
     */
    @Override
    public void changeFocus(boolean on) {
        // Focus is changed only when the input has text. Gaining focus puts the caret at the end.
        if (mBottomView != null && null != mBottomView.getContentEditText()
                && !TextUtils.isEmpty(mBottomView.getContentEditText().getText().toString())) {
            if (on) {
                mBottomView.getContentEditText().requestFocus();
                mBottomView.getContentEditText().setSelection(mBottomView.getContentEditText().getText().toString().length());
            } else {
                mBottomView.getContentEditText().clearFocus();
            }
        }
    }

    @Override
    public void recognizeClose() {
        if (mBottomView == null || mBottomLL == null || null == mBottomView.getMoreChatItemMgr() || null == mActivity) {
            return;
        }
        isVoiceShow = false;
        mBottomView.controlGifInputBottomView(false, true, false);
        mBottomView.setModeKeyboard(true);
        mBottomView.showVoiceIcon(true);
    }

    @Override
    public void hideKeyboard() {
        //隐藏键盘
        if (null != mInputMethodManager && mBottomView != null && null != mBottomView.getContentEditText() && mBottomView.getContentEditText().getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(mBottomView.getContentEditText().getWindowToken(), 0);
        }
    }

    @Override
    public void emoji() {
        if (null == mBottomView || null == mBottomLL || null == mActivity) {
            return;
        }
        // showEmoji returns the new voice state, which replaces the stored one.
        isVoiceShow = mBottomView.showEmoji(isVoiceShow);
        if (!InputManagerUtils.isInputMethodShow() && !mBottomView.getMoreChatItemMgr().isShow()) {
            mBottomLL.startAnimation(AnimationUtils.loadAnimation(mActivity.that, R.anim.activity_translate_in));
        }
        if (!mBottomView.getMoreChatItemMgr().isShow()) {
            mBottomView.getMoreChatItemMgr().show(false);
        }
        mBottomView.showVoiceStartUI(false);
        changePlusState();
    }

    /**
     * Acts only while the tools panel is open. It closes the plus state and ends at the same 45
     * degree "more" icon as clickPlus, but leaves the bottom container in place.
     */
    private void changePlusState() {
        if (null != mBottomView && null != mBottomView.getToolsBtn() && mIsToolCancel) {
            mBottomView.getToolsBtn().setRotation(0);
            mIsToolCancel = false;
            mBottomView.getToolsBtn().setBackgroundResource(R.drawable.close_tools);

            Animation mAnimation = AnimationUtils.loadAnimation(that, R.anim.chat_tools_rotate_contrary);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBottomView.getToolsBtn().setRotation(45);
                    mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mBottomView.getToolsBtn().startAnimation(mAnimation);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are not consumed here, so the activity handles them.
        return false;
    }

    /**
     * 聊天界面点击+的处理操作，及这个条件下的键盘的事件处理
     * 控制底部显示输入/toolbar/语音模式框不显示
     */
    @Override
    public void controlBottomView() {
        if (null == mBottomView) {
            return;
        }
        // While the voice start button is showing, the permission check is re-run; on grant it
        // leads to doVoice, which toggles voice mode.
        if (mBottomView.isShowVoiceStartUI()) {//在输入框中点击语音和+键盘时候控制
            checkVoicePermission();
        } else {
            mBottomView.controlGifInputBottomView(false, true, false);
            changePlusState();//控制+布局的的切换及样式的展示
            if (isVoiceShow) {
                mBottomView.hideVoiceMode();
                isVoiceShow = false;
            }
        }
    }

    protected void hideNewMsgView() {
        if (null != mNewMsgNumTV && null != mNewMsgLayout) {
            mNewMsgNumTV.setText(String.valueOf(0));
            mNewMsgLayout.setVisibility(View.GONE);
        }
    }

    public void revertNormalStatusBar() {
        // Title views are null without an activity, and the resulting exception is only logged.
        try {
            View titleLayout = mTitleLL;
            titleLayout.setBackgroundResource(R.color.yx_pub_title_back);
            changeStatusBarBackground(titleLayout, false);
            mTitleIcon.setVisibility(View.VISIBLE);
            mTitleView.setTextColor(Color.parseColor("#FF222222"));
            mTitleLL.findViewById(R.id.btn_back_img).setBackgroundResource(R.drawable.btn_image_back);
        } catch (Exception e) {
            SuningLog.e(TAG, "revertNormalStatusBar occurred exception");
        }
    }

    protected void changeStatusBarBackground(View view, boolean showBlue) {
        if (view == null) {
            return;
        }
        // The background changes only when the title bar's parent is a ChatFullScreenView.
        ViewParent viewParent = mTitleLL.getParent();
        if (viewParent instanceof ChatFullScreenView) {
            ((ChatFullScreenView) viewParent).resetBackground(showBlue);
        }
    }

    protected void showNewMsgView(int unreadNum) {
        if (null != mNewMsgNumTV && null != mNewMsgLayout) {
            mNewMsgLayout.setVisibility(View.VISIBLE);
            // 隐藏跳转最底部按钮
            mIvJumpBottom.setVisibility(View.GONE);
            // Counts above 999 show "..." so the badge never exceeds three digits.
            if (unreadNum > 999) {
                mNewMsgNumTV.setText("...");
            } else {
                mNewMsgNumTV.setText(String.valueOf(unreadNum));
            }
        }
    }

    @Override
    public void onUpdateCommentLabelEnable(boolean enable) {
        if (null != mCommentLabelView) {
            mCommentLabelView.notifyUpdateEnable(enable);
        }
    }

    @Override
    public void onUpdateCommentLabelVisibility(boolean show) {
        if (null != mCommentLabelView) {
            mCommentLabelView.notifyUpdateVisibility(show);
        }

        if (null != shortcutBtnRecyclerView) {
            // While the comment label is shown, the shortcut row keeps 71dp free on its right, for
            // example 142px at density 2.
            int right = show ? DimenUtils.dip2px(that, 71.0f) : 0;
            shortcutBtnRecyclerView.setPadding(0, 0, right, 0);
        }
    }

    protected String getNavServiceCode() {
        return "";
    }

    protected BaseChatMsgAdapter createMsgAdapter() {
        return new ChatMsgViewAdapter(mActivity, mMsgList, mConversation, mPresenter);
    }

    protected void notifyToBottom(int height) {
        if (null != xListView && null != mAdapter && null != mActivity) {
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    int finalHeight = height;
                    if (height == 0) {
                        finalHeight = YXSystemUIUtils.getScreenHeight(mActivity.that);
                    }
                    // On API 21 and above, this places the last row's top a full screen height
                    // above the list top so the list settles at its very end even when the last
                    // row is taller than the list. A height of 0 means screen height, for example
                    // an offset of -1920 on a 1920px screen. Any failure falls back to plain
                    // setSelection.
                    xListView.setSelectionFromTop(mAdapter.getCount() - 1, -finalHeight);
                } catch (Exception e) {
                    xListView.setSelection(mAdapter.getCount() - 1);
                }
            } else {
                xListView.setSelection(mAdapter.getCount() - 1);
            }
        }
    }

    protected void notifyToBottom() {
        notifyToBottom(0);
    }

    @Override
    public void handleEvaluateResult(boolean isShowEvent, EvaluationEntity entity) {

    }

    @Override
    public void changeToTransferOtherChannel(String channelId) {
    }

    /**
     * 发送输入框中的文本消息
     */
    @Override
    public void sendMessage() {
        // A disabled user gets a toast, and the input is cleared without sending.
        if (ConnectionManager.getInstance().isUserDisable()) {
            if (null != mActivity && null != mBottomView) {
                displayToast("您因发送违规内容，无法发送消息，如有疑问，请联系4000000000");
                mBottomView.getContentEditText().setText("");
                return;
            }
        }
        // Voice UI is closed before a text send so the input row is visible again.
        if (isVoiceMode) {
            if (null != mBottomView) {
                isVoiceShow = false;
                mBottomView.hideFromVoiceMode(isVoiceMode);
                mBottomView.controlGifInputBottomView(false, false, false);
            }
        }
        checkEditTextContent();
    }

    @Override
    public void sendLocalMsg(String path, String chatId) {
    }

    public void displayToast(final CharSequence message) {
        // Empty text is ignored, as in the String overload.
        if (null != mActivity && !TextUtils.isEmpty(message)) {
            mActivity.displayToast(message);
        }
    }

    @Override
    public void displayToast(String message) {
        if (null != mActivity && !TextUtils.isEmpty(message)) {
            mActivity.displayToast(message);
        }
    }

    public void displayToast(@StringRes final int resId) {
        if (null != mActivity) {
            mActivity.displayToast(resId);
        }
    }

    /**
     * 展示加载状态下View
     */
    @Override
    public void displayInnerLoadView() {
        if (null != mActivity) {
            mActivity.displayInnerLoadView();
        }
    }

    @Override
    public void hideInnerLoadView() {
        if (null != mActivity) {
            mActivity.hideInnerLoadView();
        }
    }

    /**
     * The base class does nothing here; subclasses send. Codes used in this class are 0 for text,
     * 1 for image, 5 for voice, 6 for small video, 7 for order card and 13 for coupon link.
     */
    @Override
    public void sendMessage(int messageCode, String content, File voiceFile, String afterTag) {
    }

    @Override
    public void refreshChatFragment() {
        notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBottomView != null) {
            isVoiceShow = mBottomView.onStop(isVoiceShow);
        }
    }

    protected void showAssociateView(boolean isVisible) {
        // Nothing is done while the adapter has no items, so the panel is never shown empty.
        if (null == mConversation || mUserInfo == null || mAssociationAdapter == null || mSAListView == null
                || mSAContent == null || !isSupportSmartAssociate() || mAssociationAdapter.getCount() == 0) {
            return;
        }
        if (mBottomView != null && mBottomView.getContentEditText() != null) {
            String text = mBottomView.getContentEditText().getText().toString();
            String dealInput = StringUtils.delBlank(text);
            if (isVisible && !TextUtils.isEmpty(dealInput) && dealInput.length() <= 6) {
                mSAContent.setVisibility(View.VISIBLE);
            } else {
                mSAContent.setVisibility(View.GONE);
            }
        }
    }

    private void requestSmartAssociation(final String dealInput, String contentType) {
        // Without network the request is skipped silently and the old suggestions stay.
        if (NetworkUtil.isNetworkAvailable(that) && mActivity != null) {
            new SmartAssociationProcessor(mActivity.that, new SmartAssociationProcessor.OnSmartAssosiationQueryListener() {
                @Override
                public void onResult(SmartAssociationEntity entity) {
                    // A null result leaves the current suggestions and isAssociate unchanged.
                    if (entity == null) {
                        return;
                    }
                    List<String> smartContents = entity.getSmartContents();
                    if (smartContents == null || smartContents.size() == 0) {
                        mAssociationAdapter.replaceAll(null);
                        mSAContent.setVisibility(View.GONE);
                    } else {
                        mSAContent.setVisibility(View.VISIBLE);
                        mAssociationAdapter.changeKey(dealInput);
                        mAssociationAdapter.replaceAll(smartContents);
                    }
                    // Only the exact value "1" keeps association on. Any other reply turns it off
                    // for the following inputs.
                    if ("1".equals(entity.getIsAssociation())) {
                        isAssociate = true;
                    } else {
                        isAssociate = false;
                    }
                }
            }).post(dealInput, ConversationUtils.getConversationCompanyType(mConversation.getContactType(), mPresenter.isSelfShop(mConversation))
                    , mConversation.getShopCode(), contentType);
        }
    }

    protected boolean isSupportSmartAssociate() {
        if (null == mConversation) {
            return false;
        }
        // For contact type "1", both the conversation flag "1" and the global switch must be on.
        // Every other contact type supports suggestions whenever a conversation exists.
        if ("1".equals(mConversation.getContactType())) {
            if ("1".equals(mConversation.getIntelligenceAssociate()) && YxSwitchManager.getInstance().getNeedYXAssociateSwitch(that)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 获取登录信息
     */
    protected void getLoginInfo() {
        if (mActivity == null) {
            return;
        }
        // The loading view is hidden on a null user or on failure. On success onSuccessUserInfo
        // must hide it, so overrides should call super.
        displayInnerLoadView();
        mActivity.getUserInfo(new PluginUserInvokeListener() {
            @Override
            public void sucess(YXUserInfo userInfo) {
                mUserInfo = userInfo;
                if (mUserInfo != null) {
                    onSuccessUserInfo();
                } else {
                    hideInnerLoadView();
                }
            }

            @Override
            public boolean fail() {
                hideInnerLoadView();
                return super.fail();
            }
        });
    }

    protected void onSuccessUserInfo() {
        hideInnerLoadView();
    }

    public void checkCameraPermission() {
        YXPermissionHelperCreater.getInstance().startCheckPermission(mActivity.that
                , new String[]{Manifest.permission.CAMERA}
                , 2703
                , new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> permissions) {
                        if (null == permissions || permissions.size() == 0) {
                            return;
                        }
                        // Only the first result is checked. It must be granted and be the
                        // requested permission.
                        PermissionResult permission = permissions.get(0);
                        if (permission.isGranted() && Manifest.permission.CAMERA.equals(permission.getPermission())) {
                            doCamera();
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                    }
                });
    }

    public void checkImagePermission() {
        YXPermissionHelperCreater.getInstance().startCheckPermission(that
                , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                , 2704
                , new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> permissions) {
                        if (null == permissions || permissions.size() == 0) {
                            return;
                        }
                        PermissionResult permission = permissions.get(0);

                        if (permission.isGranted() && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.getPermission())) {
                            SuningLog.d(TAG, "READ_EXTERNAL_STORAGE permissions is already available");
                            doImage();
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                    }
                });
    }

    public void checkVideoPermission() {
        YXPermissionHelperCreater.getInstance().startCheckPermission(mActivity.that
                , new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
                , 2702
                , new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> permissions) {
                        if (null == permissions || permissions.size() == 0) {
                            return;
                        }
                        // Video needs every requested permission. For example, camera granted but
                        // microphone denied gives 1 of 2, and nothing starts.
                        int index = 0;
                        for (PermissionResult permission : permissions) {
                            if (permission.isGranted()) {
                                index++;
                            }
                        }
                        if (index == permissions.size()) {
                            doVideo();
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                    }
                });
    }

    public void checkVoicePermission() {
        YXPermissionHelperCreater.getInstance().startCheckPermission(mActivity.that
                , new String[]{Manifest.permission.RECORD_AUDIO}
                , 2701
                , new YXPermissionHelperCreater.YunXinPermissionCallback() {
                    @Override
                    public void onPermissionResult(List<PermissionResult> permissions) {
                        if (null == permissions || permissions.size() == 0) {
                            return;
                        }
                        PermissionResult permission = permissions.get(0);
                        if (permission.isGranted() && Manifest.permission.RECORD_AUDIO.equals(permission.getPermission())) {
                            // A denied microphone request or a refused explanation dialog clears
                            // the stored voice-mode preference, so the chat opens in keyboard mode
                            // next time.
                            doVoice();
                        } else {
                            YunxinPreferenceUtil.setChatVoiceMode(that, false);
                        }
                    }

                    @Override
                    public void onDialogAgreeResult(boolean isAgree) {
                        if (!isAgree) {
                            YunxinPreferenceUtil.setChatVoiceMode(that, false);
                        }
                    }
                });
    }

    @Override
    public void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SuningLog.i(TAG, "#fun_onRequestPermissionsResult:requestCode is " + requestCode + ",permissions = " + permissions + ",grantResults = " + grantResults);
        // These codes, 0 to 5, are separate from the 2701 to 2704 codes given to the permission
        // helper. Each branch expects exactly one result.
        if (requestCode == 5) {//拨打电话
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RuntimeUtils.call(that, RuntimeUtils.REQUEST_CALL_URL);
            } else {
                displayToast("当您使用拨打电话时需要系统授权拨打电话访问权限");
            }
        } else if (requestCode == 0) {//录音权限
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doVoice();
            } else {
                YunxinPreferenceUtil.setChatVoiceMode(that, false);
                displayToast("当您使用语音时需要系统授权麦克风访问权限");
            }
        } else if (requestCode == 4) {//请求小视频中的麦克风
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doVideo();
            } else {
                displayToast("当您使用小视频时需要系统授权麦克风访问权限");
            }
        } else if (requestCode == 3) {//请求小视频中的摄像头
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With the camera granted, the microphone is requested next under code 4. If the
                // call returns true, video starts now; otherwise the code 4 branch handles the
                // later result.
                if (RuntimeUtils.requestIfNeedPermission(that, Manifest.permission.RECORD_AUDIO, 4)) {
                    doVideo();
                }
            } else {
                displayToast("当您使用小视频时需要系统授权相机访问权限");
            }
        } else if (requestCode == 2) {//请求拍照页面中的相机权限
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doCamera();
            } else {
                displayToast("当您使用拍照时需要系统授权相机访问权限");
            }
        } else if (requestCode == 1) {//请求相册的读权限
            if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doImage();
            } else {
                displayToast("当您使用图片时需要系统授权存储访问权限");
            }
        }
    }

    public void doImage() {
        YunXinDepend.getInstance().setClickEvent("1430203");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430603$@$143060300");
        // Above API 19 the in-app album is used. The shared static selection is cleared first so
        // earlier picks are not sent again.
        if (Build.VERSION.SDK_INT > 19) {
            if (null != Bimp.tempSelectBitmap) {
                Bimp.tempSelectBitmap.clear();
            }
            ActivityJumpUtils.goToAlbumActivityForResult(mActivity, REQUEST_CODE_IMAGE_SELECT);
        } else {
            if (null == mOpenCameraUtils) {
                mOpenCameraUtils = new OpenCameraUtils(that);
            }
            mOpenCameraUtils.setPictureResultListener(this);
            mOpenCameraUtils.openSystemPhotoAlbumforLowVersion();
        }
    }

    public void doCamera() {
        SystemPhotoSelector.getInstance().selectFromCamera(SystemPhotoSelector.getTempJPGName("jpg"), that);
    }

    public void doVoice() {

        if (null == mBottomView || null == mBottomLL || null == mBottomView.getMoreChatItemMgr() || null == mActivity) {
            return;
        }
        isVoiceMode = YunxinPreferenceUtil.getChatVoiceMode(that);
        mBottomView.showVoiceStartUI(false);
        // Voice UI opens only if the stored preference is on and it is not already shown.
        // Otherwise the call returns to keyboard mode.
        if (isVoiceMode && !isVoiceShow) {
            isVoiceShow = true;
            YunXinDepend.getInstance().setClickEvent("1430206");
            mBottomView.controlGifInputBottomView(false, false, false);
            mBottomView.setModeVoice();
            if (!InputManagerUtils.isInputMethodShow() && !mBottomView.getMoreChatItemMgr().isShow()) {
                mBottomLL.startAnimation(AnimationUtils.loadAnimation(mActivity.that, R.anim.activity_translate_in));
            }
            mBottomView.getMoreChatItemMgr().show(false);

            mBottomView.showRecordVoice(mActivity, mConversation);//录音视图初始化

            changePlusState();
        } else {
            isVoiceShow = false;
            mBottomView.controlGifInputBottomView(false, true, false);//控制更多视图的恢复
            mBottomView.setModeKeyboard(true);
        }
    }

    public void doVideo() {
        // Hardware and microphone are checked again before jumping, because doVideo can be reached
        // from several permission paths.
        if (CameraHelper.checkCameraHardware(that) && CameraHelper.checkVoicePermission(that)) {
            ActivityJumpUtils.goToVideoRecord(mActivity);
        } else {
            displayToast("当您使用小视频时需要系统授权相机和麦克风访问权限");
        }
    }

    @Override
    public void sendVoice(VoiceRecorder recorder) {
        if (null == recorder) {
            return;
        }
        // Sent as code 5 using the recorder's file path.
        sendMessage(5, "", new File(recorder.getVoiceFilePath()), "");
    }


    @Override
    public void assignServerTag(boolean trace) {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public boolean isSuper() {
        return false;
    }

    @Override
    public boolean hasOrder() {
        return false;
    }

    protected void onActivityResultForOrderSelect(Intent data) {
        if (null == data) {
            return;
        }
        // Expects "datas" to be a List of Maps. Each one becomes an order card message (code 7),
        // and entries that convert to empty JSON are skipped.
        List list = (List) data.getSerializableExtra("datas");
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index) != null) {
                    OrderCardInfoEntity entity = ChatUtils.getOrderCardInfo((Map) list.get(index));
                    // Entries that cannot be turned into an order card are skipped; the rest are
                    // each sent as a separate message.
                    if (entity != null) {
                        String msgBody = MessageUtils.convertOrderEntityToJson(entity);
                        if (!TextUtils.isEmpty(msgBody)) {
                            YunXinDepend.getInstance().setClickEvent("1430221");
                            sendMessage(7, msgBody, null, "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Images are read from the static Bimp selection, not from the intent, which only has to be
     * non-null. The compression flag is set from the original-image toggle before each send. The
     * selection is cleared afterwards so the same images are not resent.
     */
    protected void onActivityResultForImageSelect(Intent data) {
        if (null == data) {
            return;
        }
        if (null == Bimp.tempSelectBitmap) {
            return;
        }
        YunXinDepend.getInstance().setClickEvent("1430219");
        int length = Bimp.tempSelectBitmap.size();
        for (int index = 0; index < length; index++) {
            ImageItem item = Bimp.tempSelectBitmap.get(index);
            PictureUtils.setIsCompress(!Bimp.isSendOribinal());
            sendMessage(1, "", new File(item.getImagePath()), "");
        }
        Bimp.tempSelectBitmap.clear();
    }

    @Override
    public boolean hasOrderCode() {
        return false;
    }

    @Override
    public boolean hasOrderNo() {
        return false;
    }

    protected void onActivityForResultAfterOrderSelectJumpChannel(Intent data) {
        if (null == data) {
            return;
        }
        if (null == mActivity || mActivity.getIntent() == null) {
            return;
        }

        String orderCode = data.getStringExtra("orderCode");
        String commodityCategory = data.getStringExtra("commodityCategory");
        String deliveryType = data.getStringExtra("deliveryType");
        String vendorCode = data.getStringExtra("vendorCode");
        //关联订单后转接渠道
        goChat(getNavServiceCode(), "", orderCode, commodityCategory, deliveryType, vendorCode, "", "", "");
    }

    @Override
    public void order(ChannelItemEntity currentChannelItem, final boolean isShowPhone, boolean isFromOrgChat,
                      String channelCode,String oldChatId, String oldChannelGroup) {
        if (null != currentChannelItem) {
            // Empty or null channel id and service code are turned into "", while the other
            // channel item fields pass through as they are.
            orderJump(TextUtils.isEmpty(currentChannelItem.getChannelId())?"":currentChannelItem.getChannelId()
                    , TextUtils.isEmpty(currentChannelItem.getNavServiceCode())?"":currentChannelItem.getNavServiceCode()
                    , isShowPhone, isFromOrgChat, currentChannelItem.getChannelName(), channelCode
                    ,oldChatId,oldChannelGroup,currentChannelItem.getNavServerCode(),currentChannelItem.getSpecialBizCode());
        } else {
            orderJump("", "", isShowPhone, isFromOrgChat, null, channelCode,oldChatId,oldChannelGroup,null,null);
        }
    }

    public void orderJump(final String channelId, final String navServiceCode, boolean isShowPhone, final boolean isFromOrgChat,
                          final String channelNavi, final String channelCode,final String oldChatId,final String oldChannelGroup,final String navServerCode,final String specialBizCode) {
        YunXinDepend.getInstance().setClickEvent("1430205");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430603$@$143060304");
        mNavServiceCode = navServiceCode;
        if (orderListDialogHelper == null || !orderListDialogHelper.isShow()) {
            // The helper and its listener are rebuilt whenever the dialog is not showing, so
            // goChatFragment uses the channelId, channelNavi, channelCode, chat id, group and codes
            // passed to this orderJump call.
            orderListDialogHelper = new OrderListDialogHelper(that, new OrderListDialogHelper.OrderListDialogListener() {
                @Override
                public void doHideKeyboard() {

                }

                @Override
                public void doDisplayToast(String message) {
                    displayToast(message);
                }

                @Override
                public void sendMsg(int msgType, String msgBody) {
                    sendMessage(msgType, msgBody, null, msgBody);
                }

                @Override
                public void goChatFragment(OrderItemInfoDetailEntity orderDetailInfo) {//商城订单
                    String curNavServiceCode = getNavServiceCode();
                    goChat(curNavServiceCode, channelId, orderDetailInfo.getOrderId(), "", "", orderDetailInfo.getVendorCode(), isFromOrgChat, true, channelNavi, channelCode,oldChatId,oldChannelGroup,navServerCode,specialBizCode);
                }

                @Override
                public void createRobotEntity(MsgEntity msg) {
                }

            });
        }
        // mUserInfo must already be loaded; custNum is read without a check.
        orderListDialogHelper.showOrders(mUserInfo.custNum, isShowPhone, mPresenter);
    }

    @Override
    public void showProductList(final ChannelItemEntity currentChannelItem
            , final String channelCode,final String oldChatId, final String oldChannelGroup){
            showProductListForJump(currentChannelItem,channelCode,oldChatId,oldChannelGroup);
    }

    public void showProductListForJump(final ChannelItemEntity currentChannelItem, final String channelCode,final String oldChatId, final String oldChannelGroup) {
        YunXinDepend.getInstance().setClickEvent("1430205");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430603$@$143060304");
        // mProductListDialogHelper is shared with showProductListForSend, so it is rebuilt on each
        // call to install the jump listener with this call's channel item and codes.
        mProductListDialogHelper = new ProductSelectListDialogHelper(that, new ProductSelectListDialogHelper.IProductListDialogListener() {
            @Override
            public void sendMsg(int msgType, String msgBody) {

            }

            @Override
            public void goChatFragment(OrderItemInfoDetailEntity orderDetailInfo) {//商城订单
                String curNavServiceCode = getNavServiceCode();
               goChat(curNavServiceCode, null, orderDetailInfo.getOrderId(), "", "", orderDetailInfo.getVendorCode(), true, true, "", channelCode,oldChatId,oldChannelGroup,currentChannelItem.getNavServerCode(),currentChannelItem.getSpecialBizCode(),orderDetailInfo.getPartNumber(),orderDetailInfo.getVendorCode());
            }
            @Override
            public void goChatByProduct(ProductListDialogEntity productListDialogEntity) {
                String curNavServiceCode = getNavServiceCode();
                goChat(curNavServiceCode, null, null, "", "", null, true, true, "", channelCode,oldChatId,oldChannelGroup,currentChannelItem.getNavServerCode(),currentChannelItem.getSpecialBizCode(),productListDialogEntity.getCmmdtyCode(),productListDialogEntity.getShopCode());
            }
        });
        mProductListDialogHelper.showProductList(mUserInfo.custNum, true, mPresenter);
    }

    public void showProductListForSend(){
        YunXinDepend.getInstance().setClickEvent("1430205");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430603$@$143060304");
        // This shares the helper with showProductListForJump, so it is rebuilt here to install
        // the send listener.
        mProductListDialogHelper = new ProductSelectListDialogHelper(that, new ProductSelectListDialogHelper.IProductListDialogListener() {
            @Override
            public void sendMsg(int msgType, String msgBody) {
                sendMessage(msgType, msgBody, null, msgBody);
            }

            @Override
            public void goChatByProduct(ProductListDialogEntity productListDialogEntity) {
            }

            @Override
            public void goChatFragment(OrderItemInfoDetailEntity orderDetailInfo) {
            }
        });
        mProductListDialogHelper.showOrders(mUserInfo.custNum, mPresenter);
    }

    public void couponJump(Template2MsgEntity entity) {
        if (mSelectCouponsDialogHelper == null) {
            // The chat id is read once, when the helper is first built.
            mSelectCouponsDialogHelper = new SelectCouponsDialogHelper(that, mConversation.getChatId(), new SelectCouponsDialogHelper.CouponsDialogCallBack() {
                @Override
                public void onSendCoupon(String linkMsg) {
                    //发送优惠券消息
                    sendMessage(13, linkMsg, null, "");
                }
            });
        }
        mSelectCouponsDialogHelper.showView(entity);
    }

    @Override
    public void order() {
        orderJump("", "", false, false, null, null,null,null,null,null);
    }

    protected boolean checkNeedLogin() {
        if (mActivity == null) {
            return true;
        }
        // Returns true only without an activity. When not logged in, login starts asynchronously
        // and this still returns false. Status 1 reloads user info, status 3 finishes the activity
        // and status 2 does nothing.
        if (!mActivity.isLogin()) {
            mActivity.gotoLogin(new YXUserService.LoginResultListener() {
                @Override
                public void onLoginResult(int status) {
                    switch (status) {
                        case 1:
                            getLoginInfo();
                            break;
                        case 2:
                            break;
                        case 3:
                            if (mActivity != null) {
                                mActivity.finish();
                            }
                            break;
                    }
                }
            });
        }
        return false;
    }

    @Override
    public void goWebView(String url) {
        // For the two app codes listed, web pages are not opened at all.
        if ("SNLM".equals(YunXinConfig.getInstance().getAppCode()) || "XSD".equals(YunXinConfig.getInstance().getAppCode())) {
            return;
        }
        goWebView(url, null);
    }

    @Override
    public void goWebView(String url, final BusyWebView.YunXinCallBack callBack) {
        if (!TextUtils.isEmpty(url) && null != that) {
            if ("SNLM".equals(YunXinConfig.getInstance().getAppCode()) || "XSD".equals(YunXinConfig.getInstance().getAppCode())) {
                return;
            }
            if (mWebViewDialog == null) {
                mWebViewDialog = new WebViewDialogHelper(that);
            }
            mWebViewDialog.showWebView(url, callBack);
        }
    }

    @Override
    public void closeWebView() {
        if (mWebViewDialog != null) {
            mWebViewDialog.destroy();
        }
    }

    protected void checkYunXinNickName() {
        if (mPresenter != null) {
            mPresenter.checkYunXinNickName(that, mUserInfo);
        }
    }

    @Override
    public void showAddNickNameDialog() {
        if (null == mActivity) {
            return;
        }
        // Cancelling the nickname dialog finishes the activity, so the chat cannot be used without
        // a nickname.
        addNickNameDialog = mActivity.displayAddNickNameDialog("为保护您的个人隐私，请设置昵称", "取消", new AddNickNameDialog.OnAddNickNameClickListener() {
            @Override
            public void onClick(View v, EditText editText) {
                if (null != editText) {
                    editText.setCursorVisible(false);
                    if (null != mInputMethodManager) {
                        mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
                if (null != mActivity) {
                    mActivity.finish();
                }
            }
        }, "保存", new AddNickNameDialog.OnAddNickNameClickListener() {
            @Override
            public void onClick(View v, EditText editText) {
                if (null == editText) {
                    return;
                }
                if (null != mInputMethodManager) {
                    mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                editText.setCursorVisible(false);
                if (null != mPresenter) {
                    mPresenter.addYunXinNickName(editText.getText().toString());
                }
            }
        });
    }

    @Override
    public void dismissAddNickNameDialog() {
        // Skipped while the activity is finishing, so dismiss is not called on a window that is
        // going away.
        if (null != addNickNameDialog && null != mActivity && !mActivity.isFinishing()) {
            addNickNameDialog.dismiss();
        }
    }

    @Override
    public YXUserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    public Context getThat() {
        return that;
    }

    @Override
    public void updateGoodsOrderMsg(final ProductsInfoEntity entity){

    }

    /**
    * 评论选中
    * */
    @Override
    public void evaluation() {

    }

    @Override
    public void doSelectProduct() {
        showProductListForSend();
    }

    @Override
    public void bindCustomerManager() {
    }

    /**
     * 检查输入框内容并发送
     */
    protected void checkEditTextContent() {
        if (mBottomView == null || null == mBottomView.getContentEditText()) {
            return;
        }
        // The text is trimmed and the input is cleared before the empty check, so whitespace-only
        // input is discarded without sending. Without user info the text stays and a toast is
        // shown.
        String contentStr = mBottomView.getContentEditText().getText().toString().trim();
        // Nothing is cleared or sent when offline; only the network toast is shown.
        if (checkDeviceNetwork()) {
            YXUserInfo info = mUserInfo;
            if (info != null) {
                mBottomView.getContentEditText().setText("");
                if (!TextUtils.isEmpty(contentStr)) {
                    if (contentStr.startsWith("www.")) {

                        contentStr = "https://" + contentStr;
                    }
                    sendMessage(0, contentStr, null, "");
                }
            } else {
                displayToast(getString(R.string.get_user_info_failed));
            }
        }
    }

    public boolean checkDeviceNetwork() {
        if (NetworkUtil.isNetworkAvailable(that)) {
            return true;
        } else {
            displayToast("网络连接失败，请检查网络设置");
            return false;
        }
    }

    /**
     * Arguments are passed on by position, whatever these parameter names say. The third becomes
     * the order code, the fourth the commodity category, the fifth the delivery type and the sixth
     * the vendor code. isFrompage is always false, isFromChannel always true and channelNavi
     * always null.
     */
    public void goChat(String navServiceCode, String channelId, String orderNo, String orderCode, String prodNo, String comeFrompage,String isForceSeat,String oldChatId, String oldChannelGroup){
            goChat(navServiceCode, channelId, orderNo, orderCode, prodNo, comeFrompage, false, true, null,isForceSeat,oldChatId,oldChannelGroup,null,null);
    }

    /**
     * 关联订单完成后跳转渠道
     */
    public void goChat(String navServiceCode, String selectedChannelId, String orderCodeH, String commodityCategory, String deliveryType, String vendorCode, boolean isFrompage, boolean isFromChannel, String channelNavi,String isForceSeat,String oldChatId, String oldChannelGroup,String serverNavCode,String specialBizCode) {
        SuningLog.e("YXBaseChatFragment", "goChat : " + navServiceCode + "," + selectedChannelId + "," + orderCodeH + "," + commodityCategory + "," + deliveryType + "," + vendorCode + "," + isFrompage);
        if (null != mActivity) {
            // Extras are written into the hosting activity's current intent and stay there across
            // calls. For example, an orderCode put by an earlier call survives a later call whose
            // order code is empty. showChatFragment then reads this intent.
            Intent intent = mActivity.getIntent();
            String temp = selectedChannelId;
            if (intent != null) {
                intent.putExtra("isFromChannel", isFromChannel);
                temp = getNeededChannelId(selectedChannelId, vendorCode);
                SuningLog.e("YXBaseChatFragment", "gId : " + temp);
                intent.putExtra("gId", temp);
                // Routing and order extras are added only when this fragment was flagged to query
                // the channel. Otherwise navServiceCode and the order fields are left untouched on
                // the intent.
                if (mIsQueryChannel) { // 走导购路由
                    intent.putExtra("navServiceCode", navServiceCode);
                    intent.putExtra("routeModel", "1");
                    if (!TextUtils.isEmpty(orderCodeH)) {
                        intent.putExtra("orderCode", orderCodeH);
                        intent.putExtra("orderNo", orderCodeH);
                        intent.putExtra("commodityCategory", commodityCategory);
                        intent.putExtra("deliveryType", deliveryType);
                        intent.putExtra("vendorCode", vendorCode);
                    }
                }
                if (isFrompage) {//来源设为默认
                    intent.putExtra("comeFrompage", "default");
                }
                intent.putExtra("specialService", "");
                // "2" is sent when the resolved gId is empty and "1" otherwise. For example, a
                // null selectedChannelId gives "2".
                intent.putExtra("serverInterfaceType", TextUtils.isEmpty(temp) ? "2" : "1");
                intent.putExtra("channelNavi", channelNavi);
                // Only the exact value "1" adds showRobot=false and the old chat id and group.
                // isForceSeat itself is always written, even when it is null.
                if("1".equals(isForceSeat)) {//强制找回坐席传递的值
                    intent.putExtra("showRobot", false);
                    intent.putExtra("oldChatId", oldChatId);
                    intent.putExtra("newChannelGroup", oldChannelGroup);
                }
                intent.putExtra("isForceSeat", isForceSeat);
                intent.putExtra("navServerCode", serverNavCode);
                intent.putExtra("specialBizCode", specialBizCode);
            }
            SuningLog.i(getClass().getSimpleName(), "---" + getClass().getSimpleName() + ":goChat--selectedChannelId----:" + temp);
            ((IChatActivityHandleFragment) mActivity).showChatFragment();
            recoveryBottomView();
            hideKeyboard();
        }
    }

    public void goChat(String navServiceCode, String selectedChannelId, String orderCodeH, String commodityCategory, String deliveryType, String vendorCode, boolean isFrompage, boolean isFromChannel, String channelNavi, String isForceSeat, String oldChatId, String newChannelGroup, String navServerCode, String specialBizCode,String prodNo,String shopCode) {
        SuningLog.e("YXBaseChatFragment", "goChat : " + navServiceCode + "," + selectedChannelId + "," + orderCodeH + "," + commodityCategory + "," + deliveryType + "," + vendorCode + "," + isFrompage + "," + isFromChannel+","+channelNavi+","+isForceSeat+","+oldChatId+","+navServerCode+","+specialBizCode+","+prodNo+","+shopCode);
        if (null != mActivity) {
            Intent intent = mActivity.getIntent();
            String temp = selectedChannelId;
            if (intent != null) {
                intent.putExtra("isFromChannel", isFromChannel);
                temp = getNeededChannelId(selectedChannelId, vendorCode);
                SuningLog.e("YXBaseChatFragment", "gId : " + temp);
                intent.putExtra("gId", temp);
                if (mIsQueryChannel) { // 走导购路由
                    intent.putExtra("navServiceCode", navServiceCode);
                    intent.putExtra("routeModel", "1");
                    if (!TextUtils.isEmpty(orderCodeH)) {
                        intent.putExtra("orderCode", orderCodeH);
                        intent.putExtra("orderNo", orderCodeH);
                        intent.putExtra("commodityCategory", commodityCategory);
                        intent.putExtra("deliveryType", deliveryType);
                        intent.putExtra("vendorCode", vendorCode);
                    }
                }
                if (isFrompage) {//来源设为默认
                    intent.putExtra("comeFrompage", "default");
                }
                intent.putExtra("specialService", "");
                intent.putExtra("serverInterfaceType", TextUtils.isEmpty(temp) ? "2" : "1");
                intent.putExtra("channelNavi", channelNavi);
                if("1".equals(isForceSeat)) {//强制找回坐席传递的值
                    intent.putExtra("showRobot", false);
                    intent.putExtra("oldChatId", oldChatId);
                    intent.putExtra("newChannelGroup", newChannelGroup);
                }
                intent.putExtra("isForceSeat", isForceSeat);
                intent.putExtra("navServerCode", navServerCode);
                intent.putExtra("specialBizCode", specialBizCode);
                intent.putExtra("prodNo", prodNo);
                intent.putExtra("shopCode", shopCode);
            }
            // Logged before switching fragments. The bottom bar is then restored and the keyboard
            // hidden.
            SuningLog.i(getClass().getSimpleName(), "---" + getClass().getSimpleName() + ":goChat--selectedChannelId----:" + temp);
            ((IChatActivityHandleFragment) mActivity).showChatFragment();
            recoveryBottomView();
            hideKeyboard();
        }
    }

    /**
     * 客户选择产品后，询问哪个渠道
     *
     * @param selectedChannelId
     * @param vendorCode
     * @return
     */
    public String getNeededChannelId(String selectedChannelId, String vendorCode) {
        // This is a hook. The base class returns the selected id unchanged; subclasses may pick a
        // channel from the vendor code.
        return selectedChannelId;
    }

    /**
     * 恢复底部布局,键盘布局以及更多布局的展示
     */
    public void recoveryBottomView() {
        // With the tools panel open, clickPlus closes it through its own branch and nothing else
        // runs.
        if (mIsToolCancel) {
            //更多按钮具有两个功能，1：显示更多布局该边+号为x 2：方式更多布局
            clickPlus();
            return;
        }
        if (null == mBottomView || mBottomLL == null) {
            return;
        }
        TranslateAnimation animation = null;
        int shortcutHeight = mShortcutView != null && isSupportChatLabel()? mShortcutView.getHeight() : 0;
        animation = new TranslateAnimation(0, 0, 0, mBottomLL.getHeight() - mBottomView.getEditLayout().getHeight() - shortcutHeight);
        // This is slower than the 50 ms close in clickPlus. The offset formula is the same, except
        // that the shortcut row only counts when labels are supported.
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != mBottomView.getToolsBtn()) {
                    mBottomView.getToolsBtn().setBackgroundResource(R.drawable.bg_chat_tools_more);
                }
                if (mBottomView.getExpressionButton() != null) {
                    mBottomView.getExpressionButton().setBackgroundResource(R.drawable.bg_chat_tools_emoji);
                }
                mBottomLL.clearAnimation();
                mBottomLL.invalidate();
                if (mBottomView.getMoreChatItemMgr() != null) {
                    mBottomView.getMoreChatItemMgr().dismiss();
                }
                if (mBottomView.getGifView() != null) {
                    mBottomView.getGifView().getBottomBiaoQinLayout().setVisibility(View.GONE);
                }
                //控制加号是隐藏还是没隐藏
                mBottomView.hideFromVoiceMode(isVoiceMode);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBottomLL.startAnimation(animation);
        // The voice state is reset and the input loses focus as soon as the animation starts, not
        // when it ends.
        isVoiceShow = false;
        if (mBottomView.getContentEditText() != null) {
            mBottomView.getContentEditText().clearFocus();
        }
    }

    @Override
    public void calculationUnReadMessage(int unReadMessageNum) {

    }

    @Override
    public void sendSuggestQuestion(String questionContent) {
    }

    @Override
    public void createMarketingRecommendMsg(MarketingRecommendEntity marketingRecommendEntity) {
    }

    @Override
    public void sendGoodsLinkMsg(String orderCode) {

    }

    @Override
    public void doRobotClickEvent(RobotMsgTemplate.EventObj eventObj, String eventTag) {

    }

    @Override
    public void doRobotPreSaleClickEvent(Template2MsgEntity item, Template2MsgEntity.EventObj eventObj, String eventTag) {
    }

    @Override
    public void createOrderCheckTipMsg(MsgEntity msgEntity) {}

    @Override
    public void updateConversationInfo(ChannelInfoEntity channelItem) {

    }

    @Override
    public void appoint(TemplateMsgEntity.EventObj eventObj) {

    }

    @Override
    public void doSelectAppoint() {

    }

    @Override
    public void sendCancelMessage(MsgEntity msg) {

    }

    @Override
    public void changeToTransferOtherChannel(String navServiceCode, boolean isShowPhone) {
    }

    @Override
    public void arbitration() {
    }

    @Override
    public SuningBaseActivity getSuningActivity() {
        return mActivity;
    }

    protected void onActivityForResultForO2OProductSelect(Intent data) {
    }

    protected void onActivityForResultForO2OTemplateH5BackSelect(Intent data) {
    }

    protected void onActivityForResultForO2OAppointH5BackSelect(Intent data) {
    }

    protected void onActivityForResultForRedPacket(Intent data) {

    }

    protected void onActivityForResultForRedPacketRain(Intent data) {

    }

    @Override
    public void giveRedPacket() {
    }

    @Override
    public void updateMessage(MsgEntity msgEntity) {
    }

    @Override
    public void updateChannelInfo(ChannelBizInfoEntity channelBizInfoEntity) {

    }

    protected void handleMsgDownloadComplete(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        String msgId = messageEvent.getMsgId();
        MessageUtils.setMsgDownLoadComplete(mMsgList, msgId);
        notifyDataSetChanged();
    }

    protected void handleMsgDownloadProgress(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        String msgId = messageEvent.getMsgId();
        // The event must be an ImageMsgEvent; any other MessageEvent subclass throws
        // ClassCastException here.
        ImageMsgEvent iEvent = (ImageMsgEvent) messageEvent;
        MessageUtils.setMsgDownLoadProgress(mMsgList, msgId, iEvent.getProgress());
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void goLogisticsProgressDialog(Template2MsgEntity entity) {
        LogisticsProgressDialogJump(entity);

    }

    @Override
    public void gotoCouponListPage() {
        couponJump(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, including cancelled picks.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (REQUEST_CODE_ORDER_SELECT == requestCode && data != null) {
            //选择订单
            onActivityResultForOrderSelect(data);
            return;
        } else if (requestCode == REQUEST_CODE_IMAGE_SELECT && data != null) {
            onActivityResultForImageSelect(data);
            return;
        } else if (requestCode == REQUEST_CODE_AFTER_ORDER_SELECT_JUMP_CHANNEL && data != null) {
            //关联订单重新会话
            onActivityForResultAfterOrderSelectJumpChannel(data);
            return;
        } else if (requestCode == REQUEST_CODE_PRODUCT_SELECTED && data != null) {
            //O2O会话中选择产品
            onActivityForResultForO2OProductSelect(data);
            return;
        } else if (requestCode == REQUEST_CODE_TEMPLATE_HTML_BACK && data != null) {
            //O2O会话中的预定模板
            onActivityForResultForO2OTemplateH5BackSelect(data);
            return;
        } else if (requestCode == REQUEST_CODE_APPOINT_HTML_BACK && data != null) {
            //O2O会话中的预定按钮
            onActivityForResultForO2OAppointH5BackSelect(data);
            return;
        } else if (requestCode == REQUEST_CODE_RED_PACKET_RAIN && data != null) {
            //红包雨回调
            onActivityForResultForRedPacketRain(data);
            return;
        } else if (requestCode == REQUEST_CODE_RED_PACKET && data != null) {
            //发红包
            onActivityForResultForRedPacket(data);
            return;
        }
        // Codes not matched above, and matched codes that arrived without data, go to the camera
        // handler.
        onActivityResultForCamera(data, requestCode, resultCode);
        // On API 19 and below, doImage opens the system album through OpenCameraUtils, whose
        // result comes back with code 10014.
        if (Build.VERSION.SDK_INT <= 19) {
            if (requestCode == 10014) {
                if (null != data) {
                    if (null != mOpenCameraUtils) {
                        mOpenCameraUtils.onPictureResultForActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    protected void onActivityResultForCamera(Intent data, int requestCode, int resultCode) {
        SystemPhotoSelector.getInstance().handlePhotoSelect(that, requestCode, resultCode, data, new SystemPhotoSelector.PhotoSelectCallback() {
            @Override
            public void handleResult(File resultFile) {
                YunXinDepend.getInstance().setClickEvent("1430220");
                sendMessage(1, "", resultFile, "");
            }
        });
    }

    @Override
    public void deleteMessage(int position, MsgEntity msgEntity) {
        // Positions past the end are ignored. startIndex is reduced to match the removal, and the
        // adapter is invalidated so every row is rebuilt.
        if (mMsgList == null || mMsgList.isEmpty() || mMsgList.size() - 1 < position) {
            return;
        }
        startIndex--;
        mMsgList.remove(position);
        if (mAdapter != null) {
            mAdapter.notifyDataSetInvalidated();
        }
        if (xListView != null) {
            xListView.setSelection(position);
        }
    }

}
