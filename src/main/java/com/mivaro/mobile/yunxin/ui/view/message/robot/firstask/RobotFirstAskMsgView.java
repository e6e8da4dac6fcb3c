package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseHeaderMessageView;
import com.mivaro.mobile.yunxin.ui.view.textview.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 机器人首次问候消息-模版二的view
 */
public class RobotFirstAskMsgView extends BaseHeaderMessageView {

    private static final String TAG = "RobotFirstAskMsgView";

    public EmojiTextView robotContentTV;    // 问候语

    private RecyclerView mQuestionsRV;        // 问题布局

    private RecyclerView mSelfHelpRV;        // 自助服务渠道布局

    public RobotFirstAskMsgView(Context context) {
        super(context, null);
    }

    public RobotFirstAskMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getLayoutId() {
        return R.layout.item_chat_robot_first_welcome_msg;
    }

    @Override
    public int[] getMenuItems() {
        return new int[0];
    }

    /**
     * showMessage renders the template only while this returns true.
     */
    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.ic_conversation_robot;
    }

    @Override
    protected void findView() {
        super.findView();
        robotContentTV = (EmojiTextView) findViewById(R.id.robot_item_chat_content_tv);
        mQuestionsRV = (RecyclerView) findViewById(R.id.questions_RV);
        mSelfHelpRV = (RecyclerView) findViewById(R.id.self_help_RV);
    }

    /**
     * Draws the body only when every check passes: the message is a new-robot message with a
     * template, the list and position pass the check, and the template's init value is "show". In
     * any other case the method returns after the base header is drawn, and the body views are
     * left as they were.
     */
    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity
            conversationEntity, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msgEntity, conversationEntity, msgList, position);

        if (!(isServerMsg() && msgEntity != null && msgEntity.isNewRobotMsg() && msgEntity.getRobotMsgTemplate() != null)) {
            return;
        }

        if (!MessageUtils.checkMsgListParams(msgList, position)) {
            return;
        }

        if (!"show".equals(msgEntity.getRobotMsgTemplate().getInit())) {
            return;
        }
        RobotMsgTemplate robotMsgTemplate = msgEntity.getRobotMsgTemplate();

        handleRobotTemplateTwoMessage(robotMsgTemplate);

        handleQuestions(robotMsgTemplate);

        // Self-help channels depend on a config switch. When the switch is off, the channel list's
        // visibility is not touched here.
        if (YunXinSwitch.getConfigNeedShowRobotSelfHelpChannels(activity)) {
            handleSelfHelpChannels(robotMsgTemplate);
        }
    }

    /**
     * 处理模版二数据，展示问候语和小贴士
     */
    private void handleRobotTemplateTwoMessage(RobotMsgTemplate robotMsgTemplate) {
        SuningLog.i(TAG, "fun#handleRobotTemplateTwoMessage");

        RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
        if (dialog != null) {
            List<RobotMsgTemplate.StrObj> contentList = dialog.getContent();
            List<RobotMsgTemplate.StrObj> hintList = dialog.getHint();
            handleNewRobotContentAndHint(contentList, hintList);
        }
    }

    /**
     * 机器人常见问题
     */
    private void handleQuestions(RobotMsgTemplate robotMsgTemplate) {
        // The question list is hidden when there is no dialog or no tabs. Otherwise the tabs are
        // grouped into horizontal pages of four.
        RobotMsgTemplate.Dialog dialog = robotMsgTemplate.getDialog();
        if (dialog == null) {
            ViewUtils.setViewVisibility(mQuestionsRV, View.GONE);
            return;
        }
        List<RobotMsgTemplate.TabObj> tabList = dialog.getTabList();
        if (tabList == null || tabList.isEmpty()) {
            ViewUtils.setViewVisibility(mQuestionsRV, View.GONE);
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ViewUtils.setViewVisibility(mQuestionsRV, View.VISIBLE);
        mQuestionsRV.setLayoutManager(linearLayoutManager);

        int tabCount = tabList.size();

        // 每页展示四个问题
        int itemCount = (int) Math.ceil(tabCount / (double) 4);

        List<RobotFirstAskQuestionEntity> list = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            RobotFirstAskQuestionEntity entity = new RobotFirstAskQuestionEntity();
            int one = 4 * i;
            // The first slot of a page always lies inside the list, because 4 * i < tabCount. Only
            // a null tab leaves it empty.
            if (tabList.get(one) != null) {
                entity.setOneTab(tabList.get(one));
            }
            int two = one + 1;
            // The later slots check the bound because the last page may hold fewer than four tabs.
            if (two < tabCount && tabList.get(two) != null) {
                entity.setTwoTab(tabList.get(two));
            }
            int three = two + 1;
            if (three < tabCount && tabList.get(three) != null) {
                entity.setThreeTab(tabList.get(three));
            }
            int four = three + 1;
            if (four < tabCount && tabList.get(four) != null) {
                entity.setFourTab(tabList.get(four));
            }
            list.add(entity);
        }

        // A new adapter is set on every call, so the pages always match this template.
        mQuestionsRV.setAdapter(new RobotFirstAskQuestionsAdapter(context, list, this, mActivity));

    }

    /**
     * 自助服务渠道
     */
    private void handleSelfHelpChannels(RobotMsgTemplate robotMsgTemplate) {
        if (robotMsgTemplate.getDialog() == null) {
            ViewUtils.setViewVisibility(mSelfHelpRV, View.GONE);
            return;
        }
        List<RobotMsgTemplate.IconList> iconList = robotMsgTemplate.getDialog().getIconList();
        if (iconList == null || iconList.isEmpty()) {
            ViewUtils.setViewVisibility(mSelfHelpRV, View.GONE);
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelfHelpRV.setLayoutManager(linearLayoutManager);
        ViewUtils.setViewVisibility(mSelfHelpRV, View.VISIBLE);

        mSelfHelpRV.setAdapter(new RobotFirstAskChannelsAdapter(context, iconList, this, mActivity));
    }

    /**
     * 处理机器人消息:简单文本类型
     * @param activity 上下文使用
     * @param context  上下文使用
     * @param textObjs 要展示的数据
     * @param view     展示的view
     */
    public static void handlerNewRobotTextContent(final SuningBaseActivity activity, Context context, List<RobotMsgTemplate.StrObj> textObjs, TextView
            view, final YXChatPresenter
                                                          chatFragment) {
        SuningLog.i(TAG, "fun#handlerNewRobotTextContent");
        // Returns without touching the view if any input is null or the list is empty, so the view
        // keeps whatever text it had.
        if (activity == null || context == null || view == null || textObjs == null || textObjs.size() == 0) {
            SuningLog.e(TAG, "fun#handlerNewRobotTextContent: params is empty");
            return;
        }
        List<Template2MsgEntity.StrObj> temp2StrObjs = Template2MsgHelper.robotMsgToMsgTemplate2(textObjs);
        ViewUtils.setViewText(view, StringUtils.getContentByMsgEntity(activity, temp2StrObjs, new StringUtils.SpannableClickListener() {
            @Override
            public void onClick(Template2MsgEntity.StrObj strObj) {
                if (chatFragment != null) {
                    chatFragment.doRobotClickEvent(strObj.getEvent(), strObj.getText());
                }

            }
        }));
        // Clickable spans only receive taps when the text view has a link movement method.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 处理机器人消息-模版2
     * 第一部分：处理初始回复中的问候语和机器人小贴士
     */
    private void handleNewRobotContentAndHint(List<RobotMsgTemplate.StrObj> contentStr, List<RobotMsgTemplate.StrObj> hintStr) {
        // The greeting takes priority, and the hint is shown only when there is no greeting. The
        // text view is made visible even when both lists are empty, and in that case its text is
        // left unchanged.
        ViewUtils.setViewVisibility(robotContentTV, View.VISIBLE);
        if (!MessageUtils.isRobotStrObjListEmpty(contentStr)) {
            //问候语
            if (robotContentTV != null) {
                handlerNewRobotTextContent(mActivity, context, contentStr, robotContentTV, mPresenter);
            }
        } else if (!MessageUtils.isRobotStrObjListEmpty(hintStr)) {
            //小贴士
            if (robotContentTV != null) {
                handlerNewRobotTextContent(mActivity, context, hintStr, robotContentTV, mPresenter);
            }
        }
    }

    /**
     * A tab without a button does nothing. Otherwise the button's event is sent together with the
     * tab's own text.
     */
    public void handleQuestionsClick(RobotMsgTemplate.TabObj tab) {
        if (tab == null) {
            return;
        }
        RobotMsgTemplate.ButtonObj button = tab.getButton();
        if (button != null) {
            if (mPresenter != null) {
                mPresenter.doRobotClickEvent(button.getEvent(), tab.getText());
            }
        }

    }

    /**
     * Sends the channel's own event and text to the presenter. Nothing happens when there is no
     * presenter.
     */
    public void handleSelfHelpClick(RobotMsgTemplate.IconList iconList) {
        if (iconList == null) {
            return;
        }

        if (mPresenter != null) {
            mPresenter.doRobotClickEvent(iconList.getEvent(), iconList.getText());
        }
    }
}
