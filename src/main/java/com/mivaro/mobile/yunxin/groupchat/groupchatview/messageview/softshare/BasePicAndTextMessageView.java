package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.softshare;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import java.util.List;

/**
 * Base for picture-and-text rows in group chat. The content JSON selects template one, template
 * two or a plain title, and subclasses supply the layout and side.
 */
public abstract class BasePicAndTextMessageView extends BaseGroupStateMessageView {
    private TextView mTvName;
    private TextView mTvRole;
    private GroupMemberEntity mMessageFrom;
    private GroupMemberEntity currentMember;

    public BasePicAndTextMessageView(Context context) {
        super(context, null);
    }

    public BasePicAndTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void confirmDelete() {
        this.executeDeleteMsg();
    }

    /**
     * Template one: a title, a description and up to three pictures.
     */
    protected LinearLayout mOneModelLL;//一号模板
    protected TextView mOneTitleTV;
    protected TextView mOneContentTV;
    protected ProRoundImageView mOneOneIV;
    protected ProRoundImageView mOneTwoIV;
    protected ProRoundImageView mOneThreeIV;

    /**
     * Template two: a title, a description and a single picture.
     */
    protected RelativeLayout mTwoModelRL;//二号模板
    protected TextView mTwoTitleTV;
    protected TextView mTwoContentTV;
    protected ProRoundImageView mTwoIV;

    @Override
    protected void findView() {
        super.findView();

        mOneModelLL = (LinearLayout) findViewById(R.id.one_model_LL);
        mOneTitleTV = (TextView) findViewById(R.id.one_title_TV);
        mOneContentTV = (TextView) findViewById(R.id.one_content_TV);
        mOneOneIV = (ProRoundImageView) findViewById(R.id.one_one_IV);
        mOneTwoIV = (ProRoundImageView) findViewById(R.id.one_two_IV);
        mOneThreeIV = (ProRoundImageView) findViewById(R.id.one_three_IV);

        mTwoModelRL = (RelativeLayout) findViewById(R.id.two_model_RL);
        mTwoTitleTV = (TextView) findViewById(R.id.two_title_TV);
        mTwoContentTV = (TextView) findViewById(R.id.two_content_TV);
        mTwoIV = (ProRoundImageView) findViewById(R.id.two_one_IV);

        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    protected void forceDelete() {
        this.executeForceDeleteMsg();
    }

    @Override
    protected void onAvatarClick() {
        this.executeClickAvatar(mMessageFrom);
    }

    @Override
    public int[] getMenuItems() {
        // Own messages add entry 2 only when MessageUtils.isShowCancelOption allows it. Server
        // messages add entry 5 only when currentMember is a manager.
        if (mMessage == null)
            return null;
        if (!isServerMsg()) {
            if (MessageUtils.isShowCancelOption(mMessage)) {
                return new int[]{2, 1};
            } else return new int[]{1};
        } else {
            if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                return new int[]{1, 5};
            } else {
                return new int[]{1};
            }
        }
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> messages, int position) {
        super.showMessage(activity, msg, curConversation, messages, position);
        // If any argument is missing, the row stays as the superclass drew it, and no click
        // handlers are set here.
        if (msg == null || curConversation == null || messages == null)
            return;

        // The sender is resolved before parsing, so avatar taps work even when the content is
        // empty or malformed.
        mMessageFrom = handleNameAndAvatar(msg, mTvName, mTvRole, mHeaderView);
        final ConversationEntity conversation = curConversation;
        final MsgEntity message = msg;
        String jsonString = msg.getMsgContent();
        if (!TextUtils.isEmpty(jsonString)) {
            // Gson throws on malformed JSON. The catch below only logs it, so in that case neither
            // click nor long-click handlers are attached.
            try {
                final YXSoftTextEntity entity = new Gson().fromJson(jsonString, YXSoftTextEntity.class);
                if (entity != null) {
                    String template = entity.getTemplate();
                    // The template is compared as a string. "1" and "2" choose a layout. Any other
                    // value falls back to plain text, but only when a title exists.
                    if ("1".equals(template)) {//一号模板
                        mOneModelLL.setVisibility(View.VISIBLE);
                        mTwoModelRL.setVisibility(View.GONE);

                        mOneTitleTV.setText(entity.getTitle());

                        mOneContentTV.setVisibility(View.VISIBLE);
                        mOneContentTV.setText(entity.getDesc());

                        ((LinearLayout) mOneOneIV.getParent()).setVisibility(View.VISIBLE);
                        // Pictures fill the three slots in list order. URLs past the third are
                        // ignored.
                        ViewUtils.setViewsVisibility(View.GONE, mOneOneIV, mOneTwoIV, mOneThreeIV);
                        List<String> list = entity.getPics();
                        if (list != null) {
                            int picSize = list.size();
                            if (picSize >= 1) {
                                mOneOneIV.setVisibility(View.VISIBLE);
                                Meteor.with(mActivity).loadImage(list.get(0), mOneOneIV);
                            }

                            if (picSize >= 2) {
                                mOneTwoIV.setVisibility(View.VISIBLE);
                                Meteor.with(mActivity).loadImage(list.get(1), mOneTwoIV);
                            }

                            if (picSize >= 3) {
                                mOneThreeIV.setVisibility(View.VISIBLE);
                                Meteor.with(mActivity).loadImage(list.get(2), mOneThreeIV);
                            }
                        }
                    } else if ("2".equals(template)) {//二号模板
                        mOneModelLL.setVisibility(View.GONE);
                        mTwoModelRL.setVisibility(View.VISIBLE);

                        mTwoTitleTV.setText(entity.getTitle());
                        mTwoContentTV.setVisibility(View.VISIBLE);
                        mTwoContentTV.setText(entity.getDesc());
                        // Template two shows only the first picture, even when more are sent.
                        if (entity.getPics() != null && entity.getPics().size() > 0) {
                            ViewUtils.setViewsVisibility(View.VISIBLE, mTwoIV);
                            Meteor.with(mActivity).loadImage(entity.getPics().get(0), mTwoIV);
                        } else {
                            ViewUtils.setViewsVisibility(View.GONE, mTwoIV);
                        }

                    } else if (!TextUtils.isEmpty(entity.getTitle())) {//无模板，显示成文本
                        // The text fallback reuses template one with its picture row hidden, and
                        // only the title is set.
                        mOneModelLL.setVisibility(View.VISIBLE);
                        mTwoModelRL.setVisibility(View.GONE);
                        ((LinearLayout) mOneOneIV.getParent()).setVisibility(View.GONE);
                        mOneTitleTV.setText(entity.getTitle());
                    }
                }
                // Listeners are attached even when the entity is null or no template matched. The
                // click then does nothing.
                mLayoutView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (entity != null) {
                            // The analytics event fires only when extra is present. Values are
                            // joined with "$@$" in the same order as the key list: three fixed
                            // ids, then the group id, the conversation's shop code, and the page
                            // id and title.
                            if (entity.getExtra() != null) {
                                String shopCode = conversation.getShopCode();
                                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$groupid$@$shopid$@$passageid$@$passagename",
                                        new StringBuilder("14311$@$1431102$@$143110210$@$").append(message.getGroupId()).append("$@$")
                                                .append(shopCode).append("$@$").append(entity.getExtra().getPageId()).append("$@$").append(entity.getExtra().getPageTitle()).toString());
                            }
                            // The article URL opens whether or not extra is present.
                            BaseModule.homeBtnForward(mActivity.that, entity.getArticleUrl());
                        }
                    }
                });
                mLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returning true consumes the long press, so no click follows the menu.
                        showMenu();
                        return true;
                    }
                });

            } catch (Exception e) {
                SuningLog.e(BasePicAndTextMessageView.class.getSimpleName(), e);
            }
        }
    }

}
