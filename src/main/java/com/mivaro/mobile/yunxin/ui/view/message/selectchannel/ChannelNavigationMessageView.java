package com.mivaro.mobile.yunxin.ui.view.message.selectchannel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.view.common.XChildGridView;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;

import text.CommonUtils2;

import java.util.List;


public class ChannelNavigationMessageView extends BaseHeaderMessageView implements View.OnClickListener {

    private static final String TAG = "ChannelNavigationMessageView";
    protected List<ChannelItemEntity> mChannelList;

    protected TextView mTitle;
    protected TextView mHint;

    protected ChannelNavigationViewAdapter mAdapter;

    protected XChildGridView mChildGridView;

    private MsgEntity mMessage;

    private LinearLayout mMoreLayout;
    private TextView bottomTextView;
    private View bottomView;
    private View bottomLine;

    /**
     * Sets the grid's height to the sum of one item per row, so the grid lays out fully expanded
     * instead of scrolling. Only the first item of each row is measured, so every row is assumed
     * to be as tall as its first cell. Example: 7 items, 3 columns → items 0, 3 and 6 are measured
     * → three rows.
     */
    private void changeGridViewHeight(GridView gridView, int columnNum) {
        if (gridView != null) {
            ListAdapter gridAdapter = gridView.getAdapter();
            if (gridAdapter == null) {
                return;
            }
            int totalHeight = 0;
            for (int i = 0; i < gridAdapter.getCount(); i += columnNum) {
                View listItem = gridAdapter.getView(i, null, gridView);
                // measure(0, 0) is an UNSPECIFIED measure in both directions, so each item reports
                // its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;
            // The cast requires the grid's layout params to be MarginLayoutParams, or it throws
            // ClassCastException. Margins are zeroed so the computed height is not shifted.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.setMargins(0, 0, 0, 0);
            gridView.setLayoutParams(params);
        }
    }


    public ChannelNavigationMessageView(Context context) {
        this(context, null);
    }

    public ChannelNavigationMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Leaves mChannelList untouched when bizInfo or its channel info is null.
     */
    private void getData(ChannelBizInfoEntity bizInfo) {
        if (bizInfo != null && bizInfo.getChannelInfoEntity() != null) {
            mChannelList = bizInfo.getChannelInfoEntity().getChannelItemList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_channel_navigation_view;
    }

    @Override
    protected void findView() {
        super.findView();
        mTitle = (TextView) findViewById(R.id.channel_navigation_view_title);
        mHint = (TextView) findViewById(R.id.channel_navigation_view_hint);
        mChildGridView = (XChildGridView) findViewById(R.id.channel_xchildview);
        mMoreLayout = (LinearLayout) findViewById(R.id.chat_after_sale_business_more);
        bottomTextView = (TextView) findViewById(R.id.chat_after_sale_business_more_text);
        bottomView = findViewById(R.id.chat_after_sale_business_more);
        bottomLine = findViewById(R.id.chat_after_sale_business_line);
        bottomView.setOnClickListener(this);

    }


    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }


    /**
     * Routes a tapped channel by its nav model. "2" is order-aware chat, "3" is the product list,
     * and anything else opens the chat unless it is already the current conversation.
     */
    protected void fragmentJump(ChannelItemEntity channelItem, String isForeSeat,
                                String oldChatId, String oldChannelGroup) {
        SuningLog.i(TAG, "_fun#fragmentJump ChannelItemEntity : " + channelItem);
        if (channelItem == null) {
            return;
        }
        if ("2".equals(channelItem.getNavModel())) {
            boolean isHasOrderCode = mPresenter.hasOrderCode();
            boolean isHasOrder = false;
            // The order lookup runs only when there is no order code, since an order code already
            // decides the branch.
            if (!isHasOrderCode && mPresenter != null) {
                isHasOrder = mPresenter.hasOrder();
            }
            // Non-super users get the order-carrying variant (containOrder true); super users do
            // not.
            if (isHasOrderCode) {
                if (mPresenter.isSuper()) {
                    goChat(channelItem, false, isForeSeat, oldChatId, oldChannelGroup);
                } else {
                    goChat(channelItem, true, isForeSeat, oldChatId, oldChannelGroup);
                }
            } else if (isHasOrder) {
                // Chat opens directly only when the channel does not force order selection ("1")
                // and an order number is present. Otherwise the presenter is asked to pick an
                // order.
                if (!"1".equals(channelItem.getNavOpenSelect()) && mPresenter.hasOrderNo()) {
                    if (mPresenter.isSuper()) {
                        goChat(channelItem, false, isForeSeat, oldChatId, oldChannelGroup);
                    } else {
                        goChat(channelItem, true, isForeSeat, oldChatId, oldChannelGroup);
                    }
                } else {
                    if (mPresenter != null) {
                        mPresenter.order(channelItem, isForeSeat, oldChatId, oldChannelGroup);
                    }
                }
            } else {
                goChat(channelItem, false, isForeSeat, oldChatId, oldChannelGroup);
            }
        } else if ("3".equals(channelItem.getNavModel())) {
            mPresenter.showProductList(channelItem, isForeSeat, oldChatId, oldChannelGroup);
        } else {
            boolean isSame = ConversationUtils.checkIsSameCurConversation(
                    mPresenter.getCurConversation(), channelItem);
            if (isSame) {
                mPresenter.displayToast("您已经在这里啦~");
            } else {
                goChat(channelItem, false, isForeSeat, oldChatId, oldChannelGroup);
            }
        }
    }

    /**
     * Hands the target channel to the host activity by rewriting its current Intent extras, then
     * asks it to show the chat fragment. The tracking event is sent only when page, block and
     * element codes are all non-empty, joined as page$@$block$@$element.
     */
    protected void goChat(ChannelItemEntity channelItem, boolean containOrder, String isForeSeat, String oldChatId, String oldChannelGroup) {
        if (!TextUtils.isEmpty(channelItem.getPageCode()) && !TextUtils.isEmpty(channelItem.getBlockCode()) && !TextUtils.isEmpty(channelItem.getElementCode())) {
            StringBuilder values = new StringBuilder();
            values.append(channelItem.getPageCode()).append("$@$").append(channelItem.getBlockCode()).append("$@$").append(channelItem.getElementCode());
            SuningLog.i(TAG, "values=" + values.toString());
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", values.toString());
        }


        String groupId = channelItem.getChannelId();
        CommonUtils2.logInfoConcat("handAfterSaleBusinessMessage channel id : ", groupId, TAG);

        Intent intent = mActivity.getIntent();
        if (intent != null) {
            if (containOrder) {
                // With an order attached, the group id is kept only for channel type "2"; other
                // types send an empty gId.
                if ("2".equals(mCurConversation.getChannelType())) {
                    intent.putExtra("gId", groupId);
                } else {
                    intent.putExtra("gId", "");
                }
                intent.putExtra("navServiceCode", channelItem.getNavServiceCode());
                intent.putExtra("routeModel", "1");

            } else {
                intent.putExtra("gId", groupId);
            }
            intent.putExtra("isFromChannel", true);
            intent.putExtra("mContent", "");
            // specialService is read here before it is cleared below. Swapping the two lines would
            // always reset comeFrompage to "default".
            if (!"1".equals(intent.getStringExtra("specialService"))) {
                intent.putExtra("comeFrompage", "default");
            }
            intent.putExtra("specialService", "");
            // An empty group id selects interface type "2"; otherwise "1".
            intent.putExtra("serverInterfaceType", TextUtils.isEmpty(groupId) ? "2" : "1");

            intent.putExtra("channelNavi", channelItem.getChannelName());
            // Force-seat ("1") suppresses the robot and carries the old chat id and channel group
            // over to the new chat.
            if ("1".equals(isForeSeat)) {
                intent.putExtra("showRobot", false);
                intent.putExtra("oldChatId", oldChatId);
                intent.putExtra("newChannelGroup", oldChannelGroup);
            }
            intent.putExtra("isForceSeat", isForeSeat);
            intent.putExtra("navServerCode", channelItem.getNavServerCode());
            intent.putExtra("specialBizCode", channelItem.getSpecialBizCode());
            ((IChatActivityHandleFragment) mActivity).showChatFragment();
        } else {
            SuningLog.w(TAG, "handAfterSaleBusinessMessage mActivity.getIntent() is null");
        }
    }


    /**
     * Toggles the expanded state of the "more" footer. The state is stored on the message, so a
     * later showMessage for the same message restores it. The presenter then refreshes the chat so
     * the row is re-laid out.
     */
    @Override
    public void onClick(View v) {
        if (mAdapter.isShowMore()) {
            mAdapter.setShowMore(false);
            updateRetractBottom();
        } else {
            mAdapter.setShowMore(true);
            updateSpreadBottom();
        }
        mMessage.setChannelNavigationShowMoreFlag(mAdapter.isShowMore());
        if (mPresenter != null) {
            mPresenter.refreshChatFragment();
        }
    }

    private void updateRetractBottom() {
        bottomTextView.setText("展开");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_down_arrow);
        drawable.setBounds(0, 0, DimenUtils.dip2px(context, 8), DimenUtils.dip2px(context, 4));
        bottomTextView.setCompoundDrawables(null, null, drawable, null);
    }

    private void updateSpreadBottom() {
        bottomTextView.setText("收起");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_up_arrow);
        drawable.setBounds(0, 0, DimenUtils.dip2px(context, 8), DimenUtils.dip2px(context, 4));
        bottomTextView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation,
                            List<MsgEntity> msgList, int position) {
        super.showMessage(activity, message, conversation, msgList, position);
        if (context == null || message == null || mActivity == null || msgList == null
                || conversation == null || mChildGridView == null) {
            return;
        }

        mMessage = message;

        // The list is reloaded for every bound message.
        // It comes from the biz info entity first, then falls back to parsing the message content
        // as JSON.
        List<ChannelItemEntity> oldChannelList = mChannelList;
        mChannelList = null;
        getData(message.getChannelBizInfoEntity());
        if ((mChannelList == null || mChannelList.isEmpty()) && !TextUtils.isEmpty(message.getMsgContent())) {
            try {
                ChannelBizInfoEntity bizInfoEntity = new Gson().fromJson(message.getMsgContent(), ChannelBizInfoEntity.class);
                getData(bizInfoEntity);
            } catch (Exception e) {
                // A content parse failure is only logged; the list stays empty and the method
                // returns below.
                CommonUtils2.logExceptionWithPrefix("_fun#showMessage: ", e, TAG);
            }
        }

        if (mChannelList == null || mChannelList.isEmpty()) {
            return;
        }

        // The adapter is rebuilt whenever the bound message brings a different list reference.
        if (mAdapter == null || oldChannelList != mChannelList) {
            mAdapter = new ChannelNavigationViewAdapter(context, mChannelList);
        }

        final String isForeSeat = message.getIsForeSeat();
        final String oldChatId = message.getOldChatId();
        final String oldChannelGroup = message.getChannelId();
        mChildGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the channel list.
                if (position < 0 || position > mChannelList.size() - 1) {
                    return;
                }
                // Disables the grid for 500 ms after a tap so a quick second tap cannot start a
                // second jump.
                if (mChildGridView != null) {
                    mChildGridView.setEnabled(false);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mChildGridView != null) {
                            mChildGridView.setEnabled(true);
                        }
                    }
                }, 500);
                ChannelItemEntity mChannel = mChannelList.get(position);
                if (mChannel != null) {
                    YunXinDepend.getInstance().setClickEvent(mChannel.getPageCode());

                    fragmentJump(mChannel, isForeSeat, oldChatId, oldChannelGroup);

                }
            }
        });

        // Runs before setAdapter below, so it measures whichever adapter the grid already holds.
        // With none yet, it returns without resizing.
        changeGridViewHeight(mChildGridView, 3);

        String msg = message.getChannelNavigationTips();
        String msgType = message.getMsgContent1();
        // Content type "1" and "2" always show every channel with no footer. Type "3" shows a hint
        // and collapses to one row when there are more than three channels.
        if ("1".equals(msgType)) {
            if (TextUtils.isEmpty(msg)) {
                msg = "请选择您要咨询的业务,点选后为您转接人工服务";
            }

            // Outside a normal talk, this text replaces any server-supplied tip.
            if (!mPresenter.isNormalTalk()) {
                msg = "您好，请先选择您要咨询的业务类型，稍后会有客服为您服务";
            }

            ViewUtils.setViewText(mTitle, msg);
            ViewUtils.setViewText(mHint, "");
            ViewUtils.setViewVisibility(mHint, View.GONE);
            mAdapter.setShowMore(true);
            ViewUtils.setViewVisibility(mMoreLayout, View.GONE);
            ViewUtils.setViewVisibility(bottomLine, View.GONE);
        } else if ("2".equals(msgType)) {
            if (TextUtils.isEmpty(msg)) {
                msg = "请选择您要咨询的业务，您也可以直接输入内容发起咨询";
            }
            ViewUtils.setViewText(mTitle, msg);
            ViewUtils.setViewText(mHint, "");
            ViewUtils.setViewVisibility(mHint, View.GONE);
            mAdapter.setShowMore(true);
            ViewUtils.setViewVisibility(mMoreLayout, View.GONE);
            ViewUtils.setViewVisibility(bottomLine, View.GONE);
        } else if ("3".equals(msgType)) {
            if (TextUtils.isEmpty(msg)) {
                msg = "商品相关问题可直接在下方输入";
            }
            ViewUtils.setViewText(mTitle, msg);
            ViewUtils.setViewText(mHint, "您也可以选择其他业务：");
            ViewUtils.setViewVisibility(mHint, View.VISIBLE);
            // With three or fewer channels one row already holds them all, so no footer is needed.
            if (mChannelList.size() <= 3) {
                ViewUtils.setViewVisibility(mMoreLayout, View.GONE);
                ViewUtils.setViewVisibility(bottomLine, View.GONE);
            } else {
                ViewUtils.setViewVisibility(mMoreLayout, View.VISIBLE);
                mAdapter.setShowMore(mMessage.isChannelNavigationShowMoreFlag());
                if (mAdapter.isShowMore()) {
                    updateSpreadBottom();
                } else {
                    updateRetractBottom();
                }

            }

        }
        mChildGridView.setAdapter(mAdapter);


    }
}
